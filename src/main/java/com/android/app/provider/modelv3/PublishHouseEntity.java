/*
 * Holds the data for publishing or updating a house listing: public string fields, an int price,
 * an area name and plate, and two PicModel photo lists. It can pass between Android components as
 * a Parcelable. Setters and getters only assign and return fields, with no checks. writeToParcel
 * flattens every field in one fixed order, and both the Parcel constructor (reached through
 * CREATOR) and readFromParcel read them back in that same order, so all three sequences must be
 * changed together. The five fields marked @ParamsIgnore are parcelled like every other field.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsavia.nonui.model.PicModel;
import com.braledex.net.comment.service.ParamsIgnore;

import java.util.ArrayList;

/**
 * Marked deprecated. All fields are public, so callers can read or write them directly as well as
 * through the accessors, and both paths reach the same storage.
 */
@Deprecated
public class PublishHouseEntity implements Parcelable {

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaPlate(String areaPlate) {
        this.areaPlate = areaPlate;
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

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here
     * and in what writeToParcel sends.
     */
    public void setDelPhotos(ArrayList<PicModel> delPhotos) {
        this.delPhotos = delPhotos;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setFloorNumUp(String floorNumUp) {
        this.floorNumUp = floorNumUp;
    }

    public void setFloorTotal(String floorTotal) {
        this.floorTotal = floorTotal;
    }

    public void setHousePhotos(ArrayList<PicModel> housePhotos) {
        this.housePhotos = housePhotos;
    }

    /**
     * Kept as a string flag like the other yes/no fields here; nothing in this class checks its
     * value.
     */
    public void setIsAutoUpdatePrice(String isAutoUpdatePrice) {
        this.isAutoUpdatePrice = isAutoUpdatePrice;
    }

    public void setIsFloors(String isFloors) {
        this.isFloors = isFloors;
    }

    public void setIsProxy(String isProxy) {
        this.isProxy = isProxy;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }

    public void setLookTimeNote(String lookTimeNote) {
        this.lookTimeNote = lookTimeNote;
    }

    /**
     * Unlike the other scalar fields this is an int, parcelled with writeInt; it stays 0 when
     * never set.
     */
    public void setNbh_price(int nbh_price) {
        this.nbh_price = nbh_price;
    }

    public void setNeedPhotograph(String needPhotograph) {
        this.needPhotograph = needPhotograph;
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

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setOwnerPhone2(String ownerPhone2) {
        this.ownerPhone2 = ownerPhone2;
    }

    public void setParlorNum(String parlorNum) {
        this.parlorNum = parlorNum;
    }

    public void setPhotographTime(String photographTime) {
        this.photographTime = photographTime;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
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

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    /**
     * Replaces the "0" default given at the field. Passing null leaves it null, and writeString
     * carries that null through the parcel.
     */
    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setYys(String yys) {
        this.yys = yys;
    }

    public String yys;
    public String netHouseId;// 小区网络房源ID
    public String netHouseOrderId;// 小区网络房源订单ID
    public String ownerName;// 业主姓名
    public String ownerPhone;// 业主手机号
    public String neighborhoodId;// 小区id
    public String neighborhoodName;// 小区名称
    public String neighborhoodAddress;// 小区地址
    public String unitNum;// 栋座号
    public String roomNum;// 门牌号
    public String needPhotograph;// 是否需要拍照
    public String photographTime;// 拍照时间区间
    public String totalArea;// 总面积
    public String totalPrice;// 总价
    public String isAutoUpdatePrice;// 是否自动根据小区均价调控房源价格
    public String bedroomNum;// 卧室数量
    public String parlorNum;// 客厅数量
    public String toiletNum;// 卫生间数量
    public String isFloors;// 是否错层
    public String floorNum;// 楼层号
    public String floorNumUp;// 错层以上层
    public String floorTotal;// 总层数
    public String decorationType;// 简装1，精装2，其他5
    public String orientation;// 南 南北 06
    public String elevator;//电梯 1 有  2 无
    public String completionTime;//建成年代 日期格式为yyyy-MM-dd
    public String feature;//特征  "XXX|XX|XXX|..." 至少是2
    public String description;//更新房源描述
    public String lookTime;//看房时间说明 限256个字数 不支持HTML标签
    public String lookTimeNote;//看房时间说明 限256个字数 不支持HTML标签
    public String ownerPhone2;//第二联系方式
    /**
     * Declared last among these fields but written fourth in writeToParcel, right after
     * netHouseOrderId. The readers follow the parcel order, not the declaration order.
     */
    public String isProxy;

    @ParamsIgnore
    public String areaName;
    @ParamsIgnore
    public int nbh_price;
    @ParamsIgnore
    public String areaPlate;
    /**
     * Both photo lists are written with writeTypedList and rebuilt with
     * createTypedArrayList(PicModel.CREATOR). A null list comes back as null, not as an empty
     * list.
     */
    @ParamsIgnore
    public ArrayList<PicModel> delPhotos;
    @ParamsIgnore
    public ArrayList<PicModel> housePhotos;

    /**
     * Every getter returns the stored value or reference as is. A field never set gives null, or 0
     * for nbh_price.
     */
    public String getYys() {
        return yys;
    }

    public String getNetHouseId() {
        return netHouseId;
    }

    public String getNetHouseOrderId() {
        return netHouseOrderId;
    }

    public String getIsProxy() {
        return isProxy;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public String getNeighborhoodAddress() {
        return neighborhoodAddress;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getNeedPhotograph() {
        return needPhotograph;
    }

    public String getPhotographTime() {
        return photographTime;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getIsAutoUpdatePrice() {
        return isAutoUpdatePrice;
    }

    public String getBedroomNum() {
        return bedroomNum;
    }

    public String getParlorNum() {
        return parlorNum;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public String getIsFloors() {
        return isFloors;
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

    public String getDecorationType() {
        return decorationType;
    }

    public String getOrientation() {
        return orientation;
    }

    /**
     * The "0" default applies only to instances made with the no-arg constructor. The Parcel
     * constructor and readFromParcel overwrite it with whatever was written, which may be null.
     */
    public String useType = "0";//用户行为类型, 0 用户主动 , 1 系统自动生成
    /**
     * Leaves every field at its initial value: null strings and lists, 0 for nbh_price, and "0"
     * for useType.
     */
    public PublishHouseEntity() {

    }



    /**
     * Rebuilds an instance from a parcel made by writeToParcel. Parcel values carry no names, so
     * each read must match the write at the same position, and one skipped or swapped read shifts
     * every later field. Example: if isProxy moved after ownerName in writeToParcel only,
     * ownerName here would receive the proxy flag and ownerPhone would receive the name.
     */
    protected PublishHouseEntity(Parcel in) {

        yys = in.readString();
        netHouseId = in.readString();
        netHouseOrderId = in.readString();
        isProxy = in.readString();
        ownerName = in.readString();
        ownerPhone = in.readString();
        neighborhoodId = in.readString();
        neighborhoodName = in.readString();
        neighborhoodAddress = in.readString();
        unitNum = in.readString();
        roomNum = in.readString();
        needPhotograph = in.readString();
        photographTime = in.readString();
        totalArea = in.readString();
        totalPrice = in.readString();
        isAutoUpdatePrice = in.readString();
        bedroomNum = in.readString();
        parlorNum = in.readString();
        toiletNum = in.readString();
        isFloors = in.readString();
        floorNum = in.readString();
        floorNumUp = in.readString();
        floorTotal = in.readString();
        decorationType = in.readString();
        orientation = in.readString();
        // Read between orientation and elevator, matching its slot in writeToParcel rather than
        // its place in the field list.
        useType = in.readString();
        elevator = in.readString();
        completionTime = in.readString();
        feature = in.readString();
        description = in.readString();
        lookTime = in.readString();
        lookTimeNote = in.readString();
        ownerPhone2 = in.readString();
        areaName = in.readString();
        // The only int in the stream; this readInt pairs with the writeInt at the same position in
        // writeToParcel.
        nbh_price = in.readInt();
        areaPlate = in.readString();
        // The typed lists come last, delPhotos then housePhotos, each built with PicModel.CREATOR.
        // The -1 length that writeTypedList writes for a null list yields null here.
        delPhotos = in.createTypedArrayList(PicModel.CREATOR);
        housePhotos = in.createTypedArrayList(PicModel.CREATOR);

    }

    public String getUseType() {
        return useType;
    }

    public String getElevator() {
        return elevator;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getFeature() {
        return feature;
    }

    public String getDescription() {
        return description;
    }

    public String getLookTime() {
        return lookTime;
    }

    public String getLookTimeNote() {
        return lookTimeNote;
    }

    public String getOwnerPhone2() {
        return ownerPhone2;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getNbh_price() {
        return nbh_price;
    }

    public String getAreaPlate() {
        return areaPlate;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes photos changes this entity.
     */
    public ArrayList<PicModel> getDelPhotos() {
        return delPhotos;
    }

    public ArrayList<PicModel> getHousePhotos() {
        return housePhotos;
    }

    /**
     * The Parcelable contract requires this field; the framework looks it up to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<PublishHouseEntity> CREATOR = new Creator<PublishHouseEntity>() {
        @Override
        public PublishHouseEntity createFromParcel(Parcel source) {
            return new PublishHouseEntity(source);
        }

        @Override
        public PublishHouseEntity[] newArray(int size) {
            // Array slots start as null and are filled by the caller.
            return new PublishHouseEntity[size];
        }
    };

    /**
     * Fixes the order that both readers depend on: the string fields, then nbh_price as an int,
     * then areaPlate, then the two photo lists. flags is not used, and writeTypedList writes each
     * PicModel through that element's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(yys);
        dest.writeString(netHouseId);
        dest.writeString(netHouseOrderId);
        dest.writeString(isProxy);
        dest.writeString(ownerName);
        dest.writeString(ownerPhone);
        dest.writeString(neighborhoodId);
        dest.writeString(neighborhoodName);
        dest.writeString(neighborhoodAddress);
        dest.writeString(unitNum);
        dest.writeString(roomNum);
        dest.writeString(needPhotograph);
        dest.writeString(photographTime);
        dest.writeString(totalArea);
        dest.writeString(totalPrice);
        dest.writeString(isAutoUpdatePrice);
        dest.writeString(bedroomNum);
        dest.writeString(parlorNum);
        dest.writeString(toiletNum);
        dest.writeString(isFloors);
        dest.writeString(floorNum);
        dest.writeString(floorNumUp);
        dest.writeString(floorTotal);
        dest.writeString(decorationType);
        dest.writeString(orientation);
        dest.writeString(useType);
        dest.writeString(elevator);
        dest.writeString(completionTime);
        dest.writeString(feature);
        dest.writeString(description);
        dest.writeString(lookTime);
        dest.writeString(lookTimeNote);
        dest.writeString(ownerPhone2);
        dest.writeString(areaName);
        dest.writeInt(nbh_price);
        dest.writeString(areaPlate);
        dest.writeTypedList(delPhotos);
        dest.writeTypedList(housePhotos);
    }

    /**
     * Fills an existing instance from a parcel, repeating the Parcel constructor's reads one for
     * one. It overwrites every field, including useType and both photo lists, so earlier values
     * are lost. It must stay in step with writeToParcel and that constructor.
     */
    public void readFromParcel(Parcel source) {
        yys = source.readString();
        netHouseId = source.readString();
        netHouseOrderId = source.readString();
        isProxy = source.readString();
        ownerName = source.readString();
        ownerPhone = source.readString();
        neighborhoodId = source.readString();
        neighborhoodName = source.readString();
        neighborhoodAddress = source.readString();
        unitNum = source.readString();
        roomNum = source.readString();
        needPhotograph = source.readString();
        photographTime = source.readString();
        totalArea = source.readString();
        totalPrice = source.readString();
        isAutoUpdatePrice = source.readString();
        bedroomNum = source.readString();
        parlorNum = source.readString();
        toiletNum = source.readString();
        isFloors = source.readString();
        floorNum = source.readString();
        floorNumUp = source.readString();
        floorTotal = source.readString();
        decorationType = source.readString();
        orientation = source.readString();
        useType = source.readString();
        elevator = source.readString();
        completionTime = source.readString();
        feature = source.readString();
        description = source.readString();
        lookTime = source.readString();
        lookTimeNote = source.readString();
        ownerPhone2 = source.readString();
        areaName = source.readString();
        nbh_price = source.readInt();
        areaPlate = source.readString();
        delPhotos = source.createTypedArrayList(PicModel.CREATOR);
        housePhotos = source.createTypedArrayList(PicModel.CREATOR);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
