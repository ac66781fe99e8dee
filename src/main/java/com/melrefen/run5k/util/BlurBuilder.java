/*
 * blur scales the image to 40 %, copies its pixels into an array and runs boxBlur three times,
 * over rows and then over columns. Each pair of passes writes from pixels to buffer and back, so
 * the result always ends in pixels. boxBlur keeps a running sum per channel, so each pixel costs
 * the same whatever the radius. clamp repeats the edge pixels past the borders.
 */
package com.melrefen.run5k.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds a blurred copy of an image (the album art behind the player). The image is scaled down
 * first, then three box-blur passes in each direction give a near-Gaussian blur. Returns null when
 * there is no image; the given bitmap is left as it is.
 */
public class BlurBuilder {
	/**
	 * At 0.4, a 1000x600 picture becomes 400x240. That is 6.25 times fewer pixels to blur, and the
	 * blur looks 2.5 times wider once the result is shown at full size.
	 */
	private static final float BITMAP_SCALE = 0.4f;
	/**
	 * Gives a window of 2 × 8 + 1 = 17 pixels.
	 */
	private static final int BLUR_RADIUS = 8;
	private static final int PASSES = 3;

	public static Bitmap blur(Context context, Bitmap image) {
		if (image == null) {
			return null;
		}
		// Math.max keeps at least one pixel, because a 1x1 picture would otherwise round to 0 and
		// make createScaledBitmap throw.
		int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
		int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));

		Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, true);
		int[] pixels = new int[width * height];
		inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// createScaledBitmap can return the same bitmap when no scaling is needed, and recycling
		// it then would destroy the caller's image.
		if (inputBitmap != image) {
			inputBitmap.recycle();
		}

		int[] buffer = new int[width * height];
		for (int i = 0; i < PASSES; i++) {
			// For rows, a line is width pixels long with step 1, and lines start width apart. For
			// columns, a line is height pixels long with step width, and lines start 1 apart.
			boxBlur(pixels, buffer, width, height, 1, width);	// filas
			boxBlur(buffer, pixels, height, width, width, 1);	// columnas
		}

		Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		outputBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return outputBitmap;
	}

	/**
	 * Averages every pixel with its BLUR_RADIUS neighbours on each side along one direction, for
	 * each of the lines; pixels past the edge repeat the edge pixel. step is the distance between
	 * two pixels of a line, lineStep the distance between two lines.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
		int window = 2 * BLUR_RADIUS + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
				int p = in[start + clamp(k, length) * step];
				// The >>> keeps alpha unsigned, and >> with & 0xff picks out each colour channel.
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int x = 0; x < length; x++) {
				// Integer division by 17 rounds down, and a sum never exceeds 17 × 255, so int
				// cannot overflow.
				out[start + x * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
				// Desplazar la ventana: sale el pixel de la izquierda y entra el siguiente
				int pOut = in[start + clamp(x - BLUR_RADIUS, length) * step];
				// This is the pixel entering the window for x + 1, while pOut is the one leaving.
				// Clamping makes both ends of a line repeat its edge pixel.
				int pIn = in[start + clamp(x + BLUR_RADIUS + 1, length) * step];
				a += (pIn >>> 24) - (pOut >>> 24);
				r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
				g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
				b += (pIn & 0xff) - (pOut & 0xff);
			}
		}
	}

	/**
	 * With length 5, -3 gives 0 and 7 gives 4.
	 */
	private static int clamp(int i, int length) {
		return Math.min(Math.max(i, 0), length - 1);
	}
}
