/*
 * Builds a spinner and a message line in code; setErrorType shows or hides the whole view and the
 * spinner and picks the message text. The layout is its own click listener: a listener passed to
 * setOnClickListener or setOnLayoutClickListener is stored, and onClick calls it only when the
 * state is not loading, so a tap while loading does nothing.
 */
package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrodor.pelbefen.R;

/**
 * What a list shows while it has no rows: the loading state, a load error or "no data". A tap on
 * the error or empty state goes to the layout click listener (to load again).
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * State codes for setErrorType; HIDE_LAYOUT hides the whole view, and any code other than
	 * NETWORK_ERROR and NETWORK_LOADING shows the no-data text.
	 */
	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	public static final int HIDE_LAYOUT = 4;

	private final ProgressBar progressBar;
	private final TextView messageView;
	private int errorState = NETWORK_LOADING;
	private OnClickListener layoutClickListener;

	public EmptyLayout(Context context) {
		this(context, null);
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// super is used because the override below only stores listeners; this keeps onClick as
		// the registered handler.
		super.setOnClickListener(this);
		setErrorType(NETWORK_LOADING);
	}

	public void setErrorType(int type) {
		errorState = type;
		setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
		switch (type) {
		case NETWORK_ERROR:
			messageView.setText(R.string.empty_layout_error);
			break;
		case NETWORK_LOADING:
			messageView.setText(R.string.empty_layout_loading);
			break;
		// NODATA, HIDE_LAYOUT and unknown codes all set the no-data text; for HIDE_LAYOUT it is
		// set but unseen because the view is gone.
		default:
			messageView.setText(R.string.empty_layout_no_data);
			break;
		}
	}

	public int getErrorState() {
		return errorState;
	}

	public void setOnLayoutClickListener(OnClickListener listener) {
		layoutClickListener = listener;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		layoutClickListener = listener;
	}

	/** Whether the layout fills its parent (a whole page) or only its own content. */
	public void setInAFullMode(boolean full) {
		// Does nothing while the view has no layout params, for example before it is added to a
		// parent, so call it after adding.
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.height = full ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
			setLayoutParams(lp);
		}
	}

	@Override
	public void onClick(View v) {
		if (errorState != NETWORK_LOADING && layoutClickListener != null) {
			layoutClickListener.onClick(this);
		}
	}
}
