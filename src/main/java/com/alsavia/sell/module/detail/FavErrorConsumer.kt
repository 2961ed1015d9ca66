/*
 * Handles a failed favourite request. If asked, it closes the network wait indicator on the host,
 * then passes the error to the callback and shows its text in a short toast. The host may be a
 * support Fragment or an AppCompatActivity; a host of any other type only gets the callback.
 */
package com.alsavia.sell.module.detail

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alsavia.nonui.model.BaseModel
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.dismissNetWaitFragment
import io.reactivex.functions.Consumer

internal class FavErrorConsumer(private val host: Any?, private val dismissWait: Boolean, private val callback: Callback<String>?) : Consumer<Any> {
    override fun accept(error: Any) {
        val th = error as Throwable
        // With a null host nothing happens at all, not even the callback.
        host?.let { maybeHost ->
            if (dismissWait) {
                (maybeHost as? Fragment)?.let { it.dismissNetWaitFragment() }
                (maybeHost as? AppCompatActivity)?.let { it.dismissNetWaitActivity() }
            }
            val errorModel = BaseModel.getErrorModel(th)
            // the callback receives the error model as JSON text, as it receives the response on success
            callback?.onResult(JSON.toJSONString(errorModel))
            val information = errorModel.errors
            (maybeHost as? Fragment)?.let {
                // A Fragment host lends its activity as the toast context.
                Toast.makeText(it.requireActivity(), information, Toast.LENGTH_SHORT).show()
            }
            (maybeHost as? AppCompatActivity)?.let {
                Toast.makeText(it, information, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
