package com.galrodor.pelbefen.mvvm.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新/上拉加载的绑定
 */
public class RefreshBindingAdapters {

  /**
   * true starts a refresh, which calls the refresh listener; false ends the refresh.
   */
  @BindingAdapter("refreshing")
  public static void setRefreshing(SmartRefreshLayout layout, Boolean refreshing) {
    if (isTrue(refreshing)) {
      if (!layout.isRefreshing()) {
        layout.autoRefresh();
      }
    } else {
      layout.finishRefresh();
    }
  }

  /**
   * Ends the load-more when loadingMore is false, and shows whether there is no more data.
   */
  @BindingAdapter({"loadingMore", "noMoreData"})
  public static void setLoadingMore(SmartRefreshLayout layout, Boolean loadingMore, Boolean noMoreData) {
    if (!isTrue(loadingMore)) {
      layout.finishLoadMore();
    }
    layout.setNoMoreData(isTrue(noMoreData));
  }

  @BindingAdapter("onRefreshLoadMoreListener")
  public static void setOnRefreshLoadMoreListener(SmartRefreshLayout layout, OnRefreshLoadMoreListener listener) {
    layout.setOnRefreshLoadMoreListener(listener);
  }

  @BindingAdapter("onRefreshListener")
  public static void setOnRefreshListener(SmartRefreshLayout layout, OnRefreshListener listener) {
    layout.setOnRefreshListener(listener);
  }

  @BindingAdapter("refreshListener")
  public static void setRefreshListener(SmartRefreshLayout layout, OnRefreshListener listener) {
    setOnRefreshListener(layout, listener);
  }

  /**
   * The view model is the listener: refresh and load-more if it hears both, refresh only otherwise.
   */
  @BindingAdapter("viewModel")
  public static void setViewModel(SmartRefreshLayout layout, OnRefreshListener viewModel) {
    if (viewModel instanceof OnRefreshLoadMoreListener) {
      setOnRefreshLoadMoreListener(layout, (OnRefreshLoadMoreListener) viewModel);
    } else {
      setOnRefreshListener(layout, viewModel);
    }
  }

  public static boolean unboxBoolean(ObservableField<Boolean> field) {
    return field != null && isTrue(field.get());
  }

  public static boolean unboxBoolean(Boolean value) {
    return isTrue(value);
  }

  public static boolean isTrue(Boolean value) {
    return value != null && value;
  }
}
