/*
 * Shows a list of strings, one text per row, and gives only the row at selectedPosition the
 * selected background. The list is either a List or an array, which is wrapped as a list.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of a drop-down filter: one text each (the layout's root is a TextView), the selected
 * row on its pressed background.
 */
public class PopupListAdapter extends BaseAdapter {

	private final Context context;
	private final int layoutRes;
	private final List<String> items;
	private final int normalBgRes;
	private final int selectedBgRes;
	/**
	 * -1 highlights no row. Any value outside the rows has the same effect.
	 */
	private int selectedPosition = -1;

	public PopupListAdapter(Context context, int layoutRes, List<String> items, int normalBgRes, int selectedBgRes) {
		this.context = context;
		this.layoutRes = layoutRes;
		// The list is kept by reference, and getCount and getView read it on each call.
		this.items = items;
		this.normalBgRes = normalBgRes;
		this.selectedBgRes = selectedBgRes;
	}

	public PopupListAdapter(Context context, int layoutRes, String[] items, int normalBgRes, int selectedBgRes) {
		// Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
		// show up in the rows.
		this(context, layoutRes, Arrays.asList(items), normalBgRes, selectedBgRes);
	}

	/**
	 * Nothing is redrawn here; the caller has to notify the adapter for the highlight to move.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the layout's root to be a TextView, or a ClassCastException is thrown.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutRes, parent, false));
		view.setText(items.get(position));
		// The background is set on every bind, so a recycled row does not keep an old highlight.
		view.setBackgroundResource(position == selectedPosition ? selectedBgRes : normalBgRes);
		return view;
	}
}
