/*
 * Robolectric shadow for LocationManager that keeps GpsStatus listeners in a plain list and hands
 * back the caller's GpsStatus unchanged, so a run screen built in tests can add and remove its
 * listener.
 */
package com.melrefen.run5k;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An app that targets SDK 23, as this one does, may still add a GpsStatus listener on newer
 * Android; Robolectric's LocationManager refuses it above SDK 30. This one keeps the listener
 * until it is removed, and hands the status asked for back as given (no satellites are
 * simulated), as the run screen needs: @Config(shadows = {..., GpsStatusLocationManager.class}).
 */
@Implements(LocationManager.class)
public class GpsStatusLocationManager extends ShadowLocationManager {
	/**
	 * Listeners in the order added; duplicates are kept, and remove drops only the first equal
	 * entry.
	 */
	final List<GpsStatus.Listener> listeners = new ArrayList<GpsStatus.Listener>();

	@Implementation
	@Override
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		// Always true, null included, since ArrayList.add never refuses an element.
		return listeners.add(listener);
	}

	@Implementation
	@Override
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		listeners.remove(listener);
	}

	@Implementation
	protected GpsStatus getGpsStatus(GpsStatus status) {
		return status;
	}
}
