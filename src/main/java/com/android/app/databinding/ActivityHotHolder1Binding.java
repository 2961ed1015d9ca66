package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Empty body. No view fields, and no inflate or bind methods are declared here.
 */
public final class ActivityHotHolder1Binding implements ViewBinding {
}
