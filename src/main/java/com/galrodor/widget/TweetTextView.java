/*
 * Makes web addresses in the text of this view show as links, and lets a tap on one follow it
 * through the link movement method.
 */
package com.galrodor.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text block whose web addresses can be tapped.
 */
public class TweetTextView extends TextView {

	public TweetTextView(Context context) {
		// Delegates so that both constructors set up the links.
		this(context, null);
	}

	public TweetTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAutoLinkMask(Linkify.WEB_URLS);
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
