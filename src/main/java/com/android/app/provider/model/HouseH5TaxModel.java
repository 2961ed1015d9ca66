/*
 * Tax response model that also serves as a request builder: its fields hold both the inputs sent
 * to the tax endpoint and text fields that are only stored and read back. toString does not
 * describe the object; it returns a full request URL built from
 * NetComment.getInstance().getBaseUrl(), the /v2/tax_for_app path and fifteen input fields as
 * query parameters. The four fields marked serialize = false are left out of fastjson output but
 * still go into that URL.
 */
package com.android.app.provider.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.braledex.net.comment.NetComment;

public class HouseH5TaxModel extends BaseModel {


    /**
     * toString sends fifteen fields; houseYear and the text fields alarmInfo, deed, stamp,
     * taxInfo, totalTax, totalCost, individualIncome and the like are only stored.
     */
    private String alarmInfo;
    private int buyInPrice;
    /**
     * completionTime, feature, totalPrice and useType carry serialize = false, so fastjson leaves
     * them out when writing JSON, yet toString still puts all four in the query.
     */
    @JSONField(serialize = false)
    private int completionTime;
    private String deed ;
    /**
     * A double, so toString prints it with a decimal point: 0 becomes dfyServiceCost=0.0.
     */
    private double dfyServiceCost;
    private String dfyServiceInfo;
    @JSONField(serialize = false)
    private String feature;
    /**
     * Int flags such as firstHouse, onlyHouse, isOwner and invoice are sent as their decimal
     * value, e.g. isOwner 1 gives isOwner=1.
     */
    private int firstHouse;
    private int houseYear;
    private String individualIncome;
    private int invoice;
    private int isOwner;
    private String landValueIncrement;
    private int loopLine;
    private int onlyHouse;
    private String reductionCost;
    private String reductionCostInfo;
    private String stamp ;
    private String taxInfo;
    /**
     * Floats print in Java's default form: totalArea 89.5f gives totalArea=89.5 and totalPrice
     * 300f gives totalPrice=300.0.
     */
    private float totalArea;
    private String totalCost;
    @JSONField(serialize = false)
    private float totalPrice;
    private String totalTax;
    @JSONField(serialize = false)
    private String useType;
    private String valueAddedAndAdditional ;
    private int yearsType;
    /**
     * portion and hasInsurance start as empty strings, so unset values are sent as empty
     * parameters, as in portion=&hasInsurance=.
     */
    private String portion = "";
    private String hasInsurance = "";
    /**
     * Only stored and read through its accessors; toString does not include it.
     */
    private String insuranceCost = "";//保险费用


    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setBuyInPrice(int buyInPrice) {
        this.buyInPrice = buyInPrice;
    }

    public void setCompletionTime(int completionTime) {
        this.completionTime = completionTime;
    }

    public void setDeed(String deed) {
        this.deed = deed;
    }

    public void setDfyServiceCost(double dfyServiceCost) {
        this.dfyServiceCost = dfyServiceCost;
    }

    public void setDfyServiceInfo(String dfyServiceInfo) {
        this.dfyServiceInfo = dfyServiceInfo;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFirstHouse(int firstHouse) {
        this.firstHouse = firstHouse;
    }

    public void setHasInsurance(String hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public void setHouseYear(int houseYear) {
        this.houseYear = houseYear;
    }

    public void setIndividualIncome(String individualIncome) {
        this.individualIncome = individualIncome;
    }

    public void setInsuranceCost(String insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setLandValueIncrement(String landValueIncrement) {
        this.landValueIncrement = landValueIncrement;
    }

    public void setLoopLine(int loopLine) {
        this.loopLine = loopLine;
    }

    public void setOnlyHouse(int onlyHouse) {
        this.onlyHouse = onlyHouse;
    }

    public void setPortion(String portion) {
        this.portion = portion;
    }

    public void setReductionCost(String reductionCost) {
        this.reductionCost = reductionCost;
    }

    public void setReductionCostInfo(String reductionCostInfo) {
        this.reductionCostInfo = reductionCostInfo;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public void setTaxInfo(String taxInfo) {
        this.taxInfo = taxInfo;
    }

    public void setTotalArea(float totalArea) {
        this.totalArea = totalArea;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setValueAddedAndAdditional(String valueAddedAndAdditional) {
        this.valueAddedAndAdditional = valueAddedAndAdditional;
    }

    public void setYearsType(int yearsType) {
        this.yearsType = yearsType;
    }

    public int getYearsType() {
        return yearsType;
    }

    public int getHouseYear() {
        return houseYear;
    }

    public String getIndividualIncome() {
        return individualIncome;
    }

    public int getOnlyHouse() {
        return onlyHouse;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public String getDeed() {
        return deed;
    }

    public String getReductionCost() {
        return reductionCost;
    }

    public String getReductionCostInfo() {
        return reductionCostInfo;
    }

    public String getDfyServiceInfo() {
        return dfyServiceInfo;
    }

    public String getTaxInfo() {
        return taxInfo;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public int getLoopLine() {
        return loopLine;
    }

    public double getDfyServiceCost() {
        return dfyServiceCost;
    }

    public int getFirstHouse() {
        return firstHouse;
    }

    public int getBuyInPrice() {
        return buyInPrice;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public String getValueAddedAndAdditional() {
        return valueAddedAndAdditional;
    }

    public int getInvoice() {
        return invoice;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public float getTotalArea() {
        return totalArea;
    }

    public String getStamp() {
        return stamp;
    }

    public String getLandValueIncrement() {
        return landValueIncrement;
    }


    public String getPortion() {
        return portion;
    }

    public String getHasInsurance() {
        return hasInsurance;
    }

    public String getInsuranceCost() {
        return insuranceCost;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public int getCompletionTime() {
        return completionTime;
    }

    public String getFeature() {
        return feature;
    }

    public String getUseType() {
        return useType;
    }

    @Override
    public String toString() {
        // Arguments follow the placeholder order exactly, so adding a parameter means adding both
        // a name=%s pair and an argument in the same position. %s writes a null String as the text
        // null, so an unset feature gives feature=null.
        return NetComment.getInstance().getBaseUrl() + String.format("/v2/tax_for_app?buyInPrice=%s&completionTime=%s&feature=%s&loopLine=%s&totalArea=%s&totalPrice=%s&useType=%s&isOwner=%s&invoice=%s&firstHouse=%s&dfyServiceCost=%s&onlyHouse=%s&yearsType=%s&portion=%s&hasInsurance=%s", buyInPrice,completionTime,feature,loopLine,totalArea, totalPrice, useType,isOwner,invoice,firstHouse,dfyServiceCost, onlyHouse, yearsType, portion, hasInsurance);
    }
}
