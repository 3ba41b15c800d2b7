/*
 * Shows the user's investment totals and hosts an InvestingListFragment for the current
 * investments. The account info comes from the user_accountInfo intent extra when present.
 * Otherwise loadAccountInfo requests it, and accountCallback parses the reply and fills the three
 * totals through showAccountInfo. The list fragment is added in either case, and the All button
 * opens InvestmentRecordActivity with productStatus set to Invest.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.fragment.InvestingListFragment;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.UserAccountInfo;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONObject;

public class OnInvestmentingRecord extends FragmentActivity implements
		View.OnClickListener {
	private View backButton;//返回按钮

	private TextView moreButton;//全部按钮

	private TextView titleView;//正在投资

	private Context appContext;//上下文对象
	
	private TextView capitalAmountView;//投资总额
	
	private TextView dueinView;//待收收益
	
	private TextView inDueinView;
	
	private UserAccountInfo accountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is kept for the toast that accountCallback shows.
		appContext=getApplicationContext();
		initViews();
		initData();
	}


	private void initViews() {
		setContentView(R.layout.activity_on_investmenting_record);
		View headView = findViewById(R.id.activity_investing_record_head);

		backButton = headView.findViewById(R.id.common_head_tv_left);
		backButton.setOnClickListener(this);

		titleView = (TextView) headView.findViewById(R.id.common_tv_title_in_head_layout);
		titleView.setText(R.string.on_investing_record);
		// The title has a click listener, but onClick has no case for its id, so a tap only writes
		// the debug log.
		titleView.setOnClickListener(this);

		moreButton = (TextView) headView.findViewById(R.id.common_tv_more_functions);
		moreButton.setText(R.string.all);
		moreButton.setBackgroundResource(0);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(this);//全部被点击
		
		capitalAmountView=(TextView) findViewById(R.id.activity_investing_record_investmoney);
		dueinView=(TextView) findViewById(R.id.activity_investing_record_profit_wait);
		inDueinView=(TextView) findViewById(R.id.activity_investing_record_total_expect_money);

	}

	private void initData() {
		accountInfo=(UserAccountInfo) getIntent().getSerializableExtra("user_accountInfo");
		if (accountInfo!=null) {
			showAccountInfo();
		}else {
			loadAccountInfo();
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes any fragment already in the container before adding a fresh list
		// fragment.
		transaction.replace(R.id.activity_investing_fragment, new InvestingListFragment());
		transaction.commit();
	}
	
	/**
	 * 网络获取账户信息
	 */
	public void loadAccountInfo() {
		LogUtil.debug("OnInvestmentingRecord", "去网络获取数据！");
		ImageUrlBuilder.getUserAccountInfo(accountCallback);		
	}

	/**
	 * When the fetch fails a short message is shown and the totals stay unfilled.
	 */
	private ResponseListener<JSONObject> accountCallback = new ResponseListener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			LogUtil.debug("OnInvestmentingRecord", "reponse = "+response.toString());
			// A null result from parseAccountInfo leaves the totals as they were, with no message.
			accountInfo = parseAccountInfo(response);
			if(accountInfo!=null){
				showAccountInfo();
			}
			
		}

		@Override
		public void onErrorResponse(VolleyError error) {	
			LogUtil.debug("OnInvestmentingRecord", "error = "+error);
			Toast.makeText(appContext, "获取账户信息失败", Toast.LENGTH_SHORT).show();
		}
	};
	
	protected UserAccountInfo parseAccountInfo(JSONObject json) {
		UserAccountInfo userAcountInfo =new UserAccountInfo();
		// opt returns the raw value, so only the string "1" matches. A numeric 1, a missing code
		// or any other value leads to a null return.
		if("1".equals(json.opt("code"))){
			JSONObject infoJson=json.optJSONObject("data");
			if(infoJson!=null){
				try {
					// The bean is returned only when data is a JSON object that parses without
					// error; a missing data object or an IOException falls through to null.
					userAcountInfo=JsonUtil.fromJson(infoJson.toString(), UserAccountInfo.class);
					return userAcountInfo;
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		
		}else{
			String errmsg = json.optString("msg");
			
		}
		return null;
	}

	public void showAccountInfo() {
		// Each total is shown with exactly two decimals, so 1234.5 becomes 1234.50. accountInfo
		// must be non-null before this is called.
		NumberFormat formatter = new DecimalFormat("0.00");  
		String capitalAmount = formatter.format(accountInfo.getCapitalAmount());
		String dueinAmount = formatter.format(accountInfo.getDueinAmount());
		String inDueinAmount = formatter.format(accountInfo.getInDueinAmount());
		capitalAmountView.setText(capitalAmount);
		dueinView.setText(dueinAmount);
		inDueinView.setText(inDueinAmount);
	}

	@Override
	public void onClick(View v) {
		LogUtil.debug("OnInvestmentingRecord", "触发点击事件!");
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.common_tv_more_functions:
			Intent intent=new Intent(this,InvestmentRecordActivity.class);
			intent.putExtra("productStatus", "Invest");
			startActivity(intent);
			break;
		default:
			break;
		}
	}	
}
