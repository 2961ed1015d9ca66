/*
 * Binds the activity_publish_photo2 layout, holding its root LinearLayout and nine required child
 * views. inflate creates the tree, optionally attaches it, and then delegates to bind. bind walks
 * the IDs in a fixed order and either builds the object or throws, naming the first ID it could
 * not find. The children include a RectSeletedView and a CommonInputBar, each typed to its own
 * class so callers need no casts.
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

import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.huawei.ads.R;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityPublishPhoto2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.frame_album, but error messages call it "frameAlbum".
   */
  @NonNull
  public final FrameLayout albumFrame;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final LinearLayout ownerLayout;

  /**
   * Bound from R.id.photographerAreaTips.
   */
  @NonNull
  public final TextView photographerTipsView;

  @NonNull
  public final LinearLayout phototakerLayout;

  /**
   * Bound from R.id.phototype and typed as RectSeletedView. Any other view class under that ID
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RectSeletedView phototypeView;

  @NonNull
  public final TextView submitView;

  /**
   * Bound from R.id.textPhoto.
   */
  @NonNull
  public final TextView photoTextView;

  @NonNull
  public final CommonInputBar timeBar;

  /**
   * Private, and called only from bind after all nine lookups have returned non-null views, so no
   * field is ever null.
   */
  private ActivityPublishPhoto2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumFrame, @NonNull NavigateBar navigateBar,
      @NonNull LinearLayout ownerLayout, @NonNull TextView photographerTipsView,
      @NonNull LinearLayout phototakerLayout, @NonNull RectSeletedView phototypeView,
      @NonNull TextView submitView, @NonNull TextView photoTextView,
      @NonNull CommonInputBar timeBar) {
    this.rootView = rootView;
    this.albumFrame = albumFrame;
    this.navigateBar = navigateBar;
    this.ownerLayout = ownerLayout;
    this.photographerTipsView = photographerTipsView;
    this.phototakerLayout = phototakerLayout;
    this.phototypeView = phototypeView;
    this.submitView = submitView;
    this.photoTextView = photoTextView;
    this.timeBar = timeBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView below attaches by hand only on request and
    // throws NullPointerException if the flag is true but parent is null.
    View root = inflater.inflate(R.layout.activity_publish_photo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishPhoto2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    // Example: if frame_album and navigateBar are found but owner is not, the break leaves
    // missingId as "owner". The throw below then reads "Missing required view with ID: owner", and
    // phototaker through time are never searched.
    missingId: {
      missingId = "frameAlbum";
      FrameLayout albumFrame = rootView.findViewById(R.id.frame_album);
      if (albumFrame == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "owner";
      LinearLayout ownerLayout = rootView.findViewById(R.id.owner);
      if (ownerLayout == null) {
        break missingId;
      }

      missingId = "photographerAreaTips";
      TextView photographerTipsView = rootView.findViewById(R.id.photographerAreaTips);
      if (photographerTipsView == null) {
        break missingId;
      }

      missingId = "phototaker";
      LinearLayout phototakerLayout = rootView.findViewById(R.id.phototaker);
      if (phototakerLayout == null) {
        break missingId;
      }

      missingId = "phototype";
      RectSeletedView phototypeView = rootView.findViewById(R.id.phototype);
      if (phototypeView == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submitView = rootView.findViewById(R.id.submit);
      if (submitView == null) {
        break missingId;
      }

      missingId = "textPhoto";
      TextView photoTextView = rootView.findViewById(R.id.textPhoto);
      if (photoTextView == null) {
        break missingId;
      }

      missingId = "time";
      CommonInputBar timeBar = rootView.findViewById(R.id.time);
      if (timeBar == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. Casting the root to LinearLayout here means a root
      // of another type throws ClassCastException.
      return new ActivityPublishPhoto2Binding((LinearLayout) rootView, albumFrame, navigateBar,
          ownerLayout, photographerTipsView, phototakerLayout, phototypeView, submitView,
          photoTextView, timeBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
