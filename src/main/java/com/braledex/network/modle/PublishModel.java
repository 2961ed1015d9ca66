/*
 * A mutable holder for a house listing being filled in. Fields start with set defaults: business
 * type Sell, preset nation, province and city codes, decoration PerfectSprucingUp, neighborhoodId
 * -1, numbers 0, isProxy false and the rest null; each setter overwrites one field with no checks,
 * and each getter returns exactly what is stored. All fields are package-private, so classes in
 * this package can also change them without the setters. The nested enums and NameValue override
 * toString to return their stored value text.
 */
package com.braledex.network.modle;

/**
 * 发布房源数据模型
 * 主要用于收集填写内容时用
 */
@Deprecated
public class PublishModel {

    // 业务类型 出售 或者 出租
    BusinessType businessType = BusinessType.Sell;

    // 国家code CHN代表中国
    String nationCode = "CHN";

    // 省份code SH代表上海
    String provinceCode = "SH";

    // 市代码 SHS上海市
    String cityCode = "SHS";

    // 区域
    NameValue districtCode;

    // 板块code
    NameValue plateId;

    // 楼栋Code
    int neighborhoodId = -1;

    // 楼栋名称
    String neighborhoodName;

    // 楼栋地址
    String neighborhoodAddress;

    // 总价
    float totalPrice;

    // 总面积
    float totalArea;

    // 楼层
    int floorNum;

    // 楼层总数
    int floorTotal;

    // 几室
    int bedroomNum;

    // 几厅
    int parlorNum;

    // 几卫
    int toiletNum;

    // 装修情况
    DecorationType decorationType = DecorationType.PerfectSprucingUp;

    // 栋
    String unitNum;

    // 室号
    String roomNum;

    // 业主姓名
    String ownerName;

    // 业主电话
    String ownerPhone;

    // 是否代理
    boolean isProxy;

    // 代理备注
    String proxyRemark;

    public int getBedroomNum() {
        return bedroomNum;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public DecorationType getDecorationType() {
        return decorationType;
    }

    /**
     * District and plate are NameValue pairs that stay null until set, so reading their value
     * needs a null check first.
     */
    public NameValue getDistrictCode() {
        return districtCode;
    }

    public int getFloorNum() {
        return floorNum;
    }

    /**
     * floorNum and floorTotal are stored independently; nothing checks that the floor lies within
     * the total.
     */
    public int getFloorTotal() {
        return floorTotal;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getNeighborhoodAddress() {
        return neighborhoodAddress;
    }

    /**
     * Gives -1 until setNeighborhoodId runs, which keeps an unset neighborhood distinct from id 0.
     */
    public int getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public int getParlorNum() {
        return parlorNum;
    }

    public NameValue getPlateId() {
        return plateId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProxyRemark() {
        return proxyRemark;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public int getToiletNum() {
        return toiletNum;
    }

    /**
     * Area and price are floats, which hold about seven significant digits: 1234567.89 is stored
     * as 1234567.875.
     */
    public float getTotalArea() {
        return totalArea;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public boolean isProxy() {
        return isProxy;
    }

    public void setBedroomNum(int bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDecorationType(DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    public void setDistrictCode(NameValue districtCode) {
        this.districtCode = districtCode;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public void setFloorTotal(int floorTotal) {
        this.floorTotal = floorTotal;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNeighborhoodAddress(String neighborhoodAddress) {
        this.neighborhoodAddress = neighborhoodAddress;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setParlorNum(int parlorNum) {
        this.parlorNum = parlorNum;
    }

    public void setPlateId(NameValue plateId) {
        this.plateId = plateId;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Writes the isProxy field; proxyRemark is independent, so setProxy(false) keeps any remark
     * set earlier.
     */
    public void setProxy(boolean proxy) {
        isProxy = proxy;
    }

    public void setProxyRemark(String proxyRemark) {
        this.proxyRemark = proxyRemark;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setToiletNum(int toiletNum) {
        this.toiletNum = toiletNum;
    }

    public void setTotalArea(float totalArea) {
        this.totalArea = totalArea;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    /**
     * toString returns value rather than the constant name; for CommonSprucingUp that value begins
     * in lower case, so its toString and name() differ and valueOf(toString()) throws
     * IllegalArgumentException for it, while the other two constants round-trip.
     */
    public enum DecorationType {
        PerfectSprucingUp("PerfectSprucingUp"),
        CommonSprucingUp("commonSprucingUp"),
        NoSprucingUp("NoSprucingUp");

        private String value;
        DecorationType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Each value matches its constant name, so toString equals name() and valueOf(toString())
     * gives the same constant back.
     */
    public enum  BusinessType {
        Sell("Sell"),
        Rent("Rent");

        private String value;
        BusinessType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * An immutable name and value pair with no setters; equals and hashCode are not overridden, so
     * two pairs with equal texts are still different objects.
     */
    public static class NameValue {
        private String name;
        private String value;

        public NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Returns value, not name: new NameValue("Area A", "a1") prints as a1 in string
            // concatenation.
            return value;
        }
    }
}
