/*
 * Groups apartment layouts into four lists named one, two, three and more inside a BaseModelV3
 * response. Each ApartInfo keeps its area and room counts as strings.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.android.app.provider.modelv3.BaseModelV3

class AreaApartLayoutModel : BaseModelV3() {

    open class ApartData{
        var three:List<ApartInfo>? = null
        var two:List<ApartInfo>? = null
        var one:List<ApartInfo>? = null
        var more:List<ApartInfo>? = null
    }

    open class ApartInfo{
        var id:String? = null
        var pic:String? = null
        var totalArea:String? = null
        var bedRoomNum:String? = null
        var parlorNum:String? = null
        var toiletNum:String? = null

        /**
         * serialize = false stops fastjson from writing listType out, but it can still be read in.
         */
        @JSONField(serialize = false)
        var listType:String? = null
    }

    var data: ApartData? = null
}
