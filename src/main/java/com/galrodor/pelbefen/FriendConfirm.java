/*
 * Sends a friend request for the FriendBean passed in the "friendBean" extra, once the user has
 * typed something in the message box and pressed the header's right button. Submission shows
 * progress, arms a 60-second network_unable toast on the shared handler, and calls
 * ImageUrlBuilder.addFriend through requestCallback. A successful result with code 1 returns
 * RESULT_OK and closes the screen. onDestroy drops every pending handler callback, so the delayed
 * toast never fires after the screen is gone.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.ToastUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.widget.ClearEditText;

public class FriendConfirm extends BaseActivity {
	private ClearEditText contentEdit;
	private FriendBean friendBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_friend_confirm);
		TextView leftView = (TextView) findViewById(R.id.common_head_tv_left);
		TextView rightView = (TextView) findViewById(R.id.common_tv_more_functions);
		contentEdit = (ClearEditText) findViewById(R.id.activity_friend_confirm_edit);
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		friendBean = (FriendBean) getIntent().getSerializableExtra("friendBean");
		if(friendBean!=null) {
			LogUtil.debug(TAG,"testFriend = "+friendBean.toString());
		}
		hideSoftInput();
		initCallback();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.common_tv_more_functions:
			// Nothing is sent while the message box is empty.
			if (!TextUtils.isEmpty(contentEdit.getText())) {
				showProgress("提交中。。。");
				if (handler != null) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							ToastUtil.show(R.string.network_unable, 17);
						}
					}, 60000);
				}
				sendFriendRequest();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void sendFriendRequest() {
		if (friendBean != null) {
			// handleResult acts on result code 1, the same value set here.
			requestCallback.requestCode = 1;
			ImageUrlBuilder.addFriend(friendBean.getFriendSrc(), requestCallback, "" + friendBean.getFriendId());
		}
	}

	@Override
	protected void handleResult(int resultCode, ServerResult data) {
		// The base handler runs first for every result; only a successful code 1 is handled here.
		super.handleResult(resultCode, data);
		if (data.isOk)
			switch (resultCode) {
			case 1:
				ToastUtil.show("发送成功！", 17);
				this.setResult(RESULT_OK);
				finish();
				break;

			default:
				break;
			}
	}

	@Override
	protected void initHead() {

	}
}
