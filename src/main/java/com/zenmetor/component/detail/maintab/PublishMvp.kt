/*
 * Groups the MVP contracts for the publish tab. The base View and Presenter extend BaseMvp's FA
 * types. MainTabPublishView adds callbacks for string-pair messages, loading state, refreshing or
 * paging the house list, and single-item changes. MainTabPublishPst adds nothing.
 */
package com.zenmetor.component.detail.maintab

import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.main.component.modelv3.PublishedHouseItemBean

interface PublishMvp {
    interface View : BaseMvp.FAView {

    }

    interface Presenter : BaseMvp.FAPresenter {

    }

    interface MainTabPublishView : View{
        fun showMessage(message: Pair<String, String>)
        fun showLoading(loading: Boolean)

        fun showHouseList(isRefresh:Boolean,list:ArrayList<PublishedHouseItemBean>)


        fun setLoadState(hasHeaderFooter: Boolean, hasMore: Boolean)
        fun removeHouse(item: PublishedHouseItemBean)
        fun showHouse(item: PublishedHouseItemBean)
        fun refreshList()
        fun updateHouse(item: PublishedHouseItemBean, type: Int)
    }
    interface MainTabPublishPst : Presenter{

    }
}
