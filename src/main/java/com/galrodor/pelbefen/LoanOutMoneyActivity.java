/*
 * Runs an investment screen for one lending project: it shows the project's figures, takes an
 * amount, estimates the income and places a bid. The project comes from the launching intent as
 * either a BusinessProject or an InvestmentOrFundRaisingRecord, and every later method branches on
 * which of the two is non-null. Server replies arrive in handleServerResult and drive a chain:
 * user info (on refresh), then account balance, then the project's coupons when couponMode is
 * non-zero. Typing in the amount field updates the income estimate and the coupon shown. Coupon
 * picks from the coupon-list screen come back through onActivityResult.
 */
package com.galrodor.pelbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.app.ApiRequests;
import com.galrodor.app.CubeApp;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.BusinessProject;
import com.galrodor.databeans.Coupon;
import com.galrodor.databeans.EventBusBean;
import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.databeans.UserAccountInfo;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.LoginChecker;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.NumbetTextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanOutMoneyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,TextWatcher {
    private CheckBox protocolCheckBox;

    private TextView publishTimeView;

    private TextView projectTitleView;

    private TextView redPackedView;

    private TextView accountMoneyView;

    private TextView realMoneyView;

    private RelativeLayout realMoneyLayout;

    private NumbetTextView addRatioView;

    private TextView leftMoneyView;

    private TextView dynamicIncomeView;

    private ProgressBar progressBar;

    private TextView progressText;

    private EditText moneyInput;

    private TextView confirmButton;

    /**
     * Copied from the project's 0/1 flags in initProjectInfo; they only pick the badge shown in
     * publishTimeView.
     */
    private boolean isBonusAvailable, isCouponAvailable;

    /**
     * From the project's flags. 0 skips the coupon request. 1 treats a coupon as money taken off
     * the amount paid. 2 treats it as a rate added to the income rate via bonusAmount.
     */
    private int couponMode;

    double rate;
    int totalMoney;
    /**
     * Amount still open for investment; the bid checks in onClick keep every accepted amount
     * within it.
     */
    int leftMoney = 0;
    int minAmount;
    private int repaymentType;

    private BusinessProject project;
    private InvestmentOrFundRaisingRecord record;

    /**
     * Not read or written by any method here.
     */
    private boolean pendingRefresh = false;

    private MSwipeRefreshLayout refreshLayout;

    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    private String dynamicFormat;

    private int productId;
    private double extraRate;
    /**
     * Last parsed amount from the input field, or minAmount when the field is empty; it is also
     * passed to the coupon-list screen.
     */
    private int inputAmount;
    /**
     * Extra annual rate, in percent, from the chosen coupon in mode 2; it is added to rate and
     * extraRate in calculateIncome and reset to 0 when the user opts out.
     */
    private double bonusAmount;
    /**
     * Lets account info load once at start; the dialog actions set it back to true so that
     * returning from the recharge or account screens reloads it in onResume.
     */
    private boolean needUserRefresh = true;
    int projectPeriod;
    /**
     * False once the user chose no coupon on the coupon-list screen; afterTextChanged then stops
     * matching coupons and shows the not-used label.
     */
    private boolean useCoupon = true;

    private List<Coupon> coupons;
    /**
     * Position of selectedCoupon in coupons, or -1 when none; it is sent to the coupon list so
     * that it can mark the current pick.
     */
    private int selectedCouponIndex = -1;
    private Coupon selectedCoupon;
    private int bonusId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean isNeedToRefreshActivity) {
        // Only operationType 1 is handled: the spinner is shown and the user-info request starts
        // the refresh chain in handleServerResult.
        switch (isNeedToRefreshActivity.operationType){
            case 1:
                refreshLayout.postRefreshing(true, true);
                UserApi.requestUserInfo(callback);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when the app process was recycled, so no views or intent data are touched.
        if (ActivityUtil.isAppRecycled(LoanOutMoneyActivity.this)){
            return;
        }
        currentUser = CubeApp.initImageLoader().getCurrentUser();
        setContentView(R.layout.loan_out_money_layout);
        try {
            // The same extra key may hold either bean type; a failed cast is swallowed so that
            // project stays null and the record branch below is used instead.
            project = (BusinessProject) getIntent().getSerializableExtra("cur_project");
        }catch (Exception e){}
        if (project == null){
            record = (InvestmentOrFundRaisingRecord) getIntent().getSerializableExtra("cur_project");
            productId = record.getProductId();
            repaymentType = record.getRepaymentType();
        }else {
            productId = project.getProductId();
            repaymentType = project.getRepaymentType();
        }

        // Order matters: initViews reads totalMoney and finds the views, and initProjectInfo needs
        // both for updateProgress and the title.
        initHead();
        initViews();
        initProjectInfo();
        loadingDialog.setCancelable(true);
        initState();
        if (project != null) {
            couponMode = ActivityUtil.getCouponMode(project.getIsBonusAvailable(), project.getIsCouponAvailable());
            extraRate = project.getExtraRate();
        }else {
            couponMode = ActivityUtil.getCouponMode(record.getIsBonusAvailable(), record.getIsCouponAvailable());
            extraRate = record.getExtraRate();
        }

        // Starts the account-balance request; its reply may go on to request coupons. Clearing
        // needUserRefresh first keeps onResume, which runs right after, from sending it twice.
        if (!isRequesting() && needUserRefresh){
            needUserRefresh = false;
            loadingDialog.showProgress("正在获取用户信息...");
            currentUser = CubeApp.initImageLoader().getCurrentUser();
            UserApi.requestAccountInfo(callback);
        }
    }

    /**
     * Fills the title, progress and badge. When both bonus and coupon flags are set, the coupon
     * branch runs second and its icon, text and colour win.
     */
    private void initProjectInfo() {
        if (project != null) {
            projectTitleView.setText(project.getProductTitle());
            updateProgress(project.getHasSupportMoney());
            isBonusAvailable = project.getIsBonusAvailable() == 1;
            isCouponAvailable = project.getIsCouponAvailable() == 1;
        }else {
            projectTitleView.setText(record.getProductTitle());
            updateProgress(record.getAlreadyAmount());
            isBonusAvailable = record.getIsBonusAvailable() == 1;
            isCouponAvailable =  record.getIsCouponAvailable() == 1;
        }
        if (isBonusAvailable || isCouponAvailable) {
            Drawable drawable = null;
            String text = "";
            int color = 0;
            if (isBonusAvailable) {
                drawable = getResources().getDrawable(R.drawable.bonus);
                text = StringUtil.getString(R.string.red_packed);
                color = Color.parseColor("#e26158");
            }
            if (isCouponAvailable) {
                drawable = getResources().getDrawable(R.drawable.extra_coupon_icon);
                text = StringUtil.getString(R.string.add_packed);
                color = Color.parseColor("#ff9331");
            }
            publishTimeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            publishTimeView.setText(text);
            publishTimeView.setTextColor(color);
        }
    }

    /**
     * Percent funded, rounded. For example, 2500 raised of 10000 gives 25 and shows "25%". A
     * totalMoney of 0 leaves the bar untouched and avoids dividing by zero.
     */
    protected void updateProgress(int hasSupportMoney) {
        if (totalMoney > 0) {
            int per = StringUtil.roundToInt(hasSupportMoney * 100f / totalMoney);
            progressBar.setProgress(per);
            progressText.setText(per + "%");
        }
    }

    @Override
    protected void initViews() {
        redPackedView = (TextView) findViewById(R.id.tv_red_packed);
        accountMoneyView = (TextView) findViewById(R.id.tv_count_money);

        realMoneyView = (TextView) findViewById(R.id.tv_real_moneys);
        realMoneyLayout = (RelativeLayout) findViewById(R.id.rl_real_money);
        addRatioView = (NumbetTextView) findViewById(R.id.tv_add_project_ratio);

        projectTitleView = (TextView) findViewById(R.id.tv_publisher_address_and_relation);
        progressBar = (ProgressBar) findViewById(R.id.pv_progress);
        publishTimeView = (TextView) findViewById(R.id.tv_publish_time);

        refreshLayout = (MSwipeRefreshLayout) findViewById(R.id.rl_refresh);
        refreshLayout.setOnRefreshListener(this);
        progressText = (TextView) findViewById(R.id.tv_progess_number);
        findViewById(R.id.rl_goto_card).setOnClickListener(this);
        // A project gives its remaining amount directly; a record gives it as total minus the
        // amount already raised, e.g. 10000 - 2500 = 7500.
        if (project != null) {
            leftMoney = project.getLeftNeedMoney();
            totalMoney = project.getProjectMoney();
        }else {
            totalMoney = record.getTotalAmount();
            leftMoney = totalMoney - record.getAlreadyAmount();
        }
        leftMoneyView = (TextView) findViewById(R.id.tv_project_left_money);
        leftMoneyView.setText(StringUtil.formatMoney("" + leftMoney, false, false));
        TextView periodView = (TextView) findViewById(R.id.tv_project_period);
        projectPeriod = project != null ? project.getProjectPeriod() : record.getBorrowDay();
        periodView.setText("" + projectPeriod);
        TextView ratioView = (TextView) findViewById(R.id.tv_project_ratio);
        rate = project != null ? project.getRateOfMoney() : record.getProRate();
        ratioView.setText("" + rate);
        TextView protoclTv = (TextView) findViewById(R.id.tv_about_protol);
        protoclTv.setOnClickListener(this);
        protoclTv.setText(Html.fromHtml(getString(R.string.hint_about_loan_out_protol)));
        protocolCheckBox = (CheckBox) findViewById(R.id.cb_read_protol);
        minAmount = project != null ? project.getMinCanSupportMoney() : record.getMinAmount();
        moneyInput = (EditText) findViewById(R.id.edt_input_money);
        moneyInput.addTextChangedListener(this);
        String hint = getString(R.string.hint_4_least_loan_out, minAmount);
        SpannableString ss = new SpannableString(hint);
        // The hint is set as a span, 12dp over its whole length, so that it keeps its own size
        // apart from the typed text.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyInput.setHint(new SpannedString(ss));
        dynamicIncomeView = (TextView) findViewById(R.id.tv_dynamic_income);
        dynamicFormat = getString(R.string.expect_dynamic);
        confirmButton = (TextView) findViewById(R.id.tv_btn_support);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only while no request is pending and a refresh was asked for, so returning from
        // another screen reloads the balance once.
        if (!isRequesting() && needUserRefresh){
            needUserRefresh = false;
            showLoading("正在获取用户信息...");
            UserApi.requestAccountInfo(callback);
        }
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK, including the back button and the negative
        // dialog button.
        setResult(RESULT_OK, new Intent());
        ActivityUtil.beforeFinish(this);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_tv_left:
                finish();
                break;
            case R.id.tv_btn_support:
                if (currentUser != null) {
                    if (LoginChecker.checkAccount(currentUser, LoanOutMoneyActivity.this,loadingDialog)) {
                        if (protocolCheckBox.isChecked()) {
                            // Checks run in order and the first failure stops the bid: empty
                            // input, leading zero, below minAmount, above leftMoney, then a
                            // remainder too small for anyone else.
                            if (moneyInput.getText() == null || StringUtil.isEmpty(moneyInput.getText().toString())) {
                                showMessage("请输入投资金额");
                                return;
                            }
                            String inputString = moneyInput.getText().toString();
                            // A single "0" passes this check and is then rejected as below
                            // minAmount when minAmount is above zero.
                            if (inputString.length() > 1 && inputString.startsWith("0")) {
                                ToastUtil.show("金额输入有误!");
                                return;
                            }
                            int amount = StringUtil.parseInt(inputString);
                            if (amount < minAmount) {
                                showMessage("您投资金额小于最少投资额(" + minAmount + ")元");
                                return;
                            }
                            if (amount > leftMoney) {
                                showMessage("您太给力了,不过投资额超出该项目剩余筹款额了.");
                                return;
                            }
                            int residue = leftMoney - amount;
                            if (residue < 0) {
                                showMessage("您太给力了,但是没能留给其他小伙伴投资空间了,要不领投全额吧!");
                                return;
                            }
                            // A remainder between 1 and minAmount - 1 could not be invested by
                            // anyone else. For example, with leftMoney 1000 and minAmount 100, an
                            // amount of 950 leaves 50 and is refused, while 1000 leaves 0 and is
                            // accepted.
                            if (residue < minAmount && residue > 0) {
                                showMessage("剩余金额" + residue + "元,不能小于起投金额" + minAmount + "元");
                                return;
                            }
                            // Stops a second tap from sending a duplicate bid while the first one
                            // is pending.
                            if (isRequesting()) {
                                return;
                            }
                            showLoading("正在操作，请稍候...");
                            initState();
                            // bonusId is taken from the selected coupon. If none is selected,
                            // it is reset to 0.
                            bonusId = selectedCoupon != null ? selectedCoupon.getBonusId() : 0;
                            ApiRequests.bid(productId, amount, bonusId, callback);
                        } else {
                            showMessage("您未同意协议呢,我们还是得发扬契约精神的!");
                        }
                    }
                } else {
                    ToastUtil.showAtGravity(getString(R.string.updata_failed), Gravity.CENTER);
                }
                break;
            case R.id.tv_about_protol:
                ActivityUtil.openProtocol(context, 3);
                setLoading(false);
                break;
            case R.id.rl_goto_card:
                // Opens the coupon list with the current coupons, the selection and the amount;
                // the pick comes back through onActivityResult.
                ActivityUtil.openCouponList(this,(ArrayList<Coupon>)coupons,selectedCouponIndex,inputAmount);
                break;
        }
    }

    @Override
    protected void handleServerError(int reqCode, String errorMsg) {
        super.handleServerError(reqCode, errorMsg);
        // Stops the pull-to-refresh spinner, which the base handling does not touch.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void handleServerResult(int reqCode, ServerResult result) {
        if (result.isOk) {
            switch (reqCode){
                // A successful bid closes the screen through finish, which reports RESULT_OK to
                // the caller.
                case 2000:
                    loadingDialog.dismiss();
                    ToastUtil.showAtGravity(getString(R.string.investment_success), Gravity.CENTER);
                    finish();
                    break;
                case 1003:
                    try {
                        // If parsing fails, the spinner stops, an error is shown and the
                        // account-info step of the chain never starts.
                        currentUser = JsonUtil.parseObject(result.data, User.class);
                        CubeApp.initImageLoader().setCurrentUser(currentUser);
                        // Chains on to the balance request, whose reply is handled under 1009 and
                        // stops the spinner.
                        UserApi.requestAccountInfo(callback);
                    } catch (IOException e) {
                        refreshLayout.setRefreshing(false);
                        ToastUtil.showAtGravity(getString(R.string.updata_failed), Gravity.CENTER);
                    }
                    break;
                // The balance reply, parsed as UserAccountInfo; the spinner and dialog are cleared
                // before parsing, so a parse failure shows only the error toast.
                case 1009:
                    refreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                    try {
                        UserAccountInfo userAccountInfo = JsonUtil.parseObject(result.data, UserAccountInfo.class);
                        if (userAccountInfo != null){
                            accountMoneyView.setText("账户余额" + StringUtil.formatAmount(userAccountInfo.getAvailableAmount()) + "(元)");
                        }
                        // The coupon list is only fetched when the project allows some coupon
                        // kind; its reply is handled under 2013.
                        if (couponMode != 0) {
                            ApiRequests.requestProjectCoupons(productId,callback);
                        } else {
                            loadingDialog.dismiss();
                        }
                    } catch (IOException e) {
                        ToastUtil.showAtGravity(getString(R.string.updata_failed), Gravity.CENTER);
                    }
                    break;
                case 2013:
                    loadingDialog.dismiss();
                    coupons = JsonUtil.parseList(result.data,Coupon.class);
                    // Only in mode 2 is the first coupon preselected, so that its rate counts in
                    // the income estimate before the user picks one.
                    if (couponMode == 2){
                        setDefaultCoupon(coupons);
                    }
                    break;
            }
        } else {
            // Any failed reply stops the spinner before the base class reports the error.
            refreshLayout.setRefreshing(false);
            super.handleServerResult(reqCode, result);
        }
    }

    @Override
    protected void initHead() {
        findViewById(R.id.common_head_tv_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.borrow_out);
        setHeadStyle(findViewById(R.id.common_head_layout), 0, 0);
    }

    /**
     * Fills dynamicFormat with the income rounded to two decimals; an empty field clears the line.
     */
    private void updateIncome(int inputAmount) {
        if (!TextUtils.isEmpty(moneyInput.getText())) {
            double market = calculateIncome(rate, bonusAmount, extraRate, inputAmount, projectPeriod);
            String value = decimalFormat.format(market);
            Spanned countSpanned = Html.fromHtml(String.format(dynamicFormat, value));
            dynamicIncomeView.setText(countSpanned);
        } else {
            dynamicIncomeView.setText("");
        }
    }

    /**
     * Adds all three annual percent rates, then picks a formula by repaymentType. Type 4 uses
     * equal installments and type 5 uses equal principal parts. Any other type uses simple daily
     * interest: 90 days at 10% on 10000 gives 90*10*10000/36500 = 246.58.
     */
    private double calculateIncome(double projectRate, double bonusRate, double extraRate, int inputAmount, int projectPeriod) {
        double totalRate = projectRate + bonusRate + extraRate;
        if (repaymentType == 4) {
            return calcCompoundInterest(inputAmount, totalRate, projectPeriod);
        }else if (repaymentType == 5) {
            return calcSimpleInterest(inputAmount, totalRate, projectPeriod);
        }
        return (projectPeriod * totalRate * inputAmount) / 36500d;
    }

    // Total interest when the principal is repaid in equal monthly parts
    public double calcSimpleInterest(double capital, double rate, int deadline) {
        double totalInterest = 0d;
        // Whole 30-day months, so a period under 30 days gives 0 months and the loop returns 0.
        int borrowMonths = deadline / 30;
        double monthInterestRate = rate / 12 / 100;
        for (int n = 1; n <= borrowMonths; n++) {
            // Interest on the principal still owed in month n. With 3000 at 12% over 90 days (3
            // months at 0.01), this gives 30 + 20 + 10 = 60.
            double monthInterest = capital * (borrowMonths - n + 1) * monthInterestRate / borrowMonths;
            totalInterest += monthInterest;
        }
        return totalInterest;
    }

    // Total interest when the loan is repaid in equal monthly installments
    public double calcCompoundInterest(double capital, double rate, int deadline) {
        double totalInterest = 0d;
        int borrowMonths = deadline / 30;
        double monthInterestRate = rate / 12 / 100;
        for (int n = 1; n <= borrowMonths; n++) {
            double a = 1 + monthInterestRate;
            // Interest part of installment n under the equal-installment formula. With 10000 at
            // 12% over 60 days (a = 1.01), month 1 gives 100 and month 2 gives about 50.25, a
            // total of about 150.25.
            double monthInterest = (capital * monthInterestRate * (Math.pow(a, borrowMonths) - Math.pow(a, n - 1))) / (Math.pow(a, borrowMonths) - 1);
            totalInterest += monthInterest;
        }
        return totalInterest;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // inputAmount is reset first so that a rejected entry leaves it at 0 rather than at the
        // previous value.
        String amountString = s.toString();
        inputAmount = 0;
        if (StringUtil.isEmpty(amountString)) {
            // An empty field is treated as minAmount, so the coupon list still gets a usable
            // amount. The coupon branch below is skipped because it checks the raw text.
            amountString = minAmount + "";
            loadingDialog.reset();
        }else if (amountString.length() > 1 && amountString.startsWith("0")) {

            // With a leading zero, inputAmount stays 0 and the income line shows 0.00, since the
            // field is not empty.
            showMessage("金额输入有误哦!");
            updateIncome(inputAmount);
            return;
        }
        inputAmount = StringUtil.parseInt(amountString);
        updateIncome(inputAmount);
        // Coupon details are shown only when coupons are on, at least one was loaded and the field
        // has text; otherwise the coupon views are cleared.
        if (useCoupon && coupons != null && coupons.size() > 0 && !StringUtil.isEmpty(s.toString())){
            if (couponMode == 1) {
                realMoneyLayout.setVisibility(View.VISIBLE);
                updateCouponInfo();
            } else if (couponMode == 2) {
                realMoneyLayout.setVisibility(View.INVISIBLE);
                updateRateInfo();
            }
        }else {
            realMoneyLayout.setVisibility(View.INVISIBLE);
            addRatioView.setText("");
            redPackedView.setText(useCoupon ? "" : StringUtil.getString(R.string.not_use_redpacked));
            realMoneyView.setText("");
        }
    }

    /**
     * Shows the amount to be paid after the matched coupon, e.g. 5000 with a 50 coupon shows 4950.
     * findCoupon also updates the selection and the label as a side effect.
     */
    private void updateCouponInfo() {
        Coupon coupon = findCoupon(inputAmount,coupons);
        if (coupon != null){
            realMoneyView.setText("" + (inputAmount -coupon.getBonusAmount()));
        }else {
            realMoneyView.setText("" + inputAmount);
        }

    }

    /**
     * Shows the added rate when it is non-zero and clears it for an empty field. The label always
     * shows the rate, e.g. a bonusAmount of 1.5 gives "加息1.5%".
     */
    private void updateRateInfo() {
        if (bonusAmount != 0){
            addRatioView.setTextForNumeber(bonusAmount);
        }else if (bonusAmount <= 0){
            addRatioView.setText("");
        }

        if (TextUtils.isEmpty(moneyInput.getText())){
            addRatioView.setText("");
        }

        redPackedView.setText("加息"+bonusAmount+"%");
    }

    /**
     * Falls back to the app-wide user when the field is null; the result is false only when both
     * are missing, in which case a toast is shown.
     */
    public boolean isUserReady() {
        boolean isOpenFyAccount = true;
        if (currentUser == null){
            currentUser = CubeApp.initImageLoader().getCurrentUser();
            if (currentUser == null){
                ToastUtil.showAtGravity(getString(R.string.updata_failed), Gravity.CENTER);
                isOpenFyAccount = false;
            }
        }
       return isOpenFyAccount;
    }

    @Override
    protected void onDialogButton(DialogInterface dialog, int which) {
        super.onDialogButton(dialog, which);
        // The positive button acts on the dialog's id. Each branch needs a known user and sets
        // needUserRefresh so that onResume reloads the balance on return. Any other button closes
        // the screen.
        if (which == DialogInterface.BUTTON_POSITIVE){
            switch (loadingDialog.getDialogId()){
                case 13:
                    if (isUserReady()){
                        needUserRefresh = true;
                        Intent intent = new Intent(context, AccountRechargeActivity.class);
                        // Passes the typed amount along to the recharge screen.
                        intent.putExtra("loan_out_money", moneyInput.getText().toString());
                        ActivityUtil.launch(context, intent);
                        setLoading(false);
                        dialog.dismiss();
                    }
                    break;
                case 41:
                    if (isUserReady()){
                        needUserRefresh = true;
                        Intent intent1 = new Intent(context, OpenFyAccountActivity.class);
                        context.startActivity(intent1);
                    }
                    break;
                case 42:
                    if (isUserReady()){
                        needUserRefresh = true;
                        dialog.dismiss();
                        Intent intent = new Intent(context, OpenFyAccountActivity.class);
                        intent.putExtra("intent_change_money",StringUtil.formatDecimal(currentUser.getChangeAbleAmount(),0));
                        startActivity(intent);
                    }
                    break;
                case 43:
                    if (isUserReady()){
                        needUserRefresh = true;
                        dialog.dismiss();
                        loadingDialog.showProgress(getString(R.string.new_data_loading));
                        // The changeable amount is sent as a whole-number string; the reply comes
                        // back through the same callback.
                        UserApi.transferChangeableAmount(StringUtil.formatDecimal(currentUser.getChangeAbleAmount(), 0), callback);
                    }
                    break;
            }
        }else {
            finish();
        }
    }

    @Override
    public void onHeadBack() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Allows coupons worth up to 1% of the amount, truncated, and picks the first in list order
     * that fits. For example, 5000 allows 50, so coupons [100, 50, 20] pick 50 at index 1. When
     * none fits, the selection ends as -1/null with an empty label; an empty list leaves it
     * unchanged.
     */
    private Coupon findCoupon(int investionMoney, List<Coupon> coupons){
        Coupon currentCoupon = null;
        int couponMoney = (int) (investionMoney * 0.01);
        for (int i = 0; i < coupons.size(); i++){
            double dis = couponMoney - coupons.get(i).getBonusAmount();

            if (dis >= 0){
                selectedCoupon = coupons.get(i);
                selectedCouponIndex = i;
                redPackedView.setText("已抵扣"+selectedCoupon.getBonusAmount()+"元");
                currentCoupon = coupons.get(i);
                break;
            }else {
                selectedCouponIndex = -1;
                selectedCoupon = null;
                redPackedView.setText("");
            }
        }
        return currentCoupon;
    }

    /**
     * Picks index 0 and takes its amount as the added rate; an empty or null list leaves the index
     * at -1 and selectedCoupon as it was.
     */
    private void setDefaultCoupon(List<Coupon> coupons) {
        selectedCouponIndex = -1;
        if (coupons != null && coupons.size() > 0){
            selectedCouponIndex =  0;
            selectedCoupon = coupons.get(selectedCouponIndex);
            bonusAmount = selectedCoupon.getBonusAmount();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            if (data != null){
                // -2 means the user chose no coupon, and -3 is the default when no position came
                // back, in which case the old index is kept.
                int position = data.getIntExtra("check_postion",-3);
                if (position == -2){
                    useCoupon = false;
                    selectedCouponIndex = -1;
                    bonusAmount = 0d;
                    updateRateInfo();
                    redPackedView.setText(StringUtil.getString(R.string.not_use_redpacked));
                    realMoneyLayout.setVisibility(View.INVISIBLE);
                    selectedCoupon = null;
                    // Recomputes income without the coupon rate; bonusAmount was already cleared
                    // above.
                    if (couponMode == 1 || couponMode == 2) {
                        updateIncome(inputAmount);
                    }
                }else {
                    selectedCoupon = (Coupon) data.getSerializableExtra("check_postion_bean");
                    if (position != -3){
                        selectedCouponIndex = position;
                    }
                    if (selectedCoupon != null){
                        useCoupon = true;
                        double couponMoney = selectedCoupon.getBonusAmount();
                        // Mode 1 shows the deducted amount right away. Mode 2 adds the coupon's
                        // amount as extra rate and recomputes the income.
                        if (couponMode == 1) {
                            realMoneyLayout.setVisibility(View.VISIBLE);
                            redPackedView.setText("已抵扣"+couponMoney+"元");
                            realMoneyView.setText("" + (inputAmount - couponMoney));
                        } else if (couponMode == 2) {
                            bonusAmount = couponMoney;
                            updateIncome(inputAmount);
                            updateRateInfo();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts the same chain as the event: user info, then balance, then
        // coupons.
        UserApi.requestUserInfo(callback);
    }
}
