/*
 * fastjson binds snake_case keys to these properties. Missing keys leave them null, except
 * adviserLockStatus, which keeps 0.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class Adviser {
    @JSONField(name = "adviser_id")
    var adviserId: String? = null

    @JSONField(name = "adviser_name")
    var adviserName: String? = null

    /**
     * Typed Any, so the photo keeps whatever value shape the parser produces.
     */
    @JSONField(name = "adviser_photo")
    var adviserPhoto: Any? = null

    @JSONField(name = "content")
    var content: String? = null

    @JSONField(name = "content_html_label_list")
    var contentHtmlLabelList: List<ContentHtmlLabel>? = null

    @JSONField(name = "adviser_lock_status")
    var adviserLockStatus : Int? = 0
}
