/*
 * Builds a binding for the activity_message_board layout, resolving eleven required children under
 * a LinearLayout root into public final fields: layouts, a refresh layout, a NavigateBar, text
 * views, an EditTextExtend and a plain View. Inflation ends in bind, which searches the ids in a
 * fixed order and stops at the first one missing. The constructor takes the root plus the eleven
 * children in that same order, so adding a view means changing the field, the constructor and bind
 * together. A found view of the wrong class, or a non-LinearLayout root, raises
 * ClassCastException.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

/**
 * 留言板
 */
public final class ActivityMessageBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from the activity_root id, which is a child found under the root passed to bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout bottomParent;

  @NonNull
  public final TextView houseEditText;

  /**
   * Typed as a plain View, so any view class under the line id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final LinearLayout replyParent;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final EditTextExtend commentInput;

  @NonNull
  public final TextView descriptionText;

  /**
   * Only bind calls this, after each child has been found, so every NonNull field is set.
   */
  private ActivityMessageBoardBinding(@NonNull LinearLayout root,
                                      @NonNull LinearLayout contentLayout, @NonNull FrameLayout bottomParent,
                                      @NonNull TextView houseEditText, @NonNull View divider,
                                      @NonNull RelativeLayout emptyLayout,
                                      @NonNull BGARefreshLayout refreshLayout, @NonNull NavigateBar navigateBar,
                                      @NonNull LinearLayout replyParent, @NonNull TextView sendButton,
                                      @NonNull EditTextExtend commentInput, @NonNull TextView descriptionText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.bottomParent = bottomParent;
    this.houseEditText = houseEditText;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.navigateBar = navigateBar;
    this.replyParent = replyParent;
    this.sendButton = sendButton;
    this.commentInput = commentInput;
    this.descriptionText = descriptionText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessageBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBoardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_message_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBoardBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step assigns missingId before its search, so whichever check breaks first decides the
    // name in the exception message.
    missingId:
    {
      id = R.id.activity_root;
      missingId = "activityRoot";
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_parent_ft;
      missingId = "bottomParentFt";
      FrameLayout bottomParent = rootView.findViewById(id);
      if (bottomParent == null) {
        break missingId;
      }

      id = R.id.editHouse;
      missingId = "editHouse";
      TextView houseEditText = rootView.findViewById(id);
      if (houseEditText == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // For example, if the first four views exist but ly_empty does not, the message ends with
      // lyEmpty and the later views are never searched.
      id = R.id.ly_empty;
      missingId = "lyEmpty";
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.m_BGARefreshLayout;
      missingId = "mBGARefreshLayout";
      BGARefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      id = R.id.replay_parent_ll;
      missingId = "replayParentLl";
      LinearLayout replyParent = rootView.findViewById(id);
      if (replyParent == null) {
        break missingId;
      }

      // The name recorded here is sendBtn while the searched id is commentOkBtn.
      id = R.id.commentOkBtn;
      missingId = "sendBtn";
      TextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.submit;
      missingId = "submit";
      // The submit id is read as an EditTextExtend; a view of another class there throws
      // ClassCastException on this assignment.
      EditTextExtend commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      missingId = "txtDesc";
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; the root is cast last, after all eleven
      // lookups.
      return new ActivityMessageBoardBinding((LinearLayout) rootView, contentLayout, bottomParent,
          houseEditText, divider, emptyLayout, refreshLayout, navigateBar, replyParent, sendButton,
          commentInput, descriptionText);
    }
    // Only one missing view is ever named, because the first failed check leaves the labelled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
