/*
 * Builds the history query URL from the id, page, size and tag, sends it through the shared
 * service, and hands either the raw result string or the failure back to the view. A blocking
 * progress is shown only when page is 0. Both outcomes hide progress first, then call the view
 * only if it implements the history view interface.
 */
package com.android.app.activity.history

import com.android.app.provider.CommonMvp
import com.android.app.provider.request.Gist
import com.android.lib2.ui.mvp.BaseMvp
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.company.lib.ktextension.ifTrue
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.URLParam
import com.braledex.network.net.URL

class NeighborHsyRecordPst<V : BaseMvp.FAView> : BasePresenter<V>(), CommonMvp.INeighborHsyRecordPresenter {
  override fun fetchNhbHsyRecordData(nbhId: String, page: Int, size: Int, tag: String) {
    val param = URLParam.fromUrl(URL.GET_AREA_HISTORY.toString())
    param.addParam("nbhId", nbhId)
    param.addParam("page", page)
    param.addParam("size", size)
    param.addParam("tag", tag)
    val url = param.build()
    // block only on the first page
    (page == 0).ifTrue {
      sendToView {
        it.showBlockingProgress(0)
      }
    }
    makeThrowableCall(Gist.service().getUrl(url), { rst ->
      sendToView {
        it.hideProgress()
      }
      sendToView {
        if (it is CommonMvp.INeighborHsyRecordView) {
          it.onNhbHsyRecordResult(rst)
        }
      }
    }, {
      // The error is shown as a toast before the view is told.
      it.toastError()
      sendToView {
        it.hideProgress()
      }
      sendToView {
        if (it is CommonMvp.INeighborHsyRecordView) {
          it.onNhbHsyRecordFailure()
        }
      }
    })
  }

}
