package com.android.app.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Butter Knife binding that assigns five views to InspectTimelineItemView's fields. It also wires
 * both the title's right-hand container and the more-detail text to jumpH5. unbind nulls the
 * fields and replaces both click listeners.
 */
public class InspectTimelineItemView_ViewBinding implements Unbinder {
  private InspectTimelineItemView target;

  /**
   * Kept apart from the target's fields so unbind can still reach the view after those fields are
   * nulled.
   */
  private View llModuleTitleRightCtrView;

  private View tvMoreDetailView;

  @UiThread
  public InspectTimelineItemView_ViewBinding(InspectTimelineItemView target, View source) {
    this.target = target;

    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tvH1title, "field 'tvH1title'", TextView.class);
    View view;
    // The description names both the field and the jumpH5 method, so a missing id is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.llModuleTitleRightCtr, "field 'llModuleTitleRightCtr' and method 'jumpH5'");
    target.llModuleTitleRightCtr = Utils.castView(view, R.id.llModuleTitleRightCtr, "field 'llModuleTitleRightCtr'", LinearLayout.class);
    llModuleTitleRightCtrView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat taps, so a double tap calls
    // jumpH5 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpH5();
      }
    });
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.itemsContainer, "field 'itemsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMoreDetail, "field 'tvMoreDetail' and method 'jumpH5'");
    target.tvMoreDetail = Utils.castView(view, R.id.tvMoreDetail, "field 'tvMoreDetail'", TextView.class);
    tvMoreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpH5();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectTimelineItemView target = this.target;
    // target is cleared first, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvH1title = null;
    target.llModuleTitleRightCtr = null;
    target.subtitle = null;
    target.itemsContainer = null;
    target.tvMoreDetail = null;

    // Swaps the anonymous listener, which holds target, for what
    // DotOnclickListener.getDotOnclickListener returns for null. After that, the view no longer
    // references the unbound target.
    llModuleTitleRightCtrView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llModuleTitleRightCtrView = null;

    tvMoreDetailView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvMoreDetailView = null;
  }
}
