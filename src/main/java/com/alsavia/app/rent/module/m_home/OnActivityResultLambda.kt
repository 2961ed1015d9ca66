/*
 * Applies a search result that comes back to the home fragment. It reads the JSON from the
 * KEY_RESULT_STR extra, parses it into AdvSearchHistReplaceModel and records the choice on the map
 * info manager. It also queues a map move as the pending runnable and shows the result name. A
 * neighbor result also sets the search text, posts NeighborRunnable, collapses the bottom sheet
 * and adds a list refresh trigger.
 */
package com.alsavia.app.rent.module.m_home

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.db.AdvSearchHistReplaceModel
import com.alsavia.littlebusiness.module.map.moveToLocation
import com.alsavia.nonui.AreaRangeType
import timber.log.Timber

class OnActivityResultLambda(private val data: Intent?, private val fragment: MHomeFragment) : Function1<MHomeFragment, Unit> {
    override fun invoke(it: MHomeFragment) {
        val searchResultStr = data?.getStringExtra("KEY_RESULT_STR")
        if (searchResultStr != null) {
            // The extra is overwritten in the same Intent, so a later read of it yields an empty
            // string, not this result again.
            data.putExtra("KEY_RESULT_STR", "")
            Timber.i("${fragment.logTag}==>searchResultStr::==>%s", searchResultStr)
            val jsonRet: AdvSearchHistReplaceModel = JSON.parseObject(
                searchResultStr,
                AdvSearchHistReplaceModel::class.java
            )
            val mapInfoMgr = fragment.mapInfoManager
            // relId stays empty unless the type is plate or district, and neighborId stays null
            // unless the type is neighbor.
            var relId: String? = ""
            val searchTxt = jsonRet.name
            when (jsonRet.mtType) {
                AreaRangeType.PLATE.mt -> {
                    relId = jsonRet.relationId
                }
                AreaRangeType.DISTRICT.mt -> {
                    relId = jsonRet.relationId
                }
            }
            var neighborId: String? = null
            if (jsonRet.mtType == AreaRangeType.NEIGHBOR.mt) {
                neighborId = jsonRet.neighborId
                // A neighbor result without a neighborId throws here because of the non-null
                // assertion.
                fragment.callApplySearchText(neighborId!!)
                fragment.postPendingRunnable(fragment.NeighborRunnable())
                fragment.callCollapseBottomSheet()

                fragment.addListRefreshTrigger()
                neighborId = jsonRet.neighborId

            }
            mapInfoMgr.addDisplayChoice(searchTxt, relId, neighborId, jsonRet.mtType)
            val finalJsonRet = jsonRet

            // The move is stored rather than run, so it only happens when the fragment later runs
            // pendingRunnable.
            fragment.pendingRunnable = Runnable {
                fragment.moveToSearchLocation(finalJsonRet)
            }
            fragment.callShowAdvanceContent(jsonRet.name)

        }
    }

    /**
     * Tags the move as a user search change before moving. The zoom comes from the result's range
     * type and map level.
     */
    private fun MHomeFragment.moveToSearchLocation(model: AdvSearchHistReplaceModel) {
        mMoveCycleExtension.setAction(FindHouseActions.USER_SEARCH_CHANGE_LOCATION.name)
        moveToLocation(model.lat, model.lng, false, getMapZoomForRange(model.mtType, model.mapLevel))
    }

}
