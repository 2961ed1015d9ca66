package com.android.app.activity.publish;

import android.content.Intent;

import com.zenmetor.ui.widgets.CommonInputBar;

/**
 * Opens the ownership choice of the older house message screen over the use types loaded from the
 * server; the answer comes back as request 204.
 */
class UseTypeClickListener implements CommonInputBar.OnAreaClickListener {
    private final PublishHouseMessageActivity activity;

    UseTypeClickListener(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaClick() {
        Intent intent = new Intent(activity, MessageTypeActivity.class);
        intent.putExtra("title", "产权");
        intent.putExtra("type", activity.use.getEditContent());
        intent.putExtra("source", "1");
        intent.putExtra("array", activity.useTypeValues);
        activity.startActivityForResult(intent, 204);
    }
}
