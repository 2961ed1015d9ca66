/*
 * Holds a listing result made of four int counters and a list of HouseOrderListEntity records.
 * Each record describes one house with location names, room counts, area, price, counters, flags
 * and two long date values. Nothing here computes, validates or links values: each field keeps
 * whatever its setter last received, and the counters are stored apart from the list. Reference
 * fields default to null, numbers to 0 and the flag to false until set. The list getter returns
 * the held list itself rather than a copy.
 */
package com.braledex.network.service.response;

import java.util.List;

public class PublishHouseListResponse2 {

    /**
     * Only their numbering tells these four counters apart. None is derived from houseOrderList,
     * so count1 of 3 alongside a list of 10 entries is a valid state here.
     */
    private int count1;
    private int count2;
    private int count3;
    private int count4;
    /**
     * Stored and returned by reference, so callers sharing it see each other's changes. It is null
     * until setHouseOrderList is called, so a caller must check it before iterating.
     */
    private List<HouseOrderListEntity> houseOrderList;

    public int getCount1() {
        return count1;
    }

    public int getCount2() {
        return count2;
    }

    public int getCount3() {
        return count3;
    }

    public int getCount4() {
        return count4;
    }

    public List<HouseOrderListEntity> getHouseOrderList() {
        return houseOrderList;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public void setCount4(int count4) {
        this.count4 = count4;
    }

    public void setHouseOrderList(List<HouseOrderListEntity> houseOrderList) {
        this.houseOrderList = houseOrderList;
    }

    /**
     * Flat record for one house. The class keeps no rule across its fields, so any mix of values
     * set through the setters is accepted as is.
     */
    public static class HouseOrderListEntity {

        private int    bedroomNum;
        private int    browseNum;
        private int    businessType;
        /**
         * canEdit and canOnline are strings rather than booleans, so callers compare text. An
         * unset value reads as null, not false.
         */
        private String canEdit;
        private String canOnline;
        private String cityName;
        private String districtName;
        private String houseCode;
        private String houseLastOrderId;
        /**
         * houseStatus and the later status field are two separate ints with no relation kept
         * between them. Both read 0 when unset.
         */
        private int    houseStatus;
        private String id;
        private String mainImg;
        private String metro;
        private String neighborhoodAddress;
        private String neighborhoodName;
        private String ownerPhone;
        private String plateName;
        private String provinceName;
        private String shortlink;

        private int status;
        private int toiletNum;
        /**
         * These are doubles, so a price or area may not be exact in binary. Compare with a
         * tolerance or format for display rather than testing exact equality.
         */
        private double totalArea;
        private double totalPrice;
        private int wishLookNum;
        private String offlineDesc;
        private int    favoritesNum;
        private int    favoriteStatus;
        private boolean isProxy;
        private int parlorNum;
        /**
         * Plain long values with no unit or range checked here. Nothing orders onlineDate against
         * offlineDate, and both read 0 when unset.
         */
        private long onlineDate;
        private long offlineDate;

        public int getBedroomNum() {
            return bedroomNum;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getCanEdit() {
            return canEdit;
        }

        public String getCanOnline() {
            return canOnline;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public String getHouseLastOrderId() {
            return houseLastOrderId;
        }

        public int getHouseStatus() {
            return houseStatus;
        }

        public String getId() {
            return id;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getMetro() {
            return metro;
        }

        public String getNeighborhoodAddress() {
            return neighborhoodAddress;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getShortlink() {
            return shortlink;
        }

        public int getStatus() {
            return status;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public double getTotalArea() {
            return totalArea;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getWishLookNum() {
            return wishLookNum;
        }

        public void setBedroomNum(int bedroomNum) {
            this.bedroomNum = bedroomNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCanEdit(String canEdit) {
            this.canEdit = canEdit;
        }

        public void setCanOnline(String canOnline) {
            this.canOnline = canOnline;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public void setHouseLastOrderId(String houseLastOrderId) {
            this.houseLastOrderId = houseLastOrderId;
        }

        public void setHouseStatus(int houseStatus) {
            this.houseStatus = houseStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public void setMetro(String metro) {
            this.metro = metro;
        }

        public void setNeighborhoodAddress(String neighborhoodAddress) {
            this.neighborhoodAddress = neighborhoodAddress;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setShortlink(String shortlink) {
            this.shortlink = shortlink;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToiletNum(int toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setTotalArea(double totalArea) {
            this.totalArea = totalArea;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setWishLookNum(int wishLookNum) {
            this.wishLookNum = wishLookNum;
        }

        /**
         * offlineDesc is kept apart from offlineDate and the status fields, so setting one neither
         * clears nor updates the others.
         */
        public String getOfflineDesc() {
            return offlineDesc;
        }

        public void setOfflineDesc(String offlineDesc) {
            this.offlineDesc = offlineDesc;
        }

        /**
         * favoritesNum and favoriteStatus are separate ints; the count is neither derived from nor
         * checked against the status.
         */
        public int getFavoritesNum() {
            return favoritesNum;
        }

        public void setFavoritesNum(int favoritesNum) {
            this.favoritesNum = favoritesNum;
        }

        public int getFavoriteStatus() {
            return favoriteStatus;
        }

        public void setFavoriteStatus(int favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
        }

        /**
         * Because the field is named isProxy, its accessors are isIsProxy and setIsProxy. Under
         * JavaBeans naming, that pair exposes a boolean property called isProxy, matching the
         * field, so renaming either method changes the property name.
         */
        public boolean isIsProxy() {
            return isProxy;
        }

        public void setIsProxy(boolean isProxy) {
            this.isProxy = isProxy;
        }

        public int getParlorNum() {
            return parlorNum;
        }

        public void setParlorNum(int parlorNum) {
            this.parlorNum = parlorNum;
        }

        public long getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(long onlineDate) {
            this.onlineDate = onlineDate;
        }

        /**
         * Returns 0 both for an entity whose offlineDate was never set and for one explicitly set
         * to 0, so callers cannot tell the two apart.
         */
        public long getOfflineDate() {
            return offlineDate;
        }

        public void setOfflineDate(long offlineDate) {
            this.offlineDate = offlineDate;
        }
    }
}
