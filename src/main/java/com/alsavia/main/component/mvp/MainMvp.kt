/*
 * Groups the MVP contracts of the main component: view and presenter interfaces for WeChat bind
 * status, house price graphs and the publish tab. The publish tab contracts extend the WeChat bind
 * ones. A publish tab view must therefore also show bind state, and its presenter is also a WeChat
 * bind presenter.
 */
package com.alsavia.main.component.mvp

import android.content.Context
import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.main.component.modelv3.HousePrice
import com.alsavia.main.component.modelv3.PublishedHouseItemBean

interface MainMvp {
    interface View : BaseMvp.FAView
    interface Presenter : BaseMvp.FAPresenter

    interface WeChatBindView : View {
        /**
         * WeChatBindPst passes the public-account follow flag as isBindPublic and the WeChat bind
         * flag as isBindOpen.
         */
        fun showBindState(isBindPublic: Boolean, isBindOpen: Boolean)
    }

    /**
     * This interface declares no methods. The WeChatBindPst class does the bind check, casting its
     * view to WeChatBindView before it calls showBindState.
     */
    interface WeChatBindPst : Presenter

    interface NHomePresenter : Presenter

    interface IPriceGraphView : View {
        fun showHousePrice(housePrice: HousePrice?)
        fun showPriceError(errorCode: Int, msg: String?)
    }

    interface IPricePresenter : Presenter {
        fun loadGraph(graphType: String, relationId: String)
        /**
         * The caller picks T at the call site, and the result is typed only by that choice.
         */
        fun <T : BaseMvp.FAPresenter> getOldGraphPst(): T
        fun resolveDistant(graphType: String, distant: Int): Int
        fun requestGraph(orderId: String, nghId: String, pageDetailType: String?, year: String?)
    }

    /**
     * Because this extends WeChatBindView, a publish tab view receives bind state through
     * showBindState as well as through its own showAuthState.
     */
    interface MainTabPublishView : WeChatBindView {
        /** 房源列表 */
        fun showHouseList(reset: Boolean, data: ArrayList<PublishedHouseItemBean>)
        fun addHouse(house: PublishedHouseItemBean)
        fun setLoading(loading: Boolean)
        /** 已发布房源的操作 */
        fun updateHouse(house: PublishedHouseItemBean, deletePosition: Int)
        fun removeHouse(house: PublishedHouseItemBean)

        /** 出错提示 */
        fun showPublishError(msg: String?, code: Int, sourceNo: String)
        /** 授权状态 */
        fun showAuthState(wxBinded: Boolean, isAuthor: Boolean)
        /** 筛选条件 */
        fun showFilterOptions(list: Array<Pair<String, String>>)
        /** 空列表 */
        fun showEmptyState()
    }

    /**
     * Because this extends WeChatBindPst, an implementation can also act as the presenter that
     * checks WeChat bind status.
     */
    interface MainTabPublishPst : WeChatBindPst {
        fun loadPublishedHouses(isReset: Boolean, searchKey: String)
        fun setOnline(item: PublishedHouseItemBean)
        fun showNeighborPrice(item: PublishedHouseItemBean)
        fun loadPublishBanners()
        /**
         * needsWeChatBind, markWeChatBindIgnored and isWeChatBindIgnored each take an application
         * Context, unlike the other methods in this contract.
         */
        fun needsWeChatBind(appContext: Context): Boolean
        fun checkPublicWxBind()
        fun changeRentOnlinePeriod(id: String?, changeDate: String?, enableAutoClose: Int)
        fun markWeChatBindIgnored(appContext: Context)
        fun isWeChatBindIgnored(appContext: Context): Boolean
        fun deletePublishedHouse(item: PublishedHouseItemBean)
    }
}
