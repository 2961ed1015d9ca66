package com.zenmetor.alipush

import android.app.Application
import android.content.Intent
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.android.app.receiver.PushInitSuccessReceiver
import com.android.lib2.helper.PrefHelper
import timber.log.Timber

/**
 * The Ali cloud push channel: start-up, registration of this device, and the account (the user's
 * phone) bound to it as alias.
 */
object AliPushUtil {
    private const val KEY_ALIAS = "KEY_ALIAS"

    /** Starts the push SDK; registration follows in initPush. */
    @JvmStatic
    fun initCloudChannel(app: Application?) {
        app ?: return
        PushServiceFactory.init(app)
    }

    /**
     * Registers this device. On success PushInitSuccessReceiver gets the device id and rebinds
     * the logged-in account when it differs from the bound alias.
     */
    @JvmStatic
    fun initPush(app: Application?) {
        app ?: return
        PushServiceFactory.getCloudPushService().register(app, object : CommonCallback {
            override fun onSuccess(response: String?) {
                val intent = Intent(app, PushInitSuccessReceiver::class.java)
                intent.putExtra("deviceId", response)
                app.sendBroadcast(intent)
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                Timber.e("push register failed: %s %s", errorCode, errorMessage)
            }
        })
    }

    /** Binds the account that the user switched push on for. */
    @JvmStatic
    fun bindAccount(account: String?) {
        bind(account)
    }

    @JvmStatic
    fun unbindAccount(account: String?) {
        unbind(account)
    }

    /** Binds the logged-in account (login, start-up). */
    @JvmStatic
    fun bindAccount2(account: String?) {
        bind(account)
    }

    @JvmStatic
    fun unbindAccount2(account: String?) {
        unbind(account)
    }

    private fun bind(account: String?) {
        if (account.isNullOrEmpty()) return
        PushServiceFactory.getCloudPushService().bindAccount(account, object : CommonCallback {
            override fun onSuccess(response: String?) {
                PrefHelper.put(KEY_ALIAS, account)
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                Timber.e("push bind failed: %s %s", errorCode, errorMessage)
            }
        })
    }

    private fun unbind(account: String?) {
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {
                if (account == PrefHelper.getString(KEY_ALIAS)) PrefHelper.remove(KEY_ALIAS)
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                Timber.e("push unbind failed: %s %s", errorCode, errorMessage)
            }
        })
    }
}
