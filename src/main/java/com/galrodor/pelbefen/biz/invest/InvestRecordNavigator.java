/*
 * View contract with a single action: open the screen for one invest entry of the invest record
 * model.
 */
package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;
import com.galrodor.pelbefen.mvvm.MvvmView;

public interface InvestRecordNavigator extends MvvmView {

    public void openInvest(InvestRecordModel.Invest invest);

}
