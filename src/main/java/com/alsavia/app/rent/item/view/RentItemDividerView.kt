/*
 * Draws a thin divider row in the listing using a spacer layout. When it is bound to a divider
 * bean whose business type is the rent category, its state label reads "The listings below are
 * rented out or offline". Any other bean or type leaves the label as the layout sets it.
 */
package com.alsavia.app.rent.item.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.item.bean.RentV2ItemDividerBean
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView

class RentItemDividerView : KKView {
    /**
     * Returns null, so the bean kept in data is never handed back through getBean.
     */
    override fun getBean(): KKBean? {
        return null
    }

    private var data: RentV2ItemDividerBean? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
    }

    override fun getLayoutId(): Int {
        return R.layout.rent_list_spac_view
    }

    override fun dataBind(bean: KKBean?) {
        // A bean of any other type becomes null here, and then no view is touched.
        this.data = bean as? RentV2ItemDividerBean
        data?.apply {
            kkRoot?.apply {
                findViewById<TextView>(R.id.tvState)?.apply {
                    if(busType == BusinessType.RENT.category){
                        this.text = "以下为已租出/下线房源"
                    }
                }
            }
        }
    }
}
