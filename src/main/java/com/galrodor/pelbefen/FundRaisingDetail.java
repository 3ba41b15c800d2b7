/*
 * Shows one crowdfunding record. onCreate binds the views, then asks ApiRequests.getProjectRecord
 * for the record by product code, and handleResult parses the reply into an
 * InvestmentOrFundRaisingRecord and hands it to fillData. fillData writes the summary fields and
 * uses the product status to pick which fragment, if any, goes into the bottom container:
 * InvestFragment for status 0, PayFragment for 1 and 2. The record and its product id are kept for
 * the click handlers, which open the project detail, personal settings or material upload screens.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.app.ApiRequests;
import com.galrodor.fragment.BaseProjectFragment;
import com.galrodor.fragment.InvestFragment;
import com.galrodor.fragment.PayFragment;
import com.galrodor.databeans.BusinessProject;
import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.StringUtil;

import java.io.IOException;

/**
 * 众筹认购详情页
 */
public class FundRaisingDetail extends BaseFragmentActivity {
	private FrameLayout fragmentContainer;
	private TextView orderText;
	private TextView createdDateText;
	private TextView typeDescText;
	private TextView stateText;
	private TextView leftMoneyText;
	/** 融资周期或还款截至日期 */
	private TextView periodText;
	private TextView ratioText;
	private TextView dateTypeText;
	private ImageView typeIcon;
	private InvestmentOrFundRaisingRecord record;
	private BusinessProject project;
	PayFragment payFragment;
	InvestFragment investFragment;
	private int projectId;
	private String projectCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fundraising_detail);
		initViews();
		// Views are bound before any request, since handleResult writes into them.
		setupConfig();
		
		// The "cur_project" extra may hold either a product code string or a BusinessProject. A
		// non-String value gives null here, and the else branch then reads the same key as a
		// BusinessProject.
		projectCode = getIntent().getStringExtra("cur_project");

		if (projectCode != null) {
			// 获取项目信息
			initCallback();
			showProgress("正在加载,请稍候...");
			ApiRequests.getProjectRecord(projectCode, jsonCallback);
		} else {
			//否则使用从外部传进来的项目信息
			project = (BusinessProject) getIntent().getSerializableExtra("cur_project");
			// With neither form present, no request is made and the fields stay unfilled.
			if (project != null) {
				projectCode = project.getProductCode();
				initCallback();
				showProgress("正在加载,请稍候...");
				ApiRequests.getProjectRecord(projectCode, jsonCallback);
			}

		}
	}

	@Override
	protected void initViews() {
		findViewById(R.id.common_head_tv_left).setOnClickListener(this);
		((TextView) findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.fundraise_details);
	}

	@Override
	protected void setupConfig() {
		orderText = (TextView) findViewById(R.id.tv_project_trade_order);
		createdDateText = (TextView) findViewById(R.id.tv_project_created_date);
		typeDescText = (TextView) findViewById(R.id.tv_project_type_desc);
		stateText = (TextView) findViewById(R.id.tv_cur_project_state);
		leftMoneyText = (TextView) findViewById(R.id.tv_project_left_money);
		periodText = (TextView) findViewById(R.id.tv_project_period);
		ratioText = (TextView) findViewById(R.id.tv_project_ratio);
		dateTypeText = (TextView) findViewById(R.id.activity_fundingraising_detail_date_type);
		typeIcon = (ImageView) findViewById(R.id.iv_project_type_icon);
		fragmentContainer = (FrameLayout) findViewById(R.id.activity_fundRaising_detail_fl);
		findViewById(R.id.activity_fundraising_detail_status_rl).setOnClickListener(this);
		findViewById(R.id.tv_btn_to_complete_personal_info).setOnClickListener(this);
		findViewById(R.id.tv_btn_to_upload_project_material).setOnClickListener(this);
	}

	private void fillData() {
		// Dates use two patterns: the creation time as yyyy-MM-dd and, for statuses 1 and 2, the
		// principal date as yy/MM/dd in the period slot.
		orderText.setText(getString(R.string.invest_product_code, record.getProductCode()));
		createdDateText.setText(StringUtil.formatDate(record.getCreateTime(), "yyyy-MM-dd"));
		typeDescText.setText(record.getAmountUse());
		record.getProductStatus();

		String stateDesc = getString(record.getRecordStateDescResID());
		stateText.setText(stateDesc);
		leftMoneyText.setText(StringUtil.formatMoney("" + record.getTotalAmount(), false, false));
		String period = "" + record.getBorrowDay();
		String endDate = StringUtil.formatDate(record.getPrincipalDatetime(), "yy/MM/dd");
		ratioText.setText(record.getProRate() + "");
		typeIcon.setImageResource(record.getMoneyUseTypeResID());

		BaseProjectFragment displayFragment = null;

		// Statuses -2 and 3 show the container without a fragment, and 5 hides it while keeping
		// its space. Any other unlisted status leaves the container and the period text untouched.
		switch (record.getProductStatus()) {
		case -2:
		case 3:
			periodText.setText(period);
			fragmentContainer.setVisibility(View.VISIBLE);// 让fragment占位！
			break;
		case 0:
			periodText.setText(period);
			fragmentContainer.setVisibility(View.VISIBLE);
			if (investFragment == null) {
				// Each fragment is created once and reused if handleResult runs again.
				investFragment = new InvestFragment(this, record.getProductCode());
			}
			displayFragment = investFragment;
			break;
		case 1:
		case 2:
			// For statuses 1 and 2 the label changes to payback_limit, and the period slot shows
			// the end date instead of the day count.
			dateTypeText.setText(R.string.payback_limit);
			periodText.setText(endDate);
			fragmentContainer.setVisibility(View.VISIBLE);
			if (payFragment == null) {
				payFragment = new PayFragment(this, record.getProductCode());
			}
			displayFragment = payFragment;
			break;
		case 5:
			periodText.setText(period);
			fragmentContainer.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		if (displayFragment != null) {
			// Views left in the container are cleared before the chosen fragment is put in its
			// place.
			fragmentContainer.removeAllViews();
			getSupportFragmentManager().beginTransaction().replace(R.id.activity_fundRaising_detail_fl, displayFragment)
					.commit();
		}

	}

	@Override
	protected void handleResult(int resultCode, ServerResult data) {
		if (data.isOk) {
			try {
				// A parse failure leaves record as it was, so fillData runs only once some record
				// has been parsed; progress is dismissed either way.
				record = JsonUtil.fromJson(data.data, InvestmentOrFundRaisingRecord.class);
				projectId = record.getProductId();
			} catch (IOException e) {
			}
			progressHelper.dismiss();
			if (record != null) {
				fillData();
			}
		} else {
			// Failed results go to the base class.
			super.handleResult(resultCode, data);
		}

	}
	
	@Override
	protected void handleError(int errorCode, String msg) {
		// Errors only close the progress dialog; nothing else is shown here.
		progressHelper.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.activity_fundraising_detail_status_rl:
			//跳转好项目详细界面。
			if (record == null) {
				break;
			}
			Intent intent = new Intent(this, BusinessProjectDetailsUI.class);
			// Statuses 5 and 3 pass the id under cur_in_checking_project_id and all others under
			// cur_project_id, so the detail screen gets it under a different key depending on
			// status.
			if (record.getProductStatus() == 5||record.getProductStatus() == 3) {
				intent.putExtra("cur_in_checking_project_id", projectId);
			} else {
				intent.putExtra("cur_project_id", projectId);
			}
			startActivity(intent);
			break;
		case R.id.tv_btn_to_complete_personal_info:
			ActivityUtil.start(this, new Intent(this, PersonalSettingActivity.class));
			progressHelper.setShowing(false);
			break;
		case R.id.tv_btn_to_upload_project_material:
			Intent toUploadIntent = new Intent(this, UpLoadInfoPicActivity.class);
			// The upload screen gets the numeric product id under the "cur_project" key, which
			// here holds an int rather than a code or a project object.
			toUploadIntent.putExtra("cur_project", projectId);
			ActivityUtil.start(this, toUploadIntent);
			progressHelper.setShowing(false);
			break;

		default:
			break;
		}
	}
}
