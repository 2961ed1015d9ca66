/*
 * Shows a house's photos in a looping ViewPager with a page counter, price labels, status and
 * quick-sell badges, and an inquiry button, all set up from the fragment arguments. onCreateView
 * inflates the binding, then onActivityCreated reads the arguments, builds the adapter and moves
 * to the first real page. The inner adapter pads its URL list and the fragment's photosEntities
 * with a copy of the last item in front and of the first item at the end. count(), index() and the
 * idle jump in onPageScrollStateChanged all account for those two padding pages. Other components
 * drive paging through action() by method name.
 */
package com.android.app.module.detail.album.house.rent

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
import android.widget.Button
import android.widget.FrameLayout

import com.android.app.activity.house.PhotosZoomShowActivity
import com.android.app.fragement.house.ImageViewFragment
import com.android.lib.application.IApplication
import com.android.lib.fragment.BaseFragment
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
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

class HousePhotoPagersFragment : BaseFragment(), ViewPager.OnPageChangeListener, CCReactCall<Any?> {
    private val TAG = "HousePhotoPagersFragmen"
    /**
     * Last page reported by onPageSelected; read when scrolling stops to decide whether a padding
     * page must be swapped for its real page.
     */
    private var mCurrentPosition = 0

    /**
     * Visible to Java callers as a plain field; null until onActivityCreated builds it, and
     * count() and index() dereference it with !!, so they must not run earlier.
     */
    @JvmField
    var adapter: HousePhotosShowAdapter? = null
    /**
     * Copied from the arguments in onActivityCreated and then padded by the adapter's init, so its
     * positions line up with the adapter's URL positions.
     */
    var photosEntities: ArrayList<PhotosEntity>? = null
    /**
     * Read from the arguments and forwarded to every page fragment.
     */
    private var isDetailTopPhotos = false
    /**
     * Set in onCreateView; every other method assumes it is already initialised.
     */
    private lateinit var vBind: BusinessFragmentHouseDetailPhotoPagersBinding

    /**
     * 按屏幕宽度调整图片区域高度，并按状态栏高度调整指示器位置
     */
    private fun fitNotouchScreen() {
        vBind.ftPhotosCt.layoutParams.let {
            // A 1080 px wide screen gives a 720 px tall photo area, a 3:2 ratio.
            it.height = (AppConfig.INSTANT.screenWidth * 2f / 3).toInt()
            vBind.ftPhotosCt.layoutParams = it
        }
        vBind.navigateView.layoutParams.let {
            it as FrameLayout.LayoutParams
            // Vertical centre of a 35dp bar below the status bar; subtracting half the text height
            // centres the counter on it, and 10dp more is added when a network connection is
            // reported.
            val barHeight = AppConfig.INSTANT.getCompatStatusBarHeight() + DensityUtils.dip2px(context, 35f) / 2
            it.topMargin = barHeight - TextViewExtension.getTextHeight(vBind.navigateView) / 2
            if (IApplication.isNetworkConnected()) {
                it.topMargin += DensityUtils.dip2px(context, 10f)
            }
            vBind.navigateView.layoutParams = it
        }
    }

    private fun setTvNavigateTitle(position: Int, size: Int) {
        // Passes the one-based page number and the total to the format.
        vBind.navigateView.text = String.format("", (position + 1), size)
    }

    override fun action(method: String?, args: Bundle?): Any? {
        // Only "index" returns a value; the paging commands and any unknown name return null.
        // setCurPos uses position 0 when args or the key is missing.
        when (method) {
            "index" -> return index()
            "nextItem" -> nextItem()
            "lastItem" -> lastItem()
            "setCurPos" -> setPhotoSwitchToPosition(args?.getInt("position") ?: 0)
        }
        return null
    }

    fun addPhotoSwitchToPosition() {
        if (vBind.photoViewPager != null && adapter != null && adapter!!.count != 0) {
            // Same step as nextItem; from the last padding page, count plus one wraps to page 0.
            vBind.photoViewPager.currentItem = (vBind.photoViewPager.currentItem + 1) % adapter!!.count
        }
    }

    fun count(): Int {
        // A padded list has two extra pages: photos A, B, C become five pager pages C, A, B, C, A,
        // so this returns 3. A single photo is not padded.
        return if (adapter!!.count > 1) {
            adapter!!.count - 2
        } else adapter!!.count
    }

    fun index(): Int {
        // Converts the pager position to a zero-based real index, so page 1, the first real photo,
        // gives 0 when the list is padded.
        return if (adapter!!.count > 1) vBind.photoViewPager.currentItem - 1 else vBind.photoViewPager.currentItem
    }

    fun lastItem() {
        if (vBind.photoViewPager != null && adapter != null && adapter!!.count != 0) {
            vBind.photoViewPager.currentItem = (vBind.photoViewPager.currentItem - 1) % adapter!!.count
        }
    }

    fun nextItem() {
        if (vBind.photoViewPager != null && adapter != null && adapter!!.count != 0) {
            vBind.photoViewPager.currentItem = (vBind.photoViewPager.currentItem + 1) % adapter!!.count
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered before the adapter is set, so the initial setCurrentItem at the end also
        // reaches onPageSelected.
        vBind.photoViewPager.addOnPageChangeListener(this)
        fitNotouchScreen()
        // Without arguments, the labels keep their layout defaults and photosEntities stays null,
        // so the adapter ends up empty.
        if (getArgs() != null) {
            isDetailTopPhotos = getArgs().getBoolean("isDetailTopPhotos", isDetailTopPhotos)
            val price = getArgs().getDouble("totalPrice", 0.0)
            vBind.totalPriceView.text = String.format("", Numb.trimDecimalZeros(Numb.formatTwoDecimals(price)))
            vBind.totalPrice2View.text = String.format("", getArgs().getString("averagePrice"))
            // Commerce listings clear the total price background and recolour the second price
            // view.
            if (getArgs()?.getInt("businessTypeSubClass", 0) == BusinessType.COMMERCE.category) {
                vBind.totalPriceView.setBackgroundColor(Color.TRANSPARENT)
                vBind.totalPrice2View.setBackgroundColor(Color.parseColor(""))
            }

            val btnQuickSubmit: Button = vBind.inquiryEnterButton
            // The same entity supplies the button label and is posted unchanged on the default
            // EventBus at each tap.
            val entity = PropertyInquiryModel()
            entity.exitDeal = getArgs().getBoolean("exitDeal")
            entity.relationId = getArgs().getString("") ?: ""
            entity.generateId = getArgs().getString("generateId") ?: ""
            btnQuickSubmit.text = PropertyEnterPst.getInstance().getActionLabel(entity)

            // Shown only when businessType is 0 and state is not 1.
            btnQuickSubmit.visibility =
                toVisibility(getArgs().getInt("businessType", 0) == 0 && getArgs().getInt("state") != 1)

            btnQuickSubmit.setOnClickListener {
                EventBus.getDefault().post(entity)
            }

            // A new ArrayList copy, so the padding added later leaves the list held in the
            // arguments unchanged.
            photosEntities = getArgs().getParcelableArrayList<PhotosEntity>("photosParcle")?.let { ArrayList(it) }
            //没有可展示的图片时隐藏指示器
            val showEmptyState = photosEntities == null || photosEntities!!.size == 0 ||
                    photosEntities!!.size == 1 && (photosEntities!![0].id == "sys_default_photo" || photosEntities!![0].picName == "")

            // For example, a single entry whose id is "sys_default_photo" counts as empty and
            // hides the counter.
            vBind.navigateView.visibility = if (showEmptyState) View.GONE else View.VISIBLE

            // The status label is shown only when showState is true; when tag2_type is "0" the
            // first NetUtil.choose text is used.
            if (getArgs().getBoolean("showState", false)) {
                if (getArgs().getInt("businessType", 0) == 1) {
                    vBind.stateView.text = ""
                } else {
                    vBind.priceLayout.setBackgroundResource(R.drawable.house_detail_bg_price_pink)
                    val isRentType = getArgs().getString("tag2_type") == "0"
                    vBind.stateView.text =
                        NetUtil.choose(isRentType, "", "")
                }
                vBind.stateView.visibility = View.VISIBLE
            }
            //展示推荐标签
            val isSecondHouse = getArgs()?.getInt("businessType", 0) == 0
            val quickLabel = getArgs().getString(KEY_RECOMMEND_LABEL, null)
            // Needs businessType 0 and a label that HouseCardUtil.isFlagOn accepts; a missing
            // label is passed as null.
            vBind.quickSellIconView.visibility =
                if (isSecondHouse && HouseCardUtil.isFlagOn(quickLabel)) View.VISIBLE else View.GONE
        }

        // Must come after photosEntities is read above, because the adapter's init pads that same
        // list.
        adapter = HousePhotosShowAdapter(childFragmentManager)
        vBind.photoViewPager.adapter = adapter
        // Runs before the jump below, while the current item is still 0.
        setTvNavigateTitle(vBind.photoViewPager.currentItem, count())

        //如果只有一张图，就用第一张，如果大于一张，用第二张。
        vBind.photoViewPager.setCurrentItem(if (adapter!!.count > 1) 1 else 0, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
        // Every click, whatever the view, opens the zoom activity with the area name, the sub type
        // (-1 when missing) and the business type.
        val zoomIntent = Intent(activity, PhotosZoomShowActivity::class.java)
        zoomIntent.putExtra("areaName", getArgs().getString("nbName"))
        zoomIntent.putExtra("businessTypeSub", getArgs().getInt("sub", -1))
        zoomIntent.putExtra("businessType", getArgs().getInt("businessType"))
        startActivity(zoomIntent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        vBind = BusinessFragmentHouseDetailPhotoPagersBinding.inflate(inflater)
        return vBind.root
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Checks only once motion ends, so the swap from a padding page happens without a visible
        // scroll.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 停在首尾的占位页时，跳回对应的真实页以实现循环
            if (adapter!!.count > 1) {
                // For C, A, B, C, A, landing on page 0 jumps to page 3 (the real C) and landing on
                // page 4 jumps to page 1 (the real A); each jump also fires onPageSelected.
                if (mCurrentPosition == 0) {
                    mCurrentPosition = adapter!!.count - 2
                    vBind.photoViewPager.setCurrentItem(mCurrentPosition, false)
                }
                if (mCurrentPosition == adapter!!.count - 1) {
                    mCurrentPosition = 1
                    vBind.photoViewPager.setCurrentItem(mCurrentPosition, false)
                }
            }
            // Refreshed after any jump, so the counter shows the real index.
            setTvNavigateTitle(index(), count())
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        mCurrentPosition = position
    }

    /**
     * Each page is a new ImageViewFragment built from the URL and entity at the same position.
     */
    inner class HousePhotosShowAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm) {
        private var photoUrls: ArrayList<String>? = null
        override fun getCount(): Int {
            return photoUrls?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            val fragment = ImageViewFragment()
            photoUrls?.also {
                // Positions past the URL list get an ImageViewFragment with no arguments.
                if (position >= it.size) {
                    return fragment
                }
                val args = Bundle()
                // Expects photosEntities to have an entry at each URL position, which holds when
                // both lists were padded from matching lengths.
                val isSensitive = photosEntities!![position].isHideSensitiveData
                args.putBoolean("isHideSensitive", isSensitive)
                args.putBoolean("isDetailTopPhotos", isDetailTopPhotos)
                // Pages 0 and 1 both give index 0, and page 3 gives 2.
                args.putInt("index", if (position > 1) position - 1 else 0)
                args.putString("", it[position])
                args.putInt("width", photosEntities!![position].width)
                args.putInt("height", photosEntities!![position].height)
                // The entity type is compared as text with the VIDEO category.
                args.putBoolean("isVideo", "" + PhotoEntityType.VIDEO.category == photosEntities!![position].type)
                fragment.arguments = args
            }
            return fragment
        }

        override fun saveState(): Parcelable? {
            // Returning null keeps the page fragments' states out of the pager's saved state.
            return null
        }

        init {
            // Runs during construction in onActivityCreated, after photosEntities has been read.
            if (getArgs() != null) {
                photoUrls = getArgs().getStringArrayList("photos")?.let { ArrayList(it) }
                // 一张图片时，不需要处理循环
                if (photoUrls != null && photoUrls!!.size > 1) {
                    // A, B, C becomes C, A, B, C, and then the next line appends index 1 (the
                    // original first photo) to give C, A, B, C, A.
                    photoUrls!!.add(0, photoUrls!![photoUrls!!.size - 1])
                    photoUrls!!.add(photoUrls!![1])
                    if (photosEntities != null) {
                        // The entity list gets the same padding only when it exists.
                        photosEntities!!.add(0, photosEntities!![photosEntities!!.size - 1])
                        photosEntities!!.add(photosEntities!![1])
                    }
                }
            }
        }
    }

    fun setPhotoSwitchToPosition(position: Int) {
        // Takes a raw pager index, where page 0 is the padding copy of the last photo.
        vBind.photoViewPager.currentItem = position
    }

    /**
     * Holds the argument key read in onActivityCreated for the quick-sell icon.
     */
    companion object {
        //推荐标签的参数名
        const val KEY_RECOMMEND_LABEL = "KEY_RECOMMEND_LABEL"
    }
}
