/*
 * Prompt to open automatic investing: the open button checks the logged-in account and either goes
 * straight to the auto-invest screen or requests an authorization page. That request shows its own
 * LoadingDialog while it runs, and on success opens the returned URL in the common web view with
 * the response body as parameters. The prompt closes itself as soon as the request is queued, so
 * the loading dialog and the callback outlive it.
 */
package com.galrodor.pelbefen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.biz.invest.AutoInvestActivity;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.util.HashMap;

import org.json.JSONException;

public class AutoInvestDialog extends Dialog {
    public AutoInvestDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnim);
        }


        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_open_auto_invest, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ResourceUtils.getDimensionPixels(R.dimen.dp_270),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        findViewById(R.id.iv_close).setOnClickListener((v) -> dismiss());
        findViewById(R.id.tv_open).setOnClickListener((v) -> {
            AccountInfo account = UserSession.getAccount();
            // With no logged-in account the tap does nothing and the prompt stays open.
            if (account != null) {
                // Status 1 opens the auto-invest screen directly; any other status first goes
                // through the authorization request.
                if (account.getDepositoryInvestmentStatus() == 1) {
                    context.startActivity(new Intent(context, AutoInvestActivity.class));
                } else {
                   // A separate dialog from this one, so it can keep showing after this prompt has
                   // been dismissed.
                   LoadingDialog dialog = new LoadingDialog(context);
                    dialog.setMessage(R.string.requesting);
                    dialog.show();
                    ApiProxy.create(ApiService.class)
                            .authorizeUser("/home?client=android&custRole=2&type=authorizedAutoInvestment&to=center", 2)
                            .enqueue(XWModel.class, new ResponseCallback<XWModel>() {
                                @Override
                                public boolean onResponse(String url, ApiResponse<XWModel> response) {
                                    XWModel model = response.getModel();
                                    if (model != null && model.success()) {
                                        try {
                                            // The whole raw JSON body becomes the web view's
                                            // request params; if it fails to parse, nothing opens
                                            // and only the loading dialog closes.
                                            HashMap<String, String>  params = JsonUtil.jsonToMap(response.getRawBody());
                                            UiHelper.openWebView(model.getUrl(), null, params);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Runs whether or not the model reported success, so a failed
                                    // reply closes the loading without any message.
                                    dialog.dismiss();
                                    return false;
                                }

                                @Override
                                public boolean onError(Throwable e) {
                                    dialog.dismiss();
                                    return false;
                                }
                            });
                }
                // Runs right after the request is queued, before any reply, in both branches.
                dismiss();
            }
        });
    }
}
