/*
 * Shows one share-record row. The constructor inflates the binding and attaches it to this view.
 * dataBind keeps the bean for getBean and copies its share count and user name into the two text
 * views.
 */
package com.android.app.module.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.android.app.databinding.ItemViewHouseShareRecordBinding
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView

class HouseShareRecordItemView: KKView {
    private val binding: ItemViewHouseShareRecordBinding
    private var bean: HouseShareRecordItemBean? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        this.binding = ItemViewHouseShareRecordBinding.inflate(LayoutInflater.from(context), this, true)
    }
    override fun getBean(): KKBean? = bean

    override fun dataBind(bean: KKBean) {
        this.bean = (bean as? HouseShareRecordItemBean)
        // For shareNum 3 this shows "3次"; if the bean is not a HouseShareRecordItemBean, the
        // template prints "null次".
        binding.tvCount.text = "${this.bean?.shareNum}次"
        binding.tvContent.text = this.bean?.shareUserName
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
