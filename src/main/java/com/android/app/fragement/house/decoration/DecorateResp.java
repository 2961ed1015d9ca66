/*
 * Holds the fee results of a decoration cost calculation as seven float amounts that are set and
 * read one by one, and prints them all in toString.
 */
package com.android.app.fragement.house.decoration;

import com.android.app.provider.model.BaseModel;

/**
 * 装修计算响应
 */

public class DecorateResp extends BaseModel {

    /**
     * All seven amounts are float, so each keeps about seven significant digits, while
     * H5DecorateModel stores most of the same fees as double.
     */
    private float designFeeTotal;       // 设计费总计
    private float materialFeeTotal;     // 主材费总计
    private float demolitionFee;        // 拆改费总计
    private float toiletLaborCostPlus;  // 卫生间人工费用
    private float returnGuidePrice;     // 人工指导价
    private float laborCostTotal;       // 装修人工费用总计
    private float toiletMaterialFeePlus;// 卫生间主材费

    public void setDesignFeeTotal(float designFeeTotal) {
        this.designFeeTotal = designFeeTotal;
    }

    public void setMaterialFeeTotal(float materialFeeTotal) {
        this.materialFeeTotal = materialFeeTotal;
    }

    public void setDemolitionFee(float demolitionFee) {
        this.demolitionFee = demolitionFee;
    }

    public void setToiletLaborCostPlus(float toiletLaborCostPlus) {
        this.toiletLaborCostPlus = toiletLaborCostPlus;
    }

    public void setReturnGuidePrice(float returnGuidePrice) {
        this.returnGuidePrice = returnGuidePrice;
    }

    public void setLaborCostTotal(float laborCostTotal) {
        this.laborCostTotal = laborCostTotal;
    }

    public void setToiletMaterialFeePlus(float toiletMaterialFeePlus) {
        this.toiletMaterialFeePlus = toiletMaterialFeePlus;
    }

    @Override
    public String toString() {
        // Reads each value through its getter rather than the field, so an override of any getter
        // changes the printed text too.
        return "DecorateResp(designFeeTotal=" + this.getDesignFeeTotal() + ", materialFeeTotal=" + this.getMaterialFeeTotal() + ", demolitionFee=" + this.getDemolitionFee() + ", toiletLaborCostPlus=" + this.getToiletLaborCostPlus() + ", returnGuidePrice=" + this.getReturnGuidePrice() + ", laborCostTotal=" + this.getLaborCostTotal() + ", toiletMaterialFeePlus=" + this.getToiletMaterialFeePlus() + ")";
    }

    public float getDesignFeeTotal() {
        return designFeeTotal;
    }

    public float getMaterialFeeTotal() {
        return materialFeeTotal;
    }

    public float getDemolitionFee() {
        return demolitionFee;
    }

    public float getToiletLaborCostPlus() {
        return toiletLaborCostPlus;
    }

    public float getReturnGuidePrice() {
        return returnGuidePrice;
    }

    public float getLaborCostTotal() {
        return laborCostTotal;
    }

    public float getToiletMaterialFeePlus() {
        return toiletMaterialFeePlus;
    }
}
