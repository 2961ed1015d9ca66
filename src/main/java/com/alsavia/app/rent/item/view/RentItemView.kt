/*
 * Shows one rental listing card from a RentItemBean. dataBind stores the bean and calls uiSetting,
 * which finds each view by id and fills in price, room summary, address, metro line, image,
 * favourite state and status tag. mBean is the only state the view keeps. It is read again when
 * the favourite area is clicked, which either sends an "ACTION_FAV" action holding the bean as
 * JSON or starts login, depending on RentHelper.isOnline.
 */
package com.alsavia.app.rent.item.view

import android.content.Context
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.helper.setBeanAction
import com.alsavia.app.rent.item.bean.RentItemBean
import com.alsavia.nonui.component.ICC
import com.alsavia.ui.tools.CommonCardUtil
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.orDash

internal class RentItemView : KKView, View.OnClickListener {
    private var mBean: RentItemBean? = null
    override fun getBean(): KKBean? {
        return mBean
    }

    override fun getLayoutId(): Int {
        return R.layout.rent_home_item_view
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Caps a count for display: 3 gives "3", while 5 and 7 both give "5+". Negative numbers pass
     * through unchanged.
     */
    private fun getOver5NumbStr(num: Int): String {
        return if (num < 5) {
            num.toString()
        } else {
            "5+"
        }

    }

    private fun setAddress(neighborhoodName: String?, districtName: String?, plateName: String?) {
        findViewById<TextView>(R.id.tvAddress)?.apply {
            this.text = neighborhoodName
        }
        findViewById<TextView>(R.id.tvAddressArea)?.apply {
            // Null parts are printed literally, so a null district with plate "X" shows "null X".
            this.text = String.format("%s %s", districtName, plateName)
        }
    }

    private fun setSize(
        rentType: String?,
        room: Int,
        parlor: Int,
        toilet: Int,
        size: Float,
        totalPrice: Float
    ) {
        // Fills the room summary by passing five values to the rent_house_brief_info format: the
        // type description, capped room, parlor and toilet counts, then the formatted area.
        findViewById<TextView>(R.id.tvRoomInfo)?.apply {
            // With a null context the format is empty, so the summary ends up empty.
            var res =
                context?.getString(R.string.rent_house_brief_info)
                    ?: ""

            var format =
                java.lang.String.format(
                    res,
                    RentHelper.getTypeDescription(rentType),
                    getOver5NumbStr(room),
                    getOver5NumbStr(parlor),
                    getOver5NumbStr(toilet),
                    Numb.trimDecimalZeros(Numb.formatTwoDecimals(size.toDouble()))
                )
            this.text = format
        }
    }


    private fun uiSetting() {
        // These run before the null check, so both images get their 16:9 sizing even when no bean
        // is bound.
        RentHelper.fitWidthTo16By9(findViewById(R.id.imgFt))
        RentHelper.fitWidthTo16By9(findViewById(R.id.ivHouseImage))
        // With a null bean this whole block is skipped, and the views keep whatever an earlier
        // bind put there.
        mBean?.also { d ->
            findViewById<FrameLayout>(R.id.favoriteArea)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.favoriteArea)?.setOnClickListener(this)
            // Every touch is consumed because onTouch returns true, and only ACTION_UP calls
            // performClick. The click therefore fires once, on release, and the touch never
            // reaches parent views.
            findViewById<FrameLayout>(R.id.favoriteArea)?.setOnTouchListener(object :
                View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (event?.getAction() == MotionEvent.ACTION_UP && view != null) {
                        view.performClick()
                    }
                    return true
                }
            })
            // The text is set only when metroNumbers is non-null, but visibility below depends on
            // it being non-blank.
            d.metroNumbers?.also {
                findViewById<TextView>(R.id.tvSubWay)?.text = it
            }
            (if (CheckUtil.isNotBlankText(d.metroNumbers)) View.VISIBLE else View.GONE).also {
                findViewById<ImageView>(R.id.ivSubWay)?.visibility = it
                findViewById<TextView>(R.id.tvSubWay)?.visibility = it
            }
            findViewById<TextView>(R.id.tvPrice)?.apply {
                // choose selects by the blank flag: a blank price shows a dash, otherwise the
                // formatted number plus the unit string. Kotlin evaluates both arguments first, so
                // the number formatting runs even when the price is blank.
                this.text = NetUtil.instance.choose(
                    NetUtil.instance.isBlankText(d.totalPrice),
                    d.totalPrice.orDash(),
                    Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(d.totalPrice.toString()))) + resources.getString(R.string.rent_unit_price_reduce)
                )
            }
            // Each field goes through toString before conversion, so a null field reaches Numb as
            // the text "null".
            setSize(
                d.rentType,
                Numb.toInt(d.bedroomNum.toString()),
                Numb.toInt(d.parlorNum.toString()),
                Numb.toInt(d.toiletNum.toString()),
                Numb.toFloat(d.totalArea.toString()),
                Numb.toFloat(d.pricePerMonth.toString())
            )
            setAddress(d.neighborhoodName, d.districtName, d.plateName)
            // The default picture is set first so that an image from an earlier bind does not stay
            // visible while the new thumbnail loads.
            findViewById<ImageView>(R.id.ivHouseImage)?.apply {
                this.setImageResource(R.drawable.house_default)
            }
            // A blank mainImg shows the empty-house picture and skips loading.
            if (CheckUtil.isBlankText(d.mainImg)) {
                findViewById<ImageView>(R.id.ivHouseImage)?.apply {
                    this.setImageResource(R.drawable.img_house_empty)
                }
            } else {
                findViewById<ImageView>(R.id.ivHouseImage)?.apply {
                    ImageLoader.loadThumbnail(
                        d.mainImg?:"",
                        this,
                        R.drawable.house_default
                    )
                }
            }
            findViewById<FrameLayout>(R.id.favoriteArea)?.apply {
                // Marked as favourited only when collectStatus is exactly 1.
                this.isSelected = 1 == d.collectStatus
            }
            findViewById<TextView>(R.id.favorNum)?.apply{
                this.text=CommonCardUtil.formatCountText(d.favoritesNum)
            }
        }
        mBean?.also { d ->
            findViewById<ImageView>(R.id.ivState)?.apply {
                // The status icon shows if any one of the three RentHelper checks holds.
                this.visibility =
                    if (RentHelper.isStatusZeroTag2One(d) || RentHelper.isFormalIdle(
                            d
                        ) || RentHelper.isTag0TypeOne(d)
                    ) View.VISIBLE else View.GONE
            }

            // The drawable is chosen separately from visibility, so it is set even when the icon
            // is hidden.
            if (RentHelper.isTag0TypeOne(d) && RentHelper.isFormalActive(d)) {
                findViewById<ImageView>(R.id.ivState)?.apply {
                    this.setImageResource(R.drawable.icon_shegu2x)
                }
            } else {
                findViewById<ImageView>(R.id.ivState)?.apply {
                    this.setImageResource(R.drawable.rent_finish)
                }
            }
            // Text and visibility are set together, so a hidden label never shows stale tag text.
            if (RentHelper.isTag1Visible(d)) {
                findViewById<TextView>(R.id.tvTagDescription)?.apply {
                    this.text = d.tag1Text
                }
                findViewById<TextView>(R.id.tvTagDescription)?.apply {
                    this.visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tvTagDescription)?.apply {
                    this.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A bean of another type leaves mBean null, and uiSetting then changes only the image sizes.
     */
    override fun dataBind(bean: KKBean?) {
        mBean = bean as? RentItemBean
        uiSetting()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the favourite area, the only view that gets
        // this listener.
        if (v == findViewById<FrameLayout>(R.id.favoriteArea)) {
            if (RentHelper.isOnline()) {
                setBeanAction(
                    "ACTION_FAV",
                    JSON.toJSONString(this.mBean)
                )
            } else {
                // When RentHelper reports the user is not online, asks ICC to start login with
                // request code 0.
                ICC.loginForResult(this as? Fragment, 0)
            }
        }
    }
}
