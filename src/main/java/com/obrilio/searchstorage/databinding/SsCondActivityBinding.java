/*
 * Binds the condition screen layout, whose root is a ScrollView, and exposes the LinearLayout
 * llCondSaveCtr and the ScrollView scroll. inflate inflates the layout and hands it to bind. bind
 * looks up both children in order and throws a NullPointerException that names the first one it
 * cannot find, so a constructed binding always has both fields set.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obrilio.searchstorage.R;

public final class SsCondActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llCondSaveCtr;

  @NonNull
  public final ScrollView scroll;

  private SsCondActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llCondSaveCtr,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.llCondSaveCtr = llCondSaveCtr;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsCondActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsCondActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the view is added to the parent only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.ss_cond_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsCondActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, jump out with its name and throw below.
    String missingId;
    missingId: {
      missingId = "llCondSaveCtr";
      LinearLayout llCondSaveCtr = rootView.findViewById(R.id.llCondSaveCtr);
      if (llCondSaveCtr == null) {
        break missingId;
      }
      missingId = "scroll";
      // findViewById matches the root too, so if the root ScrollView carries R.id.scroll, scroll
      // and rootView are the same instance.
      ScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }
      // The cast comes last, so a root of another type fails with ClassCastException only after
      // both children were found.
      return new SsCondActivityBinding((ScrollView) rootView, llCondSaveCtr, scroll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
