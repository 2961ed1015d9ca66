/*
 * Abstract FrameLayout base for views filled from one untyped data object through bindData; the
 * one-argument constructor delegates to the two-argument one.
 */
package com.android.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BindView extends FrameLayout {
    public BindView(@NonNull Context context) {
        this(context, null);
    }

    public BindView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindData(Object data);
}
