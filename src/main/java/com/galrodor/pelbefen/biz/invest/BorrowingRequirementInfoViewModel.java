/*
 * Pages through the pool-loan details of one project using the paging base class, publishing each
 * successful page model through poolLoanLiveData. After a failed request it rolls the page number
 * back. Row taps go to the base handler first and then to the attached view as an item number.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.ObservableField;
import android.view.View;

import com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;

import java.lang.ref.WeakReference;

public class BorrowingRequirementInfoViewModel extends BaseListViewModel<PoolLoanDetailListModel.PoolLoanDetail, InvestMessageView>{
    public ObservableField<PoolLoanDetailListModel> poolLoanLiveData = new ObservableField<>();

    private String projectNo;
    private WeakReference<InvestMessageView> viewRef;

    public BorrowingRequirementInfoViewModel(String projectNo) {
        this.projectNo = projectNo;
    }

    @Override
    public void attachView(InvestMessageView view) {
        // Calls super so the base class also receives the view, then keeps its own weak reference
        // for item clicks.
        super.attachView(view);
        viewRef = new WeakReference<>(view);
    }

    @Override
    protected void loadData() {
        // Here handleListResult runs before the model is published. Every outcome clears both
        // loading flags, and failures lower pageNum by one, so a failed page 2 request leaves it
        // at 1.
        ApiProxy.create(ApiService.class)
                .getItemPoolLoanDetail(pageRequest, projectNo)
                .enqueue(PoolLoanDetailListModel.class, new ResponseCallback<PoolLoanDetailListModel>() {
                    @Override
                    public boolean onResponse(String url, ApiResponse<PoolLoanDetailListModel> result) {
                        PoolLoanDetailListModel model = result.getModel();
                        if (model != null && model.success()) {
                            handleListResult(model.getPoolLoanList());
                            poolLoanLiveData.set(model);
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

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The item is read by position before the view check, so position must index items even
        // when no view is attached.
        PoolLoanDetailListModel.PoolLoanDetail item = items.get(position);
        if(viewRef != null && viewRef.get() != null) {
            viewRef.get().showMessage(item.getItemNo());
        }
    }
}
