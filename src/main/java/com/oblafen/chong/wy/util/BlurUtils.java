package com.oblafen.chong.wy.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java: a box blur over the rows, then over the columns.
 */
public class BlurUtils {

	public static Bitmap blur(Context context, Bitmap source, int radius) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		boxBlur(pixels, width, height, 1, width, radius);
		boxBlur(pixels, height, width, width, 1, radius);
		Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pixels, 0, width, 0, 0, width, height);
		return blurred;
	}

	// Sets each pixel to the mean of the pixels within radius along its line, channel by channel.
	private static void boxBlur(int[] pixels, int length, int lines, int step, int lineStep, int radius) {
		int[] line = new int[length];
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < length; i++) {
				line[i] = pixels[l * lineStep + i * step];
			}
			for (int i = 0; i < length; i++) {
				int from = Math.max(0, i - radius);
				int to = Math.min(length - 1, i + radius);
				int color = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					int sum = 0;
					for (int k = from; k <= to; k++) {
						sum += (line[k] >>> shift) & 0xff;
					}
					color |= (sum / (to - from + 1)) << shift;
				}
				pixels[l * lineStep + i * step] = color;
			}
		}
	}
}
