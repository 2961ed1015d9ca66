/*
 * Binds the four children of the main_activity_publish_card_detail layout, rooted at a
 * LinearLayout, so callers get typed references that are never null. inflate produces the tree and
 * hands it to bind. bind looks up itemViewPublish, llCtr, scrollView and tabLayout in that order
 * and throws a NullPointerException naming the first one absent. A binding therefore exists only
 * when all four were found.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.android.lib.view.ListenerScrollView;
import com.alsavia.main.component.item.view.PublishHouseItemView;
import com.alsavia.ui.tab.ScrollerTabLayout;
import com.zenmetor.component.detail.R;

public final class MainActivityPublishCardDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assumes the layout's root is a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PublishHouseItemView itemViewPublish;

  @NonNull
  public final LinearLayout llCtr;

  @NonNull
  public final ListenerScrollView scrollView;

  @NonNull
  public final ScrollerTabLayout tabLayout;

  private MainActivityPublishCardDetailBinding(@NonNull LinearLayout root,
      @NonNull PublishHouseItemView itemViewPublish, @NonNull LinearLayout llCtr,
      @NonNull ListenerScrollView scrollView, @NonNull ScrollerTabLayout tabLayout) {
    this.root = root;
    this.itemViewPublish = itemViewPublish;
    this.llCtr = llCtr;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityPublishCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPublishCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root layout params for that parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.main_activity_publish_card_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPublishCardDetailBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // A break anywhere inside skips the return and lands on the throw, carrying the name last
    // written to missingId.
    missingId: {
      missingId = "itemViewPublish";
      PublishHouseItemView itemViewPublish = rootView.findViewById(R.id.itemViewPublish);
      if (itemViewPublish == null) {
        // Example: with itemViewPublish found but llCtr absent, the message ends in llCtr, and
        // scrollView and tabLayout are never searched.
        break missingId;
      }

      missingId = "llCtr";
      LinearLayout llCtr = rootView.findViewById(R.id.llCtr);
      if (llCtr == null) {
        break missingId;
      }

      missingId = "scrollView";
      ListenerScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tabLayout";
      ScrollerTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view passed to bind is not a LinearLayout.
      return new MainActivityPublishCardDetailBinding((LinearLayout) rootView, itemViewPublish,
          llCtr, scrollView, tabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
