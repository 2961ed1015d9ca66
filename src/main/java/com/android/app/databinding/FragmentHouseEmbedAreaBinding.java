/*
 * Holds typed references to every view of the fragment_house_embed_area layout: a spacer View, the
 * included module title as a nested binding, a LinearLayout container, and thirteen TextViews.
 * Instances come only from bind, called either directly on an already inflated view or through
 * inflate, which creates the tree first. bind searches for each id once, in a fixed order, and
 * stops at the first absent one, so every view it returns is non-null and stays fixed for the life
 * of the binding.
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
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;

public final class FragmentHouseEmbedAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomPadding;

  /**
   * Built from the include_header view by IncludeDetailModuleTitleBinding.bind, so that class
   * checks its own children at the same time.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  @NonNull
  public final LinearLayout msgNumbParentLl;

  @NonNull
  public final TextView nowSelling;

  @NonNull
  public final TextView nowSold;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvHalfYear;

  @NonNull
  public final TextView tvInspecttotal;

  @NonNull
  public final TextView tvMessageNumb;

  @NonNull
  public final TextView tvOneYear;

  @NonNull
  public final TextView tvTwoYear;

  /**
   * Private and positional: most arguments are TextViews, so swapping two of them in a call would
   * still compile but wire the wrong views. bind is the only caller.
   */
  private FragmentHouseEmbedAreaBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomPadding, @NonNull IncludeDetailModuleTitleBinding includeHeader,
      @NonNull LinearLayout msgNumbParentLl, @NonNull TextView nowSelling,
      @NonNull TextView nowSold, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvAverage, @NonNull TextView tvHalfYear, @NonNull TextView tvInspecttotal,
      @NonNull TextView tvMessageNumb, @NonNull TextView tvOneYear, @NonNull TextView tvTwoYear) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.includeHeader = includeHeader;
    this.msgNumbParentLl = msgNumbParentLl;
    this.nowSelling = nowSelling;
    this.nowSold = nowSold;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvAverage = tvAverage;
    this.tvHalfYear = tvHalfYear;
    this.tvInspecttotal = tvInspecttotal;
    this.tvMessageNumb = tvMessageNumb;
    this.tvOneYear = tvOneYear;
    this.tvTwoYear = tvTwoYear;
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
  public static FragmentHouseEmbedAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseEmbedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is honoured by the addView call below, not by the inflater, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_house_embed_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseEmbedAreaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // missingId is reassigned before every lookup so that, on a break, it names exactly the view
    // that was not found. For example, an absent tv_half_year gives "Missing required view with
    // ID: tvHalfYear".
    missingId: {
      missingId = "bottomPadding";
      // This id is camel-cased as written (bottomPadding, like textView through textView5), not in
      // underscore form, and the layout must use that exact spelling.
      View bottomPadding = rootView.findViewById(R.id.bottomPadding);
      if (bottomPadding == null) {
        break missingId;
      }

      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.include_header);
      if (includeHeader == null) {
        break missingId;
      }
      // Created only after the include view has been found; a failure inside the nested bind comes
      // from that class, not from this block.
      IncludeDetailModuleTitleBinding binding_includeHeader = IncludeDetailModuleTitleBinding.bind(includeHeader);

      missingId = "msgNumbParentLl";
      LinearLayout msgNumbParentLl = rootView.findViewById(R.id.msg_numb_parent_ll);
      if (msgNumbParentLl == null) {
        break missingId;
      }

      missingId = "nowSelling";
      TextView nowSelling = rootView.findViewById(R.id.now_selling);
      if (nowSelling == null) {
        break missingId;
      }

      missingId = "nowSold";
      TextView nowSold = rootView.findViewById(R.id.now_sold);
      if (nowSold == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      missingId = "tvAverage";
      TextView tvAverage = rootView.findViewById(R.id.tv_average);
      if (tvAverage == null) {
        break missingId;
      }

      missingId = "tvHalfYear";
      TextView tvHalfYear = rootView.findViewById(R.id.tv_half_year);
      if (tvHalfYear == null) {
        break missingId;
      }

      missingId = "tvInspecttotal";
      TextView tvInspecttotal = rootView.findViewById(R.id.tv_inspecttotal);
      if (tvInspecttotal == null) {
        break missingId;
      }

      missingId = "tvMessageNumb";
      TextView tvMessageNumb = rootView.findViewById(R.id.tv_message_numb);
      if (tvMessageNumb == null) {
        break missingId;
      }

      missingId = "tvOneYear";
      TextView tvOneYear = rootView.findViewById(R.id.tv_one_year);
      if (tvOneYear == null) {
        break missingId;
      }

      missingId = "tvTwoYear";
      TextView tvTwoYear = rootView.findViewById(R.id.tv_two_year);
      if (tvTwoYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here.
      return new FragmentHouseEmbedAreaBinding((LinearLayout) rootView, bottomPadding,
          binding_includeHeader, msgNumbParentLl, nowSelling, nowSold, textView, textView2,
          textView3, textView4, textView5, tvAverage, tvHalfYear, tvInspecttotal, tvMessageNumb,
          tvOneYear, tvTwoYear);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
