/*
 * Holds a single shared instance that keeps tax parameter data, created eagerly and reached
 * through getInstance. Clearing the parameters sets the field to null, so later readers must
 * handle a missing value.
 */
package com.android.app.presenter;

import com.braledex.network.modle.TaxParamsData;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends Observable, yet no method shown here calls setChanged or notifyObservers.
 */
public class TaxLoanHistoryPst extends Observable {

    private static TaxLoanHistoryPst instance = new TaxLoanHistoryPst();
    private TaxParamsData taxParams;

    private AtomicBoolean loaded = new AtomicBoolean(false);
    private long lastUpdateTime = 0;

    private TaxLoanHistoryPst() {
        taxParams = new TaxParamsData();
    }

    public static TaxLoanHistoryPst getInstance() {
        return instance;
    }

    public void clearTaxParams(){
        taxParams = null;
    }
}
