/*
 * Carries the third step of publishing a house: layout counts, area, price, floors, elevator,
 * decoration, orientation, use type, build year and feature text. Every field has both a getter
 * and a setter. isPhotographer switches getUrl between the photographer step-3 URL and the regular
 * house step-3 URL. That field is marked ParamsIgnore. The class is also Serializable, so an
 * instance can be written out through Java serialization.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

import java.io.Serializable;

public class PublishHouseStep3 extends BaseRequest implements Serializable {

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

    @ParamsIgnore
    private boolean isPhotographer;
    private int useType;//用途
    private int bedroomNum;//卧室数目
    private int parlorNum;//客厅数目
    private int toiletNum;//厕所
    /**
     * Area and price are held as strings, not numbers, so no parsing or range check happens in
     * this class.
     */
    private String totalArea;//面积
    private String totalPrice;//售价
    private int elevator;//有无电梯
    private String floorNum;//第几层楼
    private String floorTotal;//总共楼层数
    private int decorationType;//装修
    private String orientation;//朝向
    private String useTypeValue;//房屋别名
    private String completionTime;//建筑年代
    /**
     * Held as a string rather than a boolean, so whatever text the caller passes is kept
     * unchanged.
     */
    private String isAutoUpdatePrice;//是否自动跟新价格
    /**
     * Starts as empty text rather than null, so getFeature returns "" when setFeature is never
     * called.
     */
    private String feature = "";//其他特色
    private int isFloors;
    private String floorNumUp;

    public boolean isPhotographer() {
        return isPhotographer;
    }

    public String getId() {

        return id;
    }

    public int getUseType() {
        return useType;
    }

    public int getBedroomNum() {
        return bedroomNum;
    }

    public int getParlorNum() {
        return parlorNum;
    }

    public int getToiletNum() {
        return toiletNum;
    }

    public int getElevator() {
        return elevator;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getFloorTotal() {
        return floorTotal;
    }

    public int getDecorationType() {
        return decorationType;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getUseTypeValue() {
        return useTypeValue;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getIsAutoUpdatePrice() {
        return isAutoUpdatePrice;
    }

    public String getFeature() {
        return feature;
    }

    public int getIsFloors() {
        return isFloors;
    }

    public String getFloorNumUp() {
        return floorNumUp;
    }

    private String id;

    @Override
    public String getUrl() {
        // For example, after setPhotographer(true) this returns URL.PUBLISH_PHOTOGRAPHER_STEP3 as
        // a string; otherwise it returns URL.PUBLISH_HOUSE_STEP3.
        return (isPhotographer ? URL.PUBLISH_PHOTOGRAPHER_STEP3 : URL.PUBLISH_HOUSE_STEP3).toString();
    }
}
