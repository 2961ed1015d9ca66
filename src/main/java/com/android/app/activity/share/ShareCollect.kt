/*
 * Records where a share began and, only when it came from a detail page, reports a "share" collect
 * action with the order and house ids. readArguments must run before reportShare, and
 * createArguments builds a Bundle that it reads as coming from the house detail page.
 */
package com.android.app.activity.share

import android.os.Bundle
import com.android.app.util.CollectorUtil

class ShareCollect {

    private var fromDetailPage: Boolean = false
    private var houseId: String? = null
    private var houseOrderId: String? = null

    fun readArguments(bundle: Bundle?) {
        val from = bundle?.getString("key_share_from")
        // Any other origin, including a null bundle or a missing key, leaves reporting off.
        fromDetailPage = arrayOf("house_detail", "neighbor_detail").contains(from)
        houseId = bundle?.getString("key_house_id") ?: ""
        houseOrderId = bundle?.getString("key_house_order_id") ?: ""
    }

    fun reportShare() {
        if (fromDetailPage) {
            CollectorUtil.sendCollectAction("share", houseOrderId, houseId)
        }
    }

    companion object {
        fun createArguments(houseId: String?, houseOrderId: String): Bundle = Bundle().apply {
            putString("key_share_from", "house_detail")
            putString("key_house_id", houseId)
            putString("key_house_order_id", houseOrderId)
        }
    }
}
