/*
 * Collects the figures of a tax and loan calculation for one house as strings, plus an int update
 * type, and addresses them to the add-history URL from getUrl. Every value except firstSet starts
 * null or zero until its setter runs.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class AddTaxLoanHistoryRequest extends BaseRequest {

    String houseId;
    /**
     * Defaults to "1", so a request built without calling setFirstSet still carries a value.
     */
    String firstSet = "1";
    String shouFuBfb;
    String shouFuJe;
    String shangDaiJe;
    String shangDaiLl;
    String shangDaiQx;
    String fdMrZfj;
    String fwZj;
    String gongDaiJe;
    String gongDaiLl;
    String gongDaiQx;
    /**
     * The only numeric field; it stays 0 unless setUpdType is called. No field in this class has a
     * getter.
     */
    int updType;

    public void setFwZj(String fwZj) {
        this.fwZj = fwZj;
    }

    public void setUpdType(int updType) {
        this.updType = updType;
    }

    public void setFirstSet(String firstSet) {
        this.firstSet = firstSet;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setFdMrZfj(String fdMrZfj) {
        this.fdMrZfj = fdMrZfj;
    }

    public void setShouFuBfb(String shouFuBfb) {
        this.shouFuBfb = shouFuBfb;
    }

    public void setShouFuJe(String shouFuJe) {
        this.shouFuJe = shouFuJe;
    }

    public void setShangDaiJe(String shangDaiJe) {
        this.shangDaiJe = shangDaiJe;
    }

    public void setShangDaiLl(String shangDaiLl) {
        this.shangDaiLl = shangDaiLl;
    }

    public void setShangDaiQx(String shangDaiQx) {
        this.shangDaiQx = shangDaiQx;
    }

    public void setGongDaiJe(String gongDaiJe) {
        this.gongDaiJe = gongDaiJe;
    }

    public void setGongDaiLl(String gongDaiLl) {
        this.gongDaiLl = gongDaiLl;
    }

    public void setGongDaiQx(String gongDaiQx) {
        this.gongDaiQx = gongDaiQx;
    }

    @Override
    public String getUrl() {
        return URL.ADD_HISTORY_TAX_INFO.toString();
    }
}
