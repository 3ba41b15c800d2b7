/*
 * Stacks an ImageView that fills the frame and a centred ProgressBar, hidden at first. loadImage
 * hands the URL to the ImageLoader singleton; its listener shows the spinner when loading starts
 * if asked, and hides it on failure or completion. setZoom switches the scale type between
 * CENTER_CROP and FIT_CENTER.
 */
package com.galrodor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * An image view that loads its picture from a URL (through the app's image loader), optionally
 * with a progress spinner while it loads. With zoom set the picture is shown whole.
 */
public class NetworkImageLoaderImageView extends FrameLayout {
	private final ImageView imageView;
	private final ProgressBar progressBar;
	private boolean zoom;

	public NetworkImageLoaderImageView(Context context) {
		this(context, null);
	}

	public NetworkImageLoaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		// CENTER_CROP fills the frame and crops the overflow; FIT_CENTER, set by setZoom(true),
		// shows the whole picture with empty bands.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.GONE);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setZoom(boolean zoom) {
		this.zoom = zoom;
		if (zoom) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}

	/**
	 * Loads url into the image; showProgress shows the spinner until it is done.
	 */
	public void loadImage(String url, final boolean showProgress) {
		// Returns without touching the view when url is null or the loader is not initialised, so
		// the current picture stays; an empty string still goes to the loader.
		if (url == null || !ImageLoader.getInstance().isInited()) {
			return;
		}
		ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				// showProgress is captured for each call, so each load decides on its own whether
				// the spinner appears.
				progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
