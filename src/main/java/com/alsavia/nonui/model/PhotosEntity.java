package com.alsavia.nonui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo (or video) of a house or neighbourhood, passed between screens through a Parcel.
 * Wire order: id, height, width, type, picName, key, size, uploadUser, picTrueName, crtDate,
 * isCertificate, videoUrl, hideSensitiveData; writeToParcel, readFromParcel and the Parcel
 * constructor keep it together.
 */
public class PhotosEntity implements Parcelable {
    private String id;
    private int height;
    private int width;
    private String type;
    private String picName;
    private String key;
    private int size;
    private String uploadUser;
    private String picTrueName;
    private String crtDate;
    private boolean isCertificate;
    private String videoUrl;
    private boolean hideSensitiveData;

    public PhotosEntity() {
    }

    protected PhotosEntity(Parcel in) {
        readFromParcel(in);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUploadUser() {
        return uploadUser;
    }

    public void setUploadUser(String uploadUser) {
        this.uploadUser = uploadUser;
    }

    public String getPicTrueName() {
        return picTrueName;
    }

    public void setPicTrueName(String picTrueName) {
        this.picTrueName = picTrueName;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public boolean isCertificate() {
        return isCertificate;
    }

    public void setCertificate(boolean certificate) {
        isCertificate = certificate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isHideSensitiveData() {
        return hideSensitiveData;
    }

    public void setHideSensitiveData(boolean hideSensitiveData) {
        this.hideSensitiveData = hideSensitiveData;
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
        dest.writeByte(this.isCertificate ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoUrl);
        dest.writeByte(this.hideSensitiveData ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel in) {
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
        this.videoUrl = in.readString();
        this.hideSensitiveData = in.readByte() != 0;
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
