/*
 * Hosts the auto-invest settings screen. The base activity builds a new AutoInvestViewModel and
 * AutoInvestFragment through the two create hooks. The view callback dismiss() opens the auto-bid
 * rule page in a web view and closes nothing.
 */
package com.galrodor.pelbefen.biz.invest;

import android.support.annotation.NonNull;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.ui.UiHelper;

public class AutoInvestActivity extends BaseMVVMActivity implements PHBDetailView{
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
    protected AutoInvestFragment findOrCreateFragment(){
        return AutoInvestFragment.newInstance();
    }

    @NonNull
    protected AutoInvestViewModel findOrCreateViewModel(){
        return new AutoInvestViewModel();
    }

    /**
     * The view interface calls this dismiss, but here it only opens the rule page and the activity
     * stays open.
     */
    @Override
    public void dismiss() {
        // 查看自动投标页内容
        UiHelper.openWebView(Constants.ApiUrls.AUTO_BID_RULE_URL, null, null);
    }
}
