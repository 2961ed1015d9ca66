package com.alsavia.app.rent.model

/**
 * map_satellite 字典的一项；value 为 "false" 时不显示卫星图按钮
 */
class SatelliteSetting {
    var value: String? = null
}
