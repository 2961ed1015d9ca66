/*
 * Binds main_item_view_doors: a LinearLayout root holding one HorizontalGridView found by id.
 * inflate builds the tree and passes its root to bind. bind either returns a binding with both
 * views or throws naming the absent id.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.hgv.HorizontalGridView;
import com.zenmetor.component.detail.R;

public final class MainItemViewDoorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from resource id home_door; an absent view is reported as homeDoor.
   */
  @NonNull
  public final HorizontalGridView homeDoor;

  private MainItemViewDoorsBinding(@NonNull LinearLayout root,
      @NonNull HorizontalGridView homeDoor) {
    this.root = root;
    this.homeDoor = homeDoor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainItemViewDoorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root with parent-derived
    // layout params; it is added to parent below only when asked, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.main_item_view_doors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemViewDoorsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A view with id home_door of another class throws ClassCastException here instead of the
      // NullPointerException used for an absent id.
      HorizontalGridView homeDoor = (HorizontalGridView) rootView.findViewById(R.id.home_door);
      if (homeDoor == null) {
        missingId = "homeDoor";
        break missingId;
      }

      // The root is cast, not searched, so rootView must itself be a LinearLayout.
      return new MainItemViewDoorsBinding((LinearLayout) rootView, homeDoor);
    }
    // Only reachable through the break above, with the message "Missing required view with ID:
    // homeDoor".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
