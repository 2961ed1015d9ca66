/*
 * Holds one page of message-board entries together with the paging numbers for it, as plain fields
 * with setters and getters and no other logic. Each messageBoards entry carries user identifiers
 * and names, content, a creation time, a deletion flag and int codes, plus an optional relationMap
 * whose house-related details are all strings. Nothing here parses, validates or serializes
 * values.
 */
package com.braledex.net.comment.service.response;

import java.util.List;

public class MessageResponse {

    /**
     * The fields reuse the identifiers of their types; getPage spells the type as
     * MessageResponse.page, which names the same nested class as page.
     */
    private page page;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it alter
     * this response.
     */
    private List<messageBoards> messageBoards;

    public void setMessageBoards(List<messageBoards> messageBoards) {
        this.messageBoards = messageBoards;
    }

    public void setPage(page page) {
        this.page = page;
    }

    public MessageResponse.page getPage() {
        return page;
    }

    public List<messageBoards> getMessageBoards() {
        return messageBoards;
    }

    /**
     * An inner class, unlike messageBoards and relationMap: each page instance is bound to an
     * enclosing MessageResponse and is created as outer.new page(), not with new
     * MessageResponse.page() on its own.
     */
    public class page {

        /**
         * The three counts are kept as given; no relation between them is enforced, and whether
         * number starts at 0 or 1 is not fixed here.
         */
        private int totalElements;
        private int totalPage;
        private int number;

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getNumber() {
            return number;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * Static, so entries can be created without a MessageResponse instance.
     */
    public static class messageBoards {

        private String crtUserName;
        private String toUserId;
        private String toUserName;
        private String toUserAccount;
        private String id;
        /**
         * relationType, publishUserType and vipLevel are int codes; this class gives none of their
         * values a meaning.
         */
        private int relationType;
        private String content;
        private String crtBy;
        /**
         * Stored and returned unchanged; the unit of crtDate is not fixed here.
         */
        private long crtDate;
        /**
         * Only a flag; nothing in this class acts on canDel.
         */
        private boolean canDel;
        /**
         * Null until set, so check it before reading its fields.
         */
        private relationMap relationMap;
        private int publishUserType;
        private int vipLevel;

        public void setCanDel(boolean canDel) {
            this.canDel = canDel;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCrtBy(String crtBy) {
            this.crtBy = crtBy;
        }

        public void setCrtDate(long crtDate) {
            this.crtDate = crtDate;
        }

        public void setCrtUserName(String crtUserName) {
            this.crtUserName = crtUserName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPublishUserType(int publishUserType) {
            this.publishUserType = publishUserType;
        }

        /**
         * Stores the reference as given; a later change to that object shows through
         * getRelationMap.
         */
        public void setRelationMap(MessageResponse.messageBoards.relationMap relationMap) {
            this.relationMap = relationMap;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }


        public void setToUserAccount(String toUserAccount) {
            this.toUserAccount = toUserAccount;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getCrtUserName() {
            return crtUserName;
        }

        public String getContent() {
            return content;
        }

        public long getCrtDate() {
            return crtDate;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getToUserAccount() {
            return toUserAccount;
        }

        public String getId() {
            return id;
        }

        public String getCrtBy() {
            return crtBy;
        }

        public boolean isCanDel() {
            return canDel;
        }

        public MessageResponse.messageBoards.relationMap getRelationMap() {
            return relationMap;
        }

        public int getRelationType() {
            return relationType;
        }

        public int getPublishUserType() {
            return publishUserType;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        /**
         * All seven fields are Strings, including the room counts and the area, so numeric use
         * needs parsing and must handle null or non-numeric text.
         */
        public static class relationMap {

            private String bedroomNum;
            private String houseOrderId;
            private String neighborhoodName;
            private String parlorNum;
            private String relationOwnerUserid;
            private String toiletNum;
            private String totalArea;

            public void setBedroomNum(String bedroomNum) {
                this.bedroomNum = bedroomNum;
            }

            public void setHouseOrderId(String houseOrderId) {
                this.houseOrderId = houseOrderId;
            }

            public void setNeighborhoodName(String neighborhoodName) {
                this.neighborhoodName = neighborhoodName;
            }

            public void setParlorNum(String parlorNum) {
                this.parlorNum = parlorNum;
            }

            public void setRelationOwnerUserid(String relationOwnerUserid) {
                this.relationOwnerUserid = relationOwnerUserid;
            }

            public void setToiletNum(String toiletNum) {
                this.toiletNum = toiletNum;
            }

            public void setTotalArea(String totalArea) {
                this.totalArea = totalArea;
            }

            public String getNeighborhoodName() {
                return neighborhoodName;
            }

            public String getToiletNum() {
                return toiletNum;
            }

            public String getBedroomNum() {
                return bedroomNum;
            }

            public String getParlorNum() {
                return parlorNum;
            }

            public String getTotalArea() {
                return totalArea;
            }

            public String getRelationOwnerUserid() {
                return relationOwnerUserid;
            }

            public String getHouseOrderId() {
                return houseOrderId;
            }
        }
    }
}
