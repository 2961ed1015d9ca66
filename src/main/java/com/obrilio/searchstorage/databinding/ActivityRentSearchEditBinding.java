/*
 * Wraps the activity_rent_search_edit layout in an object holding typed references to its root
 * LinearLayout and seven named child views. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each id in a fixed order and calls the private constructor only when
 * all seven are found; otherwise it throws. Because that constructor is reached only through bind,
 * every field of a built binding is non-null, and the fields are final, so they never change.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.obrilio.searchstorage.R;

public final class ActivityRentSearchEditBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final RectSeletedView receiveRatio;

  @NonNull
  public final EditTextExtend tvEmail;

  @NonNull
  public final TextView tvSearchSaveDelete;

  @NonNull
  public final TextView tvSearchSaveSave;

  @NonNull
  public final EditTextExtend tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these arguments is
   * null.
   */
  private ActivityRentSearchEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout filterContainer, @NonNull NavigateBar navigateBar,
      @NonNull RectSeletedView receiveRatio, @NonNull EditTextExtend tvEmail,
      @NonNull TextView tvSearchSaveDelete, @NonNull TextView tvSearchSaveSave,
      @NonNull EditTextExtend tvTitle) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.navigateBar = navigateBar;
    this.receiveRatio = receiveRatio;
    this.tvEmail = tvEmail;
    this.tvSearchSaveDelete = tvSearchSaveDelete;
    this.tvSearchSaveSave = tvSearchSaveSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentSearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is a detached root, and the inflater builds no
    // layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentSearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is always
    // declined here and done by hand below, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_rent_search_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRentSearchEditBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view before checking it, so the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "filterContainer";
      FrameLayout filterContainer = rootView.findViewById(R.id.filterContainer);
      if (filterContainer == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "receiveRatio";
      RectSeletedView receiveRatio = rootView.findViewById(R.id.receiveRatio);
      if (receiveRatio == null) {
        break missingId;
      }

      missingId = "tvEmail";
      EditTextExtend tvEmail = rootView.findViewById(R.id.tvEmail);
      if (tvEmail == null) {
        break missingId;
      }

      missingId = "tvSearchSaveDelete";
      TextView tvSearchSaveDelete = rootView.findViewById(R.id.tvSearchSaveDelete);
      if (tvSearchSaveDelete == null) {
        break missingId;
      }

      missingId = "tvSearchSaveSave";
      TextView tvSearchSaveSave = rootView.findViewById(R.id.tvSearchSaveSave);
      if (tvSearchSaveSave == null) {
        break missingId;
      }

      missingId = "tvTitle";
      EditTextExtend tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all seven lookups have passed.
      return new ActivityRentSearchEditBinding((LinearLayout) rootView, filterContainer,
          navigateBar, receiveRatio, tvEmail, tvSearchSaveDelete, tvSearchSaveSave, tvTitle);
    }
    // Reached only through a break. For example, if tvEmail is absent, the message ends in
    // tvEmail, and tvSearchSaveDelete, tvSearchSaveSave and tvTitle are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
