/*
 * View contract that receives a single HouseTaxModel to display.
 */
package com.android.app.fragement.house.tax;

import com.alsavia.main.component.modelv3.HouseTaxModel;
import com.android.lib2.ui.mvp.BaseMvp;

/**
 * MVP定义
 */
public interface HouseTaxFragmentV3Mvp {
    public interface View extends BaseMvp.FAView {
        void showTaxModel(HouseTaxModel data);
    }
}
