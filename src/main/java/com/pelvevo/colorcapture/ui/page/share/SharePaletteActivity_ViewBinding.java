/*
 * Binds the share screen's views into a SharePaletteActivity and removes those bindings again. The
 * constructor looks up each required view in the source hierarchy, stores it in a field of the
 * activity, and attaches a debouncing click listener to each of the eight buttons. Every listener
 * calls the activity's single onViewClicked. That method must therefore tell the buttons apart by
 * the view it receives. The clickable views are also kept in this object so that unbind can detach
 * their listeners. unbind can run only once per instance.
 */
package com.pelvevo.colorcapture.ui.page.share;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.CheckImageSquareView;
import com.pelvevo.colorcapture.ui.view.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SharePaletteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here is how a second unbind call is detected.
   */
  public SharePaletteActivity target;

  /**
   * Each *Root field holds a clicked view only so that unbind can remove its listener later. These
   * fields are not written into the activity.
   */
  public View horizontalBtnRoot;

  public View verticalLeftBtnRoot ;

  public View verticalRightBtnRoot;

  public View circleBtnRoot;

  public View circleColorBtnRoot;

  public View shareBtnRoot;

  public View backBtnRoot;

  public View saveBtnRoot;

  /**
   * Every lookup below is required. A missing id or a view of the wrong type throws at once with
   * the quoted description, so the layout and the activity's fields must stay in step.
   */
  public SharePaletteActivity_ViewBinding(SharePaletteActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NoScrollViewPager.class);
    View view;
    // The view is found untyped first so that the same reference can be cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.layout_style_horizontal, "field 'layoutStyleHorizontalBtn' and method 'onViewClicked'");
    target.layoutStyleHorizontalBtn = Utils.castView(view, R.id.layout_style_horizontal, "field 'layoutStyleHorizontalBtn'", CheckImageSquareView.class);
    horizontalBtnRoot = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier click
    // is still pending. Quick double taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All eight buttons go to this one handler, which receives the clicked view.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_style_vertical_left, "field 'layoutStyleVerticalLeftBtn' and method 'onViewClicked'");
    target.layoutStyleVerticalLeftBtn = Utils.castView(view, R.id.layout_style_vertical_left, "field 'layoutStyleVerticalLeftBtn'", CheckImageSquareView.class);
    verticalLeftBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_style_vertical_right, "field 'layoutStyleVerticalRightBtn' and method 'onViewClicked'");
    target.layoutStyleVerticalRightBtn = Utils.castView(view, R.id.layout_style_vertical_right, "field 'layoutStyleVerticalRightBtn'", CheckImageSquareView.class);
    verticalRightBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_style_circle, "field 'layoutStyleCircleBtn' and method 'onViewClicked'");
    target.layoutStyleCircleBtn = Utils.castView(view, R.id.layout_style_circle, "field 'layoutStyleCircleBtn'", CheckImageSquareView.class);
    circleBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_style_circle_color, "field 'layoutStyleCircleColorBtn' and method 'onViewClicked'");
    target.layoutStyleCircleColorBtn = Utils.castView(view, R.id.layout_style_circle_color, "field 'layoutStyleCircleColorBtn'", CheckImageSquareView.class);
    circleColorBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });


    // contentLayout is kept as a plain View, so no cast is done and any view type with this id is
    // accepted.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The back and save buttons have no field on the activity. Only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveBtnRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    SharePaletteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so that they no longer point into the view hierarchy
    // after unbinding.
    target.content = null;
    target.layoutStyleHorizontalBtn = null;
    target.layoutStyleVerticalLeftBtn = null;
    target.layoutStyleVerticalRightBtn = null;
    target.layoutStyleCircleBtn = null;
    target.layoutStyleCircleColorBtn = null;
    target.contentLayout = null;
    target.notice = null;
    target.share = null;

    // Each listener is detached before its reference is dropped. Without this the views would keep
    // a listener that calls back into the activity.
    horizontalBtnRoot.setOnClickListener(null);
    horizontalBtnRoot = null;

    verticalLeftBtnRoot.setOnClickListener(null);
    verticalLeftBtnRoot = null;

    verticalRightBtnRoot.setOnClickListener(null);
    verticalRightBtnRoot = null;

    circleBtnRoot.setOnClickListener(null);
    circleBtnRoot = null;

    circleColorBtnRoot.setOnClickListener(null);
    circleColorBtnRoot = null;

    shareBtnRoot.setOnClickListener(null);
    shareBtnRoot = null;

    backBtnRoot.setOnClickListener(null);
    backBtnRoot = null;

    saveBtnRoot.setOnClickListener(null);
    saveBtnRoot = null;
  }
}
