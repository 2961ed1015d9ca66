/*
 * Holds typed references to a LinearLayout root and two children found by id: blue, of the custom
 * AutoVisibleTextView type, and desc, a plain TextView. The constructor is private, so instances
 * come only from bind, which checks each child in turn and throws if one is absent.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.view.AutoVisibleTextView;

public final class IncludeFragmentBottomDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoVisibleTextView blue;

  @NonNull
  public final TextView desc;

  private IncludeFragmentBottomDescBinding(@NonNull LinearLayout rootView,
      @NonNull AutoVisibleTextView blue, @NonNull TextView desc) {
    this.rootView = rootView;
    this.blue = blue;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up blue before desc. When both are missing, the message names only blue, because the
   * first failed lookup breaks out of the block before desc is tried.
   */
  @NonNull
  public static IncludeFragmentBottomDescBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "blue";
      AutoVisibleTextView blue = rootView.findViewById(R.id.blue);
      if (blue == null) {
        break missingId;
      }

      missingId = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      return new IncludeFragmentBottomDescBinding((LinearLayout) rootView, blue, desc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
