/*
 * Fixes the shared seek-bar filter to edit the price range.
 */
package com.alsavia.app.rent.filter

import com.alsavia.littlebusiness.module.filter.SeekBarType

class FilterHousePriceBarFragment : FilterBaseSeekBarFragment() {
    init {
        seekBarType = SeekBarType.PRICE
    }
}
