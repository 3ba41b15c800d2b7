/*
 * View contract, implemented by InvestListFragment, for opening the detail of one invest entry
 * chosen from the list.
 */
package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;
import com.galrodor.pelbefen.mvvm.MvvmView;

public interface InvestListNavigator extends MvvmView {

    public void openInvestDetail(InvestListModelV2.Invest invest);

}
