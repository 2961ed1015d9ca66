/*
 * Renders one destination-search suggestion row from a RouteSuggestItemBean through a view binding
 * inflated in the constructor. dataBind stores the bean and fills name and address. When the
 * bean's dataType equals SearchDestinationType.CLEAR's type, it also switches the name and
 * location-icon visibility and vertically centres the address. getBean returns whatever the last
 * dataBind stored.
 */
package com.android.app.module.destination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.android.app.databinding.ItemViewDestinationSearchBinding
import com.android.app.db.SearchDestinationType
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.net.NetUtil
import search.RouteSuggestItemBean

class SearchDestinationItemView : KKView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemViewDestinationSearchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var binding: ItemViewDestinationSearchBinding? = null

    private var suggestBean: RouteSuggestItemBean? = null

    override fun getBean(): RouteSuggestItemBean? {
        return suggestBean
    }

    override fun getLayoutId(): Int {
        // Returns 0 because the row's content comes from the binding inflated in the constructor.
        return 0
    }

    override fun dataBind(bean: KKBean?) {
        // A bean of any other type becomes null here, so getBean then returns null and the row
        // keeps its previous text.
        suggestBean = bean as? RouteSuggestItemBean
        if (suggestBean == null) return
        binding?.tvName?.text = suggestBean?.name
        binding?.tvAddress?.text = suggestBean?.address

        val isClear = suggestBean?.dataType == SearchDestinationType.CLEAR.type

        binding?.tvName?.visibility = NetUtil.choose(isClear, View.GONE, View.VISIBLE)
        binding?.ivLocation?.visibility = NetUtil.choose(isClear, View.INVISIBLE, View.VISIBLE)

        // The centring rule stays on the address's layout params across binds, so both branches
        // are needed when the view is reused for another item. Params that are not RelativeLayout
        // params skip this step.
        val params = binding?.tvAddress?.layoutParams as? RelativeLayout.LayoutParams
        if (params == null) return
        if (isClear) {
            params.addRule(RelativeLayout.CENTER_VERTICAL)
        } else {
            params.removeRule(RelativeLayout.CENTER_VERTICAL)
        }
    }
}
