/*
 * Holds the icon and count views of a small LinearLayout-rooted favourite section, looked up by
 * the ids ivFav and tvFavNum. inflate builds the layout detached, attaches it when asked and
 * passes the root to bind. bind returns the holder only when both children are found.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.app.rent.R;

public final class MHomeNeighborFavSecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final TextView favNumText;

  private MHomeNeighborFavSecBinding(@NonNull LinearLayout rootView, @NonNull ImageView favIcon,
      @NonNull TextView favNumText) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.favNumText = favNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MHomeNeighborFavSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here as long as attachToParent is false, since addView is called only
    // when it is true.
    View root = inflater.inflate(R.layout.m_home_neighbor_fav_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MHomeNeighborFavSecBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its id name.
    String missingId;
    missing: {
      missingId = "ivFav";
      ImageView favIcon = rootView.findViewById(R.id.ivFav);
      if (favIcon == null) {
        break missing;
      }

      // Reached only when ivFav was found; if tvFavNum is then absent, the exception message names
      // tvFavNum.
      missingId = "tvFavNum";
      TextView favNumText = rootView.findViewById(R.id.tvFavNum);
      if (favNumText == null) {
        break missing;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new MHomeNeighborFavSecBinding((LinearLayout) rootView, favIcon, favNumText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
