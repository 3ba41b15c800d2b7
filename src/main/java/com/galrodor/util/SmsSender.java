package com.galrodor.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.SmsManager;

import java.util.ArrayList;

/**
 * Sends a text message. The sent and delivered reports come as the broadcasts "SENT_SMS_ACTION" and
 * "DELIVERED_SMS_ACTION", which the caller's two receivers are registered for.
 */
public final class SmsSender {

	public static final String SENT_ACTION = "SENT_SMS_ACTION";
	public static final String DELIVERED_ACTION = "DELIVERED_SMS_ACTION";

	private SmsSender() {
	}

	public static void send(Context context, String number, String content, BroadcastReceiver sentReceiver,
			BroadcastReceiver deliveredReceiver) {
		int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT_ACTION), flags);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED_ACTION), flags);
		SmsManager smsManager = SmsManager.getDefault();
		if (content.length() <= 70) {
			smsManager.sendTextMessage(number, null, content, sentPI, deliveredPI);
			return;
		}
		// a longer text goes as several parts of at most 67 characters (UCS-2)
		ArrayList<String> parts = new ArrayList<String>();
		ArrayList<PendingIntent> sent = new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> delivered = new ArrayList<PendingIntent>();
		for (int i = 0; i < content.length(); i += 67) {
			parts.add(content.substring(i, Math.min(content.length(), i + 67)));
			sent.add(sentPI);
			delivered.add(deliveredPI);
		}
		smsManager.sendMultipartTextMessage(number, null, parts, sent, delivered);
	}
}
