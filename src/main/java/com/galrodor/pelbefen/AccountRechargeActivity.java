/*
 * Shows an account top-up screen: it loads the user's available balance and bound bank card,
 * suggests the shortfall against a loan amount passed in the intent, and submits a recharge
 * request. Server replies arrive in onServerResult keyed by request code: the account-info reply
 * (1009) fills the balance and issues the bank-card request on the same listener (22), while the
 * recharge reply (1008) flips the ViewSwitcher to its WebView and loads the returned content
 * there. Leaving the WebView, by back key or title-bar back, flips back and calls initData again
 * so balance and shortfall are reloaded.
 */
package com.galrodor.pelbefen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.BankCardsBean;
import com.galrodor.databeans.BankInfoBean;
import com.galrodor.databeans.EasyPayResponse;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.databeans.UserAccountInfo;
import com.galrodor.util.BankCardLookup;
import com.galrodor.util.JsBridge;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.LoginChecker;
import com.galrodor.util.StringUtil;

import java.io.IOException;
import java.util.List;

public class AccountRechargeActivity extends BaseActivity {

    private EditText moneyEdit;
    private ViewSwitcher viewSwitcher;

    private TextView balanceText;
    private TextView distanceMoneyText;
    private ImageView leftBankImage;
    private TextView leftBankName;
    private TextView leftBankNumber;
    private ImageView rightBankImage;
    private TextView rightBankName;
    private TextView rightBankNumber;

    private WebView webView;
    /**
     * Name under which the JsBridge object is exposed to page scripts in the WebView.
     */
    private String jsInterfaceName = "jsObj";
    /**
     * Parsed once in onCreate from the "loan_out_money" string extra with StringUtil.toInt; the
     * shortfall is measured against it.
     */
    private int loanMoney;  //借款金额
    private double balance;  //账户余额
    /**
     * loanMoney minus balance, recomputed on every account-info reply; used both to prefill the
     * amount field and to warn when a smaller recharge is entered.
     */
    private double distanceMoney;  //差额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);

        // Read before initData so the shortfall can be computed as soon as the balance arrives.
        loanMoney = StringUtil.toInt(getIntent().getStringExtra("loan_out_money"));
        initTitleBar();
        initViews();
        initHead();
        initData();
    }

    private void initData() {
        showLoading("正在加载信息...");
        // The reply comes back through onServerResult; its 1009 case also triggers the bank-card
        // lookup.
        UserApi.requestAccountInfo(responseListener);
    }

    @Override
    public void onBackPressed() {
        // While the recharge page is showing, back returns to the form and reloads account info
        // instead of leaving the activity.
        if (viewSwitcher.getCurrentView() == webView) {
            viewSwitcher.showPrevious();
            initData();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_inputed:   //清除数字
                if (moneyEdit != null)
                    moneyEdit.setText("");
                break;
            case R.id.tv_call_number:  //打电话
                dialogs.showDialog("", "亲，拨打电话吗？", "", "", 7);
                break;
            case R.id.tv_btn_sure: //确认按钮
                String moneyString = moneyEdit.getText().toString();   //充值金额

                // StringUtil.checkAmount returns 0 for empty input, 1 for a malformed amount and 2
                // for more than two decimals; any other value means the text is a usable number.
                switch (StringUtil.checkAmount(moneyString)) {
                    case 0:
                        showToast("请输入要充值的金额");
                        break;
                    case 1:
                        showToast("请输入正确的金额");
                        break;
                    case 2:
                        showToast("小数点后最多输入2位有效数字");
                        break;
                    default:
                        double rechargeMoney = Double.valueOf(moneyString);
                        // Example: loan 1000 and balance 250.5 give a shortfall of 749.5; entering
                        // 500 opens confirmation dialog 14, whose positive button is handled in
                        // onDialogClick.
                        if (rechargeMoney < distanceMoney) {  //充值金额小于应充值的金额
                            showDialog("提示", "充值额小于欲投资的差额,会导致投资时可能要多次充值,是否继续?",
                                    "去加点", "心意如此",
                                    14);
                        } else {
                            showLoading("正在提交充值请求,请稍候...");
                            UserApi.requestRecharge(rechargeMoney, responseListener);
                        }
                        break;
                }
                break;
            case R.id.common_head_tv_left:  //返回按钮
                // Same behaviour as onBackPressed, so the title-bar back and the device back key
                // act alike.
                if (viewSwitcher.getCurrentView() == webView) {
                    viewSwitcher.showPrevious();
                    initData();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitleBar() {
        setupHead(findViewById(R.id.common_head_layout), 0, 0);
        findViewById(R.id.common_head_tv_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.account_recharge);
    }

    @Override
    protected void initViews() {
        moneyEdit = (EditText) findViewById(R.id.edt_recharge_money);
        findViewById(R.id.iv_clear_inputed).setOnClickListener(this);
        findViewById(R.id.tv_call_number).setOnClickListener(this);
        balanceText = (TextView) findViewById(R.id.tv_show_left_money);
        findViewById(R.id.tv_btn_sure).setOnClickListener(this);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.vs);

        distanceMoneyText = (TextView) findViewById(R.id.tv_hint_distance_money);
        leftBankImage = (ImageView) findViewById(R.id.iv_bank_left_img);
        leftBankName = (TextView) findViewById(R.id.tv_bank_left_name);
        leftBankNumber = (TextView) findViewById(R.id.tv_bank_left_number);
        rightBankImage = (ImageView) findViewById(R.id.iv_bank_right_img);
        rightBankName = (TextView) findViewById(R.id.tv_bank_right_name);
        rightBankNumber = (TextView) findViewById(R.id.tv_bank_right_number);

        //放卡号
        User user = CubeApp.getInstance().getCurrentUser();
        if (null != user) {
            // The right-hand slot shows the user's phone number, masked by
            // LoginChecker.maskNumber, inside the fy_card text format.
            rightBankNumber.setText(String.format(getString(R.string.fy_card), LoginChecker.maskNumber(user.getTelNo(), 4)));
        }

    }

    @Override
    protected void onServerResult(int requestCode, ServerResult response) {
        if (response.isOk) {
            switch (requestCode) {
                case 1009:
                    // Switching the shared listener's code to 22 makes the bank-card reply land in
                    // the case 22 branch below, and onRequestError uses the same value to treat
                    // its failure quietly.
                    responseListener.requestCode = 22;
                    ImageUrlBuilder.requestBankCards(responseListener);
                    try {
                        UserAccountInfo accountInfo = JsonUtil.parse(response.data, UserAccountInfo.class);
                        if (accountInfo != null) {
                            balance = accountInfo.getAvailableAmount();
                            // Example: loan 1000 and balance 250.5 give 749.5, which is shown and
                            // prefilled; a balance of 1000 or more gives zero or less, and the
                            // shortfall row is hidden.
                            distanceMoney = loanMoney - balance;

                            balanceText.setText(StringUtil.formatDouble(balance, 2));  //账户余额

                            ((View) distanceMoneyText.getParent()).setVisibility(distanceMoney > 0 ? View.VISIBLE : View.GONE);
                            if (distanceMoney > 0) {
                                // The shortfall is written with plain string concatenation, so the
                                // field holds the double as Java prints it (749.5, or 749.0 for a
                                // whole amount).
                                moneyEdit.setText(distanceMoney + "");//设置默认值
                                // Moves the cursor to the end of the prefilled text so the user
                                // can edit from there.
                                moneyEdit.setSelection(moneyEdit.getText().toString().length());//光标后移
                                distanceMoneyText.setText(distanceMoney + "");  //差额
                            }
                        }
                    } catch (IOException e) {

                    }
                    break;

                case 1008:
                    try {
                        EasyPayResponse payResponse = JsonUtil.parse(response.data, EasyPayResponse.class);
                        if (payResponse != null) {
                            // Shows the WebView child before loading, so the page that follows the
                            // recharge request is visible as it loads.
                            viewSwitcher.showNext();
                            loadHtml(response.data);
                        }
                    } catch (Exception e) {
                        LogUtil.error("info", tag + " Jason parse exception..." + e);
                        dialogs.dismiss();

                        showToast("请求失败,请重试.");
                    }
                    break;
                case 22:
                    dialogs.dismiss();
                    // Only the first card in the list is shown, and only when its bank status is
                    // 1; the bank name and icon come from BankCardLookup and stay unset if the
                    // bank is not found.
                    if (response.data != null && response.data != "[]") {
                        try {
                            List<BankCardsBean> banks = JsonUtil.parseList(response.data, BankCardsBean.class);

                            if (banks != null && banks.size() > 0) {
                                BankCardsBean bankCardsBean = banks.get(0);

                                if (bankCardsBean.getBankStatus() == 1) {//绑了卡
                                    BankInfoBean bankInfoBean = BankCardLookup.findBank(bankCardsBean.getBankName());
                                    // The bound card's number is masked and placed into the
                                    // cash_card text format on the left-hand slot.
                                    leftBankNumber.setText(String.format(getString(R.string.cash_card), LoginChecker.maskNumber(bankCardsBean.getBankCardNumber(), 4)));
                                    if (bankInfoBean != null) {
                                        leftBankName.setText(bankInfoBean.getBankName());
                                        leftBankImage.setImageDrawable(getResources().getDrawable(bankInfoBean.getBankImgId()));
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            super.onServerResult(requestCode, response);
        }
    }

    /**
     * Sets up the WebView on first use, then hands the raw server data to LoginChecker.loadContent
     * for display.
     */
    private void loadHtml(String data) {
        initWebView();

        LoginChecker.loadContent(data, webView);

    }


    @Override
    protected void onRequestError(int requestCode, String error) {
        // When the listener's code is 22, a failed request only closes the loading dialog; other
        // failures fall through to the base class handling.
        if (responseListener.requestCode == 22) {
            dialogs.dismiss();
        } else {
            super.onRequestError(requestCode, error);
        }
    }

    private void initWebView() {
        // The null check makes the setup run once; later recharges reuse the same WebView and its
        // clients.
        if (webView == null) {
            // Child 1 of the switcher is the WebView; child 0 is the recharge form.
            webView = (WebView) viewSwitcher.getChildAt(1);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.debug("info", tag + " shouldOverrideUrlLoading() url = " + url);
                    // Every navigation is loaded inside this same WebView instead of being handed
                    // to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    LogUtil.debug("info", tag + " onReceivedError() errorCode = " + errorCode + " description = "
                            + description + " failingUrl = " + failingUrl);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }


            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    LogUtil.debug("info", tag + " onProgressChanged () newProgress = " + newProgress);
                    // The loading dialog shown before the recharge request stays up until the page
                    // reports full progress.
                    if (newProgress == 100)
                        dialogs.dismiss();
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    LogUtil.debug("info", tag + " onReceivedTitle () title = " + title);
                    super.onReceivedTitle(view, title);
                }
            });

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);  //开启放大缩小功能

            // Page scripts can reach the JsBridge, built with this activity, as window.jsObj, and
            // JavaScript is enabled above so they can run.
            webView.addJavascriptInterface(new JsBridge(this), jsInterfaceName);
        }

    }

    @Override
    protected void onDialogClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            switch (dialogs.getDialogId()) {
                // Positive answer on the shortfall warning: the amount is read from the field
                // again and submitted as entered.
                case 14:
                    showLoading("正在提交充值请求,请稍候...");
                    UserApi.requestRecharge(Double.valueOf(moneyEdit.getText().toString()), responseListener);
                    dialog.dismiss();
                    return;
            }
        }

        // Every other dialog and button goes to the base class handling.
        super.onDialogClick(dialog, which);
    }

}
