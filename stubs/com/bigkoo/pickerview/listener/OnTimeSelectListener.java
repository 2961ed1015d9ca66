// Stand-in for Android-PickerView (bigkoo), written for this project from its callers (not the library's code).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
