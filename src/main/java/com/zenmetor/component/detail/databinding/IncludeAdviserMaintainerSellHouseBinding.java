/*
 * Wraps an inflated adviser card layout whose root is a LinearLayout, and holds eight typed child
 * references: seven views and one nested binding for the header. Callers get an instance from
 * inflate, which inflates the layout, attaches it only on request and then calls bind. They can
 * also call bind directly on a view that is already inflated. bind looks up each child by id in a
 * fixed order and stops at the first absent one with a NullPointerException naming that id, so
 * every public field of a returned instance is non-null.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;
import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.CircleImageView;
import com.zenmetor.ui.widgets.FakeBoldTextView;

public final class IncludeAdviserMaintainerSellHouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adviserLevelImage;

  @NonNull
  public final LinearLayout adviserInfoLayout;

  @NonNull
  public final TextView adviserWarnText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView callButton;

  /**
   * Holds the result of handing the view found under the includeHeader id to
   * IncludeDetailModuleTitleBinding.bind, so callers reach the header's children through this
   * nested binding rather than through a plain view.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding includeHeader;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final FakeBoldTextView wechatAddText;

  private IncludeAdviserMaintainerSellHouseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adviserLevelImage, @NonNull LinearLayout adviserInfoLayout,
      @NonNull TextView adviserWarnText, @NonNull CircleImageView avatarImage,
      @NonNull ImageView callButton, @NonNull IncludeDetailModuleTitleBinding includeHeader,
      @NonNull LinearLayout parentLayout, @NonNull FakeBoldTextView wechatAddText) {
    this.rootView = rootView;
    this.adviserLevelImage = adviserLevelImage;
    this.adviserInfoLayout = adviserInfoLayout;
    this.adviserWarnText = adviserWarnText;
    this.avatarImage = avatarImage;
    this.callButton = callButton;
    this.includeHeader = includeHeader;
    this.parentLayout = parentLayout;
    this.wechatAddText = wechatAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdviserMaintainerSellHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout parameters
    // for the root. The addView step below does the attaching when attachToParent is true, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_adviser_maintainer_sell_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAdviserMaintainerSellHouseBinding bind(@NonNull View rootView) {
    // Holds the id name of the view being looked up, for the error message.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, with missingId still
    // naming that lookup; full success returns from inside. The string set before each lookup is
    // the id name, not the field name, so a missing callButton reports call. Lookups run in the
    // order shown, so a root lacking both call and tvAvatar reports only call.
    missing: {
      missingId = "call";
      ImageView callButton = rootView.findViewById(R.id.call);
      if (callButton == null) {
        break missing;
      }

      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.includeHeader);
      if (includeHeader == null) {
        break missing;
      }
      IncludeDetailModuleTitleBinding binding_includeHeader = IncludeDetailModuleTitleBinding.bind(includeHeader);

      missingId = "ivAdviserLevel";
      ImageView adviserLevelImage = rootView.findViewById(R.id.ivAdviserLevel);
      if (adviserLevelImage == null) {
        break missing;
      }

      missingId = "llAdviserInfo";
      LinearLayout adviserInfoLayout = rootView.findViewById(R.id.llAdviserInfo);
      if (adviserInfoLayout == null) {
        break missing;
      }

      missingId = "llParent";
      LinearLayout parentLayout = rootView.findViewById(R.id.llParent);
      if (parentLayout == null) {
        break missing;
      }

      missingId = "tvAdviserWarn";
      TextView adviserWarnText = rootView.findViewById(R.id.tvAdviserWarn);
      if (adviserWarnText == null) {
        break missing;
      }

      missingId = "tvAvatar";
      CircleImageView avatarImage = rootView.findViewById(R.id.tvAvatar);
      if (avatarImage == null) {
        break missing;
      }

      missingId = "tvWechatAdd";
      FakeBoldTextView wechatAddText = rootView.findViewById(R.id.tvWechatAdd);
      if (wechatAddText == null) {
        break missing;
      }

      // Reached only after all eight lookups succeeded. A root that is not a LinearLayout fails
      // this cast with a ClassCastException.
      return new IncludeAdviserMaintainerSellHouseBinding((LinearLayout) rootView,
          adviserLevelImage, adviserInfoLayout, adviserWarnText, avatarImage, callButton,
          binding_includeHeader, parentLayout, wechatAddText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
