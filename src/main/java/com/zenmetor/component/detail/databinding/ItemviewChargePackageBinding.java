/*
 * Binds a charge package item layout rooted in a RelativeLayout, holding references to four
 * TextViews, one DiscountTextView and the sale info LinearLayout. inflate always inflates without
 * attaching, adds the root to the parent only on request and then calls bind. bind finds each
 * child by id in the order shown and throws a NullPointerException naming the first id not found,
 * so every public field of a returned instance is non-null.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsavia.main.component.item.common.DiscountTextView;
import com.zenmetor.component.detail.R;

public final class ItemviewChargePackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView creditTipsText;

  @NonNull
  public final DiscountTextView discountText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView pgInfoText;

  @NonNull
  public final TextView pgTipsText;

  /**
   * Found under the id bottomSaleInfoLl, whose name differs from this field's, so an error for
   * this view mentions bottomSaleInfoLl.
   */
  @NonNull
  public final LinearLayout saleInfoLayout;

  private ItemviewChargePackageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView creditTipsText, @NonNull DiscountTextView discountText,
      @NonNull TextView originalPriceText, @NonNull TextView pgInfoText,
      @NonNull TextView pgTipsText, @NonNull LinearLayout saleInfoLayout) {
    this.rootView = rootView;
    this.creditTipsText = creditTipsText;
    this.discountText = discountText;
    this.originalPriceText = originalPriceText;
    this.pgInfoText = pgInfoText;
    this.pgTipsText = pgTipsText;
    this.saleInfoLayout = saleInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewChargePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets up layout parameters here. With attachToParent true the parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.itemview_charge_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewChargePackageBinding bind(@NonNull View rootView) {
    // Holds the id name of the view being looked up, for the error message.
    String missingId;
    // Each break skips the return and reaches the throw with missingId set to the lookup that
    // failed. For example, a root lacking only tvPgInfo passes four lookups and then yields a
    // message ending in tvPgInfo.
    missing: {
      missingId = "bottomSaleInfoLl";
      LinearLayout saleInfoLayout = rootView.findViewById(R.id.bottomSaleInfoLl);
      if (saleInfoLayout == null) {
        break missing;
      }

      missingId = "tvCreditTips";
      TextView creditTipsText = rootView.findViewById(R.id.tvCreditTips);
      if (creditTipsText == null) {
        break missing;
      }

      missingId = "tvDiscount";
      DiscountTextView discountText = rootView.findViewById(R.id.tvDiscount);
      if (discountText == null) {
        break missing;
      }

      missingId = "tvOriginalPrice";
      TextView originalPriceText = rootView.findViewById(R.id.tvOriginalPrice);
      if (originalPriceText == null) {
        break missing;
      }

      missingId = "tvPgInfo";
      TextView pgInfoText = rootView.findViewById(R.id.tvPgInfo);
      if (pgInfoText == null) {
        break missing;
      }

      missingId = "tvPgTips";
      TextView pgTipsText = rootView.findViewById(R.id.tvPgTips);
      if (pgTipsText == null) {
        break missing;
      }

      // The constructor takes views in a different order than they are looked up. When adding a
      // field, match it to the constructor by parameter position, not by lookup order.
      return new ItemviewChargePackageBinding((RelativeLayout) rootView, creditTipsText, discountText, originalPriceText, pgInfoText, pgTipsText, saleInfoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
