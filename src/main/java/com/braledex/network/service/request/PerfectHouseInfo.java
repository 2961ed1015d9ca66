/*
 * Carries the house details sent to URL.PUBLISH_PHOTOGRAPHER_STEP3. Every field is private with a
 * plain getter and setter, so ServiceUtils.requestWithParams must make each field accessible
 * before reading it, and it sends each non-null one under its own field name. The int fields are
 * primitives and always go out, as 0 when unset, while String fields other than feature are
 * omitted until set. isPhotographer stays local because it is marked with ParamsIgnore.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;
import com.braledex.network.service.ParamsIgnore;

import java.io.Serializable;

/**
 * Implements Serializable while BaseRequest does not. BaseRequest declares no instance fields, so
 * the serialized form holds exactly the fields declared here, and deserializing runs BaseRequest's
 * implicit no-argument constructor.
 */
public class PerfectHouseInfo extends BaseRequest implements Serializable {
    private String id;
    private int isFloors;
    private String floorNum;
    private String totalArea;
    private int toiletNum;
    private int decorationType;
    private String orientation;
    private int bedroomNum;
    private int parlorNum;
    private int useType;
    /**
     * Only this class carries useTypeValue next to useType; PerfectHouseInfo2 has useType alone.
     */
    private String useTypeValue;
    private String totalPrice;
    private String floorTotal;
    private String completionTime;
    private String floorNumUp;
    private int elevator;
    /**
     * Starts as an empty string rather than null, so feature is always sent, empty when never set.
     * PerfectHouseInfo2 leaves its feature null instead.
     */
    private String feature = "";
    private String isAutoUpdatePrice;

    /**
     * Excluded from the parameter map, yet still part of the serialized form because it is not
     * transient.
     */
    @ParamsIgnore
    private boolean isPhotographer;

    public int getBedroomNum() {
        return bedroomNum;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public int getDecorationType() {
        return decorationType;
    }

    public int getElevator() {
        return elevator;
    }

    public String getFeature() {
        return feature;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public String getFloorNumUp() {
        return floorNumUp;
    }

    public String getFloorTotal() {
        return floorTotal;
    }

    public String getId() {
        return id;
    }

    public String getIsAutoUpdatePrice() {
        return isAutoUpdatePrice;
    }

    public int getIsFloors() {
        return isFloors;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getParlorNum() {
        return parlorNum;
    }

    public int getToiletNum() {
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
        // Step-three address; PerfectHouseInfo2 posts to URL.PUBLISH_PHOTOGRAPHER_STEP4 instead.
        return URL.PUBLISH_PHOTOGRAPHER_STEP3.toString();
    }

    public int getUseType() {
        return useType;
    }

    public String getUseTypeValue() {
        return useTypeValue;
    }

    public boolean isPhotographer() {
        return isPhotographer;
    }

    public void setBedroomNum(int bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public void setDecorationType(int decorationType) {
        this.decorationType = decorationType;
    }

    public void setElevator(int elevator) {
        this.elevator = elevator;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAutoUpdatePrice(String isAutoUpdatePrice) {
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }

    public void setIsFloors(int isFloors) {
        this.isFloors = isFloors;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setParlorNum(int parlorNum) {
        this.parlorNum = parlorNum;
    }

    public void setPhotographer(boolean photographer) {
        isPhotographer = photographer;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public void setUseTypeValue(String useTypeValue) {
        this.useTypeValue = useTypeValue;
    }
}
