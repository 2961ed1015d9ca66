/*
 * Binds the item_view_house_share_record layout, a FrameLayout root holding two TextViews found by
 * id. Callers either use the three-argument inflate, which may attach the root to a parent, or
 * pass an existing root to bind.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;

public final class ItemViewHouseShareRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  private ItemViewHouseShareRecordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHouseShareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the new root itself. Attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.item_view_house_share_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvContent is checked first. If it is missing, the method throws with "Missing required view
   * with ID: tvContent" and tvCount is never looked up. Success requires both views and a
   * FrameLayout root; otherwise the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemViewHouseShareRecordBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      return new ItemViewHouseShareRecordBinding((FrameLayout) rootView, tvContent, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
