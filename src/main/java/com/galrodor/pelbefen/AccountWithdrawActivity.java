/*
 * Shows a withdrawal screen: the user enters an amount, the screen subtracts a withdrawal fee
 * fetched from the server and shows the net amount, and confirming sends that net amount. The
 * withdrawable sum and an optional cash bonus come from the launching intent; when a bonus is
 * given, the field is prefilled with it and locked. Three requests run side by side: the bound
 * bank card (its own listener), the fee (shared responseListener, request code 1021) and, on
 * confirm, the withdrawal itself through the callback field, whose success opens the returned
 * content and closes this screen.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.app.UserApi;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.BankCardsBean;
import com.galrodor.databeans.BankInfoBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.listener.SimpleTextWatcher;
import com.galrodor.util.BankCardLookup;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.LoginChecker;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.ClearEditText;
import com.galrodor.widget.dialog.LoadingDialog2;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class AccountWithdrawActivity extends BaseActivity {

    private ClearEditText amountEdit;
    private TextView descriptionText;
    /**
     * Application context taken in onCreate.
     */
    private Context context;
    private TextView confirmButton;
    private LoadingDialog2 loadingDialog;
    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    /**
     * Title-bar text kept for LoginChecker.openContent when the withdrawal succeeds.
     */
    private String title;

    private double cashBonus; // 现金红包
    /**
     * Parsed from the "intent_residue_money" extra with a default of -1, so without that extra
     * every positive amount fails the confirm check.
     */
    private double residueMoney; // 可提现金额

    private TextView realMoneyText;
    private TextView interestMoneyText;

    private ImageView leftBankImage;
    private TextView leftBankName;
    private TextView leftBankNumber;
    private ImageView rightBankImage;
    private TextView rightBankName;
    private TextView rightBankNumber;
    private TextView enableMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setupViews();
        initData();
    }

    protected void setupViews() {
        setContentView(R.layout.activity_account_withdrawals);
        amountEdit = (ClearEditText) findViewById(R.id.filter_edit);
        findViewById(R.id.tv_call_number).setOnClickListener(this);
        descriptionText = (TextView) findViewById(R.id.activity_account_withdraw_description_tv);
        confirmButton = (TextView) findViewById(R.id.tv_with_draw_btn_confirm);
        realMoneyText = (TextView) findViewById(R.id.tv_real_money);
        interestMoneyText = (TextView) findViewById(R.id.tv_interest_money);

        titleLayout = (RelativeLayout) findViewById(R.id.activity_account_withdraw_title);
        setupHead(titleLayout, 0, 0);
        backButton = (TextView) titleLayout.findViewById(R.id.common_head_tv_left);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();

            }
        });
        titleText = (TextView) titleLayout.findViewById(R.id.common_tv_title_in_head_layout);
        titleText.setText(getResources().getString(R.string.withdraw_title_bar));
        this.title = getResources().getString(R.string.withdraw_title_bar);

        leftBankImage = (ImageView) findViewById(R.id.iv_bank_left_img);
        leftBankName = (TextView) findViewById(R.id.tv_bank_left_name);
        leftBankNumber = (TextView) findViewById(R.id.tv_bank_left_number);
        rightBankImage = (ImageView) findViewById(R.id.iv_bank_right_img);
        rightBankName = (TextView) findViewById(R.id.tv_bank_right_name);
        rightBankNumber = (TextView) findViewById(R.id.tv_bank_right_number);
        enableMoneyText = (TextView) findViewById(R.id.tv_enable_money);

        //放卡号
        User user = CubeApp.getInstance().getCurrentUser();
        if (null != user) {
            // The left-hand slot shows the user's phone number, masked by LoginChecker.maskNumber,
            // inside the fy_card text format.
            leftBankNumber.setText(String.format(getString(R.string.fy_card), LoginChecker.maskNumber(user.getTelNo(), 4)));
        }

    }

    /**
     * Messages are shown only when a current user exists and isVerTifiedByYibao() returns true;
     * otherwise they are dropped.
     */
    public void showMessage(String msg) {
        User user = getCubeApp().getCurrentUser();
        if (null != user && user.isVerTifiedByYibao()) {
            ToastUtil.showToast(msg, Gravity.CENTER);
        }
    }

    /**
     * Replaced in initCallback before the confirm button is wired, so withdrawals use the
     * overriding listener below.
     */
    ResponseListener<JSONObject> callback = new ResponseListener<JSONObject>();

    protected void initCallback() {
        callback = new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                ServerResult result = JsonUtil.toServerResult(object);
                if (null != result && result.isOk && null != result.data) {
                    // On success the returned data is opened with this screen's title and the
                    // withdrawal screen closes itself.
                    LoginChecker.openContent(AccountWithdrawActivity.this, result.data, title);
                    dismissLoading();
                    finish();
                } else if (null != result) {
                    dismissLoading();
                    // A failed result is dismissed and passed to the dialog helper with code 0.
                    dialogs.handleServerResult(0, result);
                }
            }

            @Override
            public void onError(VolleyError error) {
                showMessage(getString(R.string.totoal_error_toast));
                dismissLoading();
            }

        };
    }

    private void showLoadingDialog() {
        // The dialog is created once, not cancelable, and reused on later confirms.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears any loading dialog left from before the activity went to the background, then
        // refreshes.
        dismissLoading();
        refreshData();
    }

    /**
     * Fee taken from each withdrawal; stays 0 until the 1021 reply arrives and becomes -1 if that
     * reply cannot be parsed as an int.
     */
    private int interestMoney;// 提现利息
    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            cashBonus = intent.getDoubleExtra("cashbonus", 0);
            residueMoney = StringUtil.parseDouble(intent.getStringExtra("intent_residue_money"), -1);
            amountEdit.setHint(StringUtil.getResString(R.string.cur_remaining_sum));
            enableMoneyText.setText(Html.fromHtml(StringUtil.formatResString(R.string.enable_money, residueMoney)));
        }
        if (cashBonus != 0) {
            // Example: a bonus of 5 is written as "5.00" and 1234.5 as "1234.50"; the field is
            // then made unfocusable with no clear icon, so the bonus is the fixed amount.
            String result = new DecimalFormat("##0.00").format(cashBonus);
            amountEdit.setText(result);
            amountEdit.setFocusable(false);
            amountEdit.setClearIconVisible(false);

        }
        // The bank card and the fee are requested here and arrive independently; the card reply
        // goes to its own listener, the fee reply to onServerResult.
        loadBankCard();
        initCallback();
        initHead();
        UserApi.requestWithdrawInfo(responseListener);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example: withdrawable 500, fee 2 and input 100 give a net 98, which is sent;
                // input 2 gives a net 0 and input 600 exceeds 500, so both show the error toast.
                if (realMoney > 1 && inputMoney <= residueMoney) {
                    showLoadingDialog();
                    ImageUrlBuilder.requestWithdraw(realMoney, callback);

                } else {
                    ToastUtil.showErrorToast(getString(R.string.input_error), Gravity.CENTER);

                }

            }
        });

        // The watcher is added after the bonus prefill above, so that text does not fire it; the
        // fee reply calls updateRealMoney itself to cover it.
        amountEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                updateRealMoney(text);
            }

        });

    }

    /** The amount typed less the interest: what the withdrawal sends, shown with both parts. */
    private void updateRealMoney(CharSequence text) {
        // Text that cannot be parsed becomes -1, leaving realMoney at 0 and the two labels as they
        // were.
        inputMoney = StringUtil.parseDouble(text.toString(), -1);
        realMoney = 0;
        if (inputMoney > 0) {
            // Example: input 100 with fee 3 gives 97; with the fee still at its start value 0, the
            // net equals the input.
            realMoney = inputMoney - interestMoney;
            realMoneyText.setText(Html.fromHtml(String.format(getString(R.string.real_acount_money), realMoney)));
            interestMoneyText.setText(Html.fromHtml(String.format(getString(R.string.interest_money), interestMoney)));
        }
    }

    @Override
    protected void onServerResult(int requestCode, ServerResult response) {
        // The base class handles the reply first; only a successful 1021 reply is read as the fee.
        super.onServerResult(requestCode, response);
        if (requestCode == 1021 && response.isOk) {

            interestMoney = StringUtil.parseInt(response.data, -1);
            // Recomputes the net for whatever the field already holds, including a prefilled
            // bonus.
            updateRealMoney(amountEdit.getText());
        }
    }

    @Override
    protected void onRequestError(int requestCode, String error) {
        super.onRequestError(requestCode, error);
    }

    private double realMoney;// 实际提现
    private double inputMoney;// 输入框提现
    private void loadBankCard() {
        ImageUrlBuilder.requestBankCards(new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                ServerResult result = JsonUtil.toServerResult(object);
                if (null != result && result.isOk && null != result.data) {
                    dismissLoading();
                    // An empty JSON array means no card is bound; otherwise the first card fills
                    // the right-hand slot, with name and icon only when BankCardLookup knows the
                    // bank.
                    if ("[]".equalsIgnoreCase(result.data)) {
                        showMessage(getString(R.string.no_card_bind));
                    } else {
                        try {
                            List<BankCardsBean> banks = JsonUtil.parseList(result.data, BankCardsBean.class);
                            if (banks != null && banks.size() > 0) {
                                BankCardsBean bankCardsBean = banks.get(0);
                                BankInfoBean bankInfoBean = BankCardLookup.findBank(bankCardsBean
                                        .getBankName());
                                rightBankNumber.setText(String.format(getString(R.string.cash_card), LoginChecker
                                        .maskNumber(bankCardsBean.getBankCardNumber(), 4)));
                                if (bankInfoBean != null) {
                                    rightBankName.setText(bankInfoBean.getBankName());
                                    rightBankImage.setImageDrawable(getResources().getDrawable(bankInfoBean.getBankImgId()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else if(null != result){
                    // A failed result is turned into a message through its error resource id, with
                    // no_message used when that text is empty.
                    String msg = getString(result.getErrorInfoResIdBaseCode());
                    if(!TextUtils.isEmpty(msg)){
                        showMessage(msg);
                    }else{
                        showMessage(getString(R.string.no_message));
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                showMessage(getString(R.string.totoal_error_toast));
                dismissLoading();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call_number:
                dialogs.showDialog("", "亲，拨打电话吗？", "", "", 7);
                break;
            default:
                break;

        }

    }

    /**
     * Left empty because setupViews already builds the title bar.
     */
    @Override
    protected void initTitleBar() {

    }

}
