package com.zenmetor.ui.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Empty callbacks: subclasses override only the ones they need (most only afterTextChanged).
 */
public abstract class KnifeTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
