/*
 * Binds the main_dialog_maintainer_mobile_set layout, rooted at a FrameLayout, and exposes its
 * seven children as fields that are never null. Only the three-argument inflate exists here, so
 * callers always state the parent and whether to attach. inflate inflates the layout and calls
 * bind. bind either returns a binding holding all seven children or throws a NullPointerException
 * naming the first one missing.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.EditTextExtend;

public final class MainDialogMaintainerMobileSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditTextExtend etInput;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout llBtContainer;

  /**
   * Typed as plain View, so bind accepts any view type under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView tvBonusStateTips;

  private MainDialogMaintainerMobileSetBinding(@NonNull FrameLayout root, @NonNull Button btnCancle,
      @NonNull Button btnOK, @NonNull EditTextExtend etInput, @NonNull LinearLayout info,
      @NonNull LinearLayout llBtContainer, @NonNull View middleLine,
      @NonNull TextView tvBonusStateTips) {
    this.root = root;
    this.btnCancle = btnCancle;
    this.btnOK = btnOK;
    this.etInput = etInput;
    this.info = info;
    this.llBtContainer = llBtContainer;
    this.middleLine = middleLine;
    this.tvBonusStateTips = tvBonusStateTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * To inflate without a container, pass null for parent and false for attachToParent; passing
   * true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static MainDialogMaintainerMobileSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false yields layout params suited to that parent, with the
    // root still detached until the step below.
    View root = inflater.inflate(R.layout.main_dialog_maintainer_mobile_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogMaintainerMobileSetBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // The labeled block is left normally only by the return at its end; every failed lookup breaks
    // to the throw with missingId naming that lookup.
    missingId: {
      missingId = "btnCancle";
      Button btnCancle = rootView.findViewById(R.id.btnCancle);
      if (btnCancle == null) {
        // Example: if btnCancle and btnOK exist but etInput does not, the break after that lookup
        // produces the message "Missing required view with ID: etInput", and the last four ids are
        // never searched.
        break missingId;
      }

      missingId = "btnOK";
      Button btnOK = rootView.findViewById(R.id.btnOK);
      if (btnOK == null) {
        break missingId;
      }

      missingId = "etInput";
      EditTextExtend etInput = rootView.findViewById(R.id.etInput);
      if (etInput == null) {
        break missingId;
      }

      missingId = "info";
      LinearLayout info = rootView.findViewById(R.id.info);
      if (info == null) {
        break missingId;
      }

      missingId = "llBtContainer";
      LinearLayout llBtContainer = rootView.findViewById(R.id.llBtContainer);
      if (llBtContainer == null) {
        break missingId;
      }

      missingId = "middleLine";
      View middleLine = rootView.findViewById(R.id.middleLine);
      if (middleLine == null) {
        break missingId;
      }

      missingId = "tvBonusStateTips";
      TextView tvBonusStateTips = rootView.findViewById(R.id.tvBonusStateTips);
      if (tvBonusStateTips == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other type throws ClassCastException here.
      return new MainDialogMaintainerMobileSetBinding((FrameLayout) rootView, btnCancle, btnOK,
          etInput, info, llBtContainer, middleLine, tvBonusStateTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
