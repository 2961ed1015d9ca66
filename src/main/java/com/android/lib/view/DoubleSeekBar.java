package com.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenmetor.ui.widgets.KKSeekBar;

/**
 * The two-thumb range bar of the filter pages: a KKSeekBar that also takes its range through
 * setSeekBar / setValues (start, end, and the upper limit of the scale).
 */
public class DoubleSeekBar extends KKSeekBar {

    public DoubleSeekBar(Context context) {
        super(context);
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(int min, int max, int maxLimit) {
        setValuesAsync(min, max, maxLimit);
    }

    public void setSeekBar(int start, int end, int total) {
        setValuesAsync(start, end, total);
    }
}
