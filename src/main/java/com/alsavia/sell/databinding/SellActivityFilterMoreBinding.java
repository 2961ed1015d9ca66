/*
 * Gives typed access to the root of the sell_activity_filter_more layout, which must be a
 * ScrollView, and binds nothing else. inflate creates the view, adds it to parent if asked, and
 * passes it to bind.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;

import com.alsavia.sell.R;

public final class SellActivityFilterMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private SellActivityFilterMoreBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SellActivityFilterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellActivityFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sell_activity_filter_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellActivityFilterMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a ScrollView. This cast is
    // what lets getRoot return a ScrollView instead of a plain View.
    return new SellActivityFilterMoreBinding((ScrollView) rootView);
  }
}
