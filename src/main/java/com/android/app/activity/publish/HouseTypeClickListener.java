package com.android.app.activity.publish;

import android.content.Intent;

import com.android.app.R;
import com.zenmetor.ui.widgets.CommonInputBar;

/**
 * Opens the room count picker (rooms, halls, baths) of the older house message screen; the answer
 * comes back as request 201.
 */
class HouseTypeClickListener implements CommonInputBar.OnAreaClickListener {
    private final PublishHouseMessageActivity activity;

    HouseTypeClickListener(PublishHouseMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaClick() {
        Intent intent = new Intent(activity, PublishRoomSelectedActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 201);
        activity.overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0);
    }
}
