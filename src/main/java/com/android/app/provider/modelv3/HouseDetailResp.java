/*
 * Holds the response for one house listing as a tree of value objects and moves the whole tree
 * through an Android Parcel. The outer response holds one DataBean, which holds a HouseBean and
 * its own photo list; HouseBean holds a NeighborhoodBean and a second photo list, and
 * NeighborhoodBean leads to DistrictBean, PlateBean, CityBean and a third photo list. Each type
 * writes its fields in a fixed order in writeToParcel and reads them back in that order in its
 * Parcel constructor, reached through its static CREATOR. Nested objects recurse through
 * writeParcelable and typed lists, so each reader depends on its writer's exact sequence.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

import com.braledex.net.comment.service.ParamsIgnore;

import java.util.List;

/**
 * Top of the tree. Its own parcel form is a single nested Parcelable, so any state it inherits
 * from BaseModelV3 is not part of what writeToParcel and the Parcel constructor carry.
 */
public class HouseDetailResp extends BaseModelV3 implements Parcelable {

	/**
	 * Null until setData is called or a parcel is read; a null value still round-trips, because
	 * writeParcelable records a null marker and readParcelable returns null for it.
	 */
	private DataBean data;

	/**
	 * Keeps the caller's reference rather than a copy, so later changes to that DataBean show
	 * through getData.
	 */
	public void setData(DataBean data) {
		this.data = data;
	}

	public DataBean getData() {
		return data;
	}

	/**
	 * The listing itself: prices, room counts, dates, contact strings and status codes, plus the
	 * nested house and photo list. Every field here is written and read in one long sequence, so
	 * adding a field means adding it to writeToParcel and the Parcel constructor at the same
	 * position.
	 */
	public static class DataBean implements Parcelable {

        /**
         * Goes into the parcel as one byte, 1 for true and 0 for false, as the first item of the
         * sequence.
         */
        private boolean         hideSensitiveData;
        /**
         * Prices and area are held as float and pass through writeFloat and readFloat, so they
         * keep float precision end to end; any rounding happens before they reach this object.
         */
        private float           oldTotalPrice;
        private String          shortLink;
        private HouseBean       house;
        /**
         * Held as text, unlike onlineDate, lastLoginDate and the other dates below, which are long
         * values; the two kinds are parceled with different calls and must not be swapped.
         */
        private String          offlineDate;
        private String          id;
        /**
         * The int codes such as elevator, status, useType and offlineReason are stored as
         * delivered; nothing in this class checks or maps their values.
         */
        private int             elevator;
        private int             lookTime;
        private int             browseNum;
        private String          description;
        private int             toiletNum;
        private float           totalArea;
        private String          feature;
        private int             bedroomNum;
        private int             photoStatus;
        /**
         * The setter and getter for this field are named setAutoUpdatePrice and isAutoUpdatePrice,
         * dropping the field's own prefix.
         */
        private boolean         isAutoUpdatePrice;
        private String          facilities;
        private float           totalPrice;
        private String          orientation;
        private int             wishLookNum;
        /**
         * The commercial rate and increase values and the fund rate are doubles and use
         * writeDouble and readDouble, eight bytes each in the parcel.
         */
        private double          secondCommercialIncrease;
        private String          completionTime;
        private long            lastLoginDate;
        private int             useType;
        private int             status;
        private String          channelId;
        private long            onlineDate;
        private int             decorationType;
        private int             businessTypeSubclass;
        private long            lastUpdatePriceDate;
        private int             favoritesNum;
        private int             businessType;
        private int             parlorNum;
        private double          firstCommercialRate;
        private double          accumulationFundRate;
        private double          firstCommercialIncrease;
        private long            lastUpdateDate;
        private int             offlineReason;
        private String          lookTimeNote;
        /**
         * buyInPrice and avgPrice are kept as strings, unlike the float totalPrice and
         * oldTotalPrice, so no arithmetic is done on them here.
         */
        private String          buyInPrice;
        private String          intermediaryTelephone;
        private long            mdfDate;
        private String          ownerPhone;
        private int             publishType;
        /**
         * Photos of the listing itself, of type PhotoListBeanXX; the house and neighborhood carry
         * separate lists of other photo types.
         */
        private List<PhotoListBeanXX> photoList;
        private String          avgPrice;
        private int             aliFlag;
        private String          aliAuctionUrl;
        private int             currentUserIsOwner;
        private String          ownerBindWx;
        private String          messageReplayPercent;

        /**
         * Marked with ParamsIgnore, yet writeToParcel and the Parcel constructor still carry it
         * like every other field.
         */
        @ParamsIgnore
        private String          cacheKey;

        /**
         * Also marked ParamsIgnore and still parceled; it goes through writeParcelable, so its
         * type has to implement Parcelable for this class to compile.
         */
        @ParamsIgnore
        private UserBookStatusModel.DataEntity userBookStatus;

        /**
         * Marked ParamsIgnore like the two fields above; it is the last int in the parcel
         * sequence.
         */
        @ParamsIgnore
        private int             messageNumb;

        public void setAccumulationFundRate(double accumulationFundRate) {
            this.accumulationFundRate = accumulationFundRate;
        }

        public void setAliAuctionUrl(String aliAuctionUrl) {
            this.aliAuctionUrl = aliAuctionUrl;
        }

        public void setAliFlag(int aliFlag) {
            this.aliFlag = aliFlag;
        }

        /**
         * Assigns the field isAutoUpdatePrice; the parameter name differs from the field name, so
         * no this qualifier is needed.
         */
        public void setAutoUpdatePrice(boolean autoUpdatePrice) {
            isAutoUpdatePrice = autoUpdatePrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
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

        public void setBusinessTypeSubclass(int businessTypeSubclass) {
            this.businessTypeSubclass = businessTypeSubclass;
        }

        public void setBuyInPrice(String buyInPrice) {
            this.buyInPrice = buyInPrice;
        }

        public void setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCompletionTime(String completionTime) {
            this.completionTime = completionTime;
        }

        public void setCurrentUserIsOwner(int currentUserIsOwner) {
            this.currentUserIsOwner = currentUserIsOwner;
        }

        public void setDecorationType(int decorationType) {
            this.decorationType = decorationType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public void setFacilities(String facilities) {
            this.facilities = facilities;
        }

        public void setFavoritesNum(int favoritesNum) {
            this.favoritesNum = favoritesNum;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setFirstCommercialIncrease(double firstCommercialIncrease) {
            this.firstCommercialIncrease = firstCommercialIncrease;
        }

        public void setFirstCommercialRate(double firstCommercialRate) {
            this.firstCommercialRate = firstCommercialRate;
        }

        public void setHideSensitiveData(boolean hideSensitiveData) {
            this.hideSensitiveData = hideSensitiveData;
        }

        public void setHouse(HouseBean house) {
            this.house = house;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntermediaryTelephone(String intermediaryTelephone) {
            this.intermediaryTelephone = intermediaryTelephone;
        }

        public void setLastLoginDate(long lastLoginDate) {
            this.lastLoginDate = lastLoginDate;
        }

        public void setLastUpdateDate(long lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public void setLastUpdatePriceDate(long lastUpdatePriceDate) {
            this.lastUpdatePriceDate = lastUpdatePriceDate;
        }

        public void setLookTime(int lookTime) {
            this.lookTime = lookTime;
        }

        public void setLookTimeNote(String lookTimeNote) {
            this.lookTimeNote = lookTimeNote;
        }

        public void setMdfDate(long mdfDate) {
            this.mdfDate = mdfDate;
        }

        public void setMessageNumb(int messageNumb) {
            this.messageNumb = messageNumb;
        }

        public void setMessageReplayPercent(String messageReplayPercent) {
            this.messageReplayPercent = messageReplayPercent;
        }

        public void setOfflineDate(String offlineDate) {
            this.offlineDate = offlineDate;
        }

        public void setOfflineReason(int offlineReason) {
            this.offlineReason = offlineReason;
        }

        public void setOldTotalPrice(float oldTotalPrice) {
            this.oldTotalPrice = oldTotalPrice;
        }

        public void setOnlineDate(long onlineDate) {
            this.onlineDate = onlineDate;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setOwnerBindWx(String ownerBindWx) {
            this.ownerBindWx = ownerBindWx;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public void setParlorNum(int parlorNum) {
            this.parlorNum = parlorNum;
        }

        /**
         * Stores the list reference as given; the parcel later copies its items, but in memory the
         * caller and this object share one list.
         */
        public void setPhotoList(List<PhotoListBeanXX> photoList) {
            this.photoList = photoList;
        }

        public void setPhotoStatus(int photoStatus) {
            this.photoStatus = photoStatus;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public void setSecondCommercialIncrease(double secondCommercialIncrease) {
            this.secondCommercialIncrease = secondCommercialIncrease;
        }

        public void setShortLink(String shortLink) {
            this.shortLink = shortLink;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToiletNum(int toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setTotalArea(float totalArea) {
            this.totalArea = totalArea;
        }

        public void setTotalPrice(float totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public void setUserBookStatus(UserBookStatusModel.DataEntity userBookStatus) {
            this.userBookStatus = userBookStatus;
        }

        public void setWishLookNum(int wishLookNum) {
            this.wishLookNum = wishLookNum;
        }

        public float getOldTotalPrice() {
            return oldTotalPrice;
        }

        public String getShortLink() {
            return shortLink;
        }

        public HouseBean getHouse() {
            return house;
        }

        public String getOfflineDate() {
            return offlineDate;
        }

        public String getId() {
            return id;
        }

        public int getElevator() {
            return elevator;
        }

        public int getLookTime() {
            return lookTime;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public String getDescription() {
            return description;
        }

        public int getToiletNum() {
            return toiletNum;
        }

        public float getTotalArea() {
            return totalArea;
        }

        public String getFeature() {
            return feature;
        }

        public int getBedroomNum() {
            return bedroomNum;
        }

        public int getPhotoStatus() {
            return photoStatus;
        }

        /**
         * Reads the field of the same name; there is no getter named getAutoUpdatePrice.
         */
        public boolean isAutoUpdatePrice() {
            return isAutoUpdatePrice;
        }

        public String getFacilities() {
            return facilities;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public String getOrientation() {
            return orientation;
        }

        public int getWishLookNum() {
            return wishLookNum;
        }

        public double getSecondCommercialIncrease() {
            return secondCommercialIncrease;
        }

        public String getCompletionTime() {
            return completionTime;
        }

        public long getLastLoginDate() {
            return lastLoginDate;
        }

        public int getUseType() {
            return useType;
        }

        public int getStatus() {
            return status;
        }

        public String getChannelId() {
            return channelId;
        }

        public long getOnlineDate() {
            return onlineDate;
        }

        public int getDecorationType() {
            return decorationType;
        }

        public int getBusinessTypeSubclass() {
            return businessTypeSubclass;
        }

        public long getLastUpdatePriceDate() {
            return lastUpdatePriceDate;
        }

        public int getFavoritesNum() {
            return favoritesNum;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getParlorNum() {
            return parlorNum;
        }

        public double getFirstCommercialRate() {
            return firstCommercialRate;
        }

        public double getAccumulationFundRate() {
            return accumulationFundRate;
        }

        public double getFirstCommercialIncrease() {
            return firstCommercialIncrease;
        }

        public long getLastUpdateDate() {
            return lastUpdateDate;
        }

        public int getOfflineReason() {
            return offlineReason;
        }

        public String getLookTimeNote() {
            return lookTimeNote;
        }

        public String getBuyInPrice() {
            return buyInPrice;
        }

        public String getIntermediaryTelephone() {
            return intermediaryTelephone;
        }

        public long getMdfDate() {
            return mdfDate;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public int getPublishType() {
            return publishType;
        }

        /**
         * Returns the stored list itself, which may be null when nothing was set or a null list
         * was parceled.
         */
        public List<PhotoListBeanXX> getPhotoList() {
            return photoList;
        }

        public boolean isHideSensitiveData() {
            return hideSensitiveData;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public int getAliFlag() {
            return aliFlag;
        }

        public String getAliAuctionUrl() {
            return aliAuctionUrl;
        }

        public int getCurrentUserIsOwner() {
            return currentUserIsOwner;
        }

        public String getOwnerBindWx() {
            return ownerBindWx;
        }

        public String getMessageReplayPercent() {
            return messageReplayPercent;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public UserBookStatusModel.DataEntity getUserBookStatus() {
            return userBookStatus;
        }

        public int getMessageNumb() {
            return messageNumb;
        }

        /**
         * Leaves every field at its Java default: 0 for numbers, false for booleans and null for
         * strings, lists and nested objects.
         */
        public DataBean() {
        }

        /**
         * Returns 0 because no field is a file descriptor; the same holds for every
         * describeContents in this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of these writes is the wire format: the Parcel constructor below reads the
         * same types in the same order, and a single mismatch shifts every later read onto the
         * wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A boolean has no dedicated write here, so it becomes a byte; for example true writes
            // 1, and the reader turns 1 back into true with a not-equal-zero test.
            dest.writeByte(this.hideSensitiveData ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.oldTotalPrice);
            dest.writeString(this.shortLink);
            // Writes the nested HouseBean through its own writeToParcel after a class marker, or a
            // null marker when house is null.
            dest.writeParcelable(this.house, flags);
            dest.writeString(this.offlineDate);
            dest.writeString(this.id);
            dest.writeInt(this.elevator);
            dest.writeInt(this.lookTime);
            dest.writeInt(this.browseNum);
            dest.writeString(this.description);
            dest.writeInt(this.toiletNum);
            dest.writeFloat(this.totalArea);
            dest.writeString(this.feature);
            dest.writeInt(this.bedroomNum);
            dest.writeInt(this.photoStatus);
            dest.writeByte(this.isAutoUpdatePrice ? (byte) 1 : (byte) 0);
            dest.writeString(this.facilities);
            dest.writeFloat(this.totalPrice);
            dest.writeString(this.orientation);
            dest.writeInt(this.wishLookNum);
            dest.writeDouble(this.secondCommercialIncrease);
            dest.writeString(this.completionTime);
            dest.writeLong(this.lastLoginDate);
            dest.writeInt(this.useType);
            dest.writeInt(this.status);
            dest.writeString(this.channelId);
            dest.writeLong(this.onlineDate);
            dest.writeInt(this.decorationType);
            dest.writeInt(this.businessTypeSubclass);
            dest.writeLong(this.lastUpdatePriceDate);
            dest.writeInt(this.favoritesNum);
            dest.writeInt(this.businessType);
            dest.writeInt(this.parlorNum);
            dest.writeDouble(this.firstCommercialRate);
            dest.writeDouble(this.accumulationFundRate);
            dest.writeDouble(this.firstCommercialIncrease);
            dest.writeLong(this.lastUpdateDate);
            dest.writeInt(this.offlineReason);
            dest.writeString(this.lookTimeNote);
            dest.writeString(this.buyInPrice);
            dest.writeString(this.intermediaryTelephone);
            dest.writeLong(this.mdfDate);
            dest.writeString(this.ownerPhone);
            dest.writeInt(this.publishType);
            // Writes the item count and then each photo; a null list is written as count -1, an
            // empty list as count 0.
            dest.writeTypedList(this.photoList);
            dest.writeString(this.avgPrice);
            dest.writeInt(this.aliFlag);
            dest.writeString(this.aliAuctionUrl);
            dest.writeInt(this.currentUserIsOwner);
            dest.writeString(this.ownerBindWx);
            dest.writeString(this.messageReplayPercent);
            // The three ParamsIgnore fields close the sequence, so new fields added after them
            // must also come after them in the reader.
            dest.writeString(this.cacheKey);
            // Nested object; null is kept as null, as with house.
            dest.writeParcelable(this.userBookStatus, flags);
            // Last write of DataBean; its position must match the last read in the constructor.
            dest.writeInt(this.messageNumb);
        }

        /**
         * Rebuilds a DataBean from a parcel positioned at the start of its data, reading each
         * field in the order writeToParcel used; only CREATOR calls it.
         */
        protected DataBean(Parcel in) {
            // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel
            // writes.
            this.hideSensitiveData = in.readByte() != 0;
            this.oldTotalPrice = in.readFloat();
            this.shortLink = in.readString();
            // Uses the class loader of HouseBean so the parcel can find that class and its CREATOR
            // when unmarshalling the nested object.
            this.house = in.readParcelable(HouseBean.class.getClassLoader());
            this.offlineDate = in.readString();
            this.id = in.readString();
            this.elevator = in.readInt();
            this.lookTime = in.readInt();
            this.browseNum = in.readInt();
            this.description = in.readString();
            this.toiletNum = in.readInt();
            this.totalArea = in.readFloat();
            this.feature = in.readString();
            this.bedroomNum = in.readInt();
            this.photoStatus = in.readInt();
            // Second boolean of the sequence, read back from its byte at the same point where
            // writeToParcel wrote it.
            this.isAutoUpdatePrice = in.readByte() != 0;
            this.facilities = in.readString();
            this.totalPrice = in.readFloat();
            this.orientation = in.readString();
            this.wishLookNum = in.readInt();
            this.secondCommercialIncrease = in.readDouble();
            this.completionTime = in.readString();
            this.lastLoginDate = in.readLong();
            this.useType = in.readInt();
            this.status = in.readInt();
            this.channelId = in.readString();
            this.onlineDate = in.readLong();
            this.decorationType = in.readInt();
            this.businessTypeSubclass = in.readInt();
            this.lastUpdatePriceDate = in.readLong();
            this.favoritesNum = in.readInt();
            this.businessType = in.readInt();
            this.parlorNum = in.readInt();
            this.firstCommercialRate = in.readDouble();
            this.accumulationFundRate = in.readDouble();
            this.firstCommercialIncrease = in.readDouble();
            this.lastUpdateDate = in.readLong();
            this.offlineReason = in.readInt();
            this.lookTimeNote = in.readString();
            this.buyInPrice = in.readString();
            this.intermediaryTelephone = in.readString();
            this.mdfDate = in.readLong();
            this.ownerPhone = in.readString();
            this.publishType = in.readInt();
            // Reads the count written by writeTypedList and builds that many items through
            // PhotoListBeanXX.CREATOR; for example a count of 3 yields a 3-item ArrayList, 0
            // yields an empty list and -1 yields null.
            this.photoList = in.createTypedArrayList(PhotoListBeanXX.CREATOR);
            this.avgPrice = in.readString();
            this.aliFlag = in.readInt();
            this.aliAuctionUrl = in.readString();
            this.currentUserIsOwner = in.readInt();
            this.ownerBindWx = in.readString();
            this.messageReplayPercent = in.readString();
            this.cacheKey = in.readString();
            // Uses the class loader of the nested entity type for the same reason as the house
            // read above.
            this.userBookStatus = in.readParcelable(UserBookStatusModel.DataEntity.class.getClassLoader());
            this.messageNumb = in.readInt();
        }

        /**
         * Android finds this field by its name CREATOR when it unmarshals a DataBean inside
         * readParcelable, so the name and static modifier must stay.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; the caller fills it.
                return new DataBean[size];
            }
        };
    }

    /**
     * One photo of the listing, held in DataBean's photoList. Its uploadTime is text, unlike the
     * long uploadTime in PhotoListBeanX.
     */
    public static class PhotoListBeanXX implements Parcelable {

        /**
         * Eleven fields, all written and read in declaration order: four strings, five ints and
         * two more strings.
         */
        private String id;
        private String picName;
        private String pic;
        private String ownerUsername;
        private int sequence;
        private int isFormal;
        private int size;
        private int width;
        private int height;
        private String format;
        private String uploadTime;

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsFormal(int isFormal) {
            this.isFormal = isFormal;
        }

        public void setOwnerUsername(String ownerUsername) {
            this.ownerUsername = ownerUsername;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getId() {
            return id;
        }

        public String getPicName() {
            return picName;
        }

        public String getPic() {
            return pic;
        }

        public String getOwnerUsername() {
            return ownerUsername;
        }

        public int getSequence() {
            return sequence;
        }

        public int getIsFormal() {
            return isFormal;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getFormat() {
            return format;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order; readFromParcel and the Parcel constructor read
         * them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.picName);
            dest.writeString(this.pic);
            dest.writeString(this.ownerUsername);
            dest.writeInt(this.sequence);
            dest.writeInt(this.isFormal);
            dest.writeInt(this.size);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.format);
            dest.writeString(this.uploadTime);
        }

        /**
         * Refills an existing instance from a parcel, field by field in writer order, overwriting
         * every value; it reads the same sequence as the Parcel constructor but is not used by
         * CREATOR.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.picName = source.readString();
            this.pic = source.readString();
            this.ownerUsername = source.readString();
            this.sequence = source.readInt();
            this.isFormal = source.readInt();
            this.size = source.readInt();
            this.width = source.readInt();
            this.height = source.readInt();
            this.format = source.readString();
            this.uploadTime = source.readString();
        }

        /**
         * Leaves all strings null and all ints 0.
         */
        public PhotoListBeanXX() {
        }

        /**
         * Reads the sequence that writeToParcel writes; DataBean reaches it through CREATOR when
         * reading its typed photo list.
         */
        protected PhotoListBeanXX(Parcel in) {
            this.id = in.readString();
            this.picName = in.readString();
            this.pic = in.readString();
            this.ownerUsername = in.readString();
            this.sequence = in.readInt();
            this.isFormal = in.readInt();
            this.size = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
            this.format = in.readString();
            this.uploadTime = in.readString();
        }

        /**
         * Used by createTypedArrayList in DataBean's Parcel constructor to build each photo.
         */
        public static final Creator<PhotoListBeanXX> CREATOR = new Creator<PhotoListBeanXX>() {
            @Override
            public PhotoListBeanXX createFromParcel(Parcel source) {
                return new PhotoListBeanXX(source);
            }

            @Override
            public PhotoListBeanXX[] newArray(int size) {
                return new PhotoListBeanXX[size];
            }
        };
    }

	/**
	 * The house record inside a listing: floor details, a code, a source type, the neighborhood
	 * and the house's own photos of type PhotoListBeanX.
	 */
	public static class HouseBean implements Parcelable {

		/**
		 * floorNum is text while floorNumUp and floorTotal are ints; each is parceled with the
		 * call matching its type.
		 */
		private String floorNum;
		private String id;
		private String floorDesc;
		private int sourcesType;
		private int floorNumUp;
		private NeighborhoodBean neighborhood;
		private int floorTotal;
		private String code;
		private int isFloors;
		/**
		 * Photos of the house, parceled as a typed list after all the other fields.
		 */
		private List<PhotoListBeanX> photoList;

		public void setCode(String code) {
			this.code = code;
		}

		public void setFloorDesc(String floorDesc) {
			this.floorDesc = floorDesc;
		}

		public void setFloorNum(String floorNum) {
			this.floorNum = floorNum;
		}

		public void setFloorNumUp(int floorNumUp) {
			this.floorNumUp = floorNumUp;
		}

		public void setFloorTotal(int floorTotal) {
			this.floorTotal = floorTotal;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIsFloors(int isFloors) {
			this.isFloors = isFloors;
		}

		public void setNeighborhood(NeighborhoodBean neighborhood) {
			this.neighborhood = neighborhood;
		}

		public void setPhotoList(List<PhotoListBeanX> photoList) {
			this.photoList = photoList;
		}

		public void setSourcesType(int sourcesType) {
			this.sourcesType = sourcesType;
		}

		public String getId() {
			return id;
		}

		public String getFloorDesc() {
			return floorDesc;
		}

		public int getSourcesType() {
			return sourcesType;
		}

		public int getFloorNumUp() {
			return floorNumUp;
		}

		public NeighborhoodBean getNeighborhood() {
			return neighborhood;
		}

		public int getFloorTotal() {
			return floorTotal;
		}

		public String getFloorNum() {
			return floorNum;
		}

		public String getCode() {
			return code;
		}

		public int getIsFloors() {
			return isFloors;
		}

		public List<PhotoListBeanX> getPhotoList() {
			return photoList;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes id before floorNum even though floorNum is declared first; field declaration
		 * order does not matter, only that this order matches the Parcel constructor.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.floorNum);
			dest.writeString(this.floorDesc);
			dest.writeInt(this.sourcesType);
			dest.writeInt(this.floorNumUp);
			// Nested neighborhood, or a null marker when none is set.
			dest.writeParcelable(this.neighborhood, flags);
			dest.writeInt(this.floorTotal);
			dest.writeString(this.code);
			dest.writeInt(this.isFloors);
			// Count then items, with -1 standing for a null list.
			dest.writeTypedList(this.photoList);
		}

		public HouseBean() {
		}

		/**
		 * Reads id, floorNum and floorDesc in that order to match writeToParcel, then the ints,
		 * the neighborhood, the code and the photo list.
		 */
		protected HouseBean(Parcel in) {
			this.id = in.readString();
			this.floorNum = in.readString();
			this.floorDesc = in.readString();
			this.sourcesType = in.readInt();
			this.floorNumUp = in.readInt();
			// The class loader of NeighborhoodBean lets the parcel resolve that nested type and
			// its CREATOR.
			this.neighborhood = in.readParcelable(NeighborhoodBean.class.getClassLoader());
			this.floorTotal = in.readInt();
			this.code = in.readString();
			this.isFloors = in.readInt();
			// Rebuilds the list through PhotoListBeanX.CREATOR; a written count of -1 gives back
			// null.
			this.photoList = in.createTypedArrayList(PhotoListBeanX.CREATOR);
		}

		public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
			@Override
			public HouseBean createFromParcel(Parcel source) {
				return new HouseBean(source);
			}

			@Override
			public HouseBean[] newArray(int size) {
				return new HouseBean[size];
			}
		};
	}

	/**
	 * The neighborhood around the house: location, address text, property details, the district it
	 * sits in and its own photos of type PhotoListBean.
	 */
	public static class NeighborhoodBean implements Parcelable {

		/**
		 * An int here, while the id of the house, listing and photo types is a String.
		 */
		private int id;
		/**
		 * Coordinates are doubles; lon is written second and lat second to last, so the two are
		 * far apart in the parcel sequence.
		 */
		private double lon;
		private int residenters;
		private String metroNumbers;
		private String address;
		private String name;
		private String loopLine;
		private String years;
		private String propertyManager;
		private int propertyType;
		private int nbhHouseUseType;
		private String neighborhoodExaddress;
		/**
		 * Leads to the district, then from there to the plate and city.
		 */
		private DistrictBean district;
		private String introduction;
		private double lat;
		private List<PhotoListBean> photoList;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setDistrict(DistrictBean district) {
			this.district = district;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLon(double lon) {
			this.lon = lon;
		}

		public void setLoopLine(String loopLine) {
			this.loopLine = loopLine;
		}

		public void setMetroNumbers(String metroNumbers) {
			this.metroNumbers = metroNumbers;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNbhHouseUseType(int nbhHouseUseType) {
			this.nbhHouseUseType = nbhHouseUseType;
		}

		public void setNeighborhoodExaddress(String neighborhoodExaddress) {
			this.neighborhoodExaddress = neighborhoodExaddress;
		}

		public void setPhotoList(List<PhotoListBean> photoList) {
			this.photoList = photoList;
		}

		public void setPropertyManager(String propertyManager) {
			this.propertyManager = propertyManager;
		}

		public void setPropertyType(int propertyType) {
			this.propertyType = propertyType;
		}

		public void setResidenters(int residenters) {
			this.residenters = residenters;
		}

		public void setYears(String years) {
			this.years = years;
		}

		public int getId() {
			return id;
		}

		public double getLon() {
			return lon;
		}

		public int getResidenters() {
			return residenters;
		}

		public String getMetroNumbers() {
			return metroNumbers;
		}

		public String getAddress() {
			return address;
		}

		public String getName() {
			return name;
		}

		public String getLoopLine() {
			return loopLine;
		}

		public String getYears() {
			return years;
		}

		public String getPropertyManager() {
			return propertyManager;
		}

		public int getPropertyType() {
			return propertyType;
		}

		public int getNbhHouseUseType() {
			return nbhHouseUseType;
		}

		public String getNeighborhoodExaddress() {
			return neighborhoodExaddress;
		}

		public DistrictBean getDistrict() {
			return district;
		}

		public String getIntroduction() {
			return introduction;
		}

		public double getLat() {
			return lat;
		}

		public List<PhotoListBean> getPhotoList() {
			return photoList;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes declared fields in declaration order; the constructor below reads them back in
		 * the same order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeDouble(this.lon);
			dest.writeInt(this.residenters);
			dest.writeString(this.metroNumbers);
			dest.writeString(this.address);
			dest.writeString(this.name);
			dest.writeString(this.loopLine);
			dest.writeString(this.years);
			dest.writeString(this.propertyManager);
			dest.writeInt(this.propertyType);
			dest.writeInt(this.nbhHouseUseType);
			dest.writeString(this.neighborhoodExaddress);
			// Nested district, or a null marker.
			dest.writeParcelable(this.district, flags);
			dest.writeString(this.introduction);
			dest.writeDouble(this.lat);
			// Count then items for the neighborhood photos; -1 stands for null.
			dest.writeTypedList(this.photoList);
		}

		public NeighborhoodBean() {
		}

		/**
		 * Mirrors writeToParcel read for read; one extra or missing read would shift lat and the
		 * photo list onto the wrong bytes.
		 */
		protected NeighborhoodBean(Parcel in) {
			this.id = in.readInt();
			this.lon = in.readDouble();
			this.residenters = in.readInt();
			this.metroNumbers = in.readString();
			this.address = in.readString();
			this.name = in.readString();
			this.loopLine = in.readString();
			this.years = in.readString();
			this.propertyManager = in.readString();
			this.propertyType = in.readInt();
			this.nbhHouseUseType = in.readInt();
			this.neighborhoodExaddress = in.readString();
			// Uses DistrictBean's class loader to resolve that nested type.
			this.district = in.readParcelable(DistrictBean.class.getClassLoader());
			this.introduction = in.readString();
			this.lat = in.readDouble();
			// Builds each item through PhotoListBean.CREATOR.
			this.photoList = in.createTypedArrayList(PhotoListBean.CREATOR);
		}

		public static final Creator<NeighborhoodBean> CREATOR = new Creator<NeighborhoodBean>() {
			@Override
			public NeighborhoodBean createFromParcel(Parcel source) {
				return new NeighborhoodBean(source);
			}

			@Override
			public NeighborhoodBean[] newArray(int size) {
				return new NeighborhoodBean[size];
			}
		};
	}

	/**
	 * One level of the place hierarchy below a district, with map levels and a code and name; it
	 * leads to a CityBean.
	 */
	public static class PlateBean implements Parcelable {

		private double lon;
		private int level;
		private int childMapLevel;
		private String name;
		private int mapLevel;
		private String code;
		private double lat;
		/**
		 * The last nested object on this branch; CityBean holds only strings.
		 */
		private CityBean city;

		public void setChildMapLevel(int childMapLevel) {
			this.childMapLevel = childMapLevel;
		}

		public void setCity(CityBean city) {
			this.city = city;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setLon(double lon) {
			this.lon = lon;
		}

		public void setMapLevel(int mapLevel) {
			this.mapLevel = mapLevel;
		}

		public void setName(String name) {
			this.name = name;
		}

		public double getLon() {
			return lon;
		}

		public int getLevel() {
			return level;
		}

		public int getChildMapLevel() {
			return childMapLevel;
		}

		public String getName() {
			return name;
		}

		public int getMapLevel() {
			return mapLevel;
		}

		public String getCode() {
			return code;
		}

		public double getLat() {
			return lat;
		}

		public CityBean getCity() {
			return city;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * lon, the two level ints, name, mapLevel, code and lat go first; the city is written
		 * last.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeDouble(this.lon);
			dest.writeInt(this.level);
			dest.writeInt(this.childMapLevel);
			dest.writeString(this.name);
			dest.writeInt(this.mapLevel);
			dest.writeString(this.code);
			dest.writeDouble(this.lat);
			// Null marker when no city is set, so the reader gets null back.
			dest.writeParcelable(this.city, flags);
		}

		public PlateBean() {
		}

		/**
		 * Same order as writeToParcel; DistrictBean reaches this through CREATOR when it reads its
		 * plate.
		 */
		protected PlateBean(Parcel in) {
			this.lon = in.readDouble();
			this.level = in.readInt();
			this.childMapLevel = in.readInt();
			this.name = in.readString();
			this.mapLevel = in.readInt();
			this.code = in.readString();
			this.lat = in.readDouble();
			// Uses CityBean's class loader to find that type's CREATOR.
			this.city = in.readParcelable(CityBean.class.getClassLoader());
		}

		public static final Creator<PlateBean> CREATOR = new Creator<PlateBean>() {
			@Override
			public PlateBean createFromParcel(Parcel source) {
				return new PlateBean(source);
			}

			@Override
			public PlateBean[] newArray(int size) {
				return new PlateBean[size];
			}
		};
	}

	/**
	 * The end of the place chain: just a name and a code.
	 */
	public static class CityBean implements Parcelable {

		private String name;
		private String code;

		public void setCode(String code) {
			this.code = code;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getCode() {
			return code;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Name first, then code; the Parcel constructor reads them in that order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeString(this.code);
		}

		public CityBean() {
		}

		/**
		 * Reads name then code; swapping them would exchange the two values silently because both
		 * are strings.
		 */
		protected CityBean(Parcel in) {
			this.name = in.readString();
			this.code = in.readString();
		}

		public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
			@Override
			public CityBean createFromParcel(Parcel source) {
				return new CityBean(source);
			}

			@Override
			public CityBean[] newArray(int size) {
				return new CityBean[size];
			}
		};
	}

    /**
     * The district a neighborhood sits in, with the same coordinate and level fields as PlateBean
     * plus a nested plate.
     */
    public static class DistrictBean implements Parcelable {

		private double lon;
		private int level;
		private int childMapLevel;
		private String name;
		/**
		 * Holds the next level of the chain, which in turn holds the city.
		 */
		private PlateBean plate;
		private int mapLevel;
		private String code;
		private double lat;

		public void setChildMapLevel(int childMapLevel) {
			this.childMapLevel = childMapLevel;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setLon(double lon) {
			this.lon = lon;
		}

		public void setMapLevel(int mapLevel) {
			this.mapLevel = mapLevel;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPlate(PlateBean plate) {
			this.plate = plate;
		}

		public double getLon() {
			return lon;
		}

		public int getLevel() {
			return level;
		}

		public int getChildMapLevel() {
			return childMapLevel;
		}

		public String getName() {
			return name;
		}

		public PlateBean getPlate() {
			return plate;
		}

		public int getMapLevel() {
			return mapLevel;
		}

		public String getCode() {
			return code;
		}

		public double getLat() {
			return lat;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Unlike PlateBean, which writes its nested object last, this writes the plate after name
		 * and before mapLevel; the reader follows this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeDouble(this.lon);
			dest.writeInt(this.level);
			dest.writeInt(this.childMapLevel);
			dest.writeString(this.name);
			// Null marker when no plate is set.
			dest.writeParcelable(this.plate, flags);
			dest.writeInt(this.mapLevel);
			dest.writeString(this.code);
			dest.writeDouble(this.lat);
		}

		public DistrictBean() {
		}

		/**
		 * Reads in the same order as writeToParcel, including the plate in the middle of the
		 * sequence.
		 */
		protected DistrictBean(Parcel in) {
			this.lon = in.readDouble();
			this.level = in.readInt();
			this.childMapLevel = in.readInt();
			this.name = in.readString();
			// Uses PlateBean's class loader so the nested plate can be resolved.
			this.plate = in.readParcelable(PlateBean.class.getClassLoader());
			this.mapLevel = in.readInt();
			this.code = in.readString();
			this.lat = in.readDouble();
		}

		public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
			@Override
			public DistrictBean createFromParcel(Parcel source) {
				return new DistrictBean(source);
			}

			@Override
			public DistrictBean[] newArray(int size) {
				return new DistrictBean[size];
			}
		};
	}

	/**
	 * One photo of the house, held in HouseBean's photoList, with creation and upload times as
	 * long values and two boolean flags.
	 */
	public static class PhotoListBeanX implements Parcelable {

		private String id;
		private long crtDate;
		private String pic;
		private String picName;
		private int sequence;
		/**
		 * Its setter is setCertificate and its getter isCertificate, dropping the field's own
		 * prefix.
		 */
		private boolean isCertificate;
		private String picWithoutWaterMask;
		private int width;
		private int height;
		private int size;
		private String format;
		/**
		 * Keeps the underscore in its name; its getter and setter are named getUpload_user and
		 * setUpload_user to match.
		 */
		private String upload_user;
		/**
		 * A long here, while the other two photo types keep uploadTime as a String.
		 */
		private long uploadTime;
		/**
		 * A primitive boolean, so it is never null; PhotoListBean holds the same-named flag as a
		 * boxed Boolean.
		 */
		private boolean hideSensitiveData;

		/**
		 * Assigns isCertificate; the parameter name differs, so no this qualifier is needed.
		 */
		public void setCertificate(boolean certificate) {
			isCertificate = certificate;
		}

		public void setCrtDate(long crtDate) {
			this.crtDate = crtDate;
		}

		public void setFormat(String format) {
			this.format = format;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public void setHideSensitiveData(boolean hideSensitiveData) {
			this.hideSensitiveData = hideSensitiveData;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setPicName(String picName) {
			this.picName = picName;
		}

		public void setPicWithoutWaterMask(String picWithoutWaterMask) {
			this.picWithoutWaterMask = picWithoutWaterMask;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setUploadTime(long uploadTime) {
			this.uploadTime = uploadTime;
		}

		public void setUpload_user(String upload_user) {
			this.upload_user = upload_user;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public String getId() {
			return id;
		}

		public long getCrtDate() {
			return crtDate;
		}

		public String getPic() {
			return pic;
		}

		public String getPicName() {
			return picName;
		}

		public int getSequence() {
			return sequence;
		}

		public boolean isCertificate() {
			return isCertificate;
		}

		public String getPicWithoutWaterMask() {
			return picWithoutWaterMask;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getSize() {
			return size;
		}

		public String getFormat() {
			return format;
		}

		public String getUpload_user() {
			return upload_user;
		}

		public long getUploadTime() {
			return uploadTime;
		}

		public boolean isHideSensitiveData() {
			return hideSensitiveData;
		}

		public PhotoListBeanX() {
		}

		/**
		 * Both booleans travel as bytes, isCertificate after sequence and hideSensitiveData last.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeLong(this.crtDate);
			dest.writeString(this.pic);
			dest.writeString(this.picName);
			dest.writeInt(this.sequence);
			dest.writeByte(this.isCertificate ? (byte) 1 : (byte) 0);
			dest.writeString(this.picWithoutWaterMask);
			dest.writeInt(this.width);
			dest.writeInt(this.height);
			dest.writeInt(this.size);
			dest.writeString(this.format);
			dest.writeString(this.upload_user);
			dest.writeLong(this.uploadTime);
			dest.writeByte(this.hideSensitiveData ? (byte) 1 : (byte) 0);
		}

		/**
		 * Refills an existing instance from a parcel in writer order, overwriting every field;
		 * CREATOR uses the Parcel constructor instead.
		 */
		public void readFromParcel(Parcel source) {
			this.id = source.readString();
			this.crtDate = source.readLong();
			this.pic = source.readString();
			this.picName = source.readString();
			this.sequence = source.readInt();
			this.isCertificate = source.readByte() != 0;
			this.picWithoutWaterMask = source.readString();
			this.width = source.readInt();
			this.height = source.readInt();
			this.size = source.readInt();
			this.format = source.readString();
			this.upload_user = source.readString();
			this.uploadTime = source.readLong();
			this.hideSensitiveData = source.readByte() != 0;
		}

		/**
		 * Reads the same sequence as writeToParcel; HouseBean reaches it through CREATOR when
		 * building its photo list.
		 */
		protected PhotoListBeanX(Parcel in) {
			this.id = in.readString();
			this.crtDate = in.readLong();
			this.pic = in.readString();
			this.picName = in.readString();
			this.sequence = in.readInt();
			this.isCertificate = in.readByte() != 0;
			this.picWithoutWaterMask = in.readString();
			this.width = in.readInt();
			this.height = in.readInt();
			this.size = in.readInt();
			this.format = in.readString();
			this.upload_user = in.readString();
			this.uploadTime = in.readLong();
			this.hideSensitiveData = in.readByte() != 0;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Used by createTypedArrayList in HouseBean's Parcel constructor.
		 */
		public static final Creator<PhotoListBeanX> CREATOR = new Creator<PhotoListBeanX>() {
			@Override
			public PhotoListBeanX createFromParcel(Parcel source) {
				return new PhotoListBeanX(source);
			}

			@Override
			public PhotoListBeanX[] newArray(int size) {
				return new PhotoListBeanX[size];
			}
		};
	}


	/**
	 * One photo of the neighborhood, held in NeighborhoodBean's photoList. It matches
	 * PhotoListBeanXX field for field and adds a boxed hideSensitiveData flag.
	 */
	public static class PhotoListBean implements Parcelable {

		private String id;
		private String picName;
		private String pic;
		private String ownerUsername;
		private int sequence;
		private int isFormal;
		private int size;
		private int width;
		private int height;
		private String format;
		private String uploadTime;
		/**
		 * A boxed Boolean, so besides true and false it can be null, and the parcel code keeps
		 * that third state.
		 */
		private Boolean hideSensitiveData;

		public void setFormat(String format) {
			this.format = format;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		/**
		 * Accepts null as well as true or false.
		 */
		public void setHideSensitiveData(Boolean hideSensitiveData) {
			this.hideSensitiveData = hideSensitiveData;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIsFormal(int isFormal) {
			this.isFormal = isFormal;
		}

		public void setOwnerUsername(String ownerUsername) {
			this.ownerUsername = ownerUsername;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setPicName(String picName) {
			this.picName = picName;
		}

		public void setSequence(int sequence) {
			this.sequence = sequence;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setUploadTime(String uploadTime) {
			this.uploadTime = uploadTime;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public String getId() {
			return id;
		}

		public String getPicName() {
			return picName;
		}

		public String getPic() {
			return pic;
		}

		public String getOwnerUsername() {
			return ownerUsername;
		}

		public int getSequence() {
			return sequence;
		}

		public int getIsFormal() {
			return isFormal;
		}

		public int getSize() {
			return size;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public String getFormat() {
			return format;
		}

		public String getUploadTime() {
			return uploadTime;
		}

		/**
		 * May return null; using it directly in a condition unboxes it and throws
		 * NullPointerException when it is null, so callers test for null first.
		 */
		public Boolean getHideSensitiveData() {
			return hideSensitiveData;
		}

		public PhotoListBean() {
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.picName);
			dest.writeString(this.pic);
			dest.writeString(this.ownerUsername);
			dest.writeInt(this.sequence);
			dest.writeInt(this.isFormal);
			dest.writeInt(this.size);
			dest.writeInt(this.width);
			dest.writeInt(this.height);
			dest.writeString(this.format);
			dest.writeString(this.uploadTime);
			// writeValue stores a type tag before the value, so null, true and false all survive;
			// a plain byte as used for the other booleans could not hold null.
			dest.writeValue(this.hideSensitiveData);
		}

		/**
		 * Refills an existing instance in writer order; the last read must be readValue to match
		 * the writeValue in writeToParcel.
		 */
		public void readFromParcel(Parcel source) {
			this.id = source.readString();
			this.picName = source.readString();
			this.pic = source.readString();
			this.ownerUsername = source.readString();
			this.sequence = source.readInt();
			this.isFormal = source.readInt();
			this.size = source.readInt();
			this.width = source.readInt();
			this.height = source.readInt();
			this.format = source.readString();
			this.uploadTime = source.readString();
			// readValue returns an Object built from the stored type tag, here a Boolean or null,
			// and the cast restores the field type.
			this.hideSensitiveData = (Boolean) source.readValue(Boolean.class.getClassLoader());
		}

		/**
		 * Reads the same sequence as writeToParcel; NeighborhoodBean reaches it through CREATOR
		 * when building its photo list.
		 */
		protected PhotoListBean(Parcel in) {
			this.id = in.readString();
			this.picName = in.readString();
			this.pic = in.readString();
			this.ownerUsername = in.readString();
			this.sequence = in.readInt();
			this.isFormal = in.readInt();
			this.size = in.readInt();
			this.width = in.readInt();
			this.height = in.readInt();
			this.format = in.readString();
			this.uploadTime = in.readString();
			// Same tagged read as in readFromParcel, so a null flag written by writeToParcel comes
			// back as null.
			this.hideSensitiveData = (Boolean) in.readValue(Boolean.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Used by createTypedArrayList in NeighborhoodBean's Parcel constructor.
		 */
		public static final Creator<PhotoListBean> CREATOR = new Creator<PhotoListBean>() {
			@Override
			public PhotoListBean createFromParcel(Parcel source) {
				return new PhotoListBean(source);
			}

			@Override
			public PhotoListBean[] newArray(int size) {
				return new PhotoListBean[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes only the data field, which in turn writes the whole nested tree below it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.data, flags);
	}

	/**
	 * Leaves data null until setData is called.
	 */
	public HouseDetailResp() {
	}

	/**
	 * Reads back the one nested DataBean that writeToParcel wrote, using DataBean's class loader
	 * to resolve it.
	 */
	protected HouseDetailResp(Parcel in) {
		this.data = in.readParcelable(DataBean.class.getClassLoader());
	}

	/**
	 * Entry point for unmarshalling the whole response; it hands the parcel to the Parcel
	 * constructor, which starts the chain of nested reads.
	 */
	public static final Parcelable.Creator<HouseDetailResp> CREATOR = new Parcelable.Creator<HouseDetailResp>() {
		@Override
		public HouseDetailResp createFromParcel(Parcel source) {
			return new HouseDetailResp(source);
		}

		@Override
		public HouseDetailResp[] newArray(int size) {
			return new HouseDetailResp[size];
		}
	};
}
