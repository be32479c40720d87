/*
 * Shows a swipeable stack of palette cards with close and save buttons, an ad banner and an
 * empty-state view, while a TodayPresenter handles the data and swipe outcomes. onCreateView binds
 * the views and runs setupViews, which attaches a SwipeAdapter, asks the presenter to load data,
 * wires the listeners and may show a guide dialog. A left or right swipe passes the swiped
 * PalettesBean to the presenter, and the two buttons trigger those same swipes. When the stack
 * runs out, the ad is shown and the empty view replaces the buttons.
 */
package com.pelvevo.colorcapture.ui.page.index.today;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.PalettesBean;
import com.pelvevo.colorcapture.ui.base.BaseFragment;
import com.pelvevo.colorcapture.ui.dialog.TodayGuideDialogFragment;

import link.fls.swipestack.SwipeStack;

import com.blankj.utilcode.util.LogUtils;
import unnamed.SwipeAdapter;
import unnamed.TodayContract;
import unnamed.TodayPresenter;
import unnamed.ViewClickBinder;

public class TodayFragment extends BaseFragment implements TodayContract.View{
    Unbinder unbinder;
    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;
    @BindView(R.id.sb_close)
    ShineButton sbClose;
    @BindView(R.id.sb_save)
    ShineButton sbSave;
    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.view_today_empty)
    View viewTodayEmpty;

    private TodayPresenter presenter = new TodayPresenter(this);
    private SwipeAdapter adapter;

    @Override
    public TodayFragment getSelf() {
        return this;
    }

    private void setupViews(){
        sbClose.init(getActivity());
        sbSave.init(getActivity());

        adapter = new SwipeAdapter();
        swipeStack.setAdapter(adapter);

        // adapter must exist before setupListeners, which registers a child-click listener on it.
        presenter.loadData();
        setupListeners();

        if (presenter.shouldShowGuide()){
            TodayGuideDialogFragment guide = new TodayGuideDialogFragment();
            guide.show(getFragmentManager(), "sd");
        }
    }

    private void setupListeners(){
        adapter.setItemChildListener(new SwipeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                switch (view.getId()) {
                }
            }
        });

        swipeStack.setSwipeProgressListener(new SwipeStack.SwipeProgressListener() {

            // onSwipeStart caches these from the card being dragged. onSwipeProgress and
            // onSwipeEnd use them without a null check, so they rely on a start event coming
            // first.
            ImageView likeIcon;
            ImageView dislikeIcon;

            @Override
            public void onSwipeStart(int position) {
                likeIcon = (ImageView) swipeStack.getTopView().findViewById(R.id.icon_like);
                dislikeIcon = (ImageView) swipeStack.getTopView().findViewById(R.id.icon_dislike);

                LogUtils.i(position);
            }

            @Override
            public void onSwipeProgress(int position, float progress) {
                LogUtils.i(position, progress);
                // Progress above zero shows the like icon and progress below zero shows the
                // dislike icon, with alpha set to 200 times the size of progress: 0.5 gives 100
                // and -0.25 gives 50. A progress of exactly zero changes nothing.
                if (progress > 0) {
                    likeIcon.setVisibility(View.VISIBLE);
                    dislikeIcon.setVisibility(View.INVISIBLE);
                    likeIcon.setImageAlpha((int) Math.abs(progress * 200));
                } else if (progress < 0) {
                    likeIcon.setVisibility(View.INVISIBLE);
                    dislikeIcon.setVisibility(View.VISIBLE);
                    dislikeIcon.setImageAlpha((int) Math.abs(progress * 200));
                }
            }

            @Override
            public void onSwipeEnd(int position) {
                LogUtils.i(position);

                dislikeIcon.setVisibility(View.INVISIBLE);
                likeIcon.setVisibility(View.INVISIBLE);
            }
        });

        swipeStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onViewSwipedToLeft(int position) {
                LogUtils.i("toLeft", position, adapter.data.size());
                // The item is read at the swiped position and cast to PalettesBean, so the
                // adapter's items must be of that type.
                presenter.onSwipedLeft(position, (PalettesBean) adapter.getItem(position));
                sbClose.showAnim();
            }

            @Override
            public void onViewSwipedToRight(int position) {
                LogUtils.i("toRight", position, adapter.data.size());
                presenter.onSwipedRight(position, (PalettesBean) adapter.getItem(position));
                sbSave.showAnim();
            }

            @Override
            public void onStackEmpty() {
                // Once the last card is swiped, the ad takes the stack's place and the empty view
                // replaces the two buttons.
                if (adView.getVisibility() != View.VISIBLE)adView.setVisibility(View.VISIBLE);
                setContentVisible(false);
            }
        });

        ViewClickBinder.bind(sbSave, this::onSaveClick);
        ViewClickBinder.bind(sbClose, this::onCloseClick);
    }

    private void onSaveClick(View v){
        // A tap on save goes through the same path as a right swipe, so the presenter call and the
        // animation run in onViewSwipedToRight. The button's checked state is cleared afterwards.
        swipeStack.swipeTopViewToRight();
        sbSave.setChecked(false);
    }

    private void onCloseClick(View v){
        swipeStack.swipeTopViewToLeft();
        sbClose.setChecked(false);
    }

    @OnClick({R.id.sb_close, R.id.sb_save})
    public void onClickView(View view){
        switch (view.getId()){

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_today, container, false);
        unbinder = ButterKnife.bind(this, view);

        // setupViews needs the fields bound on the line above.
        setupViews();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();

        // Example: with 5 cards and position 5, the ad becomes visible and the buttons are hidden.
        // With position 2, the ad is gone and the content is left as it is.
        if (swipeStack.getCurrentPosition() < adapter.getCount())adView.setVisibility(View.GONE);
        else adView.setVisibility(View.VISIBLE);
        LogUtils.i(adapter.getCount(), swipeStack.getCurrentPosition());
        if (adapter.getCount() <= swipeStack.getCurrentPosition() || adapter.getCount() == 0)setContentVisible(false);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The ad is destroyed before unbinding, while adView still refers to the view.
        adView.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public SwipeAdapter getAdapter() {
        return adapter;
    }

    /**
     * true shows both buttons and hides the empty view. false hides the buttons with INVISIBLE,
     * which keeps their layout space, and shows the empty view.
     */
    @Override
    public void setContentVisible(boolean b){
        if (b){
            sbClose.setVisibility(View.VISIBLE);
            sbSave.setVisibility(View.VISIBLE);
            viewTodayEmpty.setVisibility(View.GONE);
        }else {
            sbClose.setVisibility(View.INVISIBLE);
            sbSave.setVisibility(View.INVISIBLE);
            viewTodayEmpty.setVisibility(View.VISIBLE);
        }
    }
}
