/*
 * Invites a friend by text message. The friend comes from an intent extra, and the text box is
 * prefilled with an invite naming the current user. The user can copy the text or, after
 * confirming a dialog, send it to the friend's mobile number. Receivers registered in initData
 * handle the sent and delivered broadcasts. A successful send sets smsSent, returns RESULT_OK and
 * finishes; otherwise an 8-second timer closes the dialogs and asks for a retry. onDestroy
 * unregisters both receivers.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrodor.app.CubeApp;
import com.galrodor.databeans.FriendBean;
import com.galrodor.databeans.User;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.SmsSender;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;

public class InventFriends extends BaseActivity {

	private EditText inviteInput;
	private FriendBean friend;
	private User currentUser;

	/**
	 * Action names the two receivers are registered for in initData.
	 */
	String sentAction = "SENT_SMS_ACTION";
	String deliveredAction = "DELIVERED_SMS_ACTION";
	boolean smsSent = false;

	BroadcastReceiver sentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The code read here is the result the sender attached to the broadcast. Error codes
			// are only logged, so the loading dialog stays until the 8-second timeout.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				smsSent = true;
				LogUtil.debug(logTag, "Activity.RESULT_OK");
				ToastUtil.showLong("短信发送成功！", Gravity.CENTER);
				InventFriends.this.setResult(RESULT_OK);
				finish();
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				LogUtil.debug(logTag, "RESULT_ERROR_GENERIC_FAILURE");
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				LogUtil.debug(logTag, "RESULT_ERROR_RADIO_OFF");
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				LogUtil.debug(logTag, "RESULT_ERROR_NULL_PDU");
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				LogUtil.debug(logTag, "RESULT_ERROR_NO_SERVICE");
				break;
			}
		}
	};

	BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// A delivery report only shows a toast; it does not change smsSent or the result.
			Toast.makeText(arg0, "收信人已经成功接收", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	protected void initViews() {
		setContentView(R.layout.activity_invitefriends);

		TextView leftArrow = (TextView) findViewById(R.id.activity_invitefriends_headlayout_leftarrow);
		inviteInput = (EditText) findViewById(R.id.activity_invitefriends_invention);

		TextView inventMessageView = (TextView) findViewById(R.id.activity_invitefriends_invent_message);
		TextView inventTextView = (TextView) findViewById(R.id.activity_invitefriends_invent_text);

		// TextView Click event
		leftArrow.setOnClickListener(this);
		inventMessageView.setOnClickListener(this);
		inventTextView.setOnClickListener(this);
	}

	private void initData() {
		friend = (FriendBean) getIntent().getSerializableExtra("intent_key_invent_friend");
		initHeadLayout();
		CubeApp app = CubeApp.initImageLoader();
		currentUser = app.getCurrentUser();
		if (currentUser != null) {
			// Without a current user the input keeps its layout default text.
			String content = StringUtil.format(R.string.invent_msg, new Object[] { currentUser.getNickName() });
			inviteInput.setText(content);
		}
		registerReceiver(sentReceiver, new IntentFilter(sentAction));
		registerReceiver(deliveredReceiver, new IntentFilter(deliveredAction));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_invitefriends_headlayout_leftarrow:
			LogUtil.debug(logTag, "点击返回");
			finish();
			break;
		case R.id.activity_invitefriends_invent_message:
			// The user's choice arrives in onDialogClick.
			dialogHelper.showConfirm("", "确认发送短信吗？", "算了", "好的", 0);
			break;
		case R.id.activity_invitefriends_invent_text:
			// Copies the current text, including any edits the user made to the prefilled invite.
			ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			copy.setText(inviteInput.getText().toString());
			break;
		}
	}

	@Override
	protected void onDialogClick(DialogInterface dialog, int which) {
		// Any button other than positive just dismisses the dialogs.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (friend != null) {
				LogUtil.debug(logTag, "短信邀请  testFriendBean.getFriendMobile() = " + friend.getFriendMobile());
				// 发送短信
				String number = friend.getFriendMobile();
				// A missing or empty mobile number skips sending without any message.
				if (!TextUtils.isEmpty(number)) {
					String content = inviteInput.getText().toString();

					showLoading("短信发送中。。。");

					timeoutHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!smsSent) {
								dialogHelper.dismissAll();
								ToastUtil.showLong("网络不给力，请重试。。。", Gravity.CENTER);
							}
						}
					}, 8 * 1000);

					SmsSender.send(this, number, content, sentReceiver, deliveredReceiver);
					// RESULT_CANCELED is set first, so leaving before a successful send reports a
					// cancel; the sent receiver replaces it with RESULT_OK.
					setResult(RESULT_CANCELED);
				}
			}
		} else {
			dialogHelper.dismissAll();
		}
	}

	@Override
	protected void onDestroy() {
		// Pending timeout callbacks are removed, so none runs against this activity after it is
		// destroyed.
		timeoutHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
		// Both receivers are assigned at declaration, so these checks always pass; unregistering
		// pairs with the registration in initData.
		if (sentReceiver != null) {
			unregisterReceiver(sentReceiver);
		}
		if (deliveredReceiver != null) {
			unregisterReceiver(deliveredReceiver);
		}
	}

	@Override
	protected void refreshData() {
	}

	/**
	 * Used only to post the delayed timeout; it runs on the thread that created the activity.
	 */
	private Handler timeoutHandler = new Handler() {

	};
}
