/*
 * Shows the user's account summary. onResume asks AccountApi for account info each time the screen
 * comes to the front, and accountListener parses the reply into UserAccountInfo, sizes the
 * total-asset text by its integer digits and animates four RiseNumberTextViews over one second.
 * Clicks open the detail, records, payback plan, bank card, recharge and withdraw screens, passing
 * the last loaded accountInfo or available amount where needed. Both stay null until the first
 * successful reply.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrodor.app.AccountApi;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.UserAccountInfo;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.widget.RiseNumberTextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity {

	private RelativeLayout waitRaisingLayout, expectLayout, countDetailLayout,
			paybackPlanLayout, myCardLayout;
	private TextView backArrow, rechargeButton, withdrawButton,
			totalIncomeView;
	private RiseNumberTextView profitView, availableView, recoveredView,
			expectView;
	/**
	 * Available amount with two decimals (1234.5 becomes "1234.50"), passed to the withdraw
	 * screen.
	 */
	private String residueMoney;

	private UserAccountInfo accountInfo;
	private ResponseListener<JSONObject> accountListener = new ResponseListener<JSONObject>() {
		@Override
		public void onError(VolleyError error) {
			// On a network error the screen only logs and shows a toast; the numbers keep their
			// previous values.
			LogUtil.d("MyCountActivity", "error = " + error);
			Toast.makeText(MyAccountActivity.this, "获取账户信息失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(JSONObject response) {
			LogUtil.d("MyCountActivity","reponse = " + response.toString());
			// A null result, from a code other than "1", missing data or a parse error, leaves
			// every view unchanged.
			accountInfo = parseAccountInfo(response);
			NumberFormat format = new DecimalFormat("0.00");
			if (null != accountInfo) {
				format.format(accountInfo.getAsset());
				// The text size depends on how many integer digits the total asset has; see
				// getTextSizeFor.
				int index = getTextSizeFor(accountInfo.getAsset());
				residueMoney = format.format(accountInfo
						.getAvailableAmount());
				format.format(accountInfo.getCapitalAmount());
				format.format(accountInfo.getInDueinAmount());
				profitView.setTextSize(index);
				profitView.withNumber(accountInfo.getAsset());
				availableView.withNumber(accountInfo
						.getAvailableAmount());
				recoveredView.withNumber(accountInfo
						.getCapitalAmount());
				expectView.withNumber(accountInfo
						.getInDueinAmount());
				// All four counters start together and run for 1000 ms.
				startNumberAnimation(1000L);
			}
		}
	};

	/**
	 * The pattern has no grouping, so the index of the decimal point equals the number of integer
	 * digits.
	 */
	DecimalFormat numberFormat = new DecimalFormat("##0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	protected void initViews() {
		setContentView(R.layout.activity_myaccount);
		waitRaisingLayout = (RelativeLayout) findViewById(R.id.activity_myaccount_wait_raising_rl);
		expectLayout = (RelativeLayout) findViewById(R.id.activity_myaccount_expect_rl);
		countDetailLayout = (RelativeLayout) findViewById(R.id.activity_myaccount_countdetail_rl);
		paybackPlanLayout = (RelativeLayout) findViewById(R.id.activity_myaccount_payback_plan_rl);
		totalIncomeView = (TextView) findViewById(R.id.activity_mycount_headlayout_total_income);
		myCardLayout = (RelativeLayout) findViewById(R.id.activity_myaccount_mycard_rl);
		backArrow = (TextView) findViewById(R.id.activity_mycount_headlayout_leftarrow);

		profitView = (RiseNumberTextView) findViewById(R.id.activity_mycount_profit);
		availableView = (RiseNumberTextView) findViewById(R.id.activity_mycount_available_num);
		recoveredView = (RiseNumberTextView) findViewById(R.id.activity_mycount_recovered_num);
		expectView = (RiseNumberTextView) findViewById(R.id.activity_mycount_expect_num);

		rechargeButton = (TextView) findViewById(R.id.activity_mycount_recharge);
		withdrawButton = (TextView) findViewById(R.id.activity_mycount_withdraw);

		waitRaisingLayout.setOnClickListener(this);
		expectLayout.setOnClickListener(this);
		countDetailLayout.setOnClickListener(this);
		paybackPlanLayout.setOnClickListener(this);
		myCardLayout.setOnClickListener(this);
		backArrow.setOnClickListener(this);
		totalIncomeView.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
	}

	private void fetchAccount() {
		LogUtil.d("MyCountActivity","去网络获取数据！");
		AccountApi.getAccountInfo(accountListener);
	}

	private void startNumberAnimation(long duration) {
		profitView.setDuration(duration);

		availableView.setDuration(duration);
		recoveredView.setDuration(duration);
		expectView.setDuration(duration);

		profitView.start();
		availableView.start();
		recoveredView.start();
		expectView.start();
	}

	protected UserAccountInfo parseAccountInfo(JSONObject json) {
		new UserAccountInfo();
		// json.opt returns the raw value, so only the string "1" matches; a numeric code 1 falls
		// through and null is returned.
		if ("1".equals(json.opt("code"))) {
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				try {
					// Serialises data back to text and parses it with JsonUtil; on a parse failure
					// the stack trace is printed and null is returned.
					return JsonUtil.fromJson(
							data.toString(), UserAccountInfo.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			String msg = json.optString("msg");
		}
		return null;
	}

	/**
	 * 整数部分位数越多，字号越小
	 */
	private int getTextSizeFor(double asset) {
		// Example: 12345.6 formats as "12345.60" with the point at index 5, so the size stays 60;
		// 123456 gives index 6 and size 50; 7 or more digits give 40.
		int textSize = 60;
		int index = numberFormat.format(asset).indexOf(".");
		if (index > 5) {
			if (index == 6) {
				textSize = 50;
			} else if (index >= 7) {
				textSize = 40;
			}
		}
		return textSize;
	}

	@Override
	protected void initCloseButton() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_myaccount_countdetail_rl:
			// 账户明细
			Intent intent0 = new Intent(this, AccountDetail.class);
			startActivity(intent0);
			break;
		case R.id.activity_myaccount_wait_raising_rl:
		case R.id.activity_myaccount_expect_rl:
			// 待收收益
			Intent intent1 = new Intent(this, OnInvestmentingRecord.class);
			// accountInfo may still be null if no reply has arrived yet.
			intent1.putExtra("user_accountInfo", accountInfo);
			startActivity(intent1);
			break;
		case R.id.activity_myaccount_payback_plan_rl:
			// 回款计划
			Intent intent2 = new Intent(this, FundRaisingRecordActivity.class);
			intent2.putExtra("productStatus", "1");
			startActivity(intent2);
			break;
		case R.id.activity_myaccount_mycard_rl:
			// 我的银行卡
			Intent intent3 = new Intent(this, MyBankCards.class);
			startActivity(intent3);
			break;
		case R.id.activity_mycount_headlayout_leftarrow:
			finish();
			break;
		case R.id.activity_mycount_recharge:
			Intent intent4 = new Intent(this, AccountRechargeActivity.class);
			startActivity(intent4);
			break;
		case R.id.activity_mycount_withdraw:
			Intent intent5 = new Intent(this, AccountWithdrawActivity.class);
			intent5.putExtra("intent_residue_money", residueMoney);
			startActivity(intent5);
			break;
		case R.id.activity_mycount_headlayout_total_income:
			LogUtil.d("MyCountActivity","点击收益按钮!");
			Intent intent6 = new Intent(this, AccountDetail.class);
			Bundle bundle = new Bundle();
			// Opens the account detail with a preset filter bundle under FromMyCountActivity: date
			// "All" and type "5".
			bundle.putString("curDateStr", "All");
			bundle.putString("curType", "5");
			intent6.putExtra("FromMyCountActivity", bundle);
			startActivity(intent6);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on each resume refreshes the numbers after a screen opened from here returns.
		fetchAccount();
	}
}
