/*
 * Lets a fragment register the listener that gets its forwarded activity results.
 */
package com.zenmetor.ui.widgets.dialog;

public interface IFragmentSetParentResult {

    void setOnFragmentActivityResultListener(
            FragmentOnActivityResultListener mOnActivityResultListener);
}
