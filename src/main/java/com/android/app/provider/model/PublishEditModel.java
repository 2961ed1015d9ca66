/*
 * Models a listing's details (price, area, description, photos and a house reference) and lets
 * them move between Android components as a Parcel. PublishEditModel wraps an edit flag and one
 * DetailEntity, which in turn nests a House with a Neighborhood and two lists of photo entities.
 * Each type writes its fields in a fixed order in writeToParcel and reads them back in that same
 * order in its protected Parcel constructor, which its static CREATOR calls. A Parcel carries no
 * field names, so the write and read sides must stay in step. Inner objects are written inside the
 * parent's stream, so a change to any inner layout moves every value after it.
 */
package com.android.app.provider.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer wrapper whose Parcel form is one byte for isEdit followed by the detail object, which may
 * be null.
 */
public class PublishEditModel extends BaseModel implements Parcelable{
    private DetailEntity detail;
    /**
     * Written to the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isEdit;

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    /**
     * Mutable holder for the listing fields plus the nested House and two photo lists; the setters
     * store values without checks, so ranges and nulls are left to callers.
     */
    public static class DetailEntity implements Parcelable{
        private String id;
        private House house;
        private int businessType;
        private int businessTypeSubclass;
        private double totalPrice;//价格
        private String description;//描述
        private String lookTimeNote;//看房时间
        private int wishLookNum;//意向看房人数
        private int lookTime;
        private String useType;//使用类型
        private String feature;//房屋特色
        private double buyInPrice;//入手价格
        /**
         * Kept as an unparsed String, so its format is whatever the caller supplies.
         */
        private String buyInDate;
        private double totalArea;
        /**
         * The setter is named setAutoUpdatePrice and the getter isAutoUpdatePrice; in the Parcel
         * this is the byte written right after totalArea.
         */
        private boolean isAutoUpdatePrice;
        private int elevator;//电梯
        private String ownerPhone2;
        /**
         * The two photo lists hold classes with identical fields and Parcel layout, but they are
         * distinct types, so each list is rebuilt with its own CREATOR.
         */
        private List<PhotoListByFXEntity> photoListByFX;
        private List<PhotoListByFYXPEntity> photoListByFYXP;
        /**
         * Last value in the Parcel stream, written as a byte.
         */
        private boolean proxy;

        public void setAutoUpdatePrice(boolean autoUpdatePrice) {
            isAutoUpdatePrice = autoUpdatePrice;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setBusinessTypeSubclass(int businessTypeSubclass) {
            this.businessTypeSubclass = businessTypeSubclass;
        }

        public void setBuyInDate(String buyInDate) {
            this.buyInDate = buyInDate;
        }

        public void setBuyInPrice(double buyInPrice) {
            this.buyInPrice = buyInPrice;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setHouse(House house) {
            this.house = house;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLookTime(int lookTime) {
            this.lookTime = lookTime;
        }

        public void setLookTimeNote(String lookTimeNote) {
            this.lookTimeNote = lookTimeNote;
        }

        public void setOwnerPhone2(String ownerPhone2) {
            this.ownerPhone2 = ownerPhone2;
        }

        /**
         * Stores the caller's list reference; after a Parcel round trip the list comes back as a
         * new ArrayList, whatever type was set.
         */
        public void setPhotoListByFX(List<PhotoListByFXEntity> photoListByFX) {
            this.photoListByFX = photoListByFX;
        }

        public void setPhotoListByFYXP(List<PhotoListByFYXPEntity> photoListByFYXP) {
            this.photoListByFYXP = photoListByFYXP;
        }

        public void setProxy(boolean proxy) {
            this.proxy = proxy;
        }

        public void setTotalArea(double totalArea) {
            this.totalArea = totalArea;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public void setWishLookNum(int wishLookNum) {
            this.wishLookNum = wishLookNum;
        }

        public String getId() {
            return id;
        }

        public House getHouse() {
            return house;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getBusinessTypeSubclass() {
            return businessTypeSubclass;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getDescription() {
            return description;
        }

        public String getLookTimeNote() {
            return lookTimeNote;
        }

        public int getWishLookNum() {
            return wishLookNum;
        }

        public int getLookTime() {
            return lookTime;
        }

        public String getUseType() {
            return useType;
        }

        public String getFeature() {
            return feature;
        }

        public double getBuyInPrice() {
            return buyInPrice;
        }

        public String getBuyInDate() {
            return buyInDate;
        }

        public double getTotalArea() {
            return totalArea;
        }

        public boolean isAutoUpdatePrice() {
            return isAutoUpdatePrice;
        }

        public int getElevator() {
            return elevator;
        }

        public String getOwnerPhone2() {
            return ownerPhone2;
        }

        /**
         * Returns the stored reference, so changes made through it change this entity.
         */
        public List<PhotoListByFXEntity> getPhotoListByFX() {
            return photoListByFX;
        }

        public List<PhotoListByFYXPEntity> getPhotoListByFYXP() {
            return photoListByFYXP;
        }

        public boolean isProxy() {
            return proxy;
        }

        /**
         * Holds only an id and a Neighborhood; its Parcel layout is the id string followed by the
         * neighborhood written with writeParcelable.
         */
        public static class House implements Parcelable{
            private String id;
            Neighborhood neighborhood;

            public void setId(String id) {
                this.id = id;
            }

            public void setNeighborhood(Neighborhood neighborhood) {
                this.neighborhood = neighborhood;
            }

            public String getId() {
                return id;
            }

            public Neighborhood getNeighborhood() {
                return neighborhood;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                // writeParcelable records the class name before the object's own data, and a null
                // neighborhood is written as a null marker that reads back as null.
                dest.writeParcelable(this.neighborhood, flags);
            }

            public House() {
            }

            protected House(Parcel in) {
                this.id = in.readString();
                // The class loader is what lets readParcelable resolve the recorded Neighborhood
                // class name; the default loader may not see app classes.
                this.neighborhood = in.readParcelable(Neighborhood.class.getClassLoader());
            }

            /**
             * The Parcelable contract needs this static CREATOR: createFromParcel hands the Parcel
             * to the protected constructor, and newArray returns an array of the requested size
             * with every slot null.
             */
            public static final Creator<House> CREATOR = new Creator<House>() {
                public House createFromParcel(Parcel parcel) {
                    return new House(parcel);
                }

                public House[] newArray(int i) {
                    return new House[i];
                }
            };
        }

        /**
         * Holds only an id, so its whole Parcel form is one string.
         */
        public static class Neighborhood implements Parcelable{
            private String id;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public Neighborhood() {
            }

            protected Neighborhood(Parcel in) {
                this.id = in.readString();
            }

            public static final Parcelable.Creator<Neighborhood> CREATOR = new Parcelable.Creator<Neighborhood>() {
                public Neighborhood createFromParcel(Parcel parcel) {
                    return new Neighborhood(parcel);
                }

                public Neighborhood[] newArray(int i) {
                    return new Neighborhood[i];
                }
            };
        }

        /**
         * One photo record with an id, a picName, a pic value and a certificate flag.
         */
        public static class PhotoListByFXEntity implements Parcelable{
            private boolean certificate;
            private String id;
            private String picName;
            private String pic;

            public void setCertificate(boolean certificate) {
                this.certificate = certificate;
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

            public String getId() {
                return id;
            }

            public String getPicName() {
                return picName;
            }

            public String getPic() {
                return pic;
            }

            public boolean isCertificate() {
                return certificate;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is id, picName, pic, certificate, which differs from the
                // declaration order; the Parcel constructor reads in exactly this sequence.
                dest.writeString(this.id);
                dest.writeString(this.picName);
                dest.writeString(this.pic);
                // The boolean becomes one byte, 1 or 0; the reader treats any nonzero byte as
                // true.
                dest.writeByte(this.certificate ? (byte) 1 : (byte) 0);
            }

            public PhotoListByFXEntity() {
            }

            /**
             * Mirrors writeToParcel step for step; reading certificate first, in declaration
             * order, would take the first byte of the id string as the flag.
             */
            protected PhotoListByFXEntity(Parcel in) {
                this.id = in.readString();
                this.picName = in.readString();
                this.pic = in.readString();
                this.certificate = in.readByte() != 0;
            }

            public static final Parcelable.Creator<PhotoListByFXEntity> CREATOR = new Parcelable.Creator<PhotoListByFXEntity>() {
                public PhotoListByFXEntity createFromParcel(Parcel parcel) {
                    return new PhotoListByFXEntity(parcel);
                }

                public PhotoListByFXEntity[] newArray(int i) {
                    return new PhotoListByFXEntity[i];
                }
            };
        }

        /**
         * Same fields and Parcel layout as PhotoListByFXEntity but a separate class; AddPhotoModel
         * holds one of these.
         */
        public static class PhotoListByFYXPEntity implements Parcelable{
            private boolean certificate;
            private String id;
            private String picName;
            private String pic;

            public void setCertificate(boolean certificate) {
                this.certificate = certificate;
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

            public String getId() {
                return id;
            }

            public String getPicName() {
                return picName;
            }

            public String getPic() {
                return pic;
            }

            public boolean isCertificate() {
                return certificate;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same sequence as in PhotoListByFXEntity, so both photo types produce identical
                // bytes for identical values.
                dest.writeString(this.id);
                dest.writeString(this.picName);
                dest.writeString(this.pic);
                dest.writeByte(this.certificate ? (byte) 1 : (byte) 0);
            }

            public PhotoListByFYXPEntity() {
            }

            protected PhotoListByFYXPEntity(Parcel in) {
                this.id = in.readString();
                this.picName = in.readString();
                this.pic = in.readString();
                this.certificate = in.readByte() != 0;
            }

            public static final Parcelable.Creator<PhotoListByFYXPEntity> CREATOR = new Parcelable.Creator<PhotoListByFYXPEntity>() {
                public PhotoListByFYXPEntity createFromParcel(Parcel parcel) {
                    return new PhotoListByFYXPEntity(parcel);
                }

                public PhotoListByFYXPEntity[] newArray(int i) {
                    return new PhotoListByFYXPEntity[i];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Every field is written positionally: id, house, businessType, businessTypeSubclass,
            // totalPrice, description, lookTimeNote, wishLookNum, lookTime, useType, feature,
            // buyInPrice, buyInDate, totalArea, isAutoUpdatePrice, elevator, ownerPhone2, both
            // photo lists, then proxy. If two ints such as wishLookNum and lookTime were swapped
            // here alone, they would silently swap on read. Swapping an int with a double would
            // misalign every value after it.
            dest.writeString(this.id);
            // A null house is written as a null marker; otherwise the class name and then House's
            // own fields are written inline.
            dest.writeParcelable(this.house, flags);
            dest.writeInt(this.businessType);
            dest.writeInt(this.businessTypeSubclass);
            dest.writeDouble(this.totalPrice);
            dest.writeString(this.description);
            dest.writeString(this.lookTimeNote);
            dest.writeInt(this.wishLookNum);
            dest.writeInt(this.lookTime);
            dest.writeString(this.useType);
            dest.writeString(this.feature);
            dest.writeDouble(this.buyInPrice);
            dest.writeString(this.buyInDate);
            dest.writeDouble(this.totalArea);
            // Booleans go as bytes (1 or 0) because this code uses no direct boolean write.
            dest.writeByte(this.isAutoUpdatePrice ? (byte) 1 : (byte) 0);
            dest.writeInt(this.elevator);
            dest.writeString(this.ownerPhone2);
            // writeTypedList writes the element count and then each element's own writeToParcel
            // without class names; a null list is written as count -1.
            dest.writeTypedList(this.photoListByFX);
            dest.writeTypedList(this.photoListByFYXP);
            dest.writeByte(this.proxy ? (byte) 1 : (byte) 0);
        }

        public DetailEntity() {
        }

        /**
         * Reads in the same order and with the same types as writeToParcel, so any field added
         * there needs a matching read at the same position here.
         */
        protected DetailEntity(Parcel in) {
            this.id = in.readString();
            // The House class loader is used so readParcelable can resolve the class name stored
            // by writeParcelable.
            this.house = in.readParcelable(House.class.getClassLoader());
            this.businessType = in.readInt();
            this.businessTypeSubclass = in.readInt();
            this.totalPrice = in.readDouble();
            this.description = in.readString();
            this.lookTimeNote = in.readString();
            this.wishLookNum = in.readInt();
            this.lookTime = in.readInt();
            this.useType = in.readString();
            this.feature = in.readString();
            this.buyInPrice = in.readDouble();
            this.buyInDate = in.readString();
            this.totalArea = in.readDouble();
            this.isAutoUpdatePrice = in.readByte() != 0;
            this.elevator = in.readInt();
            this.ownerPhone2 = in.readString();
            // createTypedArrayList reads the count and rebuilds each element with the given
            // CREATOR; a count of -1 yields null and a count of 0 yields an empty ArrayList.
            this.photoListByFX = in.createTypedArrayList(PhotoListByFXEntity.CREATOR);
            this.photoListByFYXP = in.createTypedArrayList(PhotoListByFYXPEntity.CREATOR);
            // Reads the final byte; any nonzero value means true.
            this.proxy = in.readByte() != 0;
        }

        /**
         * Entry point Android uses to rebuild a DetailEntity, including when it is nested in
         * PublishEditModel's Parcel.
         */
        public static final Creator<DetailEntity> CREATOR = new Creator<DetailEntity>() {
            public DetailEntity createFromParcel(Parcel parcel) {
                return new DetailEntity(parcel);
            }

            public DetailEntity[] newArray(int i) {
                return new DetailEntity[i];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isEdit goes first and detail second; the constructor below must read them in that order.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.detail, flags);
    }

    public PublishEditModel() {
    }

    /**
     * Rebuilds the wrapper. A null detail written earlier comes back as null, so callers of
     * getDetail must allow for it.
     */
    protected PublishEditModel(Parcel in) {
        this.isEdit = in.readByte() != 0;
        // Passing DetailEntity's class loader lets the nested class name stored by writeParcelable
        // be resolved.
        this.detail = in.readParcelable(DetailEntity.class.getClassLoader());
    }
    /**
     * Static CREATOR required for PublishEditModel to be read from a Parcel, for example when
     * passed in an Intent or Bundle.
     */
    public static final Creator<PublishEditModel> CREATOR = new Creator<PublishEditModel>() {
        public PublishEditModel createFromParcel(Parcel parcel) {
            return new PublishEditModel(parcel);
        }

        public PublishEditModel[] newArray(int i) {
            return new PublishEditModel[i];
        }
    };

}
