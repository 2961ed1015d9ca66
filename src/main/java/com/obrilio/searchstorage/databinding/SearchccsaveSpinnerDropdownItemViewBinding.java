/*
 * Binds a dropdown item layout whose root is a CheckedTextView and exposes the view carrying the
 * platform ID android.R.id.text1. inflate inflates the layout detached, optionally adds it to the
 * parent, then calls bind, which fails with NullPointerException if that ID is absent.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckedTextView;

import com.obrilio.searchstorage.R;

public final class SearchccsaveSpinnerDropdownItemViewBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SearchccsaveSpinnerDropdownItemViewBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchccsaveSpinnerDropdownItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccsaveSpinnerDropdownItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchccsave_spinner_dropdown_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccsaveSpinnerDropdownItemViewBinding bind(@NonNull View rootView) {
    // findViewById also checks the view it is called on, so when the root itself carries
    // android.R.id.text1, text1 and rootView are the same object.
    CheckedTextView text1 = rootView.findViewById(android.R.id.text1);
    if (text1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("text1"));
    }

    // Casting the root means a layout whose root is not a CheckedTextView throws
    // ClassCastException, even when the text1 lookup succeeded.
    return new SearchccsaveSpinnerDropdownItemViewBinding((CheckedTextView) rootView, text1);
  }
}
