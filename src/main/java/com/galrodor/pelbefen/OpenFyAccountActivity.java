/*
 * Collects a real name, ID card number, bank, card number and bank area, checks them locally, and
 * sends them through UserApi.openFuyouAccount. The bank comes back from a started bank list
 * through onActivityResult, which maps the bank name to bankCode. The area comes from an
 * AreaPickerDialog callback that stores areaCode. After a success tagged 1019, a positive
 * translateMoney from the launching intent leads to a hint dialog, and a dialog click then calls
 * UserApi.transferIn. A success tagged 1020 hands the data to LoginChecker and closes the screen.
 */
package com.galrodor.pelbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galrodor.databeans.BankInfoBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.BankCardLookup;
import com.galrodor.util.LoginChecker;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.app.UserApi;
import com.galrodor.widget.ItemView;
import com.galrodor.widget.ItemViewEditable;
import com.galrodor.widget.dialog.AreaPickerDialog;

import java.util.Calendar;

/**
 * 开通富友账户
 */
public class OpenFyAccountActivity extends BaseActivity  {

    /**
     * Created on the first area click and reused for later clicks.
     */
    private AreaPickerDialog areaDialog;

    private Button confirmButton;
    private TextView idCardClearView;
    private TextView bankCardClearView;
    private ItemViewEditable userNameView;
    private ItemViewEditable idCardView;
    private ItemView bankNameView;
    private ItemViewEditable bankCardView;
    private ItemView openBankAreaView;
    /**
     * Set only in onActivityResult from the picked bank's name, so it stays null until a bank is
     * chosen; confirm checks it before submitting.
     */
    private String bankCode;
    /**
     * Filled by the area picker's callback with the picked area id; an empty value blocks
     * submission.
     */
    public String areaCode;
    /**
     * Amount taken from the "intent_change_money" extra, with 0 passed as the fallback to
     * StringUtil.parseDouble; it stays 0 when the activity has no intent.
     */
    private double translateMoney;
    private View translateHintView;
    /**
     * Becomes true after the 1019 success and is never reset here, so from then on the confirm
     * button only re-shows the transfer hint.
     */
    private boolean translateHintShown;
    private Window dialogWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must run before initListeners, because the listeners are attached to the
        // views it looks up.
        setupViews();
        initListeners();
    }

    protected void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            translateMoney = StringUtil.parseDouble(intent.getStringExtra("intent_change_money"), 0);
        }
        // initDialogHelper has to run before the setOnConfirmListener and setCancelable calls
        // below, which use dialogHelper.
        initDialogHelper();
        idCardClearView.setOnClickListener(this);
        bankCardClearView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        openBankAreaView.setOnClickListener(this);

        // The activity itself becomes the confirm listener, and the cast only succeeds if this
        // class or BaseActivity implements DialogInterface.OnClickListener.
        dialogHelper.setOnConfirmListener((DialogInterface.OnClickListener)this);
        dialogHelper.setCancelable( true);
    }


    @Override
    protected void initTitle() {
        View layView = findViewById(R.id.common_head_layout);
        adjustHeadLayout(layView, 0, 0);
        findViewById(R.id.common_head_tv_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.open_fuyou_sure);
    }

    @Override
    public void onClick(View v) {
        // The two clear views are the right-side texts of the bank card and ID card rows (see
        // setupViews), so they are matched by reference before the id switch.
        if (v == bankCardClearView) {
            Editable text = bankCardView.getCentertextView().getText();
            text.clear();
        } else if (v == idCardClearView) {
            Editable text = idCardView.getCentertextView().getText();
            text.clear();
        } else {
            switch (v.getId()) {
                case R.id.common_head_tv_left:
                    finish();
                    break;
                case R.id.iv_bank_name:
                    // Opens the bank list with request code 12; onActivityResult handles the reply
                    // without checking that code.
                    ActivityUtil.startBankList(this, 12);
                    break;
                case R.id.iv_open_bank_area:
                    if (areaDialog == null) {
                        areaDialog = new AreaPickerDialog(this);
                    }
                    // Before each show, the window is placed at the bottom and given the
                    // dialogAnimation style.
                    dialogWindow = areaDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.dialogAnimation);
                    areaDialog.show();
                    // A new listener is set on every click and replaces the previous one; it
                    // writes "province city" to the row and the area id to areaCode.
                    areaDialog.setOnAreaPickedListener(new AreaPickerDialog.AreaPickedListener() {
                        @Override
                        public void onClick(String province, String city, String area_id) {
                            openBankAreaView.setContent_text(province + " " + city);
                            areaCode = area_id;
                        }
                    });
                    break;
                case R.id.bt_confirm:

                    // Once the account is opened, confirm skips all validation and re-shows the
                    // hint dialog, inflating its view only on first use; the text is yb_hint_info
                    // formatted with translateMoney and rendered as HTML.
                    if (translateHintShown) {
                        if (translateHintView == null) {
                            translateHintView = View.inflate(this, R.layout.tranlate_money_hint, null);
                        }
                        ((TextView) translateHintView.findViewById(R.id.tv_change_account)).setText(Html.fromHtml(StringUtil.getString(R.string.yb_hint_info, new Object[]{translateMoney})));
                        dialogHelper.showCustomDialog(StringUtil.getString(R.string.first_open_fy), "", "", StringUtil.getString(R
                                .string.travel_translate), translateHintView,
                                false, false, 43);
                        break;
                    }
                    String trueName = userNameView.getCenterText();
                    String idcard = idCardView.getCenterText();
                    String bankCard = bankCardView.getCenterText();
                    // The checks run in order, and each failure shows one tip and returns, so only
                    // the first problem is reported.
                    if (StringUtil.isEmpty(trueName)) {
                        dialogHelper.showTip( getString(R.string.true_name_not_empty));
                        return;
                    }
                    boolean checked = StringUtil.isIdCard(idcard);
                    if (!checked) {
                        dialogHelper.showTip( getString(R.string.idcard_error));
                        return;
                    }
                    // Characters 6–9, 10–11 and 12–13 of the ID number give the birth year, month
                    // and day. The month has 1 subtracted because Calendar months start at 0, so a
                    // month field of 03 becomes index 2.
                    String year = idcard.substring(6, 10);
                    String month = idcard.substring(10, 12);
                    String day = idcard.substring(12, 14);
                    Calendar calendar_now = Calendar.getInstance();
                    // The threshold is the current time minus 18 years, and a birth date after it
                    // means the holder is under 18.
                    calendar_now.add(Calendar.YEAR, -18);
                    Calendar calendar_idcard = Calendar.getInstance();
                    calendar_idcard.set(Calendar.YEAR, Integer.parseInt(year));
                    calendar_idcard.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                    calendar_idcard.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                    if (calendar_idcard.after(calendar_now)) {
                        dialogHelper.showTip( getString(R.string.too_young));
                        return;
                    }
                    // bankCode has to pass the same StringUtil.isValidBankNo check as the card
                    // number below.
                    if (!StringUtil.isValidBankNo(bankCode)) {
                        dialogHelper.showTip( getString(R.string.bank_format_error));
                        return;
                    }
                    if (!StringUtil.isValidBankNo(bankCard)) {
                        dialogHelper.showTip( getString(R.string.dialog_title_error_bank_card));
                        return;
                    }
                    if (StringUtil.isEmpty(areaCode)) {
                        dialogHelper.showTip( getString(R.string.bank_address_empty));
                        return;
                    }
                    // The loading dialog stays up during the request; onRequestFailure dismisses
                    // it.
                    dialogHelper.showLoading( getString(R.string.new_data_loading));
                    UserApi.openFuyouAccount(trueName, idcard, bankCard, areaCode, bankCode,
                            httpCallback);
                    break;
            }
        }
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_openfyaccount);
        initTitle();
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        userNameView = (ItemViewEditable)
                findViewById(R.id.ie_user_name);
        idCardView = (ItemViewEditable)
                findViewById(R.id.ie_user_id_card);
        bankNameView = (ItemView) findViewById(R.id.iv_bank_name);
        bankCardView = (ItemViewEditable) findViewById(R.id.ie_bank_card);
        openBankAreaView = (ItemView) findViewById(R.id.iv_open_bank_area);
        // The clear buttons are the right-hand text views inside the editable rows, not separate
        // views in the layout.
        bankCardClearView = bankCardView.getRightText();
        idCardClearView = idCardView.getRightText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying a BankInfoBean under ".bank_info" updates the bank, whatever the
        // request code.
        if (RESULT_OK == resultCode) {
            if (null != data) {
                BankInfoBean bi = (BankInfoBean) data.getSerializableExtra(".bank_info");

                if (null != bi) {
                    // The code comes from BankCardLookup by bank name, and the row shows that same
                    // name.
                    bankCode = BankCardLookup.getBankCode(bi.getBankName());
                    bankNameView.setContent_text(bi.getBankName());
                }
            }
        }
    }

    @Override
    protected void onRequestSuccess(int id, ServerResult successInfo) {
        super.onRequestSuccess(id, successInfo);
        // Only non-null results with isOk set are acted on; anything else leaves the screen as it
        // is.
        if (successInfo != null && successInfo.isOk) {
            if (id == 1019) {
                translateHintShown = true;
                // With money to move, the loading dialog is swapped for the hint dialog. With 0 or
                // less, a success toast is shown and the screen closes.
                if (translateMoney > 0) {
                    dialogHelper.dismiss();
                    if (translateHintView == null) {
                        translateHintView = View.inflate(this, R.layout.tranlate_money_hint, null);
                    }
                    ((TextView) translateHintView.findViewById(R.id.tv_change_account)).setText(Html.fromHtml(StringUtil.getString(R.string.yb_hint_info, new Object[]{translateMoney})));
                    dialogHelper.showCustomDialog(StringUtil.getString(R.string.first_open_fy), "", "", StringUtil.getString(R
                            .string.travel_translate), translateHintView,
                            false, false, 43);
                } else {
                    ToastUtil.showLong(getString(R.string.open_bank_success), Gravity.CENTER);
                    finish();
                }
            } else if (id == 1020) {
                // A 1020 success passes the returned data to LoginChecker with the tranlate_money
                // text and closes the screen.
                LoginChecker.check(this, successInfo.data, getString(R.string.tranlate_money));
                finish();
            }
        }
    }

    @Override
    protected void onRequestFailure(int id, String errorInfo) {
        super.onRequestFailure(id, errorInfo);
        // Any failure closes the loading dialog, so the form can be edited and submitted again.
        dialogHelper.dismiss();
    }

    @Override
    protected void onDialogClick(DialogInterface dialog, int which) {
        super.onDialogClick(dialog, which);
        // After the base handling, every dialog click that reaches here starts a transfer of
        // translateMoney; the which argument is not checked.
        dialogHelper.showLoading(getString(R.string.new_data_loading));
        UserApi.transferIn(translateMoney, httpCallback);
    }
}
