/*
 * Wires four views from an inflated layout into NotifyAllActivity's fields by resource id, and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * makes the constructor fail instead of leaving a null field.
 */
package com.android.app.activity.messageboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.lib.view.NavigateBar;

public class NotifyAllActivity_ViewBinding implements Unbinder {
  private NotifyAllActivity target;

  @UiThread
  public NotifyAllActivity_ViewBinding(NotifyAllActivity target, View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, 2131296976, "field 'navigateBar'", NavigateBar.class);
    target.listView = Utils.findRequiredViewAsType(source, 2131296817, "field 'listView'", ListView.class);
    target.mBGARefreshLayout = Utils.findRequiredViewAsType(source, 2131296931, "field 'mBGARefreshLayout'", BGARefreshLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, 2131296441, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyAllActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind hits this check and
    // throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.listView = null;
    target.mBGARefreshLayout = null;
    target.checkBox = null;
  }
}
