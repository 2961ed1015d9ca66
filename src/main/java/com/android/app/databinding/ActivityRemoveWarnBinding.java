/*
 * Holds typed references to the LinearLayout root and the two child views of the
 * activity_remove_warn layout. The inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by ID and either returns a binding or throws, naming the first
 * absent ID.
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
import com.android.lib.view.NavigateBar;

public final class ActivityRemoveWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final NavigateBar navigateBar;

  private ActivityRemoveWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRemove,
      @NonNull NavigateBar navigateBar) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.navigateBar = navigateBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind to
    // search. The parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_remove_warn, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveWarnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "btnRemove";
      TextView btnRemove = rootView.findViewById(R.id.btnRemove);
      if (btnRemove == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityRemoveWarnBinding((LinearLayout) rootView, btnRemove, navigateBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
