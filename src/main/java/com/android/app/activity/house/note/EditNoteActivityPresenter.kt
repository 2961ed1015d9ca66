package com.android.app.activity.house.note

import com.android.app.provider.GistService
import com.android.lib2.ui.mvp.presenter.BasePresenter
import com.alsavia.main.component.modelv3.HouseNoteModel
import com.alsavia.nonui.model.BaseModel
import com.zenmetor.ui.net.BaseGist

/**
 * Saves the user's note on a house. An empty note removes it.
 */
class EditNoteActivityPresenter : BasePresenter<EditNoteActivityMvp.View>() {

    /**
     * onResult always runs: with the server's answer, or with a failed model carrying the error
     * text when the request itself fails.
     */
    fun saveNote(houseId: String?, note: String, isRent: Boolean, onResult: (HouseNoteModel) -> Unit) {
        makeThrowableCall(
            BaseGist.createService(GistService::class.java).saveHouseNote(houseId, note, if (isRent) 1 else 0),
            { model -> onResult(model) },
            { e -> onResult(HouseNoteModel().apply { errorCodeMsg = BaseModel.getErrorModel(e).errors }) })
    }
}
