/*
 * Empty presenter interface that ties the commute destination screen to the BaseMvp.FAPresenter
 * contract.
 */
package com.android.app.activity.house.commute;

import com.android.lib2.ui.mvp.BaseMvp;

public interface CommuteDestinationActivityMvp$Presenter extends BaseMvp.FAPresenter {

}
