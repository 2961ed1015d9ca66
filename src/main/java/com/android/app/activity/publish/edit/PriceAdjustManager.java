/*
 * Checks an edited listing price against reference figures and reports the problems it finds as
 * bit flags. Callers feed totals, average, sample count, ratio and edited price through the
 * setters. Each setter writes the same value into both models. Only the neighborhood model is read
 * for the calculations; the base model is read only for its sample count. getFlags returns 0 until
 * setRatio has been called and both area and edited price are positive. hasFlag tests a single bit
 * of that result.
 */
package com.android.app.activity.publish.edit;

import timber.log.Timber;

public class PriceAdjustManager implements IPriceManager {

    private boolean initialized = false;

    private PriceFluctuationModel neighborhoodModel = new PriceFluctuationModel();
    private PriceFluctuationModel baseModel = new PriceFluctuationModel();

    /**
     * The area in square meters is not scaled here. It is later multiplied by the ratio to form
     * the reference total in getOverRatio.
     */
    public void setTotalArea(float totalArea) {
        neighborhoodModel.totalArea = totalArea;
        baseModel.totalArea = totalArea;
    }

    private float getDeviation() {
        // A zero average would divide by zero, so the deviation is treated as none.
        if (neighborhoodModel.average == 0.0f) {
            return 0.0f;
        }
        // The relative distance from the average. For example, average 100 and edited price 150
        // give (150-100)/100 = 0.5.
        return (neighborhoodModel.editedPrice - neighborhoodModel.average) / neighborhoodModel.average;
    }

    public void setAveragePrice(float average) {
        neighborhoodModel.average = average;
        baseModel.average = average;
    }

    private float getOverRatio() {
        // The reference total is ratio × area. For example, a ratio of 10 and an area of 80 give
        // 800.
        float base = neighborhoodModel.ratio * neighborhoodModel.totalArea;
        float overDelta = neighborhoodModel.editedPrice - base;
        // Prices at or below the reference give 0, so only overshoot counts. For example, an
        // edited price of 1100 gives 300/800 = 0.375.
        if (overDelta <= 0.0f) {
            return 0.0f;
        }
        return overDelta / base;
    }

    private boolean isBaseZero() {
        return baseModel.count == 0;
    }

    public int getFlags() {
        if (!isInitialized()) {
            Timber.e("neighborhood average price not initialized");
            return 0;
        }
        if (neighborhoodModel.totalArea <= 0.0f) {
            Timber.e("neighborhood totalArea price not initialized");
            return 0;
        }
        if (neighborhoodModel.editedPrice <= 0.0f) {
            Timber.e("editedPrice not initialized");
            return 0;
        }

        int mRet = 0;
        // Bits 1, 2 and 4 are set together when the price strays more than 40% either way. For
        // example, a deviation of 0.5 gives 7.
        if (Math.abs(getDeviation()) > 0.4f) {
            mRet = 7;
        }

        // Only applies when the sample count is zero. It then sets bits 1, 2 and 8; for example,
        // an over-ratio of 0.375 exceeds 0.3.
        if (isBaseZero() && getOverRatio() > 0.3f) {
            mRet |= 2
                    | 1
                    | 8;
        }

        // Bit 0x10 marks any price above the average while the manager is disabled.
        if (getDeviation() > 0 && !enabled) {
            mRet |= 0x10;
        }
        return mRet;
    }

    public void setEditedPrice(float editedPrice) {
        neighborhoodModel.editedPrice = editedPrice;
        baseModel.editedPrice = editedPrice;
    }

    public void setSampleCount(int count) {
        neighborhoodModel.count = count;
        baseModel.count = count;
    }

    public void setRatio(float ratio) {
        neighborhoodModel.ratio = ratio;
        baseModel.ratio = ratio;
        // The only place the initialized flag is set, so setRatio must be called before getFlags
        // reports anything.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean hasFlag(int flag) {
        // Recomputes all flags on each call. It is true when any bit of the mask is set.
        return (flag & getFlags()) > 0;
    }

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private static class PriceFluctuationModel {
        int count;
        float average;
        float editedPrice;
        float ratio;
        float totalArea;
    }
}
