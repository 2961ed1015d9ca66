/*
 * Binds a detection information screen whose root is a ScrollView and which holds seven
 * LineSelectedBar views, such as name, phone and email. The one-argument inflate passes no parent.
 * The three-argument form inflates, optionally attaches and then calls bind. bind looks each bar
 * up by its id in the order shown and ends with a NullPointerException naming the first id it
 * cannot find, so every public field of a returned instance is non-null.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;

import com.android.lib.view.LineSelectedBar;
import com.zenmetor.component.detail.R;

public final class MainActivityDetectionInformationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ScrollView so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LineSelectedBar cameraAndPicturesBar;

  @NonNull
  public final LineSelectedBar deviceAddressBar;

  @NonNull
  public final LineSelectedBar emailBar;

  @NonNull
  public final LineSelectedBar nameBar;

  @NonNull
  public final LineSelectedBar phoneBar;

  @NonNull
  public final LineSelectedBar sexBar;

  @NonNull
  public final LineSelectedBar weChatBar;

  private MainActivityDetectionInformationBinding(@NonNull ScrollView rootView,
      @NonNull LineSelectedBar cameraAndPicturesBar, @NonNull LineSelectedBar deviceAddressBar,
      @NonNull LineSelectedBar emailBar, @NonNull LineSelectedBar nameBar,
      @NonNull LineSelectedBar phoneBar, @NonNull LineSelectedBar sexBar,
      @NonNull LineSelectedBar weChatBar) {
    this.rootView = rootView;
    this.cameraAndPicturesBar = cameraAndPicturesBar;
    this.deviceAddressBar = deviceAddressBar;
    this.emailBar = emailBar;
    this.nameBar = nameBar;
    this.phoneBar = phoneBar;
    this.sexBar = sexBar;
    this.weChatBar = weChatBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityDetectionInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the inflated root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDetectionInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching is left to the addView step below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_activity_detection_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityDetectionInformationBinding bind(@NonNull View rootView) {
    // Holds the id name of the view being looked up, for the error message.
    String missingId;
    // The ids drop the Bar suffix the fields carry, so a missing phone bar reports phone, not
    // phoneBar. A root lacking both email and sex reports only email, since email is looked up
    // first.
    missing: {
      missingId = "cameraAndPictures";
      LineSelectedBar cameraAndPicturesBar = rootView.findViewById(R.id.cameraAndPictures);
      if (cameraAndPicturesBar == null) {
        break missing;
      }

      missingId = "deviceAddress";
      LineSelectedBar deviceAddressBar = rootView.findViewById(R.id.deviceAddress);
      if (deviceAddressBar == null) {
        break missing;
      }

      missingId = "email";
      LineSelectedBar emailBar = rootView.findViewById(R.id.email);
      if (emailBar == null) {
        break missing;
      }

      missingId = "name";
      LineSelectedBar nameBar = rootView.findViewById(R.id.name);
      if (nameBar == null) {
        break missing;
      }

      missingId = "phone";
      LineSelectedBar phoneBar = rootView.findViewById(R.id.phone);
      if (phoneBar == null) {
        break missing;
      }

      missingId = "sex";
      LineSelectedBar sexBar = rootView.findViewById(R.id.sex);
      if (sexBar == null) {
        break missing;
      }

      missingId = "weChat";
      LineSelectedBar weChatBar = rootView.findViewById(R.id.weChat);
      if (weChatBar == null) {
        break missing;
      }

      // Reached only when all seven bars were found. The cast requires the root to be a
      // ScrollView.
      return new MainActivityDetectionInformationBinding((ScrollView) rootView,
          cameraAndPicturesBar, deviceAddressBar, emailBar, nameBar, phoneBar, sexBar, weChatBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
