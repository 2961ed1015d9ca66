/*
 * List adapter for finished reservation orders. Each row is inflated once, and its views are
 * injected into a FinishViewHandler that is kept in the view tag. bindView then fills the shared
 * fields, after which this class adds the adviser block, the pay and delete buttons and the
 * timeline. Which buttons appear depends on a scan of the card's operationBtn list for a category
 * whose showBtn is set. Taps go to callListener or to CC and web navigation.
 */
package com.alsavia.main.component.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.utils.Auto
import com.android.lib.annotation.Initialize
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.model.OrderButtonType
import com.alsavia.main.component.model.OrderOperateButton
import com.alsavia.main.component.model.ReserveOrderCard
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getStringFromContext

/**
 * A null context throws here because of the non-null assertion.
 */
class FinishOrderAdapter(context: Context?) : BaseOrderAdapter(context!!) {

    interface CommentServiceListener {

    }

    /**
     * Host callbacks: dialPhone receives the row's adviser phone, and operate receives the card id
     * plus a BusinessType category when the delete area is tapped.
     */
    interface Call {

        fun dialPhone(phone: String?)
        fun operate(relationId: String?, btnType: Int)
    }

    var callListener: Call? = null

    fun setCommentListener(listener: CommentServiceListener?) {

    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.finish_order_item, null)
            try {
                viewHandler = FinishViewHandler()
                Auto.injectViews(R.id::class.java, convertView, viewHandler, null, null)
                convertView.tag = viewHandler
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Reusing the handler from the recycled row means view injection runs only once per
            // inflated view.
            viewHandler = convertView.tag as FinishViewHandler
        }

        // bindView runs before the row-specific steps below, which read viewHandler and
        // currentCard.
        bindView(position)

        val finishViewHandler = viewHandler as FinishViewHandler
        finishViewHandler.reason?.let {
            it.visibility = (if (Numb.toLong(viewHandler?.card?.finalTime) <= 0 && !CheckUtil.isEmptyOrNull(viewHandler?.card?.tabSupplementStatusNote))
                View.GONE
            else
                View.VISIBLE)
        }
        finishViewHandler.reason?.let {
            val tabSupplementStatusNote = viewHandler?.card?.tabSupplementStatusNote
            it.text = if (!CheckUtil.isEmptyOrNull(tabSupplementStatusNote))
                getViewingTimeText()
            else
                tabSupplementStatusNote
        }

        val adviserID = (data[position] as ReserveOrderCard?)?.adviserId
        finishViewHandler.llAdviserCtr?.visibility = if (CheckUtil.isEmptyOrNull(adviserID)) View.VISIBLE else View.GONE
        finishViewHandler.tvAdviser?.let {
            it.text = String.format(
                R.string.business_maintainer_homepage.getStringFromContext(it.context),
                currentCard?.adviserName
            )
        }
        finishViewHandler.tvMaintainerDesc?.text = "接单社区顾问"
        if (CheckUtil.isEmptyOrNull(adviserID)) {
            val listener = View.OnClickListener {
                WebUtils.openAdviserDetail(adviserID)
            }
            finishViewHandler.tvAvatar?.setOnClickListener(listener)
            finishViewHandler.llAdviserInfo?.setOnClickListener(listener)
        }

        currentCard?.let {
            if (it.adviserPhoto != null) {
                if (CheckUtil.isEmptyOrNull(it.adviserPhoto))
                    ImageLoader.loadSquareThumbnail(it.adviserPhoto, finishViewHandler.tvAvatar, R.drawable.community)
                else
                    finishViewHandler.tvAvatar?.setImageDrawable(context.resources.getDrawable(R.drawable.community))

            }
        }

        finishViewHandler.call?.setOnClickListener {
            // The phone is read from data when the button is tapped, not when the row is bound,
            // and every bind replaces the listener.
            callListener?.dialPhone((data[position] as ReserveOrderCard?)?.adviserPhone)
        }

        // The house card id decides further down whether the timeline is shown and whether
        // placeholders replace price and room info.
        val id = currentCard?.houseCardInfo?.id
        // When the card has no operationBtn list, this bind leaves the pay and delete views
        // untouched.
        currentCard?.operationBtn?.let {

            // The pay container shows if either pay category is present with showBtn set. For
            // example, a list holding only a visible PAY_DETAIL button shows the container, with
            // the detail label.
            finishViewHandler.llRentPayCtr?.visibility = (if (
            hasButton(it, OrderButtonType.PAY_WAITING.category) ||
            hasButton(it, OrderButtonType.PAY_DETAIL.category)
            ) View.VISIBLE else View.GONE)

            // PAY_WAITING takes priority. Otherwise the contract branch runs with the PAY_DETAIL
            // relationId, which is null when no button of that category exists.
            if (hasButton(it, OrderButtonType.PAY_WAITING.category)) {
                val relationId = findRelationId(it, OrderButtonType.PAY_WAITING.category)
                finishViewHandler.btPay?.text = R.string.main_order_rent_service_pay.getStringFromContext(context)
                finishViewHandler.btPay?.setOnClickListener {

                    val cc = CCBundle.create("action_pay")
                    cc.putString("id", relationId.toString())
                    // Payment is started through the CC component call "action_pay", carrying the
                    // relation id and reactCall.
                    CCReactManager.safeInvoke(context, cc.build(), reactCall)
                }
            } else {
                val relationId = findRelationId(it, OrderButtonType.PAY_DETAIL.category)
                finishViewHandler.btPay?.text = R.string.main_order_rent_pay_detail.getStringFromContext(context)
                finishViewHandler.btPay?.setOnClickListener {
                    // The relation id is formatted into the rent contract H5 template, and token
                    // parameters are then added before the web view opens.
                    val url = H5TokenSynTools.buildSynUrlWithTokens(
                        String.format(DetailService.URL.H5_RENT_ORDER_CONTRACT.toH5(), relationId)
                    )
                    DetailCC.navigateWeb(url, "合同信息", "navigate_js_web_view")
                }
            }

            if (hasButton(it, OrderButtonType.DELETE.category)) {
                finishViewHandler.tvDelete?.setText(R.string.delete)
                finishViewHandler.tvDelete?.visibility = View.VISIBLE
                // This point is reached only through currentCard?.operationBtn, so currentCard was
                // non-null when that block began.
                val content = currentCard!!.tabSupplementStatusNote

                if (CheckUtil.isEmptyOrNull(content))
                    finishViewHandler.reason?.text = content

                // Guards the data lookups below against a null list or a position past its end.
                if ((data?.size ?: 0) > position) {
                    val cardId = (data[position] as ReserveOrderCard).id
                    // Cards matching isBusinessTypeOne are reported as RENT, and all others as
                    // SELL. Only the category number is passed to operate.
                    val businessType = (if (HouseCardUtil.isBusinessTypeOne((data[position] as ReserveOrderCard).houseCardInfo))
                        BusinessType.RENT
                    else
                        BusinessType.SELL).category
                    // The card id and business type are captured at bind time, so the tap reports
                    // the values from this bind.
                    finishViewHandler.rlOperateBtCtr?.setOnClickListener {
                        callListener?.operate(cardId, businessType)
                    }
                }
            } else {
                finishViewHandler.tvDelete?.visibility = View.GONE
                // The listener is cleared so a recycled row that lost its delete button can no
                // longer trigger operate.
                finishViewHandler.rlOperateBtCtr?.setOnClickListener(null)
            }
        }


        val isIdEmpty = TextTool.isEmptyOrNull(id)
        // The timeline needs a non-empty house id and a non-empty timeline list. For example, an
        // empty id with three timeline entries still hides it.
        val needTimeLine = !isIdEmpty
                && (currentCard?.timeline != null && currentCard?.timeline?.size != 0)
        if (needTimeLine) {
            finishViewHandler.timeline?.visibility = View.VISIBLE
            finishViewHandler.timeline?.setData(currentCard, 2)
            // The right subtitle opens navigateJsWebView for this row with the same mode value 2
            // that was passed to setData.
            finishViewHandler.timeline?.setRightSubTitleClickListener(View.OnClickListener { navigateJsWebView(position, 2) })
        } else{
            finishViewHandler.timeline?.visibility = View.GONE
        }
        // No house attached to the order: show placeholders
        if (isIdEmpty) {
            viewHandler?.tvPrice?.text = "-- "
            viewHandler?.tvRoomInfo?.text = "--"
            viewHandler?.favoriteArea?.visibility = View.GONE
            viewHandler?.tvNewOrDownPrice?.let {
                it.visibility = View.GONE
            }
        }
        // convertView is non-null here, because it was either passed in or inflated above.
        return convertView!!
    }

    /**
     * A match requires both the category and showBtn. The first match returns true, and an empty
     * list gives false.
     */
    private fun hasButton(list: List<OrderOperateButton>, btnType: Int): Boolean {
        for (button in list) {
            if (button.btnType == btnType && button.showBtn) {
                return true
            }
        }
        return false
    }

    /**
     * showBtn is ignored, and the last matching button wins: two PAY_DETAIL entries with ids "a"
     * then "b" return "b". With no match the result is null.
     */
    private fun findRelationId(it: List<OrderOperateButton>, btnType: Int): String? {
        var relationId: String? = null
        for (button in it) {
            if (button.btnType == btnType) {
                relationId = button.relationId
            }
        }
        return relationId
    }

    /**
     * Holds the row views that getView fills through Auto.injectViews. Any field left null is
     * skipped by the safe calls in getView.
     */
    inner class FinishViewHandler : ViewHandler() {
        @Initialize
        var btPay: TextView? = null
        @Initialize
        var reason: TextView? = null
        @Initialize
        var rlOperateBtCtr: RelativeLayout? = null
        @Initialize
        var llRentPayCtr: LinearLayout? = null
        @Initialize
        var llAdviserCtr: LinearLayout? = null
        @Initialize
        var llAdviserInfo: LinearLayout? = null
        @Initialize
        var tvAdviser : TextView? = null
        @Initialize
        var tvMaintainerDesc : TextView? = null
        @Initialize
        var tvAvatar : ImageView?= null
        @Initialize
        var call : ImageView? = null
        @Initialize
        var tvDelete : TextView?= null
    }


}
