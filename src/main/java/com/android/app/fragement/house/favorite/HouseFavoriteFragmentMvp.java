/*
 * Callbacks HouseFavoriteFragment implements to receive loaded pages with their extra cards,
 * network failure, a cancelled favorite, the three counts and the end of offline deletion.
 */
package com.android.app.fragement.house.favorite;

import com.android.app.provider.modelv3.BaseCardInfo;
import com.android.app.provider.modelv3.HouseFavoriteResp.HouseCard;
import com.android.lib2.ui.mvp.BaseMvp;

import java.util.List;

public interface HouseFavoriteFragmentMvp {

    interface View extends BaseMvp.FAView {
        void onHouseListLoaded(List<HouseCard> houses, List<HouseCard> spec_houses, boolean refresh);

        void showNoNetView(boolean refresh);

        void onFavoriteCanceled(BaseCardInfo house);

        void updateCounts(int count, int priceDown,int offline);

        void hideWaitDialog();
    }
}
