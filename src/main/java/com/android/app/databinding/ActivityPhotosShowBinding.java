package com.android.app.databinding;

import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Holds no views and has no inflate or bind factory.
 */
public final class ActivityPhotosShowBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
