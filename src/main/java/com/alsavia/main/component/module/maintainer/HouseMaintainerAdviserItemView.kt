/*
 * Renders one adviser card and routes its clicks. bindData fills the star level icon, name, label,
 * avatar and set-button state from a MaintainerAdviserItemFJModel and stores that item. The name
 * and avatar open the adviser detail web page. The call and set buttons serialize the stored item
 * to JSON under "bean" and send it to parentCall as ACTION_CALL_MAINTAINER or
 * ACTION_SELECT_ADVISER. Set viewType before bindData, because it is only read during binding.
 * parentCall is read at click time.
 */
package com.alsavia.main.component.module.maintainer

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.databinding.IncludeAdviserBriefBinding
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.MaintainerAdviserItemFJModel
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainMainterAdviserChooseItemViewBinding
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import org.jetbrains.anko.textColor

/**
 可选维护人 item 样式
 */
class HouseMaintainerAdviserItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)
    
    /**
     * Receives the button actions. While it is null, clicks on the call and set buttons do
     * nothing.
     */
    var parentCall: CCReactCall<*>? = null

    /**
     * Holds the last value passed to bindData, including null. Every click handler serializes or
     * reads this item, not whatever the views currently show.
     */
    private var adviserItem: MaintainerAdviserItemFJModel? = null

    private var mainBinding: MainMainterAdviserChooseItemViewBinding
    private var briefBinding: IncludeAdviserBriefBinding

    // 为 1 时显示拨号图标并隐藏设置按钮
    var viewType = 0
        set(value) {
            field = value
        }

    /**
     * The main layout is inflated and attached to this view. The brief binding is then bound to
     * the same root, so both bindings point into one view tree.
     */
    init {
        mainBinding = MainMainterAdviserChooseItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        briefBinding = IncludeAdviserBriefBinding.bind(mainBinding.root)
    }

    /**
     * A null item is stored but returns before any view is touched, so the card keeps showing the
     * previously bound data.
     */
    fun bindData(item: MaintainerAdviserItemFJModel?) {
        adviserItem = item
        if (item == null) {
            return
        }
        val adviserAdapt = AdviserIconTools.instance
        /* 绑数据 */
        val starIconRes = adviserAdapt.getStarIcon(item.adviserLevel, item.adviserId)
        // The drawable is only replaced for a positive resource id. With an id of 0 the old image
        // stays, but the next line hides the view.
        if (starIconRes > 0) {
            mainBinding.ivAdviserLevel.setImageDrawable(resources.getDrawable(starIconRes))
        }
        mainBinding.ivAdviserLevel.visibility = NetUtil.instance.choose(starIconRes > 0, View.VISIBLE, View.GONE)

        briefBinding.tvAdviser.bindSelfClick()
        // Inserts adviserName into the homepage string resource through String.format.
        val adviserText = R.string.business_maintainer_homepage.getStringFromContext(briefBinding.tvAdviser.context).format(
            item.adviserName
        )
        briefBinding.tvAdviser.text = adviserText

        mainBinding.tvAvatar.bindSelfClick()

        // Reads viewType here, so changing it after binding has no visible effect until bindData
        // runs again.
        mainBinding.call.visibility = NetUtil.instance.choose(viewType == 1, View.VISIBLE, View.GONE)
        mainBinding.call.setOnClickListener {
            sendCallMaintainerAction(it)
        }

        mainBinding.btnSet.visibility = NetUtil.instance.choose(viewType == 1, View.GONE, View.VISIBLE)

        // When this flag is set, the button is enabled, grey and labelled "set", whatever the
        // value of repeatSet.
        if (item.maintainCountUpperLimit) { // 维护量上限
            mainBinding.btnSet.isEnabled = true
            mainBinding.btnSet.isClickable = true
            mainBinding.btnSet.setBackgroundColor(R.color.bg_grey.getContextColor(mainBinding.btnSet.context))
            mainBinding.btnSet.textColor = mainBinding.btnSet.context.resources.getColor(R.color.font_black_333)
            mainBinding.btnSet.text = mainBinding.btnSet.context.resources.getString(R.string.main_button_set_maintainer)
        } else {
            // If repeatSet is false, the button is enabled, yellow, dark-texted and labelled
            // "set". If it is true, the button is disabled, grey, light-texted and labelled
            // "selected".
            val noSelectedAdvisor = !item.repeatSet // 尚未设置过时可点击
            mainBinding.btnSet.isEnabled = noSelectedAdvisor
            mainBinding.btnSet.isClickable = noSelectedAdvisor
            mainBinding.btnSet.setBackgroundColor(mainBinding.btnSet.context.resources.getColor(
                    NetUtil.instance.choose(noSelectedAdvisor, R.color.bg_yellow, R.color.bg_grey)))
            mainBinding.btnSet.textColor = mainBinding.btnSet.context.resources.getColor(
                    NetUtil.instance.choose(noSelectedAdvisor, R.color.font_black_333, R.color.font_grey_cc))
            mainBinding.btnSet.text = mainBinding.btnSet.context.resources.getString(NetUtil.instance.choose(noSelectedAdvisor, R.string.main_button_set_maintainer, R.string.main_button_selected_maintainer))
        }
        mainBinding.btnSet.setOnClickListener {
            sendSelectAdviserAction(it)
        }
        // A string template turns a null label into the literal text "null".
        briefBinding.tvMaintainerDesc.text = "${item.maintainerLabel}"

        // A null photo likewise becomes the string "null", which is what the image loader
        // receives.
        val photoUrl = "${item.adviserPhoto}"
        ImageLoader.loadSquareThumbnailWithDefault(photoUrl, mainBinding.tvAvatar, 120)
    }

    /**
     * Sends the stored item, not the clicked view's data. The view parameter is unused.
     */
    private fun sendCallMaintainerAction(view: View) {
        if (this.parentCall != null) {
            val params = Bundle().apply {
                putString("bean", JSON.toJSONString(adviserItem))
            }
            parentCall?.action("ACTION_CALL_MAINTAINER", params)
        }
    }

    private fun sendSelectAdviserAction(view: View) {
        if (this.parentCall != null) {
            val params = Bundle().apply {
                putString("bean", JSON.toJSONString(adviserItem))
            }
            parentCall?.action("ACTION_SELECT_ADVISER", params)
        }
    }

    /**
     * Both the name text and the avatar use this helper, so the two open the same detail page.
     */
    private fun View.bindSelfClick() {
        setOnClickListener {
            onAdviserClick(it)
        }
    }

    private fun onAdviserClick(view: View) {
        // If no item is stored, the id string becomes "null". The current login state is passed
        // along with the id.
        WebUtils.openAdviserDetailWithLoginFlag("${adviserItem?.adviserId}", UserStore.isLogin())
    }
}
