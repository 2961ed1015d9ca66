/*
 * Gives typed access to a module title layout: an arrow image, a right-hand LinearLayout container
 * and three text views, all found under a root that bind casts to LinearLayout. Callers inflate or
 * include the layout themselves and pass its root to bind. bind checks the five children in
 * declaration order and either returns a fully populated binding or throws. The fields are final,
 * so callers can change what the views show but not which views the binding holds.
 */
package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;

public final class IncludeDetailModuleTitleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast. That type is enforced only by
   * the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final LinearLayout llModuleTitleRightCtr;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvH1title;

  @NonNull
  public final TextView tvLeftSubtitle;

  private IncludeDetailModuleTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icArrow,
      @NonNull LinearLayout llModuleTitleRightCtr, @NonNull TextView subtitle,
      @NonNull TextView tvH1title, @NonNull TextView tvLeftSubtitle) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.llModuleTitleRightCtr = llModuleTitleRightCtr;
    this.subtitle = subtitle;
    this.tvH1title = tvH1title;
    this.tvLeftSubtitle = tvLeftSubtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDetailModuleTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its name in missingId.
    String missingId;
    missing: {
      missingId = "icArrow";
      ImageView icArrow = rootView.findViewById(R.id.icArrow);
      if (icArrow == null) {
        break missing;
      }

      missingId = "llModuleTitleRightCtr";
      LinearLayout llModuleTitleRightCtr = rootView.findViewById(R.id.llModuleTitleRightCtr);
      if (llModuleTitleRightCtr == null) {
        break missing;
      }

      missingId = "subtitle";
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        break missing;
      }

      missingId = "tvH1title";
      TextView tvH1title = rootView.findViewById(R.id.tvH1title);
      if (tvH1title == null) {
        break missing;
      }

      missingId = "tvLeftSubtitle";
      TextView tvLeftSubtitle = rootView.findViewById(R.id.tvLeftSubtitle);
      if (tvLeftSubtitle == null) {
        break missing;
      }

      // The cast runs only after all five lookups. A non-LinearLayout root that has every child
      // fails here with ClassCastException, whereas an absent child fails earlier with
      // NullPointerException.
      return new IncludeDetailModuleTitleBinding((LinearLayout) rootView, icArrow,
          llModuleTitleRightCtr, subtitle, tvH1title, tvLeftSubtitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
