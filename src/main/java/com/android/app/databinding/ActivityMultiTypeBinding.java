/*
 * Wraps the inflated list layout, rooted in a LinearLayout, with its navigation bar, a
 * RecyclerView and a tip text view. inflate builds the view tree and passes it to bind, which
 * resolves every child once and throws on the first missing id, so a returned object always has
 * all three children set.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityMultiTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBonusStateTips;

  private ActivityMultiTypeBinding(@NonNull LinearLayout rootView,
      @NonNull NavigateBar navigateBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBonusStateTips) {
    this.rootView = rootView;
    this.navigateBar = navigateBar;
    this.recyclerView = recyclerView;
    this.tvBonusStateTips = tvBonusStateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiTypeBinding bind(@NonNull View rootView) {
    // Children are fetched in the order navigateBar, recyclerView, tvBonusStateTips; the first
    // absent one decides the message.
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        missingId = "navigateBar";
        break missingId;
      }
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }
      TextView tvBonusStateTips = (TextView) rootView.findViewById(R.id.tvBonusStateTips);
      if (tvBonusStateTips == null) {
        missingId = "tvBonusStateTips";
        break missingId;
      }
      // A non-LinearLayout root fails at this cast with ClassCastException.
      return new ActivityMultiTypeBinding((LinearLayout) rootView, navigateBar, recyclerView,
          tvBonusStateTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
