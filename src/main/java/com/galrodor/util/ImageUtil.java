package com.galrodor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are shown or uploaded.
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * The picture at path, decoded at the largest power-of-two reduction that still covers
	 * width x height; null when it cannot be read.
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeScaledBitmap(String path, int width, int height) {
		return decodeBitmap(path, width, height);
	}

	/** Writes the bitmap as JPEG; false when there is none or it cannot be written. */
	public static boolean saveBitmap(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return false;
		}
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** Decodes src at about width x height and writes it to dest. */
	public static boolean compress(String src, int width, int height, File dest) {
		return saveBitmap(decodeBitmap(src, width, height), dest);
	}
}
