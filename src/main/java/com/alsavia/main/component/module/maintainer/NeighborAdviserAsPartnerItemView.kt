/*
 * Shows one neighbouring adviser as a partner entry: level icon, name, avatar, description and an
 * ask button. Inflating attaches the item layout to this view, and a second binding reads the
 * adviser brief views from the same root. bindData stores the item, and the name, avatar and
 * button all open that adviser's detail page, passing whether the user is logged in.
 */
package com.alsavia.main.component.module.maintainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alsavia.littlebusiness.databinding.IncludeAdviserBriefBinding
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.AdviserAsPartNerModel
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainMainterAdviserChooseItemViewBinding
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import org.jetbrains.anko.textColor

class NeighborAdviserAsPartnerItemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {

    private var vBind : MainMainterAdviserChooseItemViewBinding
    private var briefBinding : IncludeAdviserBriefBinding

    init {
        vBind = MainMainterAdviserChooseItemViewBinding.inflate(LayoutInflater.from(context),this,true)
        // Binds the brief views from the root already inflated, so both bindings point into one
        // view tree.
        briefBinding = IncludeAdviserBriefBinding.bind(vBind.root)
    }

    /**
     * Click listeners read this field when tapped, so they open the item from the latest bindData
     * call.
     */
    private var adviser : AdviserAsPartNerModel? = null
    fun bindData(item : AdviserAsPartNerModel) {
        this.adviser = item
        if (item!=null) {
            // A non-positive id means there is no icon; the view is then hidden and its old
            // drawable is left unchanged.
            val levelIconId = AdviserIconTools.instance.getStarIcon(item.level, item.id)
            if (levelIconId > 0) {
                vBind.ivAdviserLevel.setImageDrawable(resources.getDrawable(levelIconId))
            }
            vBind.ivAdviserLevel.visibility = NetUtil.instance.choose(
                levelIconId > 0,
                View.VISIBLE,
                View.GONE
            )

            // 名字 见于 briefBinding.tvAdviser
            briefBinding.tvAdviser.apply {
                setClickToOpenPage(this,)
                // Fills the homepage string with the adviser's name.
                text = R.string.business_maintainer_homepage.getStringFromContext(context).format(adviser?.adviserName)
            }

            // 头像 见于 vBind.tvAvatar
            vBind.tvAvatar.apply {
                setClickToOpenPage(this,)
            }

            // callicon ==> visibility to gone
            vBind.call.visibility = View.GONE

            vBind.btnSet.apply {
                visibility = View.VISIBLE
                setBackgroundColor(
                    R.color.bg_yellow.getContextColor(context)
                )
                textColor = context.resources.getColor(R.color.font_black_333)
                text = R.string.main_button_msg_ask.getAppString()
                setClickToOpenPage(this)
            }

            // desc
            briefBinding.tvMaintainerDesc.apply {
                text=adviser?.description.toString()
            }

            // 头像
            ImageLoader.loadSquareThumbnailWithDefault(adviser?.photo.toString(),vBind.tvAvatar,120)
        }
    }

    /**
     * The listener takes the id from the adviser field at tap time, not from the item passed when
     * it was set.
     */
    private fun setClickToOpenPage(target: View) {
        target.setOnClickListener {
            WebUtils.openAdviserDetailWithLoginFlag( adviser?.id.toString(),UserStore.isLogin())
        }
    }

    fun setParentCall(call: CCReactCall<Any>?) {
    }
}
