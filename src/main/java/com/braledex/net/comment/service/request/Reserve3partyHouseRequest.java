/*
 * Holds two booking times, a buyer note, a default adviser id, a house order id and the
 * neighborhood, unit and room, and names the ADD_INSPECT_3PARTY endpoint through getUrl. Fields
 * are filled through setters and read back through getters, and nothing is validated or derived
 * from them.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

public class Reserve3partyHouseRequest extends BaseRequest {
    
    /**
     * There are two separate booking slots, and the class checks neither their format nor that
     * they differ.
     */
    private String bookingTime1;
    private String bookingTime2;
    private String buyerNote;
    private String defaultAdviserId;
    private String houseOrderId;
    /**
     * neighborhoodId and neighborhoodName have setters but no getters in this class.
     */
    private String neighborhoodId;
    private String neighborhoodName;
    private String roomNum;
    /**
     * This is the only int field, so it is 0 if setSpotInvestigation is never called, whereas
     * every String field defaults to null.
     */
    private int spotInvestigation;
    private String unitNum;
    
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
