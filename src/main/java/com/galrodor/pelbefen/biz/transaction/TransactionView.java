/*
 * Callback the view model uses to open the detail screen for a chosen transaction.
 */
package com.galrodor.pelbefen.biz.transaction;

import com.galrodor.pelbefen.biz.account.model.TransListModel;
import com.galrodor.pelbefen.mvvm.MvvmView;

public interface TransactionView extends MvvmView {
  void openDetail(TransListModel.Trans trans);
}
