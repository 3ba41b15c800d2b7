/*
 * Shows one transaction by reading the Trans that the list screen put in the launching intent and
 * binding it into an inflated detail layout, which becomes the content view.
 */
package com.galrodor.pelbefen.biz.transaction;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseActivity;
import com.galrodor.pelbefen.binding.TransactionDetailBinding;
import com.galrodor.pelbefen.biz.account.model.TransListModel;

public class TransactionDetailActivity extends BaseActivity {
  @Nullable @Override protected View createContentView() {
    // Yields null when the intent lacks the extra, and the binding is then given null.
    TransListModel.Trans trans = getIntent().getParcelableExtra("com.galrodor.pelbefen.trans");
    TransactionDetailBinding binding =
        TransactionDetailBinding.inflate(LayoutInflater.from(this));
    binding.setTrans(trans);
    return binding.getRoot();
  }
}
