/*
 * Single-method callback; the presenters here pass it error models as well as successful results.
 */
package com.android.app.provider;

public interface Callback<T> {
    void onResult(T model);
}
