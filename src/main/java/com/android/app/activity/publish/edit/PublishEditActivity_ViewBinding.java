/*
 * Binds eight views of PublishEditActivity and sends clicks on three of them, coverImg, offLine
 * and tvSubmit, to the single onClick(View). Because all three share one handler, onClick must
 * tell them apart from the View argument it receives. Each clickable view is stored in its own
 * viewSource field, so unbind can detach exactly those three listeners after clearing the eight
 * fields.
 */
package com.android.app.activity.publish.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public class PublishEditActivity_ViewBinding implements Unbinder {
  private PublishEditActivity target;

  /**
   * Holds coverImg's view for listener removal; viewSource1 and viewSource2 do the same for
   * offLine and tvSubmit.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public PublishEditActivity_ViewBinding(final PublishEditActivity target, View source) {
    this.target = target;

    target.tvPicSum = Utils.findRequiredViewAsType(source, 2131297512, "field 'tvPicSum'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, 2131296441, "field 'checkBox'", CheckBox.class);
    target.price = Utils.findRequiredViewAsType(source, 2131297075, "field 'price'", CommonInputBar.class);
    target.navigateBar = Utils.findRequiredViewAsType(source, 2131296976, "field 'navigateBar'", NavigateBar.class);
    // The local view is reused for each clickable lookup, so its value must be copied to the
    // matching viewSource field before the next lookup overwrites it.
    View view;
    // One lookup serves both the field and the listener; castView then checks that the found view
    // is an ImageView.
    view = Utils.findRequiredView(source, 2131296599, "field 'coverImg' and method 'onClick'");
    target.coverImg = Utils.castView(view, 2131296599, "field 'coverImg'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as coverImg, but castView requires a TextView here.
    view = Utils.findRequiredView(source, 2131297013, "field 'offLine' and method 'onClick'");
    target.offLine = Utils.castView(view, 2131297013, "field 'offLine'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPriceTips = Utils.findRequiredViewAsType(source, 2131297516, "field 'tvPriceTips'", TextView.class);
    view = Utils.findRequiredView(source, 2131297547, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, 2131297547, "field 'tvSubmit'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicSum = null;
    target.checkBox = null;
    target.price = null;
    target.navigateBar = null;
    target.coverImg = null;
    target.offLine = null;
    target.tvPriceTips = null;
    target.tvSubmit = null;

    // Each listener is cleared before its reference is dropped; skipping any of them would leave
    // that view holding the activity through the captured target.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
