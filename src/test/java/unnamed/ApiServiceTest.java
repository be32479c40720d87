/*
 * Tests ApiService calls against the ApiStubServer: startup data, registration that needs the SMS
 * code, password login that returns a bearer token, and ApiObserver's failure path when no one is
 * logged in.
 */
package unnamed;

import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;

import com.pelvevo.colorcapture.AppTestSupport;
import com.pelvevo.colorcapture.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiStubServer;

import static org.junit.Assert.*;

/** ApiService through the app's Retrofit (MyApplication.createApi) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    /**
     * Both fields are set again in setUp before each test, so no test sees another test's server
     * or client.
     */
    private ApiStubServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        api = MyApplication.getInstance().createApi(ApiService.class);
    }

    @Test
    public void startupDataIsReady() {
        // blockingFirst waits for the first emitted value, so a failed call fails the test with
        // its error.
        assertTrue(api.fetchStartupData().blockingFirst());
    }

    @Test
    public void registeredUserLogsInWithItsPasswordOnly() {
        String phone = "13800000001";
        api.sendSms(new SmsCodeRequest(phone)).blockingFirst();
        // A wrong SMS code must be refused. The user count is read only after that, so only the
        // correct registration is counted, and it must add exactly one user.
        assertFalse(api.register(new RegisterRequest(phone, "secret", "x")).blockingFirst().isSuccess());
        int users = server.getUserCount();
        assertTrue(api.register(new RegisterRequest(phone, "secret", server.getSmsCode(phone))).blockingFirst().isSuccess());
        assertEquals(users + 1, server.getUserCount());

        // A wrong password fails at the HTTP level: the HttpException comes out of blockingFirst
        // with status 400 rather than as an unsuccessful body.
        retrofit2.HttpException wrong = assertThrows(retrofit2.HttpException.class, () -> api.login(LoginRequest.build(phone, "guess")).blockingFirst());
        assertEquals(400, wrong.code());
        UserBean.TokenBean token = api.login(LoginRequest.build(phone, "secret")).blockingFirst().getData();
        assertEquals("Bearer", token.getTokenType());
        assertNotNull(token.getRefreshToken());
    }

    @Test
    public void userWithoutLoginFailsWithTheServersAnswer() {
        Throwable[] failure = new Throwable[1];
        // failure is checked as soon as subscribe returns, so this test needs the observer to be
        // called before then.
        api.fetchCurrentUser().subscribe(new ApiObserver<UserBean>(false, false) {
            @Override
            public void onSuccess(BaseResponseBean<UserBean> response) {
                fail("no login, no user");
            }

            @Override
            public void onFailure(Throwable t, BaseResponseBean<UserBean> response) {
                failure[0] = t;
                // The server's 401 arrives in the response meta, while the throwable handed over
                // is an ApiException carrying the message checked below.
                assertEquals(401, response.getMeta().getCode());
            }
        });
        assertTrue(failure[0] instanceof ApiException);
        assertEquals("Login expired, please log in again", failure[0].getMessage());
    }
}
