/*
 * Lists the stations of one metro line, marking the station whose name matches the place chosen in
 * the RentCache map model. Rows are reused through a ViewHandler kept in the view tag; getView
 * copies it into the shared handler field and bindStation reads that field, so bindStation must
 * only run right after getView for the same row. Selection is decided by name, not by position.
 */
package com.alsavia.app.rent.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.lib.view.LineSelectedBar
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.littlebusiness.model.common.MetroLineListBean
import com.android.lib.adapter.DataBaseAdapter
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class SubWayStandsAdapter(context: Context) : DataBaseAdapter<MetroLineListBean.MetroStationListBean>(context) {
    private var handler: ViewHandler? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.rent_adapter_advance_search_right, null)
            try {
                handler = ViewHandler()
                handler?.bar = convertView?.findViewById(R.id.lineBar)
                convertView.tag = handler
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            handler = convertView.tag as ViewHandler
        }
        bindStation(position)
        return convertView!!
    }

    fun bindStation(position: Int) {
        handler!!.setPosition(position)
        handler!!.bar!!.setTitle(data[position]!!.name)
        // The null-safe chain yields null when the cache or any nested model is missing; a station
        // whose name is also null then compares equal and counts as selected.
        val selected = RentCache.mapInfoManager?.model?.chooseModel?.placeName == data[position]?.name
        // Selected rows show the check icon, and other rows reset the title state. Both are set on
        // each bind because rows are recycled.
        if (selected) {
            handler?.bar?.setCheckIconVisible(true)
        } else {
            handler?.bar?.resetTitleState()
        }
        // Selected rows get a white background and others a transparent one; both drawables are
        // built on every bind.
        handler?.bar?.setSelectedBackground(NetUtil.choose(selected, ColorDrawable(ResUtil.getColor(R.color.bg_white)), ColorDrawable(Color.TRANSPARENT)))

    }

    class ViewHandler : View.OnClickListener {
        var bar: LineSelectedBar? = null
        fun setPosition(position: Int) {}

        override fun onClick(v: View?) {
        }


    }
}
