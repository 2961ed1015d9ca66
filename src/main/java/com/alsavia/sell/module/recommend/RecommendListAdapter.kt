/*
 * Feeds a ListView of recommended sale listings with three row kinds: spacer dividers, tappable
 * banner images and house cards. getView picks the row kind from each item's view_type. Card rows
 * reuse a ViewHandler kept in the view's tag and store it in the shared handler field. bindItem
 * then fills the card, and setPrice, showBriefInfo and showLocation all read that same field, so
 * the handler must be set before any of them run. Banner taps open a web view, while card and
 * favorite taps are packed into CCBundle actions and sent through CCReactManager with the callback
 * given by setCallback.
 */
package com.alsavia.sell.module.recommend

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.databinding.BusinessMergeItemHouseInRelativeBinding
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.component.ICC
import com.alsavia.sell.R
import com.alsavia.sell.databinding.SellAdapterSearchListBinding
import com.alsavia.sell.databinding.SellMergeNoteItemBinding
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.helper.trimZero2
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.model.SellListViewType
import com.alsavia.sell.provider.SellCC
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.databinding.IncludeHousePhotoFooterBinding
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getStringFromContext

class RecommendListAdapter(mContext: Context) : DataBaseAdapter<SellItemBean>(mContext) {
    private val screenWidth: Int
    private val coverHeight: Int
    private val context: Context
    /**
     * Holder of the row currently being bound; getView replaces it before each bindItem call, and
     * the private binders read it instead of taking a parameter.
     */
    private var handler: RecommendListAdapter.ViewHandler? = null
    /**
     * Receiver for item and favorite actions; it stays null until setCallback is called.
     */
    private var callback: CCReactCall<Any?>? = null

    init {
        context = mContext
        // The Context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        val wm = (mContext as Activity).windowManager
        val display = wm.defaultDisplay
        screenWidth = display.width
        // Cover height is 16:9 of the full width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607.5,
        // truncated to 607.
        coverHeight = (screenWidth * 9.0 / 16.0).toInt()
    }

    /**
     * Banner rows are built fresh on every call and never recycled; they span the screen width at
     * 40 dp tall.
     */
    private fun createBannerView(position: Int, parent: ViewGroup): View {
        val imageView = ImageView(parent.context)
        val width = DensityUtils.getScreenWidth(parent.context)
        val height = DensityUtils.dip2px(parent.context, 40f)
        imageView.layoutParams = AbsListView.LayoutParams(width, height)
        val bannerBean: SellItemBean = getData()[position]
        // Without a banner image only the background colour shows, but a tap still opens
        // target_url.
        if (CheckUtil.isNotEmpty(bannerBean.banner_img)) {
            ImageLoader.loadOriginalImage(bannerBean.banner_img, imageView)
        }
        val targetUrl: String = bannerBean.target_url ?: ""
        imageView.setBackgroundColor(context.resources.getColor(R.color.bg_global))
        imageView.setOnClickListener{ view: View ->
            onBannerClick(targetUrl, view)
        }
        return imageView
    }

    /**
     * Does nothing without a current handler or data; position must be a valid index into data.
     */
    private fun bindItem(position: Int) {
        if (handler == null) {
            return
        }
        if (data == null) {
            return
        }
        val houseModel = handler!!
        houseModel.item = data[position]
        // The state badge changes only for formal status zero: idle listings get the offline
        // image, otherwise status zero with tag2 one gets the sold image.
        val formalZero: Boolean = SellHouseCardUtil.isFormalStatusZero(houseModel.item)
        if (formalZero) {
            if (SellHouseCardUtil.isFormalIdle(houseModel.item)) {
                houseModel.cardBinding!!.ivState.setImageResource(R.drawable.offlinebuild)
            } else if (SellHouseCardUtil.isStatusZeroTag2One(houseModel.item)) {
                houseModel.cardBinding!!.ivState.setImageResource(R.drawable.sale_finish)
            }
        }

        houseModel.cardBinding?.favoriteArea?.setVisibility(View.VISIBLE)
        // Subway icon and text are hidden when metro_numbers is empty and shown with that text
        // otherwise, so a recycled row never keeps the previous listing's line.
        if (CheckUtil.isEmpty(houseModel.item?.metro_numbers)) {
            houseModel.footerBinding?.subWayIcon?.setVisibility(View.GONE)
            houseModel.footerBinding?.subWay?.setVisibility(View.GONE)
        } else {
            houseModel.footerBinding?.subWayIcon?.setVisibility(View.VISIBLE)
            houseModel.footerBinding?.subWay?.setVisibility(View.VISIBLE)
            houseModel.footerBinding?.subWay?.setText(houseModel.item?.metro_numbers)
        }
        // Numb converts the string fields to numbers; setPrice and showBriefInfo write into the
        // footer of the current handler.
        setPrice(Numb.toDouble(houseModel.item?.total_price))
        showBriefInfo(
            Numb.toInt(houseModel.item?.bedroom_num),
            Numb.toInt(houseModel.item?.parlor_num),
            Numb.toInt(houseModel.item?.toilet_num),
            Numb.toFloat(houseModel.item?.total_area),
            Numb.toFloat(houseModel.item?.total_price)
        )
        val neighborhoodName = houseModel.item!!.neighborhood_name ?: ""
        val districtName = houseModel.item!!.district_name ?: ""
        val plateName = houseModel.item!!.plate_name ?: ""
        showLocation(neighborhoodName, districtName, plateName)
        // The image frame is sized to the screen width and coverHeight so each cover keeps 16:9.
        var params = houseModel.cardBinding?.ivHouseImage?.layoutParams as? FrameLayout.LayoutParams
        if (params != null) {
            params.height = coverHeight
            params.width = screenWidth
        }
        houseModel.cardBinding?.ivHouseImage?.layoutParams = params
        // Tag0 picks the net-source badge and a placeholder image; the cover step below then
        // replaces the placeholder.
        if (SellHouseCardUtil.isTag0Set(houseModel.item)) {
            houseModel.cardBinding?.netSource?.setImageResource(R.drawable.icon_shegu2x)
            houseModel.cardBinding?.ivHouseImage?.setImageResource(R.drawable.img_house_empty)
        } else if (SellHouseCardUtil.isTag0Unset(houseModel.item)) {
            houseModel.cardBinding?.netSource?.setImageResource(R.drawable.netsource)
            houseModel.cardBinding?.ivHouseImage?.setImageResource(R.drawable.house_default)
        } else {
            houseModel.cardBinding?.ivHouseImage?.setImageResource(R.drawable.house_default)
        }
        // Runs after setPrice, so this colour, an orange tint for formal status one and a dark
        // tint otherwise, is the one that stays.
        houseModel.footerBinding?.price?.setBackgroundColor(if (SellHouseCardUtil.isFormalStatusOne(houseModel.item)) 0x60F25824 else 0x60000000)
        // tag1_text is written only when shouldShowTag1 holds; updateCardVisibility then decides
        // which of the three badges stay visible.
        if (SellHouseCardUtil.shouldShowTag1(houseModel.item)) {
            houseModel.cardBinding?.tvNewOrDownPrice?.text = houseModel.item?.tag1_text
        }
        SellHouseCardUtil.updateCardVisibility(
            houseModel.item,
            houseModel.cardBinding?.tvNewOrDownPrice,
            houseModel.cardBinding?.netSource,
            houseModel.cardBinding?.ivState
        )
        //封面图片
        if (CheckUtil.isEmpty(houseModel.item?.main_img)) {
            houseModel.cardBinding!!.ivHouseImage.setImageResource(R.drawable.img_house_empty)
        } else {
            ImageLoader.loadCoverThumbnail(houseModel.item?.main_img, houseModel.cardBinding?.ivHouseImage)
        }
        // The shadow overlay gets the same size as the cover so it lies exactly over it.
        params = houseModel.cardBinding?.shadow?.layoutParams as? FrameLayout.LayoutParams
        if (params != null) {
            params.height = coverHeight
            params.width = screenWidth
        }
        houseModel.cardBinding!!.shadow.layoutParams = params
        //默认收藏设置
        houseModel.cardBinding?.favoriteArea?.setSelected(SellHouseCardUtil.isCollected(houseModel.item))
        houseModel.cardBinding?.favorNum?.text = CommonCardUtil.getFavHtmlText(houseModel.item?.favorites_num)
        // setOnClickListener on the next line makes the view clickable again, as Android does for
        // any view given a click listener, so taps still reach onFavoriteClick.
        houseModel.cardBinding?.isFavor?.setClickable(false)
        houseModel.cardBinding?.isFavor?.setOnClickListener{ view: View ->
            onFavoriteClick(this, position, view)
        }
        // The id is read now, so a later tap sends the id of the row as it was bound.
        val id = data[position].id
        houseModel.cardBinding?.imgFt?.setOnClickListener{view: View ->
            onItemClick(this, id, view)
        }
        // The note appears only for a logged-in user with a non-empty house_user_node; it is
        // inserted into the sell_house_note template and rendered as HTML.
        val showHTagTooltip = UserStore.isLogin()
        val hasNoteData = !TextUtils.isEmpty(houseModel.item?.house_user_node)
        if (showHTagTooltip && hasNoteData) {
            houseModel.noteBinding?.tvItemNote?.setVisibility(View.VISIBLE)
            val noteContentTemplate = context.resources.getString(R.string.sell_house_note)
            val noteContent = String.format(noteContentTemplate, houseModel.item?.house_user_node)
            HtmlButter.setHtml(houseModel.noteBinding!!.tvItemNote, noteContent)
        } else {
            houseModel.noteBinding?.tvItemNote?.setVisibility(View.GONE)
        }
        // The quick-sell icon shows when formal status is zero or one and recommendLabel passes
        // isOneFlag.
        if (houseModel.footerBinding?.quickSellIcon != null) {
            val isOne: Boolean = SellHouseCardUtil.isFormalStatusZero(houseModel.item)
            houseModel.footerBinding!!.quickSellIcon.setVisibility(
                if ((isOne || SellHouseCardUtil.isFormalStatusOne(houseModel.item)) && SellHouseCardUtil.isOneFlag(houseModel.item?.recommendLabel)) View.VISIBLE else View.GONE
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null view_type maps to 0; every value must stay below getViewTypeCount, since ListView
        // uses it to index its recycle pools.
        val type = getData()[position].view_type
        return type?.toValue() ?: 0
    }

    override fun getViewTypeCount(): Int {
        // Matches the divider, banner and card rows that getView builds.
        return 3
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Divider and banner rows skip the holder logic and are rebuilt on every call.
        if (getItemViewType(position) == SellListViewType.Divider.toValue()) {
            return LayoutInflater.from(context).inflate(R.layout.list_spac_view, null);
        } else if (getItemViewType(position) == SellListViewType.Banner.toValue()) {
            return createBannerView(position, parent)
        }
        var convertView = convertView
        var holder = convertView
        // A tagged convertView is a card built earlier; its handler is reused so only the data is
        // rebound.
        if (holder != null && holder.tag != null) {
            handler = holder.tag as ViewHandler
        } else {
            val itemBinding = SellAdapterSearchListBinding.inflate(LayoutInflater.from(context), null, false)
            val itemNoteBinding = itemBinding.houseCardNote
            // The card layout is merged into the list item, so its binding is bound on the same
            // root view.
            val itemCardBinding = BusinessMergeItemHouseInRelativeBinding.bind(itemBinding.root)
            val footerBinding = itemCardBinding.includePhotoFooter
            holder = itemBinding.root
            // Exceptions while wiring the handler are only printed.
            try {
                handler = ViewHandler()
                handler!!.setListBinding(itemBinding)
                handler!!.noteBinding = itemNoteBinding
                handler!!.cardBinding = itemCardBinding
                handler!!.footerBinding = footerBinding
                holder.tag = handler
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        convertView = holder
        // bindItem reads handler, so it must run after the branch above has set it.
        bindItem(position)
        return convertView!!
    }

    fun setCallback(callback: CCReactCall<Any?>) {
        this.callback = callback
    }

    @SuppressLint("SetTextI18n")
    private fun setPrice(price: Double) {
        val priceTV: TextView? = handler?.footerBinding?.price
        if (priceTV != null) {
            val s = Numb.douDecimal(price.toString())
            priceTV.text = s.trimZero2() + "万 "
        }
        handler?.footerBinding?.price?.setBackgroundColor(0x60F25824)
    }

    private fun showBriefInfo(room: Int, hall: Int, bathroom: Int, houseSize: Float, houseTotalPrice: Float) {
        // Unit price is total over area, e.g. 300 over 100 gives 3 before formatting; a zero area
        // makes the Float division give Infinity or NaN instead of throwing.
        val price = (Numb.douDecimal((houseTotalPrice / houseSize).toString())).trimZero2()
        val priceTV = handler?.footerBinding?.roomInfo ?: return
        var s = R.string.sell_house_brief_info.getStringFromContext(context)
        // The sell_house_brief_info template receives the unit price, the room, hall and bathroom
        // counts and the area, in that order.
        s = String.format(s,
            price,
            formatCount(room),
            formatCount(hall),
            formatCount(bathroom),
            (Numb.douDecimal(houseSize.toString())).trimZero2())
        priceTV.text = s
    }

    private fun formatCount(c: Int): String {
        // Counts of 5 or more collapse to 5+, e.g. 3 gives 3 and 7 gives 5+.
        return if (c < 5) c.toString() else "5+"
    }

    /**
     * Community goes on the first line, and district and plate joined by a space on the second,
     * e.g. district A and plate B give A B.
     */
    private fun showLocation(community: String, district: String, area: String) {
        // Assumes handler is set; bindItem checks that before calling.
        val footerModel = handler!!
        footerModel.footerBinding?.address?.setText(community)
        val areaText = String.format("%s %s", district, area)
        footerModel.footerBinding?.addressArea?.setText(areaText)
    }

    /**
     * Per-row holder kept in the row view's tag; item is the bean last bound into it.
     */
    inner class ViewHandler {
        var item: SellItemBean? = null
        var  noteBinding: SellMergeNoteItemBinding? = null
        var footerBinding: IncludeHousePhotoFooterBinding? = null
        var cardBinding: BusinessMergeItemHouseInRelativeBinding? = null

        fun setListBinding(itemBinding: SellAdapterSearchListBinding) {}
    }

    /**
     * Click handlers take the adapter explicitly to reach its context, data and callback.
     */
    companion object {
        private fun onItemClick(adapter: RecommendListAdapter, houseId: String?, v: View) {
            // Sends ACTION_ITEM_CLICK with the house id to the callback through CCReactManager.
            val bundle = CCBundle.create("ACTION_ITEM_CLICK")
                .build()
            bundle.putString("id", houseId.toString())
            CCReactManager.safeInvoke(adapter.context, bundle, adapter.callback)
        }

        private fun onBannerClick(jumUrl: String, v: View) {
            // A banner tap opens the banner's target_url in a web view.
            SellCC.openWebView(jumUrl)
        }

        private fun onFavoriteClick(adapter: RecommendListAdapter, i: Int, v: View) {
            // Logged-in users send action_fav; other users are sent to login and no action is
            // sent.
            if (UserStore.isLogin()) {
                val houseId = adapter.data[i].id
                var realHouseId = houseId
                val houseUid = adapter.data[i].house_id
                // house_id is preferred when it is non-empty; otherwise the item's id is used.
                if (!TextUtils.isEmpty(houseUid)) {
                    realHouseId = houseUid
                }
                // flag is true to add a favorite: collect_status 1 means already collected and
                // gives false, and any other value, null included, gives true.
                val flag = "1" != adapter.data[i].collect_status
                val collectPair = CCBundle.create("action_fav")
                    .build()
                collectPair.putBoolean("flag", flag)
                collectPair.putString("houseId", realHouseId ?: "")
                collectPair.putInt("position", i)
                CCReactManager.safeInvoke(adapter.context, collectPair, adapter.callback)
            } else {
                ICC.loginForResult(null, 1001)
            }
        }
    }
}
