/*
 * Wraps the fragment_fitler_double_choice layout in an object that holds typed references to its
 * views: the root LinearLayout, the included picker header as its own binding, two PickerView
 * wheels, their FrameLayout container, a LinearLayout with a ToggleButton, and a submit TextView.
 * Callers either inflate the layout through inflate, which passes the new tree to bind, or hand an
 * existing view straight to bind. bind finds each child once, in a fixed order, and stores it in a
 * final field, so later access is a field read rather than a view search.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;
import com.android.lib.wheel.PickerView;
import com.zenmetor.ui.databinding.MainIncludePickerHeaderBinding;

public final class FragmentFitlerDoubleChoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot and getRootView, which return the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw View; the header binding's own bind builds it from
   * the view with id include_header.
   */
  @NonNull
  public final MainIncludePickerHeaderBinding includeHeader;

  @NonNull
  public final PickerView picker1;

  @NonNull
  public final PickerView picker2;

  @NonNull
  public final FrameLayout pickerParent;

  @NonNull
  public final LinearLayout toggleLl;

  @NonNull
  public final ToggleButton toggleTop;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so every instance comes through bind, which has already checked that no argument is
   * null.
   */
  private FragmentFitlerDoubleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MainIncludePickerHeaderBinding includeHeader, @NonNull PickerView picker1,
      @NonNull PickerView picker2, @NonNull FrameLayout pickerParent,
      @NonNull LinearLayout toggleLl, @NonNull ToggleButton toggleTop, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.pickerParent = pickerParent;
    this.toggleLl = toggleLl;
    this.toggleTop = toggleTop;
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

  @NonNull
  public static FragmentFitlerDoubleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitlerDoubleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred here (false) and done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fitler_double_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitlerDoubleChoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw below, with missingId naming that
    // view, and reaching the return means all seven were found. For example, if picker2 is absent,
    // the message reads "Missing required view with ID: picker2".
    missingId: {
      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      // Reached only once the include view exists; the header binding's bind then checks its own
      // children and may throw by itself.
      MainIncludePickerHeaderBinding binding_includeHeader = MainIncludePickerHeaderBinding.bind(includeHeader);

      missingId = "picker1";
      PickerView picker1 = rootView.findViewById(R.id.picker1);
      if (picker1 == null) {
        break missingId;
      }

      missingId = "picker2";
      PickerView picker2 = rootView.findViewById(R.id.picker2);
      if (picker2 == null) {
        break missingId;
      }

      missingId = "pickerParent";
      FrameLayout pickerParent = rootView.findViewById(R.id.picker_parent);
      if (pickerParent == null) {
        break missingId;
      }

      missingId = "toggleLl";
      LinearLayout toggleLl = rootView.findViewById(R.id.toggle_ll);
      if (toggleLl == null) {
        break missingId;
      }

      missingId = "toggleTop";
      ToggleButton toggleTop = rootView.findViewById(R.id.toggle_top);
      if (toggleTop == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentFitlerDoubleChoiceBinding((LinearLayout) rootView, binding_includeHeader,
          picker1, picker2, pickerParent, toggleLl, toggleTop, tvSubmit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
