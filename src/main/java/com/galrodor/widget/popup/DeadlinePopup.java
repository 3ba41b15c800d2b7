/*
 * Puts a single-choice ListView in a plain Dialog and passes the adapter, selection, item clicks,
 * show and dismiss through to them. Tapping an item does not close the dialog, so the listener has
 * to call dismiss.
 */
package com.galrodor.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A single-choice list in a dialog, for picking a borrowing period.
 */
public class DeadlinePopup {

	private final Dialog dialog;
	private final ListView listView;

	public DeadlinePopup(Context context) {
		listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialog = new Dialog(context);
		dialog.setContentView(listView);
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setSelection(int position) {
		// Marks the row as checked, then scrolls it into view.
		listView.setItemChecked(position, true);
		listView.setSelection(position);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
