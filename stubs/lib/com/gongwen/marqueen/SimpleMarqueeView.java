// Stand-in for the marquee library com.gongwen.marqueen (not served by any registry): a ViewFlipper
// that flips through one line of text per item, with only the members the app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleMarqueeView extends ViewFlipper {

    private final List<CharSequence> data = new ArrayList<>();
    private OnItemClickListener<TextView, CharSequence> onItemClickListener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Shows one line per item, from the first. */
    public void setData(List<? extends CharSequence> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView text = new TextView(getContext());
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setText(data.get(i));
            final int position = i;
            text.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener((TextView) v, data.get(position), position);
                }
            });
            addView(text);
        }
    }

    /** Flips only when there is another line to show. */
    @Override
    public void showNext() {
        if (getChildCount() > 1) {
            super.showNext();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, CharSequence> listener) {
        this.onItemClickListener = listener;
    }
}
