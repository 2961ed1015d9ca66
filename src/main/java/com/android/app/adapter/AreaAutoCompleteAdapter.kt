/*
 * Shows search suggestions in two row kinds. Items flagged isTips use a fixed layout with nothing
 * bound, and all others show an HTML-formatted name and address. getItemViewType picks the kind,
 * and getView inflates or recycles the matching layout. getView stores the row's holder both in
 * the row's tag and in a field. bindItem then fills the regular row through the viewHandler field
 * that getView has just set.
 */
package com.android.app.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.app.R
import com.android.app.databinding.AdapterAdvanceAutoComplete2Binding
import com.android.app.fragement.search.AdvanceSearchModel
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.nonui.model.doTry
import com.zenmetor.ui.booleanToInt

class AreaAutoCompleteAdapter(context: Context?) :
    DataBaseAdapter<AdvanceSearchModel?>(context) {

    /**
     * Points at the holder of the row currently being built; bindItem reads viewHandler instead of
     * taking a row parameter.
     */
    var viewHandler: ViewHandler? = null
    var viewHandler2: ViewHandler2? = null

    class ViewHandler : View.OnClickListener {
        private var nameView: TextView? = null
        private var addressView: TextView? = null

        override fun onClick(v: View) {
        }

        val addressView1: TextView?
            get() = addressView

        fun setNameView(nameView: TextView?) {
            this.nameView = nameView
        }

        val nameView1: TextView?
            get() = nameView

        fun setAddressView(addressView: TextView?) {
            this.addressView = addressView
        }

        fun setPosition(position: Int) {}
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Returns 0 only when isTips is exactly true, so a null item or null flag yields 1, a regular
     * row. Returned values must stay within the two types declared above.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = if (data[position]?.isTips == (true)) 0 else 1
        (viewType != 0).booleanToInt()
        return viewType
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // The view type decides the layout, and the list hands back a convertView of the same
        // type. This keeps the tag casts below matched to their holder class.
        if (getItemViewType(position) == 1) {
            run {
                if (convertView == null) {
                    val layoutInflater = LayoutInflater.from(context)
                    convertView = layoutInflater.inflate(R.layout.adapter_advance_auto_complete2, null)
                    val binding = AdapterAdvanceAutoComplete2Binding.bind(convertView!!)
                    doTry {
                        viewHandler = ViewHandler()
                        viewHandler!!.setNameView(binding.nameText)
                        viewHandler!!.setAddressView(binding.addressText)
                        convertView?.tag = viewHandler
                    }
                } else {
                    viewHandler = convertView!!.tag as ViewHandler
                }
                bindItem(position)
            }
        } else {
            if (convertView == null) {
                val layoutInflater = LayoutInflater.from(context)
                convertView = layoutInflater.inflate(R.layout.adapter_advance_auto_complete2_no_parent, null)
                doTry {
                    viewHandler2 = ViewHandler2()
                    convertView!!.tag = viewHandler2
                }
            } else {
                viewHandler2 = convertView!!.tag as ViewHandler2
            }
        }
        return convertView!!
    }

    /**
     * Does nothing for a null item, so a reused row keeps the text it showed before. It depends on
     * getView having set viewHandler for this row first.
     */
    fun bindItem(position: Int) {
        viewHandler?.setPosition(position)
        val tmpData = data[position]
        if (tmpData != null) {
            if (viewHandler?.nameView1 != null) viewHandler?.nameView1?.text =
                Html.fromHtml(tmpData.name.toString())
            if (viewHandler?.addressView1 != null) viewHandler?.addressView1?.text =
                Html.fromHtml(tmpData.address.toString())
        }
    }

    class ViewHandler2

}
