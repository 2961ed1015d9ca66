/*
 * Adds or removes a favourite for an entity id and type, choosing the endpoint from flag.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;
import com.braledex.network.service.ParamsIgnore;

public class SetAreaFavouriteRequest extends BaseRequest {
    String entityId;
    int entityType;
    //true添加收藏，false删除收藏
    @ParamsIgnore
    boolean flag;

    public String getEntityId() {
        return entityId;
    }

    @Override
    public String getUrl() {
        // flag is read on each call, so setFlag must run before getUrl. Left at its default of
        // false, it selects USER_FAVOURITE_REMOVE.
        return (flag ? URL.USER_FAVOURITE_ADD : URL.USER_FAVOURITE_REMOVE).toString();
    }

    public void setEntityId(int entityId) {
        // Concatenation turns the int into its decimal text, so 42 becomes "42". This overload and
        // the String one both write the same field.
        this.entityId = "" + entityId;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
