/*
 * Wraps the fragment_rent_search_filter layout. inflate builds the view tree and attaches it to a
 * parent only afterwards, when asked; bind then collects thirteen child views under a LinearLayout
 * root into public final fields. Most of its IDs match those used by FragmentSearchFilterBinding,
 * but sbSalePrice is a KKSeekBar here rather than a DoubleSeekBar. Each layout must therefore
 * declare the matching class under that ID, or bind throws a ClassCastException.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.DoubleSeekBar;
import com.android.lib.view.LineSelectedBar;
import com.zenmetor.ui.widgets.KKSeekBar;
import com.obrilio.searchstorage.R;

public final class FragmentRentSearchFilterBinding implements ViewBinding {
  /**
   * Outer element of the layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtContainer;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomDividing;

  @NonNull
  public final LineSelectedBar chooseHouseType;

  @NonNull
  public final LineSelectedBar choosePropertyType;

  @NonNull
  public final LineSelectedBar lbSaleDecorate;

  @NonNull
  public final LineSelectedBar lbSaleHouseElevator;

  @NonNull
  public final LineSelectedBar lbSaleHouseFloor;

  @NonNull
  public final LineSelectedBar lbSaleUseType;

  @NonNull
  public final LineSelectedBar loopLine;

  /**
   * Must be a KKSeekBar in this layout. A DoubleSeekBar under the same ID, as the other filter
   * layout uses, would make bind throw a ClassCastException.
   */
  @NonNull
  public final KKSeekBar sbSalePrice;

  @NonNull
  public final DoubleSeekBar sbSaleSize;

  @NonNull
  public final TextView tvSearchSaveDelete;

  @NonNull
  public final TextView tvSearchSaveSave;

  /**
   * Private, so the only way to get an instance is through bind, which passes non-null references
   * in field order.
   */
  private FragmentRentSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtContainer, @NonNull View bottomDividing,
      @NonNull LineSelectedBar chooseHouseType, @NonNull LineSelectedBar choosePropertyType,
      @NonNull LineSelectedBar lbSaleDecorate, @NonNull LineSelectedBar lbSaleHouseElevator,
      @NonNull LineSelectedBar lbSaleHouseFloor, @NonNull LineSelectedBar lbSaleUseType,
      @NonNull LineSelectedBar loopLine, @NonNull KKSeekBar sbSalePrice,
      @NonNull DoubleSeekBar sbSaleSize, @NonNull TextView tvSearchSaveDelete,
      @NonNull TextView tvSearchSaveSave) {
    this.rootView = rootView;
    this.bottomBtContainer = bottomBtContainer;
    this.bottomDividing = bottomDividing;
    this.chooseHouseType = chooseHouseType;
    this.choosePropertyType = choosePropertyType;
    this.lbSaleDecorate = lbSaleDecorate;
    this.lbSaleHouseElevator = lbSaleHouseElevator;
    this.lbSaleHouseFloor = lbSaleHouseFloor;
    this.lbSaleUseType = lbSaleUseType;
    this.loopLine = loopLine;
    this.sbSalePrice = sbSalePrice;
    this.sbSaleSize = sbSaleSize;
    this.tvSearchSaveDelete = tvSearchSaveDelete;
    this.tvSearchSaveSave = tvSearchSaveSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout parameters and the caller must place it in a
   * hierarchy.
   */
  @NonNull
  public static FragmentRentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the returned view as the layout
    // root. With true, the inflater would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_rent_search_filter, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentSearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so a break leaves missingId holding the ID that
      // returned null. The ID order here decides which name is reported when several views are
      // absent.
      missingId = "bottomBtContainer";
      LinearLayout bottomBtContainer = rootView.findViewById(R.id.bottomBtContainer);
      if (bottomBtContainer == null) {
        break missingId;
      }

      missingId = "bottomDividing";
      View bottomDividing = rootView.findViewById(R.id.bottomDividing);
      if (bottomDividing == null) {
        break missingId;
      }

      missingId = "chooseHouseType";
      LineSelectedBar chooseHouseType = rootView.findViewById(R.id.chooseHouseType);
      if (chooseHouseType == null) {
        break missingId;
      }

      missingId = "choosePropertyType";
      LineSelectedBar choosePropertyType = rootView.findViewById(R.id.choosePropertyType);
      if (choosePropertyType == null) {
        break missingId;
      }

      missingId = "lbSaleDecorate";
      LineSelectedBar lbSaleDecorate = rootView.findViewById(R.id.lbSaleDecorate);
      if (lbSaleDecorate == null) {
        break missingId;
      }

      missingId = "lbSaleHouseElevator";
      LineSelectedBar lbSaleHouseElevator = rootView.findViewById(R.id.lbSaleHouseElevator);
      if (lbSaleHouseElevator == null) {
        break missingId;
      }

      missingId = "lbSaleHouseFloor";
      LineSelectedBar lbSaleHouseFloor = rootView.findViewById(R.id.lbSaleHouseFloor);
      if (lbSaleHouseFloor == null) {
        break missingId;
      }

      missingId = "lbSaleUseType";
      LineSelectedBar lbSaleUseType = rootView.findViewById(R.id.lbSaleUseType);
      if (lbSaleUseType == null) {
        break missingId;
      }

      missingId = "loopLine";
      LineSelectedBar loopLine = rootView.findViewById(R.id.loopLine);
      if (loopLine == null) {
        break missingId;
      }

      missingId = "sbSalePrice";
      KKSeekBar sbSalePrice = rootView.findViewById(R.id.sbSalePrice);
      if (sbSalePrice == null) {
        break missingId;
      }

      missingId = "sbSaleSize";
      DoubleSeekBar sbSaleSize = rootView.findViewById(R.id.sbSaleSize);
      if (sbSaleSize == null) {
        break missingId;
      }

      missingId = "tvSearchSaveDelete";
      TextView tvSearchSaveDelete = rootView.findViewById(R.id.tvSearchSaveDelete);
      if (tvSearchSaveDelete == null) {
        break missingId;
      }

      missingId = "tvSearchSaveSave";
      TextView tvSearchSaveSave = rootView.findViewById(R.id.tvSearchSaveSave);
      if (tvSearchSaveSave == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. A root that is not a LinearLayout still
      // fails here with a ClassCastException.
      return new FragmentRentSearchFilterBinding((LinearLayout) rootView, bottomBtContainer,
          bottomDividing, chooseHouseType, choosePropertyType, lbSaleDecorate, lbSaleHouseElevator,
          lbSaleHouseFloor, lbSaleUseType, loopLine, sbSalePrice, sbSaleSize, tvSearchSaveDelete,
          tvSearchSaveSave);
    }
    // Example: if bottomBtContainer and bottomDividing are found but chooseHouseType is not, the
    // message is "Missing required view with ID: chooseHouseType" and the remaining ten IDs are
    // not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
