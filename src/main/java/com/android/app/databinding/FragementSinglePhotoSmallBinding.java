package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields, so no view ID lookups happen here.
 */
public final class FragementSinglePhotoSmallBinding implements ViewBinding {}
