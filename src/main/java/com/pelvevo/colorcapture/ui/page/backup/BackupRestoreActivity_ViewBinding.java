/*
 * Connects BackupRestoreActivity to its inflated layout. The constructor looks up the time label
 * and the backup and restore views, and each one must be present. It stores the label on the
 * activity and sends clicks on both buttons to onViewClicked through debouncing listeners. unbind
 * undoes this once; a second call throws IllegalStateException because target is already null.
 */
package com.pelvevo.colorcapture.ui.page.backup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BackupRestoreActivity_ViewBinding implements Unbinder {
  public BackupRestoreActivity target;

  public View backupView;

  public View restoreView;

  public BackupRestoreActivity_ViewBinding(BackupRestoreActivity target, View view) {
    this.target = target;

    target.backupTime = Utils.findRequiredViewAsType(view, R.id.time, "field 'backupTime'", TextView.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.backup, "method 'onViewClicked'");
    backupView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.restore, "method 'onViewClicked'");
    restoreView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BackupRestoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backupTime = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    backupView.setOnClickListener(null);
    backupView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
