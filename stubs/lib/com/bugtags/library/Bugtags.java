// Stand-in for the Bugtags bug-reporting SDK (com.bugtags.library), which no registry serves: only
// the members the app calls. It reports nothing, so its calls do nothing.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;

public final class Bugtags {
    public static final int BTGInvocationEventNone = 0;

    private Bugtags() {
    }

    public static void start(String key, Application application, int invocationEvent, BugtagsOptions options) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
