package com.android.app.activity.house;

/**
 * What a sale report page reports on; type is sent as the page's "type" parameter.
 */
public enum ReportType {
    HOUSE("1"),
    AREA("2");

    private final String type;

    ReportType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
