/*
 * Drives one coupon list page for a tab type of 1 (unused), 2 (used) or 3 (expired). loadData
 * fetches that tab's coupons for the current customer and passes them to setItems. onItemClick
 * acts only on coupons with status 1: it either asks the attached view to close the page or emits
 * one of two events that CouponListFragment turns into dialogs. Confirming the cash dialog calls
 * cashCoupon, which redeems the coupon on the server and removes it from items on success.
 */
package com.galrodor.pelbefen.biz.coupon;

import android.databinding.ObservableField;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;
import com.galrodor.pelbefen.mvvm.NonNullLiveEvent;

import java.lang.ref.WeakReference;
import java.util.List;

public class CouponChildViewModel extends BaseListViewModel<CouponModel.Coupon, CouponFragmentCallback> {

    private int tabType; // 标记选项卡，1:未使用；2已使用；3已逾期
    public int[] clickableIds = {R.id.tv_status, R.id.tv_cash};
    /**
     * Set true only after a successful list response; nothing shown here resets it.
     */
    public ObservableField<Boolean> loading3 = new ObservableField<>(false);
    /**
     * true means the user has no role2 record; false means role2's custStatus is 2. The fragment
     * passes the value to UserSession.showAccountDialog.
     */
    public NonNullLiveEvent<Boolean> cashCheckEvent = new NonNullLiveEvent<>();
    /**
     * Carries the coupon to cash once the user checks pass; the fragment shows a confirm dialog
     * for it.
     */
    public NonNullLiveEvent<CouponModel.Coupon> cashCouponEvent = new NonNullLiveEvent<>();
    /**
     * String resource shown for an empty list; it stays 0 for a tab type outside 1 to 3.
     */
    public int emptyTextRes;

    /**
     * Weak, so the view model does not keep a destroyed fragment alive. It is null before
     * attachView and can be cleared later.
     */
    private WeakReference<CouponFragmentCallback> listener;

    public CouponChildViewModel(int tabType) {
        super();
        this.tabType = tabType;

        switch (tabType) {
            case 1:
                emptyTextRes = R.string.unused_coupon_no_data;
                break;
            case 2:
                emptyTextRes = R.string.used_coupon_no_data;
                break;
            case 3:
                emptyTextRes = R.string.out_of_date_no_data;
                break;
        }

    }

    @Override
    public void attachView(CouponFragmentCallback callback) {
        listener = new WeakReference<>(callback);
    }

    @Override
    public void onItemClick(View v, int position) {

        // position indexes items directly, so an out-of-range position throws.
        CouponModel.Coupon item = items.get(position);

        // Only unused coupons (status 1) respond to either button.
        if (item.getCodStatus() != 1) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_status:
                if (listener != null && listener.get() != null) {
                    // Leads to BusEvent 10, which makes CouponActivity finish.
                    listener.get().closePage();
                }
                break;

            case R.id.tv_cash:
                //  进行兑付逻辑
                User currentUser = UserSession.getCurrentUser();

                // Example: a user whose role2 is null gets cashCheckEvent(true), and one whose
                // role2 custStatus is 2 gets cashCheckEvent(false). Any other custStatus, or no
                // current user at all, goes straight to the cash confirmation.
                if (currentUser != null) {

                    if (currentUser.getRole2() == null) {
                        cashCheckEvent.setValue(true);
                    } else if (currentUser.getRole2().getCustStatus() == 2) {
                        cashCheckEvent.setValue(false);
                    } else {
                        cashCouponEvent.setValue(item);
                    }
                } else {
                    cashCouponEvent.setValue(item);
                }

                break;
        }
    }

    @Override
    protected void loadData() {
        // The tab type picks the list on the server. The request sends only the tab type and
        // customer id, with no page number.
        ApiProxy.create(ApiService.class).listCoupons(tabType, UserSession.getCustId())
                .enqueue(CouponModel.class, new ResponseCallback<CouponModel>() {
                    @Override
                    public boolean onResponse(String rawResponse, ApiResponse<CouponModel> response) {
                        CouponModel couponModel = response.getModel();
                        // A null model or a non-success result leaves items unchanged, but both
                        // loading flags are still cleared below.
                        if (couponModel != null && couponModel.success()) {
                            loading3.set(true);
                            List<CouponModel.Coupon> coupons = couponModel.getCouponList();
                            setItems(coupons);
                        }
                        loadingMore.set(false);
                        loading.set(false);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        loading.set(false);
                        loadingMore.set(false);
                        // Steps pageRequest back by one page when the request fails.
                        pageRequest.setPageNum(pageRequest.getPageNum() - 1);
                        return false;
                    }
                });
    }

    public void cashCoupon(final CouponModel.Coupon item) {
        // Shows the in-progress text through the error display until either callback calls
        // hideError.
        showErrorRes(R.string.in_progress);
        ApiProxy.create(ApiService.class).withdrawCashVoucher(item.getCodCouponNo(), UserSession.getCustId())
                .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                    @Override
                    public boolean onResponse(String rawResponse, ApiResponse<BaseModel> response) {
                        BaseModel baseModel = response.getModel();
                        if (baseModel != null && baseModel.success()) {
                            ToastUtils.showShortToast(R.string.cash_success);
                            // Coupon does not override equals, so this removes this exact
                            // instance.
                            items.remove(item);
                        } else {
                            ToastUtils.showShortToast(R.string.cash_failure);
                        }
                        hideError();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        hideError();
                        ToastUtils.showShortToast(R.string.cash_failure);
                        return true;
                    }
                });
    }
}
