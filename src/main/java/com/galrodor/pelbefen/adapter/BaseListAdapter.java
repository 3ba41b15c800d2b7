/*
 * Holds its rows in a list it owns, filled from the given list, and redraws after every change. An
 * item's id is its position.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of rows it owns; subclasses draw the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final LayoutInflater inflater;
	protected final List<T> items = new ArrayList<T>();

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * Bounds-checked lookup: an out-of-range position gives null, where getItem would throw.
	 */
	public T getItemAt(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the live list; changing it directly does not notify the view.
	 */
	public List<T> getItems() {
		return items;
	}

	/** Replaces the rows with a copy of list. */
	public void setItems(List<T> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Same as setItems.
	 */
	public void setData(List<T> list) {
		setItems(list);
	}

	/**
	 * A null list adds nothing, but the view is still notified.
	 */
	public void addItems(List<T> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
}
