/*
 * Binds the two text views of an adviser brief layout under a root the caller has already
 * inflated; there is no inflate method here. Both lookups must succeed, otherwise bind throws a
 * NullPointerException naming the first absent view and no binding is created.
 */
package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;

public final class IncludeAdviserBriefBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAdviser;

  @NonNull
  public final TextView tvMaintainerDesc;

  private IncludeAdviserBriefBinding(@NonNull View rootView, @NonNull TextView tvAdviser,
      @NonNull TextView tvMaintainerDesc) {
    this.rootView = rootView;
    this.tvAdviser = tvAdviser;
    this.tvMaintainerDesc = tvMaintainerDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdviserBriefBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its name in missingId.
    String missingId;
    missing: {
      missingId = "tvAdviser";
      TextView tvAdviser = rootView.findViewById(R.id.tvAdviser);
      if (tvAdviser == null) {
        break missing;
      }

      missingId = "tvMaintainerDesc";
      TextView tvMaintainerDesc = rootView.findViewById(R.id.tvMaintainerDesc);
      if (tvMaintainerDesc == null) {
        break missing;
      }

      // The root is stored uncast, so any view type can serve as the root, as long as both text
      // views are found beneath it.
      return new IncludeAdviserBriefBinding(rootView, tvAdviser, tvMaintainerDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
