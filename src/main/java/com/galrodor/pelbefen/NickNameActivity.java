/*
 * Lets the user edit a nickname and submit it with UserApi.updatePersonData. A nickname passed in
 * the def_nick_name extra prefills the field and is set on the current user; without it, both back
 * paths refuse to leave and show a toast. Submitting shows a progress dialog and arms a 60-second
 * timeout. onServerResult marks the upload done, dismisses the dialog and, on success, stores the
 * typed nickname and closes the screen.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrodor.app.CubeApp;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.PersonUpdataInfo;
import com.galrodor.databeans.ServerResult;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.widget.ClearEditText;

@SuppressLint("NewApi")
public class NickNameActivity extends BaseActivity {

	private TextView headLeftView;
	private ClearEditText nickNameInput;
	private String defaultNickName;
	/**
	 * Set false when an upload starts and true when the server answers; the timeout reports
	 * failure only while it is false.
	 */
	boolean uploadDone;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nickname);
		defaultNickName=getIntent().getStringExtra("def_nick_name");
		headLeftView = (TextView) findViewById(R.id.common_head_tv_left);
		headLeftView.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.common_tv_title_in_head_layout);

		TextView saveView = (TextView) findViewById(R.id.common_tv_more_functions);
		saveView.setVisibility(View.VISIBLE);
		saveView.setOnClickListener(this);

		nickNameInput = (ClearEditText) findViewById(R.id.activity_nickname_clearedit);

		if(!TextUtils.isEmpty(defaultNickName)){
			nickNameInput.setText(defaultNickName);
			currentUser = CubeApp.initImageLoader()
					.getCurrentUser();
			currentUser.setNickName(defaultNickName);
			
		}	
		initCommon();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.common_head_tv_left:// 返回
			if(!TextUtils.isEmpty(defaultNickName)){
				finish();
			}else{
				ToastUtil.show("您好，昵称不能为空", 17);
			}

			break;
		case R.id.common_tv_more_functions:// 确定

			LogUtil.debug("NickNameAcitivty", "确定!");

			Editable text = nickNameInput.getText();
			if (TextUtils.isEmpty(text)) {
				ToastUtil.show("您好，昵称不能为空", 17);
				return;
			}
			// Only a lower bound is checked: two characters or fewer are refused, so "ab" fails
			// and "abc" passes.
			if (text.length() <= 2) {
				ToastUtil.show("您好，昵称长度在2-10位", 17);
				return;
			}

			if (!isValidNickName(text.toString())) {
				ToastUtil.show("您好，昵称无法识别，请重新输入。。", 17);
				return;
			}

			PersonUpdataInfo info = new PersonUpdataInfo();
			info.setNickName(text.toString());
			submitNickName(info);

			break;
		}
	}

	/**
	 * Rejects any text that contains the full-width bracket 【 or 】; all other text passes.
	 */
	private boolean isValidNickName(String text) {
		if (text.contains("【") || text.contains("】")) {
			return false;
		}
		return true;
	}

	private void submitNickName(PersonUpdataInfo info) {
		beginUpload("个人信息更新中。。。");
		// 1012 is the method code that onServerResult matches in order to apply the new nickname.
		UserApi.updatePersonData(1012, requestCallback, info);
	}

	@Override
	protected void onServerResult(int methodCode, ServerResult result) {
		super.onServerResult(methodCode, result);
		// Set first so that the pending timeout no longer shows its failure toast.
		uploadDone = true;
		progressDialog.dismiss();
		if (result.isOk) {
			switch (methodCode) {
			case 1012:
				// The saved nickname is read again from the field, so it is whatever text is shown
				// when the reply arrives.
				Editable text = nickNameInput.getText();
				if (text != null) {
					currentUser.setNickName(text.toString());
					ToastUtil.show(R.string.succuess, 17);
					finish();
				}
				break;
			default:
				break;
			}
		}
	}

	private void beginUpload(String msg) {
		uploadDone = false;
		showProgress(msg);
		scheduleUploadTimeout(60);
	}

	private void scheduleUploadTimeout(int seconds) {
		if (handler == null) {
			initHandler();
		}
		// After seconds × 1000 ms (60 000 ms for the 60 passed in), an unanswered upload has its
		// dialog dismissed and a failure toast shown; a reply that arrives later is still handled
		// by onServerResult.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!uploadDone) {
					progressDialog.dismiss();

					ToastUtil.show(R.string.upload_failure, 17);
				}
			}
		}, seconds * 1000);
	}

	@Override
	protected void initCallback() {

	}

	@Override
	public void onBackPressed() {
		if(!TextUtils.isEmpty(defaultNickName)){
			finish();
		}else{
			ToastUtil.show("您好，昵称不能为空", 17);
		}
	}

}
