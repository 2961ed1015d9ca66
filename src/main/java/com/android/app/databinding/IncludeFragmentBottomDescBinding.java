package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.view.AutoVisibleTextView;

/**
 * Holds the two views of its layout. Both are found once in bind and kept for the binding's
 * lifetime.
 */
public final class IncludeFragmentBottomDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoVisibleTextView tvBlue;

  @NonNull
  public final TextView tvDesc;

  private IncludeFragmentBottomDescBinding(@NonNull LinearLayout rootView,
      @NonNull AutoVisibleTextView tvBlue, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvBlue = tvBlue;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentBottomDescBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    // A break from this block skips the return, so only the throw below runs, naming the view last
    // tried.
    missingId: {
      missingId = "tvBlue";
      AutoVisibleTextView tvBlue = rootView.findViewById(R.id.tvBlue);
      if (tvBlue == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      return new IncludeFragmentBottomDescBinding((LinearLayout) rootView, tvBlue, tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
