/*
 * Binds the searchccsave_filter_container layout, a ConstraintLayout root with one required
 * LinearLayout child exposed as llBottomFragmentCtr. inflate creates the tree detached, adds it to
 * the parent only when asked, and passes it to bind. bind throws a NullPointerException naming the
 * field when the child id is not found.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.obrilio.searchstorage.R;

public final class SearchccsaveFilterContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottomFragmentCtr;

  private SearchccsaveFilterContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottomFragmentCtr) {
    this.rootView = rootView;
    this.llBottomFragmentCtr = llBottomFragmentCtr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchccsaveFilterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccsaveFilterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root's layout params are resolved against
    // the parent, while the call still returns the root itself for bind.
    View root = inflater.inflate(R.layout.searchccsave_filter_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccsaveFilterContainerBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "llBottomFragmentCtr";
      LinearLayout llBottomFragmentCtr = rootView.findViewById(R.id.llBottomFragmentCtr);
      if (llBottomFragmentCtr == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast throws ClassCastException for a descendant
      // or for any other view type.
      return new SearchccsaveFilterContainerBinding((ConstraintLayout) rootView,
          llBottomFragmentCtr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
