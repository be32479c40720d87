package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of a server call. An answer with meta code 200 goes to onSuccess, any other to
 * onBusinessError and then onFailure. A failed call reaches onFailure as a NetworkException (no
 * answer, the response is null), a ServerException (HTTP 5xx) or an ApiException, with the
 * answer the server sent if any. onFinally follows either way.
 */
public abstract class ApiObserver<T> implements Observer<BaseResponseBean<T>> {
    private static final int UNAUTHORIZED = 401;

    private final boolean showError;
    private final boolean checkLogin;

    public ApiObserver() {
        this(true, true);
    }

    public ApiObserver(boolean showError) {
        this(showError, true);
    }

    /**
     * @param showError  toast the error message on failure
     * @param checkLogin sign the user out when the server says the login is no longer valid
     */
    public ApiObserver(boolean showError, boolean checkLogin) {
        this.showError = showError;
        this.checkLogin = checkLogin;
    }

    public abstract void onSuccess(BaseResponseBean<T> response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponseBean<T> response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onBusinessError(response);
        }
        onFinally(null, response);
    }

    @Override
    public void onError(Throwable e) {
        BaseResponseBean<T> response = null;
        Throwable error = e;
        if (e instanceof HttpException) {
            response = readErrorBody((HttpException) e);
            String message = getErrorMessage(e, response);
            error = ((HttpException) e).code() >= 500 ? new ServerException(message) : new ApiException(message);
        } else if (e instanceof IOException) {
            error = new NetworkException("Network error: " + e.getMessage());
        }
        onFailure(error, response);
        onFinally(error, response);
    }

    @Override
    public void onComplete() {
    }

    public void onBusinessError(BaseResponseBean<T> response) {
        onFailure(new ApiException(getErrorMessage(null, response)), response);
    }

    public void onFailure(Throwable t, BaseResponseBean<T> response) {
        if (checkLogin && response != null && response.getMeta() != null && response.getMeta().getCode() == UNAUTHORIZED) {
            onLoginInvalid();
        }
        if (showError) {
            handleError(t, response);
        }
    }

    public void onFinally(Throwable t, BaseResponseBean<T> response) {
    }

    public void handleError(Throwable t, BaseResponseBean<T> response) {
        String message = getErrorMessage(t, response);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * The server's message when it sent one, else the error's.
     */
    public String getErrorMessage(Throwable t, BaseResponseBean<T> response) {
        if (response != null && response.getMeta() != null && !TextUtils.isEmpty(response.getMeta().getMessage())) {
            return response.getMeta().getMessage();
        }
        return t == null ? null : t.getMessage();
    }

    private void onLoginInvalid() {
        MyApplication.getInstance().getAppComponent().getAccountManager().logout(true);
    }

    /**
     * The answer of a failed HTTP call, with the HTTP status as meta code when the body is no
     * BaseResponseBean.
     */
    @SuppressWarnings("unchecked")
    private BaseResponseBean<T> readErrorBody(HttpException e) {
        BaseResponseBean<T> response = null;
        try {
            response = new Gson().fromJson(e.response().errorBody().string(), BaseResponseBean.class);
        } catch (Exception ignored) {
            // not JSON: keep the status below
        }
        if (response == null || response.getMeta() == null || response.getMeta().getCode() == 0) {
            response = new BaseResponseBean<>();
            response.getMeta().setCode(e.code());
            response.getMeta().setMessage(e.message());
        }
        response.setData(null);
        return response;
    }
}
