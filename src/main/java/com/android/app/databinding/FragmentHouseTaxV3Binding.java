/*
 * Binds an already inflated view tree with a LinearLayout root: three included sections, each
 * wrapped in its own binding, plus a LinearLayout, a plain View and a TextView. There is no
 * inflate method, so callers must get the view elsewhere and pass it to bind. bind resolves the
 * includes first, building each nested binding as soon as its view is found, and then the plain
 * views.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;

public final class FragmentHouseTaxV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each nested binding was built by its own class's bind, so its inner views are already resolved
   * by the time this object exists.
   */
  @NonNull
  public final IncludeFragmentBottomDescBinding includeDesc;

  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  @NonNull
  public final FragmentTaxLeftGridBinding includeTaxLeft;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView tvRightDesc;

  private FragmentHouseTaxV3Binding(@NonNull LinearLayout rootView,
      @NonNull IncludeFragmentBottomDescBinding includeDesc,
      @NonNull IncludeDetailModuleTitleBinding includeHeader,
      @NonNull FragmentTaxLeftGridBinding includeTaxLeft, @NonNull LinearLayout llMiddle,
      @NonNull View middleLine, @NonNull TextView tvRightDesc) {
    this.rootView = rootView;
    this.includeDesc = includeDesc;
    this.includeHeader = includeHeader;
    this.includeTaxLeft = includeTaxLeft;
    this.llMiddle = llMiddle;
    this.middleLine = middleLine;
    this.tvRightDesc = tvRightDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory: rootView must already be inflated and have a LinearLayout root, or the cast
   * at the end throws.
   */
  @NonNull
  public static FragmentHouseTaxV3Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // The three include lookups come first. If include_desc is missing, the later ids are never
    // searched and only includeDesc is reported.
    missingId: {
      missingId = "includeDesc";
      View includeDesc = rootView.findViewById(R.id.include_desc);
      if (includeDesc == null) {
        break missingId;
      }
      IncludeFragmentBottomDescBinding binding_includeDesc = IncludeFragmentBottomDescBinding.bind(includeDesc);

      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeDetailModuleTitleBinding binding_includeHeader = IncludeDetailModuleTitleBinding.bind(includeHeader);

      missingId = "includeTaxLeft";
      View includeTaxLeft = rootView.findViewById(R.id.include_tax_left);
      if (includeTaxLeft == null) {
        break missingId;
      }
      // The nested bind searches within the include_tax_left view, not within the whole root.
      FragmentTaxLeftGridBinding binding_includeTaxLeft = FragmentTaxLeftGridBinding.bind(includeTaxLeft);

      missingId = "llMiddle";
      LinearLayout llMiddle = rootView.findViewById(R.id.ll_middle);
      if (llMiddle == null) {
        break missingId;
      }

      missingId = "middleLine";
      View middleLine = rootView.findViewById(R.id.middle_line);
      if (middleLine == null) {
        break missingId;
      }

      missingId = "tvRightDesc";
      TextView tvRightDesc = rootView.findViewById(R.id.tv_right_desc);
      if (tvRightDesc == null) {
        break missingId;
      }

      // Argument order must match the constructor: desc, header and the left include, then the
      // plain views.
      return new FragmentHouseTaxV3Binding((LinearLayout) rootView, binding_includeDesc,
          binding_includeHeader, binding_includeTaxLeft, llMiddle, middleLine, tvRightDesc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
