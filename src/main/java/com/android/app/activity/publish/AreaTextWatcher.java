package com.android.app.activity.publish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the area field of the older house message screen at six characters at most: the
 * character just typed past that is taken out again.
 */
class AreaTextWatcher implements TextWatcher {
    private static final int MAX_LENGTH = 6;
    private final PublishHouseMessageActivity activity;

    AreaTextWatcher(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > MAX_LENGTH) {
            int cursor = activity.area.getEditText().getSelectionStart();
            int end = activity.area.getEditText().getSelectionEnd();
            editable.delete(Math.max(cursor - 1, 0), Math.max(end, cursor));
        }
    }
}
