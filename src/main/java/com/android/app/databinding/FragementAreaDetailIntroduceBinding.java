/*
 * Binds a view that is already inflated; there is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind. bind resolves thirteen required children, nine TextViews,
 * three ImageViews and one LinearLayout, by id and stops at the first missing one. The resulting
 * instance exposes them as public final fields alongside the LinearLayout root.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.app.R;

/**
 * 小区详情界面
 */
public final class FragementAreaDetailIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every child field here, set once by the constructor and never null, because bind throws
   * before constructing if any lookup returns null.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView areaNoImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView moreDescImage;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final TextView areaLocationText;

  @NonNull
  public final TextView areaNameText;

  @NonNull
  public final TextView areaNoText;

  @NonNull
  public final TextView buildText;

  @NonNull
  public final TextView circleText;

  @NonNull
  public final TextView livingText;

  @NonNull
  public final TextView managerText;

  @NonNull
  public final TextView reportText;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragementAreaDetailIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView areaNoImage, @NonNull ImageView arrowImage,
      @NonNull ImageView moreDescImage, @NonNull LinearLayout noteContainer,
      @NonNull TextView areaLocationText, @NonNull TextView areaNameText,
      @NonNull TextView areaNoText, @NonNull TextView buildText, @NonNull TextView circleText,
      @NonNull TextView livingText, @NonNull TextView managerText, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.description = description;
    this.areaNoImage = areaNoImage;
    this.arrowImage = arrowImage;
    this.moreDescImage = moreDescImage;
    this.noteContainer = noteContainer;
    this.areaLocationText = areaLocationText;
    this.areaNameText = areaNameText;
    this.areaNoText = areaNoText;
    this.buildText = buildText;
    this.circleText = circleText;
    this.livingText = livingText;
    this.managerText = managerText;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Preconditions: rootView must be non-null, or the first findViewById throws a
   * NullPointerException without a view name, and it must be a LinearLayout for the final cast.
   * The layout itself is not checked, only that each child id resolves.
   */
  @NonNull
  public static FragementAreaDetailIntroduceBinding bind(@NonNull View rootView) {
    // Each step records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "description";
      // findViewById searches rootView and its descendants and returns the first match, so a
      // second view with the same id deeper in the tree is never seen.
      TextView description = (TextView) rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      // Names are recorded as written: a missing ivAreaNo is reported as ivAreaNo, not by the
      // field name areaNoImage.
      missingId = "ivAreaNo";
      ImageView areaNoImage = (ImageView) rootView.findViewById(R.id.ivAreaNo);
      if (areaNoImage == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView arrowImage = (ImageView) rootView.findViewById(R.id.ivArrow);
      if (arrowImage == null) {
        break missingId;
      }

      missingId = "ivMoreDesc";
      ImageView moreDescImage = (ImageView) rootView.findViewById(R.id.ivMoreDesc);
      if (moreDescImage == null) {
        break missingId;
      }

      // noteContainer is the only LinearLayout child looked up; a TextView or ImageView with this
      // id would throw ClassCastException rather than be reported missing.
      missingId = "noteContainer";
      LinearLayout noteContainer = (LinearLayout) rootView.findViewById(R.id.noteContainer);
      if (noteContainer == null) {
        break missingId;
      }

      missingId = "tvAreaLocation";
      TextView areaLocationText = (TextView) rootView.findViewById(R.id.tvAreaLocation);
      if (areaLocationText == null) {
        break missingId;
      }

      missingId = "tvAreaName";
      TextView areaNameText = (TextView) rootView.findViewById(R.id.tvAreaName);
      if (areaNameText == null) {
        break missingId;
      }

      missingId = "tvAreaNo";
      TextView areaNoText = (TextView) rootView.findViewById(R.id.tvAreaNo);
      if (areaNoText == null) {
        break missingId;
      }

      missingId = "tvBuild";
      TextView buildText = (TextView) rootView.findViewById(R.id.tvBuild);
      if (buildText == null) {
        break missingId;
      }

      missingId = "tvCircle";
      TextView circleText = (TextView) rootView.findViewById(R.id.tvCircle);
      if (circleText == null) {
        break missingId;
      }

      missingId = "tvLiving";
      TextView livingText = (TextView) rootView.findViewById(R.id.tvLiving);
      if (livingText == null) {
        break missingId;
      }

      missingId = "tvManager";
      TextView managerText = (TextView) rootView.findViewById(R.id.tvManager);
      if (managerText == null) {
        break missingId;
      }

      // This is the last of thirteen checks; if only tvReport is missing, all twelve earlier
      // lookups still run before the message reports tvReport.
      missingId = "tvReport";
      TextView reportText = (TextView) rootView.findViewById(R.id.tvReport);
      if (reportText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException even when all ids exist.
      return new FragementAreaDetailIntroduceBinding((LinearLayout) rootView, description,
          areaNoImage, arrowImage, moreDescImage, noteContainer, areaLocationText, areaNameText,
          areaNoText, buildText, circleText, livingText, managerText, reportText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
