package unnamed;

import com.pelvevo.colorcapture.bean.dao.UserBean;
import com.pelvevo.colorcapture.bean.http.ActiveRequest;
import com.pelvevo.colorcapture.bean.http.BackupRestoreRequest;
import com.pelvevo.colorcapture.bean.http.BackupRestoreResponse;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.BindPhoneGetSmsCodeRequest;
import com.pelvevo.colorcapture.bean.http.BindPhoneGetSmsCodeResponse;
import com.pelvevo.colorcapture.bean.http.BindPhoneRequest;
import com.pelvevo.colorcapture.bean.http.BindingThirdPartyRequest;
import com.pelvevo.colorcapture.bean.http.CanRefundResponse;
import com.pelvevo.colorcapture.bean.http.DailyColorCardsResponse;
import com.pelvevo.colorcapture.bean.http.InspirePaletteResponse;
import com.pelvevo.colorcapture.bean.http.LoginRequest;
import com.pelvevo.colorcapture.bean.http.OrderInfoResponse;
import com.pelvevo.colorcapture.bean.http.PayOrderRequest;
import com.pelvevo.colorcapture.bean.http.PurchaseResponse;
import com.pelvevo.colorcapture.bean.http.RefreshTokenRequest;
import com.pelvevo.colorcapture.bean.http.RefundRequest;
import com.pelvevo.colorcapture.bean.http.RegisterRequest;
import com.pelvevo.colorcapture.bean.http.ResetPasswordRequest;
import com.pelvevo.colorcapture.bean.http.ShareColorCardRequest;
import com.pelvevo.colorcapture.bean.http.ShareColorCardResponse;
import com.pelvevo.colorcapture.bean.http.SmsCodeRequest;
import com.pelvevo.colorcapture.bean.http.ThirdPartyLoginRequest;
import com.pelvevo.colorcapture.bean.sync.PushPaletteDataRequestBean;
import com.pelvevo.colorcapture.bean.sync.PushPaletteDataResponseBean;
import com.pelvevo.colorcapture.bean.http.UpdateNicknameRequest;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Path;
import retrofit2.http.Query;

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

    /** Sends a code to a registered number for a password reset. */
    @POST("sms/reset-password")
    Observable<BaseResponseBean<String>> sendResetPasswordSms(@Body SmsCodeRequest request);

    @POST("user/reset-password")
    Observable<BaseResponseBean<String>> resetPassword(@Body ResetPasswordRequest request);

    @POST("user/nickname")
    Observable<BaseResponseBean<String>> updateNickname(@Body UpdateNicknameRequest request);

    /** Sends a code to the number; type "new" when no account has it yet, else "exists". */
    @POST("user/bind-phone/code")
    Observable<BaseResponseBean<BindPhoneGetSmsCodeResponse>> getBindPhoneSmsCode(@Body BindPhoneGetSmsCodeRequest request);

    @POST("user/bind-phone")
    Observable<BaseResponseBean<String>> bindPhone(@Body BindPhoneRequest request);

    @POST("user/bind-third-party")
    Observable<BaseResponseBean<String>> bindThirdParty(@Body BindingThirdPartyRequest request);

    /** Deletes the signed-in account. */
    @POST("user/unregister")
    Observable<BaseResponseBean<String>> unregister();

    /** The pro orders on sale for a pay platform. */
    @GET("orders")
    Observable<BaseResponseBean<List<OrderInfoResponse>>> getOrders(@Query("platform") int platform);

    @GET("orders/purchase-info")
    Observable<BaseResponseBean<PurchaseResponse>> getPurchaseInfo();

    /** Creates a payment order; data is the pay platform's order (see PayTypeFragment). */
    @POST("orders/pay")
    Observable<BaseResponseBean<Object>> createPayOrder(@Body PayOrderRequest request);

    @POST("user/activate")
    Observable<BaseResponseBean<String>> activate(@Body ActiveRequest request);

    /** Stores the signed-in user's backup. */
    @POST("backup")
    Observable<BaseResponseBean<String>> backup(@Body BackupRestoreRequest request);

    /**
     * The inspiration categories and palettes changed after serverVersion ("0": all of them, none
     * flagged deleted), with the server's current version.
     */
    @GET("inspiration")
    Observable<InspirePaletteResponse> getInspirePalettes(@Query("server_version") String serverVersion);

    /** Today's palette cards. */
    @GET("daily/cards")
    Observable<BaseResponseBean<List<DailyColorCardsResponse>>> getDailyColorCards();

    @POST("daily/cards/{id}/like")
    Observable<BaseResponseBean<Integer>> likeDailyColorCard(@Path("id") String id);

    @POST("daily/cards/{id}/dislike")
    Observable<BaseResponseBean<Integer>> dislikeDailyColorCard(@Path("id") String id);

    /** Palette sync: sends the changed categories and palettes, answers all the user's. */
    @POST("palettes/sync")
    Observable<BaseResponseBean<PushPaletteDataResponseBean>> syncPalettes(@Body PushPaletteDataRequestBean request);

    /** Shares one palette (name, colours as a JSON array, description) to the public cards. */
    @POST("cards/share")
    Observable<BaseResponseBean<ShareColorCardResponse>> shareColorCard(@Body ShareColorCardRequest request);
}
