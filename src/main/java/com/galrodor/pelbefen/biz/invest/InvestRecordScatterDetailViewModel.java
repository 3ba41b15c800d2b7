/*
 * Backs the detail screen of one loan detail within an investment. Each pull-to-refresh raises
 * loading5 and requests the repayment schedule for the detail's invest number under the current
 * account. The callback fills repaymentCount, completedCount and repaymentList, and lowers
 * loading5 on every outcome. Two methods open agreement pages in a web view, one built from the
 * project number and one from the invest number.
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
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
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

/**
 * 项目详情
 */
public class InvestRecordScatterDetailViewModel extends BaseViewModel implements OnRefreshListener {
    public final ObservableField<InvestLoanDetailRecordListModel.InvestLoanDetail> detail = new ObservableField<>();
    /**
     * Raised by initialize and by each onRefresh; only the request callbacks lower it.
     */
    public final ObservableField<Boolean> loading5 = new ObservableField<>();
    public final ObservableField<Integer> repaymentCount = new ObservableField<>();
    public final ObservableField<Integer> completedCount = new ObservableField<>();
    public final ObservableList<RepaymentListModel.Data> repaymentList = new ObservableArrayList<>();

    public InvestRecordScatterDetailViewModel(@NonNull InvestLoanDetailRecordListModel.InvestLoanDetail record) {
        this.detail.set(record);
    }

    @Override
    public void initialize() {
        loading5.set(true);
    }

    @Override
    public void attachView(MvvmView mvvmView) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loading5.set(true);
        loadRepayments();
    }

    private void loadRepayments() {
        // No request is sent without a detail, since the invest number comes from it.
        if (detail != null && detail.get() != null) {
            ApiProxy.create(ApiService.class).getRepaymentDetails(UserSession.getAcctNo(),detail.get().getInvestNo()).enqueue(RepaymentListModel.class, new ResponseCallback<RepaymentListModel>() {
                @Override
                public boolean onResponse(String url, ApiResponse<RepaymentListModel> response) {
                    RepaymentListModel model = response.getModel();
                    if (model != null && model.success()) {
                        List<RepaymentListModel.Data> list = model.getDataList();
                        if (list != null) {
                            int complete = 0;
                            for (RepaymentListModel.Data data : list) {
                                // Counts entries with code status 1: a schedule of 12 entries with
                                // 5 such entries sets repaymentCount to 12 and completedCount to
                                // 5.
                                if (data.getCodStatus() == 1) {
                                    complete++;
                                }
                            }
                            repaymentCount.set(list.size());
                            completedCount.set(complete);
                            // Clearing first makes a refresh replace the earlier rows; a null list
                            // from a successful response leaves the counts and rows as they were.
                            repaymentList.clear();
                            repaymentList.addAll(list);
                        }
                    }
                    // Reached after any response, successful or not.
                    loading5.set(false);
                    return false;
                }

                @Override
                public boolean onError(Throwable error) {
                    loading5.set(false);
                    return false;
                }
            }
                    );
        }
    }

    /**
     * Fills the project number into its URL template; does nothing when the detail is missing or
     * the number is null or empty.
     */
    public void showProjectContract() {
        if (detail.get() != null) {
        	String projectNo = detail.get().getProjectNo();
            if (!TextUtils.isEmpty(projectNo)) {
            	UiHelper.openWebView(String.format(Constants.ApiUrls.INVEST_MON_ITEM_URL, projectNo), null, null);
            }
        }
    }

    /**
     * Same checks as showProjectContract, but uses the invest number and the loan agreement
     * template.
     */
    public void showInvestContract() {
        if (detail.get() != null) {
        	String investNo = detail.get().getInvestNo();
            if (!TextUtils.isEmpty(investNo)) {
            	UiHelper.openWebView(String.format(Constants.ApiUrls.LOAN_AGREEMENT_URL, investNo), null, null);
            }
        }
    }
}
