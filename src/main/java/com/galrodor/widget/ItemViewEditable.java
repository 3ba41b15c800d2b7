/*
 * An input row inflated from widget_itemview_editable: a left label, a centre EditText, right text
 * and icon, and top and bottom dividers. The constructor reads the ItemView styleable, including
 * hint, input type, max length, key type and right text colour and background, and then initViews
 * inflates the layout and applies those values. keyType decides whether input comes from a
 * KeyListeners instance or from the input type, and setDigits can later replace the key listener
 * with a character whitelist. getCenterText returns the trimmed field content.
 */
package com.galrodor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.text.KeyListeners;
import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.R;

/**
 * 带编辑框的itemView
 */
public class ItemViewEditable extends LinearLayout {
    // 顶部分割线
    private View topLineView;

    // 左边显示文字
    private TextView leftTextView;
    // 中间编辑框
    private EditText editText;
    // 右边文字
    private TextView rightTextView;
    // 右边图像
    private ImageView rightIconView;
    private View bottomLineView;

    // 线的状态
    private int lineStatus;
    // 右边文字背景
    private Drawable rightBackground;

    private CharSequence leftText;

    private CharSequence editTextContent;

    private CharSequence rightText;

    private Drawable rightIcon;

    private CharSequence hintText;

    /**
     * -1 when unset; initViews then leaves the layout's colour.
     */
    private int rightTextColor;

    /**
     * Applied only when keyType is not 1; defaults to plain text.
     */
    private int inputType;

    /**
     * -1 when unset, which means no length filter is installed.
     */
    private int maxLength;
    
    /**
     * 1 selects KeyListeners; -1, the default, and every other value select inputType.
     */
    private int keyType;
    
    /**
     * Last whitelist passed to setDigits.
     */
    private String digits;

    public ItemViewEditable(Context context) {
        this(context, null);
    }

    public ItemViewEditable(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arry = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        lineStatus = arry.getInt(0, 1);
        leftText = arry.getString(5);
        rightText = arry.getString(7);
        rightBackground = arry.getDrawable(2);
        editTextContent = arry.getString(6);
        rightTextColor = arry.getColor(4, -1);
        hintText = arry.getString(8);
        inputType = arry.getInt(11, InputType.TYPE_CLASS_TEXT);
        maxLength = arry.getInt(9, -1);
        rightIcon = arry.getDrawable(3);
        keyType = arry.getInt(10, -1);
        arry.recycle();// 回收。
        // Must follow the attribute reads, because initViews applies the stored values to the
        // inflated views.
        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_itemview_editable, this, true);
        topLineView = findViewById(R.id.line_top);
        editText = (EditText) findViewById(R.id.et_content);
        leftTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        rightIconView = (ImageView) findViewById(R.id.iv_right);
        bottomLineView = findViewById(R.id.line_bottom);

        // Empty or missing strings keep whatever the layout file defines.
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }
        if (!TextUtils.isEmpty(editTextContent)) {
            editText.setText(editTextContent);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }

        if (rightIcon != null) {
            rightIconView.setImageDrawable(rightIcon);
        }
        if (rightBackground != null) {
            rightTextView.setBackgroundDrawable(rightBackground);
        }
        if (rightTextColor != -1) {
            // The stored value passes through StringUtil.getColor before it is applied.
            rightTextView.setTextColor(StringUtil.getColor(rightTextColor));
        }
        if (maxLength != -1) {
            // Replaces any filters already on the field with a single length cap; maxLength 11
            // rejects the twelfth character.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        setLineStatus(lineStatus);
        // With keyType 1, setInputType is never called, so the inputType attribute has no effect.
        switch(keyType) {
            case 1:
                editText.setKeyListener(KeyListeners.getInstance());
                break;
            default:
                editText.setInputType(inputType);
                break;
        }
    }

    // 1：无分割线，2：仅顶部，4：仅底部，6：上下都有
    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
        // Codes other than 1, 2, 4 and 6 are stored but leave the dividers as they are.
        switch (lineStatus) {
            case 1:
                topLineView.setVisibility(View.GONE);
                bottomLineView.setVisibility(View.GONE);
                break;
            case 2:
                topLineView.setVisibility(View.VISIBLE);
                bottomLineView.setVisibility(View.GONE);
                break;
            case 4:
                topLineView.setVisibility(View.GONE);
                bottomLineView.setVisibility(View.VISIBLE);
                break;
            case 6:
                topLineView.setVisibility(View.VISIBLE);
                bottomLineView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置右边的icon点击事件
     */
    public void setOnIvRightClickListener(OnClickListener onClickListener) {
        // A null listener is ignored, so an existing one stays attached.
        if (onClickListener != null) {
            rightIconView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右边的文字点击事件
     */
    public void setOnTvRightClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            rightTextView.setOnClickListener(onClickListener);
        }
    }
    
    public String getCenterText() {
    	CharSequence textCS = this.editText.getText();
    	// Empty content gives an empty string; otherwise surrounding whitespace is trimmed, so "
    	// 12 " becomes "12".
    	if (StringUtil.isEmpty(textCS)) {
    		return "";
    	}
    	return textCS.toString().trim();
    }

    public void setContent_text(String str) {
        editText.setText(str);
    }

    public void setTvRightText(String text) {
        rightTextView.setText(text);
    }

    public ImageView getRightIcon(){
        return rightIconView;
    }

    public TextView getRightText(){
        return rightTextView;
    }

    public EditText getCentertextView() {
        return editText;
    }

    public void setError(String errorText) {
        editText.setError(errorText);
    }

    public void setError(int errorText) {
        // The int is converted to text through StringUtil.getString before it is shown.
        editText.setError(StringUtil.getString(errorText));
    }

    public void setDigits(String digits) {
        this.digits = digits;
        // Replaces the key listener set in initViews, so only characters found in digits are
        // accepted; "0123456789" allows digits only.
        editText.setKeyListener(DigitsKeyListener.getInstance(this.digits));
    }

}
