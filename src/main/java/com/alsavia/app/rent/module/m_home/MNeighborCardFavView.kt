/*
 * Shows a neighbourhood's favourite icon and favourite count, and toggles the favourite when the
 * card is tapped. The init block builds the binding once, and each dataBind call redraws the icon
 * and count from the current bean and sets the click handler again. A tap by a logged-in user asks
 * FavBusinessUtil.setAreaFavorite for the opposite state. On success the bean is updated, the card
 * is rebound and the change is posted; a user who is not logged in is sent to login instead.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alsavia.app.rent.R
import com.alsavia.app.rent.databinding.MHomeNeighborFavSecBinding
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.doTry
import com.braledex.network.store.UserStore
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.isParsedAsOne
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick

class MNeighborCardFavView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : KKView(context, attrs) {

    /**
     * The layout comes from the binding inflated in init, not from a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    private var binding: MHomeNeighborFavSecBinding? = null

    init {
        // A null context passed to the constructor throws here, even though the parameter is
        // nullable.
        val inflateContext = context!!
        var inflated: MHomeNeighborFavSecBinding? = null
        // The binding's inflate method is looked up by reflection and attached to this view
        doTry {
            val inflateMethod = MHomeNeighborFavSecBinding::class.java.getDeclaredMethod(
                "a",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            ).also {
                it.isAccessible = true
            }
            inflated = inflateMethod.invoke(
                null,
                LayoutInflater.from(inflateContext),
                this,
                true
            ) as MHomeNeighborFavSecBinding
        }
        // If the call inside doTry did not set inflated, the binding's inflate method is called
        // directly.
        binding = inflated ?: MHomeNeighborFavSecBinding.inflate(LayoutInflater.from(inflateContext), this, true)
    }

    private var bean: MHomeItemBean? = null
    override fun getBean(): KKBean? {
        return bean
    }

    /**
     * A null bean returns early and keeps the bean bound earlier.
     */
    override fun dataBind(kkBean: KKBean?) {
        val itemBean = kkBean as MHomeItemBean?
        if (itemBean == null) {
            return
        }
        this.bean = itemBean

        // When collectStatus passes isParsedAsOne, the selected icon is chosen; otherwise the
        // unselected one is shown.
        val favorIcon = NetUtil.instance.choose((bean!!.collectStatus.toString()).isParsedAsOne(),
            R.drawable.collect_icon_selected,
            R.drawable.collect_black_icon_unselected
        )
        binding?.favIcon?.setImageResource(favorIcon)

        binding?.favNumText?.text = bean!!.favoritesNum.toString()

        // The click listener is set again on every bind and reads the field bean when tapped, so
        // it acts on the latest bound item; taps within 300 ms are debounced.
        binding?.root?.setDebouncedClick(300L) {
            if (UserStore.isLogin()) {
                FavBusinessUtil.setAreaFavorite(
                    false,
                    bean!!.neighborhoodId,
                    !(bean != null && bean?.collectStatus == 1),
                    object : FavBusinessUtil.OnAreaFavoriteResult {
                        override fun onAreaFavorResult(
                            id: Int,
                            result: Boolean,
                            isFav: Boolean
                        ) {
                            if (result) {
                                bean?.apply {
                                    collectStatus = isFav.booleanToInt()
                                }
                                // The count moves by one and never drops below zero: 5 with isFav
                                // true gives 6, and 0 with isFav false gives -1, which is coerced
                                // to 0.
                                bean?.apply { favoritesNum = (favoritesNum + NetUtil.instance.choose(isFav, 1, -1)).coerceAtLeast(0) }
                                // Rebinding redraws the icon and count from the updated bean.
                                dataBind(bean)

                                // The id, the new count and the new state are posted so that
                                // listeners can update their own copies.
                                FavBusinessUtil.postFavorHouseChange(id.toString(), bean!!.favoritesNum, isFav)
                            }
                        }
                    })
            } else {
                // Without a login, no favourite call is made; login is requested with request code
                // 1001.
                ICC.loginForResult(null, 1001)
            }
        }
    }

}
