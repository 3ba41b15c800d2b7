package com.galrodor.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A grid that lays out every view of its adapter, three to a row, so it can sit inside a
 * ScrollView. A tap on a cell goes to the OnChildItemClickListener with the cell's position.
 */
public class CustomGridView extends LinearLayout {

	public interface OnChildItemClickListener {
		void onItemClick2(View view, int position);
	}

	private static final int COLUMNS = 3;

	private BaseAdapter adapter;
	private OnChildItemClickListener listener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public CustomGridView(Context context) {
		this(context, null);
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setChildViewAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	public void setOnItemClickListener(OnChildItemClickListener listener) {
		this.listener = listener;
	}

	private void fill() {
		removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			final int position = i;
			final View cell = adapter.getView(i, null, row);
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick2(cell, position);
					}
				}
			});
			LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
			row.addView(cell, lp);
		}
		// Empty weights keep the cells of a short last row as wide as the others.
		if (row != null) {
			for (int i = row.getChildCount(); i < COLUMNS; i++) {
				row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
			}
		}
	}
}
