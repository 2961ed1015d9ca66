/*
 * View contract for an area detail screen that receives neighborhood favorite data to display.
 */
package com.android.app.activity.house.area;

import com.alsavia.main.component.model.NeighborhoodsFavoriteModel;
import com.android.lib2.ui.mvp.BaseMvp;

public interface AreaDetailActivityMvp {

    interface View extends BaseMvp.FAView{

        void showNeighborhoodFavorite(NeighborhoodsFavoriteModel model);
    }

}
