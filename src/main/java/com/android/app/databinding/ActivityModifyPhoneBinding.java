/*
 * Wraps the inflated phone-change layout, whose root is a LinearLayout, and keeps direct
 * references to its timer button, three text inputs and navigation bar. Both inflate overloads end
 * in bind, which looks each child up by id once and builds the object, so callers read the final
 * fields instead of searching the view tree again.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;
import com.zenmetor.ui.widgets.ButtonWithTimer;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithTimer btnVCode;

  @NonNull
  public final EditTextExtend etCode;

  @NonNull
  public final EditTextExtend etPhone;

  @NonNull
  public final EditTextExtend etPwd;

  @NonNull
  public final NavigateBar navigateBar;

  private ActivityModifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull ButtonWithTimer btnVCode,
      @NonNull EditTextExtend etCode, @NonNull EditTextExtend etPhone,
      @NonNull EditTextExtend etPwd, @NonNull NavigateBar navigateBar) {
    this.rootView = rootView;
    this.btnVCode = btnVCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.navigateBar = navigateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a view with no parent, so the root's layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the add happens below only on request. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view, so only that one is named: if
    // etCode and etPwd are both missing, the message ends in "etCode".
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      ButtonWithTimer btnVCode = (ButtonWithTimer) rootView.findViewById(R.id.btnVCode);
      if (btnVCode == null) {
        missingId = "btnVCode";
        break missingId;
      }
      EditTextExtend etCode = (EditTextExtend) rootView.findViewById(R.id.etCode);
      if (etCode == null) {
        missingId = "etCode";
        break missingId;
      }
      EditTextExtend etPhone = (EditTextExtend) rootView.findViewById(R.id.etPhone);
      if (etPhone == null) {
        missingId = "etPhone";
        break missingId;
      }
      EditTextExtend etPwd = (EditTextExtend) rootView.findViewById(R.id.etPwd);
      if (etPwd == null) {
        missingId = "etPwd";
        break missingId;
      }
      NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        missingId = "navigateBar";
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here rather than a missing-id error.
      return new ActivityModifyPhoneBinding((LinearLayout) rootView, btnVCode, etCode, etPhone, etPwd,
          navigateBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
