/*
 * Sets out the contract between the house favorites screen and its presenter. The view shows card
 * pages with an extra list, three filter counts, content state and load-more state, and it removes
 * cards; the presenter adds nothing to its base.
 */
package com.alsavia.main.component.module.favorite.house

import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.modelv3.HouseFavoriteResp

interface HouseFavoriteFragmentMvp {

    interface View: BaseMvp.FAView {

        fun showHouses(list: List<HouseFavoriteResp.HouseCard>?, addList: List<HouseFavoriteResp.HouseCard>?, loadMore: Boolean)

        fun showFilterCounts(count0: Int, count1: Int, count2: Int)

        fun showContent()

        fun setLoadMore(loadMore: Boolean)

        fun removeCard(data: BaseCardInfo?)
    }


    interface Presenter: BaseMvp.FAPresenter {

    }
}
