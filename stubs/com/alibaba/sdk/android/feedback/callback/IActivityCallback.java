// Stand-in for the Aliyun feedback SDK, written for this project from its callers; not the vendor's code.
package com.alibaba.sdk.android.feedback.callback;

import android.app.Activity;

/** Told when the feedback screen is opened. */
public interface IActivityCallback {
    void onCreate(Activity activity);
}
