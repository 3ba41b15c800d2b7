/*
 * Contract for the screen's loading dialog: a context, showing a message, hiding the loading and
 * releasing.
 */
package com.galrodor.pelbefen.ui;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * 弹出框
 */
public interface DialogHost {

    Context getContext();

    void showMessage(@StringRes int messageId);

    void showMessage(String message);

    void hideLoading();

    void release();
}
