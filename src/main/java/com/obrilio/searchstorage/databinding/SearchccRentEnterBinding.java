/*
 * Gives typed access to the only required child of the searchcc_rent_enter layout, a FrameLayout
 * found by id under a ConstraintLayout root. inflate builds the tree detached and passes it to
 * bind. bind either returns the binding or throws a NullPointerException naming the missing field.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.obrilio.searchstorage.R;

public final class SearchccRentEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout llRentIsochronicCtr;

  private SearchccRentEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout llRentIsochronicCtr) {
    this.rootView = rootView;
    this.llRentIsochronicCtr = llRentIsochronicCtr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchccRentEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccRentEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned view is the layout root, not the parent.
    // Attaching, when asked for, happens afterwards.
    View root = inflater.inflate(R.layout.searchcc_rent_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccRentEnterBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "llRentIsochronicCtr";
      FrameLayout llRentIsochronicCtr = rootView.findViewById(R.id.llRentIsochronicCtr);
      if (llRentIsochronicCtr == null) {
        break missingId;
      }

      // bind must be given the layout's root itself, because it is cast to ConstraintLayout. A
      // descendant view or any other view type throws ClassCastException.
      return new SearchccRentEnterBinding((ConstraintLayout) rootView, llRentIsochronicCtr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
