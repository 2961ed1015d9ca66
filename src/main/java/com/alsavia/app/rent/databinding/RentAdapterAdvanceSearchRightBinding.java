/*
 * Wraps a layout rooted at a RecyclerView, exposing only that root through getRoot. inflate
 * creates the view from the resource, optionally attaches it and passes it to bind.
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

  @NonNull
  public static RentAdapterAdvanceSearchRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentAdapterAdvanceSearchRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned root is the RecyclerView itself, never the parent.
    View root = inflater.inflate(R.layout.rent_adapter_advance_search_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentAdapterAdvanceSearchRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Stops a null root from being cast and stored, since casting null does not throw.
      throw new NullPointerException("rootView");
    }

    return new RentAdapterAdvanceSearchRightBinding((RecyclerView) rootView);
  }
}
