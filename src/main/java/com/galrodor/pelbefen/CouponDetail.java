/*
 * Shows one coupon passed in the intent extra "cur_coupon" and offers invest or withdraw actions
 * on it. bindCoupon first styles the amount, description, rule and colours according to the bonus
 * type. It then applies the bonus status, which can override the colours, the bottom background
 * and the button visibility, so the order of the two switches matters. Withdraw asks for bank
 * cards through verifyCallback with request id 22. If the first card has status 1, it submits the
 * bonus id through the same callback, whose case 21 opens the account screen and closes this one.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.BankCardsBean;
import com.galrodor.databeans.BankCardsListBean;
import com.galrodor.databeans.Coupon;
import com.galrodor.databeans.ListEntity;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.ToastUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetail extends BaseActivity {
	View backButton;
	TextView titleText;
	TextView moneyText;
	TextView useTimeText;
	TextView descriptionText;
	TextView validityText;
	TextView typeText;
	TextView reasonText;
	TextView ruleText;
	ImageView statusImage;
	private RelativeLayout mainLayout;
	/**
	 * Two-decimal format shared by amountToTextSize and the interest description.
	 */
	DecimalFormat moneyFormat = new DecimalFormat("##0.00");
	private TextView investmentText;
	private TextView withdrawText;
	/**
	 * Created lazily by initVerifyCallback on each withdraw click. Both the bank-card request and
	 * the bonus submission use this one listener.
	 */
	private ResponseListener<JSONObject> verifyCallback;
	private Coupon coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindCoupon();
	}

	protected void initViews() {
		setContentView(R.layout.activity_coupon_detail);
		View headview = findViewById(R.id.activity_coupon_detail_headview);
		backButton = headview.findViewById(R.id.common_head_tv_left);
		backButton.setOnClickListener(this);
		titleText = (TextView) headview.findViewById(R.id.common_tv_title_in_head_layout);
		titleText.setText(R.string.coupon_detail);

		mainLayout = (RelativeLayout) findViewById(R.id.activity_coupon_detail_main_rl);
		moneyText = (TextView) findViewById(R.id.activity_coupon_detail_money);
		useTimeText = (TextView) findViewById(R.id.activity_coupon_detail_use_time);
		descriptionText = (TextView) findViewById(R.id.activity_coupon_detail_description);
		validityText = (TextView) findViewById(R.id.activity_coupon_detail_validity_period);
		typeText = (TextView) findViewById(R.id.activity_coupon_detail_type);
		reasonText = (TextView) findViewById(R.id.activity_coupon_detail_reason);
		ruleText = (TextView) findViewById(R.id.activity_coupon_detail_rule);
		statusImage = (ImageView) findViewById(R.id.activity_coupon_detail_status);

		investmentText = (TextView) findViewById(R.id.activity_coupon_detail_investment);
		withdrawText = (TextView) findViewById(R.id.activity_coupon_detail_withdraw);
		// The invest button is shown for every coupon type. Only the status switch in bindCoupon
		// can hide it or make it unclickable.
		investmentText.setVisibility(View.VISIBLE);
		investmentText.setOnClickListener(this);

	}

	@SuppressLint("NewApi")
	private void bindCoupon() {
		coupon = (Coupon) getIntent().getSerializableExtra("cur_coupon");
		// With no coupon, every view keeps its layout defaults.
		if (coupon == null) { // 出错了
			return;
		}

		// 红包的属性
		double bonusAmount = coupon.getBonusAmount();// 红包金额
		// An expiry time of 0 or less is shown as a fixed "long-term valid" label instead of a
		// date.
		String expireDate = coupon.getBonusExpiraDateLong() > 0
				? StringUtil.formatDate(coupon.getBonusExpiraDateLong(), "yyyy.MM.dd") : "长期有效";
		// 红包过期时间
		String bonusReason = coupon.getBonusReason();// 发放原由
		String reason = StringUtil.getString(R.string.bonus_reason) + bonusReason;
		String putDate = StringUtil.formatDate(coupon.getBonusPutDateLong(), "yyyy.MM.dd");
		// Gives the label, a full-width colon, then "start - end". For example, "….: 2020.01.01 -
		// 2020.12.31".
		String validityPeriodString = StringUtil.getString(R.string.valid_period) + "：" + putDate + " - " + expireDate;

		int bonusType = coupon.getBonusType();// 红包类型
		int bonusStatus = coupon.getBonusStatus();// 红包状态
		SpannedString moneyAmountString = null;
		String descriptionString = "";
		String typeName = "";
		String rule = "";
		switch (bonusType) {// 红包类型
		// 礼金
		case 1:
			int giftAmountColor = context.getResources().getColor(R.color.pink_4_cash_bonus);
			int giftAmountUnitColor = context.getResources().getColor(R.color.txt_tips_gray);
			// The description shows the amount times 100, rounded to an int: 0.05 becomes "5".
			descriptionString = StringUtil.formatString(R.string.gift_bonus_decription, new Object[] { (int) Math.round(100.0 * bonusAmount) + "" });
			typeName = StringUtil.getResString(R.string.gift_bonus);
			rule = StringUtil.getResString(R.string.bonus_rule_giftbonus);
			String giftMoneySymbol = "￥";
			// The amount is truncated to an int, so 88.9 is shown as "￥88".
			SpannableString giftSpannableString = new SpannableString(giftMoneySymbol + (int) bonusAmount);
			// 获取单位符号的位置
			int indexOfGiftSymbol = giftSpannableString.toString().indexOf(giftMoneySymbol);
			// Only the currency symbol gets the fixed 20dip size; the digits use the size from
			// amountToTextSize. indexOf returns 0 here, so the span covers characters 0 to 1.
			giftSpannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, indexOfGiftSymbol + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyAmountString = new SpannedString(giftSpannableString);

			// 设置红包金额的大小
			int giftAmountSize = amountToTextSize(bonusAmount);
			moneyText.setTextSize(giftAmountSize);

			moneyText.setTextColor(giftAmountColor);
			typeText.setTextColor(giftAmountColor);
			descriptionText.setTextColor(giftAmountUnitColor);
			validityText.setBackgroundResource(R.drawable.coupon_cash_bonus_bottom_bg);
			break;

		// 体验金
		case 2:
			int trialAmountColor = context.getResources().getColor(R.color.light_blue_4_coupon);
			int trialAmountUnitColor = context.getResources().getColor(R.color.txt_tips_gray);
			descriptionString = StringUtil.formatString(R.string.experience_money_description, new Object[] { (int) Math.round(100.0 * bonusAmount) + "" });
			typeName = StringUtil.getResString(R.string.experience_money);
			rule = StringUtil.getResString(R.string.rule_experience_money);
			// 货币符号的字号是20dip
			int RADIS_1 = 20;
			// 体验金符号
			String experienceMoneySymbol = "￥";
			// Same layout as the gift case: a truncated integer amount, with the 20dip span on the
			// symbol only.
			SpannableString spannableString = new SpannableString(experienceMoneySymbol + (int) bonusAmount);
			// 获取单位符号的位置
			int indexOfSymbol = spannableString.toString().indexOf(experienceMoneySymbol);
			spannableString.setSpan(new AbsoluteSizeSpan(RADIS_1, true), 0, indexOfSymbol + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyAmountString = new SpannedString(spannableString);

			// 设置红包金额的大小
			int trialAmountSize = amountToTextSize(bonusAmount);
			moneyText.setTextSize(trialAmountSize);

			moneyText.setTextColor(trialAmountColor);
			typeText.setTextColor(trialAmountColor);
			descriptionText.setTextColor(trialAmountUnitColor);
			validityText.setBackgroundResource(R.drawable.coupon_experience_money_bottom_bg);
			break;

		// 提现券（现金券）
		case 4:
		case 6:
			int cashMoneyType = context.getResources().getColor(R.color.pink_4_cash_bonus);
			int cashAmountUnitColor = context.getResources().getColor(R.color.txt_tips_gray);
			// Type 6 shares the cash-coupon layout but uses different rule, description and
			// type-name strings.
			rule = 6 == bonusType ? StringUtil.getString(R.string.adbvanceinfo) : StringUtil.getString(R.string.bonus_rule_cashbonus);
			DecimalFormat monetFormat = new DecimalFormat("##0.00");
			String amountString = monetFormat.format(bonusAmount);// 处理到保留两位小数
			// Percent form of the amount with two decimals, so 0.05 becomes "5.00".
			String rates = monetFormat.format(100.0 * bonusAmount);
			descriptionString = 6 == bonusType ? StringUtil.getString(R.string.adbvanceinfo)	:StringUtil.formatString(R.string.cash_bonus_decription, new Object[] { rates+"" });
			typeName = 6 == bonusType ? StringUtil.getResString(R.string.experience_money)	:StringUtil.getResString(R.string.cash_bonus);
			String cashMoneySymbol = "￥";
			// 整数部分的字号
			int cashAmountSize = amountToTextSize(bonusAmount);
			SpannableString cashSpannableString = new SpannableString(cashMoneySymbol + amountString);
			// 获取单位符号和“.”的位置
			int index = cashSpannableString.toString().indexOf(cashMoneySymbol);
			int index1 = cashSpannableString.toString().indexOf(".");
			System.out.println("index1=" + index);
			// 设置现金符号和“.”之间数字的字号
			cashSpannableString.setSpan(new AbsoluteSizeSpan(cashAmountSize, true), index + 1, index1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			moneyAmountString = new SpannedString(cashSpannableString);
			moneyText.setTextSize(20);
			moneyText.setTextColor(cashMoneyType);
			typeText.setTextColor(cashMoneyType);
			descriptionText.setTextColor(cashAmountUnitColor);
			validityText.setBackgroundResource(R.drawable.coupon_cash_bonus_bottom_bg);

			// The withdraw button is shown and wired up only for types 4 and 6, so its click case
			// is reached only for those coupons.
			withdrawText.setVisibility(View.VISIBLE);
			withdrawText.setOnClickListener(this);
			break;

		// 投资加息
		case 5:
			int interestMoneyType = context.getResources().getColor(R.color.light_gree_4_coupon);
			int interestMoneyUnitColor = context.getResources().getColor(R.color.txt_tips_gray);

			rule = StringUtil.getString(R.string.bonus_rule_addinterest);
			descriptionString = StringUtil.formatString(R.string.investment_add_interest_description, new Object[] { moneyFormat.format(100.0 * bonusAmount) });
			typeName = StringUtil.getResString(R.string.investment_add_interest);
			// 设置加息的数字，如25%
			SpannableString interestSpannableString = new SpannableString(bonusAmount + "%");
			// 获取单位符号的位置
			int indexOfPercent = interestSpannableString.toString().indexOf("%");
			interestSpannableString.setSpan(new AbsoluteSizeSpan(20, true), indexOfPercent, interestSpannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			moneyAmountString = new SpannedString(interestSpannableString);
			// 设置加息百分比的字号
			int interestSize = amountToTextSize(bonusAmount);
			moneyText.setTextSize(interestSize);
			moneyText.setTextColor(interestMoneyType);
			typeText.setTextColor(interestMoneyType);
			descriptionText.setTextColor(interestMoneyUnitColor);
			validityText.setBackgroundResource(R.drawable.coupon_inestment_add_interet_bottom_bg);
			break;
		default:
			break;
		}

		// 红包状态
		switch (bonusStatus) {
		// 未领取（锁定）
		case 0:
			int newMoneyType =  context.getResources().getColor(R.color.text_color_4_common_hint);
			
			// Locked coupons keep their buttons visible but not clickable.
			statusImage.setImageResource(R.drawable.coupon_have_locked);
			statusImage.setVisibility(View.VISIBLE);
			// 设置透明层
			mainLayout.setBackgroundResource(R.drawable.shape_4_item_20_percent_trans);

			// 未领取之前，按钮是不允许点击的
			investmentText.setClickable(false);
			withdrawText.setClickable(false);
			break;

		// 全部可用
		case 1:
			statusImage.setVisibility(View.INVISIBLE);
			break;

		// 已过期
		case 3:
			// Expired and used coupons override the type colours with the hint colour and hide
			// both action buttons.
			int disableMoneyType = context.getResources().getColor(R.color.text_color_4_common_hint);
			moneyText.setTextColor(disableMoneyType);
			typeText.setTextColor(disableMoneyType);
			descriptionText.setTextColor(disableMoneyType);

			statusImage.setImageResource(R.drawable.coupon_have_expired);
			statusImage.setVisibility(View.VISIBLE);
			validityText.setBackgroundResource(R.drawable.coupon_have_used_bottom_bg);

			investmentText.setVisibility(View.GONE);
			withdrawText.setVisibility(View.GONE);
			break;

		// 已使用
		case 2:
			int usetColor = context.getResources().getColor(R.color.text_color_4_common_hint);
			// Only used coupons show a use date; the use-time view stays hidden in every other
			// case.
			String useDate = StringUtil.formatDate(coupon.getBonusUseDateLong(), "yyyy.MM.dd");
			String time = StringUtil.getString(R.string.coupon_use_time) + "：" + useDate;
			useTimeText.setVisibility(View.VISIBLE);
			useTimeText.setText(time);

			moneyText.setTextColor(usetColor);
			typeText.setTextColor(usetColor);
			descriptionText.setTextColor(usetColor);
			statusImage.setImageResource(R.drawable.coupon_have_used);
			statusImage.setVisibility(View.VISIBLE);
			validityText.setBackgroundResource(R.drawable.coupon_have_used_bottom_bg);

			investmentText.setVisibility(View.GONE);
			withdrawText.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		// All texts are set after both switches. An unknown type leaves empty strings and a null
		// amount.
		reasonText.setText(reason);
		ruleText.setText(rule);
		typeText.setText(typeName);
		moneyText.setText(moneyAmountString);// 不同的红包金额
		descriptionText.setText(descriptionString);
		validityText.setText(validityPeriodString);

	}

	private void initVerifyCallback() {
		verifyCallback = new ResponseListener<JSONObject>() {
			@Override
			@SuppressLint("NewApi")
			public void onResponse(JSONObject t) {
				super.onResponse(t);
				ServerResult serverResult = JsonUtil.toServerResult(t);
				// One listener serves two requests. The requestId set by the caller selects the
				// branch.
				switch (verifyCallback.requestId) {
				case 21:
					LogUtil.log(CouponDetail.this.tag, "response= " + t.toString());
					// The account screen opens only on success. The server message is shown and
					// this screen closes either way.
					if (serverResult.isOk) {
						Intent intent = new Intent(CouponDetail.this.context, MyAccountActivity.class);
						startActivity(intent);

					}
					ToastUtil.show(serverResult.msg, Gravity.CENTER);
					finish();
					break;

				case 22:// 获取绑定的银行卡
					if (serverResult != null) {

						if (serverResult.isOk) {
							if (serverResult.data != null && serverResult.data != "[]") {
								BankCardsListBean listEntity = (BankCardsListBean) parseBankCards(t.toString());
								List<BankCardsBean> list = listEntity.getAllBankCards();
								if (list != null && list.size() > 0) {
									// Only the first card in the list is checked, and the bonus is
									// submitted only when its status is 1.
									if (list.get(0).getBankStatus() == 1) {
										submitBonusId();
									}
								}
							}
						}
					}
					break;

				default:
					break;
				}
			}
		};

	}

	protected void submitBonusId() {
		JSONObject data = new JSONObject();
		int bonusId = coupon.getBonusId();
		try {
			// The bonus id is sent as a string value.
			data.put("bonusId", bonusId + "");
			ImageUrlBuilder.submitBonus(data, verifyCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解析银行卡列表数据，解析失败时返回空列表
	 */
	protected ListEntity<BankCardsBean> parseBankCards(String response) {
		// If parsing throws for any reason, an empty BankCardsListBean is returned instead of the
		// exception.
		BankCardsListBean list;
		try {
			list = JsonUtil.parseObject(response, BankCardsListBean.class);
		} catch (Exception e) {
			list = new BankCardsListBean();
		}

		return list;
	}

	/**
	 * 按金额整数部分的位数决定字号
	 */
	private int amountToTextSize(double moneyAmount) {
		// Chooses the size from the position of the dot in the two-decimal string. For example,
		// 134.45 has the dot at 3 and gives 50. 1323.56 has it at 4 and gives 40. 12345.00 has it
		// at 5 and falls back to 30.
		int size = 30;
		String amountString = moneyFormat.format(moneyAmount);// 获取两位小数的string
		// 获取“.”的位置
		int indexOfDot = amountString.indexOf(".");
		if (indexOfDot <= 3) { // 最多三位数 如（134.45）
			size = 50;
		} else if (indexOfDot == 4) { // 四位数如 （1323.56）
			size = 40;
		}
		return size;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;

		case R.id.activity_coupon_detail_withdraw:// “提现”
			// 判断该账户是否有绑定易宝支付 同时获取到银行卡列表
			if (CubeApp.initImageLoader().getCurrentUser().isVerTifiedByYibao()) {
				// 显示等待框
				showProgressDialog(R.string.please_wait);
				// The wait dialog is left dismissible because it is closed by no code in this
				// class.
				progressDialog.setDismissible(true);

				initVerifyCallback();
				if (verifyCallback != null) {
					// Id 22 sends the response to the bank-card branch of the callback.
					verifyCallback.requestId = 22;
					ImageUrlBuilder.getBankCards(verifyCallback);
				}
			}
			break;

		case R.id.activity_coupon_detail_investment:// “去投资”
			Intent  intent = new Intent(this, PelbefenActivity.class);
			startActivity(intent);
			break;

		}
	}

	@Override
	protected void initListeners() {
	}

}
