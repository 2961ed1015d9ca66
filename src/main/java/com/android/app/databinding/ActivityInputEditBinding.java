/*
 * Wraps the activity_input_edit layout and resolves an EditText, two TextViews, a NavigateBar and
 * a RootLayout from its RelativeLayout root into public final fields. Inflation ends in bind,
 * which searches five ids in order and stops at the first one missing. The result is either a
 * binding with every field non-null or a NullPointerException naming the missing view.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.view.RootLayout;
import com.android.lib.view.NavigateBar;

/**
 * 输入编辑界面
 */
public final class ActivityInputEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Resolved from the navigate_bar1 id, not from an id named after the field.
   */
  @NonNull
  public final RootLayout rootLayout;

  @NonNull
  public final TextView tipText;

  /**
   * Only bind calls this, so each argument has already been checked as found.
   */
  private ActivityInputEditBinding(@NonNull RelativeLayout root, @NonNull EditText editText,
                                   @NonNull TextView lengthText, @NonNull NavigateBar navigateBar,
                                   @NonNull RootLayout rootLayout, @NonNull TextView tipText) {
    this.root = root;
    this.editText = editText;
    this.lengthText = lengthText;
    this.navigateBar = navigateBar;
    this.rootLayout = rootLayout;
    this.tipText = tipText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInputEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputEditBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params here; the view is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputEditBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is assigned before each search, so a break always reaches the throw with the name
    // of the view just missed.
    missingId:
    {
      id = R.id.edit;
      missingId = "edit";
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.length;
      missingId = "length";
      TextView lengthText = rootView.findViewById(id);
      if (lengthText == null) {
        break missingId;
      }

      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      id = R.id.navigate_bar1;
      missingId = "navigateBar1";
      RootLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // For example, if the first four views exist but tip does not, the exception message ends
      // with tip.
      id = R.id.tip;
      missingId = "tip";
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after the five lookups and throws ClassCastException
      // for any other type.
      return new ActivityInputEditBinding((RelativeLayout) rootView, editText, lengthText,
          navigateBar, rootLayout, tipText);
    }
    // Reached only by a break; if every search succeeds, the method returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
