/*
 * Gathers the fields for the fourth step of publishing a listing, then supplies one of two
 * endpoints. Setters store each argument unchanged with no checks. The only field read inside the
 * class is isPhotographer, which getUrl uses to choose the URL constant. Int fields left unset
 * stay 0 and String fields stay null.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

/**
 * 发布房源
 */
public class PublishHouseStep4 extends BaseRequest {
    private int bedroomNum;// 房间数
    private String completionTime;
    private int decorationType;
    private String description;
    private int elevator;
    private String feature;
    /** Facilities of a rental (sent instead of feature). */
    private String facilities;
    /**
     * Floor values are kept as Strings, so nothing here checks that they are numbers or that
     * floorNum stays within floorTotal.
     */
    private String floorNum;
    private String floorNumUp;
    private String floorTotal;
    private String id;
    /**
     * Held as an int rather than a boolean, unlike isPhotographer, and no value range is checked
     * here.
     */
    private int isFloors;
    /**
     * Only this field carries ParamsIgnore, and its one use in this class is choosing the endpoint
     * in getUrl.
     */
    @ParamsIgnore
    private boolean isPhotographer;
    private String lookTime;
    private String lookTimeNote;//看房时间
    private String orientation;
    private String ownerPhone2;//备用电话
    private int parlorNum;//厅数
    private int toiletNum;//卫生间数量
    private String totalArea;
    private String totalPrice;//价格
    private int useType;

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

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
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
     * The setter drops the "is" prefix of the field name. Call it before getUrl, since getUrl
     * reads the flag each time it runs.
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

    @Override
    public String getUrl() {
        URL url;
        if (!isPhotographer) {
            url = URL.PUBLISH_HOUSE_STEP4;
        } else {
            url = URL.PUBLISH_PHOTOGRAPHER_STEP4;
        }
        return url.toString();
    }
}
