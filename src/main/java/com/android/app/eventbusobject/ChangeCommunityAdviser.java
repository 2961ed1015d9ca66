/*
 * Carries an adviser name through a setter; no getter is declared.
 */
package com.android.app.eventbusobject;

public class ChangeCommunityAdviser {

    private String adviserName;

    public void setAdviserName(String adviserName) {
        this.adviserName = adviserName;
    }

}
