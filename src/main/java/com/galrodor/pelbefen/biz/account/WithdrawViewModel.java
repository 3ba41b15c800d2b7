/*
 * Drives the withdraw page: each pull-to-refresh starts two independent requests, one for the
 * user's role-2 bank card and one for the account info from listUserAccounts. withdraw checks the
 * amount against that account's balance before asking the server for a withdrawal. Both loads
 * share the inherited loading flag, so whichever returns first clears it while the other may still
 * be running. The loaded account is also passed to UserSession.saveAccount. The url from a
 * successful withdrawal response is opened in a web view.
 */
package com.galrodor.pelbefen.biz.account;

import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.AccountInfoModel;
import com.galrodor.pelbefen.biz.account.model.BankCardModel;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.MvvmView;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class WithdrawViewModel extends BaseViewModel implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /** 存管账户信息 */
    public final android.databinding.ObservableField<AccountInfo> accountInfo = new android.databinding.ObservableField<>();
    /** 绑定的主银行卡 */
    public final android.databinding.ObservableField<BankCardModel.BankCard> bankCard = new android.databinding.ObservableField<>();

    public final android.databinding.ObservableField<String> amount = new android.databinding.ObservableField<>();

    /** 是否已开通存管账户 */
    public final android.databinding.ObservableField<Boolean> hasAccountInfo = new android.databinding.ObservableField<>(false);
    /** 是否已绑定银行卡 */
    public final android.databinding.ObservableField<Boolean> hasBankCard = new android.databinding.ObservableField<>(false);

    @Override
    public void initialize() {
        // loading is inherited from BaseViewModel; it stays true until one of the refresh loads
        // returns.
        loading.set(true);
    }

    @Override
    public void attachView(MvvmView view) {

    }

    /**
     * Same selection as the top-up page: the first card with custRole 2 is kept, and a later load
     * that finds none leaves the earlier card in place.
     */
    private void loadBankCard() {
        ApiProxy.create(ApiService.class)
                .listBankCards(UserSession.getCustId())
                .enqueue(BankCardModel.class, new ResponseCallback<BankCardModel>() {
                    @Override
                    public boolean onResponse(String responseId, ApiResponse<BankCardModel> response) {
                        BankCardModel bankCardModel = response.getModel();
                        if (bankCardModel == null || !bankCardModel.success()) {
                            // do nothing
                        } else {
                            List<BankCardModel.BankCard> bankCards = bankCardModel.getBankCards();
                            if (bankCards != null && !bankCards.isEmpty()) {
                                for (BankCardModel.BankCard bankCard : bankCards) {
                                    if (bankCard.getCustRole() == 2) {
                                        hasBankCard.set(true);
                                        WithdrawViewModel.this.bankCard.set(bankCard);
                                        break;
                                    }
                                }
                            }
                            // bankCard is the field here; withdraw never reads it, so a missing
                            // card only produces this toast.
                            if (bankCard.get() == null) {
                                ToastUtils.showShortToast("还未开通存管账户");
                            }
                        }
                        loading.set(false);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        loading.set(false);
                        return false;
                    }
                });
    }

    /**
     * Account role 2 is requested; the result goes through applyAccountInfo, and the shared
     * loading flag is cleared even when the model is null or unsuccessful.
     */
    private void loadAccountInfo() {
        ApiProxy.create(ApiService.class)
                .listUserAccounts(UserSession.getCustId(), 2)
                .enqueue(AccountInfoModel.class, new ResponseCallback<AccountInfoModel>() {
                    @Override
                    public boolean onResponse(String responseId, ApiResponse<AccountInfoModel> response) {
                        applyAccountInfo(response.getModel());
                        loading.set(false);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        loading.set(false);
                        return false;
                    }
                });
    }

    /**
     * Only the first list entry is used; an empty list, a null model or an unsuccessful result
     * leaves accountInfo and hasAccountInfo unchanged.
     */
    private void applyAccountInfo(AccountInfoModel infoModel) {
        if (infoModel == null || !infoModel.success()) {
        } else {
            List<AccountInfo> accountInfoList = infoModel.getDataList();
            if (accountInfoList != null && !accountInfoList.isEmpty()) {
                hasAccountInfo.set(true);
                AccountInfo accountInfo = accountInfoList.get(0);
                WithdrawViewModel.this.accountInfo.set(accountInfo);
                UserSession.saveAccount(accountInfo);
            }
        }
    }

    /**
     * 提现
     */
    public void withdraw() {
        String sAmount = amount.get();
        if (TextUtils.isEmpty(sAmount)) {
            ToastUtils.showShortToast(R.string.please_input_withdraw_amount);
        } else {
            double top;
            try {
                top = Double.parseDouble(sAmount);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast(R.string.please_input_withdraw_amount);
                return;
            }
            // Amounts of 2 or less are rejected: "2" fails and "2.01" goes on to the balance
            // check.
            if (top <= 2) {
                ToastUtils.showShortToast(R.string.withdraw_amount_show_not_less_than_2);
            } else if (accountInfo.get() == null || top > accountInfo.get().getAccountBalance()) {
                ToastUtils.showShortToast(R.string.the_withdrawal_amount_cannot_exceed_the_account_balance);
            } else {
                showErrorRes(R.string.requesting);
                // Only the customer id and the amount come from the page, and no card is sent; a
                // fresh UUID is generated on every call.
                ApiProxy.create(ApiService.class)
                        .withdraw(UserSession.getCustId(), top, "NORMAL", "IMMEDIATE", 2, "MOBILE", StringUtils.generateUuid(), "/home?client=android&custRole=2&type=withdraw&to=center")
                        .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                            @Override
                            public boolean onResponse(String responseId, ApiResponse<BaseModel> response) {
                                BaseModel baseModel = response.getModel();
                                if (baseModel != null && baseModel.success()) {
                                    try {
                                        // As in topUp, the raw JSON becomes a string map whose url
                                        // entry is opened and which is passed whole to the web
                                        // view; a JSONException is only printed.
                                        HashMap<String, String> map = JsonUtil.jsonToMap(response.getRawBody());
                                        UiHelper.openWebView(map.get("url"), null, map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                hideError();
                                return false;
                            }

                            @Override
                            public boolean onError(Throwable throwable) {
                                hideError();
                                return false;
                            }
                        });
            }
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Both loads run at the same time; the first callback to finish sets loading to false.
        loading.set(true);
        loadBankCard();
        loadAccountInfo();
    }

    /**
     * withdraw treats an empty string as no amount entered.
     */
    public void clearAmount() {
        this.amount.set("");
    }
}
