/*
 * Shows a list of text options as a full-screen popup, with a divider above the first option and
 * after each one, and reports which option was tapped. The option TextViews are kept in the same
 * order as the given strings, so a view's index in options is the position passed to the listener.
 * Tapping an option gives only that option the highlight colours, calls the listener if one is
 * set, and then dismisses. Tapping a divider or the empty area goes to the parent layout's click
 * handler, which dismisses without a callback.
 */
package com.galrodor.pelbefen.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择弹窗
 *
 */

public class ChoicePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Option views in display order. onClick matches the clicked view against this list by
     * identity.
     */
    private List<TextView> options;
    private OnChoiceSelectedListener listener;


    public ChoicePopupWindow(Context context, List<String> options) {
        this(context, options, null);
    }

    public ChoicePopupWindow(Context context, List<String> options, @Nullable OnChoiceSelectedListener listener) {
        super();
        // The options list must not be empty. After the loop the first entry is styled as the
        // default choice, and get(0) throws on an empty list.
        this.options = new ArrayList<>(options.size());
        this.listener = listener;
        LinearLayout parentLayout = new LinearLayout(context);
        //弹窗内容占满屏幕，点击弹窗任何地方都可消除
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        View line = new View(context);
        line.setBackgroundColor(ResourceUtils.getColor2(R.color.C_C8_C7_CC));
        // Width -1 is MATCH_PARENT. This same params object is passed for the top line and for
        // every divider added in the loop.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixels(R.dimen.dp_0_5));
        parentLayout.addView(line, layoutParams);

        for (String text : options) {
            TextView optionTextView = new TextView(context);
            LinearLayout.LayoutParams optionLayoutParams = new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixels(R.dimen.dp_40));
            optionTextView.setBackgroundColor(ResourceUtils.getColor2(R.color.C_FF_FF_FF));
            optionTextView.setGravity(Gravity.CENTER);
            optionTextView.setTextColor(ResourceUtils.getColor2(R.color.C_66_66_66));
            optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixels(R.dimen.sp_14));
            optionTextView.setText(text);
            optionTextView.setOnClickListener(this);
            parentLayout.addView(optionTextView, optionLayoutParams);
            this.options.add(optionTextView);

            View devider = new View(context);
            devider.setBackgroundColor(ResourceUtils.getColor2(R.color.C_C8_C7_CC));
            parentLayout.addView(devider, layoutParams);
        }
        //默认选择第一项
        this.options.get(0).setBackgroundColor(ResourceUtils.getColor2(R.color.C_FF_FF_FF));
        this.options.get(0).setTextColor(ResourceUtils.getColor2(R.color.C_FF_93_31));
        setContentView(parentLayout);
        // Full width and height make the popup cover its anchor area. The colour drawable below
        // shows wherever the options do not.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
    }

    public void setListener(OnChoiceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Stays -1 only when the clicked view is not one of the options. Then the listener is
        // skipped, but the popup still dismisses. Example: tapping the third option sets 2.
        int selectedPos = -1;
        for (int i = 0; i < options.size(); i++) {
            TextView optionText = options.get(i);
            if (optionText == view) {
                optionText.setBackgroundColor(ResourceUtils.getColor2(R.color.C_FF_FF_FF));
                optionText.setTextColor(ResourceUtils.getColor2(R.color.C_FF_93_31));
                selectedPos = i;
            } else {
                optionText.setBackgroundColor(ResourceUtils.getColor2(R.color.C_F4_F4_F4));
                optionText.setTextColor(ResourceUtils.getColor2(R.color.C_66_66_66));
            }
        }
        if (selectedPos != -1 && listener != null) {
            listener.onChoiceSelected(this, selectedPos);
        }
        dismiss();
    }

    public interface OnChoiceSelectedListener {
        /**
         * 选项选择回调
         *
         * @param popupWindow  弹窗对象
         * @param position 选项位置
         */
        void onChoiceSelected(ChoicePopupWindow popupWindow, int position);
    }
}
