/*
 * Binds an already inflated layout with a LinearLayout root to two CommonInputBar widgets and one
 * TextView, all found by id. The constructor is private and there is no inflate method, so bind is
 * the only way to build one and the caller must supply the root.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class IncludePublishHouseProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonInputBar name;

  @NonNull
  public final CommonInputBar phone;

  @NonNull
  public final TextView tvOwnerPhoneTips;

  private IncludePublishHouseProxyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonInputBar name, @NonNull CommonInputBar phone,
      @NonNull TextView tvOwnerPhoneTips) {
    this.rootView = rootView;
    this.name = name;
    this.phone = phone;
    this.tvOwnerPhoneTips = tvOwnerPhoneTips;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order name, phone, tvOwnerPhoneTips. If phone is absent the exception reads
   * "Missing required view with ID: phone", and the third lookup never runs. A view found under
   * one of these ids but of a different type fails the assignment with ClassCastException instead.
   */
  @NonNull
  public static IncludePublishHouseProxyBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "name";
      CommonInputBar name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "phone";
      CommonInputBar phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      missingId = "tvOwnerPhoneTips";
      TextView tvOwnerPhoneTips = rootView.findViewById(R.id.tvOwnerPhoneTips);
      if (tvOwnerPhoneTips == null) {
        break missingId;
      }

      return new IncludePublishHouseProxyBinding((LinearLayout) rootView, name, phone,
          tvOwnerPhoneTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
