/*
 * Binds an existing view containing a PickerView and six TextViews under a LinearLayout root;
 * there is no inflate method. bind fetches the seven children by id in a fixed order, using the
 * imported R class, and throws naming the first absent one. A complete set becomes public final
 * fields.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.wheel.PickerView;
import com.huawei.ads.R;

/**
 * 顾问弹窗
 */
public final class FragementChooseAdviserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor, and non-null in every instance because bind throws before
   * constructing if any lookup fails.
   */
  @NonNull
  public final TextView btnLockText;

  @NonNull
  public final TextView btnSubText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final PickerView choosePickerView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView infoText;

  private FragementChooseAdviserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLockText, @NonNull TextView btnSubText, @NonNull TextView cancelText,
      @NonNull PickerView choosePickerView, @NonNull TextView okText, @NonNull TextView titleText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.btnLockText = btnLockText;
    this.btnSubText = btnSubText;
    this.cancelText = cancelText;
    this.choosePickerView = choosePickerView;
    this.okText = okText;
    this.titleText = titleText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be non-null and a LinearLayout: a null view fails at the first lookup with a
   * NullPointerException that names no view, and another root type fails at the final cast.
   */
  @NonNull
  public static FragementChooseAdviserBinding bind(@NonNull View rootView) {
    // Each step records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "btnLock";
      TextView btnLockText = (TextView) rootView.findViewById(R.id.btnLock);
      if (btnLockText == null) {
        break missingId;
      }

      missingId = "btnSub";
      TextView btnSubText = (TextView) rootView.findViewById(R.id.btnSub);
      if (btnSubText == null) {
        break missingId;
      }

      // Reported names are the short id strings, so a missing cancel view is reported as cancel
      // even though the field is cancelText.
      missingId = "cancel";
      TextView cancelText = (TextView) rootView.findViewById(R.id.cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "choosePickerView";
      // The cast requires the view under this id to be a PickerView; otherwise ClassCastException
      // is thrown instead of the missing-id message.
      PickerView choosePickerView = (PickerView) rootView.findViewById(R.id.choosePickerView);
      if (choosePickerView == null) {
        break missingId;
      }

      missingId = "ok";
      TextView okText = (TextView) rootView.findViewById(R.id.ok);
      if (okText == null) {
        break missingId;
      }

      missingId = "title";
      TextView titleText = (TextView) rootView.findViewById(R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // Worked case: with every id present except tvInfo, six lookups succeed and the exception
      // message ends in tvInfo.
      missingId = "tvInfo";
      TextView infoText = (TextView) rootView.findViewById(R.id.tvInfo);
      if (infoText == null) {
        break missingId;
      }

      return new FragementChooseAdviserBinding((LinearLayout) rootView, btnLockText, btnSubText,
          cancelText, choosePickerView, okText, titleText, infoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
