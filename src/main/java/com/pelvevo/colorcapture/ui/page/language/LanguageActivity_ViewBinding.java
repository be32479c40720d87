/*
 * Connects LanguageActivity to its layout. The constructor looks up the four language rows in
 * source, stores each one in the activity's field and routes its clicks to onViewClick; unbind
 * undoes all of this. Each row view is also kept in this object's own field, so unbind can still
 * detach its listener after the activity fields are cleared. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.pelvevo.colorcapture.ui.page.language;

import android.view.View;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.view.LanguageItemView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity target;

  public View viewSystem;

  public View viewEnglish;

  public View viewChineseSimple;

  public View viewChineseTraditional;

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is
    // missing from the layout. castView throws in the same way when the view is not a
    // LanguageItemView.
    view = Utils.findRequiredView(source, R.id.system, "field 'system' and method 'onViewClick'");
    target.system = Utils.castView(view, R.id.system, "field 'system'", LanguageItemView.class);
    viewSystem = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.english, "field 'english' and method 'onViewClick'");
    target.english = Utils.castView(view, R.id.english, "field 'english'", LanguageItemView.class);
    viewEnglish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_simple, "field 'chineseSimple' and method 'onViewClick'");
    target.chineseSimple = Utils.castView(view, R.id.chinese_simple, "field 'chineseSimple'", LanguageItemView.class);
    viewChineseSimple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_traditional, "field 'chineseTraditional' and method 'onViewClick'");
    target.chineseTraditional = Utils.castView(view, R.id.chinese_traditional, "field 'chineseTraditional'", LanguageItemView.class);
    viewChineseTraditional = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.system = null;
    target.english = null;
    target.chineseSimple = null;
    target.chineseTraditional = null;

    viewSystem.setOnClickListener(null);
    viewSystem = null;
    viewEnglish.setOnClickListener(null);
    viewEnglish = null;
    viewChineseSimple.setOnClickListener(null);
    viewChineseSimple = null;
    viewChineseTraditional.setOnClickListener(null);
    viewChineseTraditional = null;
  }
}
