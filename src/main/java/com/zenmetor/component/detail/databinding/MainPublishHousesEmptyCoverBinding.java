/*
 * Binds the RelativeLayout root of the main_publish_houses_empty_cover layout to five child views.
 * inflate creates and optionally attaches the tree before handing it to bind. bind looks up each
 * child by ID and either constructs the binding or throws, naming the first ID it could not find.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;

public final class MainPublishHousesEmptyCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFind;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Held as a TextView, as is sale0; these names are used exactly as the layout IDs give them.
   */
  @NonNull
  public final TextView publish0;

  @NonNull
  public final TextView sale0;

  @NonNull
  public final TextView txtDesc;

  private MainPublishHousesEmptyCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFind, @NonNull ImageView ivBanner, @NonNull TextView publish0,
      @NonNull TextView sale0, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.ivBanner = ivBanner;
    this.publish0 = publish0;
    this.sale0 = sale0;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The view is added to parent only when attachToParent is true, which requires parent to be
   * non-null.
   */
  @NonNull
  public static MainPublishHousesEmptyCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_publish_houses_empty_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPublishHousesEmptyCoverBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // Lookups run in the order btnFind, ivBanner, publish0, sale0, txtDesc. If only sale0 is
    // absent, the first three succeed and the thrown message ends in "sale0".
    missingId: {
      missingId = "btnFind";
      TextView btnFind = rootView.findViewById(R.id.btnFind);
      if (btnFind == null) {
        break missingId;
      }

      missingId = "ivBanner";
      ImageView ivBanner = rootView.findViewById(R.id.ivBanner);
      if (ivBanner == null) {
        break missingId;
      }

      missingId = "publish0";
      TextView publish0 = rootView.findViewById(R.id.publish0);
      if (publish0 == null) {
        break missingId;
      }

      missingId = "sale0";
      TextView sale0 = rootView.findViewById(R.id.sale0);
      if (sale0 == null) {
        break missingId;
      }

      missingId = "txtDesc";
      TextView txtDesc = rootView.findViewById(R.id.txtDesc);
      if (txtDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast happens only once every child has been found.
      return new MainPublishHousesEmptyCoverBinding((RelativeLayout) rootView, btnFind, ivBanner,
          publish0, sale0, txtDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
