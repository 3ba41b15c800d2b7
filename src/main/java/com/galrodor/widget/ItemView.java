/*
 * A settings-style row inflated from widget_itemview, with a left icon and text, centre text,
 * right text and icon, and top and bottom divider lines. The constructor reads the ItemView
 * styleable first, and initViews inflates the layout and then applies those values, so the order
 * matters. setLineStatus shows or hides the dividers from a code, and the remaining methods set
 * content on the inflated child views, expose them or attach click listeners.
 */
package com.galrodor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.util.StringUtil;
import com.galrodor.pelbefen.R;

/**
 * 描述：自定义控件ItemView
 */
public class ItemView extends LinearLayout {
    // 顶部分割线
    private View topLineView;
    // 左边图标
    private ImageView leftIconView;
    // 左边显示文字
    private TextView leftTextView;
    // 中间显示文字
    private TextView centerTextView;
    // 右边文字
    private TextView rightTextView;
    // 右边图像
    private ImageView rightIconView;
    private View bottomLineView;
    /**
     * Divider code passed to setLineStatus; 1 when the XML attribute is absent.
     */
    private int lineStatus;

    private Drawable leftIcon;

    private CharSequence leftText;

    private CharSequence centerText;

    private CharSequence rightText;

    private Drawable rightIcon;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A view built in code has no attrs, so the texts and icons stay null and lineStatus stays
        // 0. That code matches no case, leaving the dividers as the layout defines them.
        if (attrs != null) {
            TypedArray arry = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
            lineStatus = arry.getInt(0, 1);
            leftText = arry.getString(5);
            centerText = arry.getString(6);
            rightText = arry.getString(7);
            rightIcon = arry.getDrawable(3);
            leftIcon = arry.getDrawable(1);

            arry.recycle();// 回收。
        }

        // Must run after the attributes are read, since initViews applies the stored values to the
        // freshly inflated children.
        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_itemview, this, true);
        topLineView = findViewById(R.id.line_top);
        centerTextView = (TextView) findViewById(R.id.tv_content);
        leftTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        rightIconView = (ImageView) findViewById(R.id.iv_right);
        bottomLineView = findViewById(R.id.line_bottom);
        leftIconView = (ImageView) findViewById(R.id.iv_left);
        // Empty or missing attribute strings leave the text from the layout file in place; the
        // icons follow the same rule for null.
        if (!TextUtils.isEmpty(centerText)) {
            centerTextView.setText(centerText);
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
        if (leftIcon != null) {
            leftIconView.setImageDrawable(leftIcon);
        }

        setLineStatus(lineStatus);
    }

    // 设置左边图标
    public void setIvLeftIcon(Drawable leftIcon) {
        leftIconView.setImageDrawable(leftIcon);
    }

    // 获取右边图片
    public ImageView getIvRight() {

        return rightIconView;
    }

    /**
     * Only the field is replaced; the new view is not added to the layout, but later calls that
     * use rightIconView act on it.
     */
    public void setIvRight(ImageView ivRight) {
        this.rightIconView = ivRight;

    }

    // 设置右边图片
    public void setIvRightIcon(Drawable rightIcon) {
        rightIconView.setImageDrawable(rightIcon);
    }

    /**
     * 获取右边文本框
     */
    public TextView getTvRight() {
        return rightTextView;
    }

    public void setTvRightText(String rightText) {
        rightTextView.setText(rightText);
    }
    
    /**
     * 右边文本框颜色
     */
    public void setTvRightTextColor(int textColor) {
    	rightTextView.setTextColor(StringUtil.getColor(textColor));
    }

    // 1：无分割线，2：仅顶部，4：仅底部，6：上下都有
    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
        // Codes other than 1, 2, 4 and 6 are stored but leave visibility unchanged.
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
     * 获取中间文字并去除前后空格
     */
    public String getCenterText() {
    	CharSequence textCS = centerTextView.getText();
    	// Returns an empty string for empty text and otherwise trims: "  abc " becomes "abc".
    	if (StringUtil.isEmpty(textCS)) {
    		return "";
    	}
    	return textCS.toString().trim();
    }

    public void setLeftTextEms(int eSize) {
        // Sets the left label's width in ems.
        leftTextView.setEms(eSize);
    }
    
    /**
     * 获取中间文本框
     */
    public TextView getCenterView() {
    	return centerTextView;
    }
    
    public void setContent_text(CharSequence text) {
    	centerTextView.setText(text);
    }
    
    /**
     * 右边图片点击事件
     */
    public void setIvRightClickListener(OnClickListener rightIconViewClickListener) {
    	// A null listener is ignored, so an existing listener cannot be cleared this way.
    	if (rightIconViewClickListener != null) {
    		this.rightIconView.setOnClickListener(rightIconViewClickListener);
    	}
    }
    
    /**
     * 右边文本点击事件
     */
    public void setTvRightClickListener(OnClickListener rightTextViewClickListener) {
    	if (rightTextViewClickListener != null) {
    		this.rightTextView.setOnClickListener(rightTextViewClickListener);
    	}
    }

}
