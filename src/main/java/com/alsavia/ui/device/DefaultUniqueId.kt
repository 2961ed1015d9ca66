/*
 * Supplies a device identifier: the library's pseudo ID when it is non-empty, otherwise a random
 * UUID kept in preferences so later calls reuse it.
 */
package com.alsavia.ui.device

import android.content.Context
import com.android.lib2.helper.PrefHelper
import com.alsavia.nonui.util.tagLogger
import com.github.gzuliyujiang.oaid.DeviceID
import com.zenmetor.mgr.IConfig
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import java.util.UUID

internal class DefaultUniqueId: UniqueId {
    private val tag = "DefaultUniqueId"

    override fun resolveUniqueId(context: Context): String {
        val id = DeviceID.getPseudoID()
        if (CheckUtil.isNotEmpty(id)) {
            return id
        }
        return createOrLoadTempId()
    }

    /**
     * Returns the stored temp ID when it is not blank; otherwise it builds a 32-character hex
     * string from a fresh UUID with its dashes removed.
     */
    fun createOrLoadTempId(): String {
        val log = tag.tagLogger("KEY_DEFAULT_TEMP_UNIQUE_ID")
        val temp = PrefHelper.getString("KEY_DEFAULT_TEMP_UNIQUE_ID")
        if (NetUtil.isNotBlankText(temp)) {
            log(temp!!)
            return temp
        } else {
            val uuid = UUID.randomUUID().toString().split(Regex("-")).joinToString("")
            if (CheckUtil.isEmpty(temp)) {
                // The value is written only when nothing is stored, so the next call finds it and
                // returns the same ID.
                PrefHelper.put("KEY_DEFAULT_TEMP_UNIQUE_ID", uuid)
            }
            if (IConfig.isDebug()) {
                log(uuid)
            }
            return uuid
        }
    }
}
