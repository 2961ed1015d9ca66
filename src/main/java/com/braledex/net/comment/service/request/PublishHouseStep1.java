/*
 * Collects the first step of a house listing (neighborhood, unit and room, owner details, proxy
 * flag and linked net-house ids) and turns it into three string maps for different calls.
 * getCheckParams sends only the location fields, and getParams adds the business, proxy and owner
 * fields. getConfirmParams is getParams plus id, netHouseId and netHouseOrderId. Each call builds
 * a new HashMap from the current field values, so the setters must run before a map is requested.
 */
package com.braledex.net.comment.service.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class PublishHouseStep1 {
    
    private int businessType;
    private int businessTypeSubclass;
    private String id;
    private boolean isProxy;
    private String neighborhoodAddress;
    private String neighborhoodId;
    private String neighborhoodName;
    private String netHouseId;
    private String netHouseOrderId;
    private String ownerName;
    private String ownerPhone;
    private String roomNum;
    private String unitNum;
    
    public int getBusinessType() {
        return businessType;
    }
    
    public int getBusinessTypeSubclass() {
        return businessTypeSubclass;
    }
    
    /**
     * Example: with neighborhoodId empty, neighborhoodName "A" and unitNum null, the map holds
     * neighborhoodName "A", neighborhoodAddress, unitNum mapped to null, roomNum and yys "3".
     * neighborhoodId is left out because TextUtils.isEmpty is true for both null and the empty
     * string, while the other location keys are always put, even with null values.
     */
    public Map<String, String> getCheckParams() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(neighborhoodId)) {
            params.put("neighborhoodId", neighborhoodId);
        }
        params.put("neighborhoodName", neighborhoodName);
        params.put("neighborhoodAddress", neighborhoodAddress);
        params.put("unitNum", unitNum);
        params.put("roomNum", roomNum);
        params.put("yys", "3");
        return params;
    }
    
    public Map<String, String> getConfirmParams() {
        Map<String, String> params = new HashMap<>();
        params.put("yys", "3");
        // businessType and businessTypeSubclass go out as the fixed strings "0" and "1", whatever
        // the int fields of the same names hold; those fields are touched only by their getters
        // and setters.
        params.put("businessType", "0");
        params.put("businessTypeSubclass", "1");
        if (!TextUtils.isEmpty(neighborhoodId)) {
            params.put("neighborhoodId", neighborhoodId);
        }
        params.put("neighborhoodName", neighborhoodName);
        params.put("neighborhoodAddress", neighborhoodAddress);
        params.put("unitNum", unitNum);
        params.put("roomNum", roomNum);
        // The boolean becomes "1" or "0"; for example, setProxy(true) sends isProxy "1".
        params.put("isProxy", isProxy ? "1" : "0");
        // Owner name and phone are sent only when non-empty, so blank owner fields leave both keys
        // out of the map.
        if (!TextUtils.isEmpty(ownerName)) {
            params.put("ownerName", ownerName);
        }
        if (!TextUtils.isEmpty(ownerPhone)) {
            params.put("ownerPhone", ownerPhone);
        }
        
        // id is always sent empty here, whatever setId stored, while netHouseId and
        // netHouseOrderId are put even when null.
        params.put("id", "");
        params.put("netHouseId", netHouseId);
        params.put("netHouseOrderId", netHouseOrderId);
        return params;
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
     * Uses the same keys and checks as getConfirmParams, minus id, netHouseId and netHouseOrderId.
     * A change to a shared key has to be made in both methods, and also in getCheckParams for the
     * location keys.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("yys", "3");
        params.put("businessType", "0");
        params.put("businessTypeSubclass", "1");
        if (!TextUtils.isEmpty(neighborhoodId)) {
            params.put("neighborhoodId", neighborhoodId);
        }
        params.put("neighborhoodName", neighborhoodName);
        params.put("neighborhoodAddress", neighborhoodAddress);
        params.put("unitNum", unitNum);
        params.put("roomNum", roomNum);
        params.put("isProxy", isProxy ? "1" : "0");
        if (!TextUtils.isEmpty(ownerName)) {
            params.put("ownerName", ownerName);
        }
        if (!TextUtils.isEmpty(ownerPhone)) {
            params.put("ownerPhone", ownerPhone);
        }
        return params;
    }
    
    public String getRoomNum() {
        return roomNum;
    }
    
    public String getUnitNum() {
        return unitNum;
    }
    
    public boolean isProxy() {
        return isProxy;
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
