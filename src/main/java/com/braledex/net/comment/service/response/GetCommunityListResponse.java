package com.braledex.net.comment.service.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.alsavia.littlebusiness.model.sell.AdviserPerfItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Community adviser list used by the older adviser picker. An entry carries the same server
 * fields as {@link AdviserPerfItem} (adviser_id, adviser_name, adviser_lock_status) plus the
 * visit figures the picker labels show.
 */
public class GetCommunityListResponse {

    /**
     * Copies the presenter's cached advisers into picker entries; a null list gives an empty one.
     */
    public static ArrayList<AdviserListBean> fromAdviserPerfItems(List<AdviserPerfItem> items) {
        ArrayList<AdviserListBean> list = new ArrayList<>();
        if (items != null) {
            for (AdviserPerfItem item : items) {
                AdviserListBean bean = new AdviserListBean();
                bean.setId(item.getAdviserId());
                bean.setUsername(item.getAdviserName());
                bean.setLockStatus(item.getAdviserLockStatus());
                list.add(bean);
            }
        }
        return list;
    }

    public static class AdviserListBean {
        @JSONField(name = "adviser_id")
        private String id;
        @JSONField(name = "adviser_name")
        private String username;
        /**
         * 1 when the adviser is locked (shielded), 0 otherwise.
         */
        @JSONField(name = "adviser_lock_status")
        private int lockStatus;
        private int successCount;
        private String neighborhoodName;
        private int service_type;
        /**
         * Time of the last visit, in milliseconds.
         */
        private long finalTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public int getService_type() {
            return service_type;
        }

        public long getFinalTime() {
            return finalTime;
        }
    }
}
