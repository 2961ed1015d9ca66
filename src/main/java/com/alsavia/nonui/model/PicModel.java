/*
 * Deprecated parcelable model for one picture slot in a list. It holds a picture path, an optional
 * sensitive URL, current and previous picture IDs, an upload result string, and flags for add
 * placeholders, type dividers, local files, deletion, preview, sensitive content, publish-new and
 * net-house transfer. isPicNotValid treats add placeholders and dividers as non-pictures. The
 * parcel order is pic, sensitiveUrl, seven flags, picId, lastPicId, one flag, qiNiuResult.
 * writeToParcel, readFromParcel and the Parcel constructor must agree on it.
 */
package com.alsavia.nonui.model;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class PicModel implements Parcelable {
    private String pic;
    private String sensitiveUrl;
    /**
     * A new instance starts local, deletable and previewable, with every other flag false.
     */
    private boolean isAdd = false;
    private boolean isLocal = true;
    private boolean canDelete = true;
    private boolean canPreView = true;
    private boolean isSensitivePic = false;
    private boolean publishNew = false;
    private boolean isTypeDivider = false;
    private String picId;
    private String lastPicId;
    private boolean isNetHouseTransfer = false;
    private String qiNiuResult;

    public PicModel() {
    }

    public String getLastPicId() {
        return lastPicId;
    }

    public String getPic() {
        return pic;
    }

    public String getPicId() {
        return picId;
    }

    public String getQiNiuResult() {
        return qiNiuResult;
    }

    public String getSensitiveUrl() {
        return sensitiveUrl;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanPreView() {
        return canPreView;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isNetHouseTransfer() {
        return isNetHouseTransfer;
    }

    /**
     * A slot with setAdd(true) or setTypeDivider(true) is reported invalid whatever its pic holds.
     */
    public boolean isPicNotValid() {
        return this.isTypeDivider() || this.isAdd();
    }

    public boolean isPublishNew() {
        return publishNew;
    }

    public boolean isSensitivePic() {
        return isSensitivePic;
    }

    public boolean isTypeDivider() {
        return isTypeDivider;
    }

    /**
     * Overwrites every field of an existing instance from the parcel, in the same order that
     * writeToParcel writes them.
     */
    public void readFromParcel(Parcel in) {
        this.pic = in.readString();
        this.sensitiveUrl = in.readString();
        this.isAdd = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
        this.canDelete = in.readByte() != 0;
        this.canPreView = in.readByte() != 0;
        this.isSensitivePic = in.readByte() != 0;
        this.publishNew = in.readByte() != 0;
        this.isTypeDivider = in.readByte() != 0;
        this.picId = in.readString();
        this.lastPicId = in.readString();
        this.isNetHouseTransfer = in.readByte() != 0;
        this.qiNiuResult = in.readString();
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanPreView(boolean canPreView) {
        this.canPreView = canPreView;
    }

    public void setLastPicId(String lastPicId) {
        this.lastPicId = lastPicId;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setNetHouseTransfer(boolean netHouseTransfer) {
        isNetHouseTransfer = netHouseTransfer;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPublishNew(boolean publishNew) {
        this.publishNew = publishNew;
    }

    public void setQiNiuResult(String qiNiuResult) {
        this.qiNiuResult = qiNiuResult;
    }

    public void setSensitivePic(boolean sensitivePic) {
        isSensitivePic = sensitivePic;
    }

    public void setSensitiveUrl(String sensitiveUrl) {
        this.sensitiveUrl = sensitiveUrl;
    }

    public void setTypeDivider(boolean typeDivider) {
        isTypeDivider = typeDivider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.sensitiveUrl);
        // Each flag is one byte of 1 or 0; the readers treat any non-zero byte as true.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canPreView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSensitivePic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.publishNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTypeDivider ? (byte) 1 : (byte) 0);
        dest.writeString(this.picId);
        dest.writeString(this.lastPicId);
        // This flag comes after the two IDs rather than with the other flags, so readers must read
        // it at this position.
        dest.writeByte(this.isNetHouseTransfer ? (byte) 1 : (byte) 0);
        dest.writeString(this.qiNiuResult);
    }

    protected PicModel(Parcel in) {
        // These defaults are all overwritten by the parcel reads below, so the result depends only
        // on the parcel contents.
        this.isAdd = false;
        this.isLocal = true;
        this.canDelete = true;
        this.canPreView = true;
        this.isSensitivePic = false;
        this.publishNew = false;
        this.isTypeDivider = false;
        this.isNetHouseTransfer = false;
        this.pic = in.readString();
        this.sensitiveUrl = in.readString();
        this.isAdd = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
        this.canDelete = in.readByte() != 0;
        this.canPreView = in.readByte() != 0;
        this.isSensitivePic = in.readByte() != 0;
        this.publishNew = in.readByte() != 0;
        this.isTypeDivider = in.readByte() != 0;
        this.picId = in.readString();
        this.lastPicId = in.readString();
        this.isNetHouseTransfer = in.readByte() != 0;
        this.qiNiuResult = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name and builds instances through the protected
     * Parcel constructor.
     */
    public static final Creator<PicModel> CREATOR = new Creator<PicModel>() {
        @Override
        public PicModel createFromParcel(Parcel source) {
            return new PicModel(source);
        }

        @Override
        public PicModel[] newArray(int size) {
            return new PicModel[size];
        }
    };
}
