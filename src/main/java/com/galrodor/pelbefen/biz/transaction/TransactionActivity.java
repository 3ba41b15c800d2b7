/*
 * Hosts the transaction list screen. The base MVVM activity gets a new TransactionViewModel and
 * TransactionFragment, and as the view interface this activity opens the detail screen for a
 * tapped transaction. A back press first tries to close the fragment's sliding filter layer, and
 * leaves the screen only when that layer was not open.
 */
package com.galrodor.pelbefen.biz.transaction;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.biz.account.model.TransListModel;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;

import java.util.List;

public class TransactionActivity extends BaseMVVMActivity implements TransactionView{
  @NonNull @Override protected IViewModel createViewModel() {
    return findOrCreateViewModel();
  }

  @NonNull @Override protected BaseFragment createFragment() {
    return findOrCreateFragment();
  }

  /**
   * Always returns a new instance; no existing fragment is looked up.
   */
  @NonNull
  protected TransactionFragment findOrCreateFragment() {
    return TransactionFragment.newInstance();
  }

  @NonNull
  protected TransactionViewModel findOrCreateViewModel() {
    return new TransactionViewModel();
  }

  @Override
  public void openDetail(TransListModel.Trans trans) {
    Intent intent = new Intent(this, TransactionDetailActivity.class);
    // TransactionDetailActivity reads this back with getParcelableExtra under the same key string,
    // so the two must change together.
    intent.putExtra("com.galrodor.pelbefen.trans", trans);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // 关闭SlidingLayer
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    // Only the first TransactionFragment found is asked. If its layer was open, closing it uses up
    // the back press; otherwise the loop stops and normal back handling runs.
    if (fragments != null && !fragments.isEmpty()) {
      for (Fragment fragment : fragments) {
        if (fragment instanceof TransactionFragment) {
          if (((TransactionFragment) fragment).closeSlidingLayer()) {
            return;
          }
          break;
        }
      }
    }

    super.onBackPressed();
  }
}
