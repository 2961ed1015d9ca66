/*
 * Declares the MVP contracts for a main tab. The view interfaces stack, so a MainTabPublishView
 * implementer must also satisfy WeChatBindView and BaseMvp.FAView. The presenter interfaces
 * declare no members and only mirror that chain.
 */
package com.zenmetor.component.detail.maintab

import com.android.lib2.ui.mvp.BaseMvp
import com.alsavia.main.component.modelv3.PublishedHouseItemBean

interface MainMvp {

    interface View : BaseMvp.FAView


    interface WeChatBindView : View {

        fun showWeChatBindState(isBound: Boolean, isSuccess: Boolean)

    }


    interface WeChatBindPst



    interface MainTabPublishView : WeChatBindView {

        fun showHouseItem(model: PublishedHouseItemBean)

        fun updateHouseItemAt(model: PublishedHouseItemBean, position: Int)

        fun showErrorMessage(root: String, position: Int, errorMessage: String)

        fun showPromptPair(code: Pair<String, String>)

        fun showHouseList(isReset: Boolean, list: ArrayList<PublishedHouseItemBean>)

        fun removeHouseItem(itemView: PublishedHouseItemBean)

        fun setLoadingState(isLoading: Boolean, start: Boolean)

        fun showEmptyState(isEmpty: Boolean)

        /**
         * Redeclared without a body, so every implementer must supply its own hideLoading even if
         * an inherited version has a default.
         */
        override fun hideLoading()

    }

    interface MainTabPublishPst : WeChatBindPst {
    }


}
