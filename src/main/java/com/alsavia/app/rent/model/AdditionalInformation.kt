/*
 * fastjson binds the url_h5, url_app and url_pc keys to these nullable link strings.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class AdditionalInformation {
    @JSONField(name = "url_h5")
    var urlH5: String? = null

    @JSONField(name = "url_app")
    var urlApp: String? = null

    @JSONField(name = "url_pc")
    var urlPc: String? = null
}
