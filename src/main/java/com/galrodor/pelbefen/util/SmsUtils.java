/*
 * Sends a text message through the default SmsManager, and registers or removes broadcast
 * receivers for send results and incoming messages. The caller owns each receiver and must pass it
 * to unregisterSmsReceiver when done.
 */
package com.galrodor.pelbefen.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 描述：短信工具类
 */

public class SmsUtils {

    public static boolean sendSms(Context context, String phone, String content, BroadcastReceiver receiver) {
        Intent sentIntent = new Intent("SENT_SMS_ACTION");
        // The given receiver is registered for this action before the send, so the result
        // broadcast fired through sentPI reaches it.
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
                sentIntent, 0);
        // 注册短信发送成功BroadcastReceiver
        context.registerReceiver(receiver, new IntentFilter("SENT_SMS_ACTION"));
        // create the deilverIntent parameter
        Intent deliverIntent = new Intent("DELIVERED_SMS_ACTION");
        PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0,
                deliverIntent, 0);
        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits long content into parts sent as one multipart message.
        smsManager.sendMultipartTextMessage(phone, null, smsManager.divideMessage(content),
                new ArrayList<PendingIntent>(
                        Collections.singletonList(sentPI)),
                new ArrayList<PendingIntent>(
                        Collections.singletonList(deliverPI)));
        // true only means the send was handed to SmsManager; the outcome arrives later at the
        // receiver.
        return true;
    }

    public static void registerSmsReceiver(Context context, BroadcastReceiver receiver) {
        // Listens for the system broadcast of incoming messages.
        context.registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    public static void unregisterSmsReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
