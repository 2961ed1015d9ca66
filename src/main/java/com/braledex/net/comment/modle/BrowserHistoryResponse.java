/*
 * Holds one house listing from a browsing-history reply. The outer object wraps a single HouseBean
 * and exposes it only through getHouse. HouseBean carries listing facts through getters: layout
 * counts, area, prices, location names, image key, status and dates. Only three of its fields have
 * setters, so callers can change those on an existing bean. Nothing in these classes fills the
 * other fields, so their values come from whatever builds the object.
 */
package com.braledex.net.comment.modle;

public class BrowserHistoryResponse {

    /**
     * Has no constructor or setter in this class, so it stays null unless filled from outside;
     * getHouse returns it as is.
     */
    private HouseBean house;


    public HouseBean getHouse() {
        return house;
    }


    /**
     * getHouse hands out this same instance, so setter calls on it change the data held by the
     * enclosing response.
     */
    public static class HouseBean {

        private String houseOrderId;
        private String neighborhoodName;
        private int houseOrderBedroomNum;
        private int houseOrderParlorNum;
        private int houseOrderToiletNum;
        private double houseOrderTotalArea;
        private double houseOrderTotalPrice;
        private String districtName;
        private String plateName;
        private String neighborhoodMetroNumbers;
        /**
         * One of only three fields with a setter, so this count can be changed in place on a bean
         * that already exists.
         */
        private int houseFavoritesNum;
        private long houseOrderOnlineDate;

        private String houseId;
        /**
         * userFavoriteId and houseUserNode also have setters; every other field in the bean can
         * only be read from outside.
         */
        private String userFavoriteId;
        private String houseUserNode;
        private long houseOrderLastUpdatePriceDate;
        /**
         * Stored as a float while houseOrderTotalPrice is a double, so any comparison between the
         * two widens this value to double first.
         */
        private float houseOrderOldTotalPrice;

        private String houseOrderMainImg;
        private String houseOrderOfflineReason;
        private int sourcesType;
        private int houseOrderBusinessTypeSubclass;
        private int houseOrderStatus;

        public void setHouseFavoritesNum(int houseFavoritesNum) {
            this.houseFavoritesNum = houseFavoritesNum;
        }

        public void setHouseUserNode(String houseUserNode) {
            this.houseUserNode = houseUserNode;
        }

        public void setUserFavoriteId(String userFavoriteId) {
            this.userFavoriteId = userFavoriteId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getHouseOrderId() {
            return houseOrderId;
        }


        public int getHouseOrderBedroomNum() {
            return houseOrderBedroomNum;
        }

        public int getHouseOrderParlorNum() {
            return houseOrderParlorNum;
        }

        public int getHouseOrderToiletNum() {
            return houseOrderToiletNum;
        }

        public double getHouseOrderTotalArea() {
            return houseOrderTotalArea;
        }


        public double getHouseOrderTotalPrice() {
            return houseOrderTotalPrice;
        }


        public long getHouseOrderOnlineDate() {
            return houseOrderOnlineDate;
        }


        public int getHouseOrderStatus() {
            return houseOrderStatus;
        }

        public String getHouseOrderOfflineReason() {
            return houseOrderOfflineReason;
        }


        public int getHouseOrderBusinessTypeSubclass() {
            return houseOrderBusinessTypeSubclass;
        }


        public int getSourcesType() {
            return sourcesType;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public String getHouseOrderMainImg() {
            return houseOrderMainImg;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getNeighborhoodMetroNumbers() {
            return neighborhoodMetroNumbers;
        }

        public int getHouseFavoritesNum() {
            return houseFavoritesNum;
        }

        public long getHouseOrderLastUpdatePriceDate() {
            return houseOrderLastUpdatePriceDate;
        }

        public float getHouseOrderOldTotalPrice() {
            return houseOrderOldTotalPrice;
        }
        public String getHouseUserNode() {
            return houseUserNode;
        }

        public String getUserFavoriteId() {
            return userFavoriteId;
        }
    }
}
