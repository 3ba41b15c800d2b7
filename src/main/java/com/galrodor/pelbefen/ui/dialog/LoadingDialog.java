/*
 * Modal progress dialog showing one line of text; its setters return the dialog so a message can
 * be set and shown in one chain.
 */
package com.galrodor.pelbefen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.DisplayUtils;

public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog_Loading);
        setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it; only dismiss() does.
        setCancelable(false);
        // Width is the screen minus two thirds of it in integer steps; a width of 1080 gives 1080
        // minus 720, which is 360.
        setContentView(View.inflate(context, R.layout.dialog_loading, null), new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(context) - DisplayUtils.getScreenWidth(context) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = (TextView) findViewById(R.id.tv_msg);
    }

    public LoadingDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LoadingDialog setMessage(@StringRes int messageId) {
        messageView.setText(messageId);
        return this;
    }
}
