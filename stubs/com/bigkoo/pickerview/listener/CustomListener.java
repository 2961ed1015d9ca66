// Stand-in for Android-PickerView (bigkoo), written for this project from its callers (not the library's code).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picker's custom layout once inflated, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
