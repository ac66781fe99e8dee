/*
 * Stand-in for Google Maps' UiSettings: keeps the switches of the map's controls and gestures.
 */
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean mapToolbarEnabled = true;
	private boolean zoomControlsEnabled = true;
	private boolean allGesturesEnabled = true;

	UiSettings() {
	}

	/**
	 * The toolbar and zoom switches are kept but can't be read back; the real class has
	 * isMapToolbarEnabled and isZoomControlsEnabled.
	 */
	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		allGesturesEnabled = enabled;
	}

	/** Stand-in only: the last value given to setAllGesturesEnabled. */
	public boolean isAllGesturesEnabled() {
		return allGesturesEnabled;
	}
}
