/*
 * Wraps a CardView-rooted info card containing an MNeighborCardFavView and two TextViews. inflate
 * turns the layout resource into a view and defers to bind. bind checks the three children in
 * order and either returns a holder over them or throws, naming the first missing id. The fields
 * are final, so a binding stays tied to the tree it was built from.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.alsavia.app.rent.R;
import com.alsavia.app.rent.module.m_home.MNeighborCardFavView;

public final class MHomeNeighborInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MNeighborCardFavView neighborFav;

  @NonNull
  public final TextView neighborNameText;

  @NonNull
  public final TextView unitPriceText;

  private MHomeNeighborInfoBinding(@NonNull CardView rootView,
      @NonNull MNeighborCardFavView neighborFav, @NonNull TextView neighborNameText,
      @NonNull TextView unitPriceText) {
    this.rootView = rootView;
    this.neighborFav = neighborFav;
    this.neighborNameText = neighborNameText;
    this.unitPriceText = unitPriceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MHomeNeighborInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the decision to attach in this method rather than in the inflater.
    View root = inflater.inflate(R.layout.m_home_neighbor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MHomeNeighborInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its id name.
    String missingId;
    missing: {
      missingId = "neighborFav";
      // The generic findViewById result is assigned to MNeighborCardFavView, so a view of another
      // type under this id makes the assignment throw ClassCastException.
      MNeighborCardFavView neighborFav = rootView.findViewById(R.id.neighborFav);
      if (neighborFav == null) {
        break missing;
      }

      missingId = "tvNeiName";
      TextView neighborNameText = rootView.findViewById(R.id.tvNeiName);
      if (neighborNameText == null) {
        break missing;
      }

      // A missing unit price view is reported as tvNeiUnitPrice, because missingId is updated just
      // before each lookup.
      missingId = "tvNeiUnitPrice";
      TextView unitPriceText = rootView.findViewById(R.id.tvNeiUnitPrice);
      if (unitPriceText == null) {
        break missing;
      }

      return new MHomeNeighborInfoBinding((CardView) rootView, neighborFav, neighborNameText,
          unitPriceText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
