package com.galrodor.widget.dialog;

import android.content.Context;

import com.galrodor.pelbefen.ui.dialog.LoadingDialog;

/**
 * The older screens' name of the app's loading dialog.
 */
public class LoadingDialog2 extends LoadingDialog {

	public LoadingDialog2(Context context) {
		super(context);
	}
}
