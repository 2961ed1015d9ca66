/*
 * Holds a response envelope made of a numeric result, three error strings and a payload that nests
 * one record two levels deep, reached as getData().getInfo(). The envelope and its DataBean
 * wrapper are plain mutable holders with getters and setters. InfoBean is the one class here that
 * implements Parcelable, so it alone can be written to and rebuilt from an Android Parcel. Its
 * writeToParcel and its Parcel constructor walk the same field list in the same order with
 * matching types, and CREATOR connects that constructor to the framework. Unset fields keep Java
 * defaults: null strings, zero numbers and false flags.
 */
package com.braledex.network.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level holder in which result and the error strings are stored and returned independently;
 * nothing here checks one against the others. It implements no interface, so only its InfoBean can
 * be put into a Parcel directly.
 */
public class PublishRestoreInfoResp {

    /**
     * data : {"info":{"ver":0,"dr":true,"crtDate":"string","crtBy":"string","mdfDate":"string","mdfBy":"string","col1":"string","id":"string","nationCode":"string","provinceCode":"string","cityCode":"string","districtCode":"string","plateId":"string","neighborhoodId":0,"neighborhoodName":"string","neighborhoodAddress":"string","unitNum":"string","roomNum":"string","floorNum":"string","floorTotal":"string","decorationType":"string","ownerName":"string","ownerPhone":"string","ownerPhone2":"string","wechatNum":"string","ownerIdNum":"string","isProxy":true,"agentId":"string","businessType":0,"status":"string","customerNotes":"string","abandonReason":"string","needPhotograph":"string","photographTime":0,"proxyRemark":"string","orientation":"string","elevator":"string","feature":"string","facilities":"string","lookTime":"string","lookTimeNote":"string","completionTime":"string","description":"string","useType":"string","bedroomNum":"string","parlorNum":"string","toiletNum":"string","totalArea":"string","totalPrice":"string","roomIdNum":"string","intermediaryTelephone":"string","inferiorPicture":0,"claimHouseOrderId":"string","channelId":"string","providerId":"string","bdTaskId":"string","createUserType":0,"publishType":"string","bdTaskLink":"string","photoStatus":"string","delayReason":"string","agencyHouseId":"string","yearAuditStatus":"string","accessStatus":0,"lastAccessCustomerId":"string","lastAccessCustomerDate":"string","buyInPrice":"string","buyInDate":"string","yys":0,"hdpId":"string","isAutoUpdatePrice":true,"netHouseId":"string","netHouseOrderId":"string","isFloors":"string","floorNumUp":"string","customerOpenDate":0,"joinSearchEngine":true,"proxy":true}}
     * errorCode : string
     * errorCodeMsg : string
     * errorCodeObj : string
     * result : 0
     */

    private DataBean data;
    /**
     * The three error strings stay null when never set, and nothing requires them to be present
     * together or absent together.
     */
    private String errorCode;
    private String errorCodeMsg;
    private String errorCodeObj;
    /**
     * Stays 0 until setResult is called, so an unset result cannot be told apart from a result of
     * 0.
     */
    private int result;

    /**
     * Returns null if setData was never called, so a chain such as getData().getInfo() must check
     * each level before dereferencing.
     */
    public DataBean getData() {
        return data;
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

    public int getResult() {
        return result;
    }

    /**
     * Keeps the given reference, not a copy, so later changes to that DataBean show through this
     * response; null is accepted and clears the payload.
     */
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

    /**
     * Adds one level of nesting and nothing else; unlike the InfoBean it wraps, it is not
     * Parcelable.
     */
    public static class DataBean {
        /**
         * info : {"ver":0,"dr":true,"crtDate":"string","crtBy":"string","mdfDate":"string","mdfBy":"string","col1":"string","id":"string","nationCode":"string","provinceCode":"string","cityCode":"string","districtCode":"string","plateId":"string","neighborhoodId":0,"neighborhoodName":"string","neighborhoodAddress":"string","unitNum":"string","roomNum":"string","floorNum":"string","floorTotal":"string","decorationType":"string","ownerName":"string","ownerPhone":"string","ownerPhone2":"string","wechatNum":"string","ownerIdNum":"string","isProxy":true,"agentId":"string","businessType":0,"status":"string","customerNotes":"string","abandonReason":"string","needPhotograph":"string","photographTime":0,"proxyRemark":"string","orientation":"string","elevator":"string","feature":"string","facilities":"string","lookTime":"string","lookTimeNote":"string","completionTime":"string","description":"string","useType":"string","bedroomNum":"string","parlorNum":"string","toiletNum":"string","totalArea":"string","totalPrice":"string","roomIdNum":"string","intermediaryTelephone":"string","inferiorPicture":0,"claimHouseOrderId":"string","channelId":"string","providerId":"string","bdTaskId":"string","createUserType":0,"publishType":"string","bdTaskLink":"string","photoStatus":"string","delayReason":"string","agencyHouseId":"string","yearAuditStatus":"string","accessStatus":0,"lastAccessCustomerId":"string","lastAccessCustomerDate":"string","buyInPrice":"string","buyInDate":"string","yys":0,"hdpId":"string","isAutoUpdatePrice":true,"netHouseId":"string","netHouseOrderId":"string","isFloors":"string","floorNumUp":"string","customerOpenDate":0,"joinSearchEngine":true,"proxy":true}
         */

        private InfoBean info;

        /**
         * Null until setInfo is called, which is the second null check needed when reaching the
         * record from the response.
         */
        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * Flat record of primitive and String fields that can cross component or process boundaries as
     * a Parcel. Instances come either from the public no-argument constructor followed by setters,
     * or from CREATOR, which reads a Parcel produced by writeToParcel. Every field must appear in
     * both writeToParcel and the Parcel constructor, at the same position and with the same value
     * type, or each field after the mismatch comes back with the wrong data.
     */
    public static class InfoBean implements Parcelable {
        /**
         * ver : 0
         * dr : true
         * crtDate : string
         * crtBy : string
         * mdfDate : string
         * mdfBy : string
         * col1 : string
         * id : string
         * nationCode : string
         * provinceCode : string
         * cityCode : string
         * districtCode : string
         * plateId : string
         * neighborhoodId : 0
         * neighborhoodName : string
         * neighborhoodAddress : string
         * unitNum : string
         * roomNum : string
         * floorNum : string
         * floorTotal : string
         * decorationType : string
         * ownerName : string
         * ownerPhone : string
         * ownerPhone2 : string
         * wechatNum : string
         * ownerIdNum : string
         * isProxy : true
         * agentId : string
         * businessType : 0
         * status : string
         * customerNotes : string
         * abandonReason : string
         * needPhotograph : string
         * photographTime : 0
         * proxyRemark : string
         * orientation : string
         * elevator : string
         * feature : string
         * facilities : string
         * lookTime : string
         * lookTimeNote : string
         * completionTime : string
         * description : string
         * useType : string
         * bedroomNum : string
         * parlorNum : string
         * toiletNum : string
         * totalArea : string
         * totalPrice : string
         * roomIdNum : string
         * intermediaryTelephone : string
         * inferiorPicture : 0
         * claimHouseOrderId : string
         * channelId : string
         * providerId : string
         * bdTaskId : string
         * createUserType : 0
         * publishType : string
         * bdTaskLink : string
         * photoStatus : string
         * delayReason : string
         * agencyHouseId : string
         * yearAuditStatus : string
         * accessStatus : 0
         * lastAccessCustomerId : string
         * lastAccessCustomerDate : string
         * buyInPrice : string
         * buyInDate : string
         * yys : 0
         * hdpId : string
         * isAutoUpdatePrice : true
         * netHouseId : string
         * netHouseOrderId : string
         * isFloors : string
         * floorNumUp : string
         * customerOpenDate : 0
         * joinSearchEngine : true
         * proxy : true
         */

        private int ver;
        /**
         * Boolean flag carried through the Parcel as one byte, 1 for true and 0 for false, the
         * same encoding every boolean field in this class uses.
         */
        private boolean dr;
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
        /**
         * Held as an int while most other identifiers here are Strings; when unset it reads back
         * as 0, the same as a real value of 0.
         */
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
         * Separate from the proxy field at the end of the list. isProxy() and setIsProxy read and
         * write this field, proxy() and setProxy the other one, and the Parcel carries both, at
         * different positions.
         */
        private boolean isProxy;
        private String agentId;
        private int businessType;
        private String status;
        private String customerNotes;
        private String abandonReason;
        private String needPhotograph;
        /**
         * Held as a long and parcelled with writeLong and readLong, so values beyond the int range
         * survive a round trip; it is 0 when unset.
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
         * Counts and measures such as this one, toiletNum, totalArea and totalPrice are Strings,
         * so arithmetic needs parsing first, and Integer.parseInt or Double.parseDouble throws on
         * null or non-numeric text.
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
         * Read by isAutoUpdatePrice() and written by setAutoUpdatePrice, so here the getter and
         * the field share one name.
         */
        private boolean isAutoUpdatePrice;
        private String netHouseId;
        private String netHouseOrderId;
        private String isFloors;
        private String floorNumUp;
        /**
         * A long like photographTime, parcelled with writeLong and 0 when unset.
         */
        private long customerOpenDate;
        private boolean joinSearchEngine;
        /**
         * Last field both written to and read from the Parcel; proxy() reads it and setProxy
         * writes it, while isProxy() reads a different field.
         */
        private boolean proxy;

        /**
         * Leaves every field at its Java default (null, 0 or false) for callers that fill the
         * record through setters; the Parcel-reading constructor further down is the other way to
         * build an instance.
         */
        public InfoBean() {
        }

        /**
         * Returns 0 both when 0 was set and when nothing was set.
         */
        public int getVer() {
            return ver;
        }

        public boolean isDr() {
            return dr;
        }

        /**
         * Date-like values such as this one, mdfDate and lastAccessCustomerDate are kept as raw
         * text; nothing in this class parses them or checks their format.
         */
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

        public String getAgentId() {
            return agentId;
        }

        public int getBusinessType() {
            return businessType;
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
         * Returns the raw long unchanged; no unit conversion is applied here.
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

        /**
         * Getter for the isAutoUpdatePrice field; its setter is setAutoUpdatePrice, not
         * setIsAutoUpdatePrice.
         */
        public boolean isAutoUpdatePrice() {
            return isAutoUpdatePrice;
        }

        public String getNetHouseId() {
            return netHouseId;
        }

        public String getNetHouseOrderId() {
            return netHouseOrderId;
        }

        /**
         * Returns a String, not a boolean, despite the is prefix, so callers compare text rather
         * than test a flag.
         */
        public String getIsFloors() {
            return isFloors;
        }

        public String getFloorNumUp() {
            return floorNumUp;
        }

        public long getCustomerOpenDate() {
            return customerOpenDate;
        }

        /**
         * Reads the proxy field, not isProxy; the two flags are independent, and a record can hold
         * true in one and false in the other.
         */
        public boolean proxy() {
            return proxy;
        }

        /**
         * Setters here store the value exactly as given, with no range check, trimming or
         * conversion; every String setter accepts null.
         */
        public void setVer(int ver) {
            this.ver = ver;
        }

        public void setDr(boolean dr) {
            this.dr = dr;
        }

        public void setCrtDate(String crtDate) {
            this.crtDate = crtDate;
        }

        public void setCrtBy(String crtBy) {
            this.crtBy = crtBy;
        }

        public void setMdfDate(String mdfDate) {
            this.mdfDate = mdfDate;
        }

        public void setMdfBy(String mdfBy) {
            this.mdfBy = mdfBy;
        }

        public void setCol1(String col1) {
            this.col1 = col1;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNationCode(String nationCode) {
            this.nationCode = nationCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public void setPlateId(String plateId) {
            this.plateId = plateId;
        }

        public void setNeighborhoodId(int neighborhoodId) {
            this.neighborhoodId = neighborhoodId;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setNeighborhoodAddress(String neighborhoodAddress) {
            this.neighborhoodAddress = neighborhoodAddress;
        }

        public void setUnitNum(String unitNum) {
            this.unitNum = unitNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
        }

        public void setFloorTotal(String floorTotal) {
            this.floorTotal = floorTotal;
        }

        public void setDecorationType(String decorationType) {
            this.decorationType = decorationType;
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

        public void setWechatNum(String wechatNum) {
            this.wechatNum = wechatNum;
        }

        public void setOwnerIdNum(String ownerIdNum) {
            this.ownerIdNum = ownerIdNum;
        }

        /**
         * Writes the isProxy field; setProxy near the end of the class writes the separate proxy
         * field.
         */
        public void setIsProxy(boolean isProxy) {
            this.isProxy = isProxy;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCustomerNotes(String customerNotes) {
            this.customerNotes = customerNotes;
        }

        public void setAbandonReason(String abandonReason) {
            this.abandonReason = abandonReason;
        }

        public void setNeedPhotograph(String needPhotograph) {
            this.needPhotograph = needPhotograph;
        }

        /**
         * Any long is accepted, including negative values, and writeToParcel passes it through
         * unchanged.
         */
        public void setPhotographTime(long photographTime) {
            this.photographTime = photographTime;
        }

        public void setProxyRemark(String proxyRemark) {
            this.proxyRemark = proxyRemark;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setFacilities(String facilities) {
            this.facilities = facilities;
        }

        public void setLookTime(String lookTime) {
            this.lookTime = lookTime;
        }

        public void setLookTimeNote(String lookTimeNote) {
            this.lookTimeNote = lookTimeNote;
        }

        public void setCompletionTime(String completionTime) {
            this.completionTime = completionTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public void setBedroomNum(String bedroomNum) {
            this.bedroomNum = bedroomNum;
        }

        public void setParlorNum(String parlorNum) {
            this.parlorNum = parlorNum;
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

        public void setRoomIdNum(String roomIdNum) {
            this.roomIdNum = roomIdNum;
        }

        public void setIntermediaryTelephone(String intermediaryTelephone) {
            this.intermediaryTelephone = intermediaryTelephone;
        }

        public void setInferiorPicture(int inferiorPicture) {
            this.inferiorPicture = inferiorPicture;
        }

        public void setClaimHouseOrderId(String claimHouseOrderId) {
            this.claimHouseOrderId = claimHouseOrderId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public void setBdTaskId(String bdTaskId) {
            this.bdTaskId = bdTaskId;
        }

        public void setCreateUserType(int createUserType) {
            this.createUserType = createUserType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public void setBdTaskLink(String bdTaskLink) {
            this.bdTaskLink = bdTaskLink;
        }

        public void setPhotoStatus(String photoStatus) {
            this.photoStatus = photoStatus;
        }

        public void setDelayReason(String delayReason) {
            this.delayReason = delayReason;
        }

        public void setAgencyHouseId(String agencyHouseId) {
            this.agencyHouseId = agencyHouseId;
        }

        public void setYearAuditStatus(String yearAuditStatus) {
            this.yearAuditStatus = yearAuditStatus;
        }

        public void setAccessStatus(int accessStatus) {
            this.accessStatus = accessStatus;
        }

        public void setLastAccessCustomerId(String lastAccessCustomerId) {
            this.lastAccessCustomerId = lastAccessCustomerId;
        }

        public void setLastAccessCustomerDate(String lastAccessCustomerDate) {
            this.lastAccessCustomerDate = lastAccessCustomerDate;
        }

        public void setBuyInPrice(String buyInPrice) {
            this.buyInPrice = buyInPrice;
        }

        public void setBuyInDate(String buyInDate) {
            this.buyInDate = buyInDate;
        }

        public void setYys(int yys) {
            this.yys = yys;
        }

        public void setHdpId(String hdpId) {
            this.hdpId = hdpId;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this qualifier to
         * reach the field.
         */
        public void setAutoUpdatePrice(boolean autoUpdatePrice) {
            isAutoUpdatePrice = autoUpdatePrice;
        }

        public void setNetHouseId(String netHouseId) {
            this.netHouseId = netHouseId;
        }

        public void setNetHouseOrderId(String netHouseOrderId) {
            this.netHouseOrderId = netHouseOrderId;
        }

        public void setIsFloors(String isFloors) {
            this.isFloors = isFloors;
        }

        public void setFloorNumUp(String floorNumUp) {
            this.floorNumUp = floorNumUp;
        }

        public void setCustomerOpenDate(long customerOpenDate) {
            this.customerOpenDate = customerOpenDate;
        }

        /**
         * joinSearchEngine is parcelled second to last, just before proxy.
         */
        public boolean isJoinSearchEngine() {
            return joinSearchEngine;
        }

        public void setJoinSearchEngine(boolean joinSearchEngine) {
            this.joinSearchEngine = joinSearchEngine;
        }

        /**
         * Returns the isProxy field set by setIsProxy; proxy() returns the field set by setProxy.
         */
        public boolean isProxy() {
            return isProxy;
        }

        /**
         * Writes only the trailing proxy field; isProxy() keeps returning whatever setIsProxy
         * stored.
         */
        public void setProxy(boolean proxy) {
            this.proxy = proxy;
        }

        /**
         * Returning 0 declares that no written value is a special object such as a file
         * descriptor; every field is a primitive or a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each field in declaration order. A Parcel holds values by position, not by name,
         * so the Parcel constructor must read this exact sequence. The flags argument is not
         * consulted, since no field is itself a Parcelable that could use it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ver);
            // Example: dr set to true is written as byte 1, and the constructor turns it back with
            // readByte() != 0, so any nonzero byte reads as true.
            dest.writeByte(this.dr ? (byte) 1 : (byte) 0);
            // writeString accepts null and readString returns null for it, so unset String fields
            // come back as null rather than as empty text.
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
            // An int slot, matched by readInt at the same position in the constructor.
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
            // isProxy is written here, between ownerIdNum and agentId, while the separate proxy
            // flag goes last.
            dest.writeByte(this.isProxy ? (byte) 1 : (byte) 0);
            dest.writeString(this.agentId);
            dest.writeInt(this.businessType);
            dest.writeString(this.status);
            dest.writeString(this.customerNotes);
            dest.writeString(this.abandonReason);
            dest.writeString(this.needPhotograph);
            // A long slot matched by readLong; if either side switched to writeInt or readInt,
            // every field after this one would be misaligned.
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
            // inferiorPicture is an int slot, unlike the String fields on either side of it.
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
            // Encoded like the other booleans; the getter for this value is isAutoUpdatePrice().
            dest.writeByte(this.isAutoUpdatePrice ? (byte) 1 : (byte) 0);
            dest.writeString(this.netHouseId);
            dest.writeString(this.netHouseOrderId);
            dest.writeString(this.isFloors);
            dest.writeString(this.floorNumUp);
            // A long slot, read back with readLong.
            dest.writeLong(this.customerOpenDate);
            dest.writeByte(this.joinSearchEngine ? (byte) 1 : (byte) 0);
            // The final value written; once the constructor reads it, it has consumed exactly what
            // this method produced.
            dest.writeByte(this.proxy ? (byte) 1 : (byte) 0);
        }

        /**
         * Rebuilds an instance by reading values in the order and types writeToParcel wrote them.
         * Example: ver is read first with readInt because it was written first with writeInt; if a
         * field were added to writeToParcel but not here, every read after that point would take
         * the next field's data. Protected, so code outside this package and its subclasses
         * reaches it through CREATOR.
         */
        protected InfoBean(Parcel in) {
            this.ver = in.readInt();
            // Reverses the byte encoding: 0 gives false and any other value gives true.
            this.dr = in.readByte() != 0;
            // readString returns null where null was written, so String fields keep their unset
            // state.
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
            // Reads isProxy at the position where writeToParcel put it, right after ownerIdNum.
            this.isProxy = in.readByte() != 0;
            this.agentId = in.readString();
            this.businessType = in.readInt();
            this.status = in.readString();
            this.customerNotes = in.readString();
            this.abandonReason = in.readString();
            this.needPhotograph = in.readString();
            // A long read, matching the writeLong of photographTime.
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
            // An int read for inferiorPicture, matching the writeInt at the same position.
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
            // Restores isAutoUpdatePrice from its byte, following the same nonzero-is-true rule.
            this.isAutoUpdatePrice = in.readByte() != 0;
            this.netHouseId = in.readString();
            this.netHouseOrderId = in.readString();
            this.isFloors = in.readString();
            this.floorNumUp = in.readString();
            // A long read for customerOpenDate, matching its writeLong.
            this.customerOpenDate = in.readLong();
            this.joinSearchEngine = in.readByte() != 0;
            // The last read, matching the last write, which is the proxy flag.
            this.proxy = in.readByte() != 0;
        }

        /**
         * Android finds this field by the name CREATOR when rebuilding an InfoBean from a Parcel,
         * so it must stay public, static and named exactly this.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                // Delegates all reading to the protected constructor, which consumes the fields in
                // writeToParcel order.
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                // Returns an array of the requested size whose elements are all null; callers fill
                // the slots.
                return new InfoBean[size];
            }
        };
    }
}
