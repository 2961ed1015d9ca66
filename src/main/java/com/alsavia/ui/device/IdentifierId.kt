/*
 * Resolves a device identifier from an OAID cached in preferences, falling back to the library's
 * pseudo ID. register fetches the OAID through an asynchronous callback and caches it, so
 * resolveUniqueId returns the pseudo ID until that callback has stored a non-blank value.
 */
package com.alsavia.ui.device

import android.app.Application
import android.content.Context
import com.android.lib2.helper.PrefHelper
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IRegisterCallback
import com.zenmetor.ui.net.NetUtil

class IdentifierId : UniqueId {

    // 本地未缓存时注册获取OAID，成功后写入缓存
    fun register(application: Application?) {
        if (application == null) {
            return
        }
        val oaid = PrefHelper.getString("KEY_IDENTIFIER_ID")
        if (NetUtil.isNotBlankText(oaid)) {
            return
        }
        // Devices the library reports as lacking OAID support never register, so they keep getting
        // the pseudo ID.
        if (DeviceID.supportedOAID(application)) {
            DeviceID.register(application, false, object : IRegisterCallback {
                override fun onComplete(id: String?, err: Exception?) {
                    if (NetUtil.isNotBlankText(id)) {
                        PrefHelper.put("KEY_IDENTIFIER_ID", id!!)
                    }
                }
            })
        }
    }

    override fun resolveUniqueId(context: Context): String {
        val oaid = PrefHelper.getString("KEY_IDENTIFIER_ID")
        return if (NetUtil.isNotBlankText(oaid)) {
            oaid!!
        } else {
            pseudoId
        }
    }

    val pseudoId: String
        get() = DeviceID.getPseudoID()
}
