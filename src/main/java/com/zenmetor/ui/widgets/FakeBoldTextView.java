/*
 * Text view whose paint draws with the fake-bold flag, set in the three-argument constructor that
 * the other two chain into, so every instance renders its text bold.
 */
package com.zenmetor.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

//设置文字加粗
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
