/*
 * Plain holder for loan figures and a url, with one getter and setter per field and no logic or
 * JSON annotations; it does not extend BaseModel, so it has no status or error handling.
 */
package com.android.app.provider.model;

public class H5LoanModel {
    /**
     * The float and int fields stay 0 until set, and no field is computed from the others.
     */
    float totalPrice;
    float downPayment1;
    float downPayment2;
    /**
     * The commercial and providentFund groups each pair an amount with an interest rate and a year
     * count.
     */
    float commercial;
    float commercialInterestRate;
    int commercialYears;
    float providentFund;
    float providentFundInterestRate;
    int providentFundYears;
    /**
     * Null until setUrl is called.
     */
    String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getDownPayment1() {
        return downPayment1;
    }

    public void setDownPayment1(float downPayment1) {
        this.downPayment1 = downPayment1;
    }

    public float getDownPayment2() {
        return downPayment2;
    }

    public void setDownPayment2(float downPayment2) {
        this.downPayment2 = downPayment2;
    }

    public float getCommercial() {
        return commercial;
    }

    public void setCommercial(float commercial) {
        this.commercial = commercial;
    }

    public float getCommercialInterestRate() {
        return commercialInterestRate;
    }

    public void setCommercialInterestRate(float commercialInterestRate) {
        this.commercialInterestRate = commercialInterestRate;
    }

    public int getCommercialYears() {
        return commercialYears;
    }

    public void setCommercialYears(int commercialYears) {
        this.commercialYears = commercialYears;
    }

    public float getProvidentFund() {
        return providentFund;
    }

    public void setProvidentFund(float providentFund) {
        this.providentFund = providentFund;
    }

    public float getProvidentFundInterestRate() {
        return providentFundInterestRate;
    }

    public void setProvidentFundInterestRate(float providentFundInterestRate) {
        this.providentFundInterestRate = providentFundInterestRate;
    }

    public int getProvidentFundYears() {
        return providentFundYears;
    }

    public void setProvidentFundYears(int providentFundYears) {
        this.providentFundYears = providentFundYears;
    }
}
