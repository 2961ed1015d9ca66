/*
 * Wraps a layout whose root is itself a WebView and which has no child IDs, so the binding holds
 * only that root. Inflation goes through bind, which rejects null and casts to WebView.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;

import com.zenmetor.component.detail.R;

public final class MainMergeNoteItemBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  private MainMergeNoteItemBinding(@NonNull WebView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach, so layout parameters from XML on the root are
   * not applied by a container.
   */
  @NonNull
  public static MainMergeNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMergeNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_merge_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMergeNoteItemBinding bind(@NonNull View rootView) {
    // Rejects null before the cast, since casting null to WebView would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a WebView fails here with ClassCastException.
    return new MainMergeNoteItemBinding((WebView) rootView);
  }
}
