/*
 * Fills three wheels: years from 1950 through the current year, then months and days with two
 * digits. It starts on the current year and, on confirm, reports the chosen strings, with the day
 * cut to the month's length.
 */
package com.galrodor.widget.dialog;

import android.content.Context;

import com.galrodor.pelbefen.ui.widget.pickerview.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择: wheels of year, month and day. The month and day come back with two digits ("03").
 */
public class DateWheelDialog extends WheelDialog {

	public interface DatePickedListener {
		void onClick(String year, String month, String day);
	}

	private final List<String> years = new ArrayList<String>();
	private final List<String> months = range(1, 12);
	private final List<String> days = range(1, 31);
	private final PickerView yearView;
	private final PickerView monthView;
	private final PickerView dayView;
	private DatePickedListener listener;

	public DateWheelDialog(Context context) {
		super(context);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int y = 1950; y <= thisYear; y++) {
			years.add(String.valueOf(y));
		}
		yearView = addColumn(years);
		monthView = addColumn(months);
		dayView = addColumn(days);
		yearView.setCurrentItem(years.size() - 1);
	}

	private static List<String> range(int from, int to) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			list.add(String.format("%02d", i));
		}
		return list;
	}

	public void setDefaultDate(int year, int month, int day) {
		select(yearView, years, String.valueOf(year));
		// Padded the same way as the wheel items so that indexOf can match; values that are not on
		// a wheel are ignored.
		select(monthView, months, String.format("%02d", month));
		select(dayView, days, String.format("%02d", day));
	}

	public void setOnDatePickedListener(DatePickedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onConfirm() {
		if (listener == null) {
			return;
		}
		Calendar c = Calendar.getInstance();
		// Cleared so that only the year and month set next decide the month's length.
		c.clear();
		// Calendar months start at zero, hence the minus one.
		c.set(Integer.parseInt(selected(yearView)), Integer.parseInt(selected(monthView)) - 1, 1);
		// The day wheel always offers 31. In a non-leap year, month 02 with day 31 gives a maximum
		// of 28, so "28" is reported.
		int day = Math.min(Integer.parseInt(selected(dayView)), c.getActualMaximum(Calendar.DAY_OF_MONTH));
		listener.onClick(selected(yearView), selected(monthView), String.format("%02d", day));
	}
}
