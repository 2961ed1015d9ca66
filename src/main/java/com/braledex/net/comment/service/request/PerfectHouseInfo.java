/*
 * Holds listing details for the PUBLISH_PHOTOGRAPHER_STEP3 endpoint, one private field per detail
 * with a plain getter and setter each. It also implements Serializable; BaseRequest declares no
 * fields, so all state lives in this class. Ints default to 0 and Strings to null, except feature,
 * which starts as an empty string.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

import java.io.Serializable;

public class PerfectHouseInfo extends BaseRequest implements Serializable{

    private int bedroomNum;
    private String completionTime;
    private int decorationType;
    private int elevator;
    /**
     * feature is the only field given an initial value, so it reads as "" rather than null until
     * setFeature replaces it; passing null to the setter still stores null.
     */
    private String feature = "";
    /**
     * The floor values, totalArea and totalPrice are Strings, so they hold whatever text the
     * caller gives, with no numeric check.
     */
    private String floorNum;
    private String floorNumUp;
    private String floorTotal;
    private String id;

    /**
     * isAutoUpdatePrice is a String here, while the PublishEdit requests hold the same name as a
     * boolean.
     */
    private String isAutoUpdatePrice;
    private int isFloors;
    @ParamsIgnore
    private boolean isPhotographer;

    private String orientation;
    private int parlorNum;
    private int toiletNum;
    private String totalArea;
    private String totalPrice;
    /**
     * useType holds the number and useTypeValue a separate text; the two are set independently and
     * nothing keeps them in step.
     */
    private int useType;
    private String useTypeValue;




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

    /**
     * Returns the step-3 endpoint; PerfectHouseInfo2 carries a similar field set for step 4.
     */
    @Override
    public String getUrl() {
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

    /**
     * Assigns without "this." because the parameter is named photographer, not isPhotographer.
     */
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
