package com.android.app.activity.publish;

import android.content.Intent;

import com.android.app.R;
import com.zenmetor.ui.widgets.CommonInputBar;

/**
 * Opens the orientation choice of the older house message screen; the answer comes back as
 * request 203.
 */
class DirectionClickListener implements CommonInputBar.OnAreaClickListener {
    private final PublishHouseMessageActivity activity;

    DirectionClickListener(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaClick() {
        Intent intent = new Intent(activity, MessageTypeActivity.class);
        intent.putExtra("title", "朝向");
        intent.putExtra("type", activity.direction.getEditContent());
        intent.putExtra("array", R.array.house_direction);
        activity.startActivityForResult(intent, 203);
    }
}
