/*
 * Photo record that fastjson fills from JSON and Android passes between components as a Parcel. It
 * extends PhotosEntity and overrides most accessors to use its own fields. JSONField annotations
 * map JSON names such as pic, is_certificate and uploadUser onto fields with different names. The
 * parcel holds the superclass data first and then these fields in a fixed order. writeToParcel,
 * readFromParcel and the Parcel constructor must all use that same order and those types, and
 * CREATOR rebuilds instances through the protected constructor.
 */
package com.alsavia.nonui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PhotosV2Entity extends PhotosEntity {
    String id;
    String type;
    int sequence;
    int height;
    int width;
    int size;
    /**
     * The JSON property "pic" fills key, which getKey returns.
     */
    @JSONField(name = "pic")
    String key;
    String videoUrl;
    String format;
    /**
     * Read from "is_certificate", the field isCertificate backs both isCertificate() and
     * setCertificate.
     */
    @JSONField(name = "is_certificate")
    boolean isCertificate;
    @JSONField(name = "pic_without_water_mask")
    String picWithoutWaterMask;
    @JSONField(name = "crt_date")
    String crtDate;
    boolean hideSensitiveData;
    /**
     * JSON "picName" fills picTrueName, and JSON "uploadUser" fills ownerUsername below.
     */
    @JSONField(name = "picName")
    String picTrueName;
    @JSONField(name = "uploadUser")
    String ownerUsername;

    /**
     * Leaves every field at its Java default: null strings, zero sizes and false flags.
     */
    public PhotosV2Entity() {
    }

    @Override
    public String getCrtDate() {
        return crtDate;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    public String getOwnerUsername() {
        return ownerUsername;
    }

    @Override
    public String getPicTrueName() {
        return picTrueName;
    }

    public String getPicWithoutWaterMask() {
        return picWithoutWaterMask;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isCertificate() {
        return isCertificate;
    }

    @Override
    public boolean isHideSensitiveData() {
        return hideSensitiveData;
    }

    @Override
    public void setCertificate(boolean certificate) {
        isCertificate = certificate;
    }

    @Override
    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setHideSensitiveData(boolean hideSensitiveData) {
        this.hideSensitiveData = hideSensitiveData;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    public void setOwnerUsername(String ownerUsername) {
        this.ownerUsername = ownerUsername;
    }

    @Override
    public void setPicTrueName(String picTrueName) {
        this.picTrueName = picTrueName;
    }

    public void setPicWithoutWaterMask(String picWithoutWaterMask) {
        this.picWithoutWaterMask = picWithoutWaterMask;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        // The superclass part is read first because writeToParcel writes it first; the fields
        // after it must follow the writer's exact order.
        super.readFromParcel(in);
        this.id = in.readString();
        this.type = in.readString();
        this.sequence = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
        this.size = in.readInt();
        this.key = in.readString();
        this.videoUrl = in.readString();
        this.format = in.readString();
        // Any non-zero byte becomes true; the writer only ever emits 1 or 0.
        this.isCertificate = in.readByte() != 0;
        this.picWithoutWaterMask = in.readString();
        this.crtDate = in.readString();
        this.hideSensitiveData = in.readByte() != 0;
        this.picTrueName = in.readString();
        this.ownerUsername = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass data, then 15 fields in a fixed order; a new field must go into
        // the same position here, in readFromParcel and in the Parcel constructor, or every later
        // read is shifted.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.sequence);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeInt(this.size);
        dest.writeString(this.key);
        dest.writeString(this.videoUrl);
        dest.writeString(this.format);
        // Each boolean takes one byte, since the code writes flags as bytes.
        dest.writeByte(this.isCertificate ? (byte) 1 : (byte) 0);
        dest.writeString(this.picWithoutWaterMask);
        dest.writeString(this.crtDate);
        dest.writeByte(this.hideSensitiveData ? (byte) 1 : (byte) 0);
        dest.writeString(this.picTrueName);
        dest.writeString(this.ownerUsername);
    }

    protected PhotosV2Entity(Parcel in) {
        // super(in) consumes the superclass part of the parcel before these reads start.
        super(in);
        this.id = in.readString();
        this.type = in.readString();
        this.sequence = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
        this.size = in.readInt();
        this.key = in.readString();
        this.videoUrl = in.readString();
        this.format = in.readString();
        this.isCertificate = in.readByte() != 0;
        this.picWithoutWaterMask = in.readString();
        this.crtDate = in.readString();
        this.hideSensitiveData = in.readByte() != 0;
        this.picTrueName = in.readString();
        this.ownerUsername = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class.
     */
    public static final Parcelable.Creator<PhotosV2Entity> CREATOR = new Parcelable.Creator<PhotosV2Entity>() {
        @Override
        public PhotosV2Entity createFromParcel(Parcel source) {
            return new PhotosV2Entity(source);
        }

        @Override
        public PhotosV2Entity[] newArray(int size) {
            // Returns an array of nulls for Android to fill.
            return new PhotosV2Entity[size];
        }
    };
}
