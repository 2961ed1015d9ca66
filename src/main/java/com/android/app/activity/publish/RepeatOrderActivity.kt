/*
 * Shows a read-only summary of a house listing order, taken entirely from the launching intent's
 * extras. onCreate binds the views and then calls updateViews once. updateViews sizes the photo to
 * the design aspect ratio and fills the price, address, room, metro, time, phone and status texts.
 * Only an order whose status extra is 1 gets a photo tap that opens HouseDetailActivity, while the
 * to_main view opens MainActivityV2.
 */
package com.android.app.activity.publish

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.activity.MainActivityV2
import com.android.app.databinding.RepeatOrderActivityBinding
import com.android.app.image.ImageLoader
import com.android.app.util.Utils
import com.android.lib.utils.TimeUtils
import com.alsavia.sell.module.detail.HouseDetailActivity

class RepeatOrderActivity : AppBaseActivity() {

    /**
     * Reference size whose ratio (about 1.773) sets the photo height and picks the crop mode.
     */
    private val designWidth = 720.0
    private val designHeight = 406.0

    private lateinit var binding: RepeatOrderActivityBinding
    private var statusText : TextView? = null
    private var timeText : TextView? = null
    private var ownerPhoneText : TextView? = null
    private var picView : ImageView? = null
    private var bottomPicView: ImageView? = null
    private var priceText : TextView? = null
    private var addressText : TextView? = null
    private var roomInfoText : TextView? = null
    private var metroText : TextView? = null
    private var metroIcon : ImageView? = null

    /**
     * Only the to_main view is handled, and it passes a marker extra whose key and value are the
     * same string.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.to_main -> {
                val intent = Intent(this@RepeatOrderActivity, MainActivityV2::class.java)
                val bundle = Bundle()
                bundle.putString("tag_more_4", "tag_more_4")
                intent.putExtras(bundle)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every later view reference comes from this binding, so it must be inflated before
        // bindClicks and updateViews run.
        binding = RepeatOrderActivityBinding.inflate(layoutInflater, (findViewById<View>(android.R.id.content) as? ViewGroup)!!)

        bindClicks(R.id.to_main)

        statusText = binding.condition
        timeText = binding.time
        ownerPhoneText = binding.phone
        picView = binding.img
        bottomPicView = binding.shadow
        priceText = binding.tvPrice
        addressText = binding.tvAddress
        roomInfoText = binding.tvSize
        metroText = binding.tvSubWay
        metroIcon = binding.ivSubWay

        updateViews()
    }

    /**
     * Reads each extra afresh from the intent, so a missing extra falls back to 0, 0.0 or null
     * instead of failing.
     */
    private fun updateViews() {
        val layoutParams = picView?.layoutParams
        val width = activity.windowManager.defaultDisplay.width
        // The photo keeps the design ratio at full screen width; for example, a 1080 px screen
        // gives 1080 * 406 / 720 = 609 px.
        layoutParams?.height = (width * designHeight / designWidth).toInt()
        picView?.layoutParams = layoutParams

        val layoutParamsShadow = bottomPicView?.layoutParams
        // The overlay copies the photo height; the !! throws if the photo view has no layout
        // params.
        layoutParamsShadow?.height = layoutParams?.height!!
        bottomPicView?.layoutParams = layoutParamsShadow

        var priceUnitText : String
        // Business type 0 (sale) gets the literal unit and one background tint; any other value
        // takes the unit from the rent_unit_price string resource and a different tint.
        if(intent.getIntExtra("order_business_type", 0) == 0) {
            priceText?.setBackgroundColor(Color.parseColor("#60f25824"))
            priceUnitText = "万"
        } else {
            priceUnitText = resources.getString(R.string.rent_unit_price)
            priceText?.setBackgroundColor(Color.parseColor("#60499df2"))
        }
        priceText?.text =  Utils.formatNumber("" + intent.getFloatExtra("order_price", 0.0f)) + priceUnitText


        // The address line is set only when all three parts are present; otherwise it keeps its
        // layout text.
        if(intent.getStringExtra("order_address") != null && intent.getStringExtra("order_district") != null && intent.getStringExtra("order_plate") != null)
            addressText?.text = intent.getStringExtra("order_address")+"  "+intent.getStringExtra("order_district")+"  "+intent.getStringExtra("order_plate")


        roomInfoText?.text = intent.getIntExtra("order_bed", 0).toString()+"室"+intent.getIntExtra("order_palor", 0).toString()+"厅"+intent.getIntExtra("order_toilet", 0).toString()+"卫"+"  ("+Utils.formatNumber("" + intent.getDoubleExtra("order_area", 0.0))+"㎡)"


        // The metro icon and text are shown together and hidden together; an empty string counts
        // as no metro.
        if(intent.getStringExtra("order_metro_numbers")!= null && intent.getStringExtra("order_metro_numbers")!= "") {
            metroIcon?.visibility = View.VISIBLE
            metroText?.visibility = View.VISIBLE
            metroText?.text = intent.getStringExtra("order_metro_numbers")
        } else {
            metroIcon?.visibility = View.GONE
            metroText?.visibility = View.GONE
        }

        if(intent.getStringExtra("order_pic")!=null) {
            // A source wider than the design ratio passes false. For example, 1600x900 (1.778)
            // passes false and 1200x900 (1.333) passes true. A zero height makes the ratio
            // Infinity (false) or, when the width is also 0, NaN (true).
            if (intent.getIntExtra("width", 0).toDouble() / intent.getIntExtra("height", 0).toDouble()>designWidth/designHeight) {
                ImageLoader.loadCroppedThumbnail(intent.getStringExtra("order_pic"), picView, false, width, layoutParams?.height ?: 0)
            } else
                ImageLoader.loadCroppedThumbnail(intent.getStringExtra("order_pic"), picView, true, width, layoutParams?.height ?: 0)
        }

        timeText?.text = "提交时间："+ TimeUtils.formatDate(intent.getLongExtra("order_time",0))
        ownerPhoneText?.text = "业主手机："+ Utils.formatPhone(intent.getStringExtra("order_owner_phone"))
        // Status 1 reads as online and any other value as under review, and the business type adds
        // sale or rent in brackets.
        statusText?.text = "房源状态："+(if(intent.getIntExtra("order_status",0)==1) "上线" else "审核中")+"("+(if(intent.getIntExtra("order_business_type",0)==0) "出售" else "出租")+")"

        // Orders that are not online get no click listener, so their photo does nothing when
        // tapped.
        if(intent.getIntExtra("order_status",0)==1) {
            picView?.setOnClickListener{
                val intent = Intent(this@RepeatOrderActivity, HouseDetailActivity::class.java)
                intent.putExtra("id", this@RepeatOrderActivity.intent.getStringExtra("order_id"))
                startActivity(intent)
            }
        }
    }
}
