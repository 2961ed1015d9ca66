/*
 * Callback that receives a picker's result as an untyped object.
 */
package com.alsavia.nonui.filter;

public interface PickerResultListener {
    void onResult(Object o);
}
