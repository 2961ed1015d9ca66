/*
 * Binds an inflated layout whose LinearLayout root holds five TextViews for amount, depreciation,
 * design, labor and main material. Only bind is offered. FragmentDecorationBinding calls it on the
 * root of its include_decorate_left include, so a missing view here surfaces while that outer
 * binding is being built. bind returns a binding only when all five views are found.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentDecorateLeftGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDecorateAmount;

  @NonNull
  public final TextView tvDepreciation;

  @NonNull
  public final TextView tvDesign;

  @NonNull
  public final TextView tvLabor;

  @NonNull
  public final TextView tvMainMaterial;

  /**
   * Private, so instances come only from bind after each TextView has been checked for null.
   */
  private FragmentDecorateLeftGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDecorateAmount, @NonNull TextView tvDepreciation,
      @NonNull TextView tvDesign, @NonNull TextView tvLabor, @NonNull TextView tvMainMaterial) {
    this.rootView = rootView;
    this.tvDecorateAmount = tvDecorateAmount;
    this.tvDepreciation = tvDepreciation;
    this.tvDesign = tvDesign;
    this.tvLabor = tvLabor;
    this.tvMainMaterial = tvMainMaterial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDecorateLeftGridBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each lookup, so the throw names the first absent view in the
    // order shown, for example tvDecorateAmount ahead of tvLabor.
    missingId: {
      missingId = "tvDecorateAmount";
      TextView tvDecorateAmount = rootView.findViewById(R.id.tv_decorate_amount);
      if (tvDecorateAmount == null) {
        break missingId;
      }

      missingId = "tvDepreciation";
      TextView tvDepreciation = rootView.findViewById(R.id.tv_depreciation);
      if (tvDepreciation == null) {
        break missingId;
      }

      missingId = "tvDesign";
      TextView tvDesign = rootView.findViewById(R.id.tv_design);
      if (tvDesign == null) {
        break missingId;
      }

      missingId = "tvLabor";
      TextView tvLabor = rootView.findViewById(R.id.tv_labor);
      if (tvLabor == null) {
        break missingId;
      }

      missingId = "tvMainMaterial";
      TextView tvMainMaterial = rootView.findViewById(R.id.tv_main_material);
      if (tvMainMaterial == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, which includes the root of an
      // included layout when reached from FragmentDecorationBinding.
      return new FragmentDecorateLeftGridBinding((LinearLayout) rootView, tvDecorateAmount,
          tvDepreciation, tvDesign, tvLabor, tvMainMaterial);
    }
    // The message carries the field name, such as "Missing required view with ID: tvMainMaterial".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
