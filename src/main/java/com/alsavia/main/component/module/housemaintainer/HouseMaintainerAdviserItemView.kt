/*
 * Renders one maintainer entry of a list from a MaintainerAdviserItemFJModel: bindData fills the
 * level icon, name, label and photo and wires the clicks. The name and avatar open the adviser
 * home page. The call and set buttons turn the bound model into JSON under "bean" and pass it to
 * the parent callback with an action string. viewType is read only inside bindData, so setViewType
 * must be called before bindData to take effect. The parent callback is read at click time, so it
 * can be set before or after binding.
 */
package com.alsavia.main.component.module.housemaintainer

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.littlebusiness.model.AdviserTypeEnum
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.MaintainerAdviserItemFJModel
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.toResColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.toView
import org.jetbrains.anko.textColor

/**
 * Description: 维护人列表中的单个维护人视图
 */
class HouseMaintainerAdviserItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    /**
     * 1 shows the call button and hides the set button; any other value does the reverse.
     */
    private var viewType: Int = 0
    private var adviserItem: MaintainerAdviserItemFJModel? = null

    /**
     * Inflating with this as the root attaches the layout and returns this FrameLayout, so
     * itemView is the view itself and the toView lookups search its children.
     */
    private var itemView: View? = LayoutInflater.from(context).inflate(R.layout.main_mainter_adviser_choose_item_view, this)
    private var parentCall: CCReactCall<Any>? = null

    /**
     * A null adviser skips the apply block, so every child view keeps what it showed before.
     */
    fun bindData(adviser: MaintainerAdviserItemFJModel?) {
        adviserItem = adviser
        adviserItem?.apply {

            //顾问等级
            if (!listOf(
                            AdviserTypeEnum.ONE_STAR.category,
                            AdviserTypeEnum.THREE_STAR.category,
                            AdviserTypeEnum.REGULA.category,
                            AdviserTypeEnum.TUTOR.category).contains(adviserLevel)) {
                // The level icon appears only for the four listed categories; any other level
                // hides it.
                findViewById<ImageView>(R.id.ivAdviserLevel)?.visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivAdviserLevel)?.visibility = View.VISIBLE
                val resId = AdviserIconTools.instance.getLevelIconRes(adviserLevel, adviserId)
                // When the returned id is not positive, the icon stays visible but keeps its
                // previous drawable.
                if (resId > 0) {
                    findViewById<ImageView>(R.id.ivAdviserLevel).setImageDrawable(resources.getDrawable(resId))
                }
            }


            //维护人姓名
            fun adviserClick(itemView: View) {
                // The listener reads adviserItem at click time, so after a rebind it uses the
                // latest model; a null adviserId is passed as the text "null".
                itemView.setOnClickListener {
                    WebUtils.openAdviserHomePage(adviserItem?.adviserId.toString(), UserStore.isLogin())
                }
            }

            (R.id.tvAdviser.toView<TextView>(itemView))?.let {
                adviserClick(it)
                // A null adviserName is shown as "null" because of the string template.
                it.text = """${adviserName}(查看个人主页)"""
            }

            //维护人头像
            R.id.tvAvatar.toView<View>(itemView)?.let {
                adviserClick(it)
            }

            //拨打维护人电话
            R.id.call.toView<View>(itemView)?.let {
                // Example: viewType 1 gives VISIBLE here and GONE for btnSet below; viewType 0
                // gives the opposite.
                it.visibility = NetUtil.ifElse(viewType == 1, View.VISIBLE, View.GONE)
                it.setOnClickListener {
                    parentCall?.let { parentCall ->
                        val argMap = Bundle()
                        argMap.putString("bean", JSON.toJSONString(adviserItem))
                        parentCall.action("ACTION_CALL_MAINTAINER", argMap)
                    }
                }
            }

            //设置/已选维护人按钮
            R.id.btnSet.toView<TextView>(itemView)?.let {
                //viewType为1时隐藏设置/已选维护人按钮
                it.visibility = NetUtil.ifElse(viewType == 1, View.GONE, View.VISIBLE)
                // When the count limit flag is true, the button stays enabled with a grey
                // background and the "set" text, whatever repeatSet holds.
                if (adviserItem?.maintainCountUpperLimit == true) {
                    it.isEnabled = true
                    it.isClickable = true
                    it.setBackgroundColor(R.color.bg_grey.toResColor(it.context))
                    it.textColor = (it.context).resources.getColor(R.color.font_black_333)
                    it.text = it.context.resources.getString(R.string.main_button_set_maintainer)

                } else {
                    // Only an explicit false counts as enabled: repeatSet null or true gives a
                    // disabled grey button with light grey text and the "selected" text.
                    val isEnable = adviserItem?.repeatSet == false
                    it.isEnabled = isEnable
                    it.isClickable = isEnable
                    it.setBackgroundColor((it.context).resources.getColor(NetUtil.ifElse(isEnable, R.color.bg_yellow, R.color.bg_grey)))
                    it.textColor = (it.context).resources.getColor(NetUtil.ifElse(isEnable, R.color.font_black_333, R.color.font_grey_light))
                    it.text = it.context.resources.getString(NetUtil.ifElse(isEnable, R.string.main_button_set_maintainer, R.string.main_button_selected_maintainer))
                }
                // Uses the same "bean" payload as the call button but a different action name; a
                // disabled button does not deliver this click.
                it.setOnClickListener {
                    parentCall?.let { parentCall ->
                        val argMap = Bundle()
                        argMap.putString("bean", JSON.toJSONString(adviserItem))
                        parentCall.action("ACTION_SELECT_ADVISER", argMap) //设置维护人
                    }
                }
            }

            //维护人标签
            R.id.tvMaintainerDesc.toView<TextView>(itemView)?.let {
                // A null label is shown as the text "null".
                it.text = maintainerLabel.toString()
            }

            //维护人头像
            R.id.tvAvatar.toView<ImageView>(itemView)?.let {
                // tvAvatar already carries the home page listener from above; here it also
                // receives the photo.
                ImageLoader.loadImage(adviserPhoto.toString(), it, 120)
            }
        }
    }

    //设置容器组件传递过来的回调
    fun setParentCall(parentCall: CCReactCall<Any>?) {
        this.parentCall = parentCall
    }
    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    companion object
}
