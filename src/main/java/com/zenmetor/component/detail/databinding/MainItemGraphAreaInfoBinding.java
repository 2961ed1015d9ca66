/*
 * Binds main_item_graph_area_info, a LinearLayout root with one required LinearLayout child looked
 * up by id. inflate creates the view, optionally attaches it and then calls bind. bind throws when
 * the child is absent and otherwise builds the binding through the private constructor.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.zenmetor.component.detail.R;

public final class MainItemGraphAreaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout tabCellsLayout;

  private MainItemGraphAreaInfoBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout tabCellsLayout) {
    this.root = root;
    this.tabCellsLayout = tabCellsLayout;
  }

  /**
   * Returns the LinearLayout passed to bind, not a looked-up child.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainItemGraphAreaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params while returning
    // the root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_graph_area_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGraphAreaInfoBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Fails with "Missing required view with ID: llTabCells" when no descendant, or the root
      // itself, has that id.
      LinearLayout tabCellsLayout = (LinearLayout) rootView.findViewById(R.id.llTabCells);
      if (tabCellsLayout == null) {
        missingId = "llTabCells";
        break missingId;
      }

      // With the child found, a non-LinearLayout root still throws ClassCastException from this
      // cast.
      return new MainItemGraphAreaInfoBinding((LinearLayout) rootView, tabCellsLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
