package com.alsavia.sell.map

import com.alsavia.sell.R
import com.zenmetor.ui.net.NetUtil

/**
 * Picks the marker layout for a map point by type: types 3 (district) and 4 (plate) each pass
 * state == 1 to NetUtil.choose with a selected layout and a sale layout, and any other type yields
 * 0.
 */
fun getPointLayoutId(pontType: Int, state: Int): Int =
    when {
        pontType == 3 -> {
            NetUtil.choose(
                state == 1,
                R.layout.sell_marker_district_selected_choose,
                R.layout.sell_marker_district_sale
            )
        }
        pontType == 4 -> {
            NetUtil.choose(
                state == 1,
                R.layout.sell_marker_plate_selected_choose,
                R.layout.sell_marker_plate_sale
            )
        }

        else -> 0
    }
