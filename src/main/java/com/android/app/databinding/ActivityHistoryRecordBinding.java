package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Binding type with an empty body. It declares no view fields and no methods.
 */
public final class ActivityHistoryRecordBinding implements ViewBinding {
}
