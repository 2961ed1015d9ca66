package com.android.lib.activity;

import android.os.SystemClock;
import android.view.View;

import com.zenmetor.ui.CommonActivity;

/**
 * Plain (non-MVP) activity base: the activity listens to the clicks of the views it binds and
 * handles them in onClick.
 */
public class BaseActivity extends CommonActivity implements View.OnClickListener {

    private long lastClickTime;

    /** True for a second tap within 500 ms of the previous one (as AppBaseActivity.isFastClick). */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    @Override
    public void onClick(View v) {
    }

    /** Sends the clicks of the views with these ids to onClick. */
    @Override
    public void bindClicks(int... ids) {
        super.bindClicks(ids);
    }
}
