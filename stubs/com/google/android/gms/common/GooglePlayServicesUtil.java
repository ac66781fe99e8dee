/*
 * Stand-in for Google Play services' availability check. The map stand-in in
 * com.google.android.gms.maps needs no services, so they are always available here.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
