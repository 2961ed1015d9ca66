/*
 * Binds a user-profile screen onto UserInfoActivity: a RootLayout container, six LineSelectedBar
 * rows and a plain exit2 view. Each of the seven clickable views gets its own debouncing listener,
 * and every one forwards to the single onClick(View). The activity must therefore tell the rows
 * apart by the view passed in, for example by its id. Every clickable view is also held in a
 * private field here, because unbind nulls the activity's fields first and then needs these copies
 * to detach the listeners.
 */
package com.android.app.activity.user.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.app.view.RootLayout;
import com.android.lib.view.LineSelectedBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * There is one field per clickable view. Each is set in the constructor and cleared in unbind,
   * so adding a row means changing the declaration, the constructor and unbind together.
   */
  private View nameView;

  private View sexView;

  private View phoneView;

  private View emailView;

  private View weChatView;

  private View pwdView;

  private View exit2View;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // rl_container is bound without a click handler, so it has no matching private view field and
    // no listener to remove.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RootLayout.class);
    // The local view is reused for each clickable row in the same order: look it up, cast it onto
    // the activity field, save it here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", LineSelectedBar.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", LineSelectedBar.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", LineSelectedBar.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", LineSelectedBar.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat, "field 'weChat' and method 'onClick'");
    target.weChat = Utils.castView(view, R.id.we_chat, "field 'weChat'", LineSelectedBar.class);
    weChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd, "field 'pwd' and method 'onClick'");
    target.pwd = Utils.castView(view, R.id.pwd, "field 'pwd'", LineSelectedBar.class);
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit2, "field 'exit2' and method 'onClick'");
    // exit2 is assigned as a plain View with no cast, so a view of any type with that id is
    // accepted.
    target.exit2 = view;
    exit2View = view;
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
    UserInfoActivity target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.name = null;
    target.sex = null;
    target.phone = null;
    target.email = null;
    target.weChat = null;
    target.pwd = null;
    target.exit2 = null;

    // These private copies still hold the views after the activity's fields were nulled above,
    // which is why the listeners are detached through them rather than through target.
    nameView.setOnClickListener(null);
    nameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    weChatView.setOnClickListener(null);
    weChatView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    exit2View.setOnClickListener(null);
    exit2View = null;
  }
}
