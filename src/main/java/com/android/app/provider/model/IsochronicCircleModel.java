/*
 * Plain holder for a lonLat string, a coordinates string, a type and a minute count, with no logic
 * and no BaseModel status.
 */
package com.android.app.provider.model;

public class IsochronicCircleModel {

    String lonLat;
    String coordinates;
    String type;
    /**
     * Starts at 0, so a model without a set value reports 0 minutes.
     */
    int contoursMinutes = 0;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLonLat() {
        return lonLat;
    }

    public void setLonLat(String lonLat) {
        this.lonLat = lonLat;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public int getContoursMinutes() {
        return contoursMinutes;
    }

    public void setContoursMinutes(int contoursMinutes) {
        this.contoursMinutes = contoursMinutes;
    }
}
