/*
 * Reads the default display's metrics once, in the constructor; both getters return those stored
 * pixel sizes, so later display changes need a new instance.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Get the values of width and height from Device.
 *
 */
public class GetScreenDimensions {

	DisplayMetrics metrics = new DisplayMetrics();

	public GetScreenDimensions(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
	}
	public int getScreenWidht(){
		return metrics.widthPixels;
	}
	public int getScreenHeight(){
		return metrics.heightPixels;
	}

}
