/*
 * Wraps the inflated password-change layout, rooted in a LinearLayout, and holds three text inputs
 * plus the navigation bar as final fields. Either inflate overload produces the view and hands it
 * to bind, which checks every required child once, so later code never repeats the lookups.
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
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public final class ActivityModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextExtend editPwd;

  @NonNull
  public final EditTextExtend editPwd1;

  @NonNull
  public final EditTextExtend editPwd2;

  @NonNull
  public final NavigateBar navigateBar;

  private ActivityModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextExtend editPwd, @NonNull EditTextExtend editPwd1,
      @NonNull EditTextExtend editPwd2, @NonNull NavigateBar navigateBar) {
    this.rootView = rootView;
    this.editPwd = editPwd;
    this.editPwd1 = editPwd1;
    this.editPwd2 = editPwd2;
    this.navigateBar = navigateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the view gets no parent, so it is neither attached nor measured against a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and the explicit addView below does the attaching. A null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPwdBinding bind(@NonNull View rootView) {
    // The three inputs are checked in the order editPwd, editPwd1, editPwd2, so when several are
    // absent the message names the earliest of them.
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      EditTextExtend editPwd = (EditTextExtend) rootView.findViewById(R.id.editPwd);
      if (editPwd == null) {
        missingId = "editPwd";
        break missingId;
      }
      EditTextExtend editPwd1 = (EditTextExtend) rootView.findViewById(R.id.editPwd1);
      if (editPwd1 == null) {
        missingId = "editPwd1";
        break missingId;
      }
      EditTextExtend editPwd2 = (EditTextExtend) rootView.findViewById(R.id.editPwd2);
      if (editPwd2 == null) {
        missingId = "editPwd2";
        break missingId;
      }
      NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        missingId = "navigateBar";
        break missingId;
      }
      // The root is cast, not checked, so the layout must still start with a LinearLayout.
      return new ActivityModifyPwdBinding((LinearLayout) rootView, editPwd, editPwd1, editPwd2,
          navigateBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
