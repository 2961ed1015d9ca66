package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.viewbinding.ViewBinding;

/**
 * The root itself is the RecyclerView; no child views are bound, and the constructor is private.
 */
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
}
