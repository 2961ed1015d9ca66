// Stand-in for the TalkingData analytics SDK, written for this project from its callers; not the vendor's code.
package com.tendcloud.dot;

import android.view.View;

/** The vendor wraps the listener to count clicks; with nothing to count, the listener is returned as it is. */
public class DotOnclickListener {
    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
