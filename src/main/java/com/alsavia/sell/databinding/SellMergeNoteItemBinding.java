/*
 * Wraps a view tree the caller has already inflated, whose root is a LinearLayout, and exposes its
 * one required TextView, tvItemNote. Only bind is offered, so the caller must inflate the layout
 * itself.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.sell.R;

public final class SellMergeNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemNote;

  private SellMergeNoteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemNote) {
    this.rootView = rootView;
    this.tvItemNote = tvItemNote;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellMergeNoteItemBinding bind(@NonNull View rootView) {
    // With a single lookup, the missing name is known in advance, so no labelled block is needed
    // and it throws directly.
    TextView tvItemNote = (TextView) rootView.findViewById(R.id.tvItemNote);
    if (tvItemNote == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvItemNote"));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new SellMergeNoteItemBinding((LinearLayout) rootView, tvItemNote);
  }
}
