/*
 * Checks the tab bar of the main activity. The invest tab must show a non-empty list. The Me tab
 * must, while logged out, start the login screen and leave the tab that was selected before. After
 * a login run through LoginActivity's view model, the Me tab must show the account's available
 * balance as the stub backend reports it. The recursive helpers text and find search view trees
 * depth-first and take the root itself first.
 */
package com.galrodor.pelbefen.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.LoginActivity;
import com.galrodor.pelbefen.biz.account.LoginViewModel;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.util.UserSession;

import java.text.DecimalFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The invest tab lists the stub's items; the me tab needs a login, then shows the account (the start itself is StartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainTabsTest {

    /**
     * Rebuilt before each test, so each test starts on the home tab with no session unless it logs
     * in itself.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openMain() {
        // The backend is in place before the activity is built, since the tabs start loading
        // during setup.
        Backend.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.view_pager);
    }

    @Test
    public void investTabListsTheStubsItems() {
        ((RadioButton) main.findViewById(R.id.rb_discover)).setChecked(true);
        // The discover radio button is expected to select pager page 1, the invest tab.
        assertEquals(1, pager.getCurrentItem());
        Backend.await("invest list", () -> {
            // Reads the pager's second child view and polls until its first RecyclerView has an
            // adapter with at least one item.
            RecyclerView list = find(pager.getChildAt(1), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void meTabAsksForLoginThenShowsTheBalance() {
        // logged out: the login screen opens and the home tab stays
        assertFalse(UserSession.isLoggedIn());
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // While logged out, switching to Me is expected to queue a LoginActivity intent and keep
        // page 0 with the home button checked again.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        // started on the invest tab, the invest tab stays
        Intent onInvest = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("com.galrodor.pelbefen.index", 1);
        MainActivity invest = Robolectric.buildActivity(MainActivity.class, onInvest).setup().get();
        ((RadioButton) invest.findViewById(R.id.rb_me)).setChecked(true);
        assertEquals(1, ((ViewPager) invest.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((RadioButton) invest.findViewById(R.id.rb_discover)).isChecked());

        // The login activity is built from the intent the Me tab started, and the phone number and
        // password are set on its view model before login is called directly.
        LoginViewModel loginViewModel = (LoginViewModel) Robolectric.buildActivity(LoginActivity.class, login).setup().get().viewModel;
        loginViewModel.phoneNumber.set("13900000001");
        loginViewModel.password.set("pass1234");
        loginViewModel.login();
        // Login completes asynchronously, so the test polls for the session before it tries the Me
        // tab again.
        Backend.await("login", UserSession::isLoggedIn);

        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // Logged in, Me now selects page 2.
        assertEquals(2, pager.getCurrentItem());
        // The expected text is the stub's availableAmount in the format "0.00": 1234.5 becomes
        // "1234.50".
        String balance = new DecimalFormat("0.00").format(((Number) Backend.server().account("13900000001").get("availableAmount")).doubleValue());
        // Searches the whole pager because the Me page's child index is not fixed; text only
        // counts views that are shown.
        Backend.await("balance " + balance + " on the me tab", () -> text(pager, balance));
    }

    /** Whether a shown TextView under root reads text. */
    private static boolean text(View root, String text) {
        // A match needs the view to be shown and its full text to be equal; a partial match does
        // not count.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (text(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of the type under root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Pre-order search: the root is tested before its children, and the first match in child
        // order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
