package unnamed;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.http.ShareColorCardRequest;
import com.pelvevo.colorcapture.bean.http.ShareColorCardResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares a palette online (ApiService.shareColorCard). The answer arrives on the main thread; a
 * reply whose code is not a success becomes an ApiException with the server's message.
 */
public class ShareColorCardCall {
    public final MyApplication app;

    public ShareColorCardCall(MyApplication app) {
        this.app = app;
    }

    public Single<BaseResponseBean<ShareColorCardResponse>> share(ShareColorCardRequest request) {
        return app.createApi(ApiService.class).shareColorCard(request)
                .singleOrError()
                .map(response -> {
                    if (!response.isSuccess()) throw new ApiException(response.getMeta().getMessage());
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
