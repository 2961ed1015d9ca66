/*
 * Wraps the activity_modify_name layout and exposes its LinearLayout root, an EditTextExtend and a
 * NavigateBar as final fields. Inflation ends in bind, which looks both children up in order and
 * builds the binding only when both exist; otherwise a NullPointerException names the first
 * missing one.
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

/**
 * 修改名称
 */
public final class ActivityModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditTextExtend nameEdit;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Only bind calls this, after both children are found, so neither field is null.
   */
  private ActivityModifyNameBinding(@NonNull LinearLayout root, @NonNull EditTextExtend nameEdit,
                                    @NonNull NavigateBar navigateBar) {
    this.root = root;
    this.nameEdit = nameEdit;
    this.navigateBar = navigateBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNameBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup records its camel-case id name first, so the break hands the right name to the
    // throw.
    missingId:
    {
      id = R.id.et_name;
      missingId = "etName";
      EditTextExtend nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      // For example, if et_name is found but navigate_bar is not, the message ends with
      // navigateBar.
      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a missing child is reported before a wrong root
      // type.
      return new ActivityModifyNameBinding((LinearLayout) rootView, nameEdit, navigateBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
