package com.galrodor.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads a picture from its URL into an ImageView, through the image loader the application sets up.
 */
public final class ImageLoader2 {

	private ImageLoader2() {
	}

	public static void display(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
