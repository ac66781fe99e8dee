/*
 * Stand-in for Google Maps' CameraUpdate: a camera move, worked out from the camera position the
 * map stand-in has when it is applied.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

	CameraUpdate() {
	}

	abstract CameraPosition apply(CameraPosition current);
}
