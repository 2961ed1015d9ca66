/*
 * Wraps the view tree of the activity_publish_message2 layout and holds a typed reference to each
 * of its four required child views. Callers either inflate the layout through one of the inflate
 * methods or pass an existing tree to bind. Both paths end in bind, which looks each view up once.
 * It either returns a fully populated binding or throws, so callers never get a partial object.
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
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishMessage2Binding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts its argument to
   * LinearLayout only after every child lookup succeeds, so a root of another type throws
   * ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.feature, so a failed lookup reports "feature" rather than this field's name.
   */
  @NonNull
  public final CommonInputBar featureBar;

  @NonNull
  public final FrameLayout frameEdit;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final TextView submitView;

  private ActivityPublishMessage2Binding(@NonNull LinearLayout rootView,
      @NonNull CommonInputBar featureBar, @NonNull FrameLayout frameEdit,
      @NonNull NavigateBar navigateBar, @NonNull TextView submitView) {
    this.rootView = rootView;
    this.featureBar = featureBar;
    this.frameEdit = frameEdit;
    this.navigateBar = navigateBar;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting a non-null
    // parent shape the root's layout params. Attachment, when requested, is done by hand next, and
    // a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_publish_message2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishMessage2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    missingId: {
      missingId = "feature";
      CommonInputBar featureBar = rootView.findViewById(R.id.feature);
      if (featureBar == null) {
        break missingId;
      }

      missingId = "frameEdit";
      FrameLayout frameEdit = rootView.findViewById(R.id.frame_edit);
      if (frameEdit == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submitView = rootView.findViewById(R.id.submit);
      if (submitView == null) {
        break missingId;
      }

      return new ActivityPublishMessage2Binding((LinearLayout) rootView, featureBar, frameEdit,
          navigateBar, submitView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
