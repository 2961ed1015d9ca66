package com.android.app.activity.set;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page (e.g. the deposit rules) in a dialog; a link tapped inside it is handed to the
 * listener, which opens it in a full page, and the dialog closes.
 */
public class WebDialog extends DialogFragment {

    private static final String KEY_URL = "url";

    public interface OnOpenUrlListener {
        void onOpenUrl(String url);
    }

    private OnOpenUrlListener listener;

    public static WebDialog show(FragmentManager fragmentManager, String url, OnOpenUrlListener listener) {
        WebDialog dialog = new WebDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, "WebDialog");
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) listener.onOpenUrl(url);
                dismissAllowingStateLoss();
                return true;
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (url != null) webView.loadUrl(url);
        return webView;
    }
}
