package com.android.lib.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel the older screens name: the same picker as {@link PickerView}.
 */
public class WheelView extends PickerView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
