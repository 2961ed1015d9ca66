/*
 * Shows nearby houses for one neighbourhood in a tabbed pager whose adapter depends on the
 * business type passed in the intent. dataSetting inflates the binding and reads the intent extras
 * and tab titles. uiSetting builds the pager and keeps the tab bar and pager selection in step.
 * Pages call back through action to put counts on the two tab labels or to read the relation and
 * neighbour ids.
 */
package com.alsavia.main.component.activity

import android.os.Bundle
import android.support.v4.app.FragmentPagerAdapter
import com.alsavia.main.component.adapter.RentNearbyHousesAdapter
import com.alsavia.main.component.adapter.SellNearbyHousesAdapter
import com.android.app.interfaces.KnifePageChangeListener
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.ActivityNearbyHousesBinding
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.widgets.initBar

class NearbyHousesActivity : CommonActivity(), CCReactCall<Any?> {

    companion object

    private lateinit var binding: ActivityNearbyHousesBinding

    private var relationId: String? = null
    private var neighborId: Int = 0
    private var businessType: Int = 0

    private lateinit var tabTitles: Array<String>

    override fun dataSetting() {
        binding = ActivityNearbyHousesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.run {
            this@NearbyHousesActivity.relationId = getStringExtra("relationId")
            // A missing extra keeps the field's current value, which is 0 unless it was set
            // earlier.
            this@NearbyHousesActivity.neighborId = getIntExtra("neighborId", this@NearbyHousesActivity.neighborId)
            this@NearbyHousesActivity.businessType = getIntExtra("businessType", this@NearbyHousesActivity.businessType)
        }

        tabTitles = resources.getStringArray(R.array.nearby_house_tabs)
    }

    override fun uiSetting() {
        initBar(R.string.main_nearby_houses, true)

        // Reads businessType, so it relies on dataSetting having read the intent first.
        binding.viewPager.adapter = createAdapter(businessType)

        binding.tabNavigate.setSelectedListener { _, _, index ->
            binding.viewPager.currentItem = index
        }

        binding.viewPager.addOnPageChangeListener(object : KnifePageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.tabNavigate?.setSelected(position)
            }
        })
    }

    // business type 1 is rent, anything else is sale
    private fun createAdapter(businessType: Int): FragmentPagerAdapter {
        // For example businessType 2, or 0 when no extra was sent, yields the sale adapter.
        return if (businessType == 1) RentNearbyHousesAdapter(supportFragmentManager) else SellNearbyHousesAdapter(
            supportFragmentManager
        )
    }

    override fun getContentViewId() = 0

    override fun action(key: String?, value: Bundle?): Any? {
        when (key) {
            "set_tab_text" -> value?.run {
                // Bundle.getInt returns 0 for a missing key, so an absent count shows as (0).
                val onlineCount = getInt("onlineCount")
                val offlineCount = getInt("offlineCount")

                // A negative count leaves that tab's label unchanged; onlineCount 3 with tab title
                // T gives T(3).
                if (onlineCount >= 0) {
                    binding.tabNavigate.setTabText(0, "${tabTitles[0]}($onlineCount)")
                }
                if (offlineCount >= 0) {
                    binding.tabNavigate.setTabText(1, "${tabTitles[1]}($offlineCount)")
                }
            }
            "nearby_relation_id" -> {
                return relationId
            }
            "nearby_neighbor_id" -> {
                return neighborId
            }
        }
        // Any other key, and set_tab_text after updating the labels, returns null.
        return null
    }
}
