/*
 * List adapter for districts that shows each district's name in a TextView and marks the row at
 * selectedIndex as selected. Like the plate adapter, it keeps the current row's handler in a field
 * that getView sets before binding.
 */
package com.alsavia.app.rent.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alsavia.app.rent.R
import com.alsavia.littlebusiness.model.common.DistrictListBean
import com.android.lib.adapter.DataBaseAdapter

class AreaReginAdapter(context: Context) : DataBaseAdapter<DistrictListBean>(context) {

  override fun getCount(): Int {
    return super.getCount()
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

    @SuppressLint("ViewHolder")
    var provinceView: View? = convertView

    if (provinceView == null) {
      provinceView = LayoutInflater.from(context).inflate(R.layout.rent_adapter_advance_search_left, null)
      try {
        viewHandler = ViewHandler()
        viewHandler?.titleView = provinceView?.findViewById(R.id.tvTitle)
        provinceView?.tag = viewHandler
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      viewHandler = provinceView.tag as ViewHandler
    }

    bindRegionItem(position)

    // This is set on every bind, so a recycled row does not keep the selected state of its
    // previous position.
    viewHandler!!.titleView!!.isSelected = position == selectedIndex


    return provinceView!!
  }

  fun bindRegionItem(position: Int) {
    viewHandler?.onItemSelected(position)
    viewHandler?.titleView?.text = data[position]?.name
  }

  /**
   * Set by getView on each call and read by bindRegionItem, which therefore binds the row that
   * getView picked last.
   */
  private var viewHandler: ViewHandler? = null

  class ViewHandler : View.OnClickListener {
    var titleView: TextView? = null


    override fun onClick(v: View?) {
    }

    fun onItemSelected(index: Int) {
    }

  }
}
