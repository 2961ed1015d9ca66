/*
 * Binds seven views of the embedded house-area fragment's layout to its fields and releases them
 * in unbind(). No listeners are attached, so the binding only holds references, and the fragment
 * must not read these fields after unbind(), when they are null.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;

public class HouseAreaEmbedFragment_ViewBinding implements Unbinder {
  private HouseAreaEmbedFragment target;

  @UiThread
  public HouseAreaEmbedFragment_ViewBinding(HouseAreaEmbedFragment target, View source) {
    this.target = target;

    // The binding writes to fields named exactly now_sold and now_selling, so renaming one needs
    // the fragment field changed too.
    target.now_sold = Utils.findRequiredViewAsType(source, R.id.now_sold, "field 'now_sold'", TextView.class);
    target.now_selling = Utils.findRequiredViewAsType(source, R.id.now_selling, "field 'now_selling'", TextView.class);
    target.tvMessageNumb = Utils.findRequiredViewAsType(source, R.id.tv_message_numb, "field 'tvMessageNumb'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tv_h1title, "field 'tvH1title'", TextView.class);
    // bottomPadding is looked up untyped, so any kind of view with this id is accepted.
    target.bottomPadding = Utils.findRequiredView(source, R.id.bottom_padding, "field 'bottomPadding'");
    target.llModuleTitleRightCtr = Utils.findRequiredViewAsType(source, R.id.ll_module_title_right_ctr, "field 'llModuleTitleRightCtr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseAreaEmbedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.now_sold = null;
    target.now_selling = null;
    target.tvMessageNumb = null;
    target.subtitle = null;
    target.tvH1title = null;
    target.bottomPadding = null;
    target.llModuleTitleRightCtr = null;
  }
}
