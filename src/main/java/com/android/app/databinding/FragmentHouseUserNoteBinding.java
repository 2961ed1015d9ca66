/*
 * Binds an already inflated view tree with a LinearLayout root: seven TextViews, two ImageViews
 * and two nested LinearLayouts. Only bind is provided. It searches the given view for each id
 * once, in alphabetical order of the field names, and throws as soon as one is absent, naming it,
 * so all eleven public fields are non-null and final after construction.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentHouseUserNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address2;

  /**
   * iconSubWay and ivSubWay2 are separate ImageViews (ids icon_sub_way and iv_sub_way2); neither
   * stands in for the other.
   */
  @NonNull
  public final ImageView iconSubWay;

  @NonNull
  public final ImageView ivSubWay2;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final TextView nbName2;

  @NonNull
  public final LinearLayout nbNameParentLl;

  @NonNull
  public final TextView ttt2;

  @NonNull
  public final TextView tvAreaTag;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSubWay2;

  /**
   * Most of the eleven view arguments are TextViews, so a reordered call would compile but wire
   * the wrong views; bind is the only caller.
   */
  private FragmentHouseUserNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView address2,
      @NonNull ImageView iconSubWay, @NonNull ImageView ivSubWay2, @NonNull LinearLayout llNote,
      @NonNull TextView nbName2, @NonNull LinearLayout nbNameParentLl, @NonNull TextView ttt2,
      @NonNull TextView tvAreaTag, @NonNull TextView tvNote, @NonNull TextView tvReport,
      @NonNull TextView tvSubWay2) {
    this.rootView = rootView;
    this.address2 = address2;
    this.iconSubWay = iconSubWay;
    this.ivSubWay2 = ivSubWay2;
    this.llNote = llNote;
    this.nbName2 = nbName2;
    this.nbNameParentLl = nbNameParentLl;
    this.ttt2 = ttt2;
    this.tvAreaTag = tvAreaTag;
    this.tvNote = tvNote;
    this.tvReport = tvReport;
    this.tvSubWay2 = tvSubWay2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated, and its root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentHouseUserNoteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Checking stops at the first missing id. For example, if both ll_note and tv_report are
    // absent, only llNote is reported because it is searched first.
    missingId: {
      missingId = "address2";
      TextView address2 = rootView.findViewById(R.id.address2);
      if (address2 == null) {
        break missingId;
      }

      missingId = "iconSubWay";
      ImageView iconSubWay = rootView.findViewById(R.id.icon_sub_way);
      if (iconSubWay == null) {
        break missingId;
      }

      missingId = "ivSubWay2";
      ImageView ivSubWay2 = rootView.findViewById(R.id.iv_sub_way2);
      if (ivSubWay2 == null) {
        break missingId;
      }

      missingId = "llNote";
      LinearLayout llNote = rootView.findViewById(R.id.ll_note);
      if (llNote == null) {
        break missingId;
      }

      missingId = "nbName2";
      TextView nbName2 = rootView.findViewById(R.id.nb_name2);
      if (nbName2 == null) {
        break missingId;
      }

      missingId = "nbNameParentLl";
      LinearLayout nbNameParentLl = rootView.findViewById(R.id.nb_name_parent_ll);
      if (nbNameParentLl == null) {
        break missingId;
      }

      missingId = "ttt2";
      // The id ttt_2 has an underscore but the reported name ttt2 does not; the message uses the
      // field-style name.
      TextView ttt2 = rootView.findViewById(R.id.ttt_2);
      if (ttt2 == null) {
        break missingId;
      }

      missingId = "tvAreaTag";
      TextView tvAreaTag = rootView.findViewById(R.id.tv_area_tag);
      if (tvAreaTag == null) {
        break missingId;
      }

      missingId = "tvNote";
      TextView tvNote = rootView.findViewById(R.id.tv_note);
      if (tvNote == null) {
        break missingId;
      }

      missingId = "tvReport";
      TextView tvReport = rootView.findViewById(R.id.tv_report);
      if (tvReport == null) {
        break missingId;
      }

      missingId = "tvSubWay2";
      // The id tv_sub_way_2 has an underscore before the digit, while iv_sub_way2 above does not;
      // each id must exist in the layout exactly as written.
      TextView tvSubWay2 = rootView.findViewById(R.id.tv_sub_way_2);
      if (tvSubWay2 == null) {
        break missingId;
      }

      return new FragmentHouseUserNoteBinding((LinearLayout) rootView, address2, iconSubWay,
          ivSubWay2, llNote, nbName2, nbNameParentLl, ttt2, tvAreaTag, tvNote, tvReport,
          tvSubWay2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
