/*
 * Turns the phone-service layout, a LinearLayout holding a navigation bar and four text views,
 * into typed fields. Both inflate overloads build the view tree and hand it to bind. bind finds
 * every child by resource ID before the private constructor runs, so each public field of a
 * returned instance refers to a view that was found.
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

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityPhoneServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendMsg;

  private ActivityPhoneServiceBinding(@NonNull LinearLayout rootView,
      @NonNull NavigateBar navigateBar, @NonNull TextView tvCallPhone, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvSendMsg) {
    this.rootView = rootView;
    this.navigateBar = navigateBar;
    this.tvCallPhone = tvCallPhone;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSendMsg = tvSendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_phone_service, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneServiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and reports the first missing one by name.
    int id;
    String missingId;
    // Views are checked in alphabetical order of field name, so when several are absent the
    // message names the first. Example: with tv_name and tv_send_msg both missing, the break
    // happens at the tvName check and the exception ends in "tvName".
    missingId: {
      missingId = "navigateBar";
      id = R.id.navigate_bar;
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "tvCallPhone";
      id = R.id.tv_call_phone;
      TextView tvCallPhone = rootView.findViewById(id);
      if (tvCallPhone == null) {
        break missingId;
      }

      missingId = "tvName";
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPhone";
      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvSendMsg";
      id = R.id.tv_send_msg;
      TextView tvSendMsg = rootView.findViewById(id);
      if (tvSendMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityPhoneServiceBinding((LinearLayout) rootView, navigateBar, tvCallPhone,
          tvName, tvPhone, tvSendMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
