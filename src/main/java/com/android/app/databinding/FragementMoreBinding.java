/*
 * Gives typed, final references to twenty-six descendants of an inflated view tree rooted at a
 * LinearLayout, among them several LineRecordView rows and the plain layouts that hold them. bind,
 * the only factory, looks up each ID, throws on the first one absent and otherwise passes them all
 * to the private constructor; getRoot returns the root bind received. Both a logged-in
 * RelativeLayout and a not-logged-in LinearLayout are required, and bind changes no visibility, so
 * which one shows is left to callers. No inflate method is offered, so callers inflate the layout
 * themselves before calling bind.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.LineRecordView;

/**
 * Constructed only inside bind; every field is final and assigned once.
 */
public final class FragementMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout blogLayout;

  @NonNull
  public final LinearLayout browserHistoryLayout;

  @NonNull
  public final ImageView rightIconImage;

  /**
   * A plain View found under lineOfServicePhone; no subclass is required for it.
   */
  @NonNull
  public final View lineOfServicePhoneView;

  @NonNull
  public final LinearLayout shareAppLayout;

  @NonNull
  public final RelativeLayout loggedInLayout;

  @NonNull
  public final LinearLayout myNotifyLayout;

  @NonNull
  public final LinearLayout myPublishLayout;

  @NonNull
  public final LinearLayout mySearchStorageLayout;

  @NonNull
  public final LineRecordView notifyTitleView;

  @NonNull
  public final LineRecordView publishTitleView;

  @NonNull
  public final LineRecordView reserveCountView;

  @NonNull
  public final LineRecordView searchStorageTitleView;

  @NonNull
  public final LineRecordView serviceAdviserView;

  @NonNull
  public final LinearLayout serviceAdviserContainerLayout;

  @NonNull
  public final LineRecordView servicePhoneView;

  @NonNull
  public final LinearLayout serviceTermsLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LineRecordView setLineView;

  @NonNull
  public final LinearLayout suggestLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final LinearLayout notLoggedInLayout;

  @NonNull
  public final LineRecordView wechatOfficialAccountView;

  @NonNull
  public final TextView whyTextView;

  /**
   * Assigns the twenty-seven arguments in declaration order; the call in bind must list them in
   * the same order, since many adjacent parameters share a type and a swap would still compile.
   */
  private FragementMoreBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout blogLayout, @NonNull LinearLayout browserHistoryLayout,
      @NonNull ImageView rightIconImage, @NonNull View lineOfServicePhoneView,
      @NonNull LinearLayout shareAppLayout, @NonNull RelativeLayout loggedInLayout,
      @NonNull LinearLayout myNotifyLayout, @NonNull LinearLayout myPublishLayout,
      @NonNull LinearLayout mySearchStorageLayout, @NonNull LineRecordView notifyTitleView,
      @NonNull LineRecordView publishTitleView, @NonNull LineRecordView reserveCountView,
      @NonNull LineRecordView searchStorageTitleView, @NonNull LineRecordView serviceAdviserView,
      @NonNull LinearLayout serviceAdviserContainerLayout, @NonNull LineRecordView servicePhoneView,
      @NonNull LinearLayout serviceTermsLayout, @NonNull LinearLayout settingsLayout,
      @NonNull LineRecordView setLineView, @NonNull LinearLayout suggestLayout,
      @NonNull TextView nameTextView, @NonNull TextView phoneNumberTextView,
      @NonNull LinearLayout notLoggedInLayout, @NonNull LineRecordView wechatOfficialAccountView,
      @NonNull TextView whyTextView) {
    this.rootLayout = rootLayout;
    this.aboutLayout = aboutLayout;
    this.blogLayout = blogLayout;
    this.browserHistoryLayout = browserHistoryLayout;
    this.rightIconImage = rightIconImage;
    this.lineOfServicePhoneView = lineOfServicePhoneView;
    this.shareAppLayout = shareAppLayout;
    this.loggedInLayout = loggedInLayout;
    this.myNotifyLayout = myNotifyLayout;
    this.myPublishLayout = myPublishLayout;
    this.mySearchStorageLayout = mySearchStorageLayout;
    this.notifyTitleView = notifyTitleView;
    this.publishTitleView = publishTitleView;
    this.reserveCountView = reserveCountView;
    this.searchStorageTitleView = searchStorageTitleView;
    this.serviceAdviserView = serviceAdviserView;
    this.serviceAdviserContainerLayout = serviceAdviserContainerLayout;
    this.servicePhoneView = servicePhoneView;
    this.serviceTermsLayout = serviceTermsLayout;
    this.settingsLayout = settingsLayout;
    this.setLineView = setLineView;
    this.suggestLayout = suggestLayout;
    this.nameTextView = nameTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.notLoggedInLayout = notLoggedInLayout;
    this.wechatOfficialAccountView = wechatOfficialAccountView;
    this.whyTextView = whyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragementMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    // Every lookup that succeeds falls through to the next; the return at the end of the block is
    // the only normal exit, and a break leads straight to the throw with missingId naming the
    // failed lookup.
    missingId: {
      missingId = "about";
      LinearLayout aboutLayout = rootView.findViewById(R.id.about);
      if (aboutLayout == null) {
        break missingId;
      }

      missingId = "blog";
      LinearLayout blogLayout = rootView.findViewById(R.id.blog);
      if (blogLayout == null) {
        break missingId;
      }

      missingId = "browserhistory";
      LinearLayout browserHistoryLayout = rootView.findViewById(R.id.browserhistory);
      if (browserHistoryLayout == null) {
        break missingId;
      }

      missingId = "ivRightIcon";
      ImageView rightIconImage = rootView.findViewById(R.id.ivRightIcon);
      if (rightIconImage == null) {
        break missingId;
      }

      missingId = "lineOfServicePhone";
      View lineOfServicePhoneView = rootView.findViewById(R.id.lineOfServicePhone);
      if (lineOfServicePhoneView == null) {
        break missingId;
      }

      missingId = "llShareApp";
      LinearLayout shareAppLayout = rootView.findViewById(R.id.llShareApp);
      if (shareAppLayout == null) {
        break missingId;
      }

      missingId = "loggedRl";
      // Both the logged and unlogged containers are required here whatever the current login
      // state, so a layout that omits either one fails bind.
      RelativeLayout loggedInLayout = rootView.findViewById(R.id.loggedRl);
      if (loggedInLayout == null) {
        break missingId;
      }

      missingId = "myNotify";
      LinearLayout myNotifyLayout = rootView.findViewById(R.id.myNotify);
      if (myNotifyLayout == null) {
        break missingId;
      }

      missingId = "myPublish";
      LinearLayout myPublishLayout = rootView.findViewById(R.id.myPublish);
      if (myPublishLayout == null) {
        break missingId;
      }

      missingId = "mySearchStorage";
      LinearLayout mySearchStorageLayout = rootView.findViewById(R.id.mySearchStorage);
      if (mySearchStorageLayout == null) {
        break missingId;
      }

      missingId = "notifyTitle";
      LineRecordView notifyTitleView = rootView.findViewById(R.id.notifyTitle);
      if (notifyTitleView == null) {
        break missingId;
      }

      missingId = "publishTitle";
      LineRecordView publishTitleView = rootView.findViewById(R.id.publishTitle);
      if (publishTitleView == null) {
        break missingId;
      }

      missingId = "reserveCount";
      LineRecordView reserveCountView = rootView.findViewById(R.id.reserveCount);
      if (reserveCountView == null) {
        break missingId;
      }

      missingId = "searchStorageTitle";
      LineRecordView searchStorageTitleView = rootView.findViewById(R.id.searchStorageTitle);
      if (searchStorageTitleView == null) {
        break missingId;
      }

      missingId = "serviceAdviser";
      LineRecordView serviceAdviserView = rootView.findViewById(R.id.serviceAdviser);
      if (serviceAdviserView == null) {
        break missingId;
      }

      missingId = "serviceAdviserContainer";
      LinearLayout serviceAdviserContainerLayout = rootView.findViewById(R.id.serviceAdviserContainer);
      if (serviceAdviserContainerLayout == null) {
        break missingId;
      }

      missingId = "servicePhone";
      LineRecordView servicePhoneView = rootView.findViewById(R.id.servicePhone);
      if (servicePhoneView == null) {
        break missingId;
      }

      missingId = "serviceTerms";
      LinearLayout serviceTermsLayout = rootView.findViewById(R.id.serviceTerms);
      if (serviceTermsLayout == null) {
        break missingId;
      }

      missingId = "set";
      // Example: the ID set is matched exactly, so a layout that has setLine but no set breaks
      // here with missingId "set".
      LinearLayout settingsLayout = rootView.findViewById(R.id.set);
      if (settingsLayout == null) {
        break missingId;
      }

      missingId = "setLine";
      LineRecordView setLineView = rootView.findViewById(R.id.setLine);
      if (setLineView == null) {
        break missingId;
      }

      missingId = "suggest";
      LinearLayout suggestLayout = rootView.findViewById(R.id.suggest);
      if (suggestLayout == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameTextView = rootView.findViewById(R.id.tvName);
      if (nameTextView == null) {
        break missingId;
      }

      missingId = "tvPhoneNumb";
      TextView phoneNumberTextView = rootView.findViewById(R.id.tvPhoneNumb);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      missingId = "unLoggedLl";
      LinearLayout notLoggedInLayout = rootView.findViewById(R.id.unLoggedLl);
      if (notLoggedInLayout == null) {
        break missingId;
      }

      missingId = "viewWxGongZhong";
      LineRecordView wechatOfficialAccountView = rootView.findViewById(R.id.viewWxGongZhong);
      if (wechatOfficialAccountView == null) {
        break missingId;
      }

      missingId = "why";
      TextView whyTextView = rootView.findViewById(R.id.why);
      if (whyTextView == null) {
        break missingId;
      }

      // The cast happens after all lookups; a root that is not a LinearLayout throws
      // ClassCastException instead of the NullPointerException below.
      return new FragementMoreBinding((LinearLayout) rootView, aboutLayout, blogLayout,
          browserHistoryLayout, rightIconImage, lineOfServicePhoneView, shareAppLayout,
          loggedInLayout, myNotifyLayout, myPublishLayout, mySearchStorageLayout, notifyTitleView,
          publishTitleView, reserveCountView, searchStorageTitleView, serviceAdviserView,
          serviceAdviserContainerLayout, servicePhoneView, serviceTermsLayout, settingsLayout,
          setLineView, suggestLayout, nameTextView, phoneNumberTextView, notLoggedInLayout,
          wechatOfficialAccountView, whyTextView);
    }
    // Example: if only tvName and why are absent, the break at tvName fires first, so the message
    // names tvName and why is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
