package com.zenmetor.ui.base.list;

import android.content.Context;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that shows one piece of data of type T and can put itself into a screen.
 */
public abstract class IKKView<T> extends FrameLayout {

    public IKKView(Context context) {
        this(context, null);
    }

    public IKKView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void dataBind(T data);

    /** Adds this view to the screen of parent, over its content. */
    public void attachParentView(AppCompatDelegate parent) {
        if (parent != null) {
            parent.addContentView(this, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
