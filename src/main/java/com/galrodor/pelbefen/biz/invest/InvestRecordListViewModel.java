/*
 * Drives the investment list with two filters, product type and status, both starting at 0.
 * loadData sends both, turning nulls into 0, along with the page and the account number. A good
 * response goes through handleListResult, after which empty is set from the resulting item count.
 * The setters store a new filter, raise loading and post a bus event instead of loading directly.
 * The name getters map filter codes to string resources, and item taps go through a weakly held
 * navigator.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.ObservableField;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.decoration.DividerDecoration;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 投资列表
 */
public class InvestRecordListViewModel extends BaseListViewModel<InvestRecordListModel.InvestRecord, InvestRecordListNavigator> {

    public ObservableField<Integer> productType = new ObservableField<>(0);
    public ObservableField<Integer> statusFilter = new ObservableField<>(0);
    public ObservableField<Integer> selectedIndex = new ObservableField<>(-1);

    /**
     * Recomputed after each successful load; true when items is null or holds no entries.
     */
    public ObservableField<Boolean> empty = new ObservableField<>(false);
    
    private WeakReference<InvestRecordListNavigator> listener;

    @Override
    public void attachView(InvestRecordListNavigator recordListNavigator) {
        this.listener = new WeakReference<>(recordListNavigator);
    }

    @Override
    public void onItemClick(View v, int position) {
        InvestRecordListModel.InvestRecord record = items.get(position);
        if (listener != null && listener.get() != null && record != null) {
            // Item type 1 goes to the full detail screen; any other type, including 0, goes to the
            // info screen that lists its loan details.
            if (record.getItemType() == 1) {
            	//正常项目详情页
                listener.get().openRecordDetail(record);
            } else {
            	//散标投资列表页
                listener.get().openRecordInfo(record);
            }
        }
    }

    @Override
    protected void loadData() {
        if (statusFilter == null || productType == null) {
            return;
        }

        // A null filter or type is sent as 0, the same as the initial values.
        int filter = statusFilter.get() == null ? 0 : statusFilter.get();
        int type = productType.get() == null ? 0 : productType.get();
        ApiProxy.create(ApiService.class).listInvestItemRecords(pageRequest , UserSession.getAcctNo(),filter,type).enqueue(
                InvestRecordListModel.class, new ResponseCallback<InvestRecordListModel>() {

            @Override
            public boolean onResponse(String url, ApiResponse<InvestRecordListModel> response) {
                InvestRecordListModel model = response.getModel();
                if (model != null && model.success()) {
                    List<InvestRecordListModel.InvestRecord> list = model.getInvestList();
                    handleListResult(list);
                    // Read after handleListResult so it reflects items once this page has been
                    // applied.
                    empty.set(items == null || items.size() == 0);
                } else {
                    // Steps the page back by one on a failed model, as onError does for network
                    // errors.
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

    public void setProductType(int productType) {
        this.productType.set(productType);
        loading.set(true);

        // Instead of calling loadData, posts a BusEvent built with 13 on the default bus; within
        // this class, loading is cleared only by the load callbacks.
        EventBus.getDefault().post(new BusEvent(13));
    }

    public void setStatusFilter(int statusFilter) {
        this.statusFilter.set(statusFilter);
        loading.set(true);

        // Same sequence as setProductType, applied to the status code.
        EventBus.getDefault().post(new BusEvent(13));
    }

    public void exit() {
        if (listener != null && listener.get() != null) {
            listener.get().finish();
        }

        // Posted even when no navigator is attached, after finish has been requested.
        EventBus.getDefault().post(new BusEvent(10));
    }

    /**
     * Codes 1 and 2 have their own names; 0 and any other code fall back to the select-all text,
     * and a null value gives an empty string.
     */
    public String getProductTypeName() {
        if (productType != null && productType.get() != null) {
            switch (productType.get()) {
            case 1:
                return ResourceUtils.getString(R.string.wenlibao);
            case 2:
                return ResourceUtils.getString(R.string.puhuibao);                
            case 0:
            default:
                return ResourceUtils.getString(R.string.select_all);
            }
        } else {
            return "";
        }
    }

    /**
     * Status 0 reads as all, 1 and 4 have their own names, and any other code, such as 2, reads as
     * completed; null gives an empty string.
     */
    public String getStatusName() {
        if (statusFilter != null && statusFilter.get() != null) {
            switch (statusFilter.get()) {
            case 1:
                return ResourceUtils.getString(R.string.financing);
            case 4:
                return ResourceUtils.getString(R.string.repayment);
            case 0:
                return ResourceUtils.getString(R.string.all);
            default:
                return ResourceUtils.getString(R.string.completed);
            }
        } else {
            return "";
        }
    }

    /**
     * Same mapping as getStatusName, except that 0 gives the investment text.
     */
    public String getStatusTitle() {
        if (statusFilter != null && statusFilter.get() != null) {
            switch (statusFilter.get()) {
            case 1:
                return ResourceUtils.getString(R.string.financing);
            case 4:
                return ResourceUtils.getString(R.string.repayment);
            case 0:
                return ResourceUtils.getString(R.string.investment);
            default:
                return ResourceUtils.getString(R.string.completed);
            }
        } else {
            return "";
        }
    }


    /**
     * One DividerDecoration per view model, created with it and exposed as a public field.
     */
    public DividerDecoration adapter = new DividerDecoration();

}
