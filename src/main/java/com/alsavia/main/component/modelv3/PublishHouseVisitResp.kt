/*
 * Paged visit list: the ListModelV3 fields plus the decoded visit cells.
 */
package com.alsavia.main.component.modelv3

import com.alsavia.main.component.model.ListModelV3

class PublishHouseVisitResp : ListModelV3() {
    var dataList: List<PublishHouseVisitCell>? = null
}
