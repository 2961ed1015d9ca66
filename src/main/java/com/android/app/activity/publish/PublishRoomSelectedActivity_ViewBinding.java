/*
 * Binds PublishRoomSelectedActivity's cancel button, title, three pickers and submit text, and
 * makes the cancel button call finishCurrent. The cancel view is found once and used for both the
 * field and the listener. unbind releases every field and the listener, and it throws if called
 * again.
 */
package com.android.app.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.lib.wheel.PickerView;

public class PublishRoomSelectedActivity_ViewBinding implements Unbinder {
  private PublishRoomSelectedActivity target;

  private View viewSource;

  @UiThread
  public PublishRoomSelectedActivity_ViewBinding(final PublishRoomSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, 2131297384, "field 'tvCancel' and method 'finishCurrent'");
    target.tvCancel = Utils.castView(view, 2131297384, "field 'tvCancel'", TextView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCurrent();
      }
    });
    // tvSubmit is bound only as a field here; this binding attaches no click handling to it.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297578, "field 'tvTitle'", TextView.class);
    target.room1 = Utils.findRequiredViewAsType(source, 2131297152, "field 'room1'", PickerView.class);
    target.room2 = Utils.findRequiredViewAsType(source, 2131297153, "field 'room2'", PickerView.class);
    target.room3 = Utils.findRequiredViewAsType(source, 2131297154, "field 'room3'", PickerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, 2131297568, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishRoomSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.room1 = null;
    target.room2 = null;
    target.room3 = null;
    target.tvSubmit = null;

    // The listener must be removed because it captures target and would keep the activity
    // reachable from the view.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
