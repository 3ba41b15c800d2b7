/*
 * View contract extending MvvmView with one action: open the detail for a single loan record taken
 * from the loan detail record list model.
 */
package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.mvvm.MvvmView;

public interface InvestLoanDetailNavigator extends MvvmView {

    public void openLoanDetail(InvestLoanDetailRecordListModel.InvestLoanDetail loanDetail);

}
