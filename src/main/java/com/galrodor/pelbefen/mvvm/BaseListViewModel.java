/*
 * Drives a paged list for pull-to-refresh and load-more. Refresh resets to page 1 and load-more
 * advances the page, each then calling the subclass's loadData, which must pass what it fetched to
 * handleListResult. That method replaces or appends to items and sets hasNoMoreData when a page
 * comes back shorter than pageSize, so pageRequest is the state shared between the listener
 * callbacks, loadData and result handling.
 */
package com.galrodor.pelbefen.mvvm;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galrodor.pelbefen.common.ItemClickListener;
import com.galrodor.pelbefen.http.query.PageRequest;

import java.util.List;

public abstract class BaseListViewModel<T, N extends MvvmView>
    extends BaseViewModel<N> implements OnRefreshLoadMoreListener, ItemClickListener {

  //默认分页大小
  protected static final int DEFAULT_PAGE_SIZE = 10;

  //展示的数据列表
  public final ObservableList<T> items = new ObservableArrayList<>();
  //当前是否正在分页
  public final ObservableField<Boolean> loadingMore = new ObservableField<>(false);
  //是否没有更多数据了
  public final ObservableField<Boolean> hasNoMoreData = new ObservableField<>(false);

  protected PageRequest pageRequest = new PageRequest();

  //初始化
  public BaseListViewModel() {
    // Starts on page 1 with 10 per page, so the first loadData asks for page 1.
    pageRequest.setPageNum(1);
    pageRequest.setPageSize(DEFAULT_PAGE_SIZE);
  }

  @Override public void initialize() {
    loading.set(true);
  }

  @Override public void attachView(N view) {

  }

  //刷新
  @Override public void onRefresh(RefreshLayout refreshlayout) {
    loading.set(true);
    hasNoMoreData.set(false);
    pageRequest.setPageNum(1);
    loadData();
  }

  //加载更多
  @Override public void onLoadMore(RefreshLayout refreshlayout) {
    loadingMore.set(true);
    pageRequest.setPageNum(pageRequest.getPageNum() + 1);
    loadData();
  }

  /**
   * 加载数据
   */
  protected abstract void loadData();

  /**
   * 处理数据
   *
   * @param result 服务器返回的数据
   */
  protected void handleListResult(List<T> result) {
    // Page 1 clears the old list first; e.g. with pageSize 10, 7 results fill the list and mark no
    // more data, while 10 results leave load-more open.
    if (pageRequest.getPageNum() == 1) {
      //第一页
      items.clear();
      if (result != null) {
        items.addAll(result);
      }
      if (result == null || result.size() < pageRequest.getPageSize()) {
        //没有更多了
        hasNoMoreData.set(true);
      }
    } else {
      //其他页
      if (result != null && !result.isEmpty()) {
        //正常更新
        items.addAll(result);
        if (result.size() < pageRequest.getPageSize()) {
          //没有更多了
          hasNoMoreData.set(true);
        }
      } else {
        //刚好在上一页最后一条才请求下一页
        hasNoMoreData.set(true);
        // Steps the page back so the next load-more asks for this same empty page again instead of
        // skipping past it; e.g. an empty page 3 sets pageNum back to 2, and the next onLoadMore
        // requests 3 again.
        pageRequest.setPageNum(pageRequest.getPageNum() - 1);
      }
    }
  }

  /**
   * 整体替换列表（不分页的列表用）
   */
  protected void setItems(List<T> result) {
    // Leaves pageRequest and hasNoMoreData untouched; a null result just empties the list.
    items.clear();
    if (result != null) {
      items.addAll(result);
    }
  }

  @Override public void onItemClick(View v, int position) {

  }
}
