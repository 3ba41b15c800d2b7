package com.galrodor.pelbefen.ui;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;

import com.galrodor.pelbefen.ui.dialog.LoadingDialog;

/**
 * Builds its loading dialog on the first message and reuses it until release.
 */
public class DialogHelper implements DialogHost {

    private Activity activity;
    private LoadingDialog loadingDialog;
    private ObservableField<Boolean> loadingState;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void setLoadingState(ObservableField<Boolean> loadingState) {
        this.loadingState = loadingState;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        return loadingDialog;
    }

    @Override
    public void showMessage(String message) {
        getLoadingDialog().setMessage(message).show();
    }

    @Override
    public void showMessage(int messageId) {
        getLoadingDialog().setMessage(messageId).show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only when the dialog exists and is showing, so this is safe to call at any
        // time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingState != null) {
            // get() may still be null, and checking first avoids unboxing null; the flag is only
            // written when it is currently true.
            if (loadingState.get() != null && loadingState.get()) {
                loadingState.set(false);
            }
        }
    }

    @Override
    public void release() {
        hideLoading();
        // With the reference dropped, the next showMessage builds a new dialog.
        loadingDialog = null;
    }
}
