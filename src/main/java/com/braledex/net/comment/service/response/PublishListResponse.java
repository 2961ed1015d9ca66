/*
 * Groups plain data holders for order listings: Timeline entries of content and time, OrderBean
 * records with order, house and status fields plus a timeline, OrderList pairing a count with a
 * list of OrderBean, and Visit holding three OrderList tabs with a count and a house order id. The
 * outer class has no fields or methods of its own and only serves as a namespace for these four
 * static classes. Data nests one way, Visit to OrderList to OrderBean to Timeline, and moves only
 * through setters and getters, with no validation or conversion.
 */
package com.braledex.net.comment.service.response;

import java.util.ArrayList;

public class PublishListResponse {



    /**
     * Two strings with no format enforced on time; entries keep whatever order their list holds,
     * and nothing here sorts them.
     */
    public static class Timeline{
        private String content;
        private String time;

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * One order record; apart from the four int status fields and the timeline list, every value,
     * counts and prices included, is held as a String.
     */
    public static class OrderBean {

        /**
         * These two have package access, unlike the private fields below, so code in this package
         * can read or change them without the setters.
         */
        String communityAdvisorUsername;
        String adviserId;
        private String id;
        /**
         * creDate and the three time fields are text; nothing here parses them or checks their
         * order.
         */
        private String creDate;
        private String firstTime;
        private String spareTime;
        private String finalTime;
        /**
         * status, upStatus, downStatus and isEvaluate are ints with no values defined in this
         * class, while houseOrderStatus below is a String.
         */
        private int status;
        /**
         * result and resultRemark are free text; nothing here links them to status.
         */
        private String result;
        private String resultRemark ;
        private String houseOrderId;
        /**
         * A count and a flag kept as text, so callers must parse them and handle null.
         */
        private String houseOrderFavoritesNum;
        private String houseOrderCanFavorite;
        private String houseOrderManiImg;
        private String houseOrderBedrromNum;
        private String houseOrderParIorNum;
        private String houseOrderToiletNum;
        private String houseOrderBusineesType;
        private String houseOrderShortLink;
        private String houseOrderTotalArea;
        /**
         * A price held as text; any arithmetic needs parsing by the caller.
         */
        private String houseOrderTotalPrice;
        private String houseOrderOfflineReason;
        private String houseOrderStatus;
        private String neigtborhoodName;
        private String houseId;
        private int upStatus;
        private int downStatus;
        private int isEvaluate;  // 是否评价
        /**
         * Starts with a capital letter, so setOderTag can assign it without this, the parameter
         * oderTag differing only in case.
         */
        private String OderTag;

        /**
         * Null until set; getTimeline returns the stored list itself, so changes made through it
         * alter this bean.
         */
        private ArrayList<Timeline> timeline;

        public void setAdviserId(String adviserId) {
            this.adviserId = adviserId;
        }

        public void setCommunityAdvisorUsername(String communityAdvisorUsername) {
            this.communityAdvisorUsername = communityAdvisorUsername;
        }

        public void setCreDate(String creDate) {
            this.creDate = creDate;
        }

        public void setDownStatus(int downStatus) {
            this.downStatus = downStatus;
        }

        public void setFinalTime(String finalTime) {
            this.finalTime = finalTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public void setHouseOrderBedrromNum(String houseOrderBedrromNum) {
            this.houseOrderBedrromNum = houseOrderBedrromNum;
        }

        public void setHouseOrderBusineesType(String houseOrderBusineesType) {
            this.houseOrderBusineesType = houseOrderBusineesType;
        }

        public void setHouseOrderCanFavorite(String houseOrderCanFavorite) {
            this.houseOrderCanFavorite = houseOrderCanFavorite;
        }

        public void setHouseOrderFavoritesNum(String houseOrderFavoritesNum) {
            this.houseOrderFavoritesNum = houseOrderFavoritesNum;
        }

        public void setHouseOrderId(String houseOrderId) {
            this.houseOrderId = houseOrderId;
        }

        public void setHouseOrderManiImg(String houseOrderManiImg) {
            this.houseOrderManiImg = houseOrderManiImg;
        }

        public void setHouseOrderOfflineReason(String houseOrderOfflineReason) {
            this.houseOrderOfflineReason = houseOrderOfflineReason;
        }

        public void setHouseOrderParIorNum(String houseOrderParIorNum) {
            this.houseOrderParIorNum = houseOrderParIorNum;
        }

        public void setHouseOrderShortLink(String houseOrderShortLink) {
            this.houseOrderShortLink = houseOrderShortLink;
        }

        public void setHouseOrderStatus(String houseOrderStatus) {
            this.houseOrderStatus = houseOrderStatus;
        }

        public void setHouseOrderToiletNum(String houseOrderToiletNum) {
            this.houseOrderToiletNum = houseOrderToiletNum;
        }

        public void setHouseOrderTotalArea(String houseOrderTotalArea) {
            this.houseOrderTotalArea = houseOrderTotalArea;
        }

        public void setHouseOrderTotalPrice(String houseOrderTotalPrice) {
            this.houseOrderTotalPrice = houseOrderTotalPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public void setNeigtborhoodName(String neigtborhoodName) {
            this.neigtborhoodName = neigtborhoodName;
        }

        public void setOderTag(String oderTag) {
            OderTag = oderTag;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setResultRemark(String resultRemark) {
            this.resultRemark = resultRemark;
        }

        public void setSpareTime(String spareTime) {
            this.spareTime = spareTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Stores the given list itself; later changes by the caller show through getTimeline.
         */
        public void setTimeline(ArrayList<Timeline> timeline) {
            this.timeline = timeline;
        }

        public void setUpStatus(int upStatus) {
            this.upStatus = upStatus;
        }

        public String getId() {
            return id;
        }

        public String getCreDate() {
            return creDate;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getSpareTime() {
            return spareTime;
        }

        public String getFinalTime() {
            return finalTime;
        }

        public int getStatus() {
            return status;
        }

        public String getResult() {
            return result;
        }

        public String getResultRemark() {
            return resultRemark;
        }

        public String getHouseOrderId() {
            return houseOrderId;
        }

        public String getHouseOrderFavoritesNum() {
            return houseOrderFavoritesNum;
        }

        public String getHouseOrderCanFavorite() {
            return houseOrderCanFavorite;
        }

        public String getHouseOrderManiImg() {
            return houseOrderManiImg;
        }

        public String getHouseOrderBedrromNum() {
            return houseOrderBedrromNum;
        }

        public String getHouseOrderParIorNum() {
            return houseOrderParIorNum;
        }

        public String getHouseOrderToiletNum() {
            return houseOrderToiletNum;
        }

        public String getHouseOrderBusineesType() {
            return houseOrderBusineesType;
        }

        public String getHouseOrderShortLink() {
            return houseOrderShortLink;
        }

        public String getHouseOrderTotalArea() {
            return houseOrderTotalArea;
        }

        public String getHouseOrderTotalPrice() {
            return houseOrderTotalPrice;
        }

        public String getHouseOrderOfflineReason() {
            return houseOrderOfflineReason;
        }

        public String getHouseOrderStatus() {
            return houseOrderStatus;
        }

        public String getNeigtborhoodName() {
            return neigtborhoodName;
        }

        public String getHouseId() {
            return houseId;
        }

        public ArrayList<Timeline> getTimeline() {
            return timeline;
        }

        public int getUpStatus() {
            return upStatus;
        }

        public int getDownStatus() {
            return downStatus;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public String getOderTag() {
            return OderTag;
        }

        public String getCommunityAdvisorUsername() {
            return communityAdvisorUsername;
        }

        public String getAdviserId() {
            return adviserId;
        }
    }

    public static class OrderList {

        /**
         * Kept apart from list; nothing keeps it equal to list.size(), so a count of 25 beside a
         * list of 10 items is stored as is.
         */
        int count;
        /**
         * Null until set; getList hands back this same list, not a copy.
         */
        ArrayList<OrderBean> list;

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(ArrayList<OrderBean> list) {
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public ArrayList<OrderBean> getList() {
            return list;
        }
    }

    /**
     * Three OrderList tabs, each with its own count, plus a count and a house order id of Visit's
     * own.
     */
    public static class Visit {

        /**
         * Any tab may be null until its setter is called.
         */
        OrderList tab1;
        OrderList tab2;
        OrderList tab3;
        String houseOrderId;

        /**
         * Writes the count field declared at the end of the class; Java lets methods use a field
         * declared after them.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public void setHouseOrderId(String houseOrderId) {
            this.houseOrderId = houseOrderId;
        }

        public void setTab1(OrderList tab1) {
            this.tab1 = tab1;
        }

        public void setTab2(OrderList tab2) {
            this.tab2 = tab2;
        }

        public void setTab3(OrderList tab3) {
            this.tab3 = tab3;
        }

        public int getCount() {
            return count;
        }

        public OrderList getTab1() {
            return tab1;
        }

        public OrderList getTab2() {
            return tab2;
        }

        public OrderList getTab3() {
            return tab3;
        }

        public String getHouseOrderId() {
            return houseOrderId;
        }

        /**
         * Separate from the counts inside tab1, tab2 and tab3; nothing here sums or compares them.
         */
        int count;

    }


}
