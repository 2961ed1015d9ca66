package com.android.app.activity.publish;

import com.android.app.adapter.MyHouseAdapter;
import com.android.lib.dialog.AlertDialog;
import com.braledex.network.service.response.MyHouseItem;

/**
 * Offline and delete buttons of the older "my houses" list: a confirm dialog first; its answer
 * goes to the screen's onHouseAction with the house id and the action.
 */
class HouseOperateListener implements MyHouseAdapter.OnOperateListener {
    private final MainPublishActivity activity;

    HouseOperateListener(MainPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperate(final MyHouseItem item, final String action) {
        String content = "delete".equals(action) ? "确定删除这套房子吗？" : "确定下架这套房子吗？";
        AlertDialog.newInstance(index -> activity.onHouseAction(index, item.getId(), action), content)
                .show(activity.getSupportFragmentManager(), "houseAction");
    }
}
