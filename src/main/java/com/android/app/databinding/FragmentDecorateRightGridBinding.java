/*
 * Binds an inflated layout whose LinearLayout root holds two TextViews, tv_decorate_desc and
 * tv_right_desc. Only bind is provided, and FragmentDecorationBinding calls it for its
 * include_decorate_right include. bind fails with a NullPointerException naming the first absent
 * view.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentDecorateRightGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDecorateDesc;

  @NonNull
  public final TextView tvRightDesc;

  private FragmentDecorateRightGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDecorateDesc, @NonNull TextView tvRightDesc) {
    this.rootView = rootView;
    this.tvDecorateDesc = tvDecorateDesc;
    this.tvRightDesc = tvRightDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDecorateRightGridBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // tvDecorateDesc is looked up first, so if both views are absent the message names it rather
      // than tvRightDesc.
      missingId = "tvDecorateDesc";
      TextView tvDecorateDesc = rootView.findViewById(R.id.tv_decorate_desc);
      if (tvDecorateDesc == null) {
        break missingId;
      }

      missingId = "tvRightDesc";
      TextView tvRightDesc = rootView.findViewById(R.id.tv_right_desc);
      if (tvRightDesc == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentDecorateRightGridBinding((LinearLayout) rootView, tvDecorateDesc,
          tvRightDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
