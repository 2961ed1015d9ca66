package com.braledex.network.modle;

import java.util.List;

/**
 * Page of favourite neighbourhoods. Unlike the house entry, neither it nor its entries are
 * Parcelable, so they cannot be put into an Intent or Bundle as-is.
 */
public class ResultList$FavouriteNbhList {

    /**
     * Stored independently of dataList; nothing here keeps it equal to dataList.size().
     */
    private int dataTotal;
    private List<ListEntity> dataList;

    /**
     * Returns the stored reference itself, which is null until set. Changes to the returned list
     * change this object.
     */
    public List<ListEntity> getDataList() {
        return dataList;
    }

    public int getDataTotal() {
        return dataTotal;
    }

    public void setDataList(List<ListEntity> dataList) {
        this.dataList = dataList;
    }

    public void setDataTotal(int dataTotal) {
        this.dataTotal = dataTotal;
    }


    /**
     * Static, so it holds no reference to the outer list and can be created on its own by mappers.
     */
    public static class ListEntity {
        private int entityType;
        private String id;
        private int type;
        private String entityId;
        /**
         * A long here, while the house entry keeps neighborhoodId as a String, so matching the two
         * needs a conversion.
         */
        private long neighborhoodId;
        private String neighborhoodName;
        private String neighborhoodMetroNumbers;
        private String neighborhoodFavoritesNum;
        private String neighborhoodMainImg;
        private String districtName;
        private String plateName;
        private String cityName;
        private String neighborhoodAddress;

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getEntityId() {
            return entityId;
        }

        public int getEntityType() {
            return entityType;
        }

        public String getId() {
            return id;
        }

        public String getNeighborhoodAddress() {
            return neighborhoodAddress;
        }

        public String getNeighborhoodFavoritesNum() {
            return neighborhoodFavoritesNum;
        }

        public long getNeighborhoodId() {
            return neighborhoodId;
        }

        public String getNeighborhoodMainImg() {
            return neighborhoodMainImg;
        }

        public String getNeighborhoodMetroNumbers() {
            return neighborhoodMetroNumbers;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public String getPlateName() {
            return plateName;
        }

        public int getType() {
            return type;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNeighborhoodAddress(String neighborhoodAddress) {
            this.neighborhoodAddress = neighborhoodAddress;
        }

        public void setNeighborhoodFavoritesNum(String neighborhoodFavoritesNum) {
            this.neighborhoodFavoritesNum = neighborhoodFavoritesNum;
        }

        public void setNeighborhoodId(long neighborhoodId) {
            this.neighborhoodId = neighborhoodId;
        }

        public void setNeighborhoodMainImg(String neighborhoodMainImg) {
            this.neighborhoodMainImg = neighborhoodMainImg;
        }

        public void setNeighborhoodMetroNumbers(String neighborhoodMetroNumbers) {
            this.neighborhoodMetroNumbers = neighborhoodMetroNumbers;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
