/*
 * Turns the photo time selection layout, a LinearLayout holding a navigation bar, a submit text
 * view and two PickerView widgets, into typed fields. The inflate overloads create the tree and
 * pass it to bind. bind resolves every child by ID before calling the private constructor, so a
 * returned instance has no missing field.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.NavigateBar;
import com.android.lib.wheel.PickerView;
import com.huawei.ads.R;

public final class ActivityPhotoTimeSeletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSub;

  @NonNull
  public final PickerView date;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final PickerView time;

  private ActivityPhotoTimeSeletedBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSub,
      @NonNull PickerView date, @NonNull NavigateBar navigateBar, @NonNull PickerView time) {
    this.rootView = rootView;
    this.btnSub = btnSub;
    this.date = date;
    this.navigateBar = navigateBar;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTimeSeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTimeSeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_photo_time_seleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTimeSeletedBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first missing one by name.
    int id;
    String missingId;
    // Lookups follow alphabetical field order. Example: if both the date and time pickers are
    // absent, date is checked first, so the message ends in "date".
    missingId: {
      missingId = "btnSub";
      id = R.id.btnSub;
      TextView btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      missingId = "date";
      id = R.id.date;
      PickerView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      missingId = "navigateBar";
      id = R.id.navigateBar;
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "time";
      id = R.id.time;
      PickerView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityPhotoTimeSeletedBinding((LinearLayout) rootView, btnSub, date, navigateBar,
          time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
