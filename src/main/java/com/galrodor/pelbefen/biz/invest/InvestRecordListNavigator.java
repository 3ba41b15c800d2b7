/*
 * View contract for the invest record list: open a record's info screen, open its detail screen,
 * or close the current screen. Each open action receives the chosen InvestRecord.
 */
package com.galrodor.pelbefen.biz.invest;

import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.mvvm.MvvmView;

public interface InvestRecordListNavigator extends MvvmView {

    public void openRecordInfo(InvestRecordListModel.InvestRecord item);

    public void openRecordDetail(InvestRecordListModel.InvestRecord item);

    public void finish();

}
