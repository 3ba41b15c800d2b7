package com.galrodor.pelbefen.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrodor.databeans.ServerResult;
import com.galrodor.pelbefen.R;

import com.galrodor.pelbefen.ui.dialog.LoadingDialog;

/**
 * Builds its loading dialog on the first message and reuses it until release.
 */
public class DialogHelper implements DialogHost {

    private Activity activity;
    private LoadingDialog loadingDialog;
    private ObservableField<Boolean> loadingState;
    // The older screens' question dialog: its type tells the listener which question was answered.
    private AlertDialog dialog;
    private int dialogType;
    private DialogInterface.OnClickListener dialogListener;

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

    public void setDialogListener(DialogInterface.OnClickListener listener) {
        dialogListener = listener;
    }

    /**
     * Shows a question of the given type; an empty button text shows the default one, a null
     * negative text shows no negative button. The listener gets the click.
     */
    public void showDialog(String title, String message, String negative, String positive, int type) {
        dismiss();
        dialogType = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(positive == null || positive.isEmpty() ? "确定" : positive, dialogListener);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative.isEmpty() ? "取消" : negative, dialogListener);
        }
        dialog = builder.show();
    }

    public int getDialogType() {
        return dialogType;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        hideLoading();
    }

    // The older screens' names for the same work.

    public void attach(DialogInterface.OnClickListener listener) {
        setDialogListener(listener);
    }

    public void showProgress(String message) {
        showMessage(message);
    }

    public void dismissDialog() {
        dismiss();
    }

    /** A list screen's loading state: below 0 stops the loading. */
    public void setLoadingState(int state) {
        if (state < 0) {
            hideLoading();
        }
    }

    public void close() {
        hideLoading();
    }

    public void dismissAll() {
        dismiss();
    }

    public void clear() {
        dismiss();
    }

    public void dismissProgress() {
        hideLoading();
    }

    /** A question whose buttons go to the activity's own dialog listener when none was set. */
    public void showConfirm(String title, String message, String negative, String positive, int type) {
        if (dialogListener == null && activity instanceof DialogInterface.OnClickListener) {
            dialogListener = (DialogInterface.OnClickListener) activity;
        }
        showDialog(title, message, negative, positive, type);
    }

    public void hide() {
        hideLoading();
    }

    public void release(boolean all) {
        release();
    }

    /** A failed reply shows its message; a good one shows nothing. */
    public void showResult(int requestType, ServerResult result) {
        hideLoading();
        if (!result.isOk) {
            Toast.makeText(activity, errorMessage(result), Toast.LENGTH_SHORT).show();
        }
    }

    /** Why a request failed: the message mapped from the server's code, or the network's. */
    public String errorMessage(ServerResult result) {
        return result.responseCode == null && result.errorInfo != null ? result.errorInfo
                : activity.getString(result.getErrorInfoResIdBaseCode());
    }

    public void showError(int requestType, String error) {
        hideLoading();
        Toast.makeText(activity, R.string.network_unable, Toast.LENGTH_SHORT).show();
    }

    public void onDialogClick(DialogInterface dialog, int which) {
        dismiss();
    }

    // The older screens' custom dialogs (part 4).

    private boolean cancelable = true;

    public int getDialogId() {
        return getDialogType();
    }

    public void handleServerResult(int requestType, ServerResult result) {
        showResult(requestType, result);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        setDialogListener(listener);
    }

    /** Whether the loading dialog and the tips shown from now on close with the back key. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        getLoadingDialog().setCancelable(cancelable);
    }

    /** A message with one button (its click goes nowhere). */
    public void showTip(String message) {
        dismiss();
        dialog = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null)
                .setCancelable(cancelable).show();
    }

    public void showLoading(String message) {
        showMessage(message);
    }

    /**
     * A question of the given type around content; empty button texts show the default ones. The
     * listener gets the click.
     */
    public void showCustomDialog(String title, String message, String negative, String positive, View content,
            boolean cancelOnTouchOutside, boolean cancelable, int type) {
        dismiss();
        dialogType = type;
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content).setCancelable(cancelable)
                .setPositiveButton(positive == null || positive.isEmpty() ? "确定" : positive, dialogListener)
                .setNegativeButton(negative == null || negative.isEmpty() ? "取消" : negative, dialogListener);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    // The older main screen's update question (part 2).

    private boolean autoDismiss = true;

    /** Binds the helper to a screen; a screen that listens to dialog clicks gets them. */
    public void init(Activity activity) {
        this.activity = activity;
        if (activity instanceof DialogInterface.OnClickListener) {
            dialogListener = (DialogInterface.OnClickListener) activity;
        }
    }

    /** Whether a click on the positive button also closes the question. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * showDialog around an optional content view; a question that is not cancelable stays until
     * one of its buttons is clicked.
     */
    public void showDialog(String title, String message, String negative, String positive, View content,
            boolean cancelOnTouchOutside, boolean cancelable, int type) {
        dismiss();
        dialogType = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setView(content)
                .setCancelable(cancelable)
                .setPositiveButton(positive == null || positive.isEmpty() ? "确定" : positive, dialogListener);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (negative != null) {
            builder.setNegativeButton(negative.isEmpty() ? "取消" : negative, dialogListener);
        }
        final AlertDialog shown = builder.show();
        dialog = shown;
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside && cancelable);
        if (!autoDismiss && dialogListener != null) {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                    v -> dialogListener.onClick(shown, DialogInterface.BUTTON_POSITIVE));
        }
    }

    // The register and coupon detail screens (part 3).

    public void closeDialogs() {
        dismiss();
    }

    /** Whether the loading dialog closes with the back key. */
    public void setDismissible(boolean dismissible) {
        getLoadingDialog().setCancelable(dismissible);
    }

    // The older project screens' names (part 5).

    /** Whether the loading dialog shows. */
    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /** Back to no dialog shown. */
    public void reset() {
        dismiss();
    }

    /** false: the dialogs are taken down (the screen leaves for another). */
    public void setShowing(boolean showing) {
        if (!showing) {
            dismiss();
        }
    }
}
