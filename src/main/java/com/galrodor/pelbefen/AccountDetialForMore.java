/*
 * Displays one account record passed in the intent under "accountOPTRecord". loadRecord fills the
 * views and picks a layout by the numeric type: types 1, 2 and 10 show the recharge block with the
 * amount, while the others show the counterparty block with avatar and amount. The type, dataId
 * and productCode it stores are read later by onClick. Tapping the avatar row opens
 * InvestmentDetail for types 3, 5 and 6, or FundRaisingDetail for types 4, 7 and 8.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrodor.databeans.AccountOPTRecord;
import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.widget.AvatarView;

import java.text.DecimalFormat;

public class AccountDetialForMore extends BaseActivity {
	private TextView backButton;
	private TextView titleView;
	/** 头部布局文件 */
	private View headLayout;
	/** 类型 **/
	private TextView typeView;
	/** 状态 **/
	private TextView statusView;
	/** 日期 **/
	private TextView dateView;
	/** 日期 **/
	private TextView dateSecondView;
	private TextView paymentModeView;
	private TextView tradeOrderView;
	private TextView toNetView;
	/** 产品 **/
	private String productCode;
	private View otherView;
	/** 名 **/
	private TextView nameView;
	/** 金额 **/
	private TextView leadMoneyView;
	/** 箭头 **/
	private TextView arrowView;
	/** 头像 **/
	private AvatarView avatar;
	/** 获取dataId **/
	private String dataId;
	/** 类型 **/
	private int type;
	/** 充值相关的 **/
	private View rechargeView;
	/** 充值的金额 **/
	private TextView amountView;
	/** 代表哪一块的视图 **/
	private View headPicLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must come first: its setOnClickListener makes the avatar row clickable, and
		// loadRecord may then turn that off.
		initViews();
		loadRecord();
	}

	protected void initViews() {
		setContentView(R.layout.activity_accountdetail_formore);
		headLayout = findViewById(R.id.activity_accountdetail_formore_headlayout);
		backButton = (TextView) headLayout
				.findViewById(R.id.common_head_tv_left);
		backButton.setOnClickListener(this);
		titleView = (TextView) headLayout
				.findViewById(R.id.common_tv_title_in_head_layout);
		headPicLayout = findViewById(R.id.activity_accountdetail_formore_headpic_rl);
		headPicLayout.setOnClickListener(this);
		titleView.setText(R.string.account_details);
		typeView = (TextView) findViewById(R.id.activity_accountdetail_formore_type);
		dateView = (TextView) findViewById(R.id.activity_accountdetail_formore_date);
		statusView = (TextView) findViewById(R.id.activity_accountdetail_formore_status_tv);
		dateSecondView = (TextView) findViewById(R.id.activity_accountdetail_formore_date_second);
		paymentModeView = (TextView) findViewById(R.id.activity_accountdetail_formore_paymentmode_tv);
		tradeOrderView = (TextView) findViewById(R.id.activity_accountdetail_formore_tradeoder_tv);
		toNetView = (TextView) findViewById(R.id.activity_accountdetail_formore_tonet);
		otherView = findViewById(R.id.activity_accountdetail_4_more_type_other);
		nameView = (TextView) findViewById(R.id.activity_accountdetail_formore_name);
		leadMoneyView = (TextView) findViewById(R.id.activity_accountdetail_formore_leadmoney);
		arrowView = (TextView) findViewById(R.id.activity_accountdetail_formore_arrow);
		avatar = (AvatarView) findViewById(R.id.activity_accountdetail_formore_headpic);
		rechargeView = findViewById(R.id.activity_accountdetail_formore_recharge);
		/**充值的金额 **/
		amountView = (TextView) findViewById(R.id.activity_accountdetail_for_more_jine_number);
	}

	/**
	 * 加载正确的账户记录
	 */
	@SuppressLint("SimpleDateFormat")
	private void loadRecord() {
		// The extra must be present; a missing record makes the getType call below throw.
		AccountOPTRecord accountOPTRecord = (AccountOPTRecord) getIntent()
				.getSerializableExtra("accountOPTRecord");
		String type = accountOPTRecord.getType();
		String[] typeNames = StringUtil.getStringArray(R.array.account_detail_type_arr);
		// The type must be a numeric string within the bounds of typeNames, since it is parsed
		// here and used as an index.
		this.type = Integer.parseInt(type);
		dataId = accountOPTRecord.getDataId();
		String typeText = typeNames[Integer.parseInt(type)];
		int status = accountOPTRecord.getStatus();
		String other = accountOPTRecord.getOther();
		String headimgUrl = accountOPTRecord.getHeadimgUrl();
		String attachmentIdStr = accountOPTRecord.getAttachmentId();
		String userIdStr = accountOPTRecord.getUserId();
		long dateLong = accountOPTRecord.getDate();
		String dateStr = StringUtil.formatDate(dateLong, "yyyy/MM/dd");
		// In a SimpleDateFormat pattern, HH is the 24-hour field, so 14:05 shows as 14:05.
		String dateSecondStr = StringUtil.formatDate(dateLong,
				"yyyy/MM/dd HH:mm:ss");
		String paymentMode = accountOPTRecord.getPaymentMethod();
		productCode = accountOPTRecord.getProductCode();
		String trradeOrder = accountOPTRecord.getTradeOrder();
		double amount = accountOPTRecord.getAmount();
		int showScope = accountOPTRecord.getShowScope();
		// Groups thousands and keeps two decimals: 1234.5 gives "1,234.50", and 0.5 gives "0.50".
		DecimalFormat df = new DecimalFormat("###,##0.00");
		String amountStr = df.format(amount);
		this.typeView.setText(typeText);
		this.dateView.setText(dateStr);
		this.dateSecondView.setText(dateSecondStr);

		// Types 1, 2 and 10 show only a name and the amount, with the avatar row made inert.
		if (this.type == 1 || this.type == 2 || this.type == 10) {
			otherView.setVisibility(View.GONE);
			rechargeView.setVisibility(View.VISIBLE);
			this.nameView.setText(other);
			// 充值金额
			this.amountView.setText(amountStr);
			this.arrowView.setVisibility(View.INVISIBLE);
			/** 取消点击事件 **/
			headPicLayout.setClickable(false);
		} else {
			otherView.setVisibility(View.VISIBLE);
			rechargeView.setVisibility(View.GONE);
			this.amountView.setVisibility(View.GONE);
			// The counterparty name is inserted into a resource string rendered as HTML.
			String text = StringUtil.getString(R.string.borrow_to_who, new Object[]{other});
			nameView.setText(Html.fromHtml(text));
			this.leadMoneyView.setText(amountStr);
			// The avatar is set only when both ids are present, and both must then parse as
			// integers.
			if (!TextUtils.isEmpty(userIdStr) && !TextUtils.isEmpty(attachmentIdStr)) {
				int userId = Integer.parseInt(userIdStr);
				int attachmentId = Integer.parseInt(attachmentIdStr);
				this.avatar.setAvatar(userId, attachmentId, headimgUrl, other);
			}
			// Show scopes 2 and 3 keep the arrow and tap target; any other scope disables the row
			// and shows toNetView.
			if (showScope != 2 && showScope != 3) {
				this.arrowView.setVisibility(View.INVISIBLE);
				/** 取消点击事件 **/
				headPicLayout.setClickable(false);
				toNetView.setVisibility(View.VISIBLE);
			}

		}
		String statusStr;
		// For type 2 the status is shifted by one into the withdrawal status array: status -1
		// reads index 0, and status 0 reads index 1. Every other type shows a fixed success text.
		if (this.type == 2) {
			String[] statusArr4WithD = StringUtil
					.getStringArray(R.array.account_detail_status_4_withdrawals);
			statusStr = statusArr4WithD[status + 1];
		} else {
			statusStr = StringUtil.getString(R.string.succuess);
		}

		statusView.setText(statusStr);
		dateSecondView.setText(dateSecondStr);
		paymentModeView.setText(paymentMode);
		tradeOrderView.setText(trradeOrder);
	}

	@Override
	protected void initExtra() {
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// 具体的详细布局
		switch (v.getId()) {
		case R.id.activity_accountdetail_formore_headpic_rl:
			// Uses the type saved by loadRecord; types with no case here do nothing on tap.
			switch (type) {
			case 3:
			case 5:
			case 6:
				Intent intent = new Intent(this, InvestmentDetail.class);
				// Investment types open with the record's dataId.
				intent.putExtra("cur_project", dataId);
				startActivity(intent);
				break;
			case 4:
			case 7:
			case 8:
				intent = new Intent(this, FundRaisingDetail.class);
				// Fund-raising types open with the product code instead of the dataId.
				intent.putExtra("cur_project", productCode);
				startActivity(intent);
				break;
			default:
				break;
			}
			break;
		case R.id.common_head_tv_left:
			LogUtil.log(logTag, "点击到头标题的左键!");
			finish();
			break;
		default:
			break;
		}
	}
}
