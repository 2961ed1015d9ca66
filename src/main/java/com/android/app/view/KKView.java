/*
 * Abstract FrameLayout base that offers only the two-argument inflation constructor, so every
 * subclass must pass a context and attributes.
 */
package com.android.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class KKView extends FrameLayout {

    public KKView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
