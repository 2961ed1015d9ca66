/*
 * Callback through which an implementer is handed the synchronized map info manager.
 */
package com.android.baidu

import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager

interface ISynModuleLocationInfo {
    fun onSynBusinessMapInfo(synMapInfoManager: ISynchronizedMapInfoManager)
}
