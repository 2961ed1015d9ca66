/*
 * Binds activity_set, whose root is a ScrollView rather than a LinearLayout, to fifteen required
 * children: thirteen LineSelectedBar rows, a TextView and a ToggleButton. inflate creates the tree
 * and passes its root to bind. bind looks each child up by ID in a fixed order and only constructs
 * the binding once all fifteen are found. Otherwise it throws with the first missing ID. The
 * public final fields let callers reach every row without further lookups.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Typed as ScrollView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineSelectedBar aboutBar;

  @NonNull
  public final LineSelectedBar accountSafetyBar;

  @NonNull
  public final LineSelectedBar checkBar;

  @NonNull
  public final LineSelectedBar clearBar;

  @NonNull
  public final LineSelectedBar destroyBar;

  @NonNull
  public final LineSelectedBar evaluateBar;

  @NonNull
  public final LineSelectedBar infoDetectionBar;

  @NonNull
  public final LineSelectedBar privateProtocolBar;

  @NonNull
  public final LineSelectedBar privateProtocolBriefBar;

  @NonNull
  public final LineSelectedBar rollbackUserProtocolBar;

  @NonNull
  public final LineSelectedBar thirdCompanyShareBriefBar;

  /**
   * Bound from the ID tvBottomIcpId, which is the name a failed lookup reports.
   */
  @NonNull
  public final TextView icpIdText;

  @NonNull
  public final LineSelectedBar useProtocolBar;

  @NonNull
  public final LineSelectedBar userPrivateInfoBar;

  /**
   * Bound from the ID vTogglePush, which is the name a failed lookup reports.
   */
  @NonNull
  public final ToggleButton pushToggle;

  /**
   * Private, so a binding is only created by bind after all fifteen views were found; the argument
   * order must match the call in bind.
   */
  private ActivitySetBinding(@NonNull ScrollView rootView, @NonNull LineSelectedBar aboutBar,
      @NonNull LineSelectedBar accountSafetyBar, @NonNull LineSelectedBar checkBar,
      @NonNull LineSelectedBar clearBar, @NonNull LineSelectedBar destroyBar,
      @NonNull LineSelectedBar evaluateBar, @NonNull LineSelectedBar infoDetectionBar,
      @NonNull LineSelectedBar privateProtocolBar,
      @NonNull LineSelectedBar privateProtocolBriefBar,
      @NonNull LineSelectedBar rollbackUserProtocolBar,
      @NonNull LineSelectedBar thirdCompanyShareBriefBar, @NonNull TextView icpIdText,
      @NonNull LineSelectedBar useProtocolBar, @NonNull LineSelectedBar userPrivateInfoBar,
      @NonNull ToggleButton pushToggle) {
    this.rootView = rootView;
    this.aboutBar = aboutBar;
    this.accountSafetyBar = accountSafetyBar;
    this.checkBar = checkBar;
    this.clearBar = clearBar;
    this.destroyBar = destroyBar;
    this.evaluateBar = evaluateBar;
    this.infoDetectionBar = infoDetectionBar;
    this.privateProtocolBar = privateProtocolBar;
    this.privateProtocolBriefBar = privateProtocolBriefBar;
    this.rollbackUserProtocolBar = rollbackUserProtocolBar;
    this.thirdCompanyShareBriefBar = thirdCompanyShareBriefBar;
    this.icpIdText = icpIdText;
    this.useProtocolBar = useProtocolBar;
    this.userPrivateInfoBar = userPrivateInfoBar;
    this.pushToggle = pushToggle;
  }

  /**
   * Returns the root as a ScrollView, so callers need no cast.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the ScrollView root for bind to search.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is named in the exception.
    String missingId;
    // Any failed lookup breaks to the throw after this block, with missingId holding that lookup's
    // ID.
    missingId: {
      missingId = "about";
      // findViewById searches all descendants, so the rows can sit inside the ScrollView's child
      // rather than directly under the root.
      LineSelectedBar aboutBar = rootView.findViewById(R.id.about);
      if (aboutBar == null) {
        break missingId;
      }

      missingId = "accountSafety";
      LineSelectedBar accountSafetyBar = rootView.findViewById(R.id.accountSafety);
      if (accountSafetyBar == null) {
        break missingId;
      }

      missingId = "check";
      LineSelectedBar checkBar = rootView.findViewById(R.id.check);
      if (checkBar == null) {
        break missingId;
      }

      missingId = "clear";
      LineSelectedBar clearBar = rootView.findViewById(R.id.clear);
      if (clearBar == null) {
        break missingId;
      }

      missingId = "destroy";
      LineSelectedBar destroyBar = rootView.findViewById(R.id.destroy);
      if (destroyBar == null) {
        break missingId;
      }

      missingId = "evaluate";
      LineSelectedBar evaluateBar = rootView.findViewById(R.id.evaluate);
      if (evaluateBar == null) {
        break missingId;
      }

      missingId = "infoDetection";
      LineSelectedBar infoDetectionBar = rootView.findViewById(R.id.infoDetection);
      if (infoDetectionBar == null) {
        break missingId;
      }

      missingId = "privateProtocol";
      LineSelectedBar privateProtocolBar = rootView.findViewById(R.id.privateProtocol);
      if (privateProtocolBar == null) {
        break missingId;
      }

      missingId = "privateProtocolBrief";
      LineSelectedBar privateProtocolBriefBar = rootView.findViewById(R.id.privateProtocolBrief);
      if (privateProtocolBriefBar == null) {
        break missingId;
      }

      missingId = "rollbackUserProtocol";
      LineSelectedBar rollbackUserProtocolBar = rootView.findViewById(R.id.rollbackUserProtocol);
      if (rollbackUserProtocolBar == null) {
        break missingId;
      }

      // The field adds a Bar suffix, but a failure reports the plain ID thirdCompanyShareBrief.
      missingId = "thirdCompanyShareBrief";
      LineSelectedBar thirdCompanyShareBriefBar =
          rootView.findViewById(R.id.thirdCompanyShareBrief);
      if (thirdCompanyShareBriefBar == null) {
        break missingId;
      }

      missingId = "tvBottomIcpId";
      TextView icpIdText = rootView.findViewById(R.id.tvBottomIcpId);
      if (icpIdText == null) {
        break missingId;
      }

      missingId = "useProtocol";
      LineSelectedBar useProtocolBar = rootView.findViewById(R.id.useProtocol);
      if (useProtocolBar == null) {
        break missingId;
      }

      missingId = "userPrivateInfo";
      LineSelectedBar userPrivateInfoBar = rootView.findViewById(R.id.userPrivateInfo);
      if (userPrivateInfoBar == null) {
        break missingId;
      }

      missingId = "vTogglePush";
      ToggleButton pushToggle = rootView.findViewById(R.id.vTogglePush);
      if (pushToggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new ActivitySetBinding((ScrollView) rootView, aboutBar, accountSafetyBar, checkBar,
          clearBar, destroyBar, evaluateBar, infoDetectionBar, privateProtocolBar,
          privateProtocolBriefBar, rollbackUserProtocolBar, thirdCompanyShareBriefBar, icpIdText,
          useProtocolBar, userPrivateInfoBar, pushToggle);
    }
    // Example: if every ID up to useProtocol is found but userPrivateInfo is not, the message
    // reads "Missing required view with ID: userPrivateInfo", and vTogglePush is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
