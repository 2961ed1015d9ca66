/*
 * Holds the inputs of a house tax calculation. Lombok generates getters, equals, hashCode and
 * toString, plus setters that return this, so a model can be built as one chain starting from
 * create().
 */
package com.android.app.fragement.house.tax;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class TaxCalculateModel {
    private float area;
    private float amount;
    private float buyInPrice;
    private String useType;
    private String feature;
    private int loopLine;
    private long buildYear;

    private int isOnlyHouse;
    private int isFirstSet;

    private int isInvoice;
    private float dfyAmount;

    public static TaxCalculateModel create() {
        return new TaxCalculateModel();
    }
}
