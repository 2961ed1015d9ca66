/*
 * Wraps the LinearLayout root of activity_publish_visit_detail; both inflate paths end in bind,
 * which checks and casts that root.
 */
package com.android.lib.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.lib.R;

/**
 * Binds the root view of activity_publish_visit_detail; it holds no child views.
 */
public final class ActivityPublishVisitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPublishVisitDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no parent
   * to resolve against.
   */
  @NonNull
  public static ActivityPublishVisitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVisitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching, when asked, is a separate addView, so bind still
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_publish_visit_detail, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVisitDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ActivityPublishVisitDetailBinding((LinearLayout) rootView);
  }
}
