/*
 * Wraps the search-save bar layout, whose root is a LinearLayout, and holds typed references to
 * its eight child views so callers need no further lookups. Callers get an instance from inflate,
 * which inflates the layout and passes it to bind, or they call bind on a view that already
 * exists. bind looks up every child by ID and builds the object only after all of them are found,
 * so every public field is non-null once an instance exists. The references are final and stay
 * fixed for the life of the binding.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrilio.searchstorage.R;

public final class SearchccsaveSearchSaveBtViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btIsochronic;

  @NonNull
  public final ImageView ivIsochronicClose;

  @NonNull
  public final TextView listSaveClick;

  @NonNull
  public final LinearLayout listSaveView;

  @NonNull
  public final LinearLayout llIsochronicCtr;

  @NonNull
  public final TextView tvNoNetHouse;

  @NonNull
  public final TextView tvSSNumb;

  @NonNull
  public final TextView tvSort;

  /**
   * Private, so bind is the only way in; the fields are assigned only after every lookup has
   * succeeded.
   */
  private SearchccsaveSearchSaveBtViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btIsochronic, @NonNull ImageView ivIsochronicClose,
      @NonNull TextView listSaveClick, @NonNull LinearLayout listSaveView,
      @NonNull LinearLayout llIsochronicCtr, @NonNull TextView tvNoNetHouse,
      @NonNull TextView tvSSNumb, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btIsochronic = btIsochronic;
    this.ivIsochronicClose = ivIsochronicClose;
    this.listSaveClick = listSaveClick;
    this.listSaveView = listSaveView;
    this.llIsochronicCtr = llIsochronicCtr;
    this.tvNoNetHouse = tvNoNetHouse;
    this.tvSSNumb = tvSSNumb;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchccsaveSearchSaveBtViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes get no LayoutParams from a parent, and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccsaveSearchSaveBtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the parent only supplies LayoutParams; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.searchccsave_search_save_bt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccsaveSearchSaveBtViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out with its name and throw below.
    String missingId;
    // missingId is reassigned before each lookup, so the message names the field that failed; if
    // only tvNoNetHouse is absent, the message ends with "tvNoNetHouse".
    missingId: {
      missingId = "btIsochronic";
      TextView btIsochronic = rootView.findViewById(R.id.btIsochronic);
      if (btIsochronic == null) {
        break missingId;
      }
      missingId = "ivIsochronicClose";
      ImageView ivIsochronicClose = rootView.findViewById(R.id.ivIsochronicClose);
      if (ivIsochronicClose == null) {
        break missingId;
      }
      // The name reported here is the field name, while the lookup uses the resource ID
      // list_save_click, so the message and the XML ID differ for this view.
      missingId = "listSaveClick";
      TextView listSaveClick = rootView.findViewById(R.id.list_save_click);
      if (listSaveClick == null) {
        break missingId;
      }
      missingId = "listSaveView";
      LinearLayout listSaveView = rootView.findViewById(R.id.listSaveView);
      if (listSaveView == null) {
        break missingId;
      }
      missingId = "llIsochronicCtr";
      LinearLayout llIsochronicCtr = rootView.findViewById(R.id.llIsochronicCtr);
      if (llIsochronicCtr == null) {
        break missingId;
      }
      missingId = "tvNoNetHouse";
      TextView tvNoNetHouse = rootView.findViewById(R.id.tvNoNetHouse);
      if (tvNoNetHouse == null) {
        break missingId;
      }
      missingId = "tvSSNumb";
      TextView tvSSNumb = rootView.findViewById(R.id.tvSSNumb);
      if (tvSSNumb == null) {
        break missingId;
      }
      missingId = "tvSort";
      TextView tvSort = rootView.findViewById(R.id.tvSort);
      if (tvSort == null) {
        break missingId;
      }
      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view message.
      return new SearchccsaveSearchSaveBtViewBinding((LinearLayout) rootView, btIsochronic,
          ivIsochronicClose, listSaveClick, listSaveView, llIsochronicCtr, tvNoNetHouse, tvSSNumb,
          tvSort);
    }
    // Reached only through a break, with missingId holding the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
