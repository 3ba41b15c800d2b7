package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Steps the invest tests share: log in with the account pulled, run the services the app started, follow started screens. */
final class InvestSteps {

    static final String MOBILE = "13900000001";

    private InvestSteps() {
    }

    /** Logs the seeded investor in. */
    static StubServer login() {
        return login(MOBILE);
    }

    /** Logs a user in on the login screen and pulls the account as the app does after a login. */
    static StubServer login(String mobile) {
        StubServer server = Backend.server();
        Screens.login(mobile, "pass1234");
        runStartedServices();
        Backend.await("the account after login", () -> UserSession.getAccount() != null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // screens the login started are not under test here
        }
        return server;
    }

    /** Runs the CoreService commands the app started (Robolectric only records them). */
    static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertEquals(CoreService.class.getName(), intent.getComponent().getClassName());
            Robolectric.buildService(CoreService.class, intent).create().get().onStartCommand(intent, 0, 1);
        }
    }

    /** Waits until the app has started a screen. */
    static void awaitStarted(String what) {
        Backend.await(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The next screen the app starts, which must be of the given class. */
    static Intent nextStarted(Class<? extends Activity> type) {
        awaitStarted("a " + type.getSimpleName());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens an item's detail screen and waits until it has loaded. */
    static InvestDetailActivity itemDetail(String itemNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvestDetailActivity.class).putExtra("com.galrodor.pelbefen.item_no", itemNo);
        InvestDetailActivity activity = Robolectric.buildActivity(InvestDetailActivity.class, intent).setup().get();
        InvestDetailViewModel viewModel = (InvestDetailViewModel) activity.viewModel;
        Backend.await("the detail of " + itemNo, () -> viewModel.investDetail.get() != null && !Boolean.TRUE.equals(viewModel.loading.get()));
        return activity;
    }

    /** Types into the only input of the screen. */
    static void type(Activity activity, String text) {
        Screens.find(activity.getWindow().getDecorView(), EditText.class, v -> v.isShown()).setText(text);
    }

    /** The dialog shown last, which must be of the given class, once it has been laid out. */
    static <D extends Dialog> D dialog(Class<D> type) {
        Backend.await("a " + type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Clicks the view with this id in the dialog. */
    static void click(Dialog dialog, int id) {
        Backend.await("a shown view " + id, () -> dialog.findViewById(id) != null && dialog.findViewById(id).isShown());
        assertTrue(dialog.findViewById(id).performClick());
    }
}
