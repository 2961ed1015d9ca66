package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

/**
 * The user's own note on a house (/api/v3/user/house_note/info and save).
 */
class HouseNoteModel : BaseModelV3() {
    var data: Data? = null

    class Data {
        var id: String? = null
        var houseId: String? = null
        var note: String? = null
    }
}
