/*
 * Gives typed references to a NavigateBar, a LinearLayout container, a TabNavigate and a
 * support-library ViewPager inside a tree rooted at a LinearLayout. inflate builds that tree from
 * fragement_reserve_by_login and hands it to bind, which looks each view up, throws at the first
 * absent ID and otherwise builds the binding; getRoot returns the root.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;

/**
 * Instances come only from bind, called directly or through inflate.
 */
public final class FragementReserveByLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Found under orderContainerLL.
   */
  @NonNull
  public final LinearLayout orderContainerLayout;

  @NonNull
  public final TabNavigate tabNavigate;

  /**
   * The support-library ViewPager class; the lookup casts to it, so a view of another class under
   * this ID fails with ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragementReserveByLoginBinding(@NonNull LinearLayout rootLayout,
      @NonNull NavigateBar navigateBar, @NonNull LinearLayout orderContainerLayout,
      @NonNull TabNavigate tabNavigate, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.navigateBar = navigateBar;
    this.orderContainerLayout = orderContainerLayout;
    this.tabNavigate = tabNavigate;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragementReserveByLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementReserveByLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches
    // instead and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragement_reserve_by_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragementReserveByLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "orderContainerLL";
      LinearLayout orderContainerLayout = rootView.findViewById(R.id.orderContainerLL);
      if (orderContainerLayout == null) {
        break missingId;
      }

      missingId = "tabNavigate";
      TabNavigate tabNavigate = rootView.findViewById(R.id.tabNavigate);
      if (tabNavigate == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes after the four lookups, so a non-LinearLayout root throws
      // ClassCastException only once every child was found.
      return new FragementReserveByLoginBinding((LinearLayout) rootView, navigateBar,
          orderContainerLayout, tabNavigate, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
