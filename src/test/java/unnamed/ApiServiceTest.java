package unnamed;

import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ApiStubServer;

import static org.junit.Assert.*;

/** ApiService through HttpManager's Retrofit against the stub server (plain JVM, no Android). */
public class ApiServiceTest {
    private static final ApiStubServer server = new ApiStubServer();
    private static ApiService api;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.start(0));
        api = HttpManager.getInstance(null).getRetrofit().create(ApiService.class);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
    }

    @Test
    public void startupDataIsReady() {
        assertTrue(api.fetchStartupData().blockingFirst());
    }

    @Test
    public void registeredUserLogsInWithItsPasswordOnly() {
        String phone = "13800000001";
        api.sendSms(new SmsCodeRequest(phone)).blockingFirst();
        assertFalse(api.register(new RegisterRequest(phone, "secret", "x")).blockingFirst().isSuccess());
        assertTrue(api.register(new RegisterRequest(phone, "secret", server.getSmsCode(phone))).blockingFirst().isSuccess());
        assertEquals(1, server.getUserCount());

        BaseResponseBean<UserBean.TokenBean> wrong = api.login(LoginRequest.build(phone, "guess")).blockingFirst();
        assertEquals("Wrong user name or password", wrong.getMeta().getMessage());
        UserBean.TokenBean token = api.login(LoginRequest.build(phone, "secret")).blockingFirst().getData();
        assertEquals("Bearer", token.getTokenType());
        assertNotNull(token.getRefreshToken());
    }

    @Test
    public void userWithoutLoginFailsWithTheServersAnswer() {
        Throwable[] failure = new Throwable[1];
        api.fetchCurrentUser().subscribe(new ApiObserver<UserBean>(false, false) {
            @Override
            public void onSuccess(BaseResponseBean<UserBean> response) {
                fail("no login, no user");
            }

            @Override
            public void onFailure(Throwable t, BaseResponseBean<UserBean> response) {
                failure[0] = t;
                assertEquals(401, response.getMeta().getCode());
            }
        });
        assertTrue(failure[0] instanceof ApiException);
        assertEquals("Login expired, please log in again", failure[0].getMessage());
    }
}
