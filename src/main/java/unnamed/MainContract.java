package unnamed;

import com.pelvevo.colorcapture.ui.base.BaseActivity;

/**
 * The old home screen (index/mainindex/MainActivity) and its presenter.
 */
public interface MainContract {

    interface View {
        BaseActivity getSelf();
    }
}
