/*
 * Binds an NHomeItemBean into a row showing its text and its image resource. Only beans of that
 * type update the views.
 */
package com.alsavia.main.component.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.company.recycler.list.KKRBean
import com.company.recycler.list.KKRView
import com.alsavia.main.component.item.model.NHomeItemBean
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.ItemViewRecyclerBinding

class NHomeItemView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null
) : KKRView(mContext, attrs) {
    private var binding: ItemViewRecyclerBinding = ItemViewRecyclerBinding.inflate(LayoutInflater.from(context), this,true)

    private var itemBean: NHomeItemBean? = null
    private val layoutRes = R.layout.item_view_recycler

    /**
     * Throws before the first bind, and after any bind whose bean was not an NHomeItemBean.
     */
    override val bean: KKRBean get() {
        return itemBean!!
    }

    override val layoutId: Int get() {
        return layoutRes
    }

    override fun bindBean(kkrBean: KKRBean) {
        // A bean of another type makes itemBean null and leaves the text and image as they were.
        val item = kkrBean as? NHomeItemBean
        itemBean = item
        if (item != null) {
            binding.textView.setText(item.text)
            binding.imageView.setImageResource(item.imageRes)
        }
    }
}
