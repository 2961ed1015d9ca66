package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.android.app.provider.modelv3.BaseModelV3

/**
 * Answer of the unread-message count request.
 */
class UnreadMessageModel : BaseModelV3() {
    @JSONField(name = "un_read_count")
    var unReadCount: Int = 0
}
