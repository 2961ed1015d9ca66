/*
 * Describes one uploaded picture (dimensions, size, names, storage key, uploader, creation date
 * and a certificate flag) and lets it move between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read the fields in exactly the same
 * order and types. CREATOR is what the platform calls to rebuild instances from that stream. Plain
 * setters and getters cover the rest.
 */
package com.braledex.net.comment.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotosEntity implements Parcelable {
    String id;
    int height;
    int width;
    String type;//图片类型
    String picName;//图片名
    String key;
    int size;
    String uploadUser;
    String picTrueName;
    String crtDate;
    /**
     * The setter is setCertificate and the getter is isCertificate; neither keeps the field's is
     * prefix in the setter name.
     */
    boolean isCertificate;

    public void setCertificate(boolean certificate) {
        isCertificate = certificate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicTrueName(String picTrueName) {
        this.picTrueName = picTrueName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUploadUser(String uploadUser) {
        this.uploadUser = uploadUser;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getType() {
        return type;
    }

    public String getPicName() {
        return picName;
    }

    public String getKey() {
        return key;
    }

    public int getSize() {
        return size;
    }

    public String getUploadUser() {
        return uploadUser;
    }

    public String getPicTrueName() {
        return picTrueName;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public boolean isCertificate() {
        return isCertificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.type);
        dest.writeString(this.picName);
        dest.writeString(this.key);
        dest.writeInt(this.size);
        dest.writeString(this.uploadUser);
        dest.writeString(this.picTrueName);
        dest.writeString(this.crtDate);
        // The flag goes out as one byte, 1 for true and 0 for false, and is read back as true for
        // any nonzero byte.
        dest.writeByte(this.isCertificate ? (byte) 1 : (byte) 0);
    }

    public PhotosEntity() {
    }

    /**
     * Reads in the same order writeToParcel wrote; a mismatch in order or type would shift every
     * later field to the wrong value.
     */
    protected PhotosEntity(Parcel in) {
        this.id = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.type = in.readString();
        this.picName = in.readString();
        this.key = in.readString();
        this.size = in.readInt();
        this.uploadUser = in.readString();
        this.picTrueName = in.readString();
        this.crtDate = in.readString();
        this.isCertificate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PhotosEntity> CREATOR = new Parcelable.Creator<PhotosEntity>() {
        @Override
        public PhotosEntity createFromParcel(Parcel source) {
            return new PhotosEntity(source);
        }

        @Override
        public PhotosEntity[] newArray(int size) {
            return new PhotosEntity[size];
        }
    };
}
