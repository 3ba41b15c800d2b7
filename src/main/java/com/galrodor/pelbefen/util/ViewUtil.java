/*
 * Provides preparation hooks for a context, an activity and a ConstraintLayout. Each has an empty
 * body, so callers can call them at any time with no effect.
 */
package com.galrodor.pelbefen.util;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;

public class ViewUtil {
    // no-op
    public static void prepareContext(Context context) {
    }

    // no-op
    public static void prepareActivity(Activity activity) {
    }

    // no-op
    public static void prepareLayout(ConstraintLayout constraintLayout) {
    }
}
