/*
 * Gives fragment-based screens a shared request lifecycle: onCreate builds and attaches a
 * DialogHelper, and the final failure callbacks record a per-request state in requestState before
 * passing the result or error to overridable handlers that forward to that helper. Bugtags is
 * notified around pause and resume, and finish tears the dialog helper down.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bugtags.library.Bugtags;
import com.galrodor.network.DefaultResponseListener;
import com.galrodor.net.ResponseListener;
import com.galrodor.databeans.ServerResult;
import com.galrodor.pelbefen.callback.ServerCallback;
import com.galrodor.pelbefen.ui.DialogHelper;

import org.json.JSONObject;

public abstract class BaseFragmentActivity extends FragmentActivity implements
        DialogInterface.OnClickListener, View.OnClickListener, ServerCallback {

    /**
     * Evaluated per instance, so it holds the simple name of the concrete subclass, not of this
     * base class.
     */
    protected final String className = getClass().getSimpleName();

    protected DialogHelper progressHelper;

    /** 上下文 **/
    protected Context activity;

    /**
     * Per-request-type state table read by isPending and written by setRequestState; both methods
     * tolerate it being null.
     */
    protected RequestState requestState = new RequestState();

    protected ResponseListener<JSONObject> jsonCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // progressHelper is only set here, so showProgress, finish and dialog clicks need onCreate
        // to have run first.
        progressHelper = new DialogHelper(this);
        progressHelper.attach(this);
    }

    /** 初始化视图 **/
    protected void initViews() {
    }

    /** 设置一些配置 **/
    protected void setupConfig() {

    }

    @Override
    public void finish() {
        super.finish();
        // The helper is dismissed and released after super.finish(), so it is torn down every time
        // the screen finishes.
        progressHelper.dismissDialog();
        progressHelper.release(true);
    }

    /** 用于子类处理结果 **/
    protected void handleResult(int what, ServerResult result) {
        if (progressHelper != null) {
            progressHelper.showResult(what, result);
        }
    }

    /** 用于子类处理错误 **/
    protected void handleError(int what, String error) {
        if (progressHelper != null) {
            progressHelper.showError(what, error);
        }
    }

    @Override
    public final void onServerFailure(int what, ServerResult result) {
        // A failure for a request type still marked pending is ignored; otherwise state 4 is
        // recorded before handleResult runs, so an override already sees the updated state.
        if (!isPending(what)) {
            setRequestState(what, (byte) 4);
            handleResult(what, result);
        }

    }

    @Override
    public final void onFailure(int reuestType, String error) {
        // Same gate as onServerFailure, but transport errors record state 2 and go to handleError.
        if (!isPending(reuestType)) {
            setRequestState(reuestType, (byte) 2);
            handleError(reuestType, error);
        }

    }

    /** 设置返回的状态 **/
    protected void setRequestState(int what, byte state) {
        if (requestState != null) {
            requestState.setState(what, state);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        // Bugtags is told before the framework pause, as onResume also calls it before the
        // framework resume.
        Bugtags.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Bugtags.onResume(this);
        super.onResume();
    }

    protected boolean isPending(int requestType) {
        // A null requestState counts as not pending, so the failure callbacks then always go
        // ahead.
        return requestState != null ? requestState.isPending(requestType) : false;
    }

    public void initCallback() {
        // Created lazily once; later calls keep the existing listener.
        if (jsonCallback == null) {
            jsonCallback = new DefaultResponseListener(this);
        }
    }

    protected void showProgress(String text) {
        progressHelper.showProgress(text);
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
    	// Dialog button clicks are delegated to the helper.
    	progressHelper.onDialogClick(dialog, which);
	}
}
