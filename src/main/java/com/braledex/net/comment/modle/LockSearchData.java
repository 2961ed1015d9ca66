/*
 * Keeps the map area of a user's search: a zoom level, two corner points as latitude and longitude
 * pairs, and three flags. updateSearchData replaces the level and both corners in one call and
 * clears the map and list locks, so each viewport update starts unlocked until a setter locks it
 * again. relationId and clearReady are only stored and read here.
 */
package com.braledex.net.comment.modle;

import java.io.Serializable;

/**
 * 用户搜索地点
 */
public class LockSearchData implements Serializable {


    private String relationId;

    private int level;
    private double latL;
    private double lonL ;
    private double latR;
    private double lonR;
    private boolean mapLock;
    private boolean listLock;
    /**
     * Set to false explicitly; mapLock and listLock also start false through the Java default.
     */
    private boolean clearReady = false;

    public void updateSearchData(int level, double latL, double lonL, double latR, double lonR) {

        // After this call isMapLock and isListLock both return false until setMapLock or
        // setListLock is called again.
        this.listLock = false;
        this.mapLock = false;
        // Parameters arrive as level, latL, lonL, latR, lonR, with latitude before longitude.
        this.setLevel(level);
        this.setLatL(latL);
        this.setLonL(lonL);
        this.setLatR(latR);
        this.setLonR(lonR);

    }


    public boolean isClearReady() {
        return clearReady;
    }

    public void setClearReady(boolean clearReady) {
        this.clearReady = clearReady;
    }


    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public double getLatL() {
        return latL;
    }

    public void setLatL(double latL) {
        this.latL = latL;
    }

    public double getLonL() {
        return lonL;
    }

    public void setLonL(double lonL) {
        this.lonL = lonL;
    }

    public double getLatR() {
        return latR;
    }

    public void setLatR(double latR) {
        this.latR = latR;
    }

    public double getLonR() {
        return lonR;
    }

    public void setLonR(double lonR) {
        this.lonR = lonR;
    }

    public boolean isMapLock() {
        return mapLock;
    }

    public void setMapLock(boolean mapLock) {
        this.mapLock = mapLock;
    }

    public boolean isListLock() {
        return listLock;
    }

    public void setListLock(boolean listLock) {
        this.listLock = listLock;
    }
}
