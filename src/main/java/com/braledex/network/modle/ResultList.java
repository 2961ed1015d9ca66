package com.braledex.network.modle;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Groups the response models for favourite house and favourite neighbourhood lists.
 */
public class ResultList {
    public static class FavouriteHouseList {
        /**
         * Parcelable favourite-house entry. Its fields are written to and read from a Parcel positionally,
         * with no names or tags, so writeToParcel and the Parcel constructor must list the same fields in
         * the same order with the same types.
         */
        public static class ListEntity implements Parcelable {

            /**
             * Android looks up this public static field by name to rebuild instances, so it must keep the
             * name CREATOR and stay public and static.
             */
            public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
                // Delegates to the Parcel constructor, which consumes values in exactly the order
                // writeToParcel produced them.
                @Override
                public ListEntity createFromParcel(Parcel in) {
                    return new ListEntity(in);
                }

                // Returns an array whose slots are all null; the platform fills them in.
                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };
            /**
             * An unparcelled instance always takes the value read from the Parcel, so this initializer
             * only affects instances built with the no-arg constructor.
             */
            private int source = 0;
            private String id;
            private int type;
            private int entityType;
            private String entityId;
            private String houseId;
            private int sourcesType;
            /**
             * Counts, prices, room numbers and area are held as strings, so arithmetic needs parsing and a
             * null check first.
             */
            private String houseFavoritesNum;
            private String houseOrderId;
            private String houseOrderFavoritesNum;
            private String houseOrderMainImg;
            private String houseOrderBedroomNum;
            private String houseOrderTotalPrice;
            private String houseOrderParlorNum;
            private String houseOrderToiletNum;
            private String houseOrderBusinessType;
            private String houseOrderShortLink;
            private String houseOrderTotalArea;
            /**
             * Unset dates stay 0; a value of 0 cannot be told apart from a real date of 0.
             */
            private long houseOrderOnlineDate;
            private long houseOrderOfflineDate;
            private String houseOrderOfflineReason;
            private String houseOrderOfflineReasonDesc;
            private String houseOrderStatus;
            private int houseOrderCanInspect;
            private String neighborhoodId;
            private String neighborhoodName;
            private String neighborhoodMetroNumbers;
            private String districtName;
            private String plateName;
            private String houseUserNode;
            private int houseOrderBusinessTypeSubclass;
            /**
             * Unlike houseOrderTotalPrice, this is a float, and it goes through writeFloat and readFloat
             * to match.
             */
            private float houseOrderOldTotalPrice;
            private long houseOrderLastUpdatePriceDate;
            private int photoStatus;

            /**
             * Leaves every field at its default (null strings, 0 numbers) for callers or mappers that fill
             * it in through the setters.
             */
            public ListEntity() {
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

            public String getHouseFavoritesNum() {
                return houseFavoritesNum;
            }

            public String getHouseId() {
                return houseId;
            }

            public String getHouseOrderBedroomNum() {
                return houseOrderBedroomNum;
            }

            public String getHouseOrderBusinessType() {
                return houseOrderBusinessType;
            }

            public int getHouseOrderBusinessTypeSubclass() {
                return houseOrderBusinessTypeSubclass;
            }

            public int getHouseOrderCanInspect() {
                return houseOrderCanInspect;
            }

            public String getHouseOrderFavoritesNum() {
                return houseOrderFavoritesNum;
            }

            public String getHouseOrderId() {
                return houseOrderId;
            }

            public long getHouseOrderLastUpdatePriceDate() {
                return houseOrderLastUpdatePriceDate;
            }

            public String getHouseOrderMainImg() {
                return houseOrderMainImg;
            }

            public long getHouseOrderOfflineDate() {
                return houseOrderOfflineDate;
            }

            public String getHouseOrderOfflineReason() {
                return houseOrderOfflineReason;
            }

            public String getHouseOrderOfflineReasonDesc() {
                return houseOrderOfflineReasonDesc;
            }

            public float getHouseOrderOldTotalPrice() {
                return houseOrderOldTotalPrice;
            }

            public long getHouseOrderOnlineDate() {
                return houseOrderOnlineDate;
            }

            public String getHouseOrderParlorNum() {
                return houseOrderParlorNum;
            }

            public String getHouseOrderShortLink() {
                return houseOrderShortLink;
            }

            public String getHouseOrderStatus() {
                return houseOrderStatus;
            }

            public String getHouseOrderToiletNum() {
                return houseOrderToiletNum;
            }

            public String getHouseOrderTotalArea() {
                return houseOrderTotalArea;
            }

            public String getHouseOrderTotalPrice() {
                return houseOrderTotalPrice;
            }

            public String getHouseUserNode() {
                return houseUserNode;
            }

            public String getId() {
                return id;
            }

            public String getNeighborhoodId() {
                return neighborhoodId;
            }

            public String getNeighborhoodMetroNumbers() {
                return neighborhoodMetroNumbers;
            }

            public String getNeighborhoodName() {
                return neighborhoodName;
            }

            public int getPhotoStatus() {
                return photoStatus;
            }

            public String getPlateName() {
                return plateName;
            }


            public int getSource() {
                return source;
            }

            public int getSourcesType() {
                return sourcesType;
            }


            public int getType() {
                return type;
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

            public void setHouseFavoritesNum(String houseFavoritesNum) {
                this.houseFavoritesNum = houseFavoritesNum;
            }

            public void setHouseId(String houseId) {
                this.houseId = houseId;
            }

            public void setHouseOrderBedroomNum(String houseOrderBedroomNum) {
                this.houseOrderBedroomNum = houseOrderBedroomNum;
            }

            public void setHouseOrderBusinessType(String houseOrderBusinessType) {
                this.houseOrderBusinessType = houseOrderBusinessType;
            }

            public void setHouseOrderBusinessTypeSubclass(int houseOrderBusinessTypeSubclass) {
                this.houseOrderBusinessTypeSubclass = houseOrderBusinessTypeSubclass;
            }

            public void setHouseOrderCanInspect(int houseOrderCanInspect) {
                this.houseOrderCanInspect = houseOrderCanInspect;
            }

            public void setHouseOrderFavoritesNum(String houseOrderFavoritesNum) {
                this.houseOrderFavoritesNum = houseOrderFavoritesNum;
            }

            public void setHouseOrderId(String houseOrderId) {
                this.houseOrderId = houseOrderId;
            }

            public void setHouseOrderLastUpdatePriceDate(long houseOrderLastUpdatePriceDate) {
                this.houseOrderLastUpdatePriceDate = houseOrderLastUpdatePriceDate;
            }

            public void setHouseOrderMainImg(String houseOrderMainImg) {
                this.houseOrderMainImg = houseOrderMainImg;
            }

            public void setHouseOrderOfflineDate(long houseOrderOfflineDate) {
                this.houseOrderOfflineDate = houseOrderOfflineDate;
            }

            public void setHouseOrderOfflineReason(String houseOrderOfflineReason) {
                this.houseOrderOfflineReason = houseOrderOfflineReason;
            }

            public void setHouseOrderOfflineReasonDesc(String houseOrderOfflineReasonDesc) {
                this.houseOrderOfflineReasonDesc = houseOrderOfflineReasonDesc;
            }

            public void setHouseOrderOldTotalPrice(float houseOrderOldTotalPrice) {
                this.houseOrderOldTotalPrice = houseOrderOldTotalPrice;
            }

            public void setHouseOrderOnlineDate(long houseOrderOnlineDate) {
                this.houseOrderOnlineDate = houseOrderOnlineDate;
            }

            public void setHouseOrderParlorNum(String houseOrderParlorNum) {
                this.houseOrderParlorNum = houseOrderParlorNum;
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

            public void setHouseUserNode(String houseUserNode) {
                this.houseUserNode = houseUserNode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNeighborhoodId(String neighborhoodId) {
                this.neighborhoodId = neighborhoodId;
            }

            public void setNeighborhoodMetroNumbers(String neighborhoodMetroNumbers) {
                this.neighborhoodMetroNumbers = neighborhoodMetroNumbers;
            }

            public void setNeighborhoodName(String neighborhoodName) {
                this.neighborhoodName = neighborhoodName;
            }

            public void setPhotoStatus(int photoStatus) {
                this.photoStatus = photoStatus;
            }

            public void setPlateName(String plateName) {
                this.plateName = plateName;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setSourcesType(int sourcesType) {
                this.sourcesType = sourcesType;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns 0 because every field is a primitive or a String, so nothing here carries a file
             * descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order is the wire format. A new field must be added at the same position here and
             * in the Parcel constructor, otherwise every later read is shifted and gets the wrong value or
             * type. flags is ignored.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString and readString keep null strings as null, so nullable fields need no marker.
                dest.writeInt(this.source);
                dest.writeString(this.id);
                dest.writeInt(this.type);
                dest.writeInt(this.entityType);
                dest.writeString(this.entityId);
                dest.writeString(this.houseId);
                dest.writeInt(this.sourcesType);
                dest.writeString(this.houseFavoritesNum);
                dest.writeString(this.houseOrderId);
                dest.writeString(this.houseOrderFavoritesNum);
                dest.writeString(this.houseOrderMainImg);
                dest.writeString(this.houseOrderBedroomNum);
                dest.writeString(this.houseOrderTotalPrice);
                dest.writeString(this.houseOrderParlorNum);
                dest.writeString(this.houseOrderToiletNum);
                dest.writeString(this.houseOrderBusinessType);
                dest.writeString(this.houseOrderShortLink);
                dest.writeString(this.houseOrderTotalArea);
                dest.writeLong(this.houseOrderOnlineDate);
                dest.writeLong(this.houseOrderOfflineDate);
                dest.writeString(this.houseOrderOfflineReason);
                dest.writeString(this.houseOrderOfflineReasonDesc);
                dest.writeString(this.houseOrderStatus);
                dest.writeInt(this.houseOrderCanInspect);
                dest.writeString(this.neighborhoodId);
                dest.writeString(this.neighborhoodName);
                dest.writeString(this.neighborhoodMetroNumbers);
                dest.writeString(this.districtName);
                dest.writeString(this.plateName);
                dest.writeString(this.houseUserNode);
                dest.writeInt(this.houseOrderBusinessTypeSubclass);
                dest.writeFloat(this.houseOrderOldTotalPrice);
                dest.writeLong(this.houseOrderLastUpdatePriceDate);
                dest.writeInt(this.photoStatus);
            }

            /**
             * Protected, so outside code reaches it only through CREATOR or a subclass. It must read the
             * same sequence that writeToParcel writes, because a reorder here silently mixes up fields of
             * the same type.
             */
            protected ListEntity(Parcel in) {
                this.source = in.readInt();
                this.id = in.readString();
                this.type = in.readInt();
                this.entityType = in.readInt();
                this.entityId = in.readString();
                this.houseId = in.readString();
                this.sourcesType = in.readInt();
                this.houseFavoritesNum = in.readString();
                this.houseOrderId = in.readString();
                this.houseOrderFavoritesNum = in.readString();
                this.houseOrderMainImg = in.readString();
                this.houseOrderBedroomNum = in.readString();
                this.houseOrderTotalPrice = in.readString();
                this.houseOrderParlorNum = in.readString();
                this.houseOrderToiletNum = in.readString();
                this.houseOrderBusinessType = in.readString();
                this.houseOrderShortLink = in.readString();
                this.houseOrderTotalArea = in.readString();
                this.houseOrderOnlineDate = in.readLong();
                this.houseOrderOfflineDate = in.readLong();
                this.houseOrderOfflineReason = in.readString();
                this.houseOrderOfflineReasonDesc = in.readString();
                this.houseOrderStatus = in.readString();
                this.houseOrderCanInspect = in.readInt();
                this.neighborhoodId = in.readString();
                this.neighborhoodName = in.readString();
                this.neighborhoodMetroNumbers = in.readString();
                this.districtName = in.readString();
                this.plateName = in.readString();
                this.houseUserNode = in.readString();
                this.houseOrderBusinessTypeSubclass = in.readInt();
                this.houseOrderOldTotalPrice = in.readFloat();
                this.houseOrderLastUpdatePriceDate = in.readLong();
                this.photoStatus = in.readInt();
            }
        }
    }

    /**
     * Page of favourite neighbourhoods. Unlike the house entry, neither it nor its entries are
     * Parcelable, so they cannot be put into an Intent or Bundle as-is.
     */
    public static class FavouriteNbhList {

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
}
