package com.galrodor.pelbefen.mvvm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Retained fragment that keeps a ViewModel across configuration changes.
 *
 */
public class ViewModelFragment<VM> extends Fragment {

  /**
   * Not saved into any Bundle, so it survives configuration changes only, not a process restart.
   */
  private VM viewModel;

  /**
   * Create an instance holding the given view model.
   *
   * @param viewModel holder for retaining state between configuration changes.
   * @return a new instance carrying the given view model.
   */
  public static <M> ViewModelFragment newInstance(@NonNull M viewModel) {
    // Returns the raw type; callers cast it back.
    ViewModelFragment<M> instance = new ViewModelFragment<M>();
    instance.setViewModel(viewModel);
    return instance;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this instance, and so viewModel, alive when the activity is recreated.
    setRetainInstance(true);
  }

  @Nullable public VM getViewModel() {
    return viewModel;
  }

  public void setViewModel(@NonNull VM viewModel) {
    this.viewModel = viewModel;
  }
}
