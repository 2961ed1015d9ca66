package com.alsavia.sell.module.detail

import android.content.Context
import android.os.Bundle
import com.alsavia.littlebusiness.module.property.inquiry.PropertyTransactionInquireFragment
import com.alsavia.ui.WrapActivity
import com.zenmetor.mgr.UI

/**
 * Receives the property-inquiry page address and opens it in the wrapping page, as the price graph
 * page does.
 */
internal class PropertyInquiryResultAction(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        val bundle = Bundle()
        bundle.putString("KEY_FRAGMENT_TITLE", "示例网查成交")
        bundle.putString("KEY_MAIN_URL", url)
        bundle.putString("KEY_FRAGMENT_NAME", PropertyTransactionInquireFragment::class.java.canonicalName)
        UI.startActivity(context, WrapActivity::class.java, bundle)
    }
}
