/*
 * Drives the auto-invest settings screen. initialize shows a loading view and fetches the user's
 * auto-invest record, and only after that succeeds are the three option lists fetched:
 * authorization type, maximum amount and time limit. pendingRequests counts finished list
 * requests, and onLoadStepDone hides the loading view once three are done; any failure jumps the
 * counter so loading ends at once, and errorEvent fires. Each list that arrives is cached, and its
 * first entry fills the matching empty field of the record. submit either switches an enabled plan
 * into edit mode or sends the edited record, checked against a copy taken at load time;
 * cancelAutoInvest turns the plan off.
 */
package com.galrodor.pelbefen.biz.invest;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.common.model.ClassifyModel;
import com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.NonNullLiveEvent;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoInvestViewModel extends BaseViewModel<PHBDetailView> {
    private final static String TAG = "AutoInvestViewModel";

    /**
     * These three keys are both the type sent to listClassifyItems and the switch labels in
     * applyClassify, so each list response is routed back to its field by the same string.
     */
    private static final String MAX_INVEST_AMOUNT = "maxInvestAmount";
    private static final String INVEST_TIME_LIMIT = "InvestTimeLimit";
    private static final String AUTHORIZATION_ITEM_TYPE = "authorizationItemType";

    // 用户自动投标信息
    public ObservableField<AutoInvestInfoModel> info = new ObservableField<>();
    // 用户是否开启自动投标
    public ObservableField<Boolean> isAutoInvestEnabled = new ObservableField<>(false);

    // 错误显示，如果为空则不显示错误信息
    private NonNullLiveEvent<Boolean> errorEvent = new NonNullLiveEvent<>();
    // 授权类型
    private NonNullLiveEvent<List<ClassifyModel.Classify>> authTypeLiveData = new NonNullLiveEvent<>();
    /**
     * This and the other two cached lists stay null until their own request succeeds; the publish
     * methods emit whatever is cached when they are called.
     */
    private List<ClassifyModel.Classify> authTypeList;
    // 出借上限
    private NonNullLiveEvent<List<ClassifyModel.Classify>> maxAmountLiveData = new NonNullLiveEvent<>();
    private List<ClassifyModel.Classify> maxAmountList;
    // 自动投标时长
    private NonNullLiveEvent<List<ClassifyModel.Classify>> timeLimitLiveData = new NonNullLiveEvent<>();
    private List<ClassifyModel.Classify> timeLimitList;
    // 信息提示
    private NonNullLiveEvent<String> messageLiveData = new NonNullLiveEvent<>();
    // 页面退出事件
    private NonNullLiveEvent<Boolean> finishEvent = new NonNullLiveEvent<>();

    /**
     * Held weakly so this view model does not keep the screen alive; openPage checks both the
     * reference and its target before use.
     */
    private WeakReference<PHBDetailView> viewRef;

    /**
     * Counts finished option-list requests for the current load; onLoadStepDone hides the loading
     * view when it reaches 3 and resets it to 0.
     */
    private int pendingRequests;
    /**
     * Copy of the record as the server sent it; submit compares the edited record with it to
     * detect that nothing changed.
     */
    private AutoInvestInfoModel originalInfo;

    public NonNullLiveEvent<Boolean> getErrorEvent() {
        return errorEvent;
    }

    public NonNullLiveEvent<List<ClassifyModel.Classify>> getAuthTypeLiveData() {
        return authTypeLiveData;
    }

    public NonNullLiveEvent<List<ClassifyModel.Classify>> getMaxAmountLiveData() {
        return maxAmountLiveData;
    }

    public NonNullLiveEvent<List<ClassifyModel.Classify>> getTimeLimitLiveData() {
        return timeLimitLiveData;
    }

    public NonNullLiveEvent<String> getMessageLiveData() {
        return messageLiveData;
    }

    public NonNullLiveEvent<Boolean> getFinishEvent() {
        return finishEvent;
    }

    @Override
    public void initialize() {
        // 当从投标开关打开到关闭时，则更改title
        isAutoInvestEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                AutoInvestInfoModel    model      = info.get();
                // Before the record has loaded there is no model, so the title falls back to the
                // status-0 text.
                int status = model == null ? 0 : model.getStatus();
                updateTitle(status);
            }
        });
        // The loading view stays up until onLoadStepDone hides it, either after all three lists or
        // when a failure path ends loading early.
        showErrorRes(R.string.loading);
        loadAutoInvestInfo();
    }

    /**
     * 加载投标授权类型、投标时间、出借上限
     */
    private void loadClassifyLists() {
        loadClassify(AUTHORIZATION_ITEM_TYPE);
        loadClassify(MAX_INVEST_AMOUNT);
        loadClassify(INVEST_TIME_LIMIT);
    }

    /**
     * Fetches one option list, and a non-empty list is applied and counted as one finished step.
     * An unsuccessful response, an empty list or a network error sets pendingRequests to 3. The
     * following onLoadStepDone then passes the threshold, hides the loading view and resets the
     * counter, after which errorEvent reports the failure.
     */
    private void loadClassify(String type) {
        ApiProxy.create(ApiService.class)
                .listClassifyItems(type)
                .enqueue(ClassifyModel.class, new ResponseCallback<ClassifyModel>() {
                    @Override
                    public boolean onResponse(String url, ApiResponse<ClassifyModel> result) {
                        ClassifyModel model = result.getModel();
                        if(model != null && model.success()) {
                            List<ClassifyModel.Classify> list = model.getClassifyList();
                            if(list != null && !list.isEmpty()) {
                                applyClassify(type, list);
                                onLoadStepDone();
                            } else {
                                LogUtil.warning(TAG, type + "配置参数异常：" + result.getRawBody());
                                CrashReport.postCatchedException(new IllegalArgumentException(type + "配置参数异常：" + result.getRawBody()));
                                // 直接结束加载
                                pendingRequests = 3;
                                onLoadStepDone();
                                errorEvent.setValue(true);
                                return true;
                            }
                        } else {
                            LogUtil.warning(TAG, type + "配置参数异常：" + result.getRawBody());
                            CrashReport.postCatchedException(new IllegalArgumentException(type + "配置参数异常：" + result.getRawBody()));
                            // 直接结束加载
                            pendingRequests = 3;
                            onLoadStepDone();
                            errorEvent.setValue(true);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable ex) {
                        // 直接结束加载
                        pendingRequests = 3;
                        onLoadStepDone();
                        errorEvent.setValue(true);
                        return true;
                    }
                });
    }

    /**
     * 加载用户的自动投标信息
     */
    public void loadAutoInvestInfo() {
        ApiProxy.create(ApiService.class)
                .getAutoInvestInfo()
                .enqueue(AutoInvestInfoModel.class, new ResponseCallback<AutoInvestInfoModel>() {
                    @Override
                    public boolean onResponse(String url, ApiResponse<AutoInvestInfoModel> result) {
                        AutoInvestInfoModel model = result.getModel();
                        if(model != null && model.success()) {
                            updateTitle(model.getStatus());
                            // 备份
                            originalInfo = model.copy();
                            info.set(model);
                            // 加载成功
                            pendingRequests = 0;
                            // The lists are requested only here, after info holds the record,
                            // because applyClassify writes defaults into info.get().
                            loadClassifyLists();
                        } else {
                            LogUtil.warning(TAG, "用户自动投标信息异常：" + result.getRawBody());
                            CrashReport.postCatchedException(new IllegalArgumentException("用户自动投标信息异常：" + result.getRawBody()));
                            // 直接结束加载
                            pendingRequests = 3;
                            onLoadStepDone();
                            errorEvent.setValue(true);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable ex) {
                        // 直接结束加载
                        pendingRequests = 3;
                        onLoadStepDone();
                        errorEvent.setValue(true);
                        return true;
                    }
                });
    }

    /**
     * Picks the title from the plan status. Status 0 gives the open text, and any status other
     * than 0 or 1 clears the title. Status 1 gives the modify text while edit mode is on and the
     * plain auto-invest text otherwise.
     */
    private void updateTitle(int status) {
        if(status == 0) {
            titleText.set(ResourceUtils.getString3(R.string.open_auto_invest));
        } else if(status == 1) {
            if(isAutoInvestEnabled.get() != null && isAutoInvestEnabled.get()) {
                titleText.set(ResourceUtils.getString3(R.string.modify_auto_invest));
            } else {
                titleText.set(ResourceUtils.getString3(R.string.auto_invest));
            }
        } else {
            titleText.set(null);
        }
    }

    /**
     * Caches the list under its type and, when the matching field of the record is empty, selects
     * the first entry by writing both its code and its name. If the first entry is null or has an
     * empty name, the list is ignored and not even cached. Example: a maximum-amount list whose
     * first item has code c and name n fills an empty maxInvestAmount with c and
     * maxInvestAmountName with n. A field the server already set is left as it is.
     */
    private void applyClassify(String type, List<ClassifyModel.Classify> list) {
        if(list == null || list.isEmpty()) {
            return;
        }
        ClassifyModel.Classify classify = list.get(0);
        if(classify == null || TextUtils.isEmpty(classify.getItemName())) {
            return;
        }
        // Relies on info already holding a record, which loadAutoInvestInfo sets before it
        // requests any list.
        AutoInvestInfoModel model = info.get();
        switch (type) {
            case AUTHORIZATION_ITEM_TYPE:
                authTypeList = list;
                // 未选择时默认选第一项
                if(TextUtils.isEmpty(model.getAuthorizationItemType())) {
                    model.setAuthorizationItemType(classify.getItemCode());
                    model.setAuthorizationItemTypeName(classify.getItemName());
                }
                break;
            case MAX_INVEST_AMOUNT:
                maxAmountList = list;
                if(TextUtils.isEmpty(model.getMaxInvestAmount())) {
                    model.setMaxInvestAmount(classify.getItemCode());
                    model.setMaxInvestAmountName(classify.getItemName());
                }
                break;
            case INVEST_TIME_LIMIT:
                timeLimitList = list;
                if(TextUtils.isEmpty(model.getInvestTimeLimit())) {
                    model.setInvestTimeLimit(classify.getItemCode());
                    model.setInvestTimeLimitName(classify.getItemName());
                }
                break;
        }

    }

    /**
     * Synchronized increment of the shared counter; reaching 3 or more resets it to 0 and hides
     * the loading view. Failure paths preset 3, so one call gives 4 and ends loading at once.
     */
    private synchronized void onLoadStepDone(){
        pendingRequests += 1;
        if(pendingRequests >= 3) {
            pendingRequests = 0;
            hideError();
        }
    }

    @Override
    public void attachView(PHBDetailView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Emits the list cached by applyClassify to its observer; the next two methods do the same for
     * the amount and time-limit lists.
     */
    public void publishAuthTypes() {
        authTypeLiveData.setValue(authTypeList);
    }

    public void publishMaxAmounts() {
        maxAmountLiveData.setValue(maxAmountList);
    }

    public void publishTimeLimits() {
        timeLimitLiveData.setValue(timeLimitList);
    }

    /**
     * Works as a two-step button. While the plan is on (status 1) and edit mode is off, a press
     * only turns edit mode on, which through the property callback switches the title to the
     * modify text. Otherwise it sends the current selection, unless the record equals the loaded
     * copy, in which case a toast says nothing changed.
     */
    public void submit() {
        // 自动投标状态
        AutoInvestInfoModel model = info.get();
        // 已开启且未处于修改状态时，进入修改状态
        if(model != null && model.getStatus() == 1 && !isAutoInvestEnabled.get()) {
            isAutoInvestEnabled.set(true);
        } else {
            if(model == null) {
                return;
            }
            if(originalInfo != null && originalInfo.equals(model)) {
                ToastUtils.showShortToast(R.string.no_field_modify);
                return;
            }

            showErrorRes(R.string.requesting);
            // An empty surplus is sent as 0, and a non-empty one must parse as a number, otherwise
            // parseDouble throws; for example "1500.5" gives 1500.5.
            double out = TextUtils.isEmpty(model.getSurplus()) ? 0 : Double.parseDouble(model.getSurplus());
            ApiProxy.create(ApiService.class)
                    .authorizeAutomaticInvestment(model.getAuthorizationItemType(), model.getAuthorizationItemTypeName(),
                            model.getInvestTimeLimit(), model.getInvestTimeLimitName(),
                            model.getMaxInvestAmount(), model.getMaxInvestAmountName(), out)
                    .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                        @Override
                        public boolean onResponse(String url, ApiResponse<BaseModel> result) {
                            BaseModel proxy = result.getModel();
                            if(proxy != null && proxy.success()) {
                                // 更新用户的自动投标状态
                                AccountInfo accountInfo = UserSession.getAccount();
                                accountInfo.setAutomaticInvestmentStatus(1);
                                UserSession.saveAccount(accountInfo);
                                // 提示操作结果
                                String message = ResourceUtils.getString3(isAutoInvestEnabled.get() ? R.string.modify_success : R.string.congratulation_open_success);
                                messageLiveData.setValue(message);

                                // 恢复列表选择页面
                                isAutoInvestEnabled.set(false);

                                // Clearing edit mode has already fired the title callback with the
                                // old status; setting status 1 and calling updateTitle(1) settles
                                // the title on the plain auto-invest text.
                                model.setStatus(1);
                                updateTitle(1);
                            }
                            // The loading view is hidden whatever the outcome, and an unsuccessful
                            // response changes neither the record nor the saved account.
                            hideError();
                            return false;
                        }

                        @Override
                        public boolean onError(Throwable ex) {
                            hideError();
                            return false;
                        }
                    });
        }
    }

    /**
     * Only emits the finish event; closing the page is left to whatever observes getFinishEvent.
     */
    public void notifyFinish() {
        finishEvent.setValue(true);
    }

    /**
     * On success the local model and the saved account go back to status 0. Failures just hide the
     * loading view.
     */
    public void cancelAutoInvest() {
        showErrorRes(R.string.requesting);
        ApiProxy.create(ApiService.class)
                .closeAutomaticInvestment()
                .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                    @Override
                    public boolean onResponse(String url, ApiResponse<BaseModel> result) {
                        BaseModel proxy = result.getModel();
                        if(proxy != null && proxy.success()) {
                            // The record can be absent if it never loaded; the saved account is
                            // still set to status 0.
                            AutoInvestInfoModel model = info.get();
                            if(model != null) {
                                model.setStatus(0);
                            }
                            AccountInfo accountInfo = UserSession.getAccount();
                            accountInfo.setAutomaticInvestmentStatus(0);
                            UserSession.saveAccount(accountInfo);
                            // 提示操作结果
                            String message = ResourceUtils.getString3(R.string.close_success);
                            messageLiveData.setValue(message);
                        }
                        hideError();
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable ex) {
                        hideError();
                        return false;
                    }
                });
    }

    /**
     * Calls the attached view's dismiss, which in AutoInvestActivity opens the auto-bid rule page;
     * nothing happens once the view is gone.
     */
    public void openPage() {
        if(viewRef != null && viewRef.get() != null) {
            viewRef.get().dismiss();
        }
    }
}
