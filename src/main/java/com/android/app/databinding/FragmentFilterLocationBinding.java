package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * No view references are kept, so no lookups can fail here.
 */
public final class FragmentFilterLocationBinding implements ViewBinding {}
