/*
 * Binds the activity_remove_account layout: a next TextView, the navigation bar and a RadioGroup
 * under a LinearLayout root. inflate creates and optionally attaches the tree, then bind resolves
 * the three views in order and throws, naming the first missing ID.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btnNext but typed as TextView, so any TextView subclass under that ID, such as
   * a Button, satisfies the lookup.
   */
  @NonNull
  public final TextView nextView;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Bound from R.id.rgReasonCtr. Only the group is held here; the binding has no fields for its
   * individual buttons.
   */
  @NonNull
  public final RadioGroup reasonRadioGroup;

  private ActivityRemoveAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextView, @NonNull NavigateBar navigateBar,
      @NonNull RadioGroup reasonRadioGroup) {
    this.rootView = rootView;
    this.nextView = nextView;
    this.navigateBar = navigateBar;
    this.reasonRadioGroup = reasonRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    missingId: {
      missingId = "btnNext";
      TextView nextView = rootView.findViewById(R.id.btnNext);
      if (nextView == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "rgReasonCtr";
      RadioGroup reasonRadioGroup = rootView.findViewById(R.id.rgReasonCtr);
      if (reasonRadioGroup == null) {
        break missingId;
      }

      // Reached only when all three views are found. The root is cast to LinearLayout last, so a
      // different root class fails here.
      return new ActivityRemoveAccountBinding((LinearLayout) rootView, nextView, navigateBar,
          reasonRadioGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
