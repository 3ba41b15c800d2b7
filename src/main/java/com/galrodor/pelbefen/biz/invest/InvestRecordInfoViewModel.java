/*
 * Pages through the loan details that make up one investment record, keyed by the record's project
 * number and the current account. Each successful loadData response stores the whole model in
 * loanDetails and passes its loan list to the base class's handleListResult. Both loading flags
 * are cleared on every outcome, and on failure the page number is stepped back. Taps reach the
 * navigator through a weak reference set in attachView.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;

/**
 * 投资详情
 */
public class InvestRecordInfoViewModel extends BaseListViewModel<InvestLoanDetailRecordListModel.InvestLoanDetail, InvestLoanDetailNavigator> {
    public final ObservableField<InvestRecordListModel.InvestRecord> record = new ObservableField<>();
    public final ObservableField<InvestLoanDetailRecordListModel> loanDetails = new ObservableField<>();

    /**
     * Held weakly so the view model does not keep the navigator alive; get may return null once
     * the navigator is collected.
     */
    private WeakReference<InvestLoanDetailNavigator> listener;

    public InvestRecordInfoViewModel(@NonNull InvestRecordListModel.InvestRecord record) {
        this.record.set(record);
    }

    @Override
    public void attachView(InvestLoanDetailNavigator investRecordInfoNavigator) {
        this.listener = new WeakReference<>(investRecordInfoNavigator);
    }

    @Override
    public void onItemClick(View v, int position) {
        InvestLoanDetailRecordListModel.InvestLoanDetail item = items.get(position);
        // Opens the detail only when a navigator is attached and the item's status is not 1, so
        // taps on status-1 items do nothing. The position must lie within items.
        if (listener != null && listener.get() != null && item.getItemStatus() != 1) {
            listener.get().openLoanDetail(item);
        }
    }


    @Override
    protected void loadData() {
        if (record != null && record.get() != null) {
            // pageRequest comes from the base class and carries the page being requested, sent
            // with the account number and the record's project number.
            ApiProxy.create(ApiService.class).listInvestLoanRecords(pageRequest , UserSession.getAcctNo(),record.get().getProjectNo()).enqueue(
                    InvestLoanDetailRecordListModel.class, new ResponseCallback<InvestLoanDetailRecordListModel>() {
                @Override
                public boolean onResponse(String url, ApiResponse<InvestLoanDetailRecordListModel> response) {
                    InvestLoanDetailRecordListModel model = response.getModel();
                    if (model != null && model.success()) {
                        loanDetails.set(model);
                        handleListResult(model.getInvestLoanList());
                    } else {
                        // A failed model steps the page back by one, so page 3 becomes 2 and the
                        // next load asks from there, just as onError does for network errors.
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

}
