/*
 * Binds activity_secret, a LinearLayout root holding a required NavigateBar and WebView. inflate
 * feeds the inflated root to bind, which checks navigateBar first and webView second before
 * building the binding.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivitySecretBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final WebView webView;

  private ActivitySecretBinding(@NonNull LinearLayout rootView, @NonNull NavigateBar navigateBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.navigateBar = navigateBar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind, and the parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_secret, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_secret is not a LinearLayout.
      return new ActivitySecretBinding((LinearLayout) rootView, navigateBar, webView);
    }
    // Example: if neither view exists, only navigateBar is reported, because the search stops at
    // the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
