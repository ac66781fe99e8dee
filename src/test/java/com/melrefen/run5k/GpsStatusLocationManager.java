package com.melrefen.run5k;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's LocationManager refuses GpsStatus listeners from API 31 on whatever the app
 * targets; Android refuses them only to apps that target 31 or later. The app targets 23, so with
 * this shadow the run screen registers its listener as on such a device:
 * @Config(shadows = GpsStatusLocationManager.class).
 */
@Implements(LocationManager.class)
public class GpsStatusLocationManager extends ShadowLocationManager {
	final List<GpsStatus.Listener> legacyGpsStatusListeners = new ArrayList<GpsStatus.Listener>();

	@Implementation
	@Override
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		legacyGpsStatusListeners.add(listener);
		return true;
	}
}
