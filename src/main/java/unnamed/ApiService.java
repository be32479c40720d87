package unnamed;

import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.BackupRestoreResponse;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.CanRefundResponse;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.RefreshTokenRequest;
import com.pelvevo.colorcapture.bean.http.RefundRequest;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;
import com.pelvevo.colorcapture.bean.http.ThirdPartyLoginRequest;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server API (Retrofit). Every answer is a BaseResponseBean; a method declared with a
 * plain type (fetchStartupData) gets its data, see HttpManager. Calls that need a signed-in user
 * carry the Authorization header HttpManager adds.
 */
public interface ApiService {

    /** true once the server holds what the app needs at start-up. */
    @GET("app/startup")
    Observable<Boolean> fetchStartupData();

    @POST("auth/login")
    Observable<BaseResponseBean<UserBean.TokenBean>> login(@Body LoginRequest request);

    @POST("auth/third-party")
    Observable<BaseResponseBean<UserBean.TokenBean>> thirdPartyLogin(@Body ThirdPartyLoginRequest request);

    @POST("auth/refresh")
    Observable<BaseResponseBean<UserBean.TokenBean>> refreshToken(@Body RefreshTokenRequest request);

    @POST("auth/logout")
    Observable<BaseResponseBean<String>> logout();

    /** Sends a verification code to the phone number. */
    @POST("sms/code")
    Observable<BaseResponseBean<String>> sendSms(@Body SmsCodeRequest request);

    /** Answers the new user's id; meta code 100013 when the number is already registered. */
    @POST("user/register")
    Observable<BaseResponseBean<String>> register(@Body RegisterRequest request);

    @GET("user/me")
    Observable<BaseResponseBean<UserBean>> fetchCurrentUser();

    /** The signed-in user's backup. */
    @GET("backup")
    Observable<BaseResponseBean<BackupRestoreResponse>> getBackupRestore();

    @GET("orders/refundable")
    Observable<BaseResponseBean<List<CanRefundResponse>>> getRefundableOrders();

    @POST("orders/refund")
    Observable<BaseResponseBean<Boolean>> refund(@Body RefundRequest request);
}
