/*
 * vibrate gives one 500 ms pulse through the system Vibrator. From Android O on it uses a
 * VibrationEffect with the default amplitude, and before that the millisecond call.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibration that marks the start of each interval and the halfway point.
 */
public class Vibrador {

	// Length of the vibration in milliseconds
	private static final long VIBRATION_TIME = 500;

	private Vibrator vibrator;

	public Vibrador(Context context) {
		// The service is fetched once and may be null, which vibrate checks before use.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Does nothing on a device without a vibrator.
	 */
	public void vibrate() {
		if (vibrator != null && vibrator.hasVibrator()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_TIME, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vibrator.vibrate(VIBRATION_TIME);
			}
		}
	}
}
