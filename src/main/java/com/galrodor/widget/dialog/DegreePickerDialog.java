/*
 * One wheel over the fixed DEGREES list; confirm passes the degree on show to the listener.
 */
package com.galrodor.widget.dialog;

import android.content.Context;

import com.galrodor.pelbefen.ui.widget.pickerview.PickerView;

import java.util.Arrays;
import java.util.List;

/**
 * 学历选择: one wheel of education degrees.
 */
public class DegreePickerDialog extends WheelDialog {
	/**
	 * setDefaultDegree and select match callers' strings against these exact entries.
	 */
	public static final List<String> DEGREES = Arrays.asList("初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士");

	public interface DegreePickedListener {
		void onDegreeChanged(String degree);

		void onDegreePicked(String degree);
	}

	private final PickerView degreeView;
	private DegreePickedListener listener;

	public DegreePickerDialog(Context context) {
		super(context);
		degreeView = addColumn(DEGREES);
	}

	public void setDefaultDegree(String degree) {
		// A degree that is not in the list leaves the wheel where it is.
		select(degreeView, DEGREES, degree);
	}

	public void setOnDegreePickedListener(DegreePickedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onConfirm() {
		if (listener != null) {
			String degree = selected(degreeView);
			// Both callbacks get the same value, changed first, then picked.
			listener.onDegreeChanged(degree);
			listener.onDegreePicked(degree);
		}
	}
}
