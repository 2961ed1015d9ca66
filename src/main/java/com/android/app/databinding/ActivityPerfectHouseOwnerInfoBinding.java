/*
 * Wraps the inflated owner-details form, whose root is a ConstraintLayout, holding two input bars,
 * a navigation bar and two text views. inflate builds the tree and passes it to bind, which
 * resolves each child by id once and throws on the first absent one, so callers work with the
 * fields rather than repeating view searches.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPerfectHouseOwnerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CommonInputBar found by the plain id name; bind reports "name" if it is absent.
   */
  @NonNull
  public final CommonInputBar name;

  @NonNull
  public final NavigateBar navigator;

  @NonNull
  public final CommonInputBar phone;

  /**
   * Held as a TextView, so it works as whatever the screen uses it for through text and click
   * handling only, with no button-specific API.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textView6;

  private ActivityPerfectHouseOwnerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonInputBar name, @NonNull NavigateBar navigator, @NonNull CommonInputBar phone,
      @NonNull TextView submit, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.name = name;
    this.navigator = navigator;
    this.phone = phone;
    this.submit = submit;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectHouseOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectHouseOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params; the explicit add below is what attaches,
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_perfect_house_owner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectHouseOwnerInfoBinding bind(@NonNull View rootView) {
    // Order of checks is name, navigator, phone, submit, textView6; if phone and submit are both
    // absent the message names "phone".
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      CommonInputBar name = (CommonInputBar) rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      NavigateBar navigator = (NavigateBar) rootView.findViewById(R.id.navigator);
      if (navigator == null) {
        missingId = "navigator";
        break missingId;
      }
      CommonInputBar phone = (CommonInputBar) rootView.findViewById(R.id.phone);
      if (phone == null) {
        missingId = "phone";
        break missingId;
      }
      TextView submit = (TextView) rootView.findViewById(R.id.submit);
      if (submit == null) {
        missingId = "submit";
        break missingId;
      }
      TextView textView6 = (TextView) rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        missingId = "textView6";
        break missingId;
      }
      // Unlike the sibling bindings, the root must be a ConstraintLayout; any other root type
      // throws ClassCastException at this cast.
      return new ActivityPerfectHouseOwnerInfoBinding((ConstraintLayout) rootView, name, navigator,
          phone, submit, textView6);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
