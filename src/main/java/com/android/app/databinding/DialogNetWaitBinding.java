package com.android.app.databinding;

import android.viewbinding.ViewBinding;

public final class DialogNetWaitBinding implements ViewBinding {
}
