/*
 * Binds the main_detail_invite_poster layout, rooted at a FrameLayout, and exposes its twelve
 * children as final fields that are never null, among them a ViewPager, an Indicator, a
 * NestedScrollView and three ImageView fields. inflate builds the tree and calls bind. bind
 * fetches each child by id in the order the fields are declared. It either constructs the binding
 * with all of them or throws a NullPointerException naming the first one it could not find. The
 * fields are only references into the view tree; the binding adds no behaviour of its own.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.Indicator;
import com.zenmetor.ui.widgets.LoadingImageView;

public final class MainDetailInvitePosterBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as FrameLayout; bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LoadingImageView detailImageview2;

  @NonNull
  public final LoadingImageView detailImageview3;

  /**
   * Filled from the id detail_linearlayout, the only field here whose id differs from its own
   * name.
   */
  @NonNull
  public final LinearLayout detailLinearlayout;

  @NonNull
  public final TextView detailTextview4;

  @NonNull
  public final TextView detailTvCancel;

  @NonNull
  public final Indicator indicator;

  @NonNull
  public final ImageView ivSaveLocal;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeCircle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager viewpager;

  private MainDetailInvitePosterBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout constraint, @NonNull LoadingImageView detailImageview2,
      @NonNull LoadingImageView detailImageview3, @NonNull LinearLayout detailLinearlayout,
      @NonNull TextView detailTextview4, @NonNull TextView detailTvCancel,
      @NonNull Indicator indicator, @NonNull ImageView ivSaveLocal, @NonNull ImageView ivWeChat,
      @NonNull ImageView ivWeCircle, @NonNull NestedScrollView scrollView,
      @NonNull ViewPager viewpager) {
    this.root = root;
    this.constraint = constraint;
    this.detailImageview2 = detailImageview2;
    this.detailImageview3 = detailImageview3;
    this.detailLinearlayout = detailLinearlayout;
    this.detailTextview4 = detailTextview4;
    this.detailTvCancel = detailTvCancel;
    this.indicator = indicator;
    this.ivSaveLocal = ivSaveLocal;
    this.ivWeChat = ivWeChat;
    this.ivWeCircle = ivWeCircle;
    this.scrollView = scrollView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainDetailInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDetailInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attach stays false, so attaching is a
    // separate, optional step.
    View root = inflater.inflate(R.layout.main_detail_invite_poster, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDetailInvitePosterBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Each lookup below writes its field name to missingId first, then breaks out on null; only a
    // complete set reaches the return.
    missingId: {
      missingId = "constraint";
      ConstraintLayout constraint = rootView.findViewById(R.id.constraint);
      if (constraint == null) {
        break missingId;
      }

      missingId = "detailImageview2";
      LoadingImageView detailImageview2 = rootView.findViewById(R.id.detailImageview2);
      if (detailImageview2 == null) {
        break missingId;
      }

      missingId = "detailImageview3";
      LoadingImageView detailImageview3 = rootView.findViewById(R.id.detailImageview3);
      if (detailImageview3 == null) {
        break missingId;
      }

      missingId = "detailLinearlayout";
      // The string set just above is the field name, not this id. If this lookup fails, the
      // message reads "Missing required view with ID: detailLinearlayout", although the layout id
      // has an underscore.
      LinearLayout detailLinearlayout = rootView.findViewById(R.id.detail_linearlayout);
      if (detailLinearlayout == null) {
        break missingId;
      }

      missingId = "detailTextview4";
      TextView detailTextview4 = rootView.findViewById(R.id.detailTextview4);
      if (detailTextview4 == null) {
        break missingId;
      }

      missingId = "detailTvCancel";
      TextView detailTvCancel = rootView.findViewById(R.id.detailTvCancel);
      if (detailTvCancel == null) {
        break missingId;
      }

      missingId = "indicator";
      Indicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "ivSaveLocal";
      ImageView ivSaveLocal = rootView.findViewById(R.id.ivSaveLocal);
      if (ivSaveLocal == null) {
        break missingId;
      }

      missingId = "ivWeChat";
      ImageView ivWeChat = rootView.findViewById(R.id.ivWeChat);
      if (ivWeChat == null) {
        break missingId;
      }

      missingId = "ivWeCircle";
      ImageView ivWeCircle = rootView.findViewById(R.id.ivWeCircle);
      if (ivWeCircle == null) {
        break missingId;
      }

      missingId = "scrollView";
      // Typed as NestedScrollView here; a view with this id of an unrelated type would throw
      // ClassCastException at this assignment, not return null.
      NestedScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "viewpager";
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; otherwise ClassCastException is thrown
      // after every child was found.
      return new MainDetailInvitePosterBinding((FrameLayout) rootView, constraint, detailImageview2,
          detailImageview3, detailLinearlayout, detailTextview4, detailTvCancel, indicator,
          ivSaveLocal, ivWeChat, ivWeCircle, scrollView, viewpager);
    }
    // Reached only after a break; at that point missingId holds the name of the first absent
    // child, for example ivWeCircle when both ivSaveLocal and ivWeChat were present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
