/*
 * Declares the binding for the fragment_media_report_list layout, which exposes no view fields,
 * only a bindable MediaReportListViewModel whose setter a subclass implements. The inflate and
 * bind overloads all pass that layout id to DataBindingUtil or ViewDataBinding. When no
 * DataBindingComponent is given, they fall back to DataBindingUtil.getDefaultComponent().
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.MediaReportListViewModel;

public abstract class MediaReportListBinding extends ViewDataBinding {
  /**
   * getViewModel returns this as is, so it is null until something assigns it.
   */
  @Bindable
  protected MediaReportListViewModel viewModel;

  /**
   * Only the observable slot count is passed up; unlike the other bindings in this package, there
   * are no views to store.
   */
  protected MediaReportListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable MediaReportListViewModel viewModel);

  @Nullable
  public MediaReportListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MediaReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root is used for layout parameters; the views join it only when attachToRoot is true.
    return DataBindingUtil.<MediaReportListBinding>inflate(inflater, R.layout.fragment_media_report_list, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static MediaReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MediaReportListBinding>inflate(inflater, R.layout.fragment_media_report_list, null, false, bindingComponent);
  }

  @NonNull
  public static MediaReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaReportListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the binding built for this layout being a MediaReportListBinding subtype.
    return (MediaReportListBinding)bind(bindingComponent, view, R.layout.fragment_media_report_list);
  }
}
