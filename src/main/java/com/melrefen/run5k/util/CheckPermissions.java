/*
 * Checks permissions through ContextCompat so callers need no version check of their own.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class CheckPermissions {

	/**
	 * True only when every given permission is granted to the app.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		// With no permissions given, the loop never runs and the answer is true.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
