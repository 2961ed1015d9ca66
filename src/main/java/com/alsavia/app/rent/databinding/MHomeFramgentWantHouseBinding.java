/*
 * Binds a FrameLayout-rooted layout whose one required child is a WebView. Both inflate overloads
 * end in bind, which looks up the WebView and wraps it together with the root.
 */
package com.alsavia.app.rent.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alsavia.app.rent.R;

public final class MHomeFramgentWantHouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private MHomeFramgentWantHouseBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MHomeFramgentWantHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view: there is no parent, so attachment never happens and
    // the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MHomeFramgentWantHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_home_framgent_want_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MHomeFramgentWantHouseBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; the id searched is webview, which
    // also appears in the error message.
    WebView webView = rootView.findViewById(R.id.webview);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("webview"));
    }
    return new MHomeFramgentWantHouseBinding((FrameLayout) rootView, webView);
  }
}
