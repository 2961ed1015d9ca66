/*
 * Inflates or wraps the activity_jsbridge_webview layout and exposes its RelativeLayout root, a
 * NavigateBar, a RootLayout and a BridgeWebView as final fields. The inflate overloads end in
 * bind, which looks the three children up in order and builds the binding only when all are found.
 * A missing child raises a NullPointerException naming it, and a root of the wrong type raises
 * ClassCastException.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.android.app.R;
import com.android.app.view.RootLayout;
import com.android.lib.view.NavigateBar;
import com.jsbridge.BridgeWebView;

public final class ActivityJsbridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final RootLayout rootLayout;

  @NonNull
  public final BridgeWebView webView;


  /**
   * Only bind calls this, after each child has been found, so no field is ever null.
   */
  private ActivityJsbridgeWebviewBinding(@NonNull RelativeLayout root,
                                         @NonNull NavigateBar navigateBar, @NonNull RootLayout rootLayout,
                                         @NonNull BridgeWebView webView) {
    this.root = root;
    this.navigateBar = navigateBar;
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityJsbridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsbridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_jsbridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsbridgeWebviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step names its view in missingId before the search, so the break carries the correct
    // name to the throw.
    missingId:
    {
      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      missingId = "rootLayout";
      RootLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // For example, if navigate_bar and root_layout are found but web_view is not, the message
      // ends with webView.
      id = R.id.web_view;
      missingId = "webView";
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityJsbridgeWebviewBinding((RelativeLayout) rootView, navigateBar, rootLayout,
          webView);
    }
    // Only the first missing view in lookup order is reported, because the first failed check
    // leaves the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
