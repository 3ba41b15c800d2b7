/*
 * Drives the app's ApiService, built through ApiProxy, against the stub server from Backend in one
 * flow: it announces the mobile number, registers with the SMS code the stub recorded, logs in and
 * saves the user in UserSession, then opens the depository account and tops up through gateway,
 * checking the balance after each step. The order matters: register needs the code the first call
 * leaves on the stub, and balance and recharge both read UserSession.getCustId(), so they must
 * come after UserSession.saveUser.
 */
package com.galrodor.pelbefen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrodor.pelbefen.biz.account.model.AccountInfoModel;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.util.UserSession;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The app's http layer against the stub backend: register, log in, open the account, top up. */
@RunWith(RobolectricTestRunner.class)
public class BackendRoundTripTest {

    private final StubServer server = Backend.server();
    private final ApiService api = ApiProxy.create(ApiService.class);

    @Test
    public void registerLoginAndTopUpShowTheNewBalance() throws Exception {
        String mobile = "13700000077";
        assertTrue(api.informUserRegistration(mobile, "", "", "APP", 2).execute(BaseModel.class).getModel().success());
        // The SMS code is read from the stub rather than typed, so this call only works after the
        // registration notice above.
        LoginModel registered = api.register(mobile, "secret123", server.lastSmsCode(mobile), null)
                .execute(LoginModel.class).getModel();
        assertTrue(registered.success());

        LoginModel login = api.confirmUserLogin(null, null, mobile, "secret123", "APP", null, 1)
                .execute(LoginModel.class).getModel();
        assertTrue(login.success());
        UserSession.saveUser(new User(login));

        // Opening the account is a gateway step, and the test posts the returned form itself; the
        // new account must then show a zero balance.
        gateway(api.openAnAccount(1, 2, "/home?type=register"), XWModel.class, "register");
        assertEquals(0.0, balance(), 0.001);

        String custId = UserSession.getCustId();
        // Tops up 1000 through the same form path; the balance check below passes only if the
        // account started at 0 and this was the only change.
        gateway(api.recharge(custId, 1000, 2, "SWIFT", null, "MOBILE", "r1", "/home?type=recharge"), BaseModel.class, "recharge");
        assertEquals(1000.0, balance(), 0.001);
    }

    private double balance() {
        AccountInfoModel model = api.listUserAccounts(UserSession.getCustId(), 2).execute(AccountInfoModel.class).getModel();
        assertTrue(model.success());
        // Takes the first account in the list; an empty list would throw here rather than fail an
        // assertion.
        return model.getDataList().get(0).getAccountBalance();
    }

    /** Does the browser's part: posts the depository form and reads the type the page calls back with. */
    private static <T extends BaseModel> void gateway(ApiClient<T> call, Class<T> model, String type) throws Exception {
        // enqueue answers through a callback, so the reply is parked in an AtomicReference that
        // the await condition polls until it is set.
        AtomicReference<ApiResponse<T>> replies = new AtomicReference<>();
        call.enqueue(model, new ResponseCallback<T>() {
            @Override
            public boolean onResponse(String code, ApiResponse<T> response) {
                replies.set(response);
                return true;
            }

            @Override
            public boolean onError(Throwable error) {
                // Turns a transport error into an AssertionError instead of leaving the reference
                // empty.
                throw new AssertionError(error);
            }
        });
        Backend.await("the depository reply", () -> replies.get() != null);
        assertTrue(replies.get().getModel().success());
        // The raw body is the depository form as JSON; the whole map is posted, and its url entry
        // is also used as the target.
        Map<String, String> form = JsonUtil.jsonToMap(replies.get().getRawBody());
        String page = StubServer.postForm(form.get("url"), form);
        // The page the stub returns names a callback type, which must match the operation:
        // register or recharge.
        assertEquals(type, StubServer.callbackType(page));
    }
}
