package com.braledex.network.modle;

/**
 * One entry of the house feature dictionary (dicts.feature): its text, its value as sent with a
 * listing, and the team it belongs to (one feature of "feature_team_1" is required).
 */
public class HouseFeatureModel {

    private String desc;
    private String value;
    private String team;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}
