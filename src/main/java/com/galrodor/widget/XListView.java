package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;

/**
 * A list that refreshes when pulled down at its top (XListViewHeader) and loads the next page
 * from its footer, by a tap or when scrolled to the end while loading more is enabled.
 */
public class XListView extends ListView {

	/** Told when the list wants its data again (refresh) or its next page (load more). */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The older name of the listener. */
	public interface XListViewListener extends IXListViewListener {
	}

	/** How far the header must be pulled out before letting go refreshes, in px. */
	private static final int PULL_TO_REFRESH = 60;
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener listener;
	private XListViewHeader header;
	private TextView footer;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		header = new XListViewHeader(context);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText(R.string.xlistview_footer_hint_normal);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so that it also works on old platforms.
		if (getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
			footer.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			header.setVisiableHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		loadingMore = false;
		footer.setText(R.string.xlistview_footer_hint_normal);
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
		}
		header.setState(0);
		header.setVisiableHeight(0);
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loadingMore) {
			loadingMore = true;
			footer.setText(R.string.xlistview_header_hint_loading);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				int height = (int) (header.getVisiableHeight() + deltaY / OFFSET_RADIO);
				header.setVisiableHeight(height);
				header.setState(height > PULL_TO_REFRESH ? 1 : 0);
				setSelection(0);
			} else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				startLoadMore();
			}
			break;
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && header.getVisiableHeight() > PULL_TO_REFRESH) {
				refreshing = true;
				header.setState(2);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				header.setVisiableHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
