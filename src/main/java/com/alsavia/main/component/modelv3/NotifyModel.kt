/*
 * Notification list response. dataList holds Message entries with content, a creation time, read
 * status, type, id, action type and a raw additionalData string. Addition groups a URL and several
 * related record ids, and a Message can hold one in lateInitialAdd.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField
import com.android.app.provider.model.BaseModel
import com.alsavia.main.component.model.ListModelV3

class NotifyModel : ListModelV3() {

    var dataList: List<Message>? = null

    /**
     * Message is an inner class, so each instance needs and keeps a reference to its enclosing
     * NotifyModel.
     */
    inner class Message : BaseModel() {
        var content: String? = null
        @JSONField(name = "additional_data")
        var additionalData: String? = null
        @JSONField(name = "crt_time")
        var crtTime: Long = 0
        /**
         * readStatus and type default to 0 when their keys are absent.
         */
        @JSONField(name = "read_status")
        var readStatus: Int = 0
        var type: Int = 0
        var id: String? = null
        @JSONField(name = "action_type")
        var actionType: String? = null
        var lateInitialAdd: Addition? = null
    }

    /**
     * Addition is nested rather than inner, so it can be created without a NotifyModel instance.
     */
    class Addition : BaseModel() {
        var url: String? = null
        @JSONField(name = "blog_id")
        var blogId: String? = null
        @JSONField(name = "neighborhood_id")
        var neighborhoodId: String? = null
        @JSONField(name = "st_evaluate_id")
        var stEvaluateId: String? = null
        @JSONField(name = "send_orders_record_id")
        var sendOrdersRecordId: String? = null
        @JSONField(name = "inspect_task_id")
        var inspectTaskId: String? = null
        @JSONField(name = "house_order_id")
        var houseOrderId: String? = null
    }
}
