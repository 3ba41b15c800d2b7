// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): no push service is
// reached; it records what the app asks of it.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static final PushManager instance = new PushManager();

    /** The context of the last initialize call, null before it. */
    public Context initializedWith;
    /** One "taskid|messageid|actionid" entry per receipt sent. */
    public final List<String> feedback = new ArrayList<>();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        initializedWith = context;
    }

    /** Records the receipt asked for; it counts as sent only once initialize has been called. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        feedback.add(taskid + "|" + messageid + "|" + actionid);
        return initializedWith != null;
    }
}
