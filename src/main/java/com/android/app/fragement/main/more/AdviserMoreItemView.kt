/*
 * A list row view that inflates its own binding when constructed and shows a title and an optional
 * icon. dataBind takes a bean, keeps it only when it is a KKBuilderItemBean, and copies its
 * content and icon resource into the bound views.
 */
package com.android.app.fragement.main.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.android.app.databinding.ItemViewAdviserMoreBinding
import com.alsavia.ui.KKBuilderItemBean
import com.alsavia.ui.toVisibility
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView

class AdviserMoreItemView : KKView {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The row's content comes from this binding, attached to this view because the third
        // argument is true, not from the id that getLayoutId returns.
        binding = ItemViewAdviserMoreBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )
    }

    override fun getLayoutId(): Int {
        return 0
    }

    private var bean: KKBuilderItemBean? = null

    override fun getBean(): KKBean? {
        return bean
    }

    private val binding: ItemViewAdviserMoreBinding

    override fun dataBind(bean: KKBean?) {

        // A bean of any other type is stored as null, so getBean then returns null and the views
        // keep whatever they showed before.
        val bean_cast = bean as? KKBuilderItemBean
        this.bean = bean_cast
        bean_cast?.let {

            binding.tvTitle.text = it.content
            binding.ivIcon.setImageResource(it.itemIcon)
            // An itemIcon of 0 hides the icon.
            binding.ivIcon.visibility = toVisibility(it.itemIcon != 0)
        }

    }


}
