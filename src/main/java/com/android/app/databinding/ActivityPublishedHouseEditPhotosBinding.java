/*
 * Binds the activity_published_house_edit_photos layout, exposing seven required child views and
 * the LinearLayout root. The children include a VerticalGridView, a RecyclerView and an ImageView.
 * inflate optionally attaches the new tree to a parent and always passes it to bind. bind looks
 * the views up by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.VerticalGridView;

public final class ActivityPublishedHouseEditPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.dfyApartContainer. The "dfy" prefix appears only in the IDs, so error messages
   * use it while the field names drop it.
   */
  @NonNull
  public final LinearLayout apartContainer;

  /**
   * Bound from R.id.dfyApartGrid and typed as VerticalGridView.
   */
  @NonNull
  public final VerticalGridView apartGrid;

  /**
   * Bound from R.id.dfyServiceApart.
   */
  @NonNull
  public final LinearLayout serviceApartLayout;

  /**
   * Bound from R.id.ivIndicator.
   */
  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Bound from R.id.recyclerView as the support-library RecyclerView imported above; a view of
   * another class under that ID fails the assignment in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView housePartView;

  private ActivityPublishedHouseEditPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout apartContainer, @NonNull VerticalGridView apartGrid,
      @NonNull LinearLayout serviceApartLayout, @NonNull ImageView indicatorImage,
      @NonNull NavigateBar navigateBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView housePartView) {
    this.rootView = rootView;
    this.apartContainer = apartContainer;
    this.apartGrid = apartGrid;
    this.serviceApartLayout = serviceApartLayout;
    this.indicatorImage = indicatorImage;
    this.navigateBar = navigateBar;
    this.recyclerView = recyclerView;
    this.housePartView = housePartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishedHouseEditPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishedHouseEditPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only shapes layout params. The
    // explicit addView below performs the attachment when asked.
    View root = inflater.inflate(R.layout.activity_published_house_edit_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishedHouseEditPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    // Each missingId assignment precedes its lookup. For example, if ivIndicator is absent, the
    // break fires with missingId set to "ivIndicator", and navigateBar, recyclerView and
    // tvHousePart are not searched.
    missingId: {
      missingId = "dfyApartContainer";
      LinearLayout apartContainer = rootView.findViewById(R.id.dfyApartContainer);
      if (apartContainer == null) {
        break missingId;
      }

      missingId = "dfyApartGrid";
      VerticalGridView apartGrid = rootView.findViewById(R.id.dfyApartGrid);
      if (apartGrid == null) {
        break missingId;
      }

      missingId = "dfyServiceApart";
      LinearLayout serviceApartLayout = rootView.findViewById(R.id.dfyServiceApart);
      if (serviceApartLayout == null) {
        break missingId;
      }

      missingId = "ivIndicator";
      ImageView indicatorImage = rootView.findViewById(R.id.ivIndicator);
      if (indicatorImage == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvHousePart";
      TextView housePartView = rootView.findViewById(R.id.tvHousePart);
      if (housePartView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast to LinearLayout throws
      // ClassCastException if the layout root is of another type.
      return new ActivityPublishedHouseEditPhotosBinding((LinearLayout) rootView, apartContainer,
          apartGrid, serviceApartLayout, indicatorImage, navigateBar, recyclerView, housePartView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
