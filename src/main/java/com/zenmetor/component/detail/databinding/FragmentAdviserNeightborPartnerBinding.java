package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;
import com.zenmetor.component.detail.R;

public final class FragmentAdviserNeightborPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout partnerWrapper;

  @NonNull
  public final IncludeDetailModuleTitleBinding header;

  private FragmentAdviserNeightborPartnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout partnerWrapper, @NonNull IncludeDetailModuleTitleBinding header) {
    this.rootView = rootView;
    this.partnerWrapper = partnerWrapper;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdviserNeightborPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdviserNeightborPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_adviser_neightbor_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdviserNeightborPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.partnerWrapper;
      LinearLayout partnerWrapper = rootView.findViewById(id);
      if (partnerWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      IncludeDetailModuleTitleBinding binding_header = IncludeDetailModuleTitleBinding.bind(header);

      return new FragmentAdviserNeightborPartnerBinding((LinearLayout) rootView, partnerWrapper, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
