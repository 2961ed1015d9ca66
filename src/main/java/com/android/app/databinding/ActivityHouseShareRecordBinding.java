/*
 * Turns the activity_house_share_record layout into a binding that exposes its LinearLayout root,
 * a FrameLayout container and two TextViews as final fields. Inflation ends in bind, which looks
 * the three children up in order and throws a NullPointerException naming the first one missing.
 * Callers get either a binding with every field set or an exception, never a partly filled one.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class ActivityHouseShareRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView neighborNameText;

  private ActivityHouseShareRecordBinding(@NonNull LinearLayout root,
                                          @NonNull FrameLayout fragmentContainer, @NonNull TextView filterText,
                                          @NonNull TextView neighborNameText) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.filterText = filterText;
    this.neighborNameText = neighborNameText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHouseShareRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseShareRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_house_share_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseShareRecordBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId holds the camel-case form of the id being searched, so breaking out of the block
    // carries that name to the throw below.
    missingId:
    {
      id = R.id.ft_fragment_ctr;
      missingId = "ftFragmentCtr";
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      missingId = "tvFilter";
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      // For example, if the container and tv_filter are found but this search returns null, the
      // message ends with tvNeighborName.
      id = R.id.tv_neighbor_name;
      missingId = "tvNeighborName";
      TextView neighborNameText = rootView.findViewById(id);
      if (neighborNameText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last and throws ClassCastException for any other root
      // type.
      return new ActivityHouseShareRecordBinding((LinearLayout) rootView, fragmentContainer,
          filterText, neighborNameText);
    }
    // Runs only after a break; a successful search of all three returns above and never gets here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
