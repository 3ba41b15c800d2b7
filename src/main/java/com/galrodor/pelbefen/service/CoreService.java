/*
 * Runs one short network job for a logged-in user on each start command, then stops itself.
 * onStartCommand reads the job number from the intent. It stops at once when no one is logged in
 * or the number is unknown. Otherwise it sends one asynchronous ApiService request. Both the reply
 * and the error callback call stopSelf with the command's own startId. Results are only written
 * into UserSession; nothing goes back to the caller that started the service.
 */
package com.galrodor.pelbefen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galrodor.pelbefen.biz.account.model.AccountInfoModel;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.util.UserSession;

import java.util.List;

/**
 * Background work for the logged-in user, chosen by the int extra "com.galrodor.pelbefen.what":
 * 1 pulls the account info and saves it, 2 keeps the login alive by fetching the user again (the
 * stored token stays when the reply has none).
 */
public class CoreService extends Service {

    /**
     * Callers put one of the two WHAT_ values under this key; a missing extra reads as 0.
     */
    public static final String EXTRA_WHAT = "com.galrodor.pelbefen.what";
    public static final int WHAT_PULL_ACCOUNT = 1;
    public static final int WHAT_KEEP_ALIVE = 2;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is handed out.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is read as job 0, which reaches the final stop branch.
        int what = intent == null ? 0 : intent.getIntExtra(EXTRA_WHAT, 0);
        // The session is checked before the job number, so no request is ever sent without a
        // logged-in user.
        if (!UserSession.isLoggedIn()) {
            // stopSelf(startId) ends the service only if no newer start has arrived, so a job that
            // is still running for a later command keeps it alive.
            stopSelf(startId);
        } else if (what == WHAT_PULL_ACCOUNT) {
            pullAccountInfo(startId);
        } else if (what == WHAT_KEEP_ALIVE) {
            keepLoginAlive(startId);
        } else {
            stopSelf(startId);
        }
        // If the process is killed, the system does not restart the service on its own; a job that
        // was lost waits for the next start.
        return START_NOT_STICKY;
    }

    /**
     * Only the first account is used, as on the "me" tab; UserSession.saveAccount posts BusEvent(8).
     */
    private void pullAccountInfo(final int startId) {
        ApiProxy.create(ApiService.class)
                .listUserAccounts(UserSession.getCustId(), 2)
                .enqueue(AccountInfoModel.class, new ResponseCallback<AccountInfoModel>() {
                    @Override
                    public boolean onResponse(String s, ApiResponse<AccountInfoModel> response) {
                        AccountInfoModel model = response.getModel();
                        if (model != null && model.success()) {
                            List<AccountInfo> list = model.getDataList();
                            if (list != null && !list.isEmpty()) {
                                UserSession.saveAccount(list.get(0));
                            }
                        }
                        // Stopping in both callbacks ends the command however the request turns
                        // out, and an empty or failed reply saves nothing.
                        stopSelf(startId);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        stopSelf(startId);
                        return false;
                    }
                });
    }

    private void keepLoginAlive(final int startId) {
        User user = UserSession.getCurrentUser();
        ApiProxy.create(ApiService.class)
                .getLoginInfo(user == null ? null : user.getCustMobile())
                .enqueue(LoginModel.class, new ResponseCallback<LoginModel>() {
                    @Override
                    public boolean onResponse(String s, ApiResponse<LoginModel> response) {
                        LoginModel model = response.getModel();
                        if (model != null && model.success()) {
                            UserSession.saveUser(new User(model));
                        }
                        stopSelf(startId);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        stopSelf(startId);
                        return false;
                    }
                });
    }
}
