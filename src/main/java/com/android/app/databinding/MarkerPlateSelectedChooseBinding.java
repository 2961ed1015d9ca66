package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type for the selected plate marker. It has no members.
 */
public final class MarkerPlateSelectedChooseBinding implements ViewBinding {
}
