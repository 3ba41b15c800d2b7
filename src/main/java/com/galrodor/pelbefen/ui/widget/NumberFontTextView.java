/*
 * TextView that applies a bundled font asset as its typeface. All three constructors lead to the
 * last one, so the font is set whether the view is created in code or inflated.
 */
package com.galrodor.pelbefen.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用数字字体（Avenir）显示的TextView
 *
 */

public class NumberFontTextView extends AppCompatTextView {

    public NumberFontTextView(Context context) {
        this(context, null);
    }

    public NumberFontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The asset is loaded again for each instance, and a later setTypeface call replaces it.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Heavy.otf"));
    }

}
