/*
 * View model for a PHB item detail page, keyed by the item number passed to the constructor. It
 * loads the item detail and pages of its invest records as two separate requests, and clears
 * loading only after both have finished. onInvestClick checks login, the user's role, the typed
 * amount, the item minimum and the account balance in that order, and reports the first failing
 * check through the NonNullLiveEvent fields or a toast; when every check passes it emits
 * investCommand. Bus events of type 1 or 9 and a successful investment all clear the amount and
 * call initialize.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Intent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.PHBDetailModel;
import com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseListViewModel;
import com.galrodor.pelbefen.mvvm.NonNullLiveEvent;
import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PHBDetailViewModel extends BaseListViewModel<PHBInvestRecordModel
    .InvestRecord, InvestStatusView> implements OnRefreshLoadMoreListener {
    /**
     * 页面详情
     */
    public ObservableField<PHBDetailModel> detail = new ObservableField<>();
    /**
     * 投资金额
     */
    public final ObservableField<String> investAmount = new ObservableField<>();

    /**
     * 需要弹窗时，是否需要登录
     */
    public NonNullLiveEvent<Boolean> needLogin = new NonNullLiveEvent<>();
    /**
     * 需要弹窗时，是否需要填写信息
     */
    public NonNullLiveEvent<Boolean> needRealName = new NonNullLiveEvent<>();
    /**
     * 需要弹窗时，余额是否不足
     */
    public NonNullLiveEvent<Boolean> insufficientBalance = new NonNullLiveEvent<>();
    /**
     * 是否需要显示弹窗
     */
    public NonNullLiveEvent<Boolean> showAccountDialog = new NonNullLiveEvent<>();
    /**
     * 需要弹窗进行二次确认操作的时候，通知view显示协议弹窗
     */
    public NonNullLiveEvent<AgreementDialog.AgreementInfo> investCommand = new NonNullLiveEvent<>();

    /**
     * Held weakly so the view model does not keep a detached view alive; every use checks both the
     * reference and its target for null.
     */
    private WeakReference<InvestStatusView> viewRef;
    private String itemNo;
    /**
     * One flag per request; checkLoadingDone clears loading only when neither request is still
     * pending.
     */
    private boolean detailLoading;
    private boolean recordLoading;

    public PHBDetailViewModel(@NonNull String itemNo) {
        super();
        this.itemNo = itemNo;
    }

    @Override
    public void attachView(InvestStatusView view) {
        super.attachView(view);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the view
        // model's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            // Types 1 and 9 both clear the typed amount and run initialize again, the same reset a
            // successful investment performs.
            case 1:
            case 9:
                investAmount.set(null);
                initialize();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The base refresh runs first, then the detail request is sent, which loadData on its own
        // never does.
        super.onRefresh(refreshLayout);
        loadDetail();
    }

    @Override
    protected void loadData() {
        // The flag is set before the request, so checkLoadingDone cannot clear loading until this
        // response returns.
        recordLoading = true;
        ApiProxy.create(ApiService.class)
            .getItemPoolInvestRecords(itemNo, pageRequest)
            .enqueue(PHBInvestRecordModel.class, new ResponseCallback<PHBInvestRecordModel>() {
                @Override
                public boolean onResponse(String tag, ApiResponse<PHBInvestRecordModel> response) {
                    PHBInvestRecordModel model = response.getModel();
                    if (null != model && model.success()) {
                        handleListResult(model.getInvestRecords());
                    } else {
                        // A failed result rolls pageRequest back one page, for example from 3 to
                        // 2, as onError does.
                        pageRequest.setPageNum(pageRequest.getPageNum() - 1);
                    }
                    // loadingMore is cleared on every response, whether it succeeded or not.
                    loadingMore.set(false);

                    recordLoading = false;
                    checkLoadingDone();
                    return false;
                }

                @Override
                public boolean onError(Throwable throwable) {
                    recordLoading = false;
                    checkLoadingDone();
                    loadingMore.set(false);
                    pageRequest.setPageNum(pageRequest.getPageNum() - 1);
                    return false;
                }
            });
    }

    private void loadDetail() {
        detailLoading = true;
        ApiProxy.create(ApiService.class)
            .getPhbDetail(itemNo)
            .enqueue(PHBDetailModel.class, new ResponseCallback<PHBDetailModel>() {
                @Override
                public boolean onResponse(String tag, ApiResponse<PHBDetailModel> response) {
                    PHBDetailModel model = response.getModel();
                    // The detail and title are replaced only on success; a failure keeps whatever
                    // detail was shown before.
                    if (null != model && model.success()) {
                        detail.set(model);
                        titleText.set(model.getItemPoolName());
                    }

                    detailLoading = false;
                    checkLoadingDone();
                    return false;
                }

                @Override
                public boolean onError(Throwable throwable) {
                    detailLoading = false;
                    checkLoadingDone();
                    return false;
                }
            });
    }

    /**
     * Synchronized, so two callers cannot interleave the check of both flags with the loading
     * update.
     */
    private synchronized void checkLoadingDone() {
        // Example: if the detail arrives first, detailLoading is false but recordLoading is still
        // true, so loading stays set until the records response also calls this.
        if (!detailLoading && !recordLoading) {
            loading.set(false);
        }
    }

    public void onInvestClick() {
        // The checks run in a fixed order and stop at the first one that fails.
        if (!UserSession.isLoggedIn()) {
            showAccountDialog.setValue(true);
            needLogin.setValue(true);
        } else {
            User user = UserSession.getCurrentUser();
            if (null != user) {
                // A user with no role2 gets needRealName true, and one whose role2 status is 2
                // gets needRealName false; both also show the account dialog. If getCurrentUser
                // returns null, these checks are skipped.
                if (null == user.getRole2()) {
                    needRealName.setValue(true);
                    showAccountDialog.setValue(true);
                    return;
                }

                if (user.getRole2().getCustStatus() == 2) {
                    needRealName.setValue(false);
                    showAccountDialog.setValue(true);
                    return;
                }
            }

            String amount = investAmount.get();
            // An empty amount and one that does not parse as a number get the same toast.
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.showShortToast(R.string.please_input_invest_amount);
                return;
            }

            double investAmount;
            try {
                investAmount = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast(R.string.please_input_invest_amount);
                return;
            }
            PHBDetailModel model = detail.get();
            // Without loaded detail there is no minimum to compare against, so the click ends with
            // no message.
            if (null == model) {
                return;
            }
            // Example: with a minimum of 100, an amount of 50 gets the minimum toast, while 150
            // goes on to the balance check.
            if (investAmount < model.getItemInvestMin()) {
                ToastUtils.showShortToast(R.string.invest_min_toast);
                return;
            }

            AccountInfo info = UserSession.getAccount();
            // With no cached account, the service is started with what = 1 and the click ends
            // without investing or showing anything, so the user has to tap again.
            if (null == info) {
                // 账户信息尚未获取时，交给后台服务去拉取
                Intent intent = new Intent(ActivityStack.getContext(), CoreService.class);
                intent.putExtra("com.galrodor.pelbefen.what", 1);
                ActivityStack.getContext().startService(intent);
            } else if (investAmount > info.getAvailableAmount()) {
                showAccountDialog.setValue(true);
                insufficientBalance.setValue(true);
            } else {
                // Both the rate and the limit of the agreement info are set to the typed amount,
                // and the view receives it through investCommand.
                AgreementDialog.AgreementInfo agreementInfo = new AgreementDialog.AgreementInfo(2);
                agreementInfo.setRate(investAmount);
                agreementInfo.setLimit(investAmount);
                investCommand.setValue(agreementInfo);
            }
        }
    }

    public void invest(double amount) {
        // The requesting state is shown before the detail check; hideError in both callbacks
        // removes it when the request ends.
        showErrorRes(R.string.requesting);
        PHBDetailModel detail = this.detail.get();
        if (null != detail) {
            ApiProxy.create(ApiService.class)
                .investWithAsset(amount, UserSession.getAcctNo(), detail.getItemPoolNo())
                .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                    @Override
                    public boolean onResponse(String tag, ApiResponse<BaseModel> response) {
                        BaseModel model = response.getModel();
                        if (null != model && model.success()) {
                            // On success the view's loading is hidden, the amount is cleared and
                            // the page is re-initialized; a failed result leaves the typed amount
                            // in place.
                            if (null != viewRef && null != viewRef.get()) {
                                viewRef.get().hideLoading();
                            }
                            PHBDetailViewModel.this.investAmount.set(null);
                            PHBDetailViewModel.this.initialize();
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

    public void openItemPool() {
        if (null != viewRef && null != viewRef.get() && null != detail.get()) {
            // Passes the item pool number of the loaded detail to the view's showTitle; nothing
            // happens until the detail has loaded.
            viewRef.get().showTitle(detail.get().getItemPoolNo());
        }
    }

    public void openProductRule() {
        if (null != viewRef && null != viewRef.get()) {
            // Uses the constructor's itemNo, so it works even before the detail has loaded.
            viewRef.get().showHint(itemNo);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The bounds check drops clicks whose position falls outside the current items, such as -1
        // or items.size().
        if (null != viewRef && null != viewRef.get() && position >= 0 && position < items.size()) {
            viewRef.get().showSubtitle(items.get(position).getInvestBatchNo());
        }
    }
}
