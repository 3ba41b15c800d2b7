/*
 * Loads the current user's notifications page by page into an observable list and serves as the
 * refresh layout's listener for pull-to-refresh and load-more. Both gestures change the shared
 * page object and then call loadNotifications. That method sends the page with the session's
 * customer id; on a reply it either merges the results into notifications or steps the page number
 * back. The flags loading, loadingMore and noMoreData track request and end-of-list state.
 * initialize sets loading but starts no request.
 */
package com.galrodor.pelbefen.biz.notification;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galrodor.pelbefen.biz.notification.model.NotificationModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.MvvmView;
import com.galrodor.pelbefen.util.UserSession;

import java.util.List;

/**
 * 消息中心
 */
public class NotificationViewModel extends BaseViewModel implements OnRefreshLoadMoreListener {
    /**
     * With a size of 10, a page that returns fewer than 10 items marks the end of the list, and so
     * does an empty later page.
     */
    private static final int PAGE_SIZE = 10;
    public final ObservableField<Boolean> loadingMore = new ObservableField<>(false);
    public final ObservableField<Boolean> noMoreData = new ObservableField<>(false);

    public ObservableList<NotificationModel.Notification> notifications = new ObservableArrayList<>();
    private PageRequest page = new PageRequest();

    /**
     * Paging starts at page 1, the number updateNotifications treats as a fresh first page that
     * replaces the list.
     */
    public NotificationViewModel() {
        page.setPageNum(1);
        page.setPageSize(PAGE_SIZE);
    }

    @Override
    public void initialize() {
        loading.set(true);
    }

    @Override
    public void attachView(MvvmView view) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loading.set(true);
        // noMoreData is cleared and the page reset to 1 before loading, so the reply is handled as
        // a first page: the list is replaced and load-more is allowed again.
        noMoreData.set(false);
        page.setPageNum(1);
        loadNotifications();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore.set(true);
        // The page number moves forward before the request is sent. On failure the callbacks step
        // it back, so a failed load of page 3 leaves it at 2 and the next load-more asks for page
        // 3 again.
        page.setPageNum(page.getPageNum() + 1);
        loadNotifications();
    }


    private void loadNotifications() {
        ApiProxy.create(ApiService.class)
                .listUserNotifications(UserSession.getCustId(), page)
                .enqueue(NotificationModel.class, new ResponseCallback<NotificationModel>() {

                    @Override
                    public boolean onResponse(String rawBody, ApiResponse<NotificationModel> response) {
                        NotificationModel model = response.getModel();
                        // Only a non-null model that reports success is merged. A null model or an
                        // unsuccessful one takes the same rollback path as a network error.
                        if (model != null && model.success()) {
                            updateNotifications(model.getNotifications());
                        } else {
                            page.setPageNum(page.getPageNum() - 1);
                        }
                        // Both flags are cleared on every reply, whether it succeeded or not, so
                        // the spinners stop in either case.
                        loadingMore.set(false);
                        loading.set(false);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        loading.set(false);
                        loadingMore.set(false);
                        page.setPageNum(page.getPageNum() - 1);
                        return false;
                    }
                });
    }

    private void updateNotifications(List<NotificationModel.Notification> newNotifications) {
        // On page 1 the list is cleared and refilled, and a null result counts as empty. For
        // example, 7 items out of 10 fill the list and set noMoreData.
        if (page.getPageNum() == 1) {
            notifications.clear();
            if (newNotifications != null) {
                notifications.addAll(newNotifications);
            }
            if (newNotifications == null || newNotifications.size() < page.getPageSize()) {
                noMoreData.set(true);
            }
        } else {
            // On later pages, a null or empty result ends paging and steps the page back. Loading
            // page 4 and getting nothing leaves pageNum at 3, the last page that had data.
            if (newNotifications == null || newNotifications.isEmpty()) {
                noMoreData.set(true);
                page.setPageNum(page.getPageNum() - 1);
            } else {
                notifications.addAll(newNotifications);
                // A short later page is still appended but ends paging. For example, 4 of 10 items
                // are added and noMoreData is set.
                if (newNotifications.size() < page.getPageSize()) {
                    noMoreData.set(true);
                }
            }
        }
    }

}
