/*
 * Adds or removes a favourite entity, choosing USER_FAVOURITE_ADD or USER_FAVOURITE_REMOVE from
 * flag.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

public class SetAreaFavouriteRequest extends BaseRequest {
    
    String entityId;
    int entityType;
    /**
     * Marked ParamsIgnore, and in this class read only by getUrl. Its default of false selects the
     * remove URL.
     */
    @ParamsIgnore
    boolean flag;
    
    public String getEntityId() {
        return entityId;
    }
    
    @Override
    public String getUrl() {
        return (flag ? URL.USER_FAVOURITE_ADD : URL.USER_FAVOURITE_REMOVE).toString();
    }
    
    /**
     * Stores the int as its decimal string; for example, 42 becomes "42".
     */
    public void setEntityId(int entityId) {
        this.entityId = entityId + "";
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
