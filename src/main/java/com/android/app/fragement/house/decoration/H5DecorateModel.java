/*
 * Collects the inputs of a decoration calculation (areas, room counts, a demolition flag and a
 * decoration choice) together with fee results, and turns the inputs into a request URL in
 * toString. Setters fill the fields one by one. toString then joins the base URL from the
 * NetComment singleton with a fixed path and a query string built from seven of the inputs.
 * Neither the text value nor the fee fields are part of that URL.
 */
package com.android.app.fragement.house.decoration;

import com.android.app.provider.model.BaseModel;
import com.android.lib.utils.Numb;
import com.braledex.net.comment.NetComment;

public class H5DecorateModel extends BaseModel {

    /**
     * Only stored and returned through its setter and getter; toString does not use it.
     */
    private String text;

    private String totalArea;
    private String bedroomNum;
    private String parlorNum;
    private String toiletNum;
    /**
     * Kept as an int, unlike the other count inputs, which are Strings, and written into the query
     * string as its decimal value.
     */
    private int    demolitionFlag;
    private String decoration;
    /**
     * The only numeric area input; toString passes it through Numb.format instead of printing it
     * raw.
     */
    private float insideArea;

    private double designFeeTotal;       // 设计费总计
    private double materialFeeTotal;     // 主材费总计
    /**
     * The two toilet amounts are float while the other fee fields are double.
     */
    private float toiletMaterialFeePlus;// 卫生间主材费

    private double returnGuidePrice;     // 人工指导价
    private double demolitionFee;        // 拆改费总计
    private double laborCostTotal;       // 装修人工费用总计

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    public void setBedroomNum(String bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public void setParlorNum(String parlorNum) {
        this.parlorNum = parlorNum;
    }

    public void setToiletNum(String toiletNum) {
        this.toiletNum = toiletNum;
    }

    public void setDemolitionFlag(int demolitionFlag) {
        this.demolitionFlag = demolitionFlag;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setInsideArea(float insideArea) {
        this.insideArea = insideArea;
    }

    public void setDesignFeeTotal(double designFeeTotal) {
        this.designFeeTotal = designFeeTotal;
    }

    public void setMaterialFeeTotal(double materialFeeTotal) {
        this.materialFeeTotal = materialFeeTotal;
    }

    public void setToiletMaterialFeePlus(float toiletMaterialFeePlus) {
        this.toiletMaterialFeePlus = toiletMaterialFeePlus;
    }

    public void setToiletLaborCostPlus(float toiletLaborCostPlus) {
        this.toiletLaborCostPlus = toiletLaborCostPlus;
    }

    public void setReturnGuidePrice(double returnGuidePrice) {
        this.returnGuidePrice = returnGuidePrice;
    }

    public void setDemolitionFee(double demolitionFee) {
        this.demolitionFee = demolitionFee;
    }

    public void setLaborCostTotal(double laborCostTotal) {
        this.laborCostTotal = laborCostTotal;
    }

    public double getDesignFeeTotal() {
        return designFeeTotal;
    }

    public double getMaterialFeeTotal() {
        return materialFeeTotal;
    }

    public float getToiletMaterialFeePlus() {
        return toiletMaterialFeePlus;
    }

    public double getReturnGuidePrice() {
        return returnGuidePrice;
    }

    public double getDemolitionFee() {
        return demolitionFee;
    }

    public double getLaborCostTotal() {
        return laborCostTotal;
    }

    public String getToiletNum() {
        return toiletNum;
    }

    public String getBedroomNum() {
        return bedroomNum;
    }

    public float getToiletLaborCostPlus() {
        return toiletLaborCostPlus;
    }
    /**
     * Declared after its getter but still an ordinary instance field, zero until set.
     */
    private float toiletLaborCostPlus;  // 卫生间人工费用

    public String getParlorNum() {
        return parlorNum;
    }

    public String getDecoration() {
        return decoration;
    }

    public int getDemolitionFlag() {
        return demolitionFlag;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public float getInsideArea() {
        return insideArea;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Each %s receives the field as it stands, and a null String field prints as "null". With
        // totalArea "90", bedroomNum "3", parlorNum "1", toiletNum "2" and demolitionFlag 1, the
        // query begins "?totalArea=90&bedroomNum=3&parlorNum=1&toiletNum=2&demolitionFlag=1". The
        // fee fields are never included.
        return NetComment.getInstance().getBaseUrl()
                +String.format("/v2/calc/decoration?totalArea=%s&bedroomNum=%s&parlorNum=%s&toiletNum=%s&demolitionFlag=%s&decoration=%s&insideArea=%s",
                totalArea,
                bedroomNum,
                parlorNum,
                toiletNum,
                demolitionFlag,
                decoration,
                Numb.format(insideArea)
        );
    }
}
