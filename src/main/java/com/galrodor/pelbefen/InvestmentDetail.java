/*
 * Shows one investment record fetched by project id, switching between a repayment view and a
 * fundraising-progress view according to the record's status. The project id is read from the
 * launching intent in onCreate; onResume, onRefresh and the empty-layout tap all send the detail
 * request, and the base class's handler routes the reply to onServerResult. A detail reply
 * (msgWhat 4) is parsed into investmentRecord, which later steps read: status 1 or 2 fills the
 * repayment list, status 0 draws the progress arc, and fillData then fills the shared header
 * fields. The ViewSwitcher holds the no-data child (index 0) and the list child (index 1).
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrodor.databeans.Coupon;
import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.databeans.InvestmentOrFundRaisingReturnRecord;
import com.galrodor.databeans.InvestmentReturnRecordListBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.adapter.InvestmentReturnAdapter;
import com.galrodor.widget.ArcProgress;
import com.galrodor.widget.EmptyLayout;
import com.galrodor.widget.XListView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @Description: 借款—标详情，投标详情
 */
@SuppressLint("InflateParams")
public class InvestmentDetail extends BaseActivity implements XListView.IXListViewListener {
	/** 到期还款日--下 **/
	private TextView paybackDateView;
	/** 年化收益率 **/
	private TextView yieldRateView;
	/** 加息收益率 **/
	private TextView yieldAddRateView;
	/** 红包金额 */
	private TextView bonusMoneyView;
	/** 借款时间|天 **/
	private TextView timelimitDayView;
	/** 以月计息到期还款 **/
	private TextView paybackByMonthAndDateView;
	/**
	 * Gets the combined count text built by fillData from the total and already-returned payment
	 * counts.
	 */
	private TextView timelimitCountView;// 只包括共计
	/** 本息收到|次 **/
	private TextView timelimitCountSecondView;
	/** 总共收益 **/
	private TextView totalInterestView;
	/** 已获收益 **/
	private TextView gottenInterestView;
	/** 项目类型缩略图--标题的左边 **/
	private ImageView typeIconView;
	/** 红包图标 */
	private ImageView bonusIconView;
	/** 投资的项目名 **/
	private TextView headpicUsernameView;
	/**
	 * Holds the loan-term and repayment-count rows, shown only for status 1 or 2.
	 */
	private RelativeLayout timelimitLayout;
	/** 收益信息布局<共计,收益> **/
	private RelativeLayout interestLayout;
	/** 还款订单信息ContentSwitcher--如订单总金额，订单收益明细等信息 */
	private ViewSwitcher contentSwitcher;
	/** 空布局 */
	private EmptyLayout emptyLayout;
	/** 数据--listview */
	private XListView returnListView;
	/** 还款订单信息 */
	private List<InvestmentOrFundRaisingReturnRecord> returnRecordList;
	/** 收益回报适配器：这里只展示收益信息 */
	private InvestmentReturnAdapter returnRecordAdapter;
	// 筹集中的项目独有的信息布局
	/** 项目筹集款情况布局 **/
	private RelativeLayout fundraisingLayout;
	/** arc形圆进度条 **/
	private ArcProgress progressArc;
	/** 圆进度条中间百分比数目 **/
	private TextView progressNumView;
	/** 已筹金额 */
	private TextView rateView;
	/** 支持 **/
	private TextView supportView;
	/** 数据总数 */
	private int totalDataCount;
	/** 当前项目的编号--项目产品的id */
	private String curProjectId;
	/** 融资用途布局 */
	private View typeLayout;
	/** headLayout视图对象 */
	private View headLayout;
	/** 返回/左侧按钮 */
	private View headLeftButton;
	/** 头部标题 */
	private TextView headTitleView;
	/** 当前点击投标详情的投资/筹集记录 */
	private InvestmentOrFundRaisingRecord investmentRecord;
	/**
	 * Shows the order number, formatted through the invest_product_code string.
	 */
	private TextView tradeOrderView;
	/** 日期类型：借款期限.到期还款日 */
	private TextView dateTypeView;
	/** 交易时间 */
	private TextView dateView;
	/** 融资用途 */
	private TextView typeView;
	/** 投标状态(合同生效，合同发送等) **/
	private TextView productStatusView;
	/** 融资用途向右箭头 */
	private TextView nicknameArrowView;
	/** 筹集款金额 **/
	private TextView fundraisingAmountView;
	/**
	 * Paging values; onLoadMore only advances pageIndex, and requests send just the project id.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;
	private int defaultOffset = 0;
	/** 投资项目的状态 */
	String[] statusNames = StringUtil.getStringArray(R.array.invest_productStatusStr);
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Default-locale number format used for amounts, e.g. 12345.6 shows as 12,345.6 in a US
	 * locale.
	 */
	NumberFormat numberFormat = DecimalFormat.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before readIntent, because showLoading and the later server callbacks
		// write into them.
		initViews();
		// No request is sent here; onResume runs right after onCreate and sends the first request
		// once curProjectId is set.
		readIntent();
		initVisibility();
	}

	@SuppressLint("CutPasteId")
	protected void initViews() {
		setContentView(R.layout.activity_investment_detail);
		headLayout = findViewById(R.id.activity_investment_detail_headlayout);
		headLeftButton = headLayout.findViewById(R.id.common_head_tv_left);
		// The activity is the click listener for every view wired here, and onClick dispatches on
		// the view id.
		headLeftButton.setOnClickListener(this);
		headTitleView = (TextView) headLayout.findViewById(R.id.common_tv_title_in_head_layout);
		headTitleView.setText(R.string.investment_detail);
		headTitleView.setOnClickListener(this);
		typeLayout = findViewById(R.id.activity_investment_detail_type_rl);
		typeLayout.setOnClickListener(this);
		tradeOrderView = (TextView) findViewById(R.id.activity_investment_detail_tradeOrder);

		dateTypeView = (TextView) findViewById(R.id.activity_investment_date_type);
		dateView = (TextView) findViewById(R.id.activity_investment_detail_date);
		headpicUsernameView = (TextView) findViewById(R.id.activity_investment_detail_headpic_username);
		typeView = (TextView) findViewById(R.id.activity_investment_detail_type_tv);
		productStatusView = (TextView) findViewById(R.id.activity_personsetting_productStatus);
		nicknameArrowView = (TextView) findViewById(R.id.activity_personsetting_nickname_arrow);
		fundraisingAmountView = (TextView) findViewById(R.id.activity_investment_detail_fundraising_amount);
		paybackDateView = (TextView) findViewById(R.id.activity_investment_detail_payback_date);

		yieldRateView = (TextView) findViewById(R.id.activity_investment_detail_yield_rate);
		yieldAddRateView = (TextView) findViewById(R.id.activity_investment_detail_yield_add_rate);
		typeIconView = (ImageView) findViewById(R.id.activity_investment_detail_type_icon);
		bonusIconView = (ImageView) findViewById(R.id.activity_personsetting_bonus_icon);
		bonusMoneyView = (TextView) findViewById(R.id.activity_personsetting_bonus_money);

		timelimitLayout = (RelativeLayout) findViewById(R.id.activity_investment_detail_timelimit_ll);
		interestLayout = (RelativeLayout) findViewById(R.id.activity_investment_interest_ll);
		contentSwitcher = (ViewSwitcher) findViewById(R.id.activity_investment_detail_switcher);
		emptyLayout = (EmptyLayout) findViewById(R.id.activity_investment_detail_empty_layout_4_loading);
		emptyLayout.setOnClickListener(this);
		returnListView = (XListView) findViewById(R.id.activity_investment_detail_data_listview);
		// The list reports pull-to-refresh and load-more to this activity through onRefresh and
		// onLoadMore.
		returnListView.setXListViewListener(this);
		timelimitDayView = (TextView) findViewById(R.id.activity_investment_detail_timelimit_day);
		paybackByMonthAndDateView = (TextView) findViewById(R.id.activity_investment_detail_payback_by_month_and_date);
		timelimitCountView = (TextView) findViewById(R.id.activity_investment_detail_timelimit_count);
		timelimitCountSecondView = (TextView) findViewById(R.id.activity_investment_detail_timelimit_count);
		totalInterestView = (TextView) findViewById(R.id.activity_investment_detail_total_interest);
		gottenInterestView = (TextView) findViewById(R.id.activity_investment_detail_gotten_interest);

		fundraisingLayout = (RelativeLayout) findViewById(R.id.activity_investment_detail_fundraising_rl);
		progressArc = (ArcProgress) findViewById(R.id.activity_investment_detail_acrprogress);
		// A max of 100 lets showFundraisingProgress pass a whole percentage straight to
		// setProgress.
		progressArc.setMax(100);
		progressNumView = (TextView) findViewById(R.id.activity_investment_detail_progressnum_tv);
		rateView = (TextView) findViewById(R.id.activity_investment_detail_rate);
		supportView = (TextView) findViewById(R.id.activity_investment_detail_support);
	}

	private void readIntent() {
		// Null when the intent has no "cur_project" extra, and then onResume sends no request.
		curProjectId = getIntent().getStringExtra("cur_project");
		showLoading();
	}

	/**
	 * 请求项目详情
	 * 
	 * @param projectId
	 */
	private void requestData(String projectId) {
		// The reply arrives through the shared handler and reaches onServerResult with msgWhat 4.
		com.galrodor.app.ApiClient.requestInvestmentDetail(projectId, handler);
	}

	@SuppressLint("NewApi")
	private void parseInvestmentDetail(String jsonObj) {
		try {
			// The parsed record is stored before the switch, because initAdapter,
			// showFundraisingProgress and fillData all read investmentRecord instead of taking it
			// as an argument.
			InvestmentOrFundRaisingRecord record = JsonUtil.fromJson(jsonObj, InvestmentOrFundRaisingRecord.class);
			this.investmentRecord = record;
			int productStatus = record.getProductStatus();
			// 1、2：显示还款信息；0：显示筹集进度
			switch (productStatus) {
				// Statuses 1 and 2 share one branch: hide the fundraising block and show the term,
				// interest and repayment list.
				case 1:
				case 2:
					fundraisingLayout.setVisibility(View.GONE);
					timelimitLayout.setVisibility(View.VISIBLE);
					interestLayout.setVisibility(View.VISIBLE);
					returnListView.setVisibility(View.VISIBLE);
					contentSwitcher.setVisibility(View.VISIBLE);
					returnRecordList = record.getReturnRecordList();
					// The adapter is built only once and reused on later refreshes, and
					// showReturnRecords replaces its rows each time.
					if (returnRecordAdapter == null) {
						initAdapter();
					}
					returnListView.setAdapter(returnRecordAdapter);
					if (investmentRecord != null) {
						showReturnRecords(returnRecordList);
					}
					break;
				// Status 0 hides the repayment views and shows the funding arc; any other status
				// changes no visibility here.
				case 0:
					timelimitLayout.setVisibility(View.GONE);
					interestLayout.setVisibility(View.GONE);
					returnListView.setVisibility(View.GONE);
					fundraisingLayout.setVisibility(View.VISIBLE);
					showFundraisingProgress();
					break;
			}
			// Runs for every status, so the header fields are filled even when neither branch
			// matched.
			fillData();// 数据填充
		} catch (IOException e) {
			// A parse failure only prints the trace, leaving the screen as it was.
			e.printStackTrace();
		}
	}

	/**
	 * 解析json数据,还款信息,一个列表
	 * 
	 * @param jsonObj
	 */
	private void parseReturnRecords(String jsonObj) {
		try {
			// Handles the msgWhat 5 reply: it stores the server's total row count and hands the
			// page of rows to showReturnRecords.
			InvestmentReturnRecordListBean repaymentRecordListBean = JsonUtil.fromJson(jsonObj, InvestmentReturnRecordListBean.class);
			List<InvestmentOrFundRaisingReturnRecord> listBean = repaymentRecordListBean
					.getAllRecords();
			totalDataCount = repaymentRecordListBean.getTotalDataCount();
			showReturnRecords(listBean);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填充数据
	 */
	private void fillData() {
		if (investmentRecord != null) {
			String tradeOrder = investmentRecord.getTradeOrder();
			String amountUse = investmentRecord.getAmountUse();
			int productStatus = investmentRecord.getProductStatus();
			// attachmentId, userId, avatar URL, username and a few other locals are read here but
			// not shown by this method.
			String attachmentId = String.valueOf(investmentRecord.getAttachmentId());
			String userId = String.valueOf(investmentRecord.getUserId());
			String userAvatarUrl = investmentRecord.getHeadimgUrl();
			String username = investmentRecord.getUserName();
			String productTitle = investmentRecord.getProductTitle();// 投标时的标题信息
			int borrowDays = investmentRecord.getBorrowDay();
			String borrowDayStr = borrowDays + "";
			// Formats the borrow days into the time_limit_day string for the term row, while
			// borrowDayStr holds the bare number for the date row.
			String borrowDayStrResult = StringUtil
					.getString(R.string.time_limit_day, borrowDays);
			String tradeDate = StringUtil.formatDate(investmentRecord.getTradeCreateTime(),"yyyy/MM/dd");// 成交时间

			int paymentTotal = investmentRecord.getPaymentTotal();// 总次数
			int paymentCount = investmentRecord.getReturnPaymentTotal();// 已还次数
			// The format gets the total payment count first and the returned count second, e.g. 12
			// and 3.
			String paymentCountStr = StringUtil.getString(R.string.invest_Payment_count, paymentTotal, paymentCount);
			double totalInterestNumber = investmentRecord.getTotalAmount();
			String totalInterestNumberStr = numberFormat.format(totalInterestNumber);
			double fundraisingSucFee = investmentRecord.getTradeAmount();
			String fundraisingSucFeeStr = numberFormat.format(fundraisingSucFee);
			double tradeWait = investmentRecord.getTradeWait();// 待收本息
			int showScope = investmentRecord.getShowScope();
			String yeildRate = Double.toString(investmentRecord.getProRate());// 年化收益率
			double extraRate = investmentRecord.getExtraRate();
			// The extra-rate view is only made visible for a non-zero rate, yet its text is set
			// below either way, e.g. 1.5 shows as "+1.5".
			if(extraRate != 0){
			yieldAddRateView.setVisibility(View.VISIBLE);
			}
			String totalInterestStr = StringUtil.getString(
					R.string.invest_total_interest, StringUtil.formatAmount(Double.toString(investmentRecord.getTradeProfit()), false, true));
			// The payback date uses a two-digit year, unlike the yyyy/MM/dd trade date.
			String paybackDateStr = StringUtil.formatDate(investmentRecord.getPrincipalDatetime(), "yy/MM/dd");
			String profitAmount = Double.toString(investmentRecord.getInterestTrue());// 用于已赚取收益
			// The formatted profit string is parsed as HTML, so markup inside invest_interest_true
			// is rendered.
			Spanned profitAmountStyleStr = Html.fromHtml(StringUtil.getString(
					R.string.invest_interest_true, StringUtil.formatAmount(profitAmount, false, true)));
			String investCodeStr = StringUtil.getString(R.string.invest_product_code, tradeOrder);// 投标产品编码
			String preIntPay = StringUtil.formatAmount(Double.toString(tradeWait), false, true);// 待收本息
			// 红包信息
			Coupon userBonus = investmentRecord.getUserBonus();
			if (userBonus != null) {
				int bonusType = userBonus.getBonusType();
				double bonusAmount = userBonus.getBonusAmount();
				// Only bonus types 1 and 4 show the bonus text and icon; other types and a null
				// bonus leave those views as they are.
				if (bonusType == 1
						|| bonusType == 4) {
					String text = StringUtil.getString(R.string.invest_detail_bonus_description, bonusAmount + "");
					bonusMoneyView.setText(text);
					bonusMoneyView.setVisibility(View.VISIBLE);
					bonusIconView.setVisibility(View.VISIBLE);
				}
			}
			headpicUsernameView.setText(productTitle);
			tradeOrderView.setText(investCodeStr);
			dateView.setText(tradeDate);// 交易时间
			typeView.setText(amountUse);// 投资用途
			typeIconView.setImageResource(investmentRecord.getMoneyUseTypeResID());
			// Maps status -2 to 2 onto array positions 0 to 4.
			productStatusView.setText(statusNames[productStatus + 2]);
			paybackByMonthAndDateView.setText(investmentRecord.getRepaymentTypeInfo());
			switch (productStatus) {
				// Statuses -2 and 0 show the borrow-day count under the borrow_day label and hide
				// the repayment-method text. Statuses 1 and 2 show the principal payback date
				// instead.
				case -2:
					dateTypeView.setText(R.string.borrow_day);
					paybackDateView.setText(borrowDayStr);
					paybackByMonthAndDateView.setVisibility(View.INVISIBLE);
					break;
				case 0:// 筹集中
					dateTypeView.setText(R.string.borrow_day);
					paybackDateView.setText(borrowDayStr);
					paybackByMonthAndDateView.setVisibility(View.INVISIBLE);
					break;
				case 1:
					paybackByMonthAndDateView.setVisibility(View.VISIBLE);
					dateTypeView.setText(R.string.payback_date);
					paybackDateView.setText(paybackDateStr);
					break;
				case 2:
					paybackByMonthAndDateView.setVisibility(View.VISIBLE);
					dateTypeView.setText(R.string.payback_date);
					paybackDateView.setText(paybackDateStr);
					break;
			}
			// When showScope is 1, the arrow is hidden and the purpose row stops responding to
			// clicks, so onClick never opens project details from it.
			if (showScope == 1) {// 不可查看项目详情
				nicknameArrowView.setVisibility(View.INVISIBLE);
				typeLayout.setClickable(false);
			}
			fundraisingAmountView.setText(fundraisingSucFeeStr);
			yieldRateView.setText(yeildRate);
			timelimitDayView.setText(borrowDayStrResult);
			timelimitCountView.setText(paymentCountStr);
			totalInterestView.setText(totalInterestStr);
			yieldAddRateView.setText("+"+extraRate);
			gottenInterestView.setText(profitAmountStyleStr);
		}
	}

	/**
	 * @Description: 展示还款记录列表
	 * @param data_list list of data
	 */
	private void showReturnRecords(
			List<InvestmentOrFundRaisingReturnRecord> data_list) {
		// Does nothing until initAdapter has run, which happens only on the status 1 or 2 path.
		if (this.returnRecordAdapter != null) {
			this.returnRecordAdapter.clearData();// 清除旧有数据
			this.returnRecordAdapter.addData(data_list);
			// Moves the switcher to the list child. switchContent returns early if the list is
			// already showing.
			switchContent((byte) 1);// ContentSwitcher展示Listview的状态
			// 停止加载动画
			returnListView.setPullLoadEnable(false);
			returnListView.setPullRefreshEnable(false);
			returnListView.stopRefresh();
			returnListView.stopLoadMore();
		}
	}

	/**
	 * @Description: 项目筹集进度展示
	 */
	private void showFundraisingProgress() {
		// Progress uses the amount already raised against the total needed.
		if (investmentRecord != null) {
			double totalAmount = investmentRecord.getAlreadyAmount();// 获得融资的资金
			double amountUse = investmentRecord.getTotalAmount();// 总的需要融资的资金
			// Rounds to the nearest whole percent, then corrects the two ends. 30 of 1000 gives
			// 3.5, which becomes 3. 1 of 1000 gives 0.6, which becomes 0 and is then raised to 1
			// because some money came in. 996 of 1000 gives 100.1, which becomes 100 and is
			// lowered to 99 because the target is not yet met.
			int percent = (int) ((totalAmount / amountUse * 100) + .5);
			percent = (percent == 0&&totalAmount>0) ? 1 : percent;
			if(percent == 100 && totalAmount < amountUse )
				percent = 99;
			progressArc.setProgress(percent);
			SpannableString percentSpanStr = new SpannableString(percent + "%");
			// Only the "%" sign, from its position to the end, is set to 15dp; the digits keep the
			// view's text size.
			int rateStrStartPos = percentSpanStr.toString().indexOf("%");
			percentSpanStr.setSpan(new AbsoluteSizeSpan(15, true), rateStrStartPos, percentSpanStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannedString text = new SpannedString(percentSpanStr);
			progressNumView.setText(text);

			SpannableStringBuilder sp = buildRateText(numberFormat.format(totalAmount),numberFormat.format(amountUse));
			rateView.setText(sp);
			supportView.setOnClickListener(this);
			// The support button is disabled only when the rounded percent is exactly 100, which
			// the corrections above allow only once the raised amount reaches the target.
			if (percent == 100) {
				supportView.setEnabled(false);
			}
		}
	}

	private void initVisibility() {
	}

	@Override
	protected void onServerResult(int msgWhat, ServerResult result) {
		super.onServerResult(msgWhat, result);
		// A reply marked not ok shows error type 3 on the empty layout, whatever request it
		// answered.
		if (result.isOk) {
			String response = result.data;
			// 4 is the project-detail reply and 5 the repayment-record page.
			switch (msgWhat) {// 与提交请求时的type保持一致
			case 4:
				parseInvestmentDetail(response);// 数据展示
				break;
			case 5:
				parseReturnRecords(response);
				break;
			}
		} else {
			emptyLayout.setErrorType(3);
		}
	}

	@Override
	protected void onServerError(int msgWhat, String error) {
		super.onServerError(msgWhat, error);
		// Moves the switcher back to the no-data child, index 0.
		switchContent((byte) 0);// 加载失败
	}

	/**
	 * 
	 * @param investMoney
	 * 			已筹金额
	 * @param needMoney
	 * 			需要融资的金额
	 */
	private SpannableStringBuilder buildRateText(String investMoney,String needMoney) {
		String textResource = getResources().getString(R.string.fundraising_rate);
		// Fills the fundraising_rate string with the raised and needed amounts, already passed
		// through numberFormat.
		textResource = String.format(textResource, investMoney, needMoney);
		rateView.setText(Html.fromHtml(textResource));
		LogUtil.debug(TAG, "text = " + textResource);
		// The text is split at its first "/": red from the start up to the slash, gray from just
		// after it to the end. This needs the formatted resource to contain a "/".
		int start = 0, end = textResource.indexOf("/");
		int start2 = end + 1, end2 = textResource.length();
		SpannableStringBuilder sp = new SpannableStringBuilder(textResource);
		sp.setSpan(new ForegroundColorSpan(Color.RED), start, end,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.GRAY), start2, end2,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return sp;
	}

	/**
	 * @Description: ContentSwitcher--切换有数据/无数据界面
	 */
	protected boolean switchContent(byte contentType) {
		// contentType doubles as the target child index (0 no data, 1 list). If that child is
		// already showing the method returns false, so repeated calls don't cycle the two
		// children.
		if (contentType == contentSwitcher.getDisplayedChild()) {
			return false;
		}
		switch (contentType) {
		case 0:// 无数据
			contentSwitcher.showPrevious();
			break;
		case 1:// 有数据
			contentSwitcher.showNext();
			break;
		}
		return true;
	}

	/**
	 * @Description: 初始化还款记录适配器
	 */
	private void initAdapter() {
		if (returnRecordAdapter == null) {
			 // Starts with no rows, which showReturnRecords supplies later.
			 returnRecordAdapter = new InvestmentReturnAdapter(
			 context, null, 1);
		}
	}

	@Override
	public void onClick(View v) {
		LogUtil.debug(TAG, "监听到点击事件!");
		switch (v.getId()) {
		case R.id.common_head_tv_left:// 返回
			System.out.println("点击返回！");
			finish();
			break;
		case R.id.activity_investment_detail_type_rl:// 项目详情
			if (investmentRecord != null) {
				Intent intent = new Intent(this,BusinessProjectDetailsUI.class);
				intent.putExtra("cur_project_id", investmentRecord.getProductId());
				startActivity(intent);
			}
			break;
		// Tapping the empty layout sets loading type 2 and resends the detail request through
		// onRefresh.
		case R.id.activity_investment_detail_empty_layout_4_loading:// 无数据，重新加载
			if (emptyLayout != null) {
				emptyLayout.setErrorType(2);
				onRefresh();
			}
			break;
		case R.id.activity_investment_detail_support:// 继续支持融资中的项目
			if (investmentRecord != null) {
				Intent intent = new Intent(this, LoanOutMoneyActivity.class);
				// Passes the whole record under "cur_project", the same key this activity reads
				// the project id from.
				intent.putExtra("cur_project", investmentRecord);
				ActivityUtil.startActivity(context, intent);
			}
			LogUtil.debug(TAG, "继续支持！");
			break;
		}
	}

	protected void initData() {
	}

	@Override
	public void onRefresh() {
		requestData(curProjectId);
	}

	@Override
	public void onLoadMore() {
		// Only the page counter changes here; nothing is requested.
		pageIndex++;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从其他界面返回之后的数据刷新
		if (curProjectId != null) {
			requestData(curProjectId);
		}
	}
}
