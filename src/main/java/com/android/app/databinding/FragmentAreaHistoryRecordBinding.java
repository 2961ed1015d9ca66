/*
 * Binds the fragment_area_history_record layout, a LinearLayout root with a divider view, an
 * included header and an ExtendListView. The inflate overloads create the view and call bind. bind
 * finds each child by id and wraps the included header in its own IncludeDetailModuleTitleBinding.
 * The constructor is private, so bindings only come from bind.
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
import com.zenmetor.ui.widgets.ExtendListView;
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;

public final class FragmentAreaHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDividing;

  /**
   * A nested binding for the included header layout rather than a raw view, so callers reach the
   * header's children through it.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  @NonNull
  public final ExtendListView listView;

  private FragmentAreaHistoryRecordBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDividing, @NonNull IncludeDetailModuleTitleBinding includeHeader,
      @NonNull ExtendListView listView) {
    this.rootView = rootView;
    this.bottomDividing = bottomDividing;
    this.includeHeader = includeHeader;
    this.listView = listView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind needs, and the optional
    // attach happens afterwards.
    View root = inflater.inflate(R.layout.fragment_area_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaHistoryRecordBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomDividing";
      View bottomDividing = rootView.findViewById(R.id.bottom_dividing);
      if (bottomDividing == null) {
        break missingId;
      }

      missingId = "includeHeader";
      // The lookup uses the include tag's id, so it returns the included layout's root view.
      View includeHeader = rootView.findViewById(R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      // The header root is handed to the nested binding's bind, which runs before the listView
      // lookup.
      IncludeDetailModuleTitleBinding includeHeaderBinding = IncludeDetailModuleTitleBinding.bind(includeHeader);

      missingId = "listView";
      ExtendListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentAreaHistoryRecordBinding((LinearLayout) rootView, bottomDividing,
          includeHeaderBinding, listView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
