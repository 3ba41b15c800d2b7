// Stand-in for the Bugtags bug-reporting SDK (com.bugtags.library), which no registry serves: only
// the members the app calls. It reports nothing; it keeps whether it was started and which screen
// is in front, as the SDK tracks them.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;

public final class Bugtags {
    public static final int BTGInvocationEventNone = 0;

    private static String appKey;
    private static Activity current;

    private Bugtags() {
    }

    public static void start(String key, Application application, int invocationEvent, BugtagsOptions options) {
        appKey = key;
    }

    public static void onResume(Activity activity) {
        current = activity;
    }

    public static void onPause(Activity activity) {
        if (current == activity) current = null;
    }
}
