package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

/**
 * Answer of the publish description request (PublishHouseDescReq): data.description is the
 * listing description the server assembles from the filled house facts.
 */
class PublishHouseDescModel : BaseModelV3() {
    var data: Data? = null

    class Data {
        var description: String? = null
    }
}
