/*
 * Binds activity_search_destination: a LinearLayout root holding an EditText, a ListView, a
 * ProgressBar and two TextViews. inflate builds the tree and passes the root to bind. bind
 * resolves the five children by ID and fails on the first absent one, so a returned binding has
 * all five fields set.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.R;

public final class ActivitySearchDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView searchErrorText;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivitySearchDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchInput, @NonNull ListView listView, @NonNull ProgressBar progress,
      @NonNull TextView cancelText, @NonNull TextView searchErrorText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.listView = listView;
    this.progress = progress;
    this.cancelText = cancelText;
    this.searchErrorText = searchErrorText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_search_destination, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDestinationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "etInput";
      EditText searchInput = rootView.findViewById(R.id.etInput);
      if (searchInput == null) {
        break missingId;
      }

      // The ID is spelled listview in lower case, unlike the field, and a failure reports the ID
      // spelling.
      missingId = "listview";
      ListView listView = rootView.findViewById(R.id.listview);
      if (listView == null) {
        break missingId;
      }

      missingId = "progress";
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView cancelText = rootView.findViewById(R.id.tvCancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvSearchError";
      TextView searchErrorText = rootView.findViewById(R.id.tvSearchError);
      if (searchErrorText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivitySearchDestinationBinding((LinearLayout) rootView, searchInput, listView,
          progress, cancelText, searchErrorText);
    }
    // Example: with etInput and listview present but progress absent, the message ends in
    // "progress", and tvCancel and tvSearchError are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
