/*
 * Handles push broadcasts by the integer action in the extras: one action acknowledges the message
 * through PushManager and appends its payload text to a shared static log.
 */
package com.pelbefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * 收到的透传消息记录
	 */
	public static StringBuilder payloadLog = new StringBuilder();
 
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// Feedback goes out with the task and message ids before the payload is checked, so it
			// is sent even when the payload is null.
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid,
					90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// Bytes are decoded with the platform default charset, and each entry ends with a
				// newline.
				String data = new String(payload);

				Log.d("GetuiSdkDemo", "receiver payload : " + data);

				payloadLog.append(data);
				payloadLog.append("\n");
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			bundle.getString("clientid");
			break;

		default:
			break;
		}
	}
	
}
