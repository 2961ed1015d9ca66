package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.viewbinding.ViewBinding;

/**
 * The root is the RecyclerView itself; no child views are bound, and the constructor is private.
 */
public final class RentAdapterAdvanceSearchRightBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private RentAdapterAdvanceSearchRightBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
