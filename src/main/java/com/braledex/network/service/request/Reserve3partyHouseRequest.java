/*
 * Booking request for a third-party listing, sent to ADD_INSPECT_3PARTY. It carries the house
 * order, a default adviser, two booking time slots, unit and room, neighborhood id and name, a
 * buyer note and an int spotInvestigation value. Every field is set through plain setters with no
 * validation. neighborhoodId and neighborhoodName have setters but no getters.
 */
package com.braledex.network.service.request;

import com.braledex.network.net.URL;

public class Reserve3partyHouseRequest extends BaseRequest {

    private String houseOrderId;
    private String defaultAdviserId;
    /**
     * The two time strings are independent. Nothing here orders them or requires the second one,
     * so either may stay null.
     */
    private String bookingTime1;
    private String bookingTime2;
    private String roomNum;
    private String unitNum;
    private String neighborhoodId;
    private String neighborhoodName;
    private String buyerNote;
    /**
     * Held as an int rather than a boolean, and it stays 0 unless setSpotInvestigation is called.
     */
    private int spotInvestigation;

    public String getBookingTime1() {
        return bookingTime1;
    }

    public String getBookingTime2() {
        return bookingTime2;
    }

    public String getBuyerNote() {
        return buyerNote;
    }

    public String getDefaultAdviserId() {
        return defaultAdviserId;
    }

    public String getHouseOrderId() {
        return houseOrderId;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public int getSpotInvestigation() {
        return spotInvestigation;
    }

    public String getUnitNum() {
        return unitNum;
    }

    @Override
    public String getUrl() {
        return URL.ADD_INSPECT_3PARTY.toString();
    }

    public void setBookingTime1(String bookingTime1) {
        this.bookingTime1 = bookingTime1;
    }

    public void setBookingTime2(String bookingTime2) {
        this.bookingTime2 = bookingTime2;
    }

    public void setBuyerNote(String buyerNote) {
        this.buyerNote = buyerNote;
    }

    public void setDefaultAdviserId(String defaultAdviserId) {
        this.defaultAdviserId = defaultAdviserId;
    }

    public void setHouseOrderId(String houseOrderId) {
        this.houseOrderId = houseOrderId;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setSpotInvestigation(int spotInvestigation) {
        this.spotInvestigation = spotInvestigation;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }
}
