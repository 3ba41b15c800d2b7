/*
 * Builds a white vertical layout. At the top is a bar with 取消 on the left and 确定 pushed right by a
 * weighted spacer; below it is a row that subclasses fill by calling addColumn from their
 * constructors. select and selected convert between a column's strings and its current index. 取消
 * only dismisses; 确定 calls onConfirm and then dismisses, so subclasses read the wheels while they
 * are still set.
 */
package com.galrodor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.ui.widget.pickerview.ArrayPickerAdapter;
import com.galrodor.pelbefen.ui.widget.pickerview.PickerView;

import java.util.List;

/**
 * Bottom sheet of one or more wheel columns with 取消 and 确定; the pickers below fill the columns and
 * report the chosen items on 确定.
 */
abstract class WheelDialog extends Dialog implements View.OnClickListener {
	protected final LinearLayout columns;
	private final TextView confirmView;

	WheelDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout bar = new LinearLayout(context);
		TextView cancelView = button(context, "取消");
		confirmView = button(context, "确定");
		View space = new View(context);
		bar.addView(cancelView);
		// Zero width with weight 1 takes all the spare room and pushes 确定 to the right edge.
		bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(confirmView);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		columns = new LinearLayout(context);
		root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirmView.setOnClickListener(this);
	}

	private static TextView button(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(16);
		view.setTextColor(Color.parseColor("#3399ff"));
		// Raw pixels, not scaled by density.
		view.setPadding(30, 24, 30, 24);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	protected PickerView addColumn(List<String> items) {
		PickerView picker = new PickerView(getContext());
		picker.setAdapter(new ArrayPickerAdapter<String>(items));
		// Zero width and weight 1 give each column an equal share of the row.
		columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	protected static String selected(PickerView picker) {
		Object item = picker.getAdapter().getItem(picker.getCurrentItem());
		return item == null ? "" : item.toString();
	}

	protected static void select(PickerView picker, List<String> items, String value) {
		// Exact match by equals; a value that is not found leaves the wheel unchanged.
		int index = items.indexOf(value);
		if (index >= 0) {
			picker.setCurrentItem(index);
		}
	}

	/** 确定 was pressed. */
	protected abstract void onConfirm();

	@Override
	public void onClick(View v) {
		// Runs before dismiss, so the result is reported while the dialog is still shown.
		onConfirm();
		dismiss();
	}
}
