/*
 * A single shared instance, created when the class loads and returned by getInstance, extends
 * Observable so observers can register on it; the private constructor stops any other instance
 * being made.
 */
package com.alsavia.littlebusiness.provider.presenters;

import com.braledex.network.modle.TaxParamsData;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class TaxLoanHistoryPst extends Observable{

    private static TaxLoanHistoryPst instance = new TaxLoanHistoryPst();

    public static TaxLoanHistoryPst getInstance() {
        return instance;
    }

    private TaxLoanHistoryPst() {
        new AtomicBoolean(false);
        new TaxParamsData();
    }

    public void refresh() {
    }
}
