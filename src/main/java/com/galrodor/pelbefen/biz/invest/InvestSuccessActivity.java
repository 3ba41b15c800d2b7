/*
 * Shows the investment success page, whose one wired button opens the investment list and closes
 * this page.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseActivity;
import com.galrodor.pelbefen.R;

/**
 * 投资成功
 */
public class InvestSuccessActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adjustStatusBar(true);
	}

	@Nullable
	@Override
	protected View createContentView() {
		// Inflated without a parent, so the returned view is the layout root. Only
		// tv_look_my_invest gets this activity as its click listener, so onClick does not need to
		// check v.
		View rootView = LayoutInflater.from(this).inflate(R.layout.activity_invest_success, null);
		rootView.findViewById(R.id.tv_look_my_invest).setOnClickListener(this);
		return rootView;
	}
	  
	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, InvestRecordListActivity.class));
		// Finishing takes the success page off the back stack, so pressing back from the list does
		// not return here.
		finish();
	}

}
