/*
 * Presenter that posts a commute destination for a house to the server through Gist.service() and
 * ignores the reply.
 */
package com.android.app.activity.house.commute;

import com.android.app.provider.request.Gist;
import com.android.lib2.ui.mvp.presenter.BasePresenter;

public class CommuteDestinationActivityPresenter extends BasePresenter<CommuteDestinationActivityMvp$View>
        implements CommuteDestinationActivityMvp$Presenter{

    public void submitCommuteDestination(String destination, String houseId,String type){
            // The call receives houseId first and destination second, which is the reverse of this
            // method's parameter order. The empty callback throws away the response model.
            makeRestCall( Gist.service().postCommuteDestination(houseId,destination,type), model -> {});
    }
}
