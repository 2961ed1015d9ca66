package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Holds no view references, so binding it checks no view IDs.
 */
public final class FragementTimePickerBinding implements ViewBinding {}
