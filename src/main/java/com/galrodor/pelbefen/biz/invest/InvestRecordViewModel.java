/*
 * Pages through the current account's investments. loadData requests one page with the account
 * number and pageRequest and hands a successful list to handleListResult. It steps the page back
 * on a failed model or network error and clears both loading flags on every outcome. Taps forward
 * the item at that position to the navigator's openInvest, reached through a weak reference set in
 * attachView.
 */
package com.galrodor.pelbefen.biz.invest;

import android.view.View;

import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 投资记录列表
 */
public class InvestRecordViewModel extends BaseListViewModel<InvestRecordModel.Invest, InvestRecordNavigator> {
    /**
     * Weak so the view model does not keep the navigator alive; once the navigator is collected,
     * taps do nothing.
     */
    private WeakReference<InvestRecordNavigator> listener;

    @Override
    public void attachView(InvestRecordNavigator investRecordNavigator) {
        this.listener = new WeakReference<InvestRecordNavigator>(investRecordNavigator);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position must be within items; the item is passed on without a null check.
        InvestRecordModel.Invest invest = items.get(position);

        if (listener != null && listener.get() != null) {
            listener.get().openInvest(invest);
        }
    }

    @Override
    protected void loadData() {
        ApiProxy.create(ApiService.class).listCustInvests(UserSession.getAcctNo(), pageRequest).enqueue(InvestRecordModel.class, new ResponseCallback<InvestRecordModel>() {

            @Override
            public boolean onResponse(String url, ApiResponse<InvestRecordModel> response) {
                InvestRecordModel model = response.getModel();
                if (model != null && model.success()) {
                    List<InvestRecordModel.Invest> list = model.getInvestList();
                    handleListResult(list);
                } else {
                    // On a failed model the page goes back by one, so a request for page 2 leaves
                    // the counter at 1.
                    pageRequest.setPage(pageRequest.getPage() - 1);
                }
                loadingMore.set(false);
                loading.set(false);

                return false;
            }

            @Override
            public boolean onError(Throwable error) {
                loading.set(false);
                loadingMore.set(false);
                pageRequest.setPage(pageRequest.getPage() - 1);
                return false;
            }
        });
    }


}
