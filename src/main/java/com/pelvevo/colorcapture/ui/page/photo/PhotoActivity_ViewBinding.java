/*
 * Binds the photo screen's views to the activity's fields and routes clicks on the random, close
 * and export buttons to OnViewClick. The constructor looks up each required view in source, casts
 * it and assigns it. It keeps the three clickable views so that unbind can detach their listeners.
 * unbind clears every field and listener, and it can run only once.
 */
package com.pelvevo.colorcapture.ui.page.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.BallLayout;
import com.pelvevo.colorcapture.ui.view.IndexView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  public PhotoActivity target;

  /**
   * Held only so that unbind can remove this view's click listener after the target's fields are
   * cleared.
   */
  public View exportView;

  public View ivRandomView;

  public View ivCloseView;

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of another type fails with an exception naming the field.
    target.albumBallLayout = Utils.findRequiredViewAsType(source, R.id.album_ball_layout, "field 'albumBallLayout'", BallLayout.class);
    target.viewColor0 = Utils.findRequiredViewAsType(source, R.id.view_color0, "field 'viewColor0'", IndexView.class);
    target.viewColor1 = Utils.findRequiredViewAsType(source, R.id.view_color1, "field 'viewColor1'", IndexView.class);
    target.viewColor2 = Utils.findRequiredViewAsType(source, R.id.view_color2, "field 'viewColor2'", IndexView.class);
    target.viewColor3 = Utils.findRequiredViewAsType(source, R.id.view_color3, "field 'viewColor3'", IndexView.class);
    target.viewColor4 = Utils.findRequiredViewAsType(source, R.id.view_color4, "field 'viewColor4'", IndexView.class);
    target.viewCurColor = Utils.findRequiredViewAsType(source, R.id.view_cur_color, "field 'viewCurColor'", IndexView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.ivQuote = Utils.findRequiredViewAsType(source, R.id.iv_quote, "field 'ivQuote'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Stays a plain View, so no cast is needed.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    // Looked up once, then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_random, "field 'ivRandom' and method 'OnViewClick'");
    target.ivRandom = Utils.castView(view, R.id.iv_random, "field 'ivRandom'", ImageView.class);
    ivRandomView = view;
    // The debouncing listener drops a click that comes before the main thread has finished with
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnViewClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.export, "field 'export' and method 'OnViewClick'");
    target.export = Utils.castView(view, R.id.export, "field 'export'", ImageView.class);
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.lockTime = Utils.findRequiredViewAsType(source, R.id.lock_time, "field 'lockTime'", TextView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Guards against running unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumBallLayout = null;
    target.viewColor0 = null;
    target.viewColor1 = null;
    target.viewColor2 = null;
    target.viewColor3 = null;
    target.viewColor4 = null;
    target.viewCurColor = null;
    target.tvTitle = null;
    target.llBackground = null;
    target.ivQuote = null;
    target.tvContent = null;
    target.viewDivide = null;
    target.ivRandom = null;
    target.ivSave = null;
    target.ivClose = null;
    target.export = null;
    target.lockTime = null;
    target.imgLock = null;

    // The stored view references are used here because the target's fields were just set to null.
    ivRandomView.setOnClickListener(null);
    ivRandomView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    exportView.setOnClickListener(null);
    exportView = null;
  }
}
