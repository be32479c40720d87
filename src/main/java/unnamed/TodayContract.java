package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The old Today page (TodayFragment) and its presenter.
 */
public interface TodayContract {

    interface View {
        Fragment getSelf();

        SwipeAdapter getAdapter();

        void setContentVisible(boolean visible);
    }
}
