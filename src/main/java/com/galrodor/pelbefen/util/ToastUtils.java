/*
 * Shows short or long toasts whose view is the app's layout_toast, filled with text or a string
 * resource. One LayoutInflater is built when the class loads, from ActivityStack.getContext(), and
 * each call inflates a fresh view and builds a new toast with it.
 */
package com.galrodor.pelbefen.util;

import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.galrodor.pelbefen.R;

/**
 * 描述：Toast提示工具类
 */

public class ToastUtils {

    /**
     * Built at class load, so ActivityStack must already return a context the first time this
     * class is touched.
     */
    private static LayoutInflater inflater = LayoutInflater.from(ActivityStack.getContext());

    /**
     * 显示简短Toast弹窗
     *
     * @param content 弹窗内容
     */
    public static void showShortToast(CharSequence content) {
        // Creating a Toast needs a thread with a Looper, normally the main thread.
        Toast toast = new Toast(ActivityStack.getContext());
        // The layout's root must be a TextView for this cast; inflating with no parent means the
        // root's layout params are not applied.
        TextView text = (TextView) inflater.inflate(R.layout.layout_toast, null);
        text.setText(content);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示简短Toast弹窗
     *
     * @param resId 弹窗内容，Resource ID
     */
    public static void showShortToast(@StringRes int resId) {
        Toast toast = new Toast(ActivityStack.getContext());
        TextView text = (TextView) inflater.inflate(R.layout.layout_toast, null);
        text.setText(resId);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示长Toast弹窗
     *
     * @param content 弹窗内容
     */
    public static void showLongToast(CharSequence content) {
        Toast toast = new Toast(ActivityStack.getContext());
        TextView text = (TextView) inflater.inflate(R.layout.layout_toast, null);
        text.setText(content);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 显示长Toast弹窗
     *
     * @param resId 弹窗内容
     */
    public static void showLongToast(@StringRes int resId) {
        Toast toast = new Toast(ActivityStack.getContext());
        TextView text = (TextView) inflater.inflate(R.layout.layout_toast, null);
        text.setText(resId);
        toast.setView(text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
