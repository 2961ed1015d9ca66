package com.android.app.activity.publish;

import android.content.Intent;

import com.android.app.R;
import com.zenmetor.ui.widgets.CommonInputBar;

/**
 * Opens the decoration choice of the older house message screen; the answer comes back as request
 * 202 (its text under "type", its position under "index").
 */
class DecorateClickListener implements CommonInputBar.OnAreaClickListener {
    private final PublishHouseMessageActivity activity;

    DecorateClickListener(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaClick() {
        Intent intent = new Intent(activity, MessageTypeActivity.class);
        intent.putExtra("title", "装修选择");
        intent.putExtra("type", activity.decorate.getEditContent());
        intent.putExtra("array", R.array.decoration_types);
        activity.startActivityForResult(intent, 202);
    }
}
