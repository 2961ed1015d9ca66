package com.zenmetor.component.detail.databinding;

import android.view.View;
import android.viewbinding.ViewBinding;

public final class FragmentFavouriteLoggedBinding implements ViewBinding {

  @Override
  public View getRoot() {
    throw new NullPointerException("method void #getRoot()");
  }
}
