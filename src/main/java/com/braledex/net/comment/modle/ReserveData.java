/*
 * Holds one reservation record: ids, meeting address, the result text with the specialist's
 * remark, price and duration, several timestamps and a status. It also holds nested specialist and
 * house-order objects. The record implements Serializable, so Java serialization can write it
 * whole. That works only because both nested entity types are Serializable too. Timeline is a
 * separate Parcelable pairing a time with a content string, and no field of the record refers to
 * it.
 */
package com.braledex.net.comment.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 预约对象拉取的数据
 */

public class ReserveData implements Serializable {

    private String id;
    private String meetAddress;
    private String result;
    //专家留言
    private String resultRemark;
    //订价
    private String resultPrice;
    //历时
    private String resultDuration;
    //专家联系人信息
    private SpecialistUserEntity specialistUser;
    /**
     * firstTime, responseTime and spareTime are raw long values like finalTime; this class does no
     * unit or time-zone conversion on any of them.
     */
    private long firstTime;
    //专家响应的预约时间(响应预约成功后可以看此字段)
    private long finalTime;
    private long responseTime;
    private long spareTime;
    private HouseOrderEntity houseOrder;
    /**
     * Kept as a string, so status values are compared as text rather than as a numeric code.
     */
    private String status;


    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSpareTime(long spareTime) {
        this.spareTime = spareTime;
    }

    public void setResultDuration(String resultDuration) {
        this.resultDuration = resultDuration;
    }

    public void setResultPrice(String resultPrice) {
        this.resultPrice = resultPrice;
    }

    public void setFinalTime(long finalTime) {
        this.finalTime = finalTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public void setResultRemark(String resultRemark) {
        this.resultRemark = resultRemark;
    }

    public void setSpecialistUser(SpecialistUserEntity specialistUser) {
        this.specialistUser = specialistUser;
    }

    public void setMeetAddress(String meetAddress) {
        this.meetAddress = meetAddress;
    }

    public void setHouseOrder(HouseOrderEntity houseOrder) {
        this.houseOrder = houseOrder;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public long getSpareTime() {
        return spareTime;
    }

    public String getResultDuration() {
        return resultDuration;
    }

    public String getResultPrice() {
        return resultPrice;
    }

    public long getFinalTime() {
        return finalTime;
    }

    public String getId() {
        return id;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public String getResultRemark() {
        return resultRemark;
    }

    public SpecialistUserEntity getSpecialistUser() {
        return specialistUser;
    }

    public String getMeetAddress() {
        return meetAddress;
    }

    public HouseOrderEntity getHouseOrder() {
        return houseOrder;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Declares no fields here; it must stay Serializable, or writing a ReserveData that holds one
     * fails with NotSerializableException.
     */
    public static class SpecialistUserEntity implements Serializable {

    }

    /**
     * Also empty, and must stay Serializable for the same reason as SpecialistUserEntity.
     */
    public static class HouseOrderEntity implements Serializable {

    }


    /**
     * A time and text pair that can cross Android component boundaries as a Parcelable; its two
     * fields are package-private and declared below the setters.
     */
    public static class Timeline implements Parcelable {
        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            // For time 5 and content "x" this gives ReserveData.Timeline(time=5, content=x); a
            // null content prints as null.
            return "ReserveData.Timeline(time=" + this.getTime() + ", content=" + this.getContent() + ")";
        }

        long time;
        String content;

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public Timeline() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.time);
            dest.writeString(this.content);
        }

        /**
         * Reads the long first and then the string, mirroring writeToParcel; swapping them would
         * corrupt both values.
         */
        protected Timeline(Parcel in) {
            this.time = in.readLong();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<Timeline> CREATOR = new Parcelable.Creator<Timeline>() {
            @Override
            public Timeline createFromParcel(Parcel source) {
                return new Timeline(source);
            }

            @Override
            public Timeline[] newArray(int size) {
                return new Timeline[size];
            }
        };
    }
}
