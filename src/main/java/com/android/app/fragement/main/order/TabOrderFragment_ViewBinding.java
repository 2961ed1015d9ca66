/*
 * Binds TabOrderFragment's gift banner image and navigation bar from the layout, and clears both
 * in unbind. Calling unbind a second time throws.
 */
package com.android.app.fragement.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class TabOrderFragment_ViewBinding implements Unbinder {
  private TabOrderFragment target;

  @UiThread
  public TabOrderFragment_ViewBinding(TabOrderFragment target, View source) {
    this.target = target;

    target.topGiftBanner = Utils.findRequiredViewAsType(source, R.id.top_gift_banner, "field 'topGiftBanner'", ImageView.class);
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabOrderFragment target = this.target;
    // this.target is nulled just below, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topGiftBanner = null;
    target.navigateBar = null;
  }
}
