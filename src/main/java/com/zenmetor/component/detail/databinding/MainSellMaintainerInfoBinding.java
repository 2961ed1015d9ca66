/*
 * Binds the LinearLayout root of the main_sell_maintainer_info layout to two views and one nested
 * binding for an included header. inflate creates the tree and delegates to bind. bind resolves
 * ftMaintainerCtr, then wraps the header view in an IncludeDetailModuleTitleBinding, then resolves
 * llContainer. A missing ID at any step throws, naming that ID.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;
import com.zenmetor.component.detail.R;

public final class MainSellMaintainerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ftMaintainerCtr;

  /**
   * Holds a nested binding rather than a view; the header's own children are reached through it.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  @NonNull
  public final LinearLayout llContainer;

  private MainSellMaintainerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ftMaintainerCtr,
      @NonNull IncludeDetailModuleTitleBinding includeHeader,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.ftMaintainerCtr = ftMaintainerCtr;
    this.includeHeader = includeHeader;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSellMaintainerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_sell_maintainer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSellMaintainerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ftMaintainerCtr";
      FrameLayout ftMaintainerCtr = rootView.findViewById(R.id.ftMaintainerCtr);
      if (ftMaintainerCtr == null) {
        break missingId;
      }

      missingId = "includeHeader";
      // Found as a plain View, because only its presence is checked here before it is passed on.
      View includeHeader = rootView.findViewById(R.id.includeHeader);
      if (includeHeader == null) {
        break missingId;
      }
      // Calls the nested bind only after the null check above. Anything that call throws
      // propagates out of this bind before llContainer is looked up.
      IncludeDetailModuleTitleBinding binding__includeHeader = IncludeDetailModuleTitleBinding.bind(includeHeader);

      // If llContainer is absent, the nested binding just created is discarded along with the
      // throw.
      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(R.id.llContainer);
      if (llContainer == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw header view, into the constructor.
      return new MainSellMaintainerInfoBinding((LinearLayout) rootView, ftMaintainerCtr,
          binding__includeHeader, llContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
