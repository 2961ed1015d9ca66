package com.alsavia.nonui.util

import java.util.UUID

/** Ids that tell one request of a screen from another (e.g. the sale detail's property inquiry). */
object UniqueIdUtil {
    @JvmStatic
    fun getUniqueId(prefix: String?): String = (prefix ?: "") + "_" + UUID.randomUUID().toString().replace("-", "")
}
