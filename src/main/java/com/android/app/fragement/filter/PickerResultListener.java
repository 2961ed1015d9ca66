/*
 * Callback that delivers a picker's chosen value as an untyped Object.
 */
package com.android.app.fragement.filter;

public interface PickerResultListener {
    void onResult(Object data);
}
