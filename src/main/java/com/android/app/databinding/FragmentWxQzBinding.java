/*
 * Holds typed references to a LinearLayout root, an ImageView and a TextView found in it. There is
 * no inflate here, so the caller passes an already inflated root to bind. bind looks up R.id.ivQZ
 * and then R.id.tvDescription, and throws NullPointerException naming the first one that is
 * absent.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentWxQzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qzImage;

  @NonNull
  public final TextView descriptionText;

  private FragmentWxQzBinding(@NonNull LinearLayout rootView, @NonNull ImageView qzImage,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.qzImage = qzImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxQzBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception reports the first missing view.
    String missingId;
    // A null lookup breaks out of this block to the throw below. For example, if ivQZ is found but
    // tvDescription is not, missingId holds "tvDescription" and that name ends the message.
    missingId: {
      missingId = "ivQZ";
      ImageView qzImage = rootView.findViewById(R.id.ivQZ);
      if (qzImage == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView descriptionText = rootView.findViewById(R.id.tvDescription);
      if (descriptionText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentWxQzBinding((LinearLayout) rootView, qzImage, descriptionText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
