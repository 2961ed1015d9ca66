/*
 * Inflates or wraps the activity_house_note layout and resolves five required child views into
 * public final fields, so callers get typed access without their own lookups. Both inflate
 * overloads end in bind, which searches the views in a fixed order and either builds the binding
 * or throws. The root must be a RelativeLayout, and each found view must match its declared field
 * type, or a ClassCastException is raised.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.view.RootLayout;
import com.android.lib.view.NavigateBar;

/**
 * 编辑须知界面
 */
public final class ActivityHouseNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final NavigateBar navigateBar;

  /**
   * Looked up under the navigate_bar1 id and typed as RootLayout, separate from the navigate_bar
   * lookup.
   */
  @NonNull
  public final RootLayout rootLayout;

  private ActivityHouseNoteBinding(@NonNull RelativeLayout root, @NonNull EditText editText,
                                   @NonNull TextView textLength, @NonNull RelativeLayout mainLayout,
                                   @NonNull NavigateBar navigateBar, @NonNull RootLayout rootLayout) {
    this.root = root;
    this.editText = editText;
    this.textLength = textLength;
    this.mainLayout = mainLayout;
    this.navigateBar = navigateBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHouseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseNoteBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_house_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseNoteBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records its name in missingId before the lookup, so a break leaves it naming the
    // first view not found; reaching the return means all five were present.
    missingId:
    {
      id = R.id.edit;
      missingId = "edit";
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.length;
      missingId = "length";
      TextView textLength = rootView.findViewById(id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.main;
      missingId = "main";
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navigate_bar;
      missingId = "navigateBar";
      NavigateBar navigateBar = rootView.findViewById(id);
      if (navigateBar == null) {
        break missingId;
      }

      // For example, if edit, length, main and navigate_bar resolve but this lookup fails, the
      // thrown message ends with navigateBar1.
      id = R.id.navigate_bar1;
      missingId = "navigateBar1";
      RootLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new ActivityHouseNoteBinding((RelativeLayout) rootView, editText, textLength,
          mainLayout, navigateBar, rootLayout);
    }
    // Reached only through a break; if several views are absent, only the first in lookup order is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
