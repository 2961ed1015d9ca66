package com.android.app.activity.publish;

import android.content.Intent;

import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.adapter.MyHouseAdapter;
import com.braledex.network.service.response.MyHouseItem;

/**
 * A row of the older "my houses" list: opens the sale detail of that house.
 */
class HouseItemClickListener implements MyHouseAdapter.OnItemClickListener {
    private final MainPublishActivity activity;

    HouseItemClickListener(MainPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MyHouseItem item) {
        Intent intent = new Intent(activity, HouseDetailActivity.class);
        intent.putExtra("id", item.getId());
        activity.startActivity(intent);
    }
}
