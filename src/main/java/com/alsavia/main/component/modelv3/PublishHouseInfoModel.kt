package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

/**
 * Answer of registering a sale listing (/api/v3/house/publish/register): data.id is the new
 * listing's id, under which its photos are then added.
 */
class PublishHouseInfoModel : BaseModelV3() {
    var data: Data? = null

    class Data {
        var id: String? = null
    }
}
