/*
 * Single-method callback that hands one result of type T back to its caller.
 */
package com.android.app.presenter;

public interface FakeCallback<T> {
    public void onResult(T model);
}
