/*
 * Checks BlurBuilder.blur on a half-black, half-white image. The result is expected to be smaller,
 * blended across the edge and opaque, with the source left unchanged, and blur of null is expected
 * to give null.
 */
package com.melrefen.run5k.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurBuilderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void blursASmallerCopyAndGivesNullWithoutImage() {
		// Left half black, right half white
		Bitmap image = Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 50; x++) {
			for (int y = 0; y < 20; y++) {
				image.setPixel(x, y, x < 25 ? Color.BLACK : Color.WHITE);
			}
		}
		Bitmap blurred = BlurBuilder.blur(context, image);
		// 50 × 20 becomes 20 × 8, with both sides scaled by 0.4.
		assertEquals(20, blurred.getWidth());
		assertEquals(8, blurred.getHeight());
		int left = blurred.getPixel(0, 4), middle = blurred.getPixel(10, 4), right = blurred.getPixel(19, 4);
		// The edges blend into grey, getting lighter from left to right, and stay opaque
		assertTrue(Color.red(left) > 0 && Color.red(left) < Color.red(middle) && Color.red(middle) < Color.red(right) && Color.red(right) < 255);
		assertEquals(255, Color.alpha(middle));
		// The input keeps its pixels, so the blur works on a copy.
		assertEquals(Color.BLACK, image.getPixel(0, 0));

		assertNull(BlurBuilder.blur(context, null));
	}
}
