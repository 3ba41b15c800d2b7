package com.galrodor.pelbefen.testing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galrodor.app.CubeApp;
import com.galrodor.pelbefen.LoginActivity;
import com.galrodor.pelbefen.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The older screens: typing, clicking, their plain toasts and the old login. */
public final class OldScreens {

    private OldScreens() {
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the old login screen and waits until CubeApp holds the user. */
    public static void login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_account, mobile);
        type(activity, R.id.et_pw, password);
        click(activity, R.id.tv_btn_login);
        Backend.await("old login of " + mobile, () -> activity.isFinishing()
                && mobile.equals(CubeApp.getInstance().getCurrentUser().getLoginedAccount()));
    }
}
