package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields, root or factory methods; nothing here inflates a layout.
 */
public final class ActivityReserveTimeSeleted2Binding implements ViewBinding {
}
