/*
 * Wraps the activity_search_storage layout, binding its root LinearLayout and one child,
 * frameSearchStorage. inflate inflates the layout and passes the root to bind. bind returns a
 * binding only when that child is found, and otherwise throws NullPointerException naming the
 * child.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obrilio.searchstorage.R;

public final class ActivitySearchStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameSearchStorage;

  private ActivitySearchStorageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameSearchStorage) {
    this.rootView = rootView;
    this.frameSearchStorage = frameSearchStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStorageBinding bind(@NonNull View rootView) {
    String missingId;
    // The block is left either by the return or by a break, and only the break falls through to
    // the throw.
    missingId: {
      missingId = "frameSearchStorage";
      FrameLayout frameSearchStorage = rootView.findViewById(R.id.frameSearchStorage);
      if (frameSearchStorage == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivitySearchStorageBinding((LinearLayout) rootView, frameSearchStorage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
