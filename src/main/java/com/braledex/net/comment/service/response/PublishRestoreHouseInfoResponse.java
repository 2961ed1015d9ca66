/*
 * Holds a service reply as plain mutable objects: an integer result, three error strings and a
 * DataBean, which in turn wraps a single InfoBean carrying a flat record of house and owner
 * details. Fields are filled only through setters or, for InfoBean, through the Parcel
 * constructor, so a fresh instance holds null references, zero numbers and false flags until
 * something populates it. Only InfoBean implements Parcelable, so it alone can travel through an
 * Android Parcel, Bundle or Intent. Its writeToParcel and Parcel constructor must walk the fields
 * in one identical order for a round trip to rebuild the same values.
 */
package com.braledex.net.comment.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level reply object; no accessor checks or converts anything, so callers read result and the
 * error fields exactly as set, and getData returns null when no DataBean was supplied.
 */
public class PublishRestoreHouseInfoResponse {

    /**
     * Payload wrapper; stays null unless setData is called, so a chain such as getData().getInfo()
     * needs a null check at each step.
     */
    private DataBean data;
    /**
     * The three error strings are kept side by side as plain text, default to null, and none of
     * them is parsed or validated here.
     */
    private String errorCode;
    private String errorCodeMsg;
    private String errorCodeObj;
    /**
     * Primitive, so an unset result reads as 0 rather than null; this class attaches no meaning to
     * any particular value.
     */
    private int result;

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }

    public void setErrorCodeObj(String errorCodeObj) {
        this.errorCodeObj = errorCodeObj;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public String getErrorCodeObj() {
        return errorCodeObj;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Intermediate holder between the reply and its InfoBean; it is not Parcelable itself, so only
     * the InfoBean inside it can be written to a Parcel.
     */
    public static class DataBean {

        /**
         * Stays null until setInfo is called; the reference is stored as given, so changes made
         * through the object returned by getInfo are seen by this holder too.
         */
        private InfoBean info;

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    /**
     * Flat record of one house and its owner that can be carried through a Parcel; values are only
     * stored and returned, never checked. Adding a field means adding a write in writeToParcel and
     * a read in the Parcel constructor at the same position, or every later value shifts.
     */
    public static class InfoBean implements Parcelable {

        /**
         * Primitive fields such as ver default to 0 or false while String fields default to null,
         * so a caller cannot tell an unset int from a real 0.
         */
        private int ver;
        private boolean dr;
        /**
         * Date-like values such as crtDate, mdfDate, buyInDate and lastAccessCustomerDate are
         * Strings, while photographTime and customerOpenDate are longs; each keeps its declared
         * type through the Parcel.
         */
        private String crtDate;
        private String crtBy;
        private String mdfDate;
        private String mdfBy;
        private String col1;
        private String id;
        private String nationCode;
        private String provinceCode;
        private String cityCode;
        private String districtCode;
        private String plateId;
        private int neighborhoodId;
        private String neighborhoodName;
        private String neighborhoodAddress;
        private String unitNum;
        private String roomNum;
        private String floorNum;
        private String floorTotal;
        private String decorationType;
        private String ownerName;
        private String ownerPhone;
        private String ownerPhone2;
        private String wechatNum;
        private String ownerIdNum;
        /**
         * Backs setProxy and isProxy(); it is a separate field from proxy further down, and the
         * two travel in different Parcel slots, so setting one never changes the other.
         */
        private boolean isProxy;
        private String agentId;
        private int businessType;
        private int businessTypeSubclass;
        private String status;
        private String customerNotes;
        private String abandonReason;
        private String needPhotograph;
        /**
         * Stored as a long and carried with writeLong and readLong, so a value wider than an int
         * survives the Parcel round trip intact.
         */
        private long photographTime;
        private String proxyRemark;
        private String orientation;
        private String elevator;
        private String feature;
        private String facilities;
        private String lookTime;
        private String lookTimeNote;
        private String completionTime;
        private String description;
        private String useType;
        /**
         * Numeric-looking values such as bedroomNum, floorNum, floorTotal, totalArea and
         * totalPrice are kept as String, so no parsing or range check happens here and any text,
         * including an empty string, is carried as is.
         */
        private String bedroomNum;
        private String parlorNum;
        private String toiletNum;
        private String totalArea;
        private String totalPrice;
        private String roomIdNum;
        private String intermediaryTelephone;
        private int inferiorPicture;
        private String claimHouseOrderId;
        private String channelId;
        private String providerId;
        private String bdTaskId;
        private int createUserType;
        private String publishType;
        private String bdTaskLink;
        private String photoStatus;
        private String delayReason;
        private String agencyHouseId;
        private String yearAuditStatus;
        private int accessStatus;
        private String lastAccessCustomerId;
        private String lastAccessCustomerDate;
        private String buyInPrice;
        private String buyInDate;
        private int yys;
        private String hdpId;
        /**
         * Named with an is prefix but reached through setAutoUpdatePrice and isAutoUpdatePrice(),
         * whose names drop that prefix.
         */
        private boolean isAutoUpdatePrice;
        private String netHouseId;
        private String netHouseOrderId;
        private String isFloors;
        private String floorNumUp;
        /**
         * Together with photographTime, one of the two 64-bit fields; each takes eight bytes in
         * the Parcel.
         */
        private long customerOpenDate;
        private boolean joinSearchEngine;
        /**
         * Has no setter or getter in this class; only the Parcel methods write and read it, in the
         * final slot, so outside that path it stays false.
         */
        private boolean proxy;

        public void setAbandonReason(String abandonReason) {
            this.abandonReason = abandonReason;
        }

        public void setAccessStatus(int accessStatus) {
            this.accessStatus = accessStatus;
        }

        public void setAgencyHouseId(String agencyHouseId) {
            this.agencyHouseId = agencyHouseId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        /**
         * Writes isAutoUpdatePrice, which isAutoUpdatePrice() reads back.
         */
        public void setAutoUpdatePrice(boolean autoUpdatePrice) {
            isAutoUpdatePrice = autoUpdatePrice;
        }

        public void setBdTaskId(String bdTaskId) {
            this.bdTaskId = bdTaskId;
        }

        public void setBdTaskLink(String bdTaskLink) {
            this.bdTaskLink = bdTaskLink;
        }

        public void setBedroomNum(String bedroomNum) {
            this.bedroomNum = bedroomNum;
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

        public void setBuyInPrice(String buyInPrice) {
            this.buyInPrice = buyInPrice;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setClaimHouseOrderId(String claimHouseOrderId) {
            this.claimHouseOrderId = claimHouseOrderId;
        }

        public void setCol1(String col1) {
            this.col1 = col1;
        }

        public void setCompletionTime(String completionTime) {
            this.completionTime = completionTime;
        }

        public void setCreateUserType(int createUserType) {
            this.createUserType = createUserType;
        }

        public void setCrtBy(String crtBy) {
            this.crtBy = crtBy;
        }

        public void setCrtDate(String crtDate) {
            this.crtDate = crtDate;
        }

        public void setCustomerNotes(String customerNotes) {
            this.customerNotes = customerNotes;
        }

        /**
         * Takes a long to match the writeLong and readLong used for this field.
         */
        public void setCustomerOpenDate(long customerOpenDate) {
            this.customerOpenDate = customerOpenDate;
        }

        public void setDecorationType(String decorationType) {
            this.decorationType = decorationType;
        }

        public void setDelayReason(String delayReason) {
            this.delayReason = delayReason;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setDr(boolean dr) {
            this.dr = dr;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        public void setFacilities(String facilities) {
            this.facilities = facilities;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
        }

        public void setFloorNumUp(String floorNumUp) {
            this.floorNumUp = floorNumUp;
        }

        public void setFloorTotal(String floorTotal) {
            this.floorTotal = floorTotal;
        }

        public void setHdpId(String hdpId) {
            this.hdpId = hdpId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInferiorPicture(int inferiorPicture) {
            this.inferiorPicture = inferiorPicture;
        }

        public void setIntermediaryTelephone(String intermediaryTelephone) {
            this.intermediaryTelephone = intermediaryTelephone;
        }

        public void setIsFloors(String isFloors) {
            this.isFloors = isFloors;
        }

        public void setJoinSearchEngine(boolean joinSearchEngine) {
            this.joinSearchEngine = joinSearchEngine;
        }

        public void setLastAccessCustomerDate(String lastAccessCustomerDate) {
            this.lastAccessCustomerDate = lastAccessCustomerDate;
        }

        public void setLastAccessCustomerId(String lastAccessCustomerId) {
            this.lastAccessCustomerId = lastAccessCustomerId;
        }

        public void setLookTime(String lookTime) {
            this.lookTime = lookTime;
        }

        public void setLookTimeNote(String lookTimeNote) {
            this.lookTimeNote = lookTimeNote;
        }

        public void setMdfBy(String mdfBy) {
            this.mdfBy = mdfBy;
        }

        public void setMdfDate(String mdfDate) {
            this.mdfDate = mdfDate;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        public void setNeedPhotograph(String needPhotograph) {
            this.needPhotograph = needPhotograph;
        }

        public void setNeighborhoodAddress(String neighborhoodAddress) {
            this.neighborhoodAddress = neighborhoodAddress;
        }

        /**
         * Takes an int, unlike the String identifiers such as id and plateId, so an unset
         * neighborhood id reads as 0.
         */
        public void setNeighborhoodId(int neighborhoodId) {
            this.neighborhoodId = neighborhoodId;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setNetHouseId(String netHouseId) {
            this.netHouseId = netHouseId;
        }

        public void setNetHouseOrderId(String netHouseOrderId) {
            this.netHouseOrderId = netHouseOrderId;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setOwnerIdNum(String ownerIdNum) {
            this.ownerIdNum = ownerIdNum;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public void setOwnerPhone2(String ownerPhone2) {
            this.ownerPhone2 = ownerPhone2;
        }

        public void setParlorNum(String parlorNum) {
            this.parlorNum = parlorNum;
        }

        public void setPhotoStatus(String photoStatus) {
            this.photoStatus = photoStatus;
        }

        public void setPhotographTime(long photographTime) {
            this.photographTime = photographTime;
        }

        public void setPlateId(String plateId) {
            this.plateId = plateId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        /**
         * Writes isProxy, not the proxy field, so the value is read back by isProxy() and
         * parcelled in the slot right after ownerIdNum.
         */
        public void setProxy(boolean proxy) {
            isProxy = proxy;
        }

        public void setProxyRemark(String proxyRemark) {
            this.proxyRemark = proxyRemark;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public void setRoomIdNum(String roomIdNum) {
            this.roomIdNum = roomIdNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setToiletNum(String toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setTotalArea(String totalArea) {
            this.totalArea = totalArea;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUnitNum(String unitNum) {
            this.unitNum = unitNum;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public void setVer(int ver) {
            this.ver = ver;
        }

        public void setWechatNum(String wechatNum) {
            this.wechatNum = wechatNum;
        }

        public void setYearAuditStatus(String yearAuditStatus) {
            this.yearAuditStatus = yearAuditStatus;
        }

        public void setYys(int yys) {
            this.yys = yys;
        }

        /**
         * Returns ver as stored, 0 when it was never set.
         */
        public int getVer() {
            return ver;
        }

        /**
         * Returns dr as stored; after a Parcel round trip it is true for any nonzero byte, and
         * writeToParcel writes only 1 or 0.
         */
        public boolean isDr() {
            return dr;
        }

        public String getCrtDate() {
            return crtDate;
        }

        public String getCrtBy() {
            return crtBy;
        }

        public String getMdfDate() {
            return mdfDate;
        }

        public String getMdfBy() {
            return mdfBy;
        }

        public String getCol1() {
            return col1;
        }

        public String getId() {
            return id;
        }

        public String getNationCode() {
            return nationCode;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getPlateId() {
            return plateId;
        }

        public int getNeighborhoodId() {
            return neighborhoodId;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public String getNeighborhoodAddress() {
            return neighborhoodAddress;
        }

        public String getUnitNum() {
            return unitNum;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public String getFloorTotal() {
            return floorTotal;
        }

        public String getDecorationType() {
            return decorationType;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getOwnerPhone2() {
            return ownerPhone2;
        }

        public String getWechatNum() {
            return wechatNum;
        }

        public String getOwnerIdNum() {
            return ownerIdNum;
        }

        /**
         * Reads isProxy; the proxy field has no matching accessor here.
         */
        public boolean isProxy() {
            return isProxy;
        }

        public String getAgentId() {
            return agentId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getBusinessTypeSubclass() {
            return businessTypeSubclass;
        }

        public String getStatus() {
            return status;
        }

        public String getCustomerNotes() {
            return customerNotes;
        }

        public String getAbandonReason() {
            return abandonReason;
        }

        public String getNeedPhotograph() {
            return needPhotograph;
        }

        /**
         * Returns 0 both when the value was never set and when a Parcel carried 0.
         */
        public long getPhotographTime() {
            return photographTime;
        }

        public String getProxyRemark() {
            return proxyRemark;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getElevator() {
            return elevator;
        }

        public String getFeature() {
            return feature;
        }

        public String getFacilities() {
            return facilities;
        }

        public String getLookTime() {
            return lookTime;
        }

        public String getLookTimeNote() {
            return lookTimeNote;
        }

        public String getCompletionTime() {
            return completionTime;
        }

        public String getDescription() {
            return description;
        }

        public String getUseType() {
            return useType;
        }

        public String getBedroomNum() {
            return bedroomNum;
        }

        public String getParlorNum() {
            return parlorNum;
        }

        public String getToiletNum() {
            return toiletNum;
        }

        public String getTotalArea() {
            return totalArea;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getRoomIdNum() {
            return roomIdNum;
        }

        public String getIntermediaryTelephone() {
            return intermediaryTelephone;
        }

        public int getInferiorPicture() {
            return inferiorPicture;
        }

        public String getClaimHouseOrderId() {
            return claimHouseOrderId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getBdTaskId() {
            return bdTaskId;
        }

        public int getCreateUserType() {
            return createUserType;
        }

        public String getPublishType() {
            return publishType;
        }

        public String getBdTaskLink() {
            return bdTaskLink;
        }

        public String getPhotoStatus() {
            return photoStatus;
        }

        public String getDelayReason() {
            return delayReason;
        }

        public String getAgencyHouseId() {
            return agencyHouseId;
        }

        public String getYearAuditStatus() {
            return yearAuditStatus;
        }

        public int getAccessStatus() {
            return accessStatus;
        }

        public String getLastAccessCustomerId() {
            return lastAccessCustomerId;
        }

        public String getLastAccessCustomerDate() {
            return lastAccessCustomerDate;
        }

        public String getBuyInPrice() {
            return buyInPrice;
        }

        public String getBuyInDate() {
            return buyInDate;
        }

        public int getYys() {
            return yys;
        }

        public String getHdpId() {
            return hdpId;
        }

        public boolean isAutoUpdatePrice() {
            return isAutoUpdatePrice;
        }

        public String getNetHouseId() {
            return netHouseId;
        }

        public String getNetHouseOrderId() {
            return netHouseOrderId;
        }

        public String getIsFloors() {
            return isFloors;
        }

        public String getFloorNumUp() {
            return floorNumUp;
        }

        public long getCustomerOpenDate() {
            return customerOpenDate;
        }

        public boolean isJoinSearchEngine() {
            return joinSearchEngine;
        }

        /**
         * Builds an empty instance to be filled through setters; every field keeps its Java
         * default until then.
         */
        public InfoBean() {
        }

        /**
         * Factory the Android runtime looks up by this exact public static name when unparcelling;
         * without it, an InfoBean cannot be read back from a Parcel or Bundle.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which reads the fields in the
                // same order writeToParcel wrote them.
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                // Supplies a typed array of the requested length for reading a whole InfoBean
                // array from a Parcel; every slot starts as null and is filled afterwards.
                return new InfoBean[size];
            }
        };

        /**
         * Returns 0 because no field is a file descriptor, the only special content this value
         * reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Serialises every field in declaration order, one write per field, and ignores flags. The
         * order is the wire format, so inserting, removing or swapping a line here without the
         * same change in the Parcel constructor moves every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ints take four bytes each; the eight int fields ver, neighborhoodId, businessType,
            // businessTypeSubclass, inferiorPicture, createUserType, accessStatus and yys all go
            // through writeInt and readInt.
            dest.writeInt(this.ver);
            // Each boolean is stored as one byte, 1 for true and 0 for false, matching the
            // readByte() != 0 test in the constructor; dr, isProxy, isAutoUpdatePrice,
            // joinSearchEngine and proxy all use this form.
            dest.writeByte(this.dr ? (byte) 1 : (byte) 0);
            // writeString accepts null and readString returns it, so unset String fields come back
            // as null rather than as text.
            dest.writeString(this.crtDate);
            dest.writeString(this.crtBy);
            dest.writeString(this.mdfDate);
            dest.writeString(this.mdfBy);
            dest.writeString(this.col1);
            dest.writeString(this.id);
            dest.writeString(this.nationCode);
            dest.writeString(this.provinceCode);
            dest.writeString(this.cityCode);
            dest.writeString(this.districtCode);
            dest.writeString(this.plateId);
            dest.writeInt(this.neighborhoodId);
            dest.writeString(this.neighborhoodName);
            dest.writeString(this.neighborhoodAddress);
            dest.writeString(this.unitNum);
            dest.writeString(this.roomNum);
            dest.writeString(this.floorNum);
            dest.writeString(this.floorTotal);
            dest.writeString(this.decorationType);
            dest.writeString(this.ownerName);
            dest.writeString(this.ownerPhone);
            dest.writeString(this.ownerPhone2);
            dest.writeString(this.wechatNum);
            dest.writeString(this.ownerIdNum);
            // isProxy goes out directly after ownerIdNum, while proxy is written last; the
            // constructor mirrors both positions.
            dest.writeByte(this.isProxy ? (byte) 1 : (byte) 0);
            dest.writeString(this.agentId);
            dest.writeInt(this.businessType);
            dest.writeInt(this.businessTypeSubclass);
            dest.writeString(this.status);
            dest.writeString(this.customerNotes);
            dest.writeString(this.abandonReason);
            dest.writeString(this.needPhotograph);
            // First of the two longs; the constructor must call readLong at this same point or the
            // following strings are misread.
            dest.writeLong(this.photographTime);
            dest.writeString(this.proxyRemark);
            dest.writeString(this.orientation);
            dest.writeString(this.elevator);
            dest.writeString(this.feature);
            dest.writeString(this.facilities);
            dest.writeString(this.lookTime);
            dest.writeString(this.lookTimeNote);
            dest.writeString(this.completionTime);
            dest.writeString(this.description);
            dest.writeString(this.useType);
            dest.writeString(this.bedroomNum);
            dest.writeString(this.parlorNum);
            dest.writeString(this.toiletNum);
            dest.writeString(this.totalArea);
            dest.writeString(this.totalPrice);
            dest.writeString(this.roomIdNum);
            dest.writeString(this.intermediaryTelephone);
            dest.writeInt(this.inferiorPicture);
            dest.writeString(this.claimHouseOrderId);
            dest.writeString(this.channelId);
            dest.writeString(this.providerId);
            dest.writeString(this.bdTaskId);
            dest.writeInt(this.createUserType);
            dest.writeString(this.publishType);
            dest.writeString(this.bdTaskLink);
            dest.writeString(this.photoStatus);
            dest.writeString(this.delayReason);
            dest.writeString(this.agencyHouseId);
            dest.writeString(this.yearAuditStatus);
            dest.writeInt(this.accessStatus);
            dest.writeString(this.lastAccessCustomerId);
            dest.writeString(this.lastAccessCustomerDate);
            dest.writeString(this.buyInPrice);
            dest.writeString(this.buyInDate);
            dest.writeInt(this.yys);
            dest.writeString(this.hdpId);
            dest.writeByte(this.isAutoUpdatePrice ? (byte) 1 : (byte) 0);
            dest.writeString(this.netHouseId);
            dest.writeString(this.netHouseOrderId);
            dest.writeString(this.isFloors);
            dest.writeString(this.floorNumUp);
            // Second long, followed only by the two trailing flag bytes.
            dest.writeLong(this.customerOpenDate);
            dest.writeByte(this.joinSearchEngine ? (byte) 1 : (byte) 0);
            // Last value written; any field added after it must also be read after proxy at the
            // end of the constructor.
            dest.writeByte(this.proxy ? (byte) 1 : (byte) 0);
        }

        /**
         * Rebuilds an instance by reading every field back in exactly the order writeToParcel
         * wrote them. Each read consumes the next value, so one mismatched type or position, such
         * as readString where writeInt was used, misaligns all later fields. It is protected, so
         * outside code normally goes through CREATOR.
         */
        protected InfoBean(Parcel in) {
            this.ver = in.readInt();
            // Any nonzero byte becomes true, so the 1 or 0 written by writeToParcel restores the
            // original flag.
            this.dr = in.readByte() != 0;
            this.crtDate = in.readString();
            this.crtBy = in.readString();
            this.mdfDate = in.readString();
            this.mdfBy = in.readString();
            this.col1 = in.readString();
            this.id = in.readString();
            this.nationCode = in.readString();
            this.provinceCode = in.readString();
            this.cityCode = in.readString();
            this.districtCode = in.readString();
            this.plateId = in.readString();
            this.neighborhoodId = in.readInt();
            this.neighborhoodName = in.readString();
            this.neighborhoodAddress = in.readString();
            this.unitNum = in.readString();
            this.roomNum = in.readString();
            this.floorNum = in.readString();
            this.floorTotal = in.readString();
            this.decorationType = in.readString();
            this.ownerName = in.readString();
            this.ownerPhone = in.readString();
            this.ownerPhone2 = in.readString();
            this.wechatNum = in.readString();
            this.ownerIdNum = in.readString();
            // Read into isProxy, matching the write right after ownerIdNum; proxy is read
            // separately at the end.
            this.isProxy = in.readByte() != 0;
            this.agentId = in.readString();
            this.businessType = in.readInt();
            this.businessTypeSubclass = in.readInt();
            this.status = in.readString();
            this.customerNotes = in.readString();
            this.abandonReason = in.readString();
            this.needPhotograph = in.readString();
            this.photographTime = in.readLong();
            this.proxyRemark = in.readString();
            this.orientation = in.readString();
            this.elevator = in.readString();
            this.feature = in.readString();
            this.facilities = in.readString();
            this.lookTime = in.readString();
            this.lookTimeNote = in.readString();
            this.completionTime = in.readString();
            this.description = in.readString();
            this.useType = in.readString();
            this.bedroomNum = in.readString();
            this.parlorNum = in.readString();
            this.toiletNum = in.readString();
            this.totalArea = in.readString();
            this.totalPrice = in.readString();
            this.roomIdNum = in.readString();
            this.intermediaryTelephone = in.readString();
            this.inferiorPicture = in.readInt();
            this.claimHouseOrderId = in.readString();
            this.channelId = in.readString();
            this.providerId = in.readString();
            this.bdTaskId = in.readString();
            this.createUserType = in.readInt();
            this.publishType = in.readString();
            this.bdTaskLink = in.readString();
            this.photoStatus = in.readString();
            this.delayReason = in.readString();
            this.agencyHouseId = in.readString();
            this.yearAuditStatus = in.readString();
            this.accessStatus = in.readInt();
            this.lastAccessCustomerId = in.readString();
            this.lastAccessCustomerDate = in.readString();
            this.buyInPrice = in.readString();
            this.buyInDate = in.readString();
            this.yys = in.readInt();
            this.hdpId = in.readString();
            this.isAutoUpdatePrice = in.readByte() != 0;
            this.netHouseId = in.readString();
            this.netHouseOrderId = in.readString();
            this.isFloors = in.readString();
            this.floorNumUp = in.readString();
            this.customerOpenDate = in.readLong();
            this.joinSearchEngine = in.readByte() != 0;
            // Last read, pairing with the final writeByte; the Parcel must hold exactly this
            // sequence of values for the fields to line up.
            this.proxy = in.readByte() != 0;
        }
    }
}
