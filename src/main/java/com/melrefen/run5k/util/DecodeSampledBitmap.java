/*
 * decodeSampledBitmapFromFile decodes the file twice with the same options. The first pass reads
 * only the header, to fill outWidth and outHeight. The second decodes the pixels with the
 * inSampleSize that calculateInSampleSize derives from those sizes and the requested size.
 */
package com.melrefen.run5k.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file scaled down by a power of two, so that a large photo does not take the
 * memory of its full size.
 */
public class DecodeSampledBitmap {

	/**
	 * Returns null when the file is missing or is not an image.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are allocated and only the sizes are filled. For
		// a missing or unreadable file they stay -1, which leaves inSampleSize at 1.
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Largest power of two that keeps both sides at least as large as asked, e.g. a 4000x3000
	 * photo for 1080x1080 gives 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// Trace for 4000x3000 asked as 1080x1080. The halves are 2000 and 1500, and both are
			// at least 1080 at a sample size of 1, so it doubles to 2. At 2, 1000 falls below 1080
			// and the loop stops, giving a 2000x1500 bitmap.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
