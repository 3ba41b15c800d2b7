/*
 * Binding adapter for marqueeData: hands the whole list to the marquee's setData each time the
 * bound value changes.
 */
package com.galrodor.pelbefen.mvvm.binding;

import android.databinding.BindingAdapter;

import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.List;

/**
 * 跑马灯的绑定
 */
public class MarqueeBindingAdapters {

  @BindingAdapter("marqueeData")
  public static void setMarqueeData(SimpleMarqueeView view, List<? extends CharSequence> data) {
    view.setData(data);
  }
}
