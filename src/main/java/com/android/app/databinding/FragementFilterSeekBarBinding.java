/*
 * Binding for fragement_filter_seek_bar that exposes only the LinearLayout root through getRoot.
 * Both inflate overloads end by calling bind, the only place where the private constructor runs.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;

/**
 * 带滑动条的过滤类型
 */
public final class FragementFilterSeekBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragementFilterSeekBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementFilterSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementFilterSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragement_filter_seek_bar, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException; with a parent, the
    // view is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementFilterSeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragementFilterSeekBarBinding((LinearLayout) rootView);
  }
}
