/*
 * Looks up the thirteen child views of a merged layout under a given parent view and holds them as
 * final fields of one immutable object. bind is the only way to build an instance. It resolves
 * each id in a fixed order and passes all the results to the private constructor. It fails fast on
 * the first missing id, so a returned binding never holds a null view. getRoot returns the view
 * passed to bind rather than any view found inside it.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;

/**
 * A view binding class for the merge layout merge_house_edit_v3.
 */
public final class MergeHouseEditV3Binding implements ViewBinding {
  /**
   * Holds the parent passed to bind, typed as plain View because bind stores it without a cast, so
   * any container type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appointNum;

  @NonNull
  public final TextView collectNum;

  @NonNull
  public final FrameLayout nearbyHousesInfoFrame;

  /**
   * Typed as View, so bind accepts whatever widget carries this id, and callers can only use View
   * methods on it without casting.
   */
  @NonNull
  public final View nearbyHouseInfoLine;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final LinearLayout offlineTopInfo;

  @NonNull
  public final TextView scanNum;

  @NonNull
  public final TextView successNum;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView nearbyAverageDuration;

  @NonNull
  public final TextView nearbyHouses;

  @NonNull
  public final TextView nearbySellMore;

  @NonNull
  public final TextView nearbySellingDuration;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private MergeHouseEditV3Binding(@NonNull View rootView, @NonNull TextView appointNum,
      @NonNull TextView collectNum, @NonNull FrameLayout nearbyHousesInfoFrame,
      @NonNull View nearbyHouseInfoLine, @NonNull LinearLayout bottomButtons,
      @NonNull LinearLayout offlineTopInfo, @NonNull TextView scanNum,
      @NonNull TextView successNum, @NonNull TextView desc,
      @NonNull TextView nearbyAverageDuration, @NonNull TextView nearbyHouses,
      @NonNull TextView nearbySellMore, @NonNull TextView nearbySellingDuration) {
    this.rootView = rootView;
    this.appointNum = appointNum;
    this.collectNum = collectNum;
    this.nearbyHousesInfoFrame = nearbyHousesInfoFrame;
    this.nearbyHouseInfoLine = nearbyHouseInfoLine;
    this.bottomButtons = bottomButtons;
    this.offlineTopInfo = offlineTopInfo;
    this.scanNum = scanNum;
    this.successNum = successNum;
    this.desc = desc;
    this.nearbyAverageDuration = nearbyAverageDuration;
    this.nearbyHouses = nearbyHouses;
    this.nearbySellMore = nearbySellMore;
    this.nearbySellingDuration = nearbySellingDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the given view and its descendants, so view must be the parent the
   * merged children were added into, not one of those children. Some fields differ from their ids,
   * for example desc comes from tvDesc and bottomButtons from llBottomButtons, and the error
   * message uses the id name.
   */
  @NonNull
  public static MergeHouseEditV3Binding bind(@NonNull View view) {
    String missingId;
    // The labelled block lets each failed lookup record its id and jump straight to the throw
    // below, skipping the remaining lookups; reaching the return means all thirteen lookups found
    // a view.
    missingId: {
      TextView appointNum = view.findViewById(R.id.appointNum);
      if (appointNum == null) {
        missingId = "appointNum";
        break missingId;
      }
      TextView collectNum = view.findViewById(R.id.collectNum);
      if (collectNum == null) {
        missingId = "collectNum";
        break missingId;
      }
      FrameLayout nearbyHousesInfoFrame = view.findViewById(R.id.ftNearbyHousesInfo);
      if (nearbyHousesInfoFrame == null) {
        missingId = "ftNearbyHousesInfo";
        break missingId;
      }
      View nearbyHouseInfoLine = view.findViewById(R.id.lineNearbyHouseInfo);
      if (nearbyHouseInfoLine == null) {
        missingId = "lineNearbyHouseInfo";
        break missingId;
      }
      LinearLayout bottomButtons = view.findViewById(R.id.llBottomButtons);
      if (bottomButtons == null) {
        missingId = "llBottomButtons";
        break missingId;
      }
      LinearLayout offlineTopInfo = view.findViewById(R.id.llOfflineTopInfo);
      if (offlineTopInfo == null) {
        missingId = "llOfflineTopInfo";
        break missingId;
      }
      TextView scanNum = view.findViewById(R.id.scanNum);
      if (scanNum == null) {
        missingId = "scanNum";
        break missingId;
      }
      TextView successNum = view.findViewById(R.id.successNum);
      if (successNum == null) {
        missingId = "successNum";
        break missingId;
      }
      TextView desc = view.findViewById(R.id.tvDesc);
      if (desc == null) {
        missingId = "tvDesc";
        break missingId;
      }
      TextView nearbyAverageDuration = view.findViewById(R.id.tvNearbyAverageDuration);
      if (nearbyAverageDuration == null) {
        missingId = "tvNearbyAverageDuration";
        break missingId;
      }
      TextView nearbyHouses = view.findViewById(R.id.tvNearbyHouses);
      if (nearbyHouses == null) {
        missingId = "tvNearbyHouses";
        break missingId;
      }
      TextView nearbySellMore = view.findViewById(R.id.tvNearbySellMore);
      if (nearbySellMore == null) {
        missingId = "tvNearbySellMore";
        break missingId;
      }
      TextView nearbySellingDuration = view.findViewById(R.id.tvNearbySellingDuration);
      if (nearbySellingDuration == null) {
        missingId = "tvNearbySellingDuration";
        break missingId;
      }
      return new MergeHouseEditV3Binding(view, appointNum, collectNum, nearbyHousesInfoFrame,
          nearbyHouseInfoLine, bottomButtons, offlineTopInfo, scanNum, successNum, desc,
          nearbyAverageDuration, nearbyHouses, nearbySellMore, nearbySellingDuration);
    }
    // Only the first missing id in lookup order is reported: if both scanNum and tvDesc are
    // absent, the message ends with "scanNum" because that check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
