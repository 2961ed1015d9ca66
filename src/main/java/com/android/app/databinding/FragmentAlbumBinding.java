package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * No view fields are declared, so nothing here depends on layout IDs.
 */
public final class FragmentAlbumBinding implements ViewBinding {}
