/*
 * Shows a house's photos in a horizontally looping ViewPager with a price overlay, a page counter,
 * a status tag and an inquiry button, and answers commands sent through action. Settings arrive in
 * the fragment arguments: onCreateView copies the @AutoAccess fields out of them, and
 * onActivityCreated builds the overlay and then the adapter. The adapter pads both the URL list
 * and photosEntities with one copy at each end, so pager positions run one ahead of the real photo
 * index. When scrolling settles on a copy, the pager jumps to the matching real page and the
 * counter is refreshed from index() and count().
 */
package com.android.app.module.detail.album.house.sell

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.app.activity.house.PhotosZoomShowActivity
import com.android.app.fragement.house.ImageViewFragment
import com.android.lib.application.IApplication
import com.android.lib.fragment.BaseFragment
import com.android.lib.utils.AndUtil
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.databinding.BusinessFragmentHouseDetailPhotoPagersBinding
import com.alsavia.littlebusiness.module.property.inquiry.PropertyEnterPst
import com.alsavia.littlebusiness.module.property.inquiry.PropertyInquiryModel
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.PhotoEntityType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.TextViewExtension
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus

/**
 * 房子照片浏览模式,可以左右滑动
 *
 */
class SellHousePhotoPagersFragment : BaseFragment(), ViewPager.OnPageChangeListener, CCReactCall<Any> {
    private lateinit var vBind: BusinessFragmentHouseDetailPhotoPagersBinding
    @JvmField
    var adapter: HousePhotosShowAdapter? = null
    /**
     * Read from the arguments in onActivityCreated and padded by the adapter's init, so it must be
     * set before the adapter is built and stays index-aligned with the adapter's URLs.
     */
    var photosEntities: ArrayList<PhotosEntity>? = null
    /**
     * Last pager position reported by onPageSelected; it is checked only when scrolling turns
     * idle.
     */
    private var currentPosition: Int = 0

    /**
     * Sets the photo area to two thirds of the screen width, e.g. 1080 px wide gives 720 px high.
     */
    private fun fitNotouchScreen() {
        val params = vBind.ftPhotosCt.layoutParams
        params.height = (AppConfig.INSTANT.screenWidth * 2.0f / 3).toInt()
        vBind.ftPhotosCt.layoutParams = params

        val naviLayoutParams = vBind.navigateView.layoutParams as FrameLayout.LayoutParams
        // Centres the counter text on a 35dp band just below the status bar: half the band minus
        // half the text height.
        naviLayoutParams.topMargin = AppConfig.INSTANT.getCompatStatusBarHeight() + DensityUtils.dp2px(context, 35f) / 2 - TextViewExtension.getTextHeight(vBind.navigateView) / 2
        if (AndUtil.isNotchScreen(context, IApplication.getDeviceBrand())) {
            naviLayoutParams.topMargin = naviLayoutParams.topMargin + DensityUtils.dp2px(context, 10f)
        }
        vBind.navigateView.layoutParams = naviLayoutParams
    }

    private fun setTvNavigateTitle(current: Int, count: Int) {
        vBind.navigateView.text = String.format("", current + 1, count)
    }

    /**
     * Real photo count without the two looping copies, e.g. 5 pages gives 3; with 0 or 1 page
     * nothing was padded and the count is returned as is.
     */
    fun count() = adapter!!.count.let { if (it > 1) it - 2 else it }

    /**
     * Zero-based real photo index: with padding, pager position 1 is photo 0.
     */
    fun index() = adapter!!.count.let { if (it > 1) vBind.photoViewPager.currentItem - 1 else vBind.photoViewPager.currentItem }

    fun lastItem() {
        if (vBind.photoViewPager != null && adapter != null && adapter!!.count != 0) {
            val i = vBind.photoViewPager.currentItem - 1
            vBind.photoViewPager.currentItem = i % adapter!!.count
        }

    }

    /**
     * Moving past the last position wraps to 0 through the modulo, e.g. 4 + 1 = 5 becomes 0 with 5
     * pages; onPageScrollStateChanged then moves off the copy.
     */
    fun nextItem() {
        if (vBind.photoViewPager != null && adapter != null && adapter!!.count != 0) {
            val i = vBind.photoViewPager.currentItem + 1
            vBind.photoViewPager.currentItem = i % adapter!!.count
        }

    }

    /**
     * Dispatches commands by name; only "index" returns a value (the real photo index), every
     * other action returns null, and unknown names do nothing.
     */
    override fun action(action: String?, data: Bundle?): Any? {
        when (action) {
            "nextItem" -> nextItem()
            "lastItem" -> lastItem()
            "index" -> return index()
            "setCurPos" -> {
                // A missing bundle gives position 0; the value is used directly as a pager
                // position, so it counts the leading copy.
                val intent = data?.getInt("position") ?: 0
                setPhotoSwitchToPosition(intent)
            }
        }
        return null
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered before the adapter and the initial setCurrentItem, so currentPosition follows
        // the pager from the start.
        vBind.photoViewPager.addOnPageChangeListener(this)
        fitNotouchScreen()
        vBind.totalPriceView.text = String.format("", Numb.trimDecimalZeros(Numb.formatTwoDecimals(totalPrice)))
        vBind.totalPrice2View.text = String.format("", averagePrice)
        if (businessTypeSubClass == BusinessType.COMMERCE.category) {//商铺
            vBind.totalPriceView.setBackgroundColor(Color.TRANSPARENT)
            vBind.totalPrice2View.setBackgroundColor(Color.parseColor(""))
        }
        // The same model labels the button and is posted on the EventBus when the button is
        // tapped.
        val createModel = PropertyInquiryModel(exitDeal = exitDeal, relationId = id, generateId = generateId)
        vBind.inquiryEnterButton.apply {
            text = PropertyEnterPst.getInstance().getActionLabel(createModel)
            // Shown only for business type 0 whose state is not 1.
            visibility = toVisibility(businessType == 0 && state != 1)
            setOnClickListener {
                EventBus.getDefault().post(createModel)
            }
        }
        // Copied into a new ArrayList so the adapter's padding does not change the list held in
        // the arguments.
        photosEntities = args.getParcelableArrayList<PhotosEntity>("photosParcle")?.let { ArrayList(it) }
        // The counter is hidden when there are no photos, or only one photo that is the system
        // default or has an empty picture name.
        val hidenavi = photosEntities == null || photosEntities!!.size == 0 || photosEntities!!.size == 1 && ("sys_default_photo" == photosEntities!!.get(0).id || "" == photosEntities!!.get(0).picName)
        vBind.navigateView.visibility = if (hidenavi) View.GONE else View.VISIBLE
        if (args!!.getBoolean("showState", false)) {
            if (businessType == BusinessType.RENT.category) {
                vBind.stateView.text = "";
            } else {
                vBind.priceLayout.setBackgroundResource(R.drawable.business_house_photo_tags_price_bg)
                vBind.stateView.text = NetUtil.choose(tag2_type == "0", "", "")
            }
            vBind.stateView.visibility = View.VISIBLE
        }
        vBind.quickSellIconView.visibility = if ((businessType == 0 && HouseCardUtil.isFlagOn(recommend))) View.VISIBLE else View.GONE
        // Building the adapter pads photosEntities, so it has to come after photosEntities is read
        // above.
        adapter = HousePhotosShowAdapter(childFragmentManager)
        vBind.photoViewPager.adapter = adapter
        setTvNavigateTitle(vBind.photoViewPager.currentItem, count())
        // Starts on position 1, the first real photo, when the list is padded; otherwise on
        // position 0.
        vBind.photoViewPager.setCurrentItem(if (adapter!!.count > 1) 1 else 0, false)
    }

    /**
     * Every click opens the zoomed photo view, whatever view was clicked, passing the area name
     * and business types from the arguments.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

        }
        val intent = Intent(activity, PhotosZoomShowActivity::class.java)
        intent.putExtra("areaName", args.getString("nbName"))
        intent.putExtra("businessTypeSub", args!!.getInt("sub", -1))
        intent.putExtra("businessType", args!!.getInt("businessType"))
        startActivity(intent)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // vBind must be set here because onActivityCreated and all pager helpers use it; the
        // @AutoAccess fields are also filled from the arguments before any of them run.
        vBind = BusinessFragmentHouseDetailPhotoPagersBinding.inflate(inflater)
        DataAutoAccess.getData(this, args)
        return vBind.getRoot()
    }

    /**
     * Example with 5 pages [C,A,B,C,A]: settling on 0 jumps to 3 and settling on 4 jumps to 1,
     * both without animation.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (adapter!!.count > 1) {
                // first and last pages are copies used for looping; jump to the real page
                if (currentPosition == 0) {
                    currentPosition = adapter!!.count - 2
                    vBind.photoViewPager.setCurrentItem(currentPosition, false)
                }
                if (currentPosition == adapter!!.count - 1) {
                    currentPosition = 1
                    vBind.photoViewPager.setCurrentItem(currentPosition, false)
                }
            }
            setTvNavigateTitle(index(), count())
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    inner class HousePhotosShowAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private var photoUrls: ArrayList<String>? = null

        override fun getCount() = if (photoUrls == null) 0 else photoUrls!!.size

        /**
         * Positions beyond the list get a fragment without arguments. photosEntities is read at
         * the same index, so it must be at least as long as photoUrls.
         */
        override fun getItem(i: Int): Fragment {
            val fragment: Fragment = ImageViewFragment()
            if (photoUrls != null && i < photoUrls!!.size) {
                fragment.arguments = Bundle().apply {
                    putBoolean("isHideSensitive", photosEntities!![i].isHideSensitiveData)
                    putBoolean("isDetailTopPhotos", isDetailTopPhotos)
                    // Positions 0 and 1 both give index 0; higher ones give one less, e.g. 3 gives
                    // 2.
                    putInt("index", if (i > 1) i - 1 else 0)
                    putString("", photoUrls!![i])
                    putInt("width", photosEntities!![i].width)
                    putInt("height", photosEntities!![i].height)
                    putBoolean("isVideo", "" + PhotoEntityType.VIDEO.category == photosEntities!![i].type)
                }
            }
            return fragment
        }

        /**
         * Returning null means the page fragments' saved states are not kept across a restore.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        init {
            if (args != null) {
                photoUrls = args!!.getStringArrayList("photos")?.let { ArrayList(it) }
                if (photoUrls != null) {
                    // wrap the list with the last item in front and the first item at the end for looping
                    if (photoUrls!!.size > 1) {
                        // For [A,B,C]: adding the last in front gives [C,A,B,C], then index 1 (the
                        // original first) is appended, giving [C,A,B,C,A].
                        photoUrls?.add(0, photoUrls!!.get(photoUrls!!.size - 1))
                        photoUrls?.add(photoUrls!!.get(1))

                        // photosEntities gets the same padding so both lists keep matching
                        // indexes; it is left as is when null.
                        if (photosEntities != null) {
                            photosEntities?.add(0, photosEntities!!.get(photosEntities!!.size - 1))
                            photosEntities?.add(photosEntities!!.get(1))
                        }
                    }
                }
            }
        }
    }

    private val logTag = "HousePhotoPagersFragmen"

    fun setPhotoSwitchToPosition(pos: Int) {
        vBind.photoViewPager.currentItem = pos
    }

    @AutoAccess
    @JvmField
    var businessType: Int = 0

    @AutoAccess
    @JvmField
    var businessTypeSubClass: Int = 0

    @AutoAccess
    @JvmField
    var exitDeal: Boolean = false

    @AutoAccess
    @JvmField
    var isDetailTopPhotos: Boolean = false

    @AutoAccess
    @JvmField
    var state: Int = 0

    @AutoAccess
    @JvmField
    var totalPrice: Double = 0.0

    @AutoAccess
    @JvmField
    var averagePrice: String = "--"

    @AutoAccess
    @JvmField
    var tag2_type: String = ""

    @AutoAccess
    @JvmField
    var id: String = ""

    @AutoAccess
    @JvmField
    var generateId: String = ""

    /**
     * Stored under the key KEY_RECOMMEND_LABEL rather than the field name.
     */
    @AutoAccess(dataName = "KEY_RECOMMEND_LABEL")
    @JvmField
    var recommend: String = ""

    companion object
}
