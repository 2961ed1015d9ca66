package com.android.app.databinding;

import android.view.View;
import android.viewbinding.ViewBinding;

/**
 * Declares no view fields and no inflate or bind methods.
 */
public final class ActivityPublishAreaSelectedBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
