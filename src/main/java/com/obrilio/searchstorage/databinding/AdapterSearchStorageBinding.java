/*
 * Wraps the adapter_search_storage layout in an object with final, typed references to its root
 * LinearLayout and eight child views. inflate inflates the layout and hands the root to bind. bind
 * finds each id in a fixed order and builds the binding only when all eight exist; the first
 * missing one ends the search with a NullPointerException. Since only bind calls the private
 * constructor, every field of a returned binding is non-null.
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

public final class AdapterSearchStorageBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot; it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btContainer;

  @NonNull
  public final ImageView ivSearchImg;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each of the eight lookups has returned a view.
   */
  private AdapterSearchStorageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btContainer, @NonNull ImageView ivSearchImg,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvInfo,
      @NonNull TextView tvNotification, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btContainer = btContainer;
    this.ivSearchImg = ivSearchImg;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvInfo = tvInfo;
    this.tvNotification = tvNotification;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because attaching is always refused here.
    // If attachToParent is true, parent must be non-null, or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_search_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing child leaves the root attached when the exception is
    // thrown.
    return bind(root);
  }

  @NonNull
  public static AdapterSearchStorageBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view before checking it, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "btContainer";
      LinearLayout btContainer = rootView.findViewById(R.id.btContainer);
      if (btContainer == null) {
        break missingId;
      }

      missingId = "ivSearchImg";
      ImageView ivSearchImg = rootView.findViewById(R.id.ivSearchImg);
      if (ivSearchImg == null) {
        break missingId;
      }

      missingId = "tvDelete";
      TextView tvDelete = rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
        break missingId;
      }

      missingId = "tvEdit";
      TextView tvEdit = rootView.findViewById(R.id.tvEdit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvNotification";
      TextView tvNotification = rootView.findViewById(R.id.tvNotification);
      if (tvNotification == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException here.
      return new AdapterSearchStorageBinding((LinearLayout) rootView, btContainer, ivSearchImg,
          tvDelete, tvEdit, tvInfo, tvNotification, tvTime, tvTitle);
    }
    // Only a break leads here. If tvInfo is absent, for example, the message names tvInfo, and
    // tvNotification, tvTime and tvTitle are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
