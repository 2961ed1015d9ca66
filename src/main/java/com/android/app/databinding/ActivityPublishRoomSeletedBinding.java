/*
 * Binds the activity_publish_room_seleted layout: three PickerView wheels, a submit text view, and
 * an included header wrapped in its own nested binding. inflate builds the tree and hands it to
 * bind, which checks the IDs in order and throws, naming the first missing one.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.wheel.PickerView;
import com.zenmetor.ui.databinding.MainIncludePickerHeaderBinding;

public final class ActivityPublishRoomSeletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view under R.id.includeHeader; the header's children are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final MainIncludePickerHeaderBinding pickerHeader;

  @NonNull
  public final PickerView room1Picker;

  @NonNull
  public final PickerView room2Picker;

  @NonNull
  public final PickerView room3Picker;

  @NonNull
  public final TextView submitView;

  private ActivityPublishRoomSeletedBinding(@NonNull LinearLayout rootView,
      @NonNull MainIncludePickerHeaderBinding pickerHeader, @NonNull PickerView room1Picker,
      @NonNull PickerView room2Picker, @NonNull PickerView room3Picker,
      @NonNull TextView submitView) {
    this.rootView = rootView;
    this.pickerHeader = pickerHeader;
    this.room1Picker = room1Picker;
    this.room2Picker = room2Picker;
    this.room3Picker = room3Picker;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishRoomSeletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishRoomSeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; addView below does that only when attachToParent
    // is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_room_seleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishRoomSeletedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID name.
    String missingId;
    missingId: {
      missingId = "includeHeader";
      // The included layout is found as a plain View because only its root ID is needed here; the
      // nested binding then handles lookups inside it.
      View includeHeader = rootView.findViewById(R.id.includeHeader);
      if (includeHeader == null) {
        break missingId;
      }
      // Runs before the room lookups, so any failure inside the header binding happens before
      // room1 is checked.
      MainIncludePickerHeaderBinding pickerHeader = MainIncludePickerHeaderBinding.bind(includeHeader);

      missingId = "room1";
      PickerView room1Picker = rootView.findViewById(R.id.room1);
      if (room1Picker == null) {
        break missingId;
      }

      missingId = "room2";
      PickerView room2Picker = rootView.findViewById(R.id.room2);
      if (room2Picker == null) {
        break missingId;
      }

      missingId = "room3";
      PickerView room3Picker = rootView.findViewById(R.id.room3);
      if (room3Picker == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      // The ID is tvSubmit while the field is submitView, so a missing submit view is reported as
      // "tvSubmit".
      TextView submitView = rootView.findViewById(R.id.tvSubmit);
      if (submitView == null) {
        break missingId;
      }

      // Reached only after the header and all four lookups succeed. The cast of the root to
      // LinearLayout comes last and throws ClassCastException for any other root type.
      return new ActivityPublishRoomSeletedBinding((LinearLayout) rootView, pickerHeader,
          room1Picker, room2Picker, room3Picker, submitView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
