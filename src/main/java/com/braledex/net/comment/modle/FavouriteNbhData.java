/*
 * Carries one saved favourite neighbourhood: a record id plus a nested neighbourhood with its
 * name, district, plate, address and main photo. Plain setters fill it and getters read it back,
 * with no checks, so null values are kept as given. The outer toString nests the inner toString,
 * which embeds the main photo through PhotoData's inherited Object.toString, since PhotoData
 * defines none.
 */
package com.braledex.net.comment.modle;

/**
 * 我的收藏小区搜索
 */
public class FavouriteNbhData {

    /**
     * The record id is a String while the nested neighbourhood id is an int; they are separate
     * fields and neither is copied from the other.
     */
    private String id;
    private NeighborhoodEntity neighborhood;

    public void setId(String id) {
        this.id = id;
    }

    public void setNeighborhood(NeighborhoodEntity neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getId() {
        return id;
    }

    public NeighborhoodEntity getNeighborhood() {
        return neighborhood;
    }

    /**
     * Static nested class, so it can be created without an outer FavouriteNbhData instance.
     */
    public static class NeighborhoodEntity {

        private int id;
        private String districtName;
        /**
         * May be null; toString then prints mainPhoto=null.
         */
        private PhotoData mainPhoto;
        private String address;
        private String plateName;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setMainPhoto(PhotoData mainPhoto) {
            this.mainPhoto = mainPhoto;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getDistrictName() {
            return districtName;
        }

        public PhotoData getMainPhoto() {
            return mainPhoto;
        }

        public String getAddress() {
            return address;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes but id and mainPhoto are not. A null name
            // therefore prints as name='null'.
            return "NeighborhoodEntity{" +
                    "id=" + id +
                    ", districtName='" + districtName + '\'' +
                    ", mainPhoto=" + mainPhoto +
                    ", address='" + address + '\'' +
                    ", plateName='" + plateName + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

    }

    @Override
    public String toString() {
        // Builds on NeighborhoodEntity.toString through string concatenation; a null neighborhood
        // prints as null instead of throwing.
        return "FavouriteNbhData{" +
                "id='" + id + '\'' +
                ", neighborhood=" + neighborhood +
                '}';
    }

}
