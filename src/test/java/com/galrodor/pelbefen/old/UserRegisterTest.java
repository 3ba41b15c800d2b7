/*
 * Registers a new user from the old login's register entry, using the SMS code that the stub
 * server keeps. The banner must show first, then the phone gets a code, and a code with its first
 * digit dropped is refused before the full one is entered. After registering, the dialog lets the
 * user claim the register red packets and then view them, which finishes the screen and starts the
 * coupons screen. That screen must list four unused coupons.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.pelbefen.LoginActivity;
import com.galrodor.pelbefen.NewCouponsActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.UserRegisterActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.widget.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The old login's register entry; the SMS code from the stub (a 3-digit one is refused first),
 * password and invite code; the new user claims the register red packets and sees them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserRegisterTest {

    private final StubServer server = Backend.server();

    @Test
    public void registerClaimAndSeeCoupons() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_btn_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(UserRegisterActivity.class.getName(), intent.getComponent().getClassName());
        UserRegisterActivity activity = Robolectric.buildActivity(UserRegisterActivity.class, intent).setup().get();
        View banner = activity.findViewById(R.id.activity_redpackage_banner);
        // The banner becomes visible only after the server's reply.
        Backend.await("banner", () -> banner.getVisibility() == View.VISIBLE);

        String mobile = "13900003301";
        type(activity, R.id.edt_user_phone, mobile);
        activity.findViewById(R.id.tv_btn_get_vertify_code).performClick();
        // The stub keeps codes by phone and purpose, so "register" picks the one this click sent.
        Backend.await("code", () -> server.smsCode(mobile, "register") != null);
        String code = server.smsCode(mobile, "register");
        type(activity, R.id.edt_user_pw, "pass1234");
        // The invite code is "PB" plus the custId of 13900000001 from its fifth character on, for
        // example custId "ABCD1234" gives "PB1234".
        type(activity, R.id.edt_invited_code, "PB" + server.custId("13900000001").substring(4));
        // substring(1) drops the first digit; the toast is checked right after the click with no
        // wait.
        type(activity, R.id.edt_phone_vertify_code, code.substring(1));
        activity.findViewById(R.id.tv_btn_register).performClick();
        assertEquals("验证码输入错误!", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edt_phone_vertify_code, code);
        activity.findViewById(R.id.tv_btn_register).performClick();
        // Registering ends with a LoadingDialog whose window holds the claim button.
        Backend.await("registered", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertNotNull(server.custId(mobile));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.button(dialog, "立即领取").performClick();
        // Claiming adds a "查看领取" text to the dialog once the server answers.
        Backend.await("red packets", () -> Screens.find(dialog, TextView.class, v -> "查看领取".contentEquals(v.getText())) != null);
        Screens.button(dialog, "查看领取").performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCouponsActivity.class.getName(), next.getComponent().getClassName());

        NewCouponsActivity coupons = Robolectric.buildActivity(NewCouponsActivity.class, next).setup().get();
        View root = coupons.getWindow().getDecorView();
        // Any ListView in the window holding four items counts as the unused coupons.
        Backend.await("unused coupons", () -> Screens.find(root, ListView.class, v -> v.getCount() == 4) != null);
    }

    /**
     * Sets the text directly on the EditText with that id.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
