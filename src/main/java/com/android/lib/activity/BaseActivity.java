package com.android.lib.activity;

import android.view.View;

import com.zenmetor.ui.CommonActivity;

/**
 * Plain (non-MVP) activity base: the activity listens to the clicks of the views it binds and
 * handles them in onClick.
 */
public class BaseActivity extends CommonActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    /** Sends the clicks of the views with these ids to onClick. */
    @Override
    public void bindClicks(int... ids) {
        super.bindClicks(ids);
    }
}
