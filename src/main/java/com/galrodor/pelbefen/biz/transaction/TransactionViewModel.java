/*
 * Drives the paged transaction list and its two filters. Filter choices from the sliding layer
 * arrive through onItemClick, which updates the selected index and then stores either the trade
 * type or the date range. Either change resets paging to page 1, clears the items and sets
 * loading. loadData queries the API with the current filters at 15 rows per page. A failed or
 * unsuccessful response steps the page number back by one. Clicks on ordinary rows go to the
 * attached view to open the detail screen.
 */
package com.galrodor.pelbefen.biz.transaction;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.TransListModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TransactionViewModel extends BaseListViewModel<TransListModel.Trans, TransactionView> {
  /**
   * Indices into typeNames and timeNames; both start at the first entry.
   */
  public ObservableField<Integer> typeIndex = new ObservableField<>(0);
  public ObservableField<Integer> timeIndex = new ObservableField<>(0);
  public ObservableField<Integer> selectingMode = new ObservableField<>(-1);// 0：选择类型；其他：选择时间；-1：未选择

  /**
   * Held weakly, so once the view is collected the openDetail call is skipped.
   */
  private WeakReference<TransactionView> viewRef;

  public final ObservableList<String> typeNames = new ObservableArrayList<>();
  public final ObservableList<String> timeNames = new ObservableArrayList<>();

  private int tradeType = 1;//交易类型：类型列表下标 + 1
  private String startTime;
  private String endTime;

  public TransactionViewModel() {
    // Every query asks for 15 rows per page.
    pageRequest.setPageSize(15);

    // The order of these names fixes the trade type sent to the API (index + 1) and the ranges
    // built in applyTimeFilter, so the lists cannot be reordered on their own.
    typeNames.addAll(Arrays.asList("充值","提现","回收利息","回收本金","投资"));
    timeNames.addAll(Arrays.asList("全部时间","一个月前","三个月前","半年前","一年前","两年前","三年前"));
  }

  @Override public void attachView(TransactionView view) {
    this.viewRef = new WeakReference<>(view);
  }

  public void setTradeType(int tradeType) {
    this.tradeType = tradeType;
    this.pageRequest.setPageNum(1);
    // Drops the old rows before the reload starts again from page 1.
    this.items.clear();
    loading.set(true);
  }

  public void setDateRange(String startTime, String endTime) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.pageRequest.setPageNum(1);
    this.items.clear();
    loading.set(true);
  }

  @Override protected void loadData() {
    ApiProxy.create(ApiService.class)
        .queryTransactions(UserSession.getCustId(), tradeType, startTime, endTime, 2, pageRequest)
        .enqueue(TransListModel.class, new ResponseCallback<TransListModel>() {
          // Both branches clear loading and loadingMore. When the model is missing or
          // unsuccessful, the page number is stepped back by one.
          @Override public boolean onResponse(String rawBody, ApiResponse<TransListModel> response) {
            TransListModel model = response.getModel();
            if (model != null && model.success()) {
              handleListResult(model.getTransList());
            } else {
              pageRequest.setPageNum(pageRequest.getPageNum() - 1);
            }
            loadingMore.set(false);
            loading.set(false);
            return false;
          }

          @Override public boolean onError(Throwable e) {
            loading.set(false);
            loadingMore.set(false);
            pageRequest.setPageNum(pageRequest.getPageNum() - 1);
            return false;
          }
        });
  }

  public String getSelectedTypeName() {
    Integer typeIndex = this.typeIndex.get();
    // A null index or one past the end yields an empty label rather than throwing.
    if (typeIndex == null || typeIndex >= typeNames.size()) return "";
    return typeNames.get(typeIndex) != null? typeNames.get(typeIndex) : "";
  }

  public String getSelectedTimeName() {
    Integer timeIndex = this.timeIndex.get();
    if (timeIndex == null || timeIndex >= timeNames.size()) return "";
    return timeNames.get(timeIndex) != null? timeNames.get(timeIndex) : "";
  }

  @Override public void onItemClick(View v, int position) {
    // Rows of the filter list carry the ll_select_item id, and any other click is treated as a
    // transaction row. For example, in type mode position 2 sets typeIndex 2 and trade type 3; any
    // mode other than 0 picks a time.
    if (selectingMode.get() != null && v.getId() == R.id.ll_select_item) {
      if (selectingMode.get() == 0) {
        typeIndex.set(position);
        setTradeType(position + 1);
      } else {
        timeIndex.set(position);
        applyTimeFilter(position);
      }
      loading.set(true);
      // 关闭筛选菜单
      EventBus.getDefault().post(new BusEvent(14));
      return;
    }

    // Items are read by position, so the position must index the transaction list.
    super.onItemClick(v, position);

    TransListModel.Trans trans = items.get(position);
    if (viewRef != null && viewRef.get() != null) {
      viewRef.get().openDetail(trans);
    }
  }

  /**
   * Index 0 or an unknown index clears both bounds. Indices 1 to 6 set the start to 1, 3, 6, 12,
   * 24 or 36 months before now and the end to now; index 2, for instance, starts three calendar
   * months back from this moment.
   */
  private void applyTimeFilter(int timeIndex) {
    Calendar calendar = Calendar.getInstance();
    switch (timeIndex) {
      case 0:
        setDateRange(null, null);
        return;
      case 1:
        calendar.add(Calendar.MONTH, -1);
        break;
      case 2:
        calendar.add(Calendar.MONTH, -3);
        break;
      case 3:
        calendar.add(Calendar.MONTH, -6);
        break;
      case 4:
        calendar.add(Calendar.MONTH, -12);
        break;
      case 5:
        calendar.add(Calendar.MONTH, -24);
        break;
      case 6:
        calendar.add(Calendar.MONTH, -36);
        break;
      default:
        setDateRange(null, null);
        return;
    }
    // Both bounds use this pattern and the device's default time zone, as Calendar.getInstance
    // does.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    setDateRange(dateFormat.format(new Date(calendar.getTimeInMillis())), dateFormat.format(new Date(System.currentTimeMillis())));
  }
}
