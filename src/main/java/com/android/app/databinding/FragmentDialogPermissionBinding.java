/*
 * Binds an inflated dialog layout whose LinearLayout root holds a cancel TextView, a close
 * TextView and a description TextView. Only bind is provided, so the caller inflates the layout
 * and passes the root. bind checks the three children in turn and builds the binding only when all
 * are present.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvDesc;

  private FragmentDialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnClose, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPermissionBinding bind(@NonNull View rootView) {
    String missingId;
    // A break from any step lands at the throw with missingId naming that step's field.
    missingId: {
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnClose";
      TextView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "tvDesc";
      // This id is tvDesc in camel case, unlike btn_cancel and btn_close above, so a change of
      // naming in the layout must be matched here.
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a LinearLayout.
      return new FragmentDialogPermissionBinding((LinearLayout) rootView, btnCancel, btnClose,
          tvDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
