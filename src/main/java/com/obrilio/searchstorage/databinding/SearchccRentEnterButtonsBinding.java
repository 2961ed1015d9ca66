/*
 * Binds the searchcc_rent_enter_buttons layout, whose LinearLayout root holds seven required
 * children: four TextViews, an ImageView and two LinearLayouts. Callers either inflate a fresh
 * tree through an inflate overload or pass an existing root to bind, and both paths end in the
 * same lookup sequence. bind checks the ids one at a time in declaration order and stops at the
 * first absent one. When several are missing, only the earliest is reported: if both listSaveView
 * and tvSort are absent, the message names listSaveView.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrilio.searchstorage.R;

public final class SearchccRentEnterButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btIsochronic;

  @NonNull
  public final TextView btSearchccCacheList;

  @NonNull
  public final TextView btSearchccConditions;

  @NonNull
  public final ImageView ivIsochronicClose;

  @NonNull
  public final LinearLayout listSaveView;

  @NonNull
  public final LinearLayout llIsochronicCtr;

  @NonNull
  public final TextView tvSort;

  private SearchccRentEnterButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btIsochronic, @NonNull TextView btSearchccCacheList,
      @NonNull TextView btSearchccConditions, @NonNull ImageView ivIsochronicClose,
      @NonNull LinearLayout listSaveView, @NonNull LinearLayout llIsochronicCtr,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btIsochronic = btIsochronic;
    this.btSearchccCacheList = btSearchccCacheList;
    this.btSearchccConditions = btSearchccConditions;
    this.ivIsochronicClose = ivIsochronicClose;
    this.listSaveView = listSaveView;
    this.llIsochronicCtr = llIsochronicCtr;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchccRentEnterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the layout root gets no layout params from a container until
    // the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccRentEnterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchcc_rent_enter_buttons, parent, false);
    if (attachToParent) {
      // Adding the view after inflation, not during it, keeps root as the layout's own
      // LinearLayout, so bind can search it and cast it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccRentEnterButtonsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes just before its lookup, so at any break the variable names
    // the view whose lookup returned null.
    missingId: {
      missingId = "btIsochronic";
      TextView btIsochronic = rootView.findViewById(R.id.btIsochronic);
      if (btIsochronic == null) {
        break missingId;
      }

      missingId = "btSearchccCacheList";
      TextView btSearchccCacheList = rootView.findViewById(R.id.btSearchccCacheList);
      if (btSearchccCacheList == null) {
        break missingId;
      }

      missingId = "btSearchccConditions";
      TextView btSearchccConditions = rootView.findViewById(R.id.btSearchccConditions);
      if (btSearchccConditions == null) {
        break missingId;
      }

      missingId = "ivIsochronicClose";
      ImageView ivIsochronicClose = rootView.findViewById(R.id.ivIsochronicClose);
      if (ivIsochronicClose == null) {
        break missingId;
      }

      missingId = "listSaveView";
      LinearLayout listSaveView = rootView.findViewById(R.id.listSaveView);
      if (listSaveView == null) {
        break missingId;
      }

      missingId = "llIsochronicCtr";
      LinearLayout llIsochronicCtr = rootView.findViewById(R.id.llIsochronicCtr);
      if (llIsochronicCtr == null) {
        break missingId;
      }

      missingId = "tvSort";
      TextView tvSort = rootView.findViewById(R.id.tvSort);
      if (tvSort == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null, which is what lets
      // every field be non-null. The root must be a LinearLayout or the cast throws.
      return new SearchccRentEnterButtonsBinding((LinearLayout) rootView, btIsochronic,
          btSearchccCacheList, btSearchccConditions, ivIsochronicClose, listSaveView, llIsochronicCtr,
          tvSort);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
