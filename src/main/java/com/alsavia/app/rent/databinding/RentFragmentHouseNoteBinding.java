/*
 * Wraps the LinearLayout root of rent_fragment_house_note and binds no children. getRoot returns
 * the root stored by bind, which inflate calls after building the tree.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.app.rent.R;

public final class RentFragmentHouseNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RentFragmentHouseNoteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentHouseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rent_fragment_house_note, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentHouseNoteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Without this check the cast below would accept null and store it, since casting null never
      // fails in Java.
      throw new NullPointerException("rootView");
    }

    return new RentFragmentHouseNoteBinding((LinearLayout) rootView);
  }
}
