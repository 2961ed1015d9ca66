/*
 * Binds the searchcc_rent_save_view layout and exposes twenty-two required children of its
 * FrameLayout root as public final fields. These are a RadioGroup with three RadioButtons, an
 * ImageView, a LinearLayout, two EditTextExtend inputs and fourteen TextViews. inflate creates the
 * tree detached, adds it to a parent only on request, and hands the root to bind. bind can also be
 * called directly on a root inflated elsewhere. It walks the ids in the order the fields are
 * declared and breaks out at the first null lookup. It constructs the binding only after every
 * view is found, so no instance ever exists with a missing view.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.lib.view.EditTextExtend;
import com.obrilio.searchstorage.R;

public final class SearchccRentSaveViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final ImageView ivSearchSave;

  @NonNull
  public final LinearLayout llCondInfo;

  @NonNull
  public final RadioButton rRateDay;

  @NonNull
  public final RadioButton rRateNever;

  @NonNull
  public final RadioButton rRateWeek;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvElevator;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvHouseAge;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvLoop;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProperty;

  @NonNull
  public final TextView tvRateDay;

  @NonNull
  public final TextView tvRateNever;

  @NonNull
  public final TextView tvRateWeek;

  /**
   * Both inputs are declared as EditTextExtend. findViewById returns whatever type the assignment
   * expects, so a view of another type under that id fails with ClassCastException in bind rather
   * than returning null.
   */
  @NonNull
  public final EditTextExtend tvSaveEmail;

  @NonNull
  public final EditTextExtend tvSaveTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, and bind
   * passes an argument here only after checking it is non-null.
   */
  private SearchccRentSaveViewBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup group,
      @NonNull ImageView ivSearchSave, @NonNull LinearLayout llCondInfo,
      @NonNull RadioButton rRateDay, @NonNull RadioButton rRateNever, @NonNull RadioButton rRateWeek,
      @NonNull TextView textView, @NonNull TextView tvArea, @NonNull TextView tvElevator,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvFloor, @NonNull TextView tvHouseAge,
      @NonNull TextView tvHouseType, @NonNull TextView tvLoop, @NonNull TextView tvPrice,
      @NonNull TextView tvProperty, @NonNull TextView tvRateDay, @NonNull TextView tvRateNever,
      @NonNull TextView tvRateWeek, @NonNull EditTextExtend tvSaveEmail,
      @NonNull EditTextExtend tvSaveTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.group = group;
    this.ivSearchSave = ivSearchSave;
    this.llCondInfo = llCondInfo;
    this.rRateDay = rRateDay;
    this.rRateNever = rRateNever;
    this.rRateWeek = rRateWeek;
    this.textView = textView;
    this.tvArea = tvArea;
    this.tvElevator = tvElevator;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFloor = tvFloor;
    this.tvHouseAge = tvHouseAge;
    this.tvHouseType = tvHouseType;
    this.tvLoop = tvLoop;
    this.tvPrice = tvPrice;
    this.tvProperty = tvProperty;
    this.tvRateDay = tvRateDay;
    this.tvRateNever = tvRateNever;
    this.tvRateWeek = tvRateWeek;
    this.tvSaveEmail = tvSaveEmail;
    this.tvSaveTitle = tvSaveTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the same FrameLayout that was passed to bind. When the binding was inflated without
    // attaching, this is the view the caller must add to a container.
    return rootView;
  }

  @NonNull
  public static SearchccRentSaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and does not attach, so the root's layout attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccRentSaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so that the root's layout params can be resolved
    // against the parent, while the call still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.searchcc_rent_save_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccRentSaveViewBinding bind(@NonNull View rootView) {
    String missingId;
    // Worked case: if only tvFloor is absent, the first ten lookups succeed. missingId is then set
    // to "tvFloor", its lookup returns null, and the break leads to the message "Missing required
    // view with ID: tvFloor".
    missingId: {
      missingId = "group";
      RadioGroup group = rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      missingId = "ivSearchSave";
      ImageView ivSearchSave = rootView.findViewById(R.id.ivSearchSave);
      if (ivSearchSave == null) {
        break missingId;
      }

      missingId = "llCondInfo";
      LinearLayout llCondInfo = rootView.findViewById(R.id.llCondInfo);
      if (llCondInfo == null) {
        break missingId;
      }

      // The three RadioButtons are looked up one by one, separately from group, because each is
      // exposed as its own field.
      missingId = "rRateDay";
      RadioButton rRateDay = rootView.findViewById(R.id.rRateDay);
      if (rRateDay == null) {
        break missingId;
      }

      missingId = "rRateNever";
      RadioButton rRateNever = rootView.findViewById(R.id.rRateNever);
      if (rRateNever == null) {
        break missingId;
      }

      missingId = "rRateWeek";
      RadioButton rRateWeek = rootView.findViewById(R.id.rRateWeek);
      if (rRateWeek == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvArea";
      TextView tvArea = rootView.findViewById(R.id.tvArea);
      if (tvArea == null) {
        break missingId;
      }

      missingId = "tvElevator";
      TextView tvElevator = rootView.findViewById(R.id.tvElevator);
      if (tvElevator == null) {
        break missingId;
      }

      missingId = "tvEmailTitle";
      TextView tvEmailTitle = rootView.findViewById(R.id.tvEmailTitle);
      if (tvEmailTitle == null) {
        break missingId;
      }

      missingId = "tvFloor";
      TextView tvFloor = rootView.findViewById(R.id.tvFloor);
      if (tvFloor == null) {
        break missingId;
      }

      missingId = "tvHouseAge";
      TextView tvHouseAge = rootView.findViewById(R.id.tvHouseAge);
      if (tvHouseAge == null) {
        break missingId;
      }

      missingId = "tvHouseType";
      TextView tvHouseType = rootView.findViewById(R.id.tvHouseType);
      if (tvHouseType == null) {
        break missingId;
      }

      missingId = "tvLoop";
      TextView tvLoop = rootView.findViewById(R.id.tvLoop);
      if (tvLoop == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvProperty";
      TextView tvProperty = rootView.findViewById(R.id.tvProperty);
      if (tvProperty == null) {
        break missingId;
      }

      missingId = "tvRateDay";
      TextView tvRateDay = rootView.findViewById(R.id.tvRateDay);
      if (tvRateDay == null) {
        break missingId;
      }

      missingId = "tvRateNever";
      TextView tvRateNever = rootView.findViewById(R.id.tvRateNever);
      if (tvRateNever == null) {
        break missingId;
      }

      missingId = "tvRateWeek";
      TextView tvRateWeek = rootView.findViewById(R.id.tvRateWeek);
      if (tvRateWeek == null) {
        break missingId;
      }

      // The same lookup rule applies to both EditTextExtend fields: an id that is missing gives
      // null and a break, while a view of the wrong type throws instead.
      missingId = "tvSaveEmail";
      EditTextExtend tvSaveEmail = rootView.findViewById(R.id.tvSaveEmail);
      if (tvSaveEmail == null) {
        break missingId;
      }

      missingId = "tvSaveTitle";
      EditTextExtend tvSaveTitle = rootView.findViewById(R.id.tvSaveTitle);
      if (tvSaveTitle == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing a child view or a root of another type fails
      // here even though all twenty-two lookups succeeded.
      return new SearchccRentSaveViewBinding((FrameLayout) rootView, group, ivSearchSave,
          llCondInfo, rRateDay, rRateNever, rRateWeek, textView, tvArea, tvElevator, tvEmailTitle,
          tvFloor, tvHouseAge, tvHouseType, tvLoop, tvPrice, tvProperty, tvRateDay, tvRateNever,
          tvRateWeek, tvSaveEmail, tvSaveTitle, tvTitle);
    }
    // The message carries the field name held in missingId, not the resource name. Only the suffix
    // differs from one failure to another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
