/*
 * Holds a notification list with two counters, count and unCount. Each ListBean entry carries ids,
 * a creation time stored as a long, an int readStatus and text fields such as content and
 * blogTitle. Every class offers only getters and setters, and toString is overridden but simply
 * defers to Object.
 */
package com.braledex.network.service.response;

import java.util.List;

/**
 * 通知
 */
public class NotifyResponse {

    /**
     * count and unCount are set independently. Nothing here keeps unCount at or below count, or
     * ties either one to the size of list.
     */
    private int count;
    private int unCount;
    /**
     * Null until set. getList hands back the stored list itself, so changes through it change this
     * response.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public int getUnCount() {
        return unCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUnCount(int unCount) {
        this.unCount = unCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String blogId;
        private String blogTitle;
        private String content;
        /**
         * A raw long with no conversion here; formatting it is left to the reader.
         */
        private long crtDate;
        private String customerUsername;
        private String houseOrderShortLink;
        private String id;
        /**
         * A plain int with no constants defined in this class, so its values are only interpreted
         * by the code that reads it.
         */
        private int readStatus;
        private String relationId;
        private int relationType;
        private String snType;

        public String getBlogId() {
            return blogId;
        }

        public String getBlogTitle() {
            return blogTitle;
        }

        public String getContent() {
            return content;
        }

        public long getCrtDate() {
            return crtDate;
        }

        public String getCustomerUsername() {
            return customerUsername;
        }

        public String getHouseOrderShortLink() {
            return houseOrderShortLink;
        }

        public String getId() {
            return id;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getRelationId() {
            return relationId;
        }

        public int getRelationType() {
            return relationType;
        }

        public String getSnType() {
            return snType;
        }

        public void setBlogId(String blogId) {
            this.blogId = blogId;
        }

        public void setBlogTitle(String blogTitle) {
            this.blogTitle = blogTitle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCrtDate(long crtDate) {
            this.crtDate = crtDate;
        }

        public void setCustomerUsername(String customerUsername) {
            this.customerUsername = customerUsername;
        }

        public void setHouseOrderShortLink(String houseOrderShortLink) {
            this.houseOrderShortLink = houseOrderShortLink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public void setSnType(String snType) {
            this.snType = snType;
        }
    }

    /**
     * Defers to Object.toString, so the result is the class name and hash code, and none of the
     * counters or list entries appear in logs.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
