/*
 * Response holding one boolean result besides BaseModel's status and error fields.
 */
package com.android.app.provider.model;

public class HouseAdjustmentReport extends BaseModel {

    boolean result;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return this.result;
    }
}
