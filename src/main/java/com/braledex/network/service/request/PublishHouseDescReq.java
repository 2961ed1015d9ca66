/*
 * Bean of a new listing's features bound for PUBLISH_HOUSE_DESCRIPTION: neighborhood, use type,
 * price, area, completion time, orientation, decoration, layout counts, floor, elevator and price
 * auto-update. Every field is a String, counts and prices included. Callers therefore convert
 * numbers to text before the setters and parse them back after the getters. The accessors hold no
 * logic and apply no defaults, so unset values stay null. Implementing Serializable marks
 * instances for Java serialization.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

import java.io.Serializable;

/**
 * 上传新房源房源特征 发布房源描述
 */

public class PublishHouseDescReq extends BaseRequest implements Serializable {
    String neighborhoodId;//小区id
    String useType;
    /**
     * Price and area are text, for example "120.5". Nothing here parses them or checks their
     * range.
     */
    String totalPrice;
    String totalArea;//房屋面积
    /**
     * Completion time, orientation and decoration type are free-form strings, and whatever the
     * caller sets is kept unchanged.
     */
    String completionTime;
    String orientation;
    String decorationType;
    String feature;
    /**
     * The living-room, bedroom and toilet counts are also text, such as "2".
     */
    String parlorNum;
    String bedroomNum;
    String toiletNum;
    String elevator;//电梯
    String floorNum;//房子所在楼层
    String floorTotal;//房子总楼层
    /**
     * This is a string, not a boolean like isAutoUpdatePrice in the edit requests, so the caller
     * chooses its textual form.
     */
    String isAutoUpdatePrice;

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
