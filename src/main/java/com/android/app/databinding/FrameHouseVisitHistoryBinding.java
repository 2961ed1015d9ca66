package com.android.app.databinding;

import android.viewbinding.ViewBinding;

/**
 * Declares no view fields and no inflate or bind factory.
 */
public final class FrameHouseVisitHistoryBinding implements ViewBinding {

}
