/*
 * List adapter for the plates of a district, where each row is a LineSelectedBar that shows the
 * plate name. A row is checked and given a white background when its name equals the place name of
 * the cached map choice. Otherwise its title is reset and its background is transparent. getView
 * reuses rows through a ViewHandler kept in the view tag and sets the shared viewHandler field
 * that bindPlateItem reads.
 */
package com.alsavia.app.rent.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.lib.view.LineSelectedBar
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentCache
import com.alsavia.littlebusiness.model.common.DistrictListBean
import com.android.lib.adapter.DataBaseAdapter
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil

class AreaPlateAdapter(context: Context) : DataBaseAdapter<DistrictListBean.PlateListMapBean>(context) {

  override fun getCount(): Int {
    return super.getCount()
  }


  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

    @SuppressLint("ViewHolder")
    var provinceView = convertView

    if (provinceView == null) {
      provinceView = LayoutInflater.from(context).inflate(R.layout.rent_adapter_advance_search_right, null)
      try {
        viewHandler = ViewHandler()
        viewHandler?.lineBar = provinceView?.findViewById(R.id.lineBar)
        provinceView?.tag = viewHandler
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else {
      // A recycled row is expected to carry the ViewHandler that was set when it was inflated.
      viewHandler = provinceView.tag as ViewHandler
    }

    bindPlateItem(position)

    return provinceView!!
  }

  fun bindPlateItem(position: Int) {
    viewHandler?.onItemSelected(position)
    viewHandler?.lineBar?.setTitle(data[position]!!.name)

    val chooseName=RentCache.mapInfoManager?.model?.chooseModel?.placeName

    // Holds the plate's name, which is compared with the chosen place name.
    val chooseCode=data[position]?.name


    val locationIndecator=chooseName==chooseCode
    viewHandler?.lineBar?.apply {
      if(locationIndecator){
        this.setCheckIconVisible(true)
      }else{
        resetTitleState()
      }
    }


    viewHandler?.lineBar?.setSelectedBackground(
        NetUtil.choose(
            locationIndecator,
            ColorDrawable(
                ResUtil.getColor2(R.color.bg_white)
            ),
            ColorDrawable(Color.TRANSPARENT)
        )
    )

  }

  /**
   * Holds the handler of the row getView picked last; bindPlateItem reads it, so calling
   * bindPlateItem on its own affects that row.
   */
  private var viewHandler:ViewHandler? = null

  class ViewHandler : View.OnClickListener {
    var lineBar: LineSelectedBar? = null


    override fun onClick(v: View?) {

    }

    fun onItemSelected(index: Int) {

    }

  }
}
