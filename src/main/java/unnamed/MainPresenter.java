package unnamed;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The old home screen's logic: start loads the saved palettes behind the loading cover and tells
 * the favourites tab (OperationResult) to show them; stop cancels a load still running.
 */
public class MainPresenter {
    private final MainContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    public void start() {
        view.getSelf().showLoading();
        disposables.add(MyApplication.getInstance().getAppComponent().getPaletteManager().syncAndFilterPalettes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.getSelf().hideLoading())
                .subscribe(palettes -> EventBus.getDefault().post(new OperationResult(0, true)),
                        e -> ToastUtils.showShort(e.getMessage())));
    }

    public void stop() {
        disposables.clear();
    }
}
