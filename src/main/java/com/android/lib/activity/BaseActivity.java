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

    /**
     * Fills the fields marked @Initialize with the views of the same id name (res is the R.id
     * class) and sends their clicks to onClick.
     */
    public void findAllViewByRId(Class<?> res) {
        try {
            com.android.lib.utils.Auto.injectViews(res, this, this, this, getClass().getSimpleName());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            throw new RuntimeException(e);
        }
    }

    /** Sends the clicks of the views with these ids to onClick. */
    @Override
    public void bindClicks(int... ids) {
        super.bindClicks(ids);
    }
}
