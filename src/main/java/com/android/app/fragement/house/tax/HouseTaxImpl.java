/*
 * Chooses a tax calculator for a TaxCalculateModel once, in the constructor. A use type equal to
 * "非住宅" gets NonRstTax, and any other value gets RstTax. Every tax and total query is then
 * forwarded to that delegate unchanged. The remaining checks read the model directly.
 */
package com.android.app.fragement.house.tax;

import lombok.NonNull;

public class HouseTaxImpl implements HouseTax {

    private HouseTax delegate;
    private TaxCalculateModel model;

    public HouseTaxImpl(@NonNull TaxCalculateModel model) {
        // For this label equalsIgnoreCase and the plain equals in isNonResident give the same
        // answer, so the delegate type and isNonResident always agree.
        if ("非住宅".equalsIgnoreCase(model.getUseType())) {
            this.delegate = new NonRstTax(model);
        } else {
            this.delegate = new RstTax(model);
        }
        this.model = model;
    }

    @Override
    public float getDeedTax() {
        return delegate.getDeedTax();

    }

    @Override
    public float getValueAddedTax() {
        return delegate.getValueAddedTax();
    }

    @Override
    public float getIncomeTax() {
        return delegate.getIncomeTax();
    }

    @Override
    public float getLandValueAddedTax() {
        return delegate.getLandValueAddedTax();
    }

    @Override
    public float getStampTax() {
        return delegate.getStampTax();
    }


    @Override
    public float getServiceFee() {
        return delegate.getServiceFee();
    }

    @Override
    public float getBuyerTotal() {
        return delegate.getBuyerTotal();
    }

    @Override
    public float getSellerTotal() {
        return delegate.getSellerTotal();
    }

    public boolean isBuyInPriceZero() {
        // This is an exact float comparison: only a buy-in price of exactly 0 counts.
        return model.getBuyInPrice() == 0f;
    }

    public boolean isNonResident() {
        return "非住宅".equals(model.getUseType());
    }

    public boolean isTaxExempt() {
        if (isNonResident()) {
            return isBuyInPriceZero();
        }
        // The cast holds because any model that is not the "非住宅" type was given an RstTax in the
        // constructor.
        return ((RstTax) delegate).isTaxExempt();
    }
}
