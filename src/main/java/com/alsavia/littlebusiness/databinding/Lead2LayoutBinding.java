/*
 * Wraps the lead2_layout layout, whose root is a LinearLayout with no child views referenced, so
 * the binding holds only that root. Both inflate overloads end in bind, and bind can also take a
 * root inflated elsewhere.
 */
package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.littlebusiness.R;

public final class Lead2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Lead2LayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Lead2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's own layout params from the XML are not
    // applied, and it stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Lead2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lead2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lead2LayoutBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at runtime. A null root fails here with
    // the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Lead2LayoutBinding((LinearLayout) rootView);
  }
}
