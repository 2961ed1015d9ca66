package com.android.app.activity.house.areatype

import com.alsavia.main.component.modelv3.AreaApartLayoutModel
import com.alsavia.main.component.modelv3.AreaApartLayoutModel.ApartInfo
import com.android.app.provider.GistService
import com.android.app.provider.modelv3.BaseModelV3
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.zenmetor.ui.net.BaseGist
import io.reactivex.functions.Consumer
import net.grandcentrix.thirtyinch.ViewAction

/**
 * Presenter of NeighborApartLayoutFragment: loads one neighborhood's layouts, groups them by room
 * count and sends layout error reports.
 */
class AreaApartlayoutPst : BasePresenter<AreaApartlayoutFragmentMvp.View>() {

    fun loadLayouts(nbhId: String) {
        makeThrowableCall(BaseGist.createService(GistService::class.java).getAreaApartLayout(nbhId),
            Consumer { model ->
                // A failed answer hides the whole section instead of showing an error.
                sendToView(ViewAction { v ->
                    if (BaseModelV3.respOk(model) && model.data != null) v.showApartLayouts(model) else v.hideContent()
                })
            },
            Consumer { sendToView(ViewAction { v -> v.hideContent() }) })
    }

    /** "全部" first, then one label per non-empty group: one, two, three, more rooms. */
    fun getChoiceTitles(model: AreaApartLayoutModel): List<String> {
        val titles = arrayListOf("全部")
        val data = model.data ?: return titles
        if (!data.one.isNullOrEmpty()) titles.add("一室")
        if (!data.two.isNullOrEmpty()) titles.add("两室")
        if (!data.three.isNullOrEmpty()) titles.add("三室")
        if (!data.more.isNullOrEmpty()) titles.add("更多")
        return titles
    }

    /** The layouts of the chosen group ("全部": all groups in order). */
    fun filterApartInfos(model: AreaApartLayoutModel?, choice: String): List<ApartInfo> {
        val data = model?.data ?: return emptyList()
        val all = ArrayList<ApartInfo>()
        for ((label, list) in listOf("一室" to data.one, "两室" to data.two, "三室" to data.three, "更多" to data.more)) {
            list?.forEach { it.listType = label; all.add(it) }
        }
        return if ("全部" == choice) all else all.filter { choice == it.listType }
    }

    fun reportErrorInfo(map: Map<String, String?>) {
        sendToView(ViewAction { v -> v.showProgress(0) })
        makeThrowableCall(BaseGist.createService(GistService::class.java).submitAreaApartError(map),
            Consumer { result ->
                sendToView(ViewAction { v ->
                    v.hideProgress()
                    if (result.isSuccess) v.onReportSuccess() else v.showErrorMessage(result.getErrorMsg("提交失败"))
                })
            },
            Consumer { sendToView(ViewAction { v -> v.hideProgress(); v.showErrorMessage("提交失败") }) })
    }
}
