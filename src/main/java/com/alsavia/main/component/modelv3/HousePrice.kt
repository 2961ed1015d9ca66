package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.android.lib.utils.Numb
import com.braledex.network.modle.HouseData
import java.io.Serializable

class HousePrice : Serializable {

    @JSONField(name = "houseDealPriceList")
    var houseDealPriceList : List<HousePriceListEntity>? = null
    @JSONField(name = "houseMarketPriceList")
    var houseMarketPriceList : List<HousePriceListEntity>? = null

    /**
     * ctg2 and cag hold the JSON keys categories2 and categories.
     */
    @JSONField(name = "categories2")
    var ctg2: List<String>? = null

    @JSONField(name = "categories")
    var cag: List<String>? = null

    @JSONField(name = "linedata")
    var lines: List<LineEntity>? = null

    /**
     * 历史成交数据
     */
    @JSONField(name = "housePriceList")
    var hpList: List<HousePriceListEntity>? = null

    open class LineEntity {
        var name: String? = null
        var data: List<String>? = null
        var type = 0
        var dataForecast: List<String>? = null
    }

    // Compared by creation date against the network model's price entries
    open class HousePriceListEntity : Comparable<HouseData.Price.HousePriceListEntity> {
        // 房源ID
        @JSONField(name = "house_id")
        var houseId: String? = null

        var id: String? = null

        // 订单ID(create_house_tasks中的id字段)
        @JSONField(name = "order_id")
        var houseOrderId: String? = null

        // 小区ID
        var neighborhoodId: String? = null

        // 房源价格（内部可能是新的成交价，也可能是保密字段）
        var price: String? = null

        // 历史最高挂牌总价
        var totalPrice: Float = 0f

        // 上一次的旧价格。
        @JSONField(name = "old_price")
        var oldPrice: Float = 0f

        // 历史最高挂牌单价
        @JSONField(name = "unit_price")
        var unitPrice: Double = 0.toDouble()

        var crt_date: String? = null

        var monthF: String? = null

        /**
         * Orders by crt_date: both sides go through Numb.toLong and are compared as numbers; when
         * they are equal as numbers, such as two date texts, they are compared as text.
         */
        override fun compareTo(o: HouseData.Price.HousePriceListEntity): Int {
            val crtDate = Numb.toLong(crt_date)
            val compareCrtDate: Long = Numb.toLong(o.crt_date)
            var diffDate = crtDate - compareCrtDate
            if (diffDate == 0L && crt_date != null && o.crt_date != null)
                diffDate = crt_date!!.compareTo(o.crt_date!!).toLong()
            // Keeps only the sign of the Long difference, because casting it to Int could overflow
            // and flip the order. For example, 3000 against 1000 gives 1.
            return if (diffDate > 0) 1 else if (diffDate < 0) -1 else 0
        }
    }
}
