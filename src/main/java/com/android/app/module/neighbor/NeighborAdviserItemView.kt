/*
 * Shows one adviser card. The constructor restyles kkRoot, looks up its child views once and sets
 * a fixed title, and dataBind then fills those views from a NeighborAdviserItemBean. The avatar,
 * name and title share one click handler. That handler opens the adviser detail using the
 * currently bound bean's id and the login state at click time. A bean of another type clears the
 * stored bean but leaves the shown text unchanged.
 */
package com.android.app.module.neighbor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.app.R
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.nonui.base.AppConfig
import com.braledex.network.store.UserStore
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.CircleImageView

class NeighborAdviserItemView : KKView, View.OnClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The !! throws if kkRoot has no view with R.id.divider, and AppConfig.INSTANT.app!!
        // throws if the app is null. The root gets 16dp of left padding, 10dp of right padding and
        // no vertical padding.
        kkRoot.findViewById<View>(R.id.divider)!!.visibility = View.GONE
        kkRoot.setBackgroundColor(ResUtil.getColor2(R.color.white))
        kkRoot.setPadding(
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f), 0,
            DensityUtils.dp2px(AppConfig.INSTANT.app!!, 10f), 0
        )

        titleView = kkRoot.findViewById(R.id.adviser_title_tv)
        avatarView = kkRoot.findViewById(R.id.adviser_avatar_iv)
        levelIcon = kkRoot.findViewById(R.id.adviser_level_star_iv)
        nameView = kkRoot.findViewById(R.id.adviser_name_tv)
        descriptionView = kkRoot.findViewById(R.id.adviser_comment_tv)

        titleView?.text = ResUtil.getString3(R.string.neighbour_service_title)
        avatarView?.setOnClickListener(this)
        nameView?.setOnClickListener(this)
        titleView?.setOnClickListener(this)
    }

    private var adviserBean: NeighborAdviserItemBean? = null
    private var titleView: TextView? = null
    private var avatarView: CircleImageView? = null
    private var levelIcon: ImageView? = null
    private var nameView: TextView? = null
    private var descriptionView: TextView? = null

    override fun getBean(): KKBean? {
        return adviserBean
    }

    override fun getLayoutId(): Int {
        return R.layout.item_neighbor_serviced_adviser
    }

    override fun dataBind(bean: KKBean?) {
        adviserBean = bean as? NeighborAdviserItemBean
        if (adviserBean == null) return

        val zhushou = ResUtil.getString3(R.string.zhushou)
        // For example, realName "A" gives "A(" followed by the zhushou string and ")". A null
        // realName prints as the text "null".
        nameView?.text = "${adviserBean?.realName}($zhushou)"
        descriptionView?.text = adviserBean?.description

        val photoUrl: String? = adviserBean?.photo
        // A null photo URL is passed to the loader as an empty string.
        ImageLoader.loadSquareThumbnailWithDefault(photoUrl ?: "", avatarView, 120)
        val star = AdviserIconTools.instance.getStarIcon(adviserBean?.level, adviserBean?.id)
        // The drawable is replaced only for a positive star value. Otherwise the previous drawable
        // stays on the view, and the next line sets its visibility from the same star > 0 check.
        if (star > 0) {
            levelIcon?.setImageDrawable(ResUtil.getDrawable2(star))
        }
        levelIcon?.visibility = NetUtil.choose(star > 0, View.VISIBLE, View.GONE)
    }

    override fun onClick(v: View?) {
        // All three registered views reach this handler. Before any dataBind, or after a bean of
        // another type, the id passed is null.
        WebUtils.openAdviserDetailWithLoginFlag(adviserBean?.id, UserStore.isLogin())
    }
}
