/*
 * Hosts a project detail screen: the item number from the intent extra seeds PHBDetailViewModel,
 * which is paired with a fresh PHBDetailFragment. As the InvestStatusView, the activity turns each
 * callback into navigation. showTitle and showSubtitle start screens with the given number as an
 * extra, and showHint opens a web page built from the project number. hideLoading starts the
 * investment success screen.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.ui.UiHelper;

/**
 * 项目详情
 */
public class PHBDetailActivity extends BaseMVVMActivity implements InvestStatusView {


    @Override
    @NonNull
    protected IViewModel createViewModel() {
        return findOrCreateViewModel();
    }

    @Override
    @NonNull
    protected BaseFragment createFragment() {
        return findOrCreateFragment();
    }

    @NonNull
    protected PHBDetailFragment findOrCreateFragment() {
        PHBDetailFragment fragment = PHBDetailFragment.newInstance();
        return fragment;
    }

    @NonNull
    protected PHBDetailViewModel findOrCreateViewModel() {
        // A missing extra gives null, which is passed straight to the view model.
        String itemNo = getIntent().getStringExtra("com.galrodor.pelbefen.item_no");
        return new PHBDetailViewModel(itemNo);
    }

    @Override
    public void showTitle(String projectNo) {
        Intent it = new Intent(PHBDetailActivity.this, BorrowingRequirementInfoActivity.class);
        it.putExtra("com.galrodor.pelbefen.project_no", projectNo);
        startActivity(it);
    }

    @Override
    public void showSubtitle(String itemNo) {
        Intent it = new Intent(PHBDetailActivity.this, BorrowerListActivity.class);
        // The item number travels under the invest batch number key.
        it.putExtra("com.galrodor.pelbefen.invest_batch_no", itemNo);
        startActivity(it);
    }

    @Override
    public void showHint(String projectNo) {
    	// The project number fills the placeholder in the URL template.
    	UiHelper.openWebView(String.format(Constants.ApiUrls.INVEST_MON_INSTR_URL, projectNo), null,null);
    }

    @Override
    public void hideLoading() {
        startActivity(new Intent(PHBDetailActivity.this,InvestSuccessActivity.class));
    }
}
