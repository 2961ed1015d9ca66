/*
 * Inflates or wraps fragement_history_record and resolves a divider View, an ExtendListView and an
 * included header section. The header is wrapped in its own IncludeDetailModuleTitleBinding by
 * calling that class's bind. Lookups run in order, and the first missing id aborts with a named
 * NullPointerException; a complete set yields public final fields.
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

/**
 * 历史记录
 */
public final class FragementHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under bottomDividing is accepted without a cast.
   */
  @NonNull
  public final View bottomDividing;

  /**
   * Stores the nested binding, not the raw included view found under includeHeader.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding headerBinding;

  @NonNull
  public final ExtendListView historyListView;

  private FragementHistoryRecordBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDividing, @NonNull IncludeDetailModuleTitleBinding headerBinding,
      @NonNull ExtendListView historyListView) {
    this.rootView = rootView;
    this.bottomDividing = bottomDividing;
    this.headerBinding = headerBinding;
    this.historyListView = historyListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragement_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind returns, so inflate fails with the same missing-id exception when a
    // child is absent.
    return bind(root);
  }

  @NonNull
  public static FragementHistoryRecordBinding bind(@NonNull View rootView) {
    // Each step records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "bottomDividing";
      View bottomDividing = rootView.findViewById(R.id.bottomDividing);
      if (bottomDividing == null) {
        break missingId;
      }

      missingId = "includeHeader";
      View headerBinding = rootView.findViewById(R.id.includeHeader);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested bind runs before listView is looked up, so any exception it throws propagates
      // first and the missing-listView message is never reached.
      IncludeDetailModuleTitleBinding headerBinding_binding = IncludeDetailModuleTitleBinding.bind(headerBinding);

      missingId = "listView";
      // Cast to ExtendListView; a plain ListView or any other class under this id throws
      // ClassCastException.
      ExtendListView historyListView = (ExtendListView) rootView.findViewById(R.id.listView);
      if (historyListView == null) {
        break missingId;
      }

      return new FragementHistoryRecordBinding((LinearLayout) rootView, bottomDividing,
          headerBinding_binding, historyListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
