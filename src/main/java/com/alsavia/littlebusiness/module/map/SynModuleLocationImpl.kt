/*
 * Copies the shared map state from GlobalMapInfoSynchronizedImpl into the
 * ISynchronizedMapInfoManager it is given. When that state is valid and the restore manager
 * reports restorable, it pushes the chosen area, map status and tag only if the models differ.
 * Otherwise it renames the restore manager's chosen circle, may push status and tag, and hands the
 * call on to the parent. setRestoreManager must run before syncing, because without it the second
 * path always runs and the listener is never notified.
 */
package com.alsavia.littlebusiness.module.map

import com.android.baidu.ISynModuleLocationInfo
import com.android.baidu.mapsynchronized.GlobalMapInfoSynchronizedImpl
import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import com.alsavia.littlebusiness.module.search.BaseRestoreManger
import com.alsavia.nonui.AreaRangeType
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil.isNotBlankText

class SynModuleLocationImpl : com.android.baidu.ISynModuleLocationInfo {
    private var parentInfo: ISynModuleLocationInfo? = null

    /**
     * Any argument that is not an ISynModuleLocationInfo, including null, clears the parent.
     */
    fun setParent(parent: Any?) {
        parentInfo = parent as? ISynModuleLocationInfo
    }

    private var restoreManager: BaseRestoreManger? = null

    override fun onSynBusinessMapInfo(synMapInfoManager: ISynchronizedMapInfoManager) {
        var impl = GlobalMapInfoSynchronizedImpl.getInstance()
        // A null restoreManager counts as not restorable and takes the else branch.
        if (impl.isValid() && restoreManager?.isRestorable() ?: false) {
            if (impl.isModelChanged(synMapInfoManager.model)) {
                val model = impl.model
                val status = model?.mapStatus
                // If relationId is non-empty, the index becomes AreaRangeType.NEIGHBOR.mt instead
                // of choose.selectedIndex.
                val choose = impl.model?.chooseModel
                //若是新的区域 ，把搜索数据处理了

                synMapInfoManager.addDisplayChoice(choose?.placeName, choose?.code, choose?.relationId, if (CheckUtil.isNotEmpty(choose?.relationId)) AreaRangeType.NEIGHBOR.mt else choose?.selectedIndex)
                synMapInfoManager.updateMapStatus(status)
                synMapInfoManager.setTag(choose?.relationId)
            }

        } else {
            impl.model?.chooseModel?.placeName?.let { restoreManager?.getChoseCircle()?.name = it }

            // The == false check runs this only for a present manager that answers false; a null
            // manager skips it.
            if (impl.isValid() && restoreManager?.isRestorable() == false) {
                synMapInfoManager.updateMapStatus(impl.model?.mapStatus)
                val relationId = impl.model?.chooseModel?.relationId
                if (isNotBlankText(relationId)) synMapInfoManager.setTag(relationId)
            }
            parentInfo?.onSynBusinessMapInfo(synMapInfoManager)
        }


        // Because notified starts true and is cleared after the first non-blank name, the listener
        // fires at most once per instance.
        restoreManager?.getChoseCircle().run {
            if (notified && isNotBlankText(this?.name)) {
                notified = false
                listener?.onNameResolved(this!!.name)
            }
        }

    }

    private var listener: OnSynModuleLocationListener? = null
    private var notified: Boolean = true
    fun setListener(listener: OnSynModuleLocationListener?) {
        this.listener = listener
    }

    interface OnSynModuleLocationListener {
        fun onNameResolved(name: String)
    }

    fun setRestoreManager(restoreManager: BaseRestoreManger?) {
        // A null argument is ignored, so an existing manager cannot be cleared.
        if (restoreManager != null) this.restoreManager = restoreManager
    }
}
