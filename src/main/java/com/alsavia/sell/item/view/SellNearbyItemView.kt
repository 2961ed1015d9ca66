/*
 * Shows one nearby sale listing as a card in a list. The constructor inflates the card and sizes
 * the cover image to the screen width at 16:9. dataBind then fills in the price, the price per
 * unit area, the room counts, the address, the subway line, the tag icons, the cover image, the
 * favourite state and the user's note from a SellNearbyItemBean. bindObj stores the parent
 * UiOperate, which a favourite tap later notifies before it runs the "action_fav" bundle through
 * CCReactManager.
 */
package com.alsavia.sell.item.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.databinding.BusinessMergeItemHouseInRelativeBinding
import com.alsavia.nonui.component.ICC
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellAdapterSearchListBinding
import com.alsavia.sell.databinding.SellMergeNoteItemBinding
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.helper.trimZero2
import com.alsavia.sell.item.bean.SellNearbyItemBean
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.base.list.uiinter.UiOperate
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getStringFromContext

class SellNearbyItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : KKView(context, attrs) {
    /**
     * Holds the last bean given to dataBind, or null if that bean was not a SellNearbyItemBean;
     * the favourite listener reads it when tapped, not when bound.
     */
    private var item: SellNearbyItemBean? = null
    private var parentCall: UiOperate? = null
    private lateinit var vBind: SellAdapterSearchListBinding
    private lateinit var vCardNote: SellMergeNoteItemBinding
    private lateinit var vCardLabel: BusinessMergeItemHouseInRelativeBinding
    /**
     * Both sizes are computed once in init and reused in dataBind for the shadow overlay; for
     * example, a width of 1080 gives 1080 * 9 / 16 = 607.5, which truncates to a height of 607.
     */
    private var screenWidth = 0
    private var itemHeight = 0


    init {
        vBind = SellAdapterSearchListBinding.inflate(LayoutInflater.from(context), this, true)
        vCardNote = vBind.houseCardNote
        // Binds a second view binding to the same inflated root, so the label views are found
        // inside this card's layout.
        vCardLabel = BusinessMergeItemHouseInRelativeBinding.bind(vBind.root)
        kkRoot = vBind.root
        val iv: View? = kkRoot.findViewById(R.id.ivHouseImage)
        screenWidth = DensityUtils.getScreenWidth(context)
        // cover image spans the screen width at a 16:9 ratio
        itemHeight = (screenWidth * 9.0 / 16).toInt()
        // The cover image is resized only when its layout params are FrameLayout.LayoutParams.
        val params: FrameLayout.LayoutParams? = iv?.layoutParams
                as? FrameLayout.LayoutParams
        params?.height = itemHeight
        params?.width = screenWidth
        iv?.layoutParams = params
    }

    /**
     * Counts from 0 to 4 are shown as digits, and 5 or more become "5+", so 7 shows as "5+".
     */
    private fun getOver5NumbStr(num: Int): String {
        return if (num < 5) {
            num.toString()
        } else {
            "5+"
        }
    }


    /**
     * The neighbourhood goes on its own line; the district and plate are joined by one space, so
     * an empty plate leaves a trailing space.
     */
    private fun setAddress(neighborhood: String, district: String, plate: String) {
        R.id.tvAddress.findViewById<TextView>(kkRoot)?.text = neighborhood
        R.id.tvAddressArea.findViewById<TextView>(kkRoot)?.text = String.format("%s %s", district, plate)
    }


    @SuppressLint("SetTextI18n")
    private fun setPrice(price: Double) {
        // dataBind replaces this background afterwards, depending on the formal status.
        R.id.tvPrice.findViewById<TextView>(kkRoot)?.let { tvPrice ->
            tvPrice.setBackgroundColor(0x60F25824)
            tvPrice.text = "${Numb.douDecimal("$price").trimZero2()}万 "
        }
    }

    private fun setSize(room: Int, parlor: Int, toilet: Int, size: Float, totalPrice: Float) {
        // The price per unit area is the total price divided by the area, so 300 over 100 gives
        // "3" once trimZero2 drops the trailing zeros.
        val price: String = Numb.douDecimal("${totalPrice / size}").trimZero2()
        // The format arguments are, in order: unit price, bedrooms, parlours, toilets and area.
        R.id.tvRoomInfo.findViewById<TextView>(kkRoot)?.text = String.format(R.string.sell_house_brief_info.getStringFromContext(context)
            , price
            , getOver5NumbStr(room)
            , getOver5NumbStr(parlor)
            , getOver5NumbStr(toilet)
            , Numb.douDecimal("$size").trimZero2()
        )
    }

    override fun bindObj(obj: UiOperate?) {
        parentCall = obj
    }

    override fun getBean(): KKBean? {
        return item
    }

    /**
     * The layout is inflated through view binding in init, not through a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun dataBind(bean: KKBean?) {
        // For a bean of any other type, item is cleared and the method returns early, so the views
        // keep whatever they showed before.
        val nearbyItem = bean as? SellNearbyItemBean
        item = nearbyItem
        if (nearbyItem == null) {
            return
        }

        // A state icon is set only when the formal status is zero, and the idle check takes
        // priority over tag2; otherwise ivState keeps its earlier image, and updateCardVisibility
        // decides later whether it is shown.
        if (SellHouseCardUtil.isFormalStatusZero(nearbyItem)) {
            if (SellHouseCardUtil.isFormalIdle(item)) {
                vCardLabel.ivState?.setImageResource(R.drawable.offlinebuild)
            } else if (SellHouseCardUtil.isStatusZeroTag2One(item)) {
                vCardLabel.ivState?.setImageResource(R.drawable.sale_finish)
            }
        }
        vCardLabel.favoriteArea.visibility = VISIBLE

        // The subway icon and text are always shown or hidden together, so a reused card does not
        // show a stale line number.
        if (CheckUtil.isEmpty(item?.metro_numbers)) {
            R.id.ivSubWay.findViewById<View>(kkRoot)?.visibility = GONE
            R.id.tvSubWay.findViewById<View>(kkRoot)?.visibility = GONE
        } else {
            R.id.ivSubWay.findViewById<View>(kkRoot)?.visibility = VISIBLE
            R.id.tvSubWay.findViewById<View>(kkRoot)?.visibility = VISIBLE
            R.id.tvSubWay.findViewById<TextView>(kkRoot)?.text = item?.metro_numbers
        }

        setPrice(Numb.toDouble(item?.total_price))
        setSize(Numb.toInt(item?.bedroom_num), Numb.toInt(item?.parlor_num), Numb.toInt(item?.toilet_num), Numb.toFloat(item?.total_area), Numb.toFloat(item?.total_price))

        val areaStr = item?.neighborhood_name ?: ""
        val districtStr = item?.district_name ?: ""
        val plateStr = item?.plate_name ?: ""
        setAddress(areaStr, districtStr, plateStr)

        // Chooses the source badge and a placeholder cover from tag0; the main_img step below can
        // replace that placeholder.
        if (SellHouseCardUtil.isTag0Set(item)) {
            vCardLabel.netSource?.setImageResource(R.drawable.icon_shegu2x)
            vCardLabel.ivHouseImage?.setImageResource(R.drawable.img_house_empty)
        } else if (SellHouseCardUtil.isTag0Unset(item)) {
            vCardLabel.netSource?.setImageResource(R.drawable.netsource)
            vCardLabel.ivHouseImage?.setImageResource(R.drawable.house_default)
        } else {
            vCardLabel.ivHouseImage?.setImageResource(R.drawable.house_default)
        }

        // Overrides the colour set in setPrice: orange only when the formal status is one, and
        // translucent black otherwise.
        R.id.tvPrice.findViewById<View>(kkRoot)?.let { tvPrice ->
            tvPrice.setBackgroundColor(
                if (SellHouseCardUtil.isFormalStatusOne(item)) {
                    0x60F25824
                } else {
                    0x60000000
                }
            )
        }
        // The tag1 text is written only when it should show; otherwise the old text stays, and
        // visibility is left to updateCardVisibility.
        if (SellHouseCardUtil.shouldShowTag1(item)) {
            vCardLabel.tvNewOrDownPrice?.text = item?.tag1_text
        }
        SellHouseCardUtil.updateCardVisibility(item, vCardLabel.tvNewOrDownPrice, vCardLabel.netSource, vCardLabel.ivState)

        // With no main_img, the empty placeholder wins over any placeholder chosen from tag0.
        if (CheckUtil.isEmpty(item?.main_img)) {
            vCardLabel.ivHouseImage?.setImageResource(R.drawable.img_house_empty)
        } else {
            ImageLoader.loadCoverThumbnail(item?.main_img, vCardLabel.ivHouseImage)
        }

        // Keeps the shadow overlay the same size as the cover image.
        val params = vCardLabel.shadow?.layoutParams as FrameLayout.LayoutParams
        params.height = itemHeight
        params.width = screenWidth
        vCardLabel.shadow?.layoutParams = params

        // Only the exact string "1" counts as collected; null or any other value shows the
        // unfilled icon.
        if ("1" == item?.collect_status) {
            vCardLabel.isFavor?.setImageResource(R.drawable.collect_red_selected)
        } else {
            vCardLabel.isFavor?.setImageResource(R.drawable.collectsss)
        }

        vCardLabel.favorNum?.text = CommonCardUtil.getFavHtmlText(item?.favorites_num)

        vCardLabel.isFavor?.isClickable = false
        vCardLabel.isFavor?.setOnClickListener {
            if (UserStore.isLogin()) {
                // Uses house_id when it is present and falls back to id when it is null or empty.
                var houseId = item?.house_id
                if (TextUtils.isEmpty(houseId)) {
                    houseId = item?.id
                }
                // "flag" carries the current collected state, not the target state; missing
                // neighbourhood values default to "0".
                val bundle = CCBundle.create("action_fav").build()
                bundle.putString("houseId", houseId ?: "")
                bundle.putBoolean("flag", "1" == item?.collect_status)
                bundle.putString("favoritesNum", item?.favorites_num ?: "0")
                bundle.putString("neighborhoodId", item?.neighborhood_id ?: "0")
                bundle.putString("neighborhoodName", item?.neighborhood_name ?: "0")
                val completion = UiOperate.Operate()
                completion.setTarget(bundle)
                // The parent list receives the bundle under the LIST token before the same bundle
                // is invoked.
                parentCall?.operate(UiOperate.Token.LIST, completion)
                CCReactManager.safeInvoke(context, bundle, parentCall)
            } else {
                // Users who are not logged in are sent to login with request code 1001 instead.
                ICC.loginForResult(null, 1001)
            }
        }

        // The note is shown only for a logged-in user with a non-empty house_user_node; it is put
        // into the sell_house_note format and rendered as HTML, and in every other case it is
        // hidden.
        val bLogin = UserStore.isLogin()
        val bHasNote = !TextUtils.isEmpty(item?.house_user_node)
        if (bLogin && bHasNote) {
            vCardNote.tvItemNote?.visibility = View.VISIBLE
            val fmtStr = context.resources.getString(R.string.sell_house_note)
            val noteText = String.format(fmtStr, item?.house_user_node)
            HtmlButter.setHtml(vCardNote.tvItemNote!!, noteText)
        } else {
            vCardNote.tvItemNote?.visibility = View.GONE
        }
    }
}
