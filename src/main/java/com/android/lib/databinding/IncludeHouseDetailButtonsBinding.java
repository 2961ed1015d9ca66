/*
 * Binds a RelativeLayout-rooted panel by looking up eighteen child views by id and keeping each in
 * a public final field. Callers pass in a view they have already inflated. bind looks the views up
 * in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException that names that view. When all are found, the root and the views go to the
 * private constructor together.
 */
package com.android.lib.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.R;
import com.alsavia.ui.widget.AutoWithButton;

public final class IncludeHouseDetailButtonsBinding implements ViewBinding {
  /**
   * The panel's own root, returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Each public field is final and never null after a successful bind, so callers read the views
   * directly.
   */
  @NonNull
  public final AutoWithButton btNetFavorite;

  @NonNull
  public final Button btNetShare;

  @NonNull
  public final AutoWithButton btnCollect;

  @NonNull
  public final AutoWithButton btnCollectOffline;

  @NonNull
  public final AutoWithButton btnMsg;

  @NonNull
  public final Button btnNote;

  @NonNull
  public final Button btnNote2;

  @NonNull
  public final LinearLayout btnOwn;

  @NonNull
  public final Button btnOwnRePublishBt;

  @NonNull
  public final Button btnOwnSeeAroundOffline;

  @NonNull
  public final AutoWithButton btnScan;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnTimer;

  @NonNull
  public final Button claim;

  @NonNull
  public final LinearLayout dfyHoust;

  @NonNull
  public final LinearLayout llOfflineOrSoldCt;

  @NonNull
  public final LinearLayout netSourceHouse;

  @NonNull
  public final Button seeAroundOffline;

  /**
   * Receives only views that bind has already checked as non-null; being private, it cannot yield
   * a binding with a missing view.
   */
  private IncludeHouseDetailButtonsBinding(@NonNull RelativeLayout root,
      @NonNull AutoWithButton btNetFavorite, @NonNull Button btNetShare,
      @NonNull AutoWithButton btnCollect, @NonNull AutoWithButton btnCollectOffline,
      @NonNull AutoWithButton btnMsg, @NonNull Button btnNote, @NonNull Button btnNote2,
      @NonNull LinearLayout btnOwn, @NonNull Button btnOwnRePublishBt,
      @NonNull Button btnOwnSeeAroundOffline, @NonNull AutoWithButton btnScan,
      @NonNull Button btnShare, @NonNull Button btnTimer, @NonNull Button claim,
      @NonNull LinearLayout dfyHoust, @NonNull LinearLayout llOfflineOrSoldCt,
      @NonNull LinearLayout netSourceHouse, @NonNull Button seeAroundOffline) {
    this.root = root;
    this.btNetFavorite = btNetFavorite;
    this.btNetShare = btNetShare;
    this.btnCollect = btnCollect;
    this.btnCollectOffline = btnCollectOffline;
    this.btnMsg = btnMsg;
    this.btnNote = btnNote;
    this.btnNote2 = btnNote2;
    this.btnOwn = btnOwn;
    this.btnOwnRePublishBt = btnOwnRePublishBt;
    this.btnOwnSeeAroundOffline = btnOwnSeeAroundOffline;
    this.btnScan = btnScan;
    this.btnShare = btnShare;
    this.btnTimer = btnTimer;
    this.claim = claim;
    this.dfyHoust = dfyHoust;
    this.llOfflineOrSoldCt = llOfflineOrSoldCt;
    this.netSourceHouse = netSourceHouse;
    this.seeAroundOffline = seeAroundOffline;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * rootView must contain all eighteen ids, and findViewById searches the root and its
   * descendants. A null rootView throws NullPointerException at the first findViewById call.
   */
  @NonNull
  public static IncludeHouseDetailButtonsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each lookup first stores its field name in missingId. Breaking out of this labeled block
    // therefore leaves the name of the view that failed. With all views present the block returns,
    // and the throw below is never reached.
    missingId: {
      missingId = "btNetFavorite";
      // The generic findViewById result is cast to the declared type. A view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      AutoWithButton btNetFavorite = rootView.findViewById(R.id.btNetFavorite);
      if (btNetFavorite == null) {
        break missingId;
      }

      missingId = "btNetShare";
      Button btNetShare = rootView.findViewById(R.id.btNetShare);
      if (btNetShare == null) {
        break missingId;
      }

      missingId = "btnCollect";
      AutoWithButton btnCollect = rootView.findViewById(R.id.btnCollect);
      if (btnCollect == null) {
        break missingId;
      }

      missingId = "btnCollectOffline";
      AutoWithButton btnCollectOffline = rootView.findViewById(R.id.btnCollectOffline);
      if (btnCollectOffline == null) {
        break missingId;
      }

      missingId = "btnMsg";
      AutoWithButton btnMsg = rootView.findViewById(R.id.btnMsg);
      if (btnMsg == null) {
        break missingId;
      }

      missingId = "btnNote";
      Button btnNote = rootView.findViewById(R.id.btnNote);
      if (btnNote == null) {
        break missingId;
      }

      missingId = "btnNote2";
      Button btnNote2 = rootView.findViewById(R.id.btnNote2);
      if (btnNote2 == null) {
        break missingId;
      }

      missingId = "btnOwn";
      LinearLayout btnOwn = rootView.findViewById(R.id.btnOwn);
      if (btnOwn == null) {
        break missingId;
      }

      missingId = "btnOwnRePublishBt";
      // Field names are the ids in camel case, so R.id.btnOwn_rePublishBt fills btnOwnRePublishBt,
      // and the error message uses the field name.
      Button btnOwnRePublishBt = rootView.findViewById(R.id.btnOwn_rePublishBt);
      if (btnOwnRePublishBt == null) {
        break missingId;
      }

      missingId = "btnOwnSeeAroundOffline";
      Button btnOwnSeeAroundOffline = rootView.findViewById(R.id.btnOwn_see_around_offline);
      if (btnOwnSeeAroundOffline == null) {
        break missingId;
      }

      missingId = "btnScan";
      AutoWithButton btnScan = rootView.findViewById(R.id.btnScan);
      if (btnScan == null) {
        break missingId;
      }

      missingId = "btnShare";
      Button btnShare = rootView.findViewById(R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      missingId = "btnTimer";
      Button btnTimer = rootView.findViewById(R.id.btnTimer);
      if (btnTimer == null) {
        break missingId;
      }

      missingId = "claim";
      Button claim = rootView.findViewById(R.id.claim);
      if (claim == null) {
        break missingId;
      }

      missingId = "dfyHoust";
      LinearLayout dfyHoust = rootView.findViewById(R.id.dfyHoust);
      if (dfyHoust == null) {
        break missingId;
      }

      missingId = "llOfflineOrSoldCt";
      LinearLayout llOfflineOrSoldCt = rootView.findViewById(R.id.llOfflineOrSoldCt);
      if (llOfflineOrSoldCt == null) {
        break missingId;
      }

      missingId = "netSourceHouse";
      LinearLayout netSourceHouse = rootView.findViewById(R.id.netSourceHouse);
      if (netSourceHouse == null) {
        break missingId;
      }

      missingId = "seeAroundOffline";
      Button seeAroundOffline = rootView.findViewById(R.id.seeAroundOffline);
      if (seeAroundOffline == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a missing child is
      // reported before a wrong root type.
      return new IncludeHouseDetailButtonsBinding((RelativeLayout) rootView, btNetFavorite,
          btNetShare, btnCollect, btnCollectOffline, btnMsg, btnNote, btnNote2, btnOwn,
          btnOwnRePublishBt, btnOwnSeeAroundOffline, btnScan, btnShare, btnTimer, claim, dfyHoust,
          llOfflineOrSoldCt, netSourceHouse, seeAroundOffline);
    }
    // For example, if btnNote is absent while the six views before it exist, the message reads
    // "Missing required view with ID: btnNote", and views later in the order are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
