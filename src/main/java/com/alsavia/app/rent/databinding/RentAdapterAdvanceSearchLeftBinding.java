/*
 * Binds a layout whose root is itself a RecyclerView and which has no other bound views. inflate
 * builds that root and delegates to bind, which null-checks it and casts it.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.alsavia.app.rent.R;

public final class RentAdapterAdvanceSearchLeftBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private RentAdapterAdvanceSearchLeftBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RentAdapterAdvanceSearchLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the RecyclerView gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentAdapterAdvanceSearchLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_adapter_advance_search_left, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentAdapterAdvanceSearchLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a RecyclerView for this cast to hold.
    return new RentAdapterAdvanceSearchLeftBinding((RecyclerView) rootView);
  }
}
