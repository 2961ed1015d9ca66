/*
 * Holds a reply made of an int result, three error strings and a DataBean. The DataBean carries
 * two lists of OccupiedTime entries, and each entry may point to an OccupiedTimeRegionBean holding
 * a start and an end value. The classes only store and return what their setters are given: no
 * field is checked, copied or derived. Every reference field stays null and every number stays 0
 * until it is set. Readers go from getData to one of the lists, then into each entry and its
 * region, so each step may meet null.
 */
package com.braledex.network.service.response;

import java.util.List;

public class PostOccupiedTimeResponse {

    /**
     * Null until setData is called; a caller must check it before reaching either list through it.
     */
    private DataBean data;
    private String   errorCode;
    private String   errorCodeMsg;
    private String   errorCodeObj;
    /**
     * Nothing here gives this int a meaning or a range. It reads as 0 when never set, so a caller
     * cannot tell an unset result from a real 0.
     */
    private int      result;

    public DataBean getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public String getErrorCodeObj() {
        return errorCodeObj;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }

    public void setErrorCodeObj(String errorCodeObj) {
        this.errorCodeObj = errorCodeObj;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Nothing checks that startTime is at most endTime, so swapped or equal values are kept just
     * as given.
     */
    public static class OccupiedTimeRegionBean {

        private long endTime;
        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Serves as the element type of both lists in DataBean, so an entry does not record which list
     * holds it.
     */
    public static class OccupiedTime {

        private String                 adviserId;
        private String                 adviserName;
        private int                    distance;
        private String                 neighborhoodName;
        private long                   occupiedTime;
        /**
         * Held by reference and may be null whatever occupiedTime holds, so the single value and
         * the region can be present, absent or out of step with each other.
         */
        private OccupiedTimeRegionBean occupiedTimeRegion;
        private int                    proposedIntervalMinutes;
        private int                    status;

        public String getAdviserId() {
            return adviserId;
        }

        public String getAdviserName() {
            return adviserName;
        }

        public int getDistance() {
            return distance;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public long getOccupiedTime() {
            return occupiedTime;
        }

        public OccupiedTimeRegionBean getOccupiedTimeRegion() {
            return occupiedTimeRegion;
        }

        public int getProposedIntervalMinutes() {
            return proposedIntervalMinutes;
        }

        public int getStatus() {
            return status;
        }

        public void setAdviserId(String adviserId) {
            this.adviserId = adviserId;
        }

        public void setAdviserName(String adviserName) {
            this.adviserName = adviserName;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setOccupiedTime(long occupiedTime) {
            this.occupiedTime = occupiedTime;
        }

        public void setOccupiedTimeRegion(OccupiedTimeRegionBean occupiedTimeRegion) {
            this.occupiedTimeRegion = occupiedTimeRegion;
        }

        public void setProposedIntervalMinutes(int proposedIntervalMinutes) {
            this.proposedIntervalMinutes = proposedIntervalMinutes;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class DataBean {
        /**
         * The getters return these list references themselves, and the setters store the list
         * passed in. Changes made through either side therefore show up in the other, and either
         * list may be null.
         */
        private List<OccupiedTime> occupiedTimeListByAdviser;
        private List<OccupiedTime> occupiedTimeListByUser;

        public List<OccupiedTime> getOccupiedTimeListByAdviser() {
            return occupiedTimeListByAdviser;
        }

        public List<OccupiedTime> getOccupiedTimeListByUser() {
            return occupiedTimeListByUser;
        }

        public void setOccupiedTimeListByAdviser(List<OccupiedTime> occupiedTimeListByAdviser) {
            this.occupiedTimeListByAdviser = occupiedTimeListByAdviser;
        }

        public void setOccupiedTimeListByUser(List<OccupiedTime> occupiedTimeListByUser) {
            this.occupiedTimeListByUser = occupiedTimeListByUser;
        }
    }
}
