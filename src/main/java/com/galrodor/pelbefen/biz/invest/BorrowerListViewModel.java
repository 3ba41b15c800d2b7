/*
 * Loads borrowers for one batch a page at a time through the paging base class and publishes each
 * successful page model through borrowerListLiveData. Row taps are passed to the attached view as
 * item numbers. A failed page request rolls the page number back by one.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.galrodor.pelbefen.biz.invest.model.BorrowerListModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;

import java.lang.ref.WeakReference;

/**
 * 借款人列表控制器
 */
public class BorrowerListViewModel extends BaseListViewModel<BorrowerListModel.InvestLoanDetail, InvestMessageView> {
    public final ObservableField<BorrowerListModel> borrowerListLiveData = new ObservableField<>();

    private WeakReference<InvestMessageView> viewRef;
    private String batchNo;

    /**
     * The batch number is stored once and sent with every page request as given.
     */
    public BorrowerListViewModel(@NonNull String batchNo) {
        this.batchNo = batchNo;
    }

    @Override
    public void attachView(InvestMessageView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Looks up the tapped row's item number in items and lets the view open its page; taps are
     * dropped if the view has been collected.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(viewRef != null && viewRef.get() != null) {
            viewRef.get().showMessage(items.get(position).getItemNo());
        }
    }

    @Override
    protected void loadData() {
        // Both outcomes clear loading and loadingMore. On success the model is published before
        // handleListResult takes its rows. On failure pageNum drops by one, so a failed request
        // for page 3 leaves it at 2.
        ApiProxy.create(ApiService.class)
                .getBorrowerList(batchNo, pageRequest)
                .enqueue(BorrowerListModel.class, new ResponseCallback<BorrowerListModel>() {
                    @Override
                    public boolean onResponse(String url, ApiResponse<BorrowerListModel> result) {
                        BorrowerListModel model = result.getModel();
                        if(model != null && model.success()) {
                            borrowerListLiveData.set(model);
                            handleListResult(model.getInvestLoanList());
                        } else {
                            pageRequest.setPageNum(pageRequest.getPageNum() - 1);
                        }
                        loadingMore.set(false);
                        loading.set(false);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable ex) {
                        loading.set(false);
                        loadingMore.set(false);
                        // 请求失败时回退页码
                        pageRequest.setPageNum(pageRequest.getPageNum() - 1);
                        return false;
                    }
                });
    }
}
