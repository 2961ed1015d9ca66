/*
 * A TextView that sets itself GONE while its text is empty and VISIBLE otherwise. It checks once
 * at construction and again after every text change through an attached watcher.
 */
package com.android.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenmetor.ui.base.KnifeTextWatcher;

/**
 * 根据内容自动隐藏和显示的TextView
 */
@SuppressLint("AppCompatCustomView")
public class AutoVisibleTextView extends TextView {

    public AutoVisibleTextView(Context context) {
        this(context, null);
    }

    private void setVisibleAccordContent(CharSequence text) {
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public AutoVisibleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already applied any XML text, so the first check sees it.
        initVisibility();
    }

    private void initVisibility() {
        // Layout previews keep it visible even when empty.
        if (isInEditMode()) {
            setVisibility(VISIBLE);
        } else {
            setVisibleAccordContent(getText().toString());
        }
        addTextChangedListener(new KnifeTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setVisibleAccordContent(editable);
            }
        });
    }
}
