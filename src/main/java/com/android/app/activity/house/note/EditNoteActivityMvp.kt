package com.android.app.activity.house.note

import com.android.lib2.ui.mvp.BaseMvp

/**
 * Contract of the note editor: the view needs only the common callbacks; the presenter saves.
 */
interface EditNoteActivityMvp {
    interface View : BaseMvp.FAView
}
