/*
 * Shows the inspiration list in a fixed-height list view and keeps it in step with three EventBus
 * events. The adapter is built over the inspiration manager's list once the content view exists.
 * Share events only redraw the list, and inspired-data events hand it the manager's current list.
 * User events are parked in userBean until onResume redraws, clears and reloads. onResume also
 * sets the toolbar dot and may open the today page by itself.
 */
package com.pelvevo.colorcapture.ui.page.index.inspiration;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lz.base.ui.view.FixedHeightMockListView;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.adapter.InspirationListAdapter;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.ShareSuccessEvent;
import unnamed.RefreshInspiredDataEvent;
import unnamed.RefreshUserEvent;
import org.greenrobot.eventbus.Subscribe;

public class InspirationFragment extends BaseFragment {
    @BindView(R.id.content)
    public FixedHeightMockListView content;
    @BindView(R.id.toolbar)
    public ToolbarView toolbarView;

    /**
     * Created in onContentViewCreated, so it is null before then; the event handlers check for
     * that before touching it.
     */
    public InspirationListAdapter adapter;

    /**
     * Holds the last RefreshUserEvent until the next onResume. Non-null means a reload is
     * still pending.
     */
    public RefreshUserEvent userBean;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspiration, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userBean != null) {
            // Redraws with the data already held, then clears the marker and starts a fresh load
            // through the inspiration loader.
            adapter.notifyDataSetChanged();
            userBean = null;
            app.getAppComponent().getInspirationManager().getLoader().load();
        }
        if (toolbarView != null) {
            // The dot shows whenever the stored visit time is not on today's date in the device's
            // time zone.
            boolean showBubble = !DateUtils.isToday(app.getAppComponent().getSettings().getTodayVisitTime());
            toolbarView.setLeftDotVisible(showBubble);

            if(showBubble) {
                final long days = app.getAppComponent().getSettings().getUsedDays();
                // Needs more than three used days: with 4 the today page opens by itself on
                // resume, while with 3 only the dot shows.
                if(days > 3) {
                    getUiHelper().openTodayPage();
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onContentViewCreated(inflater, container, savedInstanceState, contentView);
        bindToolbarListeners();
        adapter = new InspirationListAdapter(this, MyApplication.getInstance().getAppComponent().getInspirationManager().getInspirations());
        content.setAdapter(adapter);
        // When a user event is pending, the load is left to onResume, which loads as it clears
        // the event, so initView skips its own load.
        if (userBean == null) {
            app.getAppComponent().getInspirationManager().getLoader().load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshInspirationList(ShareSuccessEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshInspiredData(RefreshInspiredDataEvent event) {
        if (adapter != null) {
            // Replaces the adapter's data with the manager's current list, where the share handler
            // above only redraws what the adapter already has.
            adapter.setData(app.getAppComponent().getInspirationManager().getInspirations());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUserBeanEvent(RefreshUserEvent event) {
        // Only records the event. The refresh happens on the next onResume.
        userBean = event;
    }

    public void bindToolbarListeners() {
        // Must run after toolbarView is bound, because it is used here without a null check.
        toolbarView.setOnClickLeftListener(this::onToolbarLeftClick);
        toolbarView.setOnClickRightListener(this::onToolbarRightClick);
    }

    private void onToolbarLeftClick(View view) {
        getUiHelper().openTodayPage();
    }

    private void onToolbarRightClick(View view) {
        getUiHelper().openSearchPage(2);
    }
}
