package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no views, so binding it resolves no IDs.
 */
public final class FragmentFinishOrderBinding implements ViewBinding {}
