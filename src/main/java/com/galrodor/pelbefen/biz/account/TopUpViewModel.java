/*
 * Drives the top-up page: a pull-to-refresh calls loadBankCard, which picks the user's card and
 * clears loading2. topUp checks the user type, the amount and the card before asking the server
 * for a recharge. The raw JSON of a successful recharge response is turned into a map, and the url
 * it carries is opened in a web view. showErrorRes marks a running request, and both callbacks of
 * that request call hideError. topUp needs a card from an earlier refresh; without one it only
 * shows a toast.
 */
package com.galrodor.pelbefen.biz.account;

import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.BankCardModel;
import com.galrodor.pelbefen.db.bean.User;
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

public class TopUpViewModel extends BaseViewModel implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /**
     * Busy flag for the card load: true in initialize and at each refresh, false when the load
     * returns or fails.
     */
    public final android.databinding.ObservableField<Boolean> loading2 = new android.databinding.ObservableField<>();
    /** 绑定的银行卡 */
    public final android.databinding.ObservableField<BankCardModel.BankCard> bankCard = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> amount = new android.databinding.ObservableField<>();
    /** 是否已绑定银行卡 */
    public final android.databinding.ObservableField<Boolean> hasBankCard = new android.databinding.ObservableField<>(false);

    @Override
    public void initialize() {
        loading2.set(true);
    }

    @Override
    public void attachView(MvvmView view) {

    }

    /**
     * A successful response with no role-2 card leaves hasBankCard and bankCard as they were, so a
     * card found by an earlier refresh stays and no toast is shown; a failed or unsuccessful
     * response changes neither.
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
                                    // The first card whose custRole is 2 wins: for roles [1, 2, 2]
                                    // the second entry is kept and the loop stops.
                                    if (bankCard.getCustRole() == 2) {
                                        /* 只取银行卡信息  */
                                        hasBankCard.set(true);
                                        TopUpViewModel.this.bankCard.set(bankCard);
                                        break;
                                    }
                                }
                            }
                            // Outside the loop, bankCard refers to the field again; null means no
                            // role-2 card has been found on this load or any earlier one.
                            if (bankCard.get() == null) {
                                ToastUtils.showShortToast("还未开通存管账户");
                            }
                        }
                        loading2.set(false);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        loading2.set(false);
                        return false;
                    }
                });
    }

    /**
     * 充值
     */
    public void topUp() {
        User user = UserSession.getCurrentUser();
        // Users with custType 2 get the enterprise message and no request is made; a null user
        // skips this check.
        if (user != null && user.getCustType() == 2) {
            ToastUtils.showLongToast(R.string.enterprise_user_do_not_support_quick_top_up);
            return;
        }
        String sAmount = amount.get();
        if (TextUtils.isEmpty(sAmount)) {
            ToastUtils.showShortToast(R.string.please_input_top_up_amount);
        } else {
            double top;
            try {
                // Any text that Double.parseDouble accepts is used, e.g. "100" becomes 100.0;
                // "abc" throws and shows the same prompt as an empty field.
                top = Double.parseDouble(sAmount);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast(R.string.please_input_top_up_amount);
                return;
            }
            // The card is set only by loadBankCard, so calling topUp before a successful refresh
            // stops here.
            BankCardModel.BankCard card = bankCard.get();
            if (card == null) {
                ToastUtils.showShortToast("还未开通存管账户");
                return;
            }
            showErrorRes(R.string.requesting);
            // The amount and the card's bank number are the only values taken from the page; a
            // fresh UUID is generated on every call.
            ApiProxy.create(ApiService.class)
                    .recharge(UserSession.getCustId(), top, 2, "SWIFT", card.getBankNo(), "MOBILE", StringUtils.generateUuid(), "/home?client=android&custRole=2&type=recharge&to=center")
                    .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                        @Override
                        public boolean onResponse(String responseId, ApiResponse<BaseModel> response) {
                            BaseModel baseModel = response.getModel();
                            if (baseModel != null && baseModel.success()) {
                                try {
                                    // The raw body, not the parsed model, is turned into a string
                                    // map; its url entry is the page to open, and the whole map is
                                    // passed as the third argument.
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

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loading2.set(true);
        loadBankCard();
    }

    /**
     * An empty string counts as missing in topUp's TextUtils.isEmpty check.
     */
    public void clearAmount() {
        this.amount.set("");
    }

}
