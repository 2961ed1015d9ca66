/*
 * Stores a BrowserHistoryActivity's list, refresh layout, navigation bar and empty-state view from
 * a layout root into the activity's fields, and nulls them on unbind. Every lookup is required, so
 * a missing view fails construction. No click handlers are attached.
 */
package com.android.app.activity.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.lib.view.NavigateBar;

public class BrowserHistoryActivity_ViewBinding implements Unbinder {
  private BrowserHistoryActivity target;

  @UiThread
  public BrowserHistoryActivity_ViewBinding(BrowserHistoryActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, 2131296817, "field 'listView'", ListView.class);
    target.mBGARefreshLayout = Utils.findRequiredViewAsType(source, 2131296931, "field 'mBGARefreshLayout'", BGARefreshLayout.class);
    target.navigateBar = Utils.findRequiredViewAsType(source, 2131296976, "field 'navigateBar'", NavigateBar.class);
    // lyEmpty is looked up as a plain View with no type check, so any view class with that id is
    // accepted.
    target.lyEmpty = Utils.findRequiredView(source, 2131296925, "field 'lyEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, any second unbind throws at the null check above.
    this.target = null;

    target.listView = null;
    target.mBGARefreshLayout = null;
    target.navigateBar = null;
    target.lyEmpty = null;
  }
}
