/*
 * Fixes the shared seek-bar filter to edit the area range.
 */
package com.alsavia.app.rent.filter

import com.alsavia.littlebusiness.module.filter.SeekBarType

class FilterHouseAreaBarFragment : FilterBaseSeekBarFragment() {
    init {
        seekBarType = SeekBarType.AREA
    }
}
