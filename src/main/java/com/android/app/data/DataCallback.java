package com.android.app.data;

/**
 * Result of a DataLoader call: the loaded value, or a failure with nothing to show.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onFailure();
}
