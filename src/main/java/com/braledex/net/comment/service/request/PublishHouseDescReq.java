/*
 * Holds the descriptive fields of a house listing (room counts, floors, area, price, orientation,
 * decoration, use type and neighborhood) and names the PUBLISH_HOUSE_DESCRIPTION endpoint through
 * getUrl. Callers fill it with the setters and hand it on as a BaseRequest, and each getter
 * returns the stored value unchanged. The class also implements Serializable, so an instance can
 * go wherever a serializable object is expected.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

import java.io.Serializable;

public class PublishHouseDescReq extends BaseRequest implements Serializable {
    
    /**
     * Every field is a String, counts and money included. No parsing, range checking or defaulting
     * happens here, so a null or non-numeric value set by a caller is kept exactly as given.
     */
    String bedroomNum;
    
    String completionTime;
    String decorationType;
    String elevator;
    String feature;
    String floorNum;
    String floorTotal;
    /**
     * This is a String rather than a boolean, and the class places no limit on which values it
     * carries.
     */
    String isAutoUpdatePrice;
    String neighborhoodId;
    String orientation;
    String parlorNum;
    String toiletNum;
    String totalArea;
    String totalPrice;
    String useType;
    
    /**
     * Does nothing beyond the superclass constructor, so every field starts as null until its
     * setter is called.
     */
    public PublishHouseDescReq() {
        super();
    }
    
    public String getBedroomNum() {
        return bedroomNum;
    }
    
    public String getCompletionTime() {
        return completionTime;
    }
    
    public String getDecorationType() {
        return decorationType;
    }
    
    public String getElevator() {
        return elevator;
    }
    
    public String getFeature() {
        return feature;
    }
    
    public String getFloorNum() {
        return floorNum;
    }
    
    public String getFloorTotal() {
        return floorTotal;
    }
    
    public String getIsAutoUpdatePrice() {
        return isAutoUpdatePrice;
    }
    
    public String getNeighborhoodId() {
        return neighborhoodId;
    }
    
    public String getOrientation() {
        return orientation;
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
    
    @Override
    public String getUrl() {
        return URL.PUBLISH_HOUSE_DESCRIPTION.toString();
    }
    
    public String getUseType() {
        return useType;
    }
    
    public void setBedroomNum(String bedroomNum) {
        this.bedroomNum = bedroomNum;
    }
    
    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }
    
    public void setDecorationType(String decorationType) {
        this.decorationType = decorationType;
    }
    
    public void setElevator(String elevator) {
        this.elevator = elevator;
    }
    
    public void setFeature(String feature) {
        this.feature = feature;
    }
    
    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }
    
    public void setFloorTotal(String floorTotal) {
        this.floorTotal = floorTotal;
    }
    
    public void setIsAutoUpdatePrice(String isAutoUpdatePrice) {
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }
    
    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }
    
    public void setOrientation(String orientation) {
        this.orientation = orientation;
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
    
    public void setUseType(String useType) {
        this.useType = useType;
    }
}
