/*
 * Base FrameLayout that owns a CompositeDisposable and disposes it when the view is detached from
 * its window.
 */
package com.android.app.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenterView extends FrameLayout {

    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenterView(@NonNull Context context) {
        this(context, null);
    }

    public BasePresenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A disposed CompositeDisposable stays disposed and disposes anything added to it later at
        // once, so a reattached view gets no fresh container.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
