package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no fields or methods, so it holds no view references.
 */
public final class FragementSearchMapV3Binding implements ViewBinding {}
