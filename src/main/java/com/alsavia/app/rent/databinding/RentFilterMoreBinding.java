/*
 * Binds the rent_filter_more layout: a ConstraintLayout root with a required RecyclerView and a
 * required FrameLayout. inflate builds the tree and calls bind, which looks both children up by ID
 * and throws NullPointerException if either is absent.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.alsavia.app.rent.R;

public final class RentFilterMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView leftRecyclerView;

  @NonNull
  public final FrameLayout rightFragmentContainer;

  private RentFilterMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView leftRecyclerView, @NonNull FrameLayout rightFragmentContainer) {
    this.rootView = rootView;
    this.leftRecyclerView = leftRecyclerView;
    this.rightFragmentContainer = rightFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies the root's LayoutParams; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.rent_filter_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFilterMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    int id;
    // Here the numeric ID of the current lookup is kept in id instead of a name string, and the
    // text for the message is resolved only on failure.
    missingId: {
      id = R.id.left_recyclerview;
      RecyclerView leftRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (leftRecyclerView == null) {
        break missingId;
      }

      id = R.id.right_fragment_container;
      FrameLayout rightFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (rightFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new RentFilterMoreBinding((ConstraintLayout) rootView, leftRecyclerView,
          rightFragmentContainer);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the message
    // names the layout ID exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
