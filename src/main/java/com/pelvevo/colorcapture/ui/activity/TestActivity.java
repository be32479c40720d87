/*
 * A test screen with a text view and a shine button. Clicking the text adds a TestScaleBall view,
 * sized and placed from the text's measurements, to the window's content root and starts its
 * animation. Events from the shine button, passed through ViewClickBinder, start a one-second
 * timer that unchecks the button again.
 */
package com.pelvevo.colorcapture.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.view.animation.TestScaleBall;

import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.LogUtils;
import unnamed.ViewClickBinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TestActivity extends BaseActivity {

    @BindView(2131165439)
    TextView tv;
    @BindView(2131165366)
    RelativeLayout rl;
    TestScaleBall scaleBall;  //缩放动画
    ViewGroup contentRoot;
    @BindView(2131165353)
    ShineButton shineButton;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(2131296293);


        ButterKnife.bind(this);

        contentRoot = (ViewGroup) findViewById(android.R.id.content);

        tv.getLayoutParams();


        shineButton.init(this);


        // Each callback starts its own timer, so several quick taps leave several timers pending,
        // and each one unchecks the button.
        ViewClickBinder.bind(shineButton, t -> uncheckAfterDelay(t));
    }

    private void uncheckAfterDelay(View shineButton) {
        // The timer emits once after one second. observeOn moves that emission to the main thread,
        // because setChecked changes a view. The Consumer is typed Object, so accept casts the
        // value back to Long.
        disposables.add(Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            public void uncheckShineButton(Long t) throws Exception {
                TestActivity.this.shineButton.setChecked(false);
            }

            @Override
            public void accept(Object o) throws Exception {
                uncheckShineButton((Long) o);
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Clearing disposes any timer still pending, so none can call setChecked after the
        // activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @OnClick(2131165439)
    void onClickView(View view) {
        LogUtils.i(tv.getMeasuredWidth(), tv.getMeasuredHeight(), tv.getX(), tv.getY());

        scaleBall = new TestScaleBall(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(tv.getMeasuredWidth(), tv.getMeasuredHeight());
        scaleBall.setX(tv.getX());
        scaleBall.setY(tv.getY());
        // Index 0 makes the ball the first child of the content root, so it is drawn beneath the
        // layout set by setContentView. Each click adds a new ball, and the field keeps only the
        // latest one.
        contentRoot.addView(scaleBall, 0, params);
        //开始动画
        scaleBall.startAnimation();

    }
}
