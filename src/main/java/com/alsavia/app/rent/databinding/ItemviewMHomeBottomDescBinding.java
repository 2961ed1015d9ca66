/*
 * Exposes the views of a LinearLayout-rooted item section: two CardViews and four TextViews looked
 * up by id. inflate inflates the resource without attaching it, adds the result to the parent if
 * asked, then calls bind. bind resolves the six children in declaration order and throws on the
 * first one that is absent. Callers read the public final fields and reach the root through
 * getRoot.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.app.rent.R;

public final class ItemviewMHomeBottomDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both CardView fields are required; the layout must declare each id or bind fails.
   */
  @NonNull
  public final CardView bgMainLabel;

  @NonNull
  public final CardView subTagCardView;

  @NonNull
  public final TextView houseBriefText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView mainLabelText;

  @NonNull
  public final TextView subHouseBriefText;

  private ItemviewMHomeBottomDescBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bgMainLabel, @NonNull CardView subTagCardView,
      @NonNull TextView houseBriefText, @NonNull TextView locationText,
      @NonNull TextView mainLabelText, @NonNull TextView subHouseBriefText) {
    this.rootView = rootView;
    this.bgMainLabel = bgMainLabel;
    this.subTagCardView = subTagCardView;
    this.houseBriefText = houseBriefText;
    this.locationText = locationText;
    this.mainLabelText = mainLabelText;
    this.subHouseBriefText = subHouseBriefText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewMHomeBottomDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the returned root is
    // always the inflated view itself, never the parent.
    View root = inflater.inflate(R.layout.itemview_m_home_bottom_desc, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewMHomeBottomDescBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its id name.
    String missingId;
    missing: {
      missingId = "bgMainLabel";
      CardView bgMainLabel = rootView.findViewById(R.id.bgMainLabel);
      if (bgMainLabel == null) {
        break missing;
      }

      missingId = "subTagCardView";
      CardView subTagCardView = rootView.findViewById(R.id.subTagCardView);
      if (subTagCardView == null) {
        break missing;
      }

      // From here on the reported id names start with tv while the fields end in Text, so a
      // missing houseBriefText is reported as tvHouseBrief.
      missingId = "tvHouseBrief";
      TextView houseBriefText = rootView.findViewById(R.id.tvHouseBrief);
      if (houseBriefText == null) {
        break missing;
      }

      missingId = "tvLocation";
      TextView locationText = rootView.findViewById(R.id.tvLocation);
      if (locationText == null) {
        break missing;
      }

      missingId = "tvMainLabel";
      TextView mainLabelText = rootView.findViewById(R.id.tvMainLabel);
      if (mainLabelText == null) {
        break missing;
      }

      missingId = "tvSubHouseBrief";
      TextView subHouseBriefText = rootView.findViewById(R.id.tvSubHouseBrief);
      if (subHouseBriefText == null) {
        break missing;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed to bind is another
      // kind of view.
      return new ItemviewMHomeBottomDescBinding((LinearLayout) rootView, bgMainLabel,
          subTagCardView, houseBriefText, locationText, mainLabelText, subHouseBriefText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
