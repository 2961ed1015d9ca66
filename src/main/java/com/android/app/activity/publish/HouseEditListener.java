package com.android.app.activity.publish;

import android.content.Intent;

import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.adapter.MyHouseAdapter;
import com.braledex.network.service.response.MyHouseItem;

/**
 * Edit button of the older "my houses" list: opens the listing editor on that house order.
 */
class HouseEditListener implements MyHouseAdapter.OnEditListener {
    private final MainPublishActivity activity;

    HouseEditListener(MainPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(MyHouseItem item) {
        Intent intent = new Intent(activity, PublishEditActivity.class);
        intent.putExtras(PublishEditActivity.Companion.buildArguments(item.getId()));
        activity.startActivity(intent);
    }
}
