/*
 * Wraps the inflated gender-choice layout, rooted in a LinearLayout, holding two image views and
 * two row containers along with the navigation bar. inflate creates the view and delegates to
 * bind, which fetches each child by id, fails on the first absent one, and otherwise returns an
 * object whose fields point into that same tree.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityModifySexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMen;

  @NonNull
  public final ImageView ivWomen;

  /**
   * A LinearLayout child found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout lyMen;

  @NonNull
  public final LinearLayout lyWomen;

  @NonNull
  public final NavigateBar navigateBar;

  private ActivityModifySexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMen,
      @NonNull ImageView ivWomen, @NonNull LinearLayout lyMen, @NonNull LinearLayout lyWomen,
      @NonNull NavigateBar navigateBar) {
    this.rootView = rootView;
    this.ivMen = ivMen;
    this.ivWomen = ivWomen;
    this.lyMen = lyMen;
    this.lyWomen = lyWomen;
    this.navigateBar = navigateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifySexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifySexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching is left to the
    // check below so the caller chooses it.
    View root = inflater.inflate(R.layout.activity_modify_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifySexBinding bind(@NonNull View rootView) {
    // Images are fetched before the rows, so with ivWomen and lyMen both absent the exception
    // names "ivWomen".
    String missingId;
    // Each missing view leaves the block with its name.
    missingId: {
      ImageView ivMen = (ImageView) rootView.findViewById(R.id.ivMen);
      if (ivMen == null) {
        missingId = "ivMen";
        break missingId;
      }
      ImageView ivWomen = (ImageView) rootView.findViewById(R.id.ivWomen);
      if (ivWomen == null) {
        missingId = "ivWomen";
        break missingId;
      }
      LinearLayout lyMen = (LinearLayout) rootView.findViewById(R.id.lyMen);
      if (lyMen == null) {
        missingId = "lyMen";
        break missingId;
      }
      LinearLayout lyWomen = (LinearLayout) rootView.findViewById(R.id.lyWomen);
      if (lyWomen == null) {
        missingId = "lyWomen";
        break missingId;
      }
      NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        missingId = "navigateBar";
        break missingId;
      }
      // The cast means the layout root must be a LinearLayout; lyMen and lyWomen are also cast to
      // LinearLayout, so changing any of their tags breaks binding.
      return new ActivityModifySexBinding((LinearLayout) rootView, ivMen, ivWomen, lyMen, lyWomen,
          navigateBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
