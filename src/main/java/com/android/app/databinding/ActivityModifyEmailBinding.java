/*
 * Inflates or wraps the activity_modify_email layout and resolves a TextView, two EditTextExtend
 * fields, a NavigateBar and a LinearLayout container from its LinearLayout root. The inflate
 * overloads end in bind, which searches the five ids in a fixed order. If all are found it builds
 * the binding; otherwise it throws a NullPointerException naming the first missing view, using the
 * camel-case form of its id.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

/**
 * 修改邮箱界面
 */
public final class ActivityModifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Read from the button id as a TextView, so any TextView subclass placed there is accepted.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditTextExtend emailEdit;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final LinearLayout oldEmailContainer;

  @NonNull
  public final EditTextExtend oldEmailEdit;

  /**
   * Only bind calls this, after all five lookups succeed, which keeps every field non-null.
   */
  private ActivityModifyEmailBinding(@NonNull LinearLayout root, @NonNull TextView saveButton,
                                     @NonNull EditTextExtend emailEdit, @NonNull NavigateBar navigateBar,
                                     @NonNull LinearLayout oldEmailContainer, @NonNull EditTextExtend oldEmailEdit) {
    this.root = root;
    this.saveButton = saveButton;
    this.emailEdit = emailEdit;
    this.navigateBar = navigateBar;
    this.oldEmailContainer = oldEmailContainer;
    this.oldEmailEdit = oldEmailEdit;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyEmailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each search, so a break carries the name of the view just missed to
    // the throw.
    missingId:
    {
      id = R.id.button;
      missingId = "button";
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      missingId = "etEmail";
      EditTextExtend emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      id = R.id.old_container;
      missingId = "oldContainer";
      LinearLayout oldEmailContainer = rootView.findViewById(id);
      if (oldEmailContainer == null) {
        break missingId;
      }

      // For example, if button, et_email, navigate_bar and old_container are found but old_email
      // is not, the message ends with oldEmail.
      id = R.id.old_email;
      missingId = "oldEmail";
      EditTextExtend oldEmailEdit = rootView.findViewById(id);
      if (oldEmailEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last and throws ClassCastException for any other type.
      return new ActivityModifyEmailBinding((LinearLayout) rootView, saveButton, emailEdit,
          navigateBar, oldEmailContainer, oldEmailEdit);
    }
    // Reached only through a break; a full set of views returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
