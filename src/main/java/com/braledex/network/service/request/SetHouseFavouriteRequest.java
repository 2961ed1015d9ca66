/*
 * Favourite add-or-remove request for a house. Besides the entity id and type, it also carries an
 * orderType. flag chooses between the add and remove endpoints.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;
import com.braledex.network.service.ParamsIgnore;

public class SetHouseFavouriteRequest extends BaseRequest {
    private String entityId;
    private int entityType;
    private int orderType;
    //true添加收藏，false删除收藏
    @ParamsIgnore
    boolean flag;

    public String getEntityId() {
        return entityId;
    }

    public int getEntityType() {
        return entityType;
    }

    @Override
    public String getUrl() {
        // Evaluated at call time, so setFlag must run first. Left at false, flag selects
        // USER_FAVOURITE_REMOVE.
        return (flag ? URL.USER_FAVOURITE_ADD : URL.USER_FAVOURITE_REMOVE).toString();
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
