/*
 * Binds MoreFragment's view fields to views in the inflated layout when constructed, and nulls the
 * same fields again in unbind. The constructor looks up every field by resource id, and unbind
 * clears each of them in the same order. unbind can run only once per binding instance.
 */
package com.android.app.fragement.main.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.LineRecordView;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the message names the field.
    target.notify_title = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notify_title'", LineRecordView.class);
    target.serviceAdviser = Utils.findRequiredViewAsType(source, R.id.service_advisor, "field 'serviceAdviser'", LineRecordView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", LinearLayout.class);
    // This field is bound as a plain View, so no cast is checked.
    target.lineOfServicePhone = Utils.findRequiredView(source, R.id.line_of_service_phone, "field 'lineOfServicePhone'");
    target.reserveCount = Utils.findRequiredViewAsType(source, R.id.reserve_count, "field 'reserveCount'", LineRecordView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.tvPhoneNumb = Utils.findRequiredViewAsType(source, R.id.tv_phone_numb, "field 'tvPhoneNumb'", TextView.class);
    target.unLoggedLl = Utils.findRequiredViewAsType(source, R.id.un_logged_ll, "field 'unLoggedLl'", LinearLayout.class);
    target.loggedRl = Utils.findRequiredViewAsType(source, R.id.logged_rl, "field 'loggedRl'", RelativeLayout.class);
    target.llShareApp = Utils.findRequiredViewAsType(source, R.id.ll_share_app, "field 'llShareApp'", LinearLayout.class);
    target.llAdviserUsedFiles = Utils.findRequiredViewAsType(source, R.id.ll_adviser_used_files, "field 'llAdviserUsedFiles'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind call hits
    // the guard below.
    MoreFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notify_title = null;
    target.serviceAdviser = null;
    target.servicePhone = null;
    target.lineOfServicePhone = null;
    target.reserveCount = null;
    target.textName = null;
    target.tvPhoneNumb = null;
    target.unLoggedLl = null;
    target.loggedRl = null;
    target.llShareApp = null;
    target.llAdviserUsedFiles = null;
  }
}
