/*
 * Binds the activity_publish_success layout: two Buttons, a navigation bar and three TextViews
 * under a LinearLayout root. Both inflate overloads end in bind, which finds each view once by ID
 * in a fixed order, so later field access needs no lookups or null checks. A missing ID makes bind
 * throw instead of returning a partial binding.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityPublishSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.house.
   */
  @NonNull
  public final Button houseButton;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Bound from R.id.service.
   */
  @NonNull
  public final Button serviceButton;

  /**
   * Bound from R.id.tvJumpTabPublish.
   */
  @NonNull
  public final TextView jumpTabPublishView;

  /**
   * Bound from R.id.tvQuickSellTips.
   */
  @NonNull
  public final TextView quickSellTipsView;

  /**
   * Bound from R.id.tvTroubleWithAgent.
   */
  @NonNull
  public final TextView troubleWithAgentView;

  /**
   * Private, so bind is the only way to build one, and every argument it passes has passed a null
   * check.
   */
  private ActivityPublishSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button houseButton, @NonNull NavigateBar navigateBar,
      @NonNull Button serviceButton, @NonNull TextView jumpTabPublishView,
      @NonNull TextView quickSellTipsView, @NonNull TextView troubleWithAgentView) {
    this.rootView = rootView;
    this.houseButton = houseButton;
    this.navigateBar = navigateBar;
    this.serviceButton = serviceButton;
    this.jumpTabPublishView = jumpTabPublishView;
    this.quickSellTipsView = quickSellTipsView;
    this.troubleWithAgentView = troubleWithAgentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below, which runs only on request and throws
    // NullPointerException when the flag is true but parent is null.
    View root = inflater.inflate(R.layout.activity_publish_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    // Example: for a tree lacking tvQuickSellTips, the lookups from house through tvJumpTabPublish
    // succeed. The break then fires with missingId set to "tvQuickSellTips", and
    // tvTroubleWithAgent is never searched.
    missingId: {
      missingId = "house";
      Button houseButton = rootView.findViewById(R.id.house);
      if (houseButton == null) {
        break missingId;
      }

      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "service";
      Button serviceButton = rootView.findViewById(R.id.service);
      if (serviceButton == null) {
        break missingId;
      }

      missingId = "tvJumpTabPublish";
      TextView jumpTabPublishView = rootView.findViewById(R.id.tvJumpTabPublish);
      if (jumpTabPublishView == null) {
        break missingId;
      }

      missingId = "tvQuickSellTips";
      TextView quickSellTipsView = rootView.findViewById(R.id.tvQuickSellTips);
      if (quickSellTipsView == null) {
        break missingId;
      }

      missingId = "tvTroubleWithAgent";
      TextView troubleWithAgentView = rootView.findViewById(R.id.tvTroubleWithAgent);
      if (troubleWithAgentView == null) {
        break missingId;
      }

      return new ActivityPublishSuccessBinding((LinearLayout) rootView, houseButton, navigateBar,
          serviceButton, jumpTabPublishView, quickSellTipsView, troubleWithAgentView);
    }
    // Reached only through a break, so missingId always holds the first absent ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
