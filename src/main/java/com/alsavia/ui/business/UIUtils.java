/*
 * Wraps a view's click stream so that only the first click in each one-second window is emitted.
 */
package com.alsavia.ui.business;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class UIUtils {
    public static <T extends View> Observable clicks(T view){
        return RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS);
    }


}
