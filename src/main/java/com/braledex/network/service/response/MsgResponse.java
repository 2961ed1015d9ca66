/*
 * Holds a list of message-board entries plus paging counters, through getters and setters only.
 * Each Board carries sender and recipient names, ids, role flags and types, a creation time stored
 * as a long, and an optional RelationMap. RelationMap holds fields such as bedroomNum,
 * houseOrderId, totalArea and totalPrice. The page class is an inner, non-static class, so its
 * instances belong to an enclosing MsgResponse, while Board and RelationMap are static nested
 * classes that stand alone.
 */
package com.braledex.network.service.response;

import java.util.List;

/**
 * 消息回复实体对象
 */

public class MsgResponse {


    /**
     * Null until set. The getter returns this same list object, so changes made through it change
     * this response.
     */
    private List<Board> messageBoards;
    /**
     * The field and its type share the lowercase name page. The getter and setter name the type by
     * its full path, which makes it plain that the type, not the field, is meant.
     */
    private page page;

    public List<Board> getMessageBoards() {
        return messageBoards;
    }

    public com.braledex.network.service.response.MsgResponse.page getPage() {
        return page;
    }

    public void setMessageBoards(List<Board> messageBoards) {
        this.messageBoards = messageBoards;
    }

    public void setPage(com.braledex.network.service.response.MsgResponse.page page) {
        this.page = page;
    }

    /**
     * Not static, so every page instance holds a reference to an enclosing MsgResponse and cannot
     * be created with a plain new page() from outside one.
     */
    public class page {

        /**
         * Three independent counters. Nothing here keeps number within totalPage or derives
         * totalPage from totalElements; each holds whatever was set.
         */
        private int number;
        private int totalElements;
        private int totalPage;

        public int getNumber() {
            return number;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Static nested class, so a Board can be created and held without any MsgResponse.
     */
    public static class Board {
        private String content;
        private String crtBy;
        /**
         * A raw long with no conversion here. Any turning of it into a date or text is left to the
         * code that reads it.
         */
        private long crtDate;
        /**
         * The adviser level and the adviser and maintainer flags, for both the sender here and the
         * recipient below, are Strings. Comparisons against them are text comparisons, not numeric
         * or boolean ones.
         */
        private String crtUserAdviserLevel;
        private String crtUserIsAdviser;
        private String crtUserIsMaintainer;
        private String crtUserName;
        private String id;
        /**
         * Separate from RelationMap's own orderType. Nothing here copies one into the other or
         * keeps them equal.
         */
        private int orderType;
        @Deprecated
        private int publishUserType;
        private String relationId;
        /**
         * Null until set. The type is named by its full path here and in the accessors, with the
         * same meaning as the simple name RelationMap.
         */
        private com.braledex.network.service.response.MsgResponse.Board.RelationMap relationMap;
        private int relationType;
        private String toUserAccount;
        private String toUserAdviserLevel;
        private String toUserId;
        private String toUserIsAdviser;
        private String toUserIsMaintainer;
        private String toUserName;
        @Deprecated
        private int vipLevel;
        /**
         * Both types are free-form Strings, held alongside the deprecated int publishUserType and
         * set independently of it.
         */
        private String user_type;
        private String to_user_type;

        // 是否可以删除该留言
        private boolean canDel;
        /**
         * Package-private, unlike the other fields, so classes in this package can read or change
         * it directly as well as through getSeizeLabel and setSeizeLabel.
         */
        int seizeLabel;

        @Deprecated
        public int getPublishUserType() {
            return publishUserType;
        }

        @Deprecated
        public void setPublishUserType(int publishUserType) {
            this.publishUserType = publishUserType;
        }

        public int getSeizeLabel() {
            return seizeLabel;
        }

        public void setSeizeLabel(int seizeLabel) {
            this.seizeLabel = seizeLabel;
        }

        public String getContent() {
            return content;
        }

        public String getCrtBy() {
            return crtBy;
        }

        public long getCrtDate() {
            return crtDate;
        }

        public String getCrtUserAdviserLevel() {
            return crtUserAdviserLevel;
        }

        public String getCrtUserIsAdviser() {
            return crtUserIsAdviser;
        }

        public String getCrtUserIsMaintainer() {
            return crtUserIsMaintainer;
        }

        public String getCrtUserName() {
            return crtUserName;
        }

        public String getId() {
            return id;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getRelationId() {
            return relationId;
        }

        public com.braledex.network.service.response.MsgResponse.Board.RelationMap getRelationMap() {
            return relationMap;
        }

        public int getRelationType() {
            return relationType;
        }

        public String getToUserAccount() {
            return toUserAccount;
        }

        public String getToUserAdviserLevel() {
            return toUserAdviserLevel;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUserIsAdviser() {
            return toUserIsAdviser;
        }

        public String getToUserIsMaintainer() {
            return toUserIsMaintainer;
        }

        public String getToUserName() {
            return toUserName;
        }

        @Deprecated
        public int getVipLevel() {
            return vipLevel;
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

        public void setCrtUserAdviserLevel(String crtUserAdviserLevel) {
            this.crtUserAdviserLevel = crtUserAdviserLevel;
        }

        public void setCrtUserIsAdviser(String crtUserIsAdviser) {
            this.crtUserIsAdviser = crtUserIsAdviser;
        }

        public void setCrtUserIsMaintainer(String crtUserIsMaintainer) {
            this.crtUserIsMaintainer = crtUserIsMaintainer;
        }

        public void setCrtUserName(String crtUserName) {
            this.crtUserName = crtUserName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setRelationMap(com.braledex.network.service.response.MsgResponse.Board.RelationMap relationMap) {
            this.relationMap = relationMap;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public void setToUserAccount(String toUserAccount) {
            this.toUserAccount = toUserAccount;
        }

        public void setToUserAdviserLevel(String toUserAdviserLevel) {
            this.toUserAdviserLevel = toUserAdviserLevel;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUserIsAdviser(String toUserIsAdviser) {
            this.toUserIsAdviser = toUserIsAdviser;
        }

        public void setToUserIsMaintainer(String toUserIsMaintainer) {
            this.toUserIsMaintainer = toUserIsMaintainer;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        @Deprecated
        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getTo_user_type() {
            return to_user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setTo_user_type(String to_user_type) {
            this.to_user_type = to_user_type;
        }

        public boolean isCanDel() {
            return canDel;
        }

        public void setCanDel(boolean canDel) {
            this.canDel = canDel;
        }

        /**
         * Static nested class of Board. The room counts and totalArea are Strings, while
         * totalPrice is a double and orderType an int.
         */
        public static class RelationMap {
            private String bedroomNum;
            private String houseOrderId;
            private String neighborhoodName;
            private int orderType;
            private String parlorNum;
            @Deprecated
            private String relationOwnerUserid;
            private String toiletNum;
            private String totalArea;
            /**
             * Defaults to 0.0 when never set, so an unset price reads the same as a price of zero.
             */
            private double totalPrice;

            public String getBedroomNum() {
                return bedroomNum;
            }

            public String getHouseOrderId() {
                return houseOrderId;
            }

            public String getNeighborhoodName() {
                return neighborhoodName;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getParlorNum() {
                return parlorNum;
            }

            public String getRelationOwnerUserid() {
                return relationOwnerUserid;
            }

            public String getToiletNum() {
                return toiletNum;
            }

            public String getTotalArea() {
                return totalArea;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setBedroomNum(String bedroomNum) {
                this.bedroomNum = bedroomNum;
            }

            public void setHouseOrderId(String houseOrderId) {
                this.houseOrderId = houseOrderId;
            }

            public void setNeighborhoodName(String neighborhoodName) {
                this.neighborhoodName = neighborhoodName;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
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

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }

}
