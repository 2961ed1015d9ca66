/*
 * Binds the FrameLayout root of the main_mainter_adviser_choose_item_view layout to five child
 * views found by ID. inflate creates the tree, optionally attaches it, and delegates to bind. bind
 * resolves the children in declaration order and throws a NullPointerException naming the first
 * absent ID. Otherwise it builds an immutable set of references.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.CircleImageView;
import com.zenmetor.ui.widgets.FakeBoldTextView;

public final class MainMainterAdviserChooseItemViewBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FakeBoldTextView btnSet;

  @NonNull
  public final ImageView call;

  @NonNull
  public final ImageView ivAdviserLevel;

  @NonNull
  public final LinearLayout llAdviserInfo;

  @NonNull
  public final CircleImageView tvAvatar;

  private MainMainterAdviserChooseItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull FakeBoldTextView btnSet, @NonNull ImageView call, @NonNull ImageView ivAdviserLevel,
      @NonNull LinearLayout llAdviserInfo, @NonNull CircleImageView tvAvatar) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.call = call;
    this.ivAdviserLevel = ivAdviserLevel;
    this.llAdviserInfo = llAdviserInfo;
    this.tvAvatar = tvAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent with a null parent makes addView throw a NullPointerException; parent
   * may only be null when attachToParent is false.
   */
  @NonNull
  public static MainMainterAdviserChooseItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mainter_adviser_choose_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMainterAdviserChooseItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // Each failed lookup breaks to the throw with missingId already set. For example, if
    // ivAdviserLevel is absent, btnSet and call have been found, missingId is "ivAdviserLevel",
    // and the later lookups never run.
    missingId: {
      missingId = "btnSet";
      FakeBoldTextView btnSet = rootView.findViewById(R.id.btnSet);
      if (btnSet == null) {
        break missingId;
      }

      missingId = "call";
      ImageView call = rootView.findViewById(R.id.call);
      if (call == null) {
        break missingId;
      }

      missingId = "ivAdviserLevel";
      ImageView ivAdviserLevel = rootView.findViewById(R.id.ivAdviserLevel);
      if (ivAdviserLevel == null) {
        break missingId;
      }

      missingId = "llAdviserInfo";
      LinearLayout llAdviserInfo = rootView.findViewById(R.id.llAdviserInfo);
      if (llAdviserInfo == null) {
        break missingId;
      }

      missingId = "tvAvatar";
      // The generic result is cast to CircleImageView on assignment; a view of another type under
      // this ID throws ClassCastException, not the missing-view error.
      CircleImageView tvAvatar = rootView.findViewById(R.id.tvAvatar);
      if (tvAvatar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed.
      return new MainMainterAdviserChooseItemViewBinding((FrameLayout) rootView, btnSet, call,
          ivAdviserLevel, llAdviserInfo, tvAvatar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
