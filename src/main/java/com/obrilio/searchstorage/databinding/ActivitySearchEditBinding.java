/*
 * Wraps the activity_search_edit layout in an object with final, typed references to its root
 * LinearLayout and seven named child views. inflate inflates the layout and passes the root to
 * bind. bind checks the ids one by one and builds a binding only when every view is present;
 * otherwise it throws. The constructor is private and called from bind alone, so no field of a
 * binding can be null.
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

public final class ActivitySearchEditBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object given to bind.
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
   * Called from bind alone, after all seven null checks have passed.
   */
  private ActivitySearchEditBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root with no parent and no layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined in this call and handled by addView below, so the parent only
    // supplies layout params. A true attachToParent requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a failed lookup leaves the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchEditBinding bind(@NonNull View rootView) {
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

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException once every
      // child has been found.
      return new ActivitySearchEditBinding((LinearLayout) rootView, filterContainer, navigateBar,
          receiveRatio, tvEmail, tvSearchSaveDelete, tvSearchSaveSave, tvTitle);
    }
    // Only a break reaches here. If navigateBar is missing, for instance, the message names
    // navigateBar, and the five ids after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
