/*
 * Backs a product list built from two sources: pinned type 2 items fetched in one request,
 * followed by type 1 items loaded page by page. investItems is rebuilt as pinned then loaded
 * items, and the sticky section decoration derives each row's header from that layout. Refresh
 * starts both requests and load-more starts only the paged one; pendingRequests counts them so
 * loading clears when the last returns. Failed page loads roll the page number back. Tapping a row
 * opens detail through the attached navigator only for a logged-in user.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.decoration.SectionItem;
import com.galrodor.pelbefen.biz.invest.decoration.StickySectionDecoration;
import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;
import com.galrodor.pelbefen.common.ItemClickListener;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InvestListViewModel extends BaseViewModel<InvestListNavigator> implements OnRefreshLoadMoreListener, ItemClickListener {

    private static final int PAGE_SIZE = 10;
    /**
     * Held weakly so the view model does not keep the navigator alive; onItemClick skips
     * navigation once it is gone.
     */
    private WeakReference<InvestListNavigator> listener;

    private PageRequest paging;
    // Number of requests still running before the loading state is cleared
    private int pendingRequests;

    public List<InvestListModelV2.Invest> pinnedInvests;
    public List<InvestListModelV2.Invest> loadedInvests;
    public StickySectionDecoration adapter;

    public final ObservableList<InvestListModelV2.Invest> investItems = new ObservableArrayList<>();
    public final ObservableField<Boolean> loadingLive = new ObservableField<>(false);
    public final ObservableField<Boolean> noMoreLive = new ObservableField<>(false);

    public InvestListViewModel() {
        paging = new PageRequest();
        paging.setPageNum(1);
        paging.setPageSize(PAGE_SIZE);

        pinnedInvests = new ArrayList<>(4);
        loadedInvests = new ArrayList<>();

        // Rows with project type 1 belong to the paged section: its count is loadedInvests' size,
        // and its index is offset by the pinned rows, so with 3 pinned items position 5 has index
        // 2. Other rows form the pinned section, indexed by their position.
        adapter = new StickySectionDecoration(pos -> {
            SectionItem section;
            if (investItems.get(pos).getProjectType() == 1) {
                section = new SectionItem(2, "稳利宝");
                section.setSubtitle("优质500强项目  安全稳健");
                section.setIcon(ResourceUtils.decodeBitmap(R.drawable.ic_wenli));
                section.setCount(loadedInvests.size());
                section.setIndex(pos - pinnedInvests.size());
            } else {
                section = new SectionItem(1, "普惠宝");
                section.setSubtitle("小额分散投资  新网银行资金存管");
                section.setIcon(ResourceUtils.decodeBitmap(R.drawable.ic_puhui));
                section.setCount(pinnedInvests.size());
                section.setIndex(pos);
            }
            return section;
        });
    }

    @Override
    public void initialize() {
        loading.set(true);
    }

    @Override
    public void attachView(InvestListNavigator listener) {
        this.listener = new WeakReference<>(listener);
    }

    private void loadFirstPage() {
        // Uses a fresh PageRequest rather than paging, so the pinned fetch never moves the page
        // counter. It merges with whatever loadedInvests holds at that moment.
        ApiProxy.create(ApiService.class).listItemsByType(2, new PageRequest()).enqueue(InvestListModelV2.class, new ResponseCallback<InvestListModelV2>() {
            @Override
            public boolean onResponse(String code, ApiResponse<InvestListModelV2> response) {
                InvestListModelV2 model = response.getModel();
                if (model != null && model.success()) {
                    pinnedInvests.clear();
                    if (model.getInvestList() != null) {
                        pinnedInvests.addAll(model.getInvestList());
                    }
                    investItems.clear();
                    investItems.addAll(pinnedInvests);
                    investItems.addAll(loadedInvests);
                }
                loadingLive.set(false);
                onRequestFinished();
                return false;
            }

            @Override
            public boolean onError(Throwable e) {
                onRequestFinished();
                loadingLive.set(false);
                return false;
            }
        });
    }

    private void loadMore() {
        ApiProxy.create(ApiService.class).listItemsByType(1, paging).enqueue(InvestListModelV2.class, new ResponseCallback<InvestListModelV2>() {
            @Override
            public boolean onResponse(String code, ApiResponse<InvestListModelV2> response) {
                InvestListModelV2 model = response.getModel();
                if (model != null && model.success()) {
                    appendInvests(model.getInvestList());
                } else {
                    // On a failed response the page number is stepped back, so the next load-more
                    // asks for the same page again.
                    paging.setPageNum(paging.getPageNum() - 1);
                }
                loadingLive.set(false);
                onRequestFinished();
                return false;
            }

            @Override
            public boolean onError(Throwable e) {
                onRequestFinished();
                loadingLive.set(false);
                paging.setPageNum(paging.getPageNum() - 1);
                return false;
            }
        });
    }

    /**
     * Called from each success and error callback; loading clears once the count reaches zero or
     * below.
     */
    private synchronized void onRequestFinished() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            loading.set(false);
        }
    }

    private void appendInvests(List<InvestListModelV2.Invest> invests) {
        // Page 1 replaces the loaded items, and a page shorter than PAGE_SIZE (for example 7 of
        // 10) marks the end. An empty later page also marks the end and steps the page back, so
        // that page is requested again rather than skipped.
        if (paging.getPageNum() == 1) {
            loadedInvests.clear();
            if (invests != null) {
                loadedInvests.addAll(invests);
            }
            if (invests == null || invests.size() < paging.getPageSize()) {
                noMoreLive.set(true);
            }
        } else if (invests == null || invests.isEmpty()) {
            noMoreLive.set(true);
            paging.setPageNum(paging.getPageNum() - 1);
        } else {
            loadedInvests.addAll(invests);
            if (invests.size() < paging.getPageSize()) {
                noMoreLive.set(true);
            }
        }
        investItems.clear();
        investItems.addAll(pinnedInvests);
        investItems.addAll(loadedInvests);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!UserSession.isLoggedIn()) {
            UiHelper.openLogin();
        } else {
            if (listener != null && listener.get() != null) {
                listener.get().openInvestDetail(investItems.get(position));
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadingLive.set(true);
        // The page is advanced before the request, and loadMore decrements it again on failure.
        paging.setPageNum(paging.getPageNum() + 1);
        pendingRequests = 1;
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loading.set(true);
        noMoreLive.set(false);
        paging.setPageNum(1);
        // Two requests are counted because both loadFirstPage and loadMore run. noMoreLive is
        // reset because paging restarts at page 1.
        pendingRequests = 2;
        loadFirstPage();
        loadMore();
    }
}
