/*
 * Resolves the fragement_advance_search_type layout into seven required child views, two
 * ImageViews, three LinearLayouts and two TextViews, under a LinearLayout root. inflate passes its
 * new view to bind, which finds each child by id in declaration order. bind either builds the
 * binding with all seven or throws, naming the first id it did not find. Layout and id constants
 * come from the imported R class.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.ads.R;

public final class FragementAdvanceSearchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are assigned once in the private constructor and are non-null whenever an instance
   * exists, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView arrowsView;

  @NonNull
  public final LinearLayout myViewLayout;

  @NonNull
  public final LinearLayout rentLayout;

  @NonNull
  public final LinearLayout sellLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titles;

  private FragementAdvanceSearchTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowView, @NonNull ImageView arrowsView,
      @NonNull LinearLayout myViewLayout, @NonNull LinearLayout rentLayout,
      @NonNull LinearLayout sellLayout, @NonNull TextView title, @NonNull TextView titles) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.arrowsView = arrowsView;
    this.myViewLayout = myViewLayout;
    this.rentLayout = rentLayout;
    this.sellLayout = sellLayout;
    this.title = title;
    this.titles = titles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragementAdvanceSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragementAdvanceSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragement_advance_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: a layout that contains arrow, arrows and myView but no rent stops at the fourth
   * lookup. It skips sell, title and titles and throws with a message ending in rent.
   */
  @NonNull
  public static FragementAdvanceSearchTypeBinding bind(@NonNull View rootView) {
    // Each step records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "arrow";
      // If a view is found under this id but has another class, this throws ClassCastException
      // instead of the missing-view NullPointerException.
      ImageView arrowView = (ImageView) rootView.findViewById(R.id.arrow);
      if (arrowView == null) {
        break missingId;
      }

      missingId = "arrows";
      ImageView arrowsView = (ImageView) rootView.findViewById(R.id.arrows);
      if (arrowsView == null) {
        break missingId;
      }

      // The reported name is the string myView, while the field that holds the view is
      // myViewLayout.
      missingId = "myView";
      LinearLayout myViewLayout = (LinearLayout) rootView.findViewById(R.id.myView);
      if (myViewLayout == null) {
        break missingId;
      }

      missingId = "rent";
      LinearLayout rentLayout = (LinearLayout) rootView.findViewById(R.id.rent);
      if (rentLayout == null) {
        break missingId;
      }

      missingId = "sell";
      LinearLayout sellLayout = (LinearLayout) rootView.findViewById(R.id.sell);
      if (sellLayout == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "titles";
      TextView titles = (TextView) rootView.findViewById(R.id.titles);
      if (titles == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to LinearLayout, which fails
      // for any other root type.
      return new FragementAdvanceSearchTypeBinding((LinearLayout) rootView, arrowView, arrowsView,
          myViewLayout, rentLayout, sellLayout, title, titles);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
