/*
 * Binds fragment_fitler_single_choice: its root LinearLayout, one PickerView, the included picker
 * header as a nested binding, and a submit TextView. inflate creates the view tree and passes it
 * to bind, which finds each child once and throws as soon as one is absent, naming it.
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
import com.android.lib.wheel.PickerView;
import com.zenmetor.ui.databinding.MainIncludePickerHeaderBinding;

public final class FragmentFitlerSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickerView choosePickerView;

  @NonNull
  public final MainIncludePickerHeaderBinding includeHeader;

  @NonNull
  public final TextView tvSubmit;

  private FragmentFitlerSingleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull PickerView choosePickerView, @NonNull MainIncludePickerHeaderBinding includeHeader,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.choosePickerView = choosePickerView;
    this.includeHeader = includeHeader;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers with no container pass null and false.
   */
  @NonNull
  public static FragmentFitlerSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is applied by hand after inflation, so parent must be non-null
    // whenever it is true.
    View root = inflater.inflate(R.layout.fragment_fitler_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitlerSingleChoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Named after the id choose_picker_view.
      missingId = "choosePickerView";
      PickerView choosePickerView = rootView.findViewById(R.id.choose_picker_view);
      if (choosePickerView == null) {
        break missingId;
      }

      // The picker is searched before the header, so if both are absent the error names
      // choosePickerView.
      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      MainIncludePickerHeaderBinding binding_includeHeader = MainIncludePickerHeaderBinding.bind(includeHeader);

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentFitlerSingleChoiceBinding((LinearLayout) rootView, choosePickerView,
          binding_includeHeader, tvSubmit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
