/*
 * Hosts the investment record list by pairing InvestRecordFragment with a new
 * InvestRecordViewModel. Acting as the navigator, it opens the detail screen for a tapped invest.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

public class InvestRecordActivity extends BaseMVVMActivity implements InvestRecordNavigator {

    @NonNull
    @Override
    protected IViewModel createViewModel() {
        return findOrCreateViewModel();
    }

    @NonNull
    @Override
    protected BaseFragment createFragment() {
        return findOrCreateFragment();
    }

    @NonNull
    protected InvestRecordFragment findOrCreateFragment() {
        return InvestRecordFragment.newInstance();
    }

    @NonNull
    protected InvestRecordViewModel findOrCreateViewModel() {
        return new InvestRecordViewModel();
    }

    @Override
    public void openInvest(InvestRecordModel.Invest invest) {
        Intent intent = new Intent(this, InvestRecordDetailActivity.class);
        // InvestRecordDetailActivity reads an InvestRecordListModel.InvestRecord under this key,
        // so the invest is carried over into one.
        InvestRecordListModel.InvestRecord record = new InvestRecordListModel.InvestRecord();
        // Fields map across differently named properties: itemNo to projectNo, investTime to
        // itemDate, stageDays to projectTerm and totalProfit to profitAmount.
        record.setInvestNo(invest.getInvestNo());
        record.setProjectNo(invest.getItemNo());
        record.setProjectName(invest.getItemName());
        record.setProjectStatus(invest.getItemStatus());
        record.setInvestAmount(invest.getInvestAmount());
        record.setItemDate(invest.getInvestTime());
        record.setProjectTerm(invest.getStageDays());
        record.setRepaymentWayText(invest.getRepaymentWayTxt());
        record.setProfitAmount(invest.getTotalProfit());
        intent.putExtra("com.galrodor.pelbefen.invest", record);
        startActivity(intent);
    }
}
