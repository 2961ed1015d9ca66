/*
 * Holds inspection-task counts for the rent and sell sides: a total and a remaining reservation
 * number for each side, a package bean for each side, a task id, a payment switch with a warning
 * string, and an int named ET_29. Rent and sell use two separate nested classes with identical
 * fields. A value of one type therefore cannot be assigned to the other's field, and any field
 * added to one class must be added to the other by hand.
 */
package com.braledex.network.service.response;

public class InspectCountResponse {

    private int ET_29;
    private String inspectTaskId;
    /**
     * Reservation counts are plain ints, and nothing checks that the remaining number is at most
     * the total. For example, a total of 5 and a remaining count of 7 would be stored as given.
     */
    private int rentReservationNumber;
    /**
     * This stays null until setRentReservationPackage is called, so callers reading
     * getRentReservationPackage().getValue() must check for null first.
     */
    private RentReservationPackageBean rentReservationPackage;
    private int rentSurplusReservationNumber;
    /**
     * This is stored as an int, not a boolean, so any value is accepted; nothing here maps it to
     * on or off.
     */
    private int reservationPaySwitch;//预付款支付开关
    private String reservationWarnString;//预付款警告文案
    /**
     * The sell counts mirror the rent counts above, and no relation between the sell and rent
     * numbers is enforced.
     */
    private int sellReservationNumber;
    private SellReservationPackageBean sellReservationPackage;
    private int sellSurplusReservationNumber;

    public int getET_29() {
        return ET_29;
    }

    public String getInspectTaskId() {
        return inspectTaskId;
    }

    public int getRentReservationNumber() {
        return rentReservationNumber;
    }

    public RentReservationPackageBean getRentReservationPackage() {
        return rentReservationPackage;
    }

    public int getRentSurplusReservationNumber() {
        return rentSurplusReservationNumber;
    }

    public int getReservationPaySwitch() {
        return reservationPaySwitch;
    }

    public String getReservationWarnString() {
        return reservationWarnString;
    }

    public int getSellReservationNumber() {
        return sellReservationNumber;
    }

    public SellReservationPackageBean getSellReservationPackage() {
        return sellReservationPackage;
    }

    public int getSellSurplusReservationNumber() {
        return sellSurplusReservationNumber;
    }

    public void setET_29(int ET_29) {
        this.ET_29 = ET_29;
    }

    public void setInspectTaskId(String inspectTaskId) {
        this.inspectTaskId = inspectTaskId;
    }

    public void setRentReservationNumber(int rentReservationNumber) {
        this.rentReservationNumber = rentReservationNumber;
    }

    public void setRentReservationPackage(RentReservationPackageBean rentReservationPackage) {
        this.rentReservationPackage = rentReservationPackage;
    }

    public void setRentSurplusReservationNumber(int rentSurplusReservationNumber) {
        this.rentSurplusReservationNumber = rentSurplusReservationNumber;
    }

    public void setReservationPaySwitch(int reservationPaySwitch) {
        this.reservationPaySwitch = reservationPaySwitch;
    }

    public void setReservationWarnString(String reservationWarnString) {
        this.reservationWarnString = reservationWarnString;
    }

    public void setSellReservationNumber(int sellReservationNumber) {
        this.sellReservationNumber = sellReservationNumber;
    }

    public void setSellReservationPackage(SellReservationPackageBean sellReservationPackage) {
        this.sellReservationPackage = sellReservationPackage;
    }

    public void setSellSurplusReservationNumber(int sellSurplusReservationNumber) {
        this.sellSurplusReservationNumber = sellSurplusReservationNumber;
    }

    /**
     * This class has the same four fields as SellReservationPackageBean but is a separate type.
     * Here explain is a String, unlike the Object explain in the loan entries.
     */
    public static class RentReservationPackageBean {

        private String desc;
        private String explain;
        private int id;
        /**
         * value and desc are both Strings with no format enforced, and id defaults to 0 when never
         * set.
         */
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getExplain() {
            return explain;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class SellReservationPackageBean {

        private String desc;
        private String explain;
        private int id;
        private String value;

        public String getDesc() {
            return desc;
        }

        public String getExplain() {
            return explain;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
