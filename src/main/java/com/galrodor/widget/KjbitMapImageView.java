package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.kymjs.kjframe.a_2;
import org.kymjs.kjframe.b.k;

import java.io.File;

/**
 * An image view whose picture comes from a URL through KJBitmap: the image is downloaded into the
 * cache once (named after the URL) and then shown; defaultRes is shown meanwhile and on failure.
 */
public class KjbitMapImageView extends ImageView {

	public KjbitMapImageView(Context context) {
		super(context);
	}

	public KjbitMapImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KjbitMapImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadImage(String url, final int defaultRes, final k callback, final a_2 kjBitmap) {
		setImageResource(defaultRes);
		if (url == null || url.length() == 0) {
			return;
		}
		final File file = new File(getContext().getCacheDir(), "kjbitmap/" + Integer.toHexString(url.hashCode()));
		if (file.length() > 0) {
			kjBitmap.a(this, file.getAbsolutePath(), defaultRes, getWidth(), getHeight(), callback);
			return;
		}
		kjBitmap.a(getContext(), url, file.getAbsolutePath(), false, new k() {
			@Override
			public void a() {
				kjBitmap.a(KjbitMapImageView.this, file.getAbsolutePath(), defaultRes, getWidth(), getHeight(),
						callback);
			}

			@Override
			public void a(int errorNo, String strMsg) {
				if (callback != null) {
					callback.a(errorNo, strMsg);
				}
			}
		});
	}
}
