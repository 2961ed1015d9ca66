/*
 * Holds listing details for the PUBLISH_PHOTOGRAPHER_STEP4 endpoint, with a plain getter and
 * setter for every field. Compared with PerfectHouseInfo it adds description, facilities,
 * lookTime, lookTimeNote and ownerPhone2, drops useTypeValue, and does not implement Serializable.
 * Every field starts at the Java default of 0, false or null, feature included.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

public class PerfectHouseInfo2 extends BaseRequest {


    /**
     * bedroomNum, isFloors, elevator and the other int fields read 0 when never set, which cannot
     * be told apart from an explicit 0.
     */
    private int bedroomNum;
    private String completionTime;
    private int decorationType;
    private String description;
    private int elevator;
    /**
     * facilities holds one String; nothing here splits or joins it.
     */
    private String facilities;
    /**
     * Unlike in PerfectHouseInfo, feature has no "" initial value, so it stays null until
     * setFeature is called.
     */
    private String feature;
    private String floorNum;
    private String floorNumUp;
    private String floorTotal;
    private String id;
    /**
     * isAutoUpdatePrice is a String, as in PerfectHouseInfo, not a boolean.
     */
    private String isAutoUpdatePrice;
    /**
     * lookTime is a String here, while PublishEditRequest and PublishEditNullBuyYearRequest hold
     * lookTime as an int; these classes do no conversion between the two.
     */
    private String lookTime;
    private String lookTimeNote;
    private int isFloors;
    private String orientation;
    /**
     * ownerPhone2 and description are plain Strings stored as given; no length or format rule is
     * applied here.
     */
    private String ownerPhone2;
    private int parlorNum;
    private int toiletNum;
    private String totalArea;
    /**
     * totalPrice and totalArea are Strings here, while PublishEditRequest keeps totalPrice as a
     * double.
     */
    private String totalPrice;
    /**
     * useType is an int with no matching useTypeValue text, unlike PerfectHouseInfo.
     */
    private int useType;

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

    public String getDescription() {
        return description;
    }

    public int getElevator() {
        return elevator;
    }

    public String getFacilities() {
        return facilities;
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

    public String getLookTimeNote() {
        return lookTimeNote;
    }

    public String getLookTime() {
        return lookTime;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getOwnerPhone2() {
        return ownerPhone2;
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
     * Returns the step-4 endpoint; PerfectHouseInfo returns the step-3 one.
     */
    @Override
    public String getUrl() {
        return URL.PUBLISH_PHOTOGRAPHER_STEP4.toString();

    }

    public int getUseType() {
        return useType;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElevator(int elevator) {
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

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAutoUpdatePrice(String isAutoUpdatePrice) {
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }

    public void setIsFloors(int isFloors) {
        this.isFloors = isFloors;
    }

    public void setLookTimeNote(String lookTimeNote) {
        this.lookTimeNote = lookTimeNote;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setOwnerPhone2(String ownerPhone2) {
        this.ownerPhone2 = ownerPhone2;
    }

    public void setParlorNum(int parlorNum) {
        this.parlorNum = parlorNum;
    }

    /**
     * The parameter is named photographer, so the field is assigned without "this.".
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
}
