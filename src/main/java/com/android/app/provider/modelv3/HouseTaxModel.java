/*
 * Response model for a house tax calculation: data wraps one taxation entry. Every cost, tax,
 * total and info text in that entry is kept as a String, and no parsing or arithmetic happens
 * here.
 */
package com.android.app.provider.modelv3;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class HouseTaxModel extends BaseModelV3 {

    /**
     * Null until set; the Lombok getters add no null checks, so callers must check both data and
     * its taxation.
     */
    private DataEntity data;

    @Getter
    @Setter
    public static class DataEntity {
        private TaxationEntity taxation;
    }

    @Getter
    @Setter
    public static class TaxationEntity {


        private String totalTax;

        private String dfyServiceCost;

        private String individualIncome;

        private String valueAddedAndAdditional;

        private String alarmInfo;

        private String reductionCost;

        private String deed;

        private String totalCost;

        private String reductionCostInfo;

        private String dfyServiceInfo;

        private String taxInfo;

        private String landValueIncrement;

        private String stamp;
    }
}
