/*
 * Inflates or wraps the fragement_advance_auto_complete layout and resolves three required
 * children, a LineSelectedBar, a ListView and an empty-tips TextView, into public final fields.
 * inflate hands its view to bind, which looks the children up by id in a fixed order and throws on
 * the first one that is absent. Only a fully resolved set produces an instance.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.LineSelectedBar;

public final class FragementAdvanceAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind, and never null in a constructed instance, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final LineSelectedBar lineBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView tvEmptyTips;

  private FragementAdvanceAutoCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LineSelectedBar lineBar, @NonNull ListView listView,
      @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.lineBar = lineBar;
    this.listView = listView;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementAdvanceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementAdvanceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragement_advance_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which name is reported. If lineBar exists but listView does not,
   * tvEmptyTips is never searched, and the message ends with listView.
   */
  @NonNull
  public static FragementAdvanceAutoCompleteBinding bind(@NonNull View rootView) {
    // Each step records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "lineBar";
      // A null rootView throws NullPointerException at this first findViewById, because this bind
      // has no explicit null check.
      LineSelectedBar lineBar = (LineSelectedBar) rootView.findViewById(R.id.lineBar);
      if (lineBar == null) {
        break missingId;
      }

      missingId = "listView";
      ListView listView = (ListView) rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingId = "tvEmptyTips";
      TextView tvEmptyTips = (TextView) rootView.findViewById(R.id.tvEmptyTips);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new FragementAdvanceAutoCompleteBinding((LinearLayout) rootView, lineBar, listView,
          tvEmptyTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
