/*
 * Shows the user's bound bank card, or an entry for adding one, and starts card binding through a
 * web form. On create and on restart the panels are set up and refreshData is called.
 * loadBankCards fetches the card list, takes the first card, resolves its bank through
 * BankCardLookup and fills in the name, number and two asset icons. Tapping the add entry sends a
 * bind request; its callback stores the returned action URL and data, opens CommonWebViewActivity
 * with them and closes this screen. One loading dialog is shared by both requests, and every
 * response path dismisses it.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.BankCardsBean;
import com.galrodor.databeans.BankCardsListBean;
import com.galrodor.databeans.BankCardsModel;
import com.galrodor.databeans.EasyPayResponse;
import com.galrodor.databeans.ListEntity;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.util.BankCardLookup;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.dialog.LoadingDialog2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class MyBankCards extends BaseActivity {

	private RelativeLayout headLayout;
	private TextView headLeftText;
	private TextView headTitleText;
	/**
	 * Starts as a plain ResponseListener and is replaced in initBindCallback. The add-entry click
	 * reads this field at tap time, so the replacement must happen before any tap.
	 */
	ResponseListener<JSONObject> responseCallback = new ResponseListener<JSONObject>();	
	private LoadingDialog2 loadingDialog;
	private ImageView bankCardLeftIcon;
	private TextView bankCardName;
	private TextView bankCardNumber;
	private ImageView bankCardRightIcon;
	public String actionUrl;
	public String parameters;
	private String formTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		refreshData();
	}
	/**
	 * Shows the message only when a current user exists and isVerTifiedByYibao returns true. For
	 * any other user, every toast routed through here is silent.
	 */
	public void showUnverifiedToast(String message){
		User user = getApp().getCurrentUser();
		if (user != null && user.isVerTifiedByYibao()) {		
			 ToastUtil.show(message, 17);
		}
	}
	/**
	 * Parses the whole JSON text into a BankCardsListBean. On an IOException a new empty bean is
	 * returned instead, which is why loadBankCards can cast the result back to BankCardsListBean.
	 */
	protected ListEntity<BankCardsBean> parseBankCards(String json) {
		BankCardsListBean listBankCardBean = null;
		try {			
			listBankCardBean = JsonUtil.fromJson(json,
					BankCardsListBean.class);
		} catch (IOException e) {		
			listBankCardBean = new BankCardsListBean();
		}
		return listBankCardBean;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		hideLoading();
		// The add entry stays clickable only while it is visible, the same pairing that
		// setBankCardsVisible keeps.
		if (addBankCardLayout.getVisibility() == View.VISIBLE) {
			addBankCardLayout.setEnabled(true);
		} else {
			addBankCardLayout.setEnabled(false);
		}
		refreshData();
	}

	/**
	 * Shows exactly one of the two panels. True shows the card panel and disables the add entry;
	 * false shows the add entry and enables it.
	 */
	protected void setBankCardsVisible(boolean shown) {
		if (shown) {
			addBankCardLayout.setVisibility(View.GONE);
			bankCardsListLayout.setVisibility(View.VISIBLE);
			addBankCardLayout.setEnabled(false);
		} else {
			addBankCardLayout.setVisibility(View.VISIBLE);
			bankCardsListLayout.setVisibility(View.GONE);
			addBankCardLayout.setEnabled(true);
		}
	}

	private void saveResponse(EasyPayResponse response) {
		// Both fields are written only when the response and its data are non-null; otherwise the
		// previous values, null at first, are kept.
		if (response != null && response.getData() != null) {
			actionUrl = response.getAction_url();
			parameters = response.getData().toString();		
		}
	}

	protected void showLoading() {
		// Created once and reused. The user cannot dismiss it, so each request path has to call
		// hideLoading itself.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(getString(R.string.loading));
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		// Does nothing when no dialog exists yet or it is already hidden, so several paths can
		// call it in a row.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	LinearLayout addBankCardLayout;
	RelativeLayout bankCardsListLayout;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_mybankcard);
		addBankCardLayout = (LinearLayout) this
				.findViewById(R.id.add_bank_card_rl);
		bankCardsListLayout = (RelativeLayout) this
				.findViewById(R.id.bank_cards_list_ll);
		bankCardLeftIcon = (ImageView) this.findViewById(R.id.bank_card_left_icon_iv);
		bankCardName = (TextView) this.findViewById(R.id.bank_card_name_tv);
		bankCardNumber = (TextView) this.findViewById(R.id.bank_card_number_tv);
		bankCardRightIcon = (ImageView) this.findViewById(R.id.bank_card_right_icon_iv);
		headLayout = (RelativeLayout) this
				.findViewById(R.id.activity_mycount_headlayout);
		headLeftText = (TextView) headLayout
				.findViewById(R.id.common_head_tv_left);
		headTitleText = (TextView) headLayout
				.findViewById(R.id.common_tv_title_in_head_layout);
		headTitleText.setText(this.getResources().getString(
				R.string.add_bank_card_title_bar));
		// Reused as the web form's title, so the form shows the same text as this title bar.
		formTitle= this.getResources().getString(R.string.add_bank_card_title_bar);
		headLeftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Stays hidden until the card-list reply decides which panel to show.
		addBankCardLayout.setVisibility(View.GONE);
		loadBankCards();
		initBindCallback();
		addBankCardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showLoading();
				// bindBankCard receives the listener built by initBindCallback, read from the
				// field when the tap happens.
				ImageUrlBuilder.bindBankCard(responseCallback);
				User user = getApp().getCurrentUser();
				// For a user who is not verified, the dialog is dismissed at once and refreshData
				// is called.
				if (user != null && !user.isVerTifiedByYibao()) {
					hideLoading();
					refreshData();									
				}
			}
		});
	}

	/**
	 * Passes the saved action URL, parameters and form title as extras, then finishes this
	 * activity so that going back from the form does not return here.
	 */
	protected void startWebView(){			
		Intent intent = new Intent();
		intent.putExtra("action_url", actionUrl);
		intent.putExtra("parameters", parameters);
		intent.putExtra("form_title", formTitle);
		intent.setClass(this.getApplicationContext(), CommonWebViewActivity.class);
		this.startActivity(intent);	
		finish();
	}
	private void initBindCallback() {

		responseCallback = new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				ServerResult serverResult =JsonUtil.parseServerResult(response);
				// A bind goes ahead only when the server result is ok, carries data, and that data
				// parses into a non-null EasyPayResponse. Every other outcome in this method just
				// dismisses the dialog.
				if (serverResult != null && serverResult.isOk
						&& serverResult.data != null) {					
					EasyPayResponse easyPayResponse = null;
					try {
						easyPayResponse = JsonUtil.fromJson(
								serverResult.data, EasyPayResponse.class);
						if (easyPayResponse != null) {
							saveResponse(easyPayResponse);
							startWebView();							
							hideLoading();
							// Disabled after the form is launched, so no second bind can be
							// started from this screen while it finishes.
							addBankCardLayout.setEnabled(false);
						} else {
							hideLoading();
						}
					} catch (IOException e) {
						e.printStackTrace();
						hideLoading();
					}

				} else {
					hideLoading();
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				showUnverifiedToast(getString(R.string.totoal_error_toast));
				// Re-enabled so the user can retry after a failed bind request.
				addBankCardLayout.setEnabled(true);				
				hideLoading();
			}
		};

	}
	private void loadBankCards(){
		ImageUrlBuilder.getBankCards(new ResponseListener<JSONObject>() {
			@Override
			@SuppressLint("NewApi")
			public void onResponse(JSONObject response) {
				super.onResponse(response);
				ServerResult serverResult = JsonUtil
						.parseServerResult(response);
				// Dismissed before any check, so every reply ends the loading state whether or not
				// it holds cards.
				hideLoading();
				if (serverResult != null && serverResult.isOk
						&& serverResult.data != null) {
					// The literal text of an empty JSON array means no card is bound, so the add
					// entry is shown.
					if ("[]".equalsIgnoreCase(serverResult.data)) {
						showUnverifiedToast(getString(R.string.no_card_bind));
						setBankCardsVisible(false);
					} else {
						// The full response text, not only serverResult.data, is handed to the
						// parser.
						BankCardsListBean bankCardsBeans = (BankCardsListBean) parseBankCards(response
								.toString());
						List<BankCardsBean> allBankCards = bankCardsBeans
								.getAllBankCards();
						String bankCardNo="";
						String bankBrabcosCode="";
						// Only the first card is used. Its bank name, held in bankBrabcosCode, is
						// the key passed to BankCardLookup.
						if(allBankCards!=null&&!allBankCards.isEmpty()&&allBankCards.get(0)!=null){
							 bankBrabcosCode = allBankCards.get(0).getBankName();
							 bankCardNo = allBankCards.get(0).getBankCardNumber(); 
						}
						if (!TextUtils.isEmpty(bankBrabcosCode) && !TextUtils.isEmpty(bankCardNo)) {							
							// If the lookup gives no display name or code, the add entry is shown.
							setBankCardsVisible(false);
							BankCardsModel bankCard =BankCardLookup.getBankCard(bankBrabcosCode, MyBankCards.this);
							String bankDisplayName = "";
							String bankCode = "";
							String bankLeftIconName="";
							String bankRightIconName="";
							if(bankCard!=null){
								bankDisplayName =bankCard.getName();
								bankCode=  bankCard.getCode();
								bankLeftIconName= bankCard.getLeftIconName();
								bankRightIconName= bankCard.getRightIconName();
							}							
							// The card panel appears only when both name and code are found. For
							// example, a lookup that gives a name but an empty code leaves the add
							// entry showing.
							if(!TextUtils.isEmpty(bankDisplayName)&&!TextUtils.isEmpty(bankCode)){
								setBankCardsVisible(true);
								bankCardName.setText(bankDisplayName);
								bankCardNumber.setText(bankCardNo);					
								AssetManager assets = getAssets();
								InputStream leftStream = null;
								InputStream rightStream = null;
								try {
									// Icon files are named after the icon name plus .png. Both
									// opens share one try, so if the left one throws, the right
									// one is never opened and its stream stays null.
									leftStream = assets.open(bankLeftIconName+".png");
									rightStream = assets.open(bankRightIconName+".png");
								} catch (IOException e) {
									e.printStackTrace();
								}

								Drawable leftBackground = Drawable.createFromStream(leftStream, null);
								Drawable rightBackground = Drawable.createFromStream(rightStream, null);
								bankCardRightIcon.setBackground(rightBackground);
								bankCardLeftIcon.setBackground(leftBackground);
								// The streams are closed only after both drawables have been built
								// from them.
								try{
									if(leftStream!=null){
										leftStream.close();
									}
									if(rightStream!=null){
										rightStream.close();
									}

								}catch(IOException e){
									e.printStackTrace();
								}
							}																							
						}else{
							showUnverifiedToast(getString(R.string.no_message));
							setBankCardsVisible(false);	
						}
					}
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed card-list request falls back to the add entry, and the error toast is
				// still subject to the check in showUnverifiedToast.
				super.onErrorResponse(error);					 
				showUnverifiedToast(getString(R.string.totoal_error_toast));
				hideLoading();
				setBankCardsVisible(false);
			}
		});
	}
	@Override
	protected void initCallback() {
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
