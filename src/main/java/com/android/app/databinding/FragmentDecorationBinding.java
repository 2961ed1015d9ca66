/*
 * Binds an inflated decoration layout with a LinearLayout root. It combines four included layouts,
 * each wrapped in its own binding, with a middle LinearLayout and a divider line. Only bind is
 * offered. bind looks up each include by id and passes its root to the matching nested bind, then
 * finds the two plain views. Any failure, here or inside a nested bind, throws before a binding is
 * built.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;

public final class FragmentDecorationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left and right grids are bound through FragmentDecorateLeftGridBinding and
   * FragmentDecorateRightGridBinding, whose bind methods check their own child views.
   */
  @NonNull
  public final FragmentDecorateLeftGridBinding includeDecorateLeft;

  @NonNull
  public final FragmentDecorateRightGridBinding includeDecorateRight;

  @NonNull
  public final IncludeFragmentBottomDescBinding includeDesc;

  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final View middleLine;

  private FragmentDecorationBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentDecorateLeftGridBinding includeDecorateLeft,
      @NonNull FragmentDecorateRightGridBinding includeDecorateRight,
      @NonNull IncludeFragmentBottomDescBinding includeDesc,
      @NonNull IncludeDetailModuleTitleBinding includeHeader, @NonNull LinearLayout llMiddle,
      @NonNull View middleLine) {
    this.rootView = rootView;
    this.includeDecorateLeft = includeDecorateLeft;
    this.includeDecorateRight = includeDecorateRight;
    this.includeDesc = includeDesc;
    this.includeHeader = includeHeader;
    this.llMiddle = llMiddle;
    this.middleLine = middleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDecorationBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId names the include being looked up, but a failure inside a nested bind throws
      // that binding's own exception naming its inner field, such as tvLabor.
      missingId = "includeDecorateLeft";
      View includeDecorateLeft = rootView.findViewById(R.id.include_decorate_left);
      if (includeDecorateLeft == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an incomplete left grid stops binding
      // before include_decorate_right is examined.
      FragmentDecorateLeftGridBinding includeDecorateLeftBinding = FragmentDecorateLeftGridBinding.bind(includeDecorateLeft);

      missingId = "includeDecorateRight";
      View includeDecorateRight = rootView.findViewById(R.id.include_decorate_right);
      if (includeDecorateRight == null) {
        break missingId;
      }
      // The right grid's root must itself be a LinearLayout holding tv_decorate_desc and
      // tv_right_desc, or the nested bind throws.
      FragmentDecorateRightGridBinding includeDecorateRightBinding = FragmentDecorateRightGridBinding.bind(includeDecorateRight);

      missingId = "includeDesc";
      View includeDesc = rootView.findViewById(R.id.include_desc);
      if (includeDesc == null) {
        break missingId;
      }
      // The bottom description include is wrapped here, after the two grids and before the header.
      IncludeFragmentBottomDescBinding includeDescBinding = IncludeFragmentBottomDescBinding.bind(includeDesc);

      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeDetailModuleTitleBinding includeHeaderBinding = IncludeDetailModuleTitleBinding.bind(includeHeader);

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

      // Reached only when all four includes bound and both plain views were found; the outer root
      // must be a LinearLayout for the cast.
      return new FragmentDecorationBinding((LinearLayout) rootView, includeDecorateLeftBinding,
          includeDecorateRightBinding, includeDescBinding, includeHeaderBinding, llMiddle,
          middleLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
