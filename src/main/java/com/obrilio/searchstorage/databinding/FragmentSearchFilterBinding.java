/*
 * Wraps the fragment_search_filter layout. inflate builds the view tree and optionally adds it to
 * a parent, then bind finds thirteen child views by ID and stores them in public final fields
 * alongside the root LinearLayout. Unlike FragmentRentSearchFilterBinding, both sbSalePrice and
 * sbSaleSize here are DoubleSeekBar, and lbSaleHouseAge and lbSaleHousePubliseTime take the place
 * of lbSaleDecorate and lbSaleUseType. A missing view ends bind with a NullPointerException naming
 * it.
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
import com.obrilio.searchstorage.R;

public final class FragmentSearchFilterBinding implements ViewBinding {
  /**
   * Outer element of the layout. bind casts the view it receives to LinearLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtContainer;

  /**
   * Kept as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View bottomDividing;

  @NonNull
  public final LineSelectedBar chooseHouseType;

  @NonNull
  public final LineSelectedBar choosePropertyType;

  @NonNull
  public final LineSelectedBar lbSaleHouseAge;

  @NonNull
  public final LineSelectedBar lbSaleHouseElevator;

  @NonNull
  public final LineSelectedBar lbSaleHouseFloor;

  @NonNull
  public final LineSelectedBar lbSaleHousePubliseTime;

  @NonNull
  public final LineSelectedBar loopLine;

  /**
   * Typed as DoubleSeekBar, unlike the KKSeekBar under the same ID in the rent filter layout. A
   * view of another class here makes bind throw a ClassCastException.
   */
  @NonNull
  public final DoubleSeekBar sbSalePrice;

  @NonNull
  public final DoubleSeekBar sbSaleSize;

  @NonNull
  public final TextView tvSearchSaveDelete;

  @NonNull
  public final TextView tvSearchSaveSave;

  /**
   * Private, so instances come only from bind, which reaches it only after every lookup returned
   * non-null.
   */
  private FragmentSearchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtContainer, @NonNull View bottomDividing,
      @NonNull LineSelectedBar chooseHouseType, @NonNull LineSelectedBar choosePropertyType,
      @NonNull LineSelectedBar lbSaleHouseAge, @NonNull LineSelectedBar lbSaleHouseElevator,
      @NonNull LineSelectedBar lbSaleHouseFloor, @NonNull LineSelectedBar lbSaleHousePubliseTime,
      @NonNull LineSelectedBar loopLine, @NonNull DoubleSeekBar sbSalePrice,
      @NonNull DoubleSeekBar sbSaleSize, @NonNull TextView tvSearchSaveDelete,
      @NonNull TextView tvSearchSaveSave) {
    this.rootView = rootView;
    this.bottomBtContainer = bottomBtContainer;
    this.bottomDividing = bottomDividing;
    this.chooseHouseType = chooseHouseType;
    this.choosePropertyType = choosePropertyType;
    this.lbSaleHouseAge = lbSaleHouseAge;
    this.lbSaleHouseElevator = lbSaleHouseElevator;
    this.lbSaleHouseFloor = lbSaleHouseFloor;
    this.lbSaleHousePubliseTime = lbSaleHousePubliseTime;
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
   * Passes no parent, so the caller must add the returned root to a hierarchy and supply its
   * layout parameters.
   */
  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the returned view. The parent, when given,
    // only shapes layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    missingId: {
      // Setting the name before each lookup means a break leaves missingId holding the ID that
      // returned null. The listed order decides which name is reported when several are absent.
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

      missingId = "lbSaleHouseAge";
      LineSelectedBar lbSaleHouseAge = rootView.findViewById(R.id.lbSaleHouseAge);
      if (lbSaleHouseAge == null) {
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

      missingId = "lbSaleHousePubliseTime";
      LineSelectedBar lbSaleHousePubliseTime = rootView.findViewById(R.id.lbSaleHousePubliseTime);
      if (lbSaleHousePubliseTime == null) {
        break missingId;
      }

      missingId = "loopLine";
      LineSelectedBar loopLine = rootView.findViewById(R.id.loopLine);
      if (loopLine == null) {
        break missingId;
      }

      missingId = "sbSalePrice";
      DoubleSeekBar sbSalePrice = rootView.findViewById(R.id.sbSalePrice);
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

      // Runs only when all thirteen views were found. The cast still throws a ClassCastException
      // if rootView is not a LinearLayout.
      return new FragmentSearchFilterBinding((LinearLayout) rootView, bottomBtContainer,
          bottomDividing, chooseHouseType, choosePropertyType, lbSaleHouseAge,
          lbSaleHouseElevator, lbSaleHouseFloor, lbSaleHousePubliseTime, loopLine, sbSalePrice,
          sbSaleSize, tvSearchSaveDelete, tvSearchSaveSave);
    }
    // Example: if the first six lookups succeed but lbSaleHousePubliseTime is absent, the message
    // is "Missing required view with ID: lbSaleHousePubliseTime" and loopLine through
    // tvSearchSaveSave are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
