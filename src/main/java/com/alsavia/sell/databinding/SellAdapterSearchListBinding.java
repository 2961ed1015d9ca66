/*
 * Binds a list item layout whose LinearLayout root contains an included note section, and exposes
 * that section as its own nested binding. inflate builds the item detached, adds it to parent if
 * asked, and then calls bind. bind finds the include by id and throws, naming the id, if it is
 * absent.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.alsavia.sell.R;

public final class SellAdapterSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SellMergeNoteItemBinding houseCardNote;

  private SellAdapterSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull SellMergeNoteItemBinding houseCardNote) {
    this.rootView = rootView;
    this.houseCardNote = houseCardNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellAdapterSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.sell_adapter_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellAdapterSearchListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "includeHouseCardNote";
      View houseCardNote = rootView.findViewById(R.id.includeHouseCardNote);
      if (houseCardNote == null) {
        break missingId;
      }
      SellMergeNoteItemBinding binding_houseCardNote = SellMergeNoteItemBinding.bind(houseCardNote);

      // The root is cast only after the include check, so a missing include is reported before a
      // wrong root type.
      return new SellAdapterSearchListBinding((LinearLayout) rootView, binding_houseCardNote);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
