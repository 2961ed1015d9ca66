/*
 * Binds the activity_reserve_net_source_house layout: a LinearLayout root with eleven required
 * children, namely four CommonInputBar inputs, a ScrollView with its inner LinearLayout, three
 * TextViews, a FrameLayout and a NavigateBar. inflate creates the tree and hands its root to bind.
 * bind resolves every child with findViewById and builds the binding through the private
 * constructor, so a returned instance never holds a null field. Callers keep the binding and read
 * its public final fields instead of looking the views up again.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class ActivityReserveNetSourceHouseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while the children below are public and
   * assigned once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout areaContainer;

  @NonNull
  public final CommonInputBar areaNameInput;

  @NonNull
  public final CommonInputBar floorBarInput;

  @NonNull
  public final CommonInputBar noteBarInput;

  @NonNull
  public final CommonInputBar roomBarInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final NavigateBar titleBar;

  @NonNull
  public final TextView visitFlagText;

  private ActivityReserveNetSourceHouseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout areaContainer, @NonNull CommonInputBar areaNameInput,
      @NonNull CommonInputBar floorBarInput, @NonNull CommonInputBar noteBarInput,
      @NonNull CommonInputBar roomBarInput, @NonNull ScrollView scrollView,
      @NonNull LinearLayout scrollContent, @NonNull TextView submitButton,
      @NonNull TextView tipsText, @NonNull NavigateBar titleBar, @NonNull TextView visitFlagText) {
    this.rootView = rootView;
    this.areaContainer = areaContainer;
    this.areaNameInput = areaNameInput;
    this.floorBarInput = floorBarInput;
    this.noteBarInput = noteBarInput;
    this.roomBarInput = roomBarInput;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.submitButton = submitButton;
    this.tipsText = tipsText;
    this.titleBar = titleBar;
    this.visitFlagText = visitFlagText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReserveNetSourceHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached, and its own layout_ attributes have no parent
    // from which to build layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReserveNetSourceHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because with true the inflater would
    // return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_reserve_net_source_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReserveNetSourceHouseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is named in the exception.
    String missingId;
    // A break from this labeled block skips the return and lands on the throw, with missingId
    // still holding the ID that failed.
    missingId: {
      missingId = "areaContainer";
      FrameLayout areaContainer = rootView.findViewById(R.id.areaContainer);
      if (areaContainer == null) {
        break missingId;
      }

      missingId = "areaNameInput";
      CommonInputBar areaNameInput = rootView.findViewById(R.id.areaNameInput);
      if (areaNameInput == null) {
        break missingId;
      }

      missingId = "floorBarInput";
      CommonInputBar floorBarInput = rootView.findViewById(R.id.floorBarInput);
      if (floorBarInput == null) {
        break missingId;
      }

      missingId = "noteBarInput";
      CommonInputBar noteBarInput = rootView.findViewById(R.id.noteBarInput);
      if (noteBarInput == null) {
        break missingId;
      }

      missingId = "roomBarInput";
      CommonInputBar roomBarInput = rootView.findViewById(R.id.roomBarInput);
      if (roomBarInput == null) {
        break missingId;
      }

      // The reported name is the XML ID, which can differ from the field, so a missing scroll view
      // is reported as "scroll".
      missingId = "scroll";
      ScrollView scrollView = rootView.findViewById(R.id.scroll);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "scrollViewLinear";
      LinearLayout scrollContent = rootView.findViewById(R.id.scrollViewLinear);
      if (scrollContent == null) {
        break missingId;
      }

      missingId = "submitBt";
      TextView submitButton = rootView.findViewById(R.id.submitBt);
      if (submitButton == null) {
        break missingId;
      }

      missingId = "tipsTv";
      TextView tipsText = rootView.findViewById(R.id.tipsTv);
      if (tipsText == null) {
        break missingId;
      }

      missingId = "titleBar";
      NavigateBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvVisitFlag";
      TextView visitFlagText = rootView.findViewById(R.id.tvVisitFlag);
      if (visitFlagText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityReserveNetSourceHouseBinding((LinearLayout) rootView, areaContainer,
          areaNameInput, floorBarInput, noteBarInput, roomBarInput, scrollView, scrollContent,
          submitButton, tipsText, titleBar, visitFlagText);
    }
    // Example: if areaContainer through submitBt are found but tipsTv is not, the message reads
    // "Missing required view with ID: tipsTv", and titleBar and tvVisitFlag are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
