/*
 * Collects typed references to the header views of a house area detail screen: image views
 * (several in pairs such as ishare and ishare2, ivCollect and ivCollect2), two favourite count
 * texts, a title, a ScrollerTabLayout and several FrameLayout containers. bind takes the inflated
 * root and looks up nineteen children by ID in declaration order. Once all are found, it casts the
 * root to LinearLayout and builds the binding through the private constructor. A failed lookup
 * stops at that view and throws, so callers never receive a binding with null fields. The binding
 * keeps no state beyond these final references.
 */
package com.alsavia.littlebusiness.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.R;
import com.alsavia.ui.tab.ScrollerTabLayout;

public final class IncludeHouseAreaDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView black;

  @NonNull
  public final ImageView exclusive;

  @NonNull
  public final ImageView exclusive1;

  @NonNull
  public final TextView favorNum;

  @NonNull
  public final TextView favorNumBlack;

  @NonNull
  public final FrameLayout header;

  /**
   * Typed as plain View, as is statusTop, so only View methods are available on these two without
   * a cast.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView ishare;

  @NonNull
  public final ImageView ishare2;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCollect2;

  @NonNull
  public final ImageView placeHolder;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final View statusTop;

  @NonNull
  public final ScrollerTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vCollect;

  @NonNull
  public final FrameLayout vIcon;

  @NonNull
  public final ImageView white;

  private IncludeHouseAreaDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView black,
      @NonNull ImageView exclusive, @NonNull ImageView exclusive1, @NonNull TextView favorNum,
      @NonNull TextView favorNumBlack, @NonNull FrameLayout header, @NonNull View headerLine,
      @NonNull ImageView ishare, @NonNull ImageView ishare2, @NonNull ImageView ivCollect,
      @NonNull ImageView ivCollect2, @NonNull ImageView placeHolder, @NonNull FrameLayout share,
      @NonNull View statusTop, @NonNull ScrollerTabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull FrameLayout vCollect, @NonNull FrameLayout vIcon, @NonNull ImageView white) {
    this.rootView = rootView;
    this.black = black;
    this.exclusive = exclusive;
    this.exclusive1 = exclusive1;
    this.favorNum = favorNum;
    this.favorNumBlack = favorNumBlack;
    this.header = header;
    this.headerLine = headerLine;
    this.ishare = ishare;
    this.ishare2 = ishare2;
    this.ivCollect = ivCollect;
    this.ivCollect2 = ivCollect2;
    this.placeHolder = placeHolder;
    this.share = share;
    this.statusTop = statusTop;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vCollect = vCollect;
    this.vIcon = vIcon;
    this.white = white;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHouseAreaDetailHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one not found leaves the block
    // with its name in missingId.
    String missingId;
    missing: {
      missingId = "black";
      ImageView black = rootView.findViewById(R.id.black);
      if (black == null) {
        break missing;
      }

      missingId = "exclusive";
      ImageView exclusive = rootView.findViewById(R.id.exclusive);
      if (exclusive == null) {
        break missing;
      }

      missingId = "exclusive1";
      ImageView exclusive1 = rootView.findViewById(R.id.exclusive1);
      if (exclusive1 == null) {
        break missing;
      }

      missingId = "favorNum";
      TextView favorNum = rootView.findViewById(R.id.favorNum);
      if (favorNum == null) {
        break missing;
      }

      missingId = "favorNumBlack";
      TextView favorNumBlack = rootView.findViewById(R.id.favorNumBlack);
      if (favorNumBlack == null) {
        break missing;
      }

      missingId = "header";
      FrameLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missing;
      }

      missingId = "headerLine";
      View headerLine = rootView.findViewById(R.id.headerLine);
      if (headerLine == null) {
        break missing;
      }

      missingId = "ishare";
      ImageView ishare = rootView.findViewById(R.id.ishare);
      if (ishare == null) {
        break missing;
      }

      missingId = "ishare2";
      ImageView ishare2 = rootView.findViewById(R.id.ishare2);
      if (ishare2 == null) {
        break missing;
      }

      missingId = "ivCollect";
      ImageView ivCollect = rootView.findViewById(R.id.ivCollect);
      if (ivCollect == null) {
        break missing;
      }

      missingId = "ivCollect2";
      ImageView ivCollect2 = rootView.findViewById(R.id.ivCollect2);
      if (ivCollect2 == null) {
        break missing;
      }

      missingId = "placeHolder";
      ImageView placeHolder = rootView.findViewById(R.id.placeHolder);
      if (placeHolder == null) {
        break missing;
      }

      missingId = "share";
      FrameLayout share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missing;
      }

      missingId = "statusTop";
      View statusTop = rootView.findViewById(R.id.statusTop);
      if (statusTop == null) {
        break missing;
      }

      missingId = "tabLayout";
      // findViewById is generic, so the assignment casts implicitly. A view with this ID that is
      // not a ScrollerTabLayout throws ClassCastException here instead of being reported through
      // missingId.
      ScrollerTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "vCollect";
      FrameLayout vCollect = rootView.findViewById(R.id.vCollect);
      if (vCollect == null) {
        break missing;
      }

      missingId = "vIcon";
      FrameLayout vIcon = rootView.findViewById(R.id.vIcon);
      if (vIcon == null) {
        break missing;
      }

      missingId = "white";
      ImageView white = rootView.findViewById(R.id.white);
      if (white == null) {
        break missing;
      }

      // Reached after all nineteen lookups, with the LinearLayout cast as the last check. For
      // example, a FrameLayout root with every child present fails at this point with
      // ClassCastException.
      return new IncludeHouseAreaDetailHeaderBinding((LinearLayout) rootView, black, exclusive,
          exclusive1, favorNum, favorNumBlack, header, headerLine, ishare, ishare2, ivCollect,
          ivCollect2, placeHolder, share, statusTop, tabLayout, tvTitle, vCollect, vIcon, white);
    }
    // Reports a single ID, the first absent one in lookup order. For example, if both ishare2 and
    // white are absent, only "ishare2" appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
