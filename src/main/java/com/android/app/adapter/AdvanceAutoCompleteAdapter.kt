/*
 * Fills each row of a search-suggestion list from an AdvanceSearchModel with a name, a secondary
 * line and an icon, chosen by the item's address and numeric type. getView inflates or recycles a
 * row and stores its three child views in a ViewHandler, which it keeps in the row's tag. It also
 * puts that holder into the shared viewHandler field. bindItem then reads that field, so it only
 * writes into the row getView has just prepared.
 */
package com.android.app.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.app.R
import com.android.app.databinding.AdapterAdvanceAutoCompleteBinding
import com.android.app.fragement.search.AdvanceSearchModel
import com.alsavia.nonui.AreaRangeType
import com.android.lib.adapter.DataBaseAdapter
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.net.NetUtil

class AdvanceAutoCompleteAdapter(context: Context?) : DataBaseAdapter<AdvanceSearchModel?>(context) {
    private var viewHandler: ViewHandler? = null
    /**
     * Reads the viewHandler field rather than taking a row, so calling it outside getView writes
     * into whichever row was bound last. Every branch sets both the address text and the icon.
     * This matters because rows are reused and would otherwise keep a previous item's values.
     */
    fun bindItem(position: Int) {
        if (viewHandler != null) {
            viewHandler!!.setPosition(position)
            if (viewHandler!!.getNameView() != null) {
                viewHandler!!.getNameView()!!.text = Html.fromHtml(data[position]?.name.toString())
            }
        }
        // type is null when the item or its type field is null. A null type matches none of the
        // AreaRangeType codes below and falls through to the default branches.
        val type = with(data[position]?.type) {
            if (this != null)
                this.parseIntOrZero()
            else null
        }
        if (NetUtil.isNotBlankText(data[position]?.address)) {
            // Metro items get a fixed suffix appended to the plain address, with no HTML parsing.
            // Every other type has its address parsed as HTML.
            if (type == AreaRangeType.METRO.mt) {
                if (viewHandler?.getAddressView() != null) viewHandler?.getAddressView()?.text =
                    data[position]?.address + "地铁站"
            } else {
                if (viewHandler?.getAddressView() != null)
                    viewHandler?.getAddressView()?.text = Html.fromHtml(data[position]?.address.toString())
            }
            if (viewHandler?.getIconView() != null) {
                viewHandler?.getIconView()?.setImageResource(R.mipmap.address)
            }
        } else {
            // When there is no address, district and plate items show a label with the block icon.
            // Any other type clears both the text and the icon.
            if (type == AreaRangeType.DISTRICT.mt) {
                viewHandler?.getAddressView()?.text = "区"
                viewHandler?.getIconView()?.setImageResource(R.mipmap.map_block_icon)
            } else if (type == AreaRangeType.PLATE.mt) {
                viewHandler?.getAddressView()?.text = "板块"
                viewHandler?.getIconView()?.setImageResource(R.mipmap.map_block_icon)
            } else {
                viewHandler?.getAddressView()?.text = ""
                viewHandler?.getIconView()?.setImageDrawable(null)
            }
        }
    }

    /**
     * Holds only the binding of the most recently inflated row; recycled rows are reached through
     * their tag instead.
     */
    private var binding: AdapterAdvanceAutoCompleteBinding? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            convertView = layoutInflater.inflate(R.layout.adapter_advance_auto_complete, null)
            binding = AdapterAdvanceAutoCompleteBinding.bind(convertView)
            viewHandler = ViewHandler()
            viewHandler?.setNameView(binding?.nameText)
            viewHandler?.setAddressView(binding?.addressText)
            viewHandler?.setIconView(binding?.locationImage)
            convertView.tag = viewHandler
        } else {
            // Rows inflated by this adapter carry a ViewHandler in their tag, set in the branch
            // above, so the cast holds for views this adapter created.
            viewHandler = convertView.tag as ViewHandler
        }
        bindItem(position)
        return convertView!!
    }

    class ViewHandler : View.OnClickListener {
        private var nameView: TextView? = null
        private var addressView: TextView? = null
        private var iconView: ImageView? = null
        override fun onClick(v: View) {
        }

        fun getAddressView(): TextView? {
            return addressView
        }

        fun setNameView(nameView: TextView?) {
            this.nameView = nameView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun setAddressView(addressView: TextView?) {
            this.addressView = addressView
        }

        fun getIconView(): ImageView? {
            return iconView
        }

        fun setIconView(iconView: ImageView?) {
            this.iconView = iconView
        }

        fun setPosition(position: Int) {
        }

    }
}
