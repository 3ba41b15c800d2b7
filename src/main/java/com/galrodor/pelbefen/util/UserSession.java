/*
 * Keeps the signed-in user in a static cache, backed by the custId preference and the stored User
 * records, and drives login, logout and the account setup prompt. Reads go through getCurrentUser,
 * which reloads the user from storage whenever the static field is empty, for example after the
 * process starts again. login saves the user, starts CoreService twice with what extras 2 and 1,
 * and posts bus event 1; saveAccount posts event 8. On confirm, showAccountDialog leads to one of
 * three server requests, chosen by customer type and role state, and each reports back to the view
 * model through XWCallback.
 */
package com.galrodor.pelbefen.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.XWCallback;
import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.Dao;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.Role;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

public class UserSession {
    /**
     * Null before the first lookup and after logout. getCurrentUser and getToken fill it lazily
     * from storage.
     */
    private static User currentUser;

    /**
     * The stored user keeps its record but loses its token, and the custId preference is removed.
     * A later getCurrentUser then finds no id and returns null, so isLoggedIn is false.
     */
    public static void logout() {
        User user = getCurrentUser();
        if (user != null) {
            user.setToken(null);
            Dao.Factory.get(User.class).save(user);
        }
        currentUser = null;
        SharedPrefsUtils.remove("custId");
    }

    /**
     * saveUser runs first, so getCurrentUser already returns the new user by the time the services
     * start and the bus event is posted.
     */
    public static void login(@NonNull User user) {
        saveUser(user);

        Intent keepAliveIntent = new Intent(ActivityStack.getContext(), CoreService.class);
        keepAliveIntent.putExtra("com.galrodor.pelbefen.what", 2);
        ActivityStack.getContext().startService(keepAliveIntent);

        Intent pullInfoIntent = new Intent(ActivityStack.getContext(), CoreService.class);
        pullInfoIntent.putExtra("com.galrodor.pelbefen.what", 1);
        ActivityStack.getContext().startService(pullInfoIntent);

        EventBus.getDefault().post(new BusEvent(1));
    }

    public static void saveUser(@NonNull User newUser) {
        // custId and mobile are attached to Bugly crash reports. custId is written to preferences,
        // and getCurrentUser uses that preference to reload the user.
        CrashReport.putUserData(ActivityStack.getContext(), "custId", newUser.getCustId());
        CrashReport.putUserData(ActivityStack.getContext(), "mobile", newUser.getCustMobile());
        SharedPrefsUtils.put("custId", newUser.getCustId());

        // The previous user must be read before currentUser is replaced below, because the merge
        // needs its values. If the custId differs, nothing is carried over from the old user.
        User user = getCurrentUser();
        boolean newUserTokenIsEmpty = TextUtils.isEmpty(newUser.getToken());
        // keep the same customer's stored token when the new user data comes without one
        if (newUserTokenIsEmpty && user != null && TextUtils.equals(user.getCustId(), newUser.getCustId())
                && !TextUtils.isEmpty(user.getToken())) {
            newUser.setToken(user.getToken());
        }
        // and the same customer's stored account when the new user data comes without one
        if (newUser.getAccount() == null && user != null && TextUtils.equals(user.getCustId(), newUser.getCustId())) {
            newUser.setAccount(user.getAccount());
        }

        currentUser = newUser;
        Dao.Factory.get(User.class).save(newUser);

        // The roles are saved through their own Dao, separately from the user record.
        Dao.Factory.get(Role.class).save(newUser.getRole2());
        Dao.Factory.get(Role.class).save(newUser.getRole3());
    }

    public static User getCurrentUser() {
        if (currentUser == null) {
            String userId = SharedPrefsUtils.get("custId", null);
            if (!TextUtils.isEmpty(userId)) {
                currentUser = Dao.Factory.get(User.class).findById(userId);
            }
        }
        return currentUser;
    }

    public static AccountInfo getAccount() {
        User user = getCurrentUser();
        return user == null ? null : user.getAccount();
    }

    public static String getCustId() {
        User user = getCurrentUser();
        return user == null ? null : user.getCustId();
    }

    @Nullable
    public static String getAcctNo() {
        User user = getCurrentUser();
        String acctNo = null;
        if (user != null) {
            Role role2 = user.getRole2();
            if (role2 != null) {
                acctNo = role2.getAcctNo();
            }
        }
        return acctNo;
    }

    /**
     * Loads the user lazily much like getCurrentUser, but this check is only for null, so an empty
     * stored id still triggers findById. Returns null when no user is found.
     */
    public static String getToken() {
        if (currentUser == null) {
            String userId = SharedPrefsUtils.get("custId", null);
            if (userId != null) {
                currentUser = Dao.Factory.get(User.class).findById(userId);
            }
        }
        return currentUser == null ? null : currentUser.getToken();
    }

    public static boolean isLoggedIn() {
        // Needs both a custId and a non-empty token, so a stored user whose token is empty counts
        // as logged out.
        return !TextUtils.isEmpty(getCustId()) && !TextUtils.isEmpty(getToken());
    }

    /**
     * Does nothing when there is no current user. Otherwise the account is tagged with the user's
     * custId, saved in its own table, the user is saved again, and event 8 is posted.
     */
    public static void saveAccount(AccountInfo info) {
        User user = getCurrentUser();
        if (user != null) {
            info.setCustId(user.getCustId());

            user.setAccount(info);
            Dao.Factory.get(AccountInfo.class).save(info);
            Dao.Factory.get(User.class).save(user);

            EventBus.getDefault().post(new BusEvent(8));
        }
    }

    public static void showAccountDialog(Activity activity, BaseViewModel viewModel, boolean isAccountNotOpen) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check only for
        // null. Because && binds tighter than ||, this reads as activity == null || (API 17+ &&
        // destroyed).
        if (activity == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                activity.isDestroyed()) return;
        // isAccountNotOpen picks both the title and the positive button text: open-account wording
        // when true, activate wording when false.
        int res = isAccountNotOpen ? R.string.must_open_account_before_invest : R.string.must_active_account_before_invest;
        new AlertDialog.Builder(activity)
                .setTitle(Html.fromHtml(ResourceUtils.getString(res)))
                .setPositiveButton((isAccountNotOpen ? R.string.go_to_open : R.string.go_to_active), (dlg, which) -> navigateAccountFlow(viewModel))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Picks the request from the user's state. With no role2, custType 2 opens an account and any
     * other custType registers. A role2 with custStatus 2 activates. Any other case does nothing.
     */
    private static void navigateAccountFlow(BaseViewModel viewModel) {
        User user = UserSession.getCurrentUser();
        if (user != null) {
            if (user.getRole2() == null) {
                if (user.getCustType() == 2) {
                    requestOpenAccount(viewModel);
                } else {
                    requestRegister(viewModel);
                }
            } else if (user.getRole2().getCustStatus() == 2) {
                requestActivate(viewModel);
            }
        }
    }

    private static void requestRegister(BaseViewModel viewModel) {
        // The requesting text is shown through showErrorRes before the call. A null user sends a
        // null custType, along with the fixed role value 2 and the return path.
        viewModel.showErrorRes(R.string.requesting);
        User user = UserSession.getCurrentUser();
        ApiProxy.create(ApiService.class).openAnAccount(user == null ? null : user.getCustType(),
                2, "/home?client=android&custRole=2&type=register&to=center").enqueue(XWModel.class, new XWCallback(viewModel));
    }

    private static void requestActivate(BaseViewModel viewModel) {
        // Uses the account number from getAccount, not the role2 value from getAcctNo, together
        // with a new value from StringUtils.generateUuid on each call.
        viewModel.showErrorRes(R.string.requesting);
        AccountInfo info = UserSession.getAccount();
        ApiProxy.create(ApiService.class).activateMember(info == null ? null : info.getAcctNo(),
                StringUtils.generateUuid(), "MOBILE", "/home?client=android&custRole=2&type=active&to=itemDetail")
                .enqueue(XWModel.class, new XWCallback(viewModel));
    }

    private static void requestOpenAccount(BaseViewModel viewModel) {
        // Sends the current user's custId and mobile. custId comes from getCustId, which reads the
        // same cached user.
        viewModel.showErrorRes(R.string.requesting);
        User user = UserSession.getCurrentUser();
        ApiProxy.create(ApiService.class).confirmEnterpriseRegistration(UserSession.getCustId(), user == null ? null : user.getCustMobile(),
                "MOBILE", StringUtils.generateUuid(), 2,
                "/home?client=android&custRole=2&type=register&to=center").enqueue(XWModel.class, new XWCallback(viewModel));
    }

}
