/*
 * Static conversions from an "mm:ss" time to seconds and from dp to pixels.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ConvertUnitsHelper {

	public static long ConvertFormatedTimeInSeconds(String formatedStringTime) {

		long segundos = 0;

		String[] parts = formatedStringTime.split(":");
		// For example "12:30" gives 12 * 60 + 30 = 750; a string without exactly one colon returns
		// 0, and non-numeric parts throw NumberFormatException.
		if (parts.length == 2) {

			long minutos = Long.parseLong(parts[0]);
			segundos = Long.parseLong(parts[1]);
			segundos += minutos * 60;
		}
		return segundos;
	}

	public static int dpToPx(int dp, Context mContext) {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		// Scales by the display density, e.g. 10 dp at density 2.0 (320 dpi) gives 20 px.
		return Math.round(dp * metrics.density);
	}
}
