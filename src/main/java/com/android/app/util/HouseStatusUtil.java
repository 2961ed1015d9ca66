/*
 * Static helpers for house status: one checks whether a state counts as offline, the other
 * broadcasts a state change on the default EventBus. Subscribers pick the change event out by the
 * value stored under "eventbus_key".
 */
package com.android.app.util;

import com.alsavia.nonui.model.EventBusJsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseStatusUtil{

    /**
     * 房屋状态判断是否下线
     * @param stateCode  房屋状态码
     * @param houseStateName 房屋状态名称
     */
    public static boolean isOffline(int stateCode , String houseStateName){
        // The offline codes are held as Integer so that contains, given the autoboxed int,
        // compares them by equals; for example, stateCode 7 returns true and 6 does not.
        Integer[] intOfflineHouseState = {5, 7, 8, 9, 10, 11};
        List offlineHouseState = new ArrayList(Arrays.asList(intOfflineHouseState));
        if (offlineHouseState.contains(stateCode)){
            return true;
        }
        // The name is checked only when the code is not in the list, so a matching name makes the
        // state offline whatever its code. The constant comes first, so a null name just gives
        // false.
        if ("下线".equals(houseStateName)) {
            return true;
        }
        return false;
    }

    /**
     * 发送房屋状态改变广播
     * @param isSucc 是否改变
     * @param oldOrderId 原订单号
     * @param newOrderId 新订单号（如果有返回）
     */
    public static void postHouseStateChange(boolean isSucc, String oldOrderId, String newOrderId) {
        EventBusJsonObject eventBus = new EventBusJsonObject();
        // The flag and both order ids go in under fixed keys, so subscribers must read them with
        // these exact strings; newOrderId may be null when none was returned.
        eventBus.addData("KEY_HOUSE_STATE_CHANGE_FLAG", isSucc);
        eventBus.addData("KEY_HOUSE_STATE_CHANGE_ORDER_ID", oldOrderId);
        eventBus.addData("KEY_HOUSE_STATE_CHANGE_ORDER_ID_NEW", newOrderId);
        eventBus.addData("eventbus_key", "ACTION_HOUSE_STATE_CHANGE");
        EventBus.getDefault().post(eventBus);
    }

}
