package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit for the app's server. The base URL is the system property
 * colorcapture.api.url when set, else the string resource api_base_url; a changed setting gives a
 * new Retrofit.
 */
public class HttpManager {
    public static final String BASE_URL_PROPERTY = "colorcapture.api.url";

    private static HttpManager instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private HttpManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String auth = getAuthHeader();
                    return chain.proceed(auth == null ? request : request.newBuilder().header("Authorization", auth).build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new DataConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * context may be null when the system property is set.
     */
    public static synchronized HttpManager getInstance(Context context) {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = context.getString(R.string.api_base_url);
        }
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new HttpManager(url);
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * The signed-in user's "type token", or null when nobody is signed in.
     */
    private static String getAuthHeader() {
        return MyApplication.getInstance().getAppComponent().getAccountManager().getAuthHeader();
    }

    /**
     * Every answer is a BaseResponseBean. For an endpoint declared with another type this gives
     * the answer's data, or fails with an ApiException carrying the server's message when the
     * meta code is not 200.
     */
    private static final class DataConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(type) == BaseResponseBean.class) {
                return null;
            }
            Converter<ResponseBody, BaseResponseBean<?>> converter = retrofit.nextResponseBodyConverter(this,
                    TypeToken.getParameterized(BaseResponseBean.class, type).getType(), annotations);
            return body -> {
                BaseResponseBean<?> response = converter.convert(body);
                if (!response.isSuccess()) {
                    throw new ApiException(response.getMeta().getMessage());
                }
                return response.getData();
            };
        }
    }
}
