package com.galrodor.pelbefen.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.LoginActivity;
import com.galrodor.pelbefen.biz.account.LoginViewModel;
import com.galrodor.pelbefen.util.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** Small helpers for driving screens: finding and clicking views, reading toasts, logging in. */
public final class Screens {

    private Screens() {
    }

    /** The first view under root (depth first) of the class that matches. */
    public static <V extends View> V find(View root, Class<V> type, Predicate<V> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this text that reacts to clicks. */
    public static TextView button(View root, CharSequence text) {
        TextView view = find(root, TextView.class, v -> v.isShown() && v.hasOnClickListeners() && text.toString().equals(v.getText().toString()));
        assertNotNull("no button " + text, view);
        return view;
    }

    public static void click(Activity activity, int textRes) {
        assertTrue(button(activity.getWindow().getDecorView(), activity.getString(textRes)).performClick());
    }

    /** The text of the last toast (ToastUtils shows its text in a custom view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Logs in through the login screen and waits until the session holds the user. */
    public static void login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginViewModel viewModel = (LoginViewModel) activity.viewModel;
        viewModel.phoneNumber.set(mobile);
        viewModel.password.set(password);
        click(activity, R.string.action_login);
        Backend.await("login of " + mobile, () -> UserSession.isLoggedIn() && mobile.equals(UserSession.getCurrentUser().getCustMobile()));
    }
}
