/*
 * Holds one share-record row (the shared user's id, display name and share count) and ties itself
 * to HouseShareRecordItemView by class name.
 */
package com.android.app.module.share

import com.zenmetor.ui.base.list.KKBean

class HouseShareRecordItemBean: KKBean() {
    init {
        twinsViewClsName = HouseShareRecordItemView::class.java.canonicalName
    }

    /** 被分享人userId */
    var userId: String = ""

    /** 被分享人名称 */
    var shareUserName: String = ""

    /** 分享次数 */
    var shareNum: Int = 0

}
