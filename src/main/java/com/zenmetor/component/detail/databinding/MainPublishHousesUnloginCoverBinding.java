/*
 * Binds the LinearLayout root of the main_publish_houses_unlogin_cover layout to four TextView
 * children. inflate builds the tree, attaches it to parent on request, and passes the root to
 * bind. bind finds each child by ID or throws a NullPointerException naming the missing one.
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

public final class MainPublishHousesUnloginCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView publish;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvSale;

  private MainPublishHousesUnloginCoverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginTv, @NonNull TextView publish, @NonNull TextView tvPublish,
      @NonNull TextView tvSale) {
    this.rootView = rootView;
    this.loginTv = loginTv;
    this.publish = publish;
    this.tvPublish = tvPublish;
    this.tvSale = tvSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent as true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static MainPublishHousesUnloginCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_publish_houses_unlogin_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPublishHousesUnloginCoverBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // The first null lookup ends the block. For example, a missing tvPublish gives "Missing
    // required view with ID: tvPublish", and tvSale is never looked up.
    missingId: {
      missingId = "loginTv";
      TextView loginTv = rootView.findViewById(R.id.loginTv);
      if (loginTv == null) {
        break missingId;
      }

      missingId = "publish";
      // The field named publish is found by R.id.publish; the similarly named tvPublish is a
      // separate ID checked next.
      TextView publish = rootView.findViewById(R.id.publish);
      if (publish == null) {
        break missingId;
      }

      missingId = "tvPublish";
      TextView tvPublish = rootView.findViewById(R.id.tvPublish);
      if (tvPublish == null) {
        break missingId;
      }

      missingId = "tvSale";
      TextView tvSale = rootView.findViewById(R.id.tvSale);
      if (tvSale == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the bound root has another type,
      // but only after all four lookups succeed.
      return new MainPublishHousesUnloginCoverBinding((LinearLayout) rootView, loginTv, publish,
          tvPublish, tvSale);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
