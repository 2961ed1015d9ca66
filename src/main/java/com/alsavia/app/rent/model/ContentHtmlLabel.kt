/*
 * A label in an adviser's content_html_label_list, bound from snake_case keys.
 * additional_information nests the link fields of AdditionalInformation.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

class ContentHtmlLabel {
    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "additional_information")
    var additionalInformation: AdditionalInformation? = null

    @JSONField(name = "replace_text")
    var replaceText: String? = null

    @JSONField(name = "replace_target")
    var replaceTarget: String? = null
}
