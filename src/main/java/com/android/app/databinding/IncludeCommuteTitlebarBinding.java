/*
 * Holds typed references to a LinearLayout root, two EditTexts and four ImageViews. There is no
 * inflate here, so the caller inflates the layout and passes its root to bind. bind resolves the
 * six IDs in a fixed order and throws NullPointerException naming the first one missing. All
 * fields are final and are set once.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.app.R;

public final class IncludeCommuteTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final EditText targetAddressEdit;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView pointEndIcon;

  @NonNull
  public final ImageView pointStartIcon;

  @NonNull
  public final ImageView reserveIcon;

  /**
   * Stores the views in the order bind passes them, with no checks. The two EditText parameters
   * and the four ImageView parameters sit next to each other, so swapping two of them would still
   * compile.
   */
  private IncludeCommuteTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull EditText targetAddressEdit,
      @NonNull ImageView backIcon, @NonNull ImageView pointEndIcon,
      @NonNull ImageView pointStartIcon, @NonNull ImageView reserveIcon) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.targetAddressEdit = targetAddressEdit;
    this.backIcon = backIcon;
    this.pointEndIcon = pointEndIcon;
    this.pointStartIcon = pointStartIcon;
    this.reserveIcon = reserveIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommuteTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception reports the first missing view.
    String missingId;
    // A null lookup breaks out of this block to the throw below. For example, if ivPointStart is
    // absent, the four lookups before it succeed, missingId holds "ivPointStart", and that name
    // ends the message.
    missingId: {
      missingId = "etSearch";
      EditText searchEdit = rootView.findViewById(R.id.etSearch);
      if (searchEdit == null) {
        break missingId;
      }

      missingId = "etTargetAddress";
      EditText targetAddressEdit = rootView.findViewById(R.id.etTargetAddress);
      if (targetAddressEdit == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView backIcon = rootView.findViewById(R.id.ivBack);
      if (backIcon == null) {
        break missingId;
      }

      missingId = "ivPointEnd";
      ImageView pointEndIcon = rootView.findViewById(R.id.ivPointEnd);
      if (pointEndIcon == null) {
        break missingId;
      }

      missingId = "ivPointStart";
      ImageView pointStartIcon = rootView.findViewById(R.id.ivPointStart);
      if (pointStartIcon == null) {
        break missingId;
      }

      missingId = "ivReserve";
      ImageView reserveIcon = rootView.findViewById(R.id.ivReserve);
      if (reserveIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException even
      // when all six views are found.
      return new IncludeCommuteTitlebarBinding((LinearLayout) rootView, searchEdit,
          targetAddressEdit, backIcon, pointEndIcon, pointStartIcon, reserveIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
