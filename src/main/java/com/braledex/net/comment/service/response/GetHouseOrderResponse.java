/*
 * Models the answer of a house-order query as three tab groups, each pairing a count with a list
 * of the same item type, ListBean. Every class here is a plain holder: setters store what they are
 * given and getters hand back the stored references, so no value is checked, derived or copied.
 * Callers walk from the response to getTabN(), then getList(), then the item getters, and must
 * guard each step, because any reference that was never set is null. Nothing links the three tabs
 * to each other or checks that a tab's count matches its list.
 */
package com.braledex.net.comment.service.response;

import java.util.List;

public class GetHouseOrderResponse {

    /**
     * Each tab holder has its own class, though all three share the same count and list shape. A
     * tab that was never set stays null, so check the results of getTab1, getTab2 and getTab3
     * before use.
     */
    private Tab1Bean tab1;
    private Tab2Bean tab2;
    private Tab3Bean tab3;

    public Tab2Bean getTab2() {
        return tab2;
    }

    public void setTab2(Tab2Bean tab2) {
        this.tab2 = tab2;
    }

    public Tab1Bean getTab1() {
        return tab1;
    }

    public void setTab1(Tab1Bean tab1) {
        this.tab1 = tab1;
    }

    public Tab3Bean getTab3() {
        return tab3;
    }

    public void setTab3(Tab3Bean tab3) {
        this.tab3 = tab3;
    }


    /**
     * Has the same members as Tab1Bean and Tab2Bean but is a distinct type, so one tab's object
     * cannot be passed where another tab's type is declared.
     */
    public static class Tab3Bean {
        /**
         * Stored apart from the list and never compared with it, so count may differ from
         * list.size(). For example, count 12 with a list of 5 items is kept exactly as given.
         */
        private int count;
        /**
         * Null until setList runs, so an empty list and a null list are different states that
         * callers must both handle.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * tab's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Holds the count and items for the first tab, in the same shape as Tab2Bean and Tab3Bean.
     */
    public static class Tab1Bean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Holds the count and items for the second tab, with the same members and the same
     * pass-through accessors as the other two tabs.
     */
    public static class Tab2Bean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

    }

    /**
     * One item type shared by all three tab lists, where each field has a plain setter and getter
     * that store and return it unchanged. Ids are mostly Strings, times are raw longs, and areas
     * and prices are floating point. Most status-like values are ints that stay 0 when never set,
     * and no value range or meaning is enforced here.
     */
    public static class ListBean {
        private String id;
        /**
         * This and the later long time fields are stored as raw numbers, with no unit, time zone
         * or conversion applied in this class.
         */
        private long crtDate;
        private int result;
        /**
         * Declared as Object, so the value has no fixed type. A caller must check it with
         * instanceof before casting, and a null is kept as null.
         */
        private Object resultRemark;
        private long firstTime;
        private long spareTime;
        private long finalTime;
        private String adviserId;
        private int status;
        private int wsActivityDisplay;
        /**
         * houseId and houseOrderId are separate Strings, and nothing here ties one to the other.
         */
        private String houseId;
        private String houseOrderId;
        private int houseOrderBusinessType;
        private long houseOrderOnlineDate;
        private String houseOrderMainImg;
        private int houseOrderBedroomNum;
        private int houseOrderParlorNum;
        private int houseOrderToiletNum;
        /**
         * Area is a double, so it can hold fractional values such as 89.5. Format it before
         * display if a fixed number of decimals is wanted.
         */
        private double houseOrderTotalArea;
        /**
         * Unlike the String ids above, this id is an int, so it cannot be null and stays 0 when
         * never set.
         */
        private int neighborhoodId;
        private String neighborhoodName;
        private int downStatus;
        private String communityAdvisorUsername;
        private String communityAdvisorAccount;
        /**
         * Stored as given, and nothing here ties this key to whichever of tab1, tab2 or tab3 holds
         * the item.
         */
        private int tabKey;
        private String houseOrderShortLink;
        /**
         * Also typed Object, like resultRemark, so its runtime type must be checked before use.
         */
        private Object communityAdvisorGender;
        private int isEvaluate;
        private String districtName;
        private String plateName;
        private int houseOrderBusinessTypeSubclass;
        private int houseOrderStatus;
        /**
         * The old price is a float while houseOrderTotalPrice is a double. Comparing them widens
         * the float, so a value set as 0.1f reads back as 0.10000000149011612 and is not equal to
         * a double set to 0.1.
         */
        private float houseOrderOldTotalPrice;
        private String houseOrderOfflineReason;
        /**
         * A raw long like the other time fields, and 0 when never set.
         */
        private long houseOrderLastUpdatePriceDate;
        private double houseOrderTotalPrice;
        private String neighborhoodAddress;
        private String neighborhoodMetroNumbers;
        /**
         * Kept as an int apart from houseOrderFavoritesNum, and nothing here keeps either value in
         * step with the other.
         */
        private int houseOrderCanFavorite;
        private int houseOrderFavoritesNum;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setCrtDate(long crtDate) {
            this.crtDate = crtDate;
        }

        public long getCrtDate() {
            return crtDate;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }

        public void setResultRemark(Object resultRemark) {
            this.resultRemark = resultRemark;
        }

        /**
         * Returns the stored Object as is. A cast to a specific type fails with ClassCastException
         * if the runtime type differs.
         */
        public Object getResultRemark() {
            return resultRemark;
        }

        public void setFirstTime(long firstTime) {
            this.firstTime = firstTime;
        }

        public long getFirstTime() {
            return firstTime;
        }

        public void setSpareTime(long spareTime) {
            this.spareTime = spareTime;
        }

        public long getSpareTime() {
            return spareTime;
        }

        public void setFinalTime(long finalTime) {
            this.finalTime = finalTime;
        }

        public long getFinalTime() {
            return finalTime;
        }

        public void setAdviserId(String adviserId) {
            this.adviserId = adviserId;
        }

        public String getAdviserId() {
            return adviserId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setWsActivityDisplay(int wsActivityDisplay) {
            this.wsActivityDisplay = wsActivityDisplay;
        }

        public int getWsActivityDisplay() {
            return wsActivityDisplay;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseOrderId(String houseOrderId) {
            this.houseOrderId = houseOrderId;
        }

        public String getHouseOrderId() {
            return houseOrderId;
        }

        public void setHouseOrderBusinessType(int houseOrderBusinessType) {
            this.houseOrderBusinessType = houseOrderBusinessType;
        }

        public int getHouseOrderBusinessType() {
            return houseOrderBusinessType;
        }

        public void setHouseOrderOnlineDate(long houseOrderOnlineDate) {
            this.houseOrderOnlineDate = houseOrderOnlineDate;
        }

        public long getHouseOrderOnlineDate() {
            return houseOrderOnlineDate;
        }

        public void setHouseOrderMainImg(String houseOrderMainImg) {
            this.houseOrderMainImg = houseOrderMainImg;
        }

        public String getHouseOrderMainImg() {
            return houseOrderMainImg;
        }

        public void setHouseOrderBedroomNum(int houseOrderBedroomNum) {
            this.houseOrderBedroomNum = houseOrderBedroomNum;
        }

        public int getHouseOrderBedroomNum() {
            return houseOrderBedroomNum;
        }

        public void setHouseOrderParlorNum(int houseOrderParlorNum) {
            this.houseOrderParlorNum = houseOrderParlorNum;
        }

        public int getHouseOrderParlorNum() {
            return houseOrderParlorNum;
        }

        public void setHouseOrderToiletNum(int houseOrderToiletNum) {
            this.houseOrderToiletNum = houseOrderToiletNum;
        }

        public int getHouseOrderToiletNum() {
            return houseOrderToiletNum;
        }

        public void setHouseOrderTotalArea(double houseOrderTotalArea) {
            this.houseOrderTotalArea = houseOrderTotalArea;
        }

        public double getHouseOrderTotalArea() {
            return houseOrderTotalArea;
        }

        public void setNeighborhoodId(int neighborhoodId) {
            this.neighborhoodId = neighborhoodId;
        }

        public int getNeighborhoodId() {
            return neighborhoodId;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public void setDownStatus(int downStatus) {
            this.downStatus = downStatus;
        }

        public int getDownStatus() {
            return downStatus;
        }

        public void setCommunityAdvisorUsername(String communityAdvisorUsername) {
            this.communityAdvisorUsername = communityAdvisorUsername;
        }

        public String getCommunityAdvisorUsername() {
            return communityAdvisorUsername;
        }

        public void setCommunityAdvisorAccount(String communityAdvisorAccount) {
            this.communityAdvisorAccount = communityAdvisorAccount;
        }

        public String getCommunityAdvisorAccount() {
            return communityAdvisorAccount;
        }

        public void setTabKey(int tabKey) {
            this.tabKey = tabKey;
        }

        public int getTabKey() {
            return tabKey;
        }

        public void setHouseOrderShortLink(String houseOrderShortLink) {
            this.houseOrderShortLink = houseOrderShortLink;
        }

        public String getHouseOrderShortLink() {
            return houseOrderShortLink;
        }

        public void setCommunityAdvisorGender(Object communityAdvisorGender) {
            this.communityAdvisorGender = communityAdvisorGender;
        }

        public Object getCommunityAdvisorGender() {
            return communityAdvisorGender;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public String getPlateName() {
            return plateName;
        }

        public void setHouseOrderBusinessTypeSubclass(int houseOrderBusinessTypeSubclass) {
            this.houseOrderBusinessTypeSubclass = houseOrderBusinessTypeSubclass;
        }

        public int getHouseOrderBusinessTypeSubclass() {
            return houseOrderBusinessTypeSubclass;
        }

        public void setHouseOrderStatus(int houseOrderStatus) {
            this.houseOrderStatus = houseOrderStatus;
        }

        public int getHouseOrderStatus() {
            return houseOrderStatus;
        }

        public void setHouseOrderOldTotalPrice(float houseOrderOldTotalPrice) {
            this.houseOrderOldTotalPrice = houseOrderOldTotalPrice;
        }

        /**
         * Returns a float, and assigning it to a double keeps the float's rounding, as in the 0.1f
         * example on the field.
         */
        public float getHouseOrderOldTotalPrice() {
            return houseOrderOldTotalPrice;
        }

        public void setHouseOrderOfflineReason(String houseOrderOfflineReason) {
            this.houseOrderOfflineReason = houseOrderOfflineReason;
        }

        public String getHouseOrderOfflineReason() {
            return houseOrderOfflineReason;
        }

        public void setHouseOrderLastUpdatePriceDate(long houseOrderLastUpdatePriceDate) {
            this.houseOrderLastUpdatePriceDate = houseOrderLastUpdatePriceDate;
        }

        public long getHouseOrderLastUpdatePriceDate() {
            return houseOrderLastUpdatePriceDate;
        }

        public void setHouseOrderTotalPrice(double houseOrderTotalPrice) {
            this.houseOrderTotalPrice = houseOrderTotalPrice;
        }

        /**
         * Returns the current price as a double, so the old and new price getters differ in type.
         */
        public double getHouseOrderTotalPrice() {
            return houseOrderTotalPrice;
        }

        public void setNeighborhoodAddress(String neighborhoodAddress) {
            this.neighborhoodAddress = neighborhoodAddress;
        }

        public String getNeighborhoodAddress() {
            return neighborhoodAddress;
        }

        public void setNeighborhoodMetroNumbers(String neighborhoodMetroNumbers) {
            this.neighborhoodMetroNumbers = neighborhoodMetroNumbers;
        }

        public String getNeighborhoodMetroNumbers() {
            return neighborhoodMetroNumbers;
        }

        public void setHouseOrderCanFavorite(int houseOrderCanFavorite) {
            this.houseOrderCanFavorite = houseOrderCanFavorite;
        }

        public int getHouseOrderCanFavorite() {
            return houseOrderCanFavorite;
        }

        public void setHouseOrderFavoritesNum(int houseOrderFavoritesNum) {
            this.houseOrderFavoritesNum = houseOrderFavoritesNum;
        }

        public int getHouseOrderFavoritesNum() {
            return houseOrderFavoritesNum;
        }
    }
}
