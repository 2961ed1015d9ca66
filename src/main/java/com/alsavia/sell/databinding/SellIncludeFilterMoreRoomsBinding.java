/*
 * Inflates or wraps the sell_include_filter_more_rooms layout, rooted at a LinearLayout. It
 * exposes three required children: a title container, a RectSeletedView and a title TextView.
 * inflate builds the tree and hands it to bind. bind returns a binding only when all three
 * children are found, and otherwise throws naming the first one that is missing.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.RectSeletedView;
import com.alsavia.sell.R;

public final class SellIncludeFilterMoreRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleCtr;

  @NonNull
  public final RectSeletedView rectRooms;

  @NonNull
  public final TextView tvRoomTitle;

  private SellIncludeFilterMoreRoomsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleCtr, @NonNull RectSeletedView rectRooms,
      @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.llTitleCtr = llTitleCtr;
    this.rectRooms = rectRooms;
    this.tvRoomTitle = tvRoomTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellIncludeFilterMoreRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params, and attaching is done by
    // addView below. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sell_include_filter_more_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellIncludeFilterMoreRoomsBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each lookup sets missingId before searching, so a break leaves it naming the failing view.
    // For example, if llTitleCtr is found but rectRooms is not, the message ends in "rectRooms"
    // and tvRoomTitle is never looked up.
    missingId: {
      missingId = "llTitleCtr";
      LinearLayout llTitleCtr = (LinearLayout) rootView.findViewById(R.id.llTitleCtr);
      if (llTitleCtr == null) {
        break missingId;
      }

      missingId = "rectRooms";
      // A view of another class with this ID throws ClassCastException here rather than counting
      // as missing.
      RectSeletedView rectRooms = (RectSeletedView) rootView.findViewById(R.id.rectRooms);
      if (rectRooms == null) {
        break missingId;
      }

      missingId = "tvRoomTitle";
      TextView tvRoomTitle = (TextView) rootView.findViewById(R.id.tvRoomTitle);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new SellIncludeFilterMoreRoomsBinding((LinearLayout) rootView, llTitleCtr, rectRooms,
          tvRoomTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
