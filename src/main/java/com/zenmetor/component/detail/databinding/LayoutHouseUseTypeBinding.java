/*
 * Binds a layout rooted in a LinearLayout with two text views, exposed under the same names as
 * their ids, tvName and tvDesc. inflate creates the view and calls bind. bind resolves tvDesc
 * before tvName and throws a NullPointerException naming whichever one is absent first.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;

public final class LayoutHouseUseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private LayoutHouseUseTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHouseUseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards means a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_house_use_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHouseUseTypeBinding bind(@NonNull View rootView) {
    // Holds the id name of the view being looked up, for the error message.
    String missingId;
    // If both ids are absent, only tvDesc is reported, because the block breaks at the first
    // failed lookup.
    missing: {
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missing;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missing;
      }

      // Reached only when both text views were found. The root must be a LinearLayout for this
      // cast.
      return new LayoutHouseUseTypeBinding((LinearLayout) rootView, tvDesc, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
