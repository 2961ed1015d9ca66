/*
 * Carries a refresh flag that starts false until setNeedRefresh changes it.
 */
package com.android.app.eventbusobject;

public class RefreshHouseOrder {

    private boolean needRefresh = false;

    public boolean getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

}
