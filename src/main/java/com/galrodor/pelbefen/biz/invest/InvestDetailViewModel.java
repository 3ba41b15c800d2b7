/*
 * Drives the detail screen of one investment product, identified by the id given at construction.
 * A refresh fires three independent requests (detail, borrower disclosure, records) into
 * observable fields, and the shared loading state clears only after all three answer. Investing
 * runs in stages: onInvestClick validates login, account, amount and balance, requestProfitPlan
 * fetches projected returns and emits profitPlan, and submitInvest sends the order. Coupons are
 * fetched per entered amount by loadCoupons and picked through selectCoupon, and changing the
 * amount discards both. EventBus events arriving between onCreate and onDestroy reset or refresh
 * this state.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.XWCallback;
import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;
import com.galrodor.pelbefen.biz.invest.model.BorrowerInformationDisclosureModel;
import com.galrodor.pelbefen.biz.invest.model.InvestDetailModel;
import com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel;
import com.galrodor.pelbefen.biz.invest.model.ProfitPlanCalculateModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.Role;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.MvvmView;
import com.galrodor.pelbefen.mvvm.NonNullLiveEvent;
import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.NumberUtils;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestDetailViewModel extends BaseViewModel implements OnRefreshListener {

    /**
     * One-shot signals raised by onInvestClick when a check stops the investment. needOpenAccount
     * is true when the user has no second role and false when that role's status is 2. profitReady
     * is set alongside each of them, and also before profitPlan.
     */
    public NonNullLiveEvent<Boolean> needLogin = new NonNullLiveEvent<>();
    public NonNullLiveEvent<Boolean> needOpenAccount = new NonNullLiveEvent<>();
    public NonNullLiveEvent<Boolean> insufficientBalance = new NonNullLiveEvent<>();
    public NonNullLiveEvent<Boolean> profitReady = new NonNullLiveEvent<>();

    /**
     * profitPlan carries the confirmation data built from the profit calculation. couponListLive
     * carries the usable coupons for the current amount, taken either from the cache or from the
     * server.
     */
    public NonNullLiveEvent<AgreementDialog.AgreementInfo> profitPlan = new NonNullLiveEvent<>();
    public NonNullLiveEvent<List<CouponModel.Coupon>> couponListLive = new NonNullLiveEvent<>();
    /**
     * Raw text entered by the user, parsed anew at each use. Any change fires the callback
     * registered in the constructor.
     */
    public final ObservableField<String> investAmount = new ObservableField<>();

    public final ObservableField<AccountInfo> accountInfo = new ObservableField<>();
    public final ObservableField<InvestDetailModel> investDetail = new ObservableField<>();
    public final ObservableField<BorrowerInformationDisclosureModel> disclosure = new ObservableField<>();
    public final ObservableList<InvestmentRecordModel.InvestmentRecord> investmentRecords = new ObservableArrayList<>();
    public final ObservableField<CharSequence> couponHintLive = new ObservableField<>();

    /**
     * selectedCoupon and couponList are tied to the current amount and are cleared whenever it
     * changes. couponList doubles as a cache, so repeated loadCoupons calls skip the request.
     */
    private String productId;
    private CouponModel.Coupon selectedCoupon;
    private List<CouponModel.Coupon> couponList;

    /**
     * Default hint derived from the product's couponAllow value. couponHintLive falls back to it
     * whenever no coupon is selected.
     */
    private CharSequence couponHint;

    /**
     * One busy flag per request started by onRefresh. Each is set before its request and cleared
     * in both the success and error paths, so hideLoadingIfIdle sees when all three are done.
     */
    private boolean loadingDetail;
    private boolean loadingDisclosure;
    private boolean loadingRecords;

    public InvestDetailViewModel(String productId) {
        this.productId = productId;
        accountInfo.set(UserSession.getAccount());
        // The server's coupon list is requested with the amount, so a pick made for one amount may
        // not apply to another. Any edit therefore drops the selection and the cache and restores
        // the default hint.
        investAmount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                selectedCoupon = null;
                couponList = null;
                couponHintLive.set(couponHint);
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration here and removal in onDestroy bound the window in which onEvent is
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // Types 1 and 9 reset the coupon, hint and amount, then call initialize. Clearing the
        // amount also runs the amount callback when the amount held a value, which drops the
        // cached coupon list. Type 8 only reloads account info from the session.
        switch (event.getType()) {
            case 1:
            case 9: {
                selectedCoupon = null;
                couponHintLive.set(couponHint);
                investAmount.set(null);
                initialize();
                break;
            }
            case 8: {
                AccountInfo info = UserSession.getAccount();
                accountInfo.set(info);
                break;
            }
        }
    }

    @Override
    public void initialize() {
        // Only raises the loading state; the requests are started by onRefresh.
        loading.set(true);
    }

    @Override
    public void attachView(MvvmView view) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // All three requests run concurrently, and loading is cleared by whichever callback
        // finishes last.
        loading.set(true);
        loadInvestDetail();
        loadDisclosure();
        loadInvestRecords();
    }

    private void loadInvestDetail() {
        loadingDetail = true;
        ApiProxy.create(ApiService.class).getItemDetail(UserSession.getCustId(), productId).enqueue(InvestDetailModel.class, new ResponseCallback<InvestDetailModel>() {
            @Override
            public boolean onResponse(String code, ApiResponse<InvestDetailModel> response) {
                InvestDetailModel model = response.getModel();
                if (model != null && model.success()) {
                    investDetail.set(model);
                    // couponAllow picks the default hint: 1 gives the red packet hint, 2 the rate
                    // coupon hint, 3 the combined hint, and any other value gives no hint.
                    switch (model.getCouponAllow()) {
                        case 1: {
                            couponHint = ResourceUtils.getString(R.string.click_to_select_red_packet);
                            break;
                        }
                        case 2: {
                            couponHint = ResourceUtils.getString(R.string.click_to_select_rate_coupon);
                            break;
                        }
                        case 3: {
                            couponHint = ResourceUtils.getString(R.string.click_to_select_red_packet_and_rate_coupon);
                            break;
                        }
                        default: {
                            couponHint = null;
                        }
                    }

                    couponHintLive.set(couponHint);
                }
                loadingDetail = false;
                hideLoadingIfIdle();
                return false;
            }


            @Override
            public boolean onError(Throwable e) {
                loadingDetail = false;
                hideLoadingIfIdle();
                return false;
            }
        });
    }

    private void loadDisclosure() {
        loadingDisclosure = true;
        ApiProxy.create(ApiService.class).getBorrowerInformationDisclosure(productId).enqueue(BorrowerInformationDisclosureModel.class, new ResponseCallback<BorrowerInformationDisclosureModel>() {
            @Override
            public boolean onResponse(String code, ApiResponse<BorrowerInformationDisclosureModel> response) {
                BorrowerInformationDisclosureModel model = response.getModel();
                if (model != null && model.success()) {
                    disclosure.set(model);
                }
                loadingDisclosure = false;
                hideLoadingIfIdle();
                return false;
            }


            @Override
            public boolean onError(Throwable e) {
                loadingDisclosure = false;
                hideLoadingIfIdle();
                return false;
            }
        });
    }

    private void loadInvestRecords() {
        loadingRecords = true;
        ApiProxy.create(ApiService.class).listInvestments(productId).enqueue(InvestmentRecordModel.class, new ResponseCallback<InvestmentRecordModel>() {
            @Override
            public boolean onResponse(String code, ApiResponse<InvestmentRecordModel> response) {
                InvestmentRecordModel model = response.getModel();
                // The list is cleared before success is checked, so a failed response leaves it
                // empty. An error callback leaves the previous records in place.
                investmentRecords.clear();
                if (model != null && model.success()) {
                    List<InvestmentRecordModel.InvestmentRecord> records = model.getInvestmentRecords();
                    if (records != null) {
                        investmentRecords.addAll(records);
                    }
                }
                loadingRecords = false;
                hideLoadingIfIdle();
                return false;
            }


            @Override
            public boolean onError(Throwable e) {
                loadingRecords = false;
                hideLoadingIfIdle();
                return false;
            }
        });
    }

    // Hides the loading state once all three requests have finished
    private synchronized void hideLoadingIfIdle() {
        if ((!loadingDetail) && (!loadingDisclosure) && (!loadingRecords)) {
            loading.set(false);

        }
    }

    public void onInvestClick() {
        // Checks run in a fixed order and stop at the first failure: login, account status, a
        // non-empty numeric amount, loaded product detail, minimum, maximum, cached account info,
        // then balance.
        if (!UserSession.isLoggedIn()) {
            profitReady.setValue(true);
            needLogin.setValue(true);
            return;
        }
        User user = UserSession.getCurrentUser();
        if (user != null) {
            if (user.getRole2() == null) {
                needOpenAccount.setValue(true);
                profitReady.setValue(true);
                return;
            } else if (user.getRole2().getCustStatus() == 2) {
                needOpenAccount.setValue(false);
                profitReady.setValue(true);
                return;
            }
        }
        if (TextUtils.isEmpty(investAmount.get())) {
            ToastUtils.showShortToast(R.string.please_input_invest_amount);
            return;
        }
        double fee;
        try {
            fee = Double.parseDouble(investAmount.get());
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast(R.string.please_input_invest_amount);
            return;
        }
        if (investDetail.get() == null) {
            return;
        }
        // The minimum comes from the loaded product detail, so a click before the detail arrives
        // ends silently at the null check above.
        if (fee < investDetail.get().getInvestMin()) {
            ToastUtils.showShortToast(R.string.invest_min_toast);
            return;
        }

        // The upper bound is the smaller of the per-investment maximum and the product's remaining
        // amount. For example, with a maximum of 50000 and 12000 left, an entry of 15000 is
        // refused.
        if (fee > Math.min(investDetail.get().getInvestMax(), investDetail.get().getItemRestAmount())) {
            ToastUtils.showShortToast(R.string.over_max_amount);
            return;
        }
        AccountInfo info = accountInfo.get();
        // With no cached account info, CoreService is started with what set to 1 and the click
        // ends without investing. A later type 8 event refreshes accountInfo from the session.
        if (info == null) {
            Intent intent = new Intent(ActivityStack.getContext(), CoreService.class);
            intent.putExtra("com.galrodor.pelbefen.what", 1);
            ActivityStack.getContext().startService(intent);
            return;
        }
        // A selected type 1 or 2 coupon's amount is deducted before comparing with the balance. For
        // example, 1000 entered with a 20 coupon needs 980 available.
        double coupon = selectedCoupon == null || (selectedCoupon.getCodCouponType() != 1 && selectedCoupon.getCodCouponType() != 2) ? 0 : selectedCoupon.getAmtCoupon();
        if (fee - coupon > info.getAvailableAmount()) {
            profitReady.setValue(true);
            insufficientBalance.setValue(true);
            return;
        }
        // Shows the requesting message, which requestProfitPlan's callbacks clear with hideError.
        showErrorRes(R.string.requesting);
        requestProfitPlan();
    }

    private void requestProfitPlan() {
        String amountStr = investAmount.get();
        // Re-reads and parses the amount, with an empty string yielding 0. This local hides the
        // field of the same name inside the method and its callback.
        final double investAmount = TextUtils.isEmpty(amountStr) ? 0 : Double.parseDouble(amountStr);
        InvestDetailModel detail = investDetail.get();
        if (detail != null) {
            Double couponFee = null;
            // Only a type 3 coupon is sent to the calculation, as couponFee. Types 1 and 2 instead
            // reduce the limit set on the result.
            if (selectedCoupon != null && selectedCoupon.getCodCouponType() == 3) {
                couponFee = selectedCoupon.getAmtCoupon();
            }
            ApiProxy.create(ApiService.class).calculateProfitPlan(detail.getInvestProfitShow(), detail.getMarkingProfitShow(), investAmount, detail.getStageDays(),
                    detail.getItemTerm(), String.valueOf(detail.getRepaymentWay()), couponFee).enqueue(ProfitPlanCalculateModel.class, new ResponseCallback<ProfitPlanCalculateModel>() {
                @Override
                public boolean onResponse(String code, ApiResponse<ProfitPlanCalculateModel> response) {
                    ProfitPlanCalculateModel calculateModel = response.getModel();
                    if (calculateModel != null && calculateModel.success()) {
                        // Example: 1000 entered with a type 1 coupon of 20 gives amount 20, term
                        // 1, rate 1000 and limit 980. A type 3 coupon of 1.5 gives amount 1.5,
                        // term 3 and limit 1000. With no coupon, amount is 0 and no term is set.
                        AgreementDialog.AgreementInfo info = new AgreementDialog.AgreementInfo(1);
                        double amountCoupon = 0;
                        if (selectedCoupon != null) {
                            amountCoupon = selectedCoupon.getAmtCoupon();
                            info.setTerm(selectedCoupon.getCodCouponType());
                        }
                        info.setAmount(amountCoupon);
                        info.setRate(investAmount);
                        if (selectedCoupon != null && (selectedCoupon.getCodCouponType() == 1 || selectedCoupon.getCodCouponType() == 2)) {
                            info.setLimit(investAmount - amountCoupon);
                        } else {
                            info.setLimit(investAmount);
                        }
                        info.setFee(calculateModel.getProfitPrincipalTotal());
                        info.setBonus(calculateModel.getProfitMarkingTotal());
                        profitReady.setValue(true);
                        profitPlan.setValue(info);
                    }
                    // Runs on success and failure alike, clearing the message shown before the
                    // request.
                    hideError();
                    return false;
                }


                @Override
                public boolean onError(Throwable e) {
                    hideError();
                    return false;
                }
            });
        }
    }

    public void submitInvest() {
        // Parses investAmount and reads investDetail without checks, so both must hold valid
        // values here; onInvestClick checks them before a profit plan is emitted. The pay account
        // is the second role's account number, or null when there is no user or role.
        showErrorRes(R.string.requesting);
        User user = UserSession.getCurrentUser();
        Role role = user == null ? null : user.getRole2();
        String payAccountId = role == null ? null : role.getAcctNo();
        ApiProxy.create(ApiService.class).invest(Double.parseDouble(investAmount.get()), selectedCoupon == null ? null : selectedCoupon.getCodCouponNo(), "1",
                payAccountId, investDetail.get().getItemNo(), null,
                StringUtils.generateUuid(), "MOBILE", "/home?client=android&custRole=2&type=invest&to=investSuccess")
                .enqueue(XWModel.class, new XWCallback(this) {
                    @Override
                    public boolean onResponse(String code, ApiResponse<XWModel> response) {
                        boolean result = super.onResponse(code, response);
                        // After the shared XWCallback handling, codes 23001 and 23004 also re-run
                        // initialize. The base result is passed through unchanged.
                        if ("23001".equals(code) || "23004".equals(code)) {
                            initialize();
                        }
                        return result;
                    }
                });
    }

    public void loadCoupons() {
        // An empty amount is refused, as is any amount that parseDoubleOrDefault turns into 0.
        if (TextUtils.isEmpty(investAmount.get()) || NumberUtils.parseDoubleOrDefault(investAmount.get(), 0) == 0) {
            ToastUtils.showShortToast(R.string.please_input_invest_amount);
            return;
        }
        // A non-empty cached list is reused. A null or empty one triggers a request, so an empty
        // result is asked for again on the next call.
        if (couponList == null || couponList.isEmpty()) {
            showErrorRes(R.string.loading);
            ApiProxy.create(ApiService.class).listInviteUsableCoupons(UserSession.getCustId(), Double.parseDouble(investAmount.get()), investDetail.get().getItemNo()).enqueue(CouponModel.class, new ResponseCallback<CouponModel>() {
                @Override
                public boolean onResponse(String code, ApiResponse<CouponModel> response) {
                    CouponModel model = response.getModel();
                    if (model != null && model.success()) {
                        couponList = model.getCouponList();
                        if (couponList == null || couponList.isEmpty()) {
                            // With no usable coupons, a toast names the missing kind according to
                            // couponAllow. Other values show nothing, and couponListLive is not
                            // emitted in either case.
                            switch (investDetail.get().getCouponAllow()) {
                                case 1: {
                                    ToastUtils.showShortToast(R.string.do_not_have_available_red_packet);
                                    break;
                                }
                                case 2: {
                                    ToastUtils.showShortToast(R.string.do_not_have_available_rate_coupon);
                                    break;
                                }
                                case 3: {
                                    ToastUtils.showShortToast(R.string.do_not_have_available_coupon);
                                    break;
                                }
                            }
                        } else {
                            couponListLive.setValue(couponList);
                        }
                    }
                    hideError();
                    return false;
                }


                @Override
                public boolean onError(Throwable e) {
                    hideError();
                    return false;
                }
            });
        } else {
            couponListLive.setValue(couponList);
        }
    }

    /**
     * null clears the choice and restores the default hint. Types 1 and 2 show the amount followed
     * by 元 and the coupon's type note, and type 3 shows a percentage with the note. Other types
     * fall back to the default hint while still staying selected.
     */
    public void selectCoupon(CouponModel.Coupon coupon) {
        selectedCoupon = coupon;
        if (coupon == null) {
            couponHintLive.set(couponHint);
            return;
        }
        switch (coupon.getCodCouponType()) {
            case 1:
            case 2: {
                couponHintLive.set(StringUtils.formatWithPattern(coupon.getAmtCoupon(), "0.##") + "元" + coupon.getCodCouponTypeNote());
                break;
            }
            case 3: {
                couponHintLive.set(StringUtils.formatWithPattern(coupon.getAmtCoupon(), "0.0#") + "%" + coupon.getCodCouponTypeNote());
                break;
            }
            default: {
                couponHintLive.set(couponHint);
            }
        }

    }
}
