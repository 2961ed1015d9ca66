/*
 * Binds the fragment_loan layout: a LinearLayout root, a CardView, an ImageView, two TextViews,
 * two further LinearLayouts, and three included sections, each held as its own nested binding.
 * inflate creates the tree and passes it to bind, and bind can also be called on a view inflated
 * elsewhere. Each id is searched once, in alphabetical order of field names, and each include
 * becomes its binding as soon as it is found. The first absent view stops the search with an
 * exception that names it.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;

public final class FragmentLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView carLoanAdvertCtr;

  @NonNull
  public final LinearLayout ftLoanAdvertCtr;

  @NonNull
  public final IncludeFragmentBottomDescBinding includeDesc;

  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  /**
   * Wraps the include_lon_info subtree; its own bind has already found its inner views by the time
   * this field is set.
   */
  @NonNull
  public final IncludeFragmentLoanCalculateInfoBinding includeLonInfo;

  @NonNull
  public final ImageView ivLoanAdvertisement;

  @NonNull
  public final TextView tvDfyLoanService;

  @NonNull
  public final TextView tvUsingRightsHouse;

  @NonNull
  public final LinearLayout usingRightHouseParentLl;

  /**
   * Private and positional: the root, six views and three nested bindings must arrive in the order
   * bind passes them.
   */
  private FragmentLoanBinding(@NonNull LinearLayout rootView, @NonNull CardView carLoanAdvertCtr,
      @NonNull LinearLayout ftLoanAdvertCtr, @NonNull IncludeFragmentBottomDescBinding includeDesc,
      @NonNull IncludeDetailModuleTitleBinding includeHeader,
      @NonNull IncludeFragmentLoanCalculateInfoBinding includeLonInfo,
      @NonNull ImageView ivLoanAdvertisement, @NonNull TextView tvDfyLoanService,
      @NonNull TextView tvUsingRightsHouse, @NonNull LinearLayout usingRightHouseParentLl) {
    this.rootView = rootView;
    this.carLoanAdvertCtr = carLoanAdvertCtr;
    this.ftLoanAdvertCtr = ftLoanAdvertCtr;
    this.includeDesc = includeDesc;
    this.includeHeader = includeHeader;
    this.includeLonInfo = includeLonInfo;
    this.ivLoanAdvertisement = ivLoanAdvertisement;
    this.tvDfyLoanService = tvDfyLoanService;
    this.tvUsingRightsHouse = tvUsingRightsHouse;
    this.usingRightHouseParentLl = usingRightHouseParentLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    // Returns the same object as getRoot.
    return rootView;
  }

  /**
   * There is no single-argument overload here, so pass null and false to inflate without a
   * container.
   */
  @NonNull
  public static FragmentLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // For example, if the layout lacks tv_dfy_loan_service, the earlier lookups and all three
    // include bindings are built and then discarded, and the message is "Missing required view
    // with ID: tvDfyLoanService".
    missingId: {
      missingId = "carLoanAdvertCtr";
      CardView carLoanAdvertCtr = rootView.findViewById(R.id.car_loan_advert_ctr);
      if (carLoanAdvertCtr == null) {
        break missingId;
      }

      missingId = "ftLoanAdvertCtr";
      LinearLayout ftLoanAdvertCtr = rootView.findViewById(R.id.ft_loan_advert_ctr);
      if (ftLoanAdvertCtr == null) {
        break missingId;
      }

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

      missingId = "includeLonInfo";
      View includeLonInfo = rootView.findViewById(R.id.include_lon_info);
      if (includeLonInfo == null) {
        break missingId;
      }
      // Nested bind on include_lon_info; an exception thrown inside it propagates as is rather
      // than being reported through missingId.
      IncludeFragmentLoanCalculateInfoBinding binding_includeLonInfo = IncludeFragmentLoanCalculateInfoBinding.bind(includeLonInfo);

      missingId = "ivLoanAdvertisement";
      ImageView ivLoanAdvertisement = rootView.findViewById(R.id.iv_loan_advertisement);
      if (ivLoanAdvertisement == null) {
        break missingId;
      }

      missingId = "tvDfyLoanService";
      TextView tvDfyLoanService = rootView.findViewById(R.id.tv_dfy_loan_service);
      if (tvDfyLoanService == null) {
        break missingId;
      }

      missingId = "tvUsingRightsHouse";
      TextView tvUsingRightsHouse = rootView.findViewById(R.id.tv_using_rights_house);
      if (tvUsingRightsHouse == null) {
        break missingId;
      }

      missingId = "usingRightHouseParentLl";
      LinearLayout usingRightHouseParentLl = rootView.findViewById(R.id.using_right_house_parent_ll);
      if (usingRightHouseParentLl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout layout root.
      return new FragmentLoanBinding((LinearLayout) rootView, carLoanAdvertCtr, ftLoanAdvertCtr,
          binding_includeDesc, binding_includeHeader, binding_includeLonInfo, ivLoanAdvertisement,
          tvDfyLoanService, tvUsingRightsHouse, usingRightHouseParentLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
