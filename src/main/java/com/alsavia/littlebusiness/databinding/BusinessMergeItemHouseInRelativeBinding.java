/*
 * Holds typed references to the views of a house list item layout, looked up under a root that the
 * caller has already inflated. The caller passes that root to bind. bind finds eleven child views
 * by resource ID, wraps the photo footer include in its own binding, and returns an instance whose
 * final public fields point at those views. Nothing is reassigned after the private constructor
 * runs, so a binding always reflects the tree it was built from. If any lookup fails, bind throws
 * rather than returning a partial binding.
 */
package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;
import com.zenmetor.ui.databinding.IncludeHousePhotoFooterBinding;

public final class BusinessMergeItemHouseInRelativeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView favorNum;

  @NonNull
  public final FrameLayout favoriteArea;

  @NonNull
  public final FrameLayout imgFt;

  /**
   * Holds a nested binding rather than a View, so the footer's own child views are reached through
   * that binding's fields.
   */
  @NonNull
  public final IncludeHousePhotoFooterBinding includePhotoFooter;

  @NonNull
  public final ImageView isFavor;

  @NonNull
  public final ImageView ivHouseImage;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView netSource;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final TextView tvNewOrDownPrice;

  private BusinessMergeItemHouseInRelativeBinding(@NonNull View rootView,
      @NonNull TextView favorNum, @NonNull FrameLayout favoriteArea, @NonNull FrameLayout imgFt,
      @NonNull IncludeHousePhotoFooterBinding includePhotoFooter, @NonNull ImageView isFavor,
      @NonNull ImageView ivHouseImage, @NonNull ImageView ivState, @NonNull ImageView netSource,
      @NonNull ImageView shadow, @NonNull FrameLayout stateContainer,
      @NonNull TextView tvNewOrDownPrice) {
    this.rootView = rootView;
    this.favorNum = favorNum;
    this.favoriteArea = favoriteArea;
    this.imgFt = imgFt;
    this.includePhotoFooter = includePhotoFooter;
    this.isFavor = isFavor;
    this.ivHouseImage = ivHouseImage;
    this.ivState = ivState;
    this.netSource = netSource;
    this.shadow = shadow;
    this.stateContainer = stateContainer;
    this.tvNewOrDownPrice = tvNewOrDownPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessMergeItemHouseInRelativeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its name in missingId.
    String missingId;
    missing: {
      missingId = "favorNum";
      TextView favorNum = rootView.findViewById(R.id.favorNum);
      if (favorNum == null) {
        break missing;
      }

      missingId = "favoriteArea";
      FrameLayout favoriteArea = rootView.findViewById(R.id.favoriteArea);
      if (favoriteArea == null) {
        break missing;
      }

      missingId = "imgFt";
      FrameLayout imgFt = rootView.findViewById(R.id.imgFt);
      if (imgFt == null) {
        break missing;
      }

      missingId = "includePhotoFooter";
      View includePhotoFooter = rootView.findViewById(R.id.includePhotoFooter);
      if (includePhotoFooter == null) {
        break missing;
      }
      // The footer root is bound here, before the remaining lookups run. If one of the footer's
      // own children is absent, IncludeHousePhotoFooterBinding.bind can throw its own exception,
      // and the lookups from isFavor onward never happen.
      IncludeHousePhotoFooterBinding binding_includePhotoFooter = IncludeHousePhotoFooterBinding.bind(includePhotoFooter);

      missingId = "isFavor";
      ImageView isFavor = rootView.findViewById(R.id.isFavor);
      if (isFavor == null) {
        break missing;
      }

      missingId = "ivHouseImage";
      ImageView ivHouseImage = rootView.findViewById(R.id.ivHouseImage);
      if (ivHouseImage == null) {
        break missing;
      }

      missingId = "ivState";
      ImageView ivState = rootView.findViewById(R.id.ivState);
      if (ivState == null) {
        break missing;
      }

      missingId = "netSource";
      ImageView netSource = rootView.findViewById(R.id.netSource);
      if (netSource == null) {
        break missing;
      }

      missingId = "shadow";
      ImageView shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missing;
      }

      missingId = "stateContainer";
      // The resource ID is state_container, but missingId uses the field name, so a failure here
      // reports "stateContainer" rather than the ID as written in the layout.
      FrameLayout stateContainer = rootView.findViewById(R.id.state_container);
      if (stateContainer == null) {
        break missing;
      }

      missingId = "tvNewOrDownPrice";
      TextView tvNewOrDownPrice = rootView.findViewById(R.id.tvNewOrDownPrice);
      if (tvNewOrDownPrice == null) {
        break missing;
      }

      // Reached only when all eleven lookups succeeded, so every argument passed in is non-null,
      // as the @NonNull fields require.
      return new BusinessMergeItemHouseInRelativeBinding(rootView, favorNum, favoriteArea, imgFt,
          binding_includePhotoFooter, isFavor, ivHouseImage, ivState, netSource, shadow,
          stateContainer, tvNewOrDownPrice);
    }
    // Names only the first view that failed. For example, if ivState and shadow are both absent,
    // the message ends with "ivState" and shadow is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
