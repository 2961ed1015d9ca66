/*
 * Deprecated holder of the first publishing step (neighborhood, unit, room, owner and proxy flag).
 * Instead of extending BaseRequest, it turns its fields into string maps. getCheckParams builds
 * the smallest map. getParams adds business type, proxy and owner entries. getConfirmParams
 * repeats getParams and appends id and the two net-house ids. Each call builds a fresh HashMap, so
 * callers may modify the result without affecting the object or later calls.
 */
package com.braledex.network.service.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PublishHouseStep1 {
    private int businessType;
    private int businessTypeSubclass;
    private String id;
    private String neighborhoodAddress;
    private String neighborhoodId;
    private String neighborhoodName;
    private String netHouseId;
    private String netHouseOrderId;
    private String ownerName;
    private String ownerPhone;
    private String roomNum;
    private String unitNum;
    private boolean isProxy;

    public int getBusinessType() {
        return businessType;
    }

    public int getBusinessTypeSubclass() {
        return businessTypeSubclass;
    }

    public Map<String, String> getCheckParams() {
        // HashMap accepts null values, so an unset name, address, unit or room still appears as a
        // key mapped to null. TextUtils.isEmpty treats null and "" alike, so neighborhoodId gets
        // no key in either case. For example, neighborhoodId "" adds nothing, while a null
        // neighborhoodName adds a null entry.
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(this.neighborhoodId)) {
            map.put("neighborhoodId", this.neighborhoodId);
        }
        map.put("neighborhoodName", this.neighborhoodName);
        map.put("neighborhoodAddress", this.neighborhoodAddress);
        map.put("unitNum", this.unitNum);
        map.put("roomNum", this.roomNum);
        // "yys" is fixed at "3" in every map, and no field feeds it.
        map.put("yys", "3");

        return map;

    }

    public Map<String, String> getConfirmParams() {
        Map<String, String> map = new HashMap();
        map.put("yys", "3");
        // The maps always get the fixed strings "0" and "1" here. None of the map builders reads
        // the businessType and businessTypeSubclass fields.
        map.put("businessType", "0");
        map.put("businessTypeSubclass", "1");
        if (!TextUtils.isEmpty(this.neighborhoodId)) {
            map.put("neighborhoodId", this.neighborhoodId);
        }
        map.put("neighborhoodName", this.neighborhoodName);
        map.put("neighborhoodAddress", this.neighborhoodAddress);
        map.put("unitNum", this.unitNum);
        map.put("roomNum", this.roomNum);
        // The boolean becomes "1" or "0", so the isProxy key is always present.
        map.put("isProxy", this.isProxy ? "1" : "0");
        // Owner name and phone are added only when non-empty. For example, ownerName null with
        // ownerPhone "5" yields an ownerPhone key and no ownerName key.
        if (!TextUtils.isEmpty(this.ownerName)) {
            map.put("ownerName", this.ownerName);
        }

        if (!TextUtils.isEmpty(this.ownerPhone)) {
            map.put("ownerPhone", this.ownerPhone);
        }
        // id is always sent as an empty string, whatever the id field holds. The two net-house ids
        // are copied as they are, nulls included.
        map.put("id","");
        map.put("netHouseId",this.netHouseId);
        map.put("netHouseOrderId",this.netHouseOrderId);
        return map;
    }

    public String getId() {
        return id;
    }

    public String getNeighborhoodAddress() {
        return neighborhoodAddress;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public String getNetHouseId() {
        return netHouseId;
    }

    public String getNetHouseOrderId() {
        return netHouseOrderId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    /**
     * Builds the same map as getConfirmParams minus the id and net-house entries. A key changed in
     * one method is not reflected in the other.
     */
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap();
        map.put("yys", "3");
        map.put("businessType", "0");
        map.put("businessTypeSubclass", "1");
        if (!TextUtils.isEmpty(this.neighborhoodId)) {
            map.put("neighborhoodId", this.neighborhoodId);
        }
        map.put("neighborhoodName", this.neighborhoodName);
        map.put("neighborhoodAddress", this.neighborhoodAddress);
        map.put("unitNum", this.unitNum);
        map.put("roomNum", this.roomNum);
        map.put("isProxy", this.isProxy ? "1" : "0");
        if (!TextUtils.isEmpty(this.ownerName)) {
            map.put("ownerName", this.ownerName);
        }

        if (!TextUtils.isEmpty(this.ownerPhone)) {
            map.put("ownerPhone", this.ownerPhone);
        }
        return map;
    }

    public String getRoomNum() {
        return this.roomNum;
    }

    public String getUnitNum() {
        return this.unitNum;
    }

    public boolean isProxy() {
        return this.isProxy;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeSubclass(int businessTypeSubclass) {
        this.businessTypeSubclass = businessTypeSubclass;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeighborhoodAddress(String neighborhoodAddress) {
        this.neighborhoodAddress = neighborhoodAddress;
    }

    public void setNeighborhoodId(String neighborhoodId) {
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

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setProxy(boolean isProxy) {
        this.isProxy = isProxy;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }
}
