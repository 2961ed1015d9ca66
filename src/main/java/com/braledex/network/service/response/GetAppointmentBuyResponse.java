/*
 * Carries one MallOrder that holds a description, id, name and total fee, all kept as strings;
 * getMallOrder returns null until setMallOrder is called.
 */
package com.braledex.network.service.response;

public class GetAppointmentBuyResponse {

    MallOrder mallOrder;

    public MallOrder getMallOrder() {
        return mallOrder;
    }

    public void setMallOrder(MallOrder mallOrder) {
        this.mallOrder = mallOrder;
    }

    public static class MallOrder {

        String descriptions;
        String id;
        String name;
        /**
         * The fee is a String rather than a number, so any arithmetic needs the caller to parse it
         * and to handle text that is not numeric.
         */
        String totalFee;

        public String getDescriptions() {
            return descriptions;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }
    }
}
