/*
 * HouseData itself carries no data: its Parcel constructor reads nothing and writeToParcel writes
 * nothing, so parceling yields an empty instance. The data lives in its static nested types.
 * Summary is a serializable, cloneable house list item whose server fields sit beside display
 * state for a map summary pager, such as left, right and selected marks and a page position. Price
 * holds a price trend as category labels, named lines and house price entries, and
 * HousePriceListEntity orders those entries by creation date through compareTo.
 */
package com.braledex.network.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.utils.Numb;

import java.util.List;

@Deprecated
public class HouseData implements Parcelable {

    /**
     * Parcelable needs this static CREATOR; createFromParcel hands the parcel to the protected
     * constructor, and newArray only allocates a null-filled array of the given size.
     */
    public static final Parcelable.Creator<HouseData> CREATOR = new Parcelable.Creator<HouseData>() {
        @Override
        public HouseData createFromParcel(Parcel source) {
            return new HouseData(source);
        }

        @Override
        public HouseData[] newArray(int size) {
            return new HouseData[size];
        }
    };

    public HouseData() {
    }

    /**
     * Reads nothing, matching writeToParcel; a field added later must be written there and read
     * here in the same order, or later reads get the wrong values.
     */
    protected HouseData(Parcel in) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes nothing, so any state set on a HouseData is lost when it crosses a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * One house of a search result list, as the list search answers it (field names are the
     * server's keys).
     */
    public static class Summary implements java.io.Serializable, Cloneable {
        /**
         * Summary declares no serialVersionUID, so Java derives one from the class shape; adding,
         * removing or retyping a field makes previously serialized instances unreadable.
         */
        private String id;
        private String houseId;
        private String orderId;
        private String mainPic;
        private String metroLines;
        private String offlineDesc;
        private String neighborhoodName;
        private String districtName;
        private String plateName;
        private int status;
        private int sourcesType;
        /**
         * viewType, buisnessSubType, oldTotalPrice, publishDate and lastUpdatePriceDate have
         * getters but no setters, so only code that writes fields directly fills them; otherwise
         * they stay 0 or 0L.
         */
        private int viewType;
        private int orderType;
        private int bedroomNum;
        private int parlorNum;
        private int toiletNum;
        private int favoriteNum;
        private int buisnessSubType;
        /**
         * Stored as float, which keeps about seven significant digits: 12345678.9 is held as
         * 12345679.0, so exact amounts are not preserved at that size.
         */
        private float price;
        private float area;
        private float oldTotalPrice;
        private long publishDate;
        private long lastUpdatePriceDate;
        /**
         * favoriteFlag and favoriteNum have separate setters and neither updates the other;
         * toggling the flag leaves the count unchanged unless setFavoriteNum is also called.
         */
        private boolean favoriteFlag;

        public String getId() {
            return id;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getMetroLines() {
            return metroLines;
        }

        public String getOfflineDesc() {
            return offlineDesc;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getPlateName() {
            return plateName;
        }

        public int getStatus() {
            return status;
        }

        public int getSourcesType() {
            return sourcesType;
        }

        public int getViewType() {
            return viewType;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getBedroomNum() {
            return bedroomNum;
        }

        public int getParlorNum() {
            return parlorNum;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public int getFavoriteNum() {
            return favoriteNum;
        }

        public int getBuisnessSubType() {
            return buisnessSubType;
        }

        public float getPrice() {
            return price;
        }

        public float getArea() {
            return area;
        }

        public float getOldTotalPrice() {
            return oldTotalPrice;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public long getLastUpdatePriceDate() {
            return lastUpdatePriceDate;
        }

        public boolean isFavoriteFlag() {
            return favoriteFlag;
        }

        public void setFavoriteFlag(boolean favoriteFlag) {
            this.favoriteFlag = favoriteFlag;
        }

        public void setFavoriteNum(int favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public void setMetroLines(String metroLines) {
            this.metroLines = metroLines;
        }

        public void setOfflineDesc(String offlineDesc) {
            this.offlineDesc = offlineDesc;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSourcesType(int sourcesType) {
            this.sourcesType = sourcesType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setBedroomNum(int bedroomNum) {
            this.bedroomNum = bedroomNum;
        }

        public void setParlorNum(int parlorNum) {
            this.parlorNum = parlorNum;
        }

        public void setToiletNum(int toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setArea(float area) {
            this.area = area;
        }

        /** Id of the house's neighborhood (near-house lists fill it from the card). */
        private String neighborhood;
        /** 0 when the house's photos are verified, -1 otherwise. */
        private int photoStatus;

        public String getNeighborhood() {
            return neighborhood;
        }

        public void setNeighborhood(String neighborhood) {
            this.neighborhood = neighborhood;
        }

        public int getPhotoStatus() {
            return photoStatus;
        }

        public void setPhotoStatus(int photoStatus) {
            this.photoStatus = photoStatus;
        }

        /** Marks for the map summary pager: the first on-sale (left) and first sold/offline (right) item, and the selected one. */
        private boolean mapSummaryLeftIndicator;
        private boolean mapSummaryRightIndicator;
        /**
         * The three marks are per-item booleans; nothing here clears the mark on other items, so
         * keeping one selected item means resetting the previous one.
         */
        private boolean selectedIndicator;
        private String address;
        /**
         * address and location are kept as given; nothing here parses location.
         */
        private String location;

        public boolean isMapSummaryLeftIndicator() {
            return mapSummaryLeftIndicator;
        }

        public void setMapSummaryLeftIndicator(boolean mapSummaryLeftIndicator) {
            this.mapSummaryLeftIndicator = mapSummaryLeftIndicator;
        }

        public boolean isMapSummaryRightIndicator() {
            return mapSummaryRightIndicator;
        }

        public void setMapSummaryRightIndicator(boolean mapSummaryRightIndicator) {
            this.mapSummaryRightIndicator = mapSummaryRightIndicator;
        }

        public boolean isSelectedIndicator() {
            return selectedIndicator;
        }

        public void setSelectedIndicator(boolean selectedIndicator) {
            this.selectedIndicator = selectedIndicator;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        /** The page of the summary pager showing this item, and the cover and favorite state of its neighborhood. */
        private int position;
        private String areaCover;
        private boolean areaIsFavorite;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getAreaCover() {
            return areaCover;
        }

        public void setAreaCover(String areaCover) {
            this.areaCover = areaCover;
        }

        public boolean isAreaIsFavorite() {
            return areaIsFavorite;
        }

        public void setAreaIsFavorite(boolean areaIsFavorite) {
            this.areaIsFavorite = areaIsFavorite;
        }

        /** A shallow copy, e.g. for the wrap-around pages of the summary pager. */
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies each field: Strings are shared, which is harmless as they are
            // immutable, while int and boolean fields are copied, so a clone set to position 0
            // leaves its source at, say, position 3. Summary implements Cloneable, so the declared
            // CloneNotSupportedException is not thrown here.
            return super.clone();
        }
    }

    /**
     * Price trend of a house: month labels, three area lines and the house's own price points.
     */
    public static class Price {
        /**
         * The three lists have no setters and stay null until filled by field writes; callers must
         * check before iterating.
         */
        private List<String> categories;
        /**
         * Nothing checks that each line's data has as many values as there are categories; the
         * lists are used exactly as filled.
         */
        private List<LinedataEntity> linedata;
        /**
         * Entries keep the order they were filled in; Collections.sort applies the crt_date order
         * of HousePriceListEntity.
         */
        private List<HousePriceListEntity> housePriceList;

        public List<String> getCategories() {
            return categories;
        }

        public List<LinedataEntity> getLinedata() {
            return linedata;
        }

        public List<HousePriceListEntity> getHousePriceList() {
            return housePriceList;
        }

        /**
         * One named price line; data holds one value per category.
         */
        public static class LinedataEntity {
            private String name;
            /**
             * Boxed values, so an element can be null, and unboxing it to double throws
             * NullPointerException.
             */
            private List<Double> data;

            public String getName() {
                return name;
            }

            public List<Double> getData() {
                return data;
            }
        }

        /**
         * Orders entries by crt_date ascending, with Numb.toLong applied to both dates; dates that
         * compare equal as numbers, such as two date texts, are compared as text.
         */
        public static class HousePriceListEntity implements Comparable<HousePriceListEntity> {
            private String id;
            private String crt_date;
            private String monthF;
            private float totalPrice;
            private float old_price;
            private String house_id;
            private String house_order_id;
            /**
             * price is text while totalPrice and old_price are floats; the three are stored
             * independently and none is derived from another.
             */
            private String price;


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCrt_date() {
                return crt_date;
            }

            public void setCrt_date(String crt_date) {
                this.crt_date = crt_date;
            }

            public String getMonthF() {
                return monthF;
            }

            public void setMonthF(String monthF) {
                this.monthF = monthF;
            }

            public float getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(float totalPrice) {
                this.totalPrice = totalPrice;
            }

            public float getOld_price() {
                return old_price;
            }

            public void setOld_price(float old_price) {
                this.old_price = old_price;
            }

            public String getHouse_id() {
                return house_id;
            }

            public void setHouse_id(String house_id) {
                this.house_id = house_id;
            }

            public String getHouse_order_id() {
                return house_order_id;
            }

            public void setHouse_order_id(String house_order_id) {
                this.house_order_id = house_order_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            @Override
            public String toString() {
                // Lists all eight fields through their getters, so null fields print as null.
                return "HouseData.Price.HousePriceListEntity(id=" + this.getId() + ", crt_date=" + this.getCrt_date() + ", monthF=" + this.getMonthF() + ", totalPrice=" + this.getTotalPrice() + ", old_price=" + this.getOld_price() + ", house_id=" + this.getHouse_id() + ", house_order_id=" + this.getHouse_order_id() + ", price=" + this.getPrice() + ")";
            }

            @Override
            public int compareTo(HousePriceListEntity o) {
                // Subtracting the two numbers orders by value: crt_date "200" against "150" gives
                // 50, so this entry sorts after the other, provided Numb.toLong reads such text as
                // its number.
                long diff = Numb.toLong(crt_date) - Numb.toLong(o.crt_date);
                // If either date is null a tie stays 0, so such an entry sorts as equal to any
                // other whose number matches; two non-null texts fall back to character order, and
                // the earlier text sorts first.
                if (diff == 0 && crt_date != null && o.crt_date != null)
                    diff = crt_date.compareTo(o.crt_date);
                // Clamping to -1, 0 or 1 avoids casting the long difference to int, which could
                // lose its sign or value: a difference of 4294967296 would cast to 0.
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        }
    }
}
