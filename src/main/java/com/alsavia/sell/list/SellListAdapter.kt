/*
 * Turns a list of SellItemBean entries into ListView rows of three kinds: spacer rows, tappable
 * banner images and house cards. getView picks the kind from getItemViewType. House cards keep a
 * ViewHandler in the row's tag, and getView also copies that handler into the adapter's
 * viewHandler field. bindCard and its helpers bindTotalPrice, bindHouseInfo and bindLocation all
 * write into whichever handler that field holds, so getView must set the field before it calls
 * bindCard for a position. Tapping a card's favourite control either sends an "action_fav" bundle
 * through CCReactManager with the callback given to setReactCall, or starts a login request when
 * no user is logged in.
 */
package com.alsavia.sell.list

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
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.databinding.BusinessMergeItemHouseInRelativeBinding
import com.alsavia.nonui.base.AppConfig
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.model.BusinessType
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
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.helper.getStringFromContext
import com.zenmetor.ui.net.NetUtil

/**
 * The init block casts mContext to Activity to read the display, so passing any other kind of
 * Context throws ClassCastException at construction.
 */
class SellListAdapter(private val mContext: Context) :
  DataBaseAdapter<SellItemBean>(mContext) {

  /**
   * 此ViewHandler类中的对象,每个对象代表一条Item
   */
  private var viewHandler: ViewHandler? = null
  /**
   * Callback handed to CCReactManager.safeInvoke on every favourite tap; it stays null until
   * setReactCall is called.
   */
  private var reactCall: CCReactCall<Any>? = null
  /**
   * These four bindings always hold the most recently inflated card, not the row being bound.
   * Reused rows get their bindings from the fields of their own ViewHandler instead.
   */
  private var searchListBinding: SellAdapterSearchListBinding? = null
  private var mergeNoteBinding: SellMergeNoteItemBinding? = null
  private var photoFooterBinding: IncludeHousePhotoFooterBinding? = null
  private var houseInRelativeBinding: BusinessMergeItemHouseInRelativeBinding? = null
  /**
   * Display width in pixels, read once in init. height is width * 9 / 16 truncated, so a width of
   * 1080 gives 607. Both values size the card image and its shadow on every bind.
   */
  private val width: Int
  private val height: Int
  /**
   * Runs only when logged in; otherwise it asks ICC for a login with request code 1001. The house
   * id is house_id, falling back to id when house_id is empty, and null is sent as "". The row
   * position goes in the bundle alongside the id.
   */
  private fun toggleFavorite(adapter: SellListAdapter, i: Int, view: View) {
    if (UserStore.isLogin()) {
      var houseId = adapter.data[i].house_id
      if (TextUtils.isEmpty(houseId)) {
        houseId = adapter.data[i].id
      }
      // flag is false only when collect_status is exactly "1". A null value, "0" or any other
      // value gives true.
      val flag = "1" != adapter.data[i].collect_status
      CCBundle.create("action_fav").build().apply {
        putBoolean("flag", flag)
        putString("houseId", houseId ?: "")
        putInt("position", i)
      }.let {
        CCReactManager.safeInvoke(adapter.mContext, it, adapter.reactCall)
      }
    } else {
      ICC.loginForResult(null, 1001)
    }
  }

  /**
   * Reads data[i] into the shared handler, then fills every part of the card from that bean. The
   * order of steps matters: some later steps overwrite what earlier ones set on the same views.
   */
  private fun bindCard(i: Int) {
    if (viewHandler == null || data == null) {
      return
    }
    viewHandler!!.itemBean = data[i]
    val formalStatusZero = SellHouseCardUtil.isFormalStatusZero(viewHandler!!.itemBean)
    // ivState gets an image here only for the two formal-status-zero cases. In every other case
    // this method does not set its image.
    if (formalStatusZero) {
      if (SellHouseCardUtil.isFormalIdle(viewHandler!!.itemBean)) {
        viewHandler!!.houseBinding!!.ivState.setImageResource(R.drawable.offlinebuild)
      } else if (SellHouseCardUtil.isStatusZeroTag2One(viewHandler!!.itemBean)) {
        viewHandler!!.houseBinding!!.ivState.setImageResource(R.drawable.sale_finish)
      }
    }

    viewHandler?.houseBinding?.favoriteArea?.visibility = View.VISIBLE
    val metroNumbers = viewHandler?.itemBean?.metro_numbers
    // An empty metro_numbers hides both the subway icon and its text. Otherwise both are shown and
    // the text is set to the raw value.
    if (CheckUtil.isEmpty(metroNumbers)) {
      viewHandler?.photoFooterBinding?.subWayIcon?.visibility = View.GONE
      viewHandler?.photoFooterBinding?.subWay?.visibility = View.GONE
    } else {
      viewHandler?.photoFooterBinding?.subWayIcon?.visibility = View.VISIBLE
      viewHandler?.photoFooterBinding?.subWay?.visibility = View.VISIBLE
      viewHandler?.photoFooterBinding?.subWay?.text = viewHandler!!.itemBean?.metro_numbers
    }

    // 租金或者售价
    bindTotalPrice(Numb.toDouble(viewHandler!!.itemBean?.total_price))

    // 房屋信息
    val isComerce = viewHandler!!.itemBean!!.business_type_subclass == BusinessType.COMMERCE.category
    val bedRoom = Numb.toInt(viewHandler!!.itemBean?.bedroom_num)
    val livingRoom = Numb.toInt(viewHandler!!.itemBean?.parlor_num)
    val toilet = Numb.toInt(viewHandler!!.itemBean?.toilet_num)
    val houseArea = Numb.toFloat(viewHandler!!.itemBean?.total_area)
    // The same total_price is read as a Double for the price label and as a Float for the
    // unit-price calculation.
    val price = Numb.toFloat(viewHandler!!.itemBean?.total_price)
    bindHouseInfo(isComerce, bedRoom, livingRoom, toilet, houseArea, price)
    bindLocation(
        viewHandler!!.itemBean!!.neighborhood_name ?: "",
        Numb.toFloat(viewHandler!!.itemBean!!.total_area),
        viewHandler!!.itemBean!!.district_name ?: "",
        viewHandler!!.itemBean!!.plate_name ?: ""
    )

    // The image's layout params must already be FrameLayout.LayoutParams. Null params throw here,
    // and any other type fails the cast on the next line. Assigning the params back is what
    // applies the new size.
    val ivHouseImageLp = viewHandler!!.houseBinding?.ivHouseImage?.layoutParams
        ?: throw NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams")
    val frameLp = ivHouseImageLp as FrameLayout.LayoutParams
    frameLp.height = height
    frameLp.width = width
    viewHandler!!.houseBinding?.ivHouseImage!!.layoutParams = frameLp

    // Picks the source icon and a placeholder image from tag0. The placeholder never survives the
    // bind, because the main_img branch further down always sets ivHouseImage again.
    when {
      SellHouseCardUtil.isTag0Set(viewHandler!!.itemBean) -> {
        viewHandler!!.houseBinding?.netSource?.setImageResource(R.drawable.icon_shegu2x)
        viewHandler!!.houseBinding?.ivHouseImage?.setImageResource(R.drawable.img_house_empty)
      }
      SellHouseCardUtil.isTag0Unset(viewHandler!!.itemBean) -> {
        viewHandler!!.houseBinding?.netSource?.setImageResource(R.drawable.netsource)
        viewHandler!!.houseBinding?.ivHouseImage?.setImageResource(R.drawable.house_default)
      }
      else -> viewHandler!!.houseBinding?.ivHouseImage?.setImageResource(R.drawable.house_default)
    }
    // This overrides the background that bindTotalPrice set a few steps earlier. Formal status one
    // keeps that same colour, and any other status gets the second colour.
    viewHandler!!.photoFooterBinding?.price?.setBackgroundColor(if (SellHouseCardUtil.isFormalStatusOne(viewHandler!!.itemBean)) 1626495012 else 1610612736)
    // tag1_text is written only when shouldShowTag1 allows it. Whether the label is shown is left
    // to updateCardVisibility on the next line.
    if (SellHouseCardUtil.shouldShowTag1(viewHandler!!.itemBean)) {
      viewHandler!!.houseBinding?.tvNewOrDownPrice?.let { it.text = viewHandler?.itemBean?.tag1_text }
    }
    SellHouseCardUtil.updateCardVisibility(viewHandler!!.itemBean,viewHandler!!.houseBinding?.tvNewOrDownPrice,viewHandler!!.houseBinding?.netSource,viewHandler!!.houseBinding?.ivState)

    if (CheckUtil.isEmpty(viewHandler!!.itemBean?.main_img)) {
      viewHandler!!.houseBinding?.ivHouseImage!!.setImageResource(R.drawable.img_house_empty)
    } else {
      ImageLoader.loadCoverThumbnail(viewHandler!!.itemBean?.main_img, viewHandler!!.houseBinding?.ivHouseImage)
    }

    // The shadow gets the same fixed size as the image, under the same rule that its params must
    // be FrameLayout.LayoutParams.
    val shadowLp = viewHandler!!.houseBinding!!.shadow.layoutParams
      ?: throw NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams")
    val shadowFrameLp = shadowLp as FrameLayout.LayoutParams
    shadowFrameLp.height = height
    shadowFrameLp.width = width
    viewHandler?.houseBinding?.shadow?.layoutParams = shadowFrameLp
    viewHandler?.houseBinding?.favoriteArea?.isSelected = SellHouseCardUtil.isCollected(viewHandler!!.itemBean)

    viewHandler?.houseBinding?.favorNum?.text = CommonCardUtil.formatCountText(Numb.toInt(viewHandler!!.itemBean?.favorites_num))
    viewHandler?.houseBinding?.isFavor?.isClickable = false
    // The listener captures the current position i. It is set again on every bind, so a reused row
    // always reports the position it now shows.
    viewHandler?.houseBinding?.isFavor?.setOnClickListener { view: View -> toggleFavorite(this, i, view) }
    val userLogin = UserStore.isLogin()
    val houseUserNode = viewHandler!!.itemBean
    // The note line appears only when a user is logged in and house_user_node is non-empty. The
    // text comes from the sell_house_note format string and is rendered as HTML.
    val hasFollow = !TextUtils.isEmpty(houseUserNode?.house_user_node)
    // 如果用户登录了并且有关注了，就显示
    if (userLogin && hasFollow) {
      viewHandler?.mergeNoteBinding?.tvItemNote?.visibility = View.VISIBLE
      val str = context.resources.getString(R.string.sell_house_note)
      val format = java.lang.String.format(str, viewHandler!!.itemBean?.house_user_node)
      HtmlButter.setHtml(viewHandler?.mergeNoteBinding?.tvItemNote!!, format)
    } else {
      viewHandler?.mergeNoteBinding?.tvItemNote?.visibility = View.GONE
    }

    // 是否服务中,快速出售标签
    val isListing = (SellHouseCardUtil.isFormalStatusZero(viewHandler?.itemBean)
        || SellHouseCardUtil.isFormalStatusOne(viewHandler?.itemBean))
    val recommendLabel = viewHandler?.itemBean?.recommendLabel
    // The quick-sell icon needs two things: a listing status (formal status zero or one) and a
    // recommendLabel that passes isOneFlag.
    val isSell = isListing && SellHouseCardUtil.isOneFlag(recommendLabel)
    val showQuickSellIcon = NetUtil.instance.choose(isSell, View.VISIBLE, View.GONE)
    getViewHandler()?.photoFooterBinding?.quickSellIcon?.visibility = showQuickSellIcon
  }

  fun getViewHandler(): ViewHandler? {
    return viewHandler
  }

  private fun openJumpUrl(jumpUrl: String, view: View) {
    SellCC.openWebView(jumpUrl)
  }

  /**
   * Spacer and banner rows are built anew on every call and never reuse convertView. Only card
   * rows reuse it, and only when its tag holds a ViewHandler.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var convertView = convertView
    if (getItemViewType(position) == SellListViewType.Divider.toValue()) {
      return LayoutInflater.from(context).inflate(R.layout.list_spac_view, null)
    }
    if (getItemViewType(position) == SellListViewType.Banner.toValue()) {
      return createBannerView(position, parent)
    }

    if (convertView == null || convertView.tag == null) {
      searchListBinding = SellAdapterSearchListBinding.inflate(LayoutInflater.from(context), null, false)
      mergeNoteBinding = searchListBinding?.houseCardNote
      // Binds the house-card layout from the same root view, so the search-list binding and the
      // house binding share one inflated tree.
      houseInRelativeBinding = BusinessMergeItemHouseInRelativeBinding.bind(searchListBinding!!.root)
      photoFooterBinding = houseInRelativeBinding?.includePhotoFooter
      convertView = searchListBinding?.root
      // If building the handler throws, the tag stays null, so the row is inflated again the next
      // time it is reused.
      try {
        viewHandler = ViewHandler()
        viewHandler?.bindSearchListBinding(searchListBinding)
        viewHandler?.mergeNoteBinding = mergeNoteBinding
        viewHandler?.houseBinding = houseInRelativeBinding
        viewHandler?.photoFooterBinding = photoFooterBinding
        convertView?.tag = viewHandler
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      // Points the shared field at this row's handler so that bindCard writes into the reused row.
      viewHandler = convertView.tag as ViewHandler
    }
    bindCard(position)
    return convertView!!
  }

  /**
   * The banner is as wide as the screen, and its height is screenWidth * 2 / 15; a width of 1080
   * gives 144. A null target_url becomes "", which is still passed to openJumpUrl on tap. The
   * image loads only when banner_img is non-empty.
   */
  private fun createBannerView(position: Int, parent: ViewGroup): View {
    val bannerView = ImageView(parent.context)
    val screenWidth = AppConfig.INSTANT.screenWidth
    val height = (screenWidth * 2 / 15.0f).toInt()
    val layoutParams = AbsListView.LayoutParams(screenWidth, height)
    bannerView.layoutParams = layoutParams
    val sellBanner = data[position]
    if (CheckUtil.isNotEmpty(sellBanner.banner_img)) {
      ImageLoader.loadOriginalImage(sellBanner.banner_img, bannerView)
    }
    val targetUrl: String? = sellBanner.target_url
    val jumpUrl = targetUrl ?: ""
    bannerView.setBackgroundColor(context.resources.getColor(R.color.bg_global))
    bannerView.setOnClickListener { view: View -> openJumpUrl(jumpUrl, view) }
    return bannerView
  }

  /**
   * Caps a room count for display: 3 gives "3", while 5 or more gives "5+". Values below 5,
   * negatives included, are printed as they are.
   */
  private fun formatRoomCount(countF: Int): String {
    return if (countF < 5) {
      countF.toString()
    } else {
      "5+"
    }
  }

  fun setReactCall(reactCall: CCReactCall<Any>) {
    this.reactCall = reactCall
  }

  /**
   * Formats the total to two decimals, passes it through trimZero2 and appends the 万 suffix. It
   * also sets the price background, which bindCard later replaces.
   */
  @SuppressLint("SetTextI18n")
  private fun bindTotalPrice(totalPrice: Double) {
    val tvHousePrice = viewHandler?.photoFooterBinding?.price
    if (null != tvHousePrice) {
      tvHousePrice.text = Numb.formatTwoDecimals(totalPrice).trimZero2() + "万 "
    }
    viewHandler?.photoFooterBinding?.price?.setBackgroundColor(1626495012)
  }

  /**
   * 设置户型面积信息
   */
  private fun bindHouseInfo(isComerce: Boolean, bedRoom: Int, livingRoom: Int, toilet: Int, houseArea: Float, price: Float) {
    // Unit price is total price over area, e.g. 300 / 120 = 2.5. A zero area gives Infinity, or
    // NaN when the price is also zero, before Numb.formatTwoDecimals sees the text.
    val unitPrice = Numb.formatTwoDecimals((price / houseArea).toDouble())
    // A non-commercial card fills sell_house_brief_info with the unit price, bedroom, living room
    // and toilet counts capped by formatRoomCount, and the area.
    if (!isComerce) {
      viewHandler?.photoFooterBinding?.roomInfo?.let {
        val format = R.string.sell_house_brief_info.getStringFromContext(context)
        it.text = java.lang.String.format(format, unitPrice.trimZero2(), formatRoomCount(bedRoom),
            formatRoomCount(livingRoom), formatRoomCount(toilet), Numb.formatTwoDecimals(houseArea.toDouble()).trimZero2())
      }
    } else {
      // A commercial card shows only the unit price with its unit label and the area in ㎡, with
      // trailing decimal zeros removed.
      viewHandler?.photoFooterBinding?.roomInfo?.let {
        it.text = unitPrice.trimZero2() + R.string.sell_unit_price.getAppString() + " · " + Numb.trimDecimalZeros(Numb.formatTwoDecimals(houseArea.toDouble())) + "㎡"
      }
    }
  }

  /**
   * 设置地址信息
   */
  private fun bindLocation(neighbourhoodName: String, houseArea: Float, districtName: String, plateName: String) {
    // District and plate are joined by one space, so an empty district gives a leading space: ""
    // and "A" become " A".
    viewHandler?.photoFooterBinding?.address?.text = neighbourhoodName
    viewHandler?.photoFooterBinding?.addressArea?.text = java.lang.String.format("%s %s", districtName, plateName)
  }

  /**
   * A null view_type maps to 0.
   */
  override fun getItemViewType(position: Int): Int {
    return getData()[position].view_type?.toValue() ?: 0
  }

  /**
   * ListView requires every value returned by getItemViewType to lie between 0 and this count
   * minus 1.
   */
  override fun getViewTypeCount(): Int {
    return 3
  }

  /**
   * ListView性能优化关键，存储Item控件对象
   */
  inner class ViewHandler {
    /**
     * The bean that the row last bound, set by bindCard on every call.
     */
    var itemBean: SellItemBean? = null
    var photoFooterBinding: IncludeHousePhotoFooterBinding? = null
    var houseBinding: BusinessMergeItemHouseInRelativeBinding? = null
    var mergeNoteBinding: SellMergeNoteItemBinding? = null
    fun bindSearchListBinding(binding: SellAdapterSearchListBinding?) {}
  }

  /**
   * Runs after the property initializers, so width and height are fixed before any row is bound.
   */
  init {
    val windowManager = (mContext as Activity).windowManager
    val defaultDisplay = windowManager.defaultDisplay
    width = defaultDisplay.width
    height = (width * 9.0 / 16).toInt()
  }
}
