/*
 * Binds the views of the main_activity_private_information layout, whose root is a ScrollView,
 * into final fields. Both inflate overloads end in bind, which fetches nineteen children by id in
 * a fixed sequence. The binding is built only once every one of them was found. A missing child
 * aborts the whole bind with a NullPointerException that names it, so a caller never receives a
 * partly filled binding.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.lib.view.LineSelectedBar;
import com.zenmetor.component.detail.R;

public final class MainActivityPrivateInformationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView root;

  /**
   * Each public field here can be used without a null check, since bind throws before the
   * constructor runs if any lookup failed.
   */
  @NonNull
  public final LineSelectedBar cameraAndPictures;

  @NonNull
  public final LineSelectedBar deviceAddress;

  @NonNull
  public final LineSelectedBar email;

  @NonNull
  public final LinearLayout llEmailCtr;

  @NonNull
  public final LinearLayout llNameCtr;

  @NonNull
  public final LinearLayout llPhoneCtr;

  @NonNull
  public final LinearLayout llSexCtr;

  @NonNull
  public final LinearLayout llWeChatCtr;

  @NonNull
  public final LineSelectedBar name;

  @NonNull
  public final LineSelectedBar phone;

  @NonNull
  public final LineSelectedBar sex;

  @NonNull
  public final TextView tvAddressAddition;

  @NonNull
  public final TextView tvCameraAddition;

  @NonNull
  public final TextView tvEmailAddition;

  /**
   * The field, the id it is looked up by and the name reported when it is missing are all
   * tvNameAdditon; changing one means changing the others to match.
   */
  @NonNull
  public final TextView tvNameAdditon;

  @NonNull
  public final TextView tvPhoneAddition;

  @NonNull
  public final TextView tvSexAddition;

  @NonNull
  public final TextView tvWeChatAddition;

  @NonNull
  public final LineSelectedBar weChat;

  /**
   * Private, so the only way to obtain an instance is through bind, after all lookups have passed.
   */
  private MainActivityPrivateInformationBinding(@NonNull ScrollView root,
      @NonNull LineSelectedBar cameraAndPictures, @NonNull LineSelectedBar deviceAddress,
      @NonNull LineSelectedBar email, @NonNull LinearLayout llEmailCtr,
      @NonNull LinearLayout llNameCtr, @NonNull LinearLayout llPhoneCtr,
      @NonNull LinearLayout llSexCtr, @NonNull LinearLayout llWeChatCtr,
      @NonNull LineSelectedBar name, @NonNull LineSelectedBar phone, @NonNull LineSelectedBar sex,
      @NonNull TextView tvAddressAddition, @NonNull TextView tvCameraAddition,
      @NonNull TextView tvEmailAddition, @NonNull TextView tvNameAdditon,
      @NonNull TextView tvPhoneAddition, @NonNull TextView tvSexAddition,
      @NonNull TextView tvWeChatAddition, @NonNull LineSelectedBar weChat) {
    this.root = root;
    this.cameraAndPictures = cameraAndPictures;
    this.deviceAddress = deviceAddress;
    this.email = email;
    this.llEmailCtr = llEmailCtr;
    this.llNameCtr = llNameCtr;
    this.llPhoneCtr = llPhoneCtr;
    this.llSexCtr = llSexCtr;
    this.llWeChatCtr = llWeChatCtr;
    this.name = name;
    this.phone = phone;
    this.sex = sex;
    this.tvAddressAddition = tvAddressAddition;
    this.tvCameraAddition = tvCameraAddition;
    this.tvEmailAddition = tvEmailAddition;
    this.tvNameAdditon = tvNameAdditon;
    this.tvPhoneAddition = tvPhoneAddition;
    this.tvSexAddition = tvSexAddition;
    this.tvWeChatAddition = tvWeChatAddition;
    this.weChat = weChat;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static MainActivityPrivateInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root is detached and has no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPrivateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attach is false
    // here and any attaching is done explicitly below.
    View root = inflater.inflate(R.layout.main_activity_private_information, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPrivateInformationBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by name.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below; the only way to
    // leave it normally is the return at its end.
    missingId: {
      // missingId is overwritten before each lookup, so at any break it names exactly the view
      // that was just not found.
      missingId = "cameraAndPictures";
      LineSelectedBar cameraAndPictures = rootView.findViewById(R.id.cameraAndPictures);
      if (cameraAndPictures == null) {
        // Example: if cameraAndPictures and deviceAddress are found but email is absent, control
        // breaks here with missingId set to email, and the views after it are never looked up.
        break missingId;
      }

      missingId = "deviceAddress";
      LineSelectedBar deviceAddress = rootView.findViewById(R.id.deviceAddress);
      if (deviceAddress == null) {
        break missingId;
      }

      missingId = "email";
      LineSelectedBar email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      missingId = "llEmailCtr";
      LinearLayout llEmailCtr = rootView.findViewById(R.id.llEmailCtr);
      if (llEmailCtr == null) {
        break missingId;
      }

      missingId = "llNameCtr";
      LinearLayout llNameCtr = rootView.findViewById(R.id.llNameCtr);
      if (llNameCtr == null) {
        break missingId;
      }

      missingId = "llPhoneCtr";
      LinearLayout llPhoneCtr = rootView.findViewById(R.id.llPhoneCtr);
      if (llPhoneCtr == null) {
        break missingId;
      }

      missingId = "llSexCtr";
      LinearLayout llSexCtr = rootView.findViewById(R.id.llSexCtr);
      if (llSexCtr == null) {
        break missingId;
      }

      missingId = "llWeChatCtr";
      LinearLayout llWeChatCtr = rootView.findViewById(R.id.llWeChatCtr);
      if (llWeChatCtr == null) {
        break missingId;
      }

      missingId = "name";
      LineSelectedBar name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "phone";
      LineSelectedBar phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      missingId = "sex";
      LineSelectedBar sex = rootView.findViewById(R.id.sex);
      if (sex == null) {
        break missingId;
      }

      missingId = "tvAddressAddition";
      TextView tvAddressAddition = rootView.findViewById(R.id.tvAddressAddition);
      if (tvAddressAddition == null) {
        break missingId;
      }

      missingId = "tvCameraAddition";
      TextView tvCameraAddition = rootView.findViewById(R.id.tvCameraAddition);
      if (tvCameraAddition == null) {
        break missingId;
      }

      missingId = "tvEmailAddition";
      TextView tvEmailAddition = rootView.findViewById(R.id.tvEmailAddition);
      if (tvEmailAddition == null) {
        break missingId;
      }

      missingId = "tvNameAdditon";
      TextView tvNameAdditon = rootView.findViewById(R.id.tvNameAdditon);
      if (tvNameAdditon == null) {
        break missingId;
      }

      missingId = "tvPhoneAddition";
      TextView tvPhoneAddition = rootView.findViewById(R.id.tvPhoneAddition);
      if (tvPhoneAddition == null) {
        break missingId;
      }

      missingId = "tvSexAddition";
      TextView tvSexAddition = rootView.findViewById(R.id.tvSexAddition);
      if (tvSexAddition == null) {
        break missingId;
      }

      missingId = "tvWeChatAddition";
      TextView tvWeChatAddition = rootView.findViewById(R.id.tvWeChatAddition);
      if (tvWeChatAddition == null) {
        break missingId;
      }

      missingId = "weChat";
      LineSelectedBar weChat = rootView.findViewById(R.id.weChat);
      if (weChat == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ScrollView; another root type throws
      // ClassCastException here after all lookups have succeeded.
      return new MainActivityPrivateInformationBinding((ScrollView) rootView, cameraAndPictures,
          deviceAddress, email, llEmailCtr, llNameCtr, llPhoneCtr, llSexCtr, llWeChatCtr, name,
          phone, sex, tvAddressAddition, tvCameraAddition, tvEmailAddition, tvNameAdditon,
          tvPhoneAddition, tvSexAddition, tvWeChatAddition, weChat);
    }
    // Reached only through a break, when missingId has already been assigned; for the email case
    // the message reads "Missing required view with ID: email".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
