/*
 * Turns the second publish-edit layout, a LinearLayout with a navigation bar, an image, a frame, a
 * price input bar, several text views and one included sub-layout, into typed fields. The included
 * part is exposed as a nested IncludeAdjustHousePriceBinding rather than a raw view, so its
 * children are reached through that binding. The inflate overloads feed bind, which resolves all
 * ten children and builds the instance through the private constructor.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishEdit2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under R.id.edit_2_adjust_price.
   */
  @NonNull
  public final IncludeAdjustHousePriceBinding edit2AdjustPrice;

  @NonNull
  public final ImageView firstimg;

  @NonNull
  public final FrameLayout frameEdit;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final TextView offLine;

  @NonNull
  public final CommonInputBar price;

  @NonNull
  public final TextView tvEditPhotos;

  @NonNull
  public final TextView tvPicSum;

  @NonNull
  public final TextView tvPriceTips;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments arrive in the same order bind passes them, which is the alphabetical order of the
   * field names.
   */
  private ActivityPublishEdit2Binding(@NonNull LinearLayout rootView,
      @NonNull IncludeAdjustHousePriceBinding edit2AdjustPrice, @NonNull ImageView firstimg,
      @NonNull FrameLayout frameEdit, @NonNull NavigateBar navigateBar, @NonNull TextView offLine,
      @NonNull CommonInputBar price, @NonNull TextView tvEditPhotos, @NonNull TextView tvPicSum,
      @NonNull TextView tvPriceTips, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edit2AdjustPrice = edit2AdjustPrice;
    this.firstimg = firstimg;
    this.frameEdit = frameEdit;
    this.navigateBar = navigateBar;
    this.offLine = offLine;
    this.price = price;
    this.tvEditPhotos = tvEditPhotos;
    this.tvPicSum = tvPicSum;
    this.tvPriceTips = tvPriceTips;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself. When attachToParent is true, it is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_publish_edit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishEdit2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first missing one by name.
    int id;
    String missingId;
    // A break from any check skips the return and reaches the throw, with missingId naming the
    // field. Checks run alphabetically by field name. Example: with price and tvSave both missing,
    // price fails first, so the message ends in "price".
    missingId: {
      missingId = "edit2AdjustPrice";
      id = R.id.edit_2_adjust_price;
      // The include's ID is looked up as a plain View and null-checked here, so a missing include
      // is reported as "edit2AdjustPrice" before any nested binding is made.
      View edit2AdjustPrice = rootView.findViewById(id);
      if (edit2AdjustPrice == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises therefore
      // surfaces ahead of a later missing view in this layout.
      IncludeAdjustHousePriceBinding binding_edit2AdjustPrice = IncludeAdjustHousePriceBinding.bind(edit2AdjustPrice);

      missingId = "firstimg";
      id = R.id.firstimg;
      ImageView firstimg = rootView.findViewById(id);
      if (firstimg == null) {
        break missingId;
      }

      missingId = "frameEdit";
      id = R.id.frame_edit;
      FrameLayout frameEdit = rootView.findViewById(id);
      if (frameEdit == null) {
        break missingId;
      }

      missingId = "navigateBar";
      id = R.id.navigate_bar;
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "offLine";
      id = R.id.offLine;
      TextView offLine = rootView.findViewById(id);
      if (offLine == null) {
        break missingId;
      }

      missingId = "price";
      id = R.id.price;
      CommonInputBar price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      missingId = "tvEditPhotos";
      id = R.id.tvEditPhotos;
      TextView tvEditPhotos = rootView.findViewById(id);
      if (tvEditPhotos == null) {
        break missingId;
      }

      missingId = "tvPicSum";
      id = R.id.tv_pic_sum;
      TextView tvPicSum = rootView.findViewById(id);
      if (tvPicSum == null) {
        break missingId;
      }

      missingId = "tvPriceTips";
      id = R.id.tv_price_tips;
      TextView tvPriceTips = rootView.findViewById(id);
      if (tvPriceTips == null) {
        break missingId;
      }

      missingId = "tvSave";
      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the nested binding object, not the included view, is
      // passed as the second argument.
      return new ActivityPublishEdit2Binding((LinearLayout) rootView, binding_edit2AdjustPrice,
          firstimg, frameEdit, navigateBar, offLine, price, tvEditPhotos, tvPicSum, tvPriceTips,
          tvSave);
    }
    // The message carries the Java field name, e.g. "tvPicSum", not the resource name tv_pic_sum.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
