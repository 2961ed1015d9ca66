/*
 * Binds an already inflated time picker layout whose root is a LinearLayout. It looks up eleven
 * child views by id and keeps each one in a public final field. Only bind is offered, so the
 * caller inflates the layout itself and passes in the root. bind either returns a binding in which
 * every field is non-null or throws. The class holds no state beyond these references and does no
 * work after construction.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.LineRecordView;
import com.android.lib.view.NavigateBar;

public final class FragementTimePicker2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSub;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LineRecordView communityAdvisor;

  @NonNull
  public final TextView descp;

  @NonNull
  public final LinearLayout dfy;

  @NonNull
  public final View divider;

  @NonNull
  public final LineRecordView firstTime;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final LineRecordView secondTime;

  @NonNull
  public final TextView tvConflictTips;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private FragementTimePicker2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSub,
      @NonNull TextView cancel, @NonNull LineRecordView communityAdvisor, @NonNull TextView descp,
      @NonNull LinearLayout dfy, @NonNull View divider, @NonNull LineRecordView firstTime,
      @NonNull NavigateBar navigateBar, @NonNull LineRecordView secondTime,
      @NonNull TextView tvConflictTips, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnSub = btnSub;
    this.cancel = cancel;
    this.communityAdvisor = communityAdvisor;
    this.descp = descp;
    this.dfy = dfy;
    this.divider = divider;
    this.firstTime = firstTime;
    this.navigateBar = navigateBar;
    this.secondTime = secondTime;
    this.tvConflictTips = tvConflictTips;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementTimePicker2Binding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets any failed lookup jump past the return to the single throw below, and
    // missingId is reassigned before each lookup so that it names the view that failed.
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the first
      // one, for example btnSub before cancel.
      missingId = "btnSub";
      TextView btnSub = rootView.findViewById(R.id.btn_sub);
      if (btnSub == null) {
        break missingId;
      }

      missingId = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "communityAdvisor";
      LineRecordView communityAdvisor = rootView.findViewById(R.id.community_advisor);
      if (communityAdvisor == null) {
        break missingId;
      }

      missingId = "descp";
      TextView descp = rootView.findViewById(R.id.descp);
      if (descp == null) {
        break missingId;
      }

      missingId = "dfy";
      LinearLayout dfy = rootView.findViewById(R.id.dfy);
      if (dfy == null) {
        break missingId;
      }

      missingId = "divider";
      // divider is kept as a plain View, so a view of any type carrying this id is accepted.
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      missingId = "firstTime";
      LineRecordView firstTime = rootView.findViewById(R.id.first_time);
      if (firstTime == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "secondTime";
      LineRecordView secondTime = rootView.findViewById(R.id.second_time);
      if (secondTime == null) {
        break missingId;
      }

      missingId = "tvConflictTips";
      TextView tvConflictTips = rootView.findViewById(R.id.tvConflictTips);
      if (tvConflictTips == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragementTimePicker2Binding((LinearLayout) rootView, btnSub, cancel,
          communityAdvisor, descp, dfy, divider, firstTime, navigateBar, secondTime, tvConflictTips,
          tvInfo);
    }
    // The message joins the fixed prefix with the field name, as in "Missing required view with
    // ID: tvInfo", not with the resource name tv_info.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
