/*
 * Opens AccountInfoSynByTokenFragment inside WrapActivity, passing both tokens and the fragment's
 * canonical class name as extras.
 */
package com.alsavia.littlebusiness.module.account

import android.app.Activity
import android.content.Context
import com.alsavia.ui.WrapActivity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

object AccountInfoUtil {
    fun start(
        context: Context?,
        token: String,
        tokenRefresh: String?,
        requestCode: Int
    ) {
        val params = arrayOf(
            Pair("TOKEN", token),
            Pair("TOKEN_REFRESH", tokenRefresh),
            Pair(
                "KEY_FRAGMENT_NAME",
                AccountInfoSynByTokenFragment::class.java.canonicalName
            )
        )
        // A requestCode of 0 or less, or a context that is not an Activity, falls back to
        // startActivity, so no result comes back to the caller.
        if (requestCode > 0 && context is Activity) {
            val host = context as? Activity

            host?.startActivityForResult<WrapActivity>(requestCode, *params)
        } else {
            context?.startActivity<WrapActivity>(*params)
        }
    }

}
