/*
 * Binding adapter for the bitmap attribute: puts the bound bitmap into the ImageView.
 */
package com.galrodor.pelbefen.mvvm.binding;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片的绑定
 */
public class ImageBindingAdapters {

  @BindingAdapter("bitmap")
  public static void setBitmap(ImageView view, Bitmap bitmap) {
    view.setImageBitmap(bitmap);
  }
}
