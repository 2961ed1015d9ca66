/*
 * Binds the fragment_apart_report layout, a FrameLayout root holding a submit TextView, an
 * EditText, a close ImageView and a RadioGroup. The inflate overloads build the view and pass it
 * to bind. bind looks up the four children in a fixed order and throws on the first one it cannot
 * find. The constructor is private, so every binding comes from a successful bind.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentApartReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioGroup rgChoices;

  private FragmentApartReportBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull RadioGroup rgChoices) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.rgChoices = rgChoices;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApartReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApartReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root and a non-null parent
    // only contributes layout parameters; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_apart_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApartReportBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId tracks the lookup in progress so that the throw after the block names it.
      missingId = "btnSubmit";
      TextView btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "etInput";
      // The field type is EditText, so a plain TextView with this id would fail at the
      // assignment's implicit cast instead of returning null.
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "rgChoices";
      RadioGroup rgChoices = rootView.findViewById(R.id.rg_choices);
      if (rgChoices == null) {
        break missingId;
      }

      // Runs only when all four views were found; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentApartReportBinding((FrameLayout) rootView, btnSubmit, etInput, ivClose,
          rgChoices);
    }
    // Only reached through a break, with missingId holding a field name such as "rgChoices".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
