/*
 * setColor writes the colour to the Activity's window only when CheckAndroidVersion reports
 * Lollipop or later. On older versions the status bar is left unchanged.
 */
package com.melrefen.run5k.util;

import android.app.Activity;

/**
 * Colorea la barra de estado de una actividad (sólo desde Lollipop).
 */
public class StatusBarColor {

	private final Activity activity;

	public StatusBarColor(Activity activity) {
		this.activity = activity;
	}

	public void setColor(int color) {
		if (CheckAndroidVersion.isLollipopOrAbove()) {
			activity.getWindow().setStatusBarColor(color);
		}
	}
}
