/*
 * Base for screens that show a loading or error layout and a content page inside a two-child
 * ViewSwitcher. onCreate sets the subclass layout, wires retry, reads the intent extras and then
 * picks a path: without an investment type it switches to the content page and calls setupContent;
 * with one it builds the header and calls loadData, which subclasses override.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ViewSwitcher;

import com.galrodor.widget.EmptyLayout;

public abstract class BaseCommonWebViewActivity extends BaseActivity {
    protected boolean showWebTitle;
    protected String formTitle;
    protected String parameters;
    protected ViewSwitcher viewSwitcher;
    protected Intent intent;
    protected EmptyLayout emptyLayout;
    /**
     * 投资或者债权转让等操作
     */
    protected String investmentType;
    /**
     * Read from the "method_type" extra; not used by this class itself.
     */
    protected String methodType;

    /**
     * Layout must contain the switcher vs_view_switcher and the EmptyLayout
     * empty_layout_4_loading, both looked up right after it is set.
     */
    protected abstract int getLayoutResId();

    protected abstract void setupContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        viewSwitcher = (ViewSwitcher) findViewById(R.id.vs_view_switcher);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout_4_loading);
        emptyLayout.setErrorType(2);
        emptyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        intent = getIntent();
        if (null != intent) {
            investmentType = intent.getStringExtra("is_investment_or_daydaymoney");
            showWebTitle = intent.getBooleanExtra("web_title", false);
            parameters = getIntent().getStringExtra("parameters");
            formTitle = getIntent().getStringExtra("form_title");
            methodType = getIntent().getStringExtra("method_type");
            // An empty or missing investment type skips loading and shows the content page at
            // once.
            if (TextUtils.isEmpty(investmentType)) {
                showPage((byte) 1);
                setupContent();
            } else {
                initHead();
                loadData();
            }
        }
    }

    protected void loadData() {
    }

    /**
     * Resets the empty layout to type 2, as onCreate does, then loads again.
     */
    protected void onRetry() {
        emptyLayout.setErrorType(2);
        loadData();
    }

    /**
     * show html view
     */
    public boolean showPage(byte view) {
        // A ViewSwitcher holds at most two children, so showNext reaches the other one; example:
        // child 0 showing and showPage(1) switches and returns true, while with child 1 already
        // showing it returns false.
        if (null != viewSwitcher && view != viewSwitcher.getDisplayedChild()) {
            viewSwitcher.showNext();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void initTitleBar() {
    }

}
