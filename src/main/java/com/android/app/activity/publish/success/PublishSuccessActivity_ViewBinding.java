/*
 * Binds the publish-success screen to PublishSuccessActivity. Three views are stored as activity
 * fields: a Button, the navigation bar and a TextView. Five views, including that Button and
 * TextView, get debounced listeners that all call the activity's single onClick(View), which can
 * switch on the clicked view. Each listened view is also kept in a private field so unbind can
 * detach it. unbind then nulls the three activity fields and the five listener references.
 */
package com.android.app.activity.publish.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public class PublishSuccessActivity_ViewBinding implements Unbinder {
  private PublishSuccessActivity target;

  private View houseView;

  private View jumpTabPublishView;

  private View jumpTabMineView;

  private View shareCircleView;

  private View shareWechatView;

  @UiThread
  public PublishSuccessActivity_ViewBinding(final PublishSuccessActivity target, View source) {
    this.target = target;

    View view;
    // This view serves as both a field and a click target. One lookup feeds both the castView
    // assignment and the listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_house, "field 'house' and method 'onClick'");
    target.house = Utils.castView(view, R.id.btn_house, "field 'house'", Button.class);
    // The view is stored here as well as on the activity because unbind clears the activity field
    // before it detaches listeners.
    houseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigateBar'");
    target.navigateBar = Utils.castView(view, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_tab_publish, "field 'tvJumpTabPublish' and method 'onClick'");
    target.tvJumpTabPublish = Utils.castView(view, R.id.tv_jump_tab_publish, "field 'tvJumpTabPublish'", TextView.class);
    jumpTabPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are click targets only. Each one has just a private binder field and no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_jump_tab_mine, "method 'onClick'");
    jumpTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two share targets below call the same onClick(View), so the handler has to tell them
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_share_wx_circle_friend, "method 'onClick'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views assigned to activity fields are nulled here; the three listen-only
    // views never had one.
    target.house = null;
    target.navigateBar = null;
    target.tvJumpTabPublish = null;

    // Listeners are removed in the same order they were attached. Each reference is nulled right
    // after, so no view keeps the captured activity alive.
    houseView.setOnClickListener(null);
    houseView = null;
    jumpTabPublishView.setOnClickListener(null);
    jumpTabPublishView = null;
    jumpTabMineView.setOnClickListener(null);
    jumpTabMineView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
  }
}
