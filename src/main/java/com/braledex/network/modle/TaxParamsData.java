package com.braledex.network.modle;

import com.android.lib.utils.Numb;
import com.braledex.network.service.ParamsIgnore;

public class TaxParamsData {
    private String fdMrZfj;
    private String fwZj;
    private String gongDaiJe;
    private String gongDaiLl;
    private String gongDaiQx;
    private String houseId;
    private String lastUpdateTimeByDk;
    private String lastUpdateTimeBySf;
    private String shangDaiJe;
    private String shangDaiLl;
    private String shangDaiQx;
    private String shouFuBfb;
    private String shouFuJe;
    /**
     * From here down to isOnlyHouse, every field carries ParamsIgnore; the thirteen fields above
     * and firstSet do not. dfyAmount is a float and defaults to 0.0f rather than null.
     */
    @ParamsIgnore private float dfyAmount;
    @ParamsIgnore private String ownerBuyPrice;
    /**
     * totalPrice is public, unlike the other fields, so code can read or assign it directly as
     * well as through getTotalPrice and setTotalPrice. Both routes see the same value.
     */
    @ParamsIgnore public String  totalPrice;
    @ParamsIgnore private String totalArea;
    @ParamsIgnore private String useType;
    @ParamsIgnore private String loopLine;
    @ParamsIgnore private String year;
    @ParamsIgnore private String feature;
    @ParamsIgnore private String featureIndex;
    /**
     * The field name starts with an uppercase letter, and its setter parameter starts with a
     * lowercase one. That case difference is what lets the setter assign the field without
     * qualifying it with this.
     */
    @ParamsIgnore private boolean YeZhuShouTao;
    @ParamsIgnore private boolean invoice;

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    /**
     * Defaults to "1" instead of null, so getFirstSet returns "1" until setFirstSet replaces it.
     */
    private String firstSet = "1";

    public String getFirstSet() {
        return firstSet;
    }

    public void setFirstSet(String firstSet) {
        this.firstSet = firstSet;
    }

    /**
     * Stored as an int and defaults to 0, even though the getter is named like a boolean query.
     */
    @ParamsIgnore private int isOnlyHouse;

    public boolean isYeZhuShouTao() {
        return YeZhuShouTao;
    }

    public void setYeZhuShouTao(boolean yeZhuShouTao) {
        YeZhuShouTao = yeZhuShouTao;
    }

    public void setFeatureIndex(String featureIndex) {
        this.featureIndex = featureIndex;
    }


    public int getIsOnlyHouse() {
        return isOnlyHouse;
    }

    public void setIsOnlyHouse(int isOnlyHouse) {
        this.isOnlyHouse = isOnlyHouse;
    }

    public String getFeatureIndex() {
        return featureIndex;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public float getDfyAmount() {
        return dfyAmount;
    }

    public void setDfyAmount(float dfyAmount) {
        this.dfyAmount = dfyAmount;
    }

    public String getOwnerBuyPrice() {
        return ownerBuyPrice;
    }

    public void setOwnerBuyPrice(String ownerBuyPrice) {
        this.ownerBuyPrice = ownerBuyPrice;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUseType() {
        return useType;
    }

    public String getLoopLine() {
        return loopLine;
    }

    public void setLoopLine(String loopLine) {
        this.loopLine = loopLine;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getFdMrZfj() {
        return fdMrZfj;
    }

    public void setFdMrZfj(String fdMrZfj) {
        this.fdMrZfj = fdMrZfj;
    }

    public String getFwZj() {
        return fwZj;
    }

    public void setFwZj(String fwZj) {
        this.fwZj = fwZj;
    }

    public String getGongDaiJe() {
        return gongDaiJe;
    }

    public void setGongDaiJe(String gongDaiJe) {
        this.gongDaiJe = gongDaiJe;
    }

    public String getGongDaiLl() {
        return gongDaiLl;
    }

    public void setGongDaiLl(String gongDaiLl) {
        this.gongDaiLl = gongDaiLl;
    }

    /**
     * Does not return the stored text. The field is passed through Numb.toDouble, the result is cast to
     * int, and that int is turned into a string. The cast truncates any fraction toward zero: a
     * value of 25.9 comes back as "25". String concatenation never yields null, so this getter
     * never returns null. setGongDaiQx followed by getGongDaiQx need not return the same string.
     */
    public String getGongDaiQx() {
        return "" + (int) Numb.toDouble(gongDaiQx);
    }

    public void setGongDaiQx(String gongDaiQx) {
        this.gongDaiQx = gongDaiQx;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getLastUpdateTimeByDk() {
        return lastUpdateTimeByDk;
    }

    public void setLastUpdateTimeByDk(String lastUpdateTimeByDk) {
        this.lastUpdateTimeByDk = lastUpdateTimeByDk;
    }

    public String getLastUpdateTimeBySf() {
        return lastUpdateTimeBySf;
    }

    public void setLastUpdateTimeBySf(String lastUpdateTimeBySf) {
        this.lastUpdateTimeBySf = lastUpdateTimeBySf;
    }

    public String getShangDaiJe() {
        return shangDaiJe;
    }

    public void setShangDaiJe(String shangDaiJe) {
        this.shangDaiJe = shangDaiJe;
    }

    public String getShangDaiLl() {
        return shangDaiLl;
    }

    public void setShangDaiLl(String shangDaiLl) {
        this.shangDaiLl = shangDaiLl;
    }

    /**
     * Uses the same truncating conversion as getGongDaiQx, applied to its own field: a stored 30.7
     * is returned as "30". The returned text can therefore differ from what setShangDaiQx stored.
     */
    public String getShangDaiQx() {
        return "" + (int) Numb.toDouble(shangDaiQx);
    }

    public void setShangDaiQx(String shangDaiQx) {
        this.shangDaiQx = shangDaiQx;
    }

    public String getShouFuBfb() {
        return shouFuBfb;
    }

    public void setShouFuBfb(String shouFuBfb) {
        this.shouFuBfb = shouFuBfb;
    }

    public String getShouFuJe() {
        return shouFuJe;
    }

    public void setShouFuJe(String shouFuJe) {
        this.shouFuJe = shouFuJe;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
