/*
 * Empty view interface extending BaseMvp.FAView, used as the view type of
 * CommuteDestinationActivityPresenter.
 */
package com.android.app.activity.house.commute;

import com.android.lib2.ui.mvp.BaseMvp;

public interface CommuteDestinationActivityMvp$View extends BaseMvp.FAView{
	
}
