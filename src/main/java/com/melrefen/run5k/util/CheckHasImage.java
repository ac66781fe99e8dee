/*
 * hasImage returns false for an ImageView with no drawable, or with a BitmapDrawable whose bitmap
 * is null, and true for any other drawable.
 */
package com.melrefen.run5k.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Tells whether an ImageView shows a picture.
 */
public class CheckHasImage {

	public static boolean hasImage(ImageView view) {
		Drawable drawable = view.getDrawable();
		boolean hasImage = (drawable != null);

		// setImageBitmap(null) leaves a BitmapDrawable without bitmap
		if (hasImage && (drawable instanceof BitmapDrawable)) {
			hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
		}
		return hasImage;
	}
}
