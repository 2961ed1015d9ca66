/*
 * Holds one picture entry as an Android Parcelable: the picture string, its ID and previous ID,
 * the qiNiuResult string, and flags for add, local, deletable, newly published, type divider and
 * net-house transfer. Setters and getters only read and write fields. writeToParcel and the Parcel
 * constructor must keep the same field order, since a Parcel carries no field names.
 */
package com.braledex.net.comment.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class PicModel implements Parcelable {

    private String pic;
    private boolean isAdd = false;
    /**
     * isLocal starts true, so a new instance counts as local until setLocal(false) is called.
     */
    private boolean isLocal = true;//默认是本地资源
    private boolean canDelete = true;
    private String picId;
    private String lastPicId;//上一次的图片ID
    private boolean publishNew = false;//是否是新发布的图片
    private boolean isTypeDivider = false;//是否是type类型的分割
    private boolean isNetHouseTransfer = false;

    private String qiNiuResult;//七牛上传结果


    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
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

    public void setTypeDivider(boolean typeDivider) {
        isTypeDivider = typeDivider;
    }

    public String getPic() {
        return pic;
    }

    public PicModel() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: pic, five flag bytes, picId,
     * lastPicId, the transfer flag, then qiNiuResult. Reordering either side shifts every later
     * value into the wrong field. Any non-zero byte reads back as true.
     */
    protected PicModel(Parcel in) {
        pic = in.readString();
        isAdd = in.readByte() != 0;
        isLocal = in.readByte() != 0;
        canDelete = in.readByte() != 0;
        publishNew = in.readByte() != 0;
        isTypeDivider = in.readByte() != 0;
        picId = in.readString();
        lastPicId = in.readString();
        isNetHouseTransfer = in.readByte() != 0;
        qiNiuResult = in.readString();

    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel; it hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<PicModel> CREATOR = new Creator<PicModel>() {
        @Override
        public PicModel createFromParcel(Parcel in) {
            return new PicModel(in);
        }

        @Override
        public PicModel[] newArray(int size) {
            return new PicModel[size];
        }
    };

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isPublishNew() {
        return publishNew;
    }

    public boolean isTypeDivider() {
        return isTypeDivider;
    }

    public String getPicId() {
        return picId;
    }

    public String getLastPicId() {
        return lastPicId;
    }

    public boolean isNetHouseTransfer() {
        return isNetHouseTransfer;
    }

    public String getQiNiuResult() {
        return qiNiuResult;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        // Each boolean becomes one byte, for example isAdd true writes 1, which the constructor
        // turns back into true.
        dest.writeByte((byte) (isAdd ? 1 : 0));
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (canDelete ? 1 : 0));
        dest.writeByte((byte) (publishNew ? 1 : 0));
        dest.writeByte((byte) (isTypeDivider ? 1 : 0));
        dest.writeString(picId);
        dest.writeString(lastPicId);
        // This flag is written after the two ID strings, not with the other flags, and the
        // constructor reads it at the same position.
        dest.writeByte((byte) (isNetHouseTransfer ? 1 : 0));
        dest.writeString(qiNiuResult);
    }
}
