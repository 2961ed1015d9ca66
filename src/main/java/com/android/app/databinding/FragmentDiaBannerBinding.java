package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Has no view fields, so no IDs are resolved for it.
 */
public final class FragmentDiaBannerBinding implements ViewBinding {}
