/*
 * Single-column picker that slides in from the bottom with a title, cancel and confirm. The
 * constructor sizes the window to full width, wraps the items in an ArrayPickerAdapter and hands
 * it to the PickerView. On confirm, the listener gets the index the view has selected, and the
 * dialog then closes.
 */
package com.galrodor.pelbefen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.ui.widget.pickerview.ArrayPickerAdapter;
import com.galrodor.pelbefen.ui.widget.pickerview.PickerAdapter;
import com.galrodor.pelbefen.ui.widget.pickerview.PickerView;

import java.util.List;

public class PickerDialog<T> extends Dialog implements View.OnClickListener {

    private PickerView pickerView;
    /**
     * 数据适配器
     */
    private PickerAdapter<T> adapter;
    /**
     * picker数据
     */
    private List<T> items;
    /**
     * picker监听
     */
    private OnPickListener listener;

    /**
     * 获取picker选中项回调监听
     *
     * @param listener
     */
    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    /**
     * 底部弹出式的选择器,只能单列
     *
     * @param context 上下文
     * @param items   数据
     * @param title   标题
     */
    public PickerDialog(@NonNull Context context, @NonNull List<T> items, String title) {
        super(context, R.style.CustomDialog);
        this.items = items;

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.slideBottomAnim);
            window.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding, together with MATCH_PARENT width, lets the sheet reach
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pick, null, false);
        setContentView((ViewGroup) contentView);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        pickerView = (PickerView) findViewById(R.id.picker_view);
        // Non-cyclic, so scrolling stops at the first and last item.
        pickerView.setCyclic(false);

        setupPicker();
    }

    /**
     * 设置选择器
     */
    private void setupPicker() {
        // A null list hides the picker and creates no adapter.
        if (items == null) {
            pickerView.setVisibility(View.GONE);
        } else {
            adapter = new ArrayPickerAdapter<>(items);
            pickerView.setAdapter(adapter);
        }
    }

    /**
     * 设置选项数据
     *
     * @param items
     */
    public void setItems(List<T> items) {
        // Replaces the list only through the adapter built in setupPicker, so it needs a non-null
        // list passed to the constructor.
        adapter.setItems(items);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // The callback gets the selected index, not the item, so the caller looks it
                    // up in its own list.
                    listener.onPick(this, pickerView.getCurrentItem());
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 选择器回调接口
     */
    public interface OnPickListener {
        /**
         * Called only on confirm; cancel and outside taps close without calling it.
         */
        void onPick(PickerDialog dialog, int currentSelectIndex);
    }
}
