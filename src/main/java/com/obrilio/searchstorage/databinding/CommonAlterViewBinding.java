/*
 * Wraps the common_alter_view layout in an object holding final, typed references to its root
 * LinearLayout and four TextViews. inflate inflates the layout and passes the root to bind. bind
 * looks each id up in order and returns a binding only when all four are found, otherwise throwing
 * a NullPointerException that names the first absent id.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrilio.searchstorage.R;

public final class CommonAlterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alterBottomTips;

  @NonNull
  public final TextView alterMsg;

  @NonNull
  public final TextView alterTopTips;

  @NonNull
  public final TextView btn;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private CommonAlterViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alterBottomTips, @NonNull TextView alterMsg,
      @NonNull TextView alterTopTips, @NonNull TextView btn) {
    this.rootView = rootView;
    this.alterBottomTips = alterBottomTips;
    this.alterMsg = alterMsg;
    this.alterTopTips = alterTopTips;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused here and done by addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_alter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child is reported with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static CommonAlterViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view before checking it, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "alterBottomTips";
      TextView alterBottomTips = rootView.findViewById(R.id.alterBottomTips);
      if (alterBottomTips == null) {
        break missingId;
      }

      missingId = "alterMsg";
      TextView alterMsg = rootView.findViewById(R.id.alterMsg);
      if (alterMsg == null) {
        break missingId;
      }

      missingId = "alterTopTips";
      TextView alterTopTips = rootView.findViewById(R.id.alterTopTips);
      if (alterTopTips == null) {
        break missingId;
      }

      missingId = "btn";
      TextView btn = rootView.findViewById(R.id.btn);
      if (btn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CommonAlterViewBinding((LinearLayout) rootView, alterBottomTips, alterMsg,
          alterTopTips, btn);
    }
    // Only a break reaches this line. If alterMsg is absent, the message names alterMsg, and
    // alterTopTips and btn are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
