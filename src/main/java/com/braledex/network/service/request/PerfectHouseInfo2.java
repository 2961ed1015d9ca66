/*
 * Carries the house details sent to URL.PUBLISH_PHOTOGRAPHER_STEP4. It has the fields of
 * PerfectHouseInfo except useTypeValue, plus description, lookTime, facilities, ownerPhone2 and
 * lookTimeNote. All fields are private with plain accessors, so ServiceUtils.requestWithParams has
 * to make each accessible, then sends every non-null one under its field name. Unlike
 * PerfectHouseInfo, this class is not Serializable.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;
import com.braledex.network.service.ParamsIgnore;

public class PerfectHouseInfo2 extends BaseRequest {
    private String id;
    /**
     * The int fields isFloors, toiletNum, decorationType, bedroomNum, parlorNum, useType and
     * elevator can never be null, so each is always sent, as 0 until its setter runs.
     */
    private int isFloors;
    private String floorNum;
    private String totalArea;
    private int toiletNum;
    private int decorationType;
    private String orientation;
    private int bedroomNum;
    private int parlorNum;
    private int useType;
    private String totalPrice;
    private String floorTotal;
    private String completionTime;
    private String floorNumUp;
    private int elevator;
    /**
     * No default here, unlike the empty string in PerfectHouseInfo, so feature is omitted until
     * setFeature gives it a non-null value.
     */
    private String feature;
    private String isAutoUpdatePrice;
    /**
     * The five String fields from here down exist only in this class; each is left out of the
     * parameters while null.
     */
    private String description;
    private String lookTime;
    private String facilities;
    private String ownerPhone2;
    private String lookTimeNote;

    /**
     * Kept out of the parameter map by ParamsIgnore, so it is readable only through isPhotographer
     * and its setter.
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

    public String getLookTime() {
        return lookTime;
    }

    public String getLookTimeNote() {
        return lookTimeNote;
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

    @Override
    public String getUrl() {
        // Step-four address; PerfectHouseInfo targets URL.PUBLISH_PHOTOGRAPHER_STEP3 with a
        // smaller field set.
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

    /**
     * Passing null here removes feature from the next parameter map, while an empty string would
     * still be sent.
     */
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

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }

    public void setLookTimeNote(String lookTimeNote) {
        this.lookTimeNote = lookTimeNote;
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
     * Sets the ignored flag, so changing it never alters what requestWithParams sends.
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
