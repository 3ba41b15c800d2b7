/*
 * Backs an investment record detail screen. The record is fixed at construction, and each
 * pull-to-refresh call to onRefresh raises loading4 and requests the repayment schedule for that
 * record's invest number under the current account. The response callback fills repaymentCount,
 * totalDays, completedCount and repaymentList. It lowers loading4 on success, on a failed model
 * and on a network error alike. showContract opens the loan agreement page for the same invest
 * number in a web view.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.MvvmView;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.UserSession;

import java.util.List;

public class InvestRecordDetailViewModel extends BaseViewModel implements OnRefreshListener {
    public final ObservableField<InvestRecordListModel.InvestRecord> record = new ObservableField<>();
    /**
     * Busy flag for the refresh; initialize and onRefresh raise it, and only the two callbacks in
     * loadRepayments lower it.
     */
    public final ObservableField<Boolean> loading4 = new ObservableField<>();
    public final ObservableField<Integer> repaymentCount = new ObservableField<>();
    public final ObservableField<Integer> totalDays = new ObservableField<>();
    public final ObservableField<Integer> completedCount = new ObservableField<>();
    public final ObservableList<RepaymentListModel.Data> repaymentList = new ObservableArrayList<>();

    public InvestRecordDetailViewModel(@NonNull InvestRecordListModel.InvestRecord record) {
        this.record.set(record);
    }

    @Override
    public void initialize() {
        loading4.set(true);
    }

    @Override
    public void attachView(MvvmView mvvmView) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loading4.set(true);
        loadRepayments();
    }

    private void loadRepayments() {
        // No request is sent without a record, since the invest number is read from it.
        if (record != null && record.get() != null) {
            ApiProxy.create(ApiService.class).getRepaymentDetails(UserSession.getAcctNo(),record.get().getInvestNo()).enqueue(RepaymentListModel.class, new ResponseCallback<RepaymentListModel>() {
                @Override
                public boolean onResponse(String url, ApiResponse<RepaymentListModel> response) {
                    RepaymentListModel model = response.getModel();
                    if (model != null && model.success()) {
                        List<RepaymentListModel.Data> list = model.getDataList();
                        if (list != null) {
                            int complete = 0;
                            for (RepaymentListModel.Data data : list) {
                                // Counts entries whose code status equals 1; for a list of 6
                                // entries with 2 such entries, repaymentCount becomes 6 and
                                // completedCount becomes 2.
                                if (data.getCodStatus() == 1) {
                                    complete++;
                                }
                            }
                            repaymentCount.set(list.size());
                            // Every entry counts as 30, so 6 entries give a totalDays of 180.
                            totalDays.set(list.size()*30);
                            completedCount.set(complete);
                            // Clearing before addAll replaces the previous refresh's rows instead
                            // of appending to them; a successful model with a null list leaves all
                            // four values untouched.
                            repaymentList.clear();
                            repaymentList.addAll(list);
                        }
                    }
                    // Runs after every response, including an unsuccessful model, so the refresh
                    // indicator stops either way.
                    loading4.set(false);
                    return false;
                }

                @Override
                public boolean onError(Throwable error) {
                    loading4.set(false);
                    return false;
                }
            }
            );
        }
    }

    /**
     * Does nothing when there is no record or its invest number is null or empty; otherwise the
     * number is substituted into the agreement URL template.
     */
    public void showContract() {
        if (record.get() != null) {
            String investNo = record.get().getInvestNo();
            if (!TextUtils.isEmpty(investNo)) {
                UiHelper.openWebView(String.format(Constants.ApiUrls.LOAN_AGREEMENT2_URL, investNo), null,null);
            }
        }
    }
}
