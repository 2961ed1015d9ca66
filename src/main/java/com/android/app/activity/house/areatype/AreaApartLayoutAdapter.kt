package com.android.app.activity.house.areatype

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alsavia.main.component.modelv3.AreaApartLayoutModel.ApartInfo
import com.android.app.R
import com.android.app.image.ImageLoader
import com.android.lib.adapter.BasePagerAdapter
import com.android.lib.utils.DensityUtils
import com.zenmetor.mgr.cc.CCReactCall

/**
 * Pager of a neighborhood's layout pictures (one full-width 16:9 image a page); a tap on a picture
 * reports "onImgClick" with its position to reactCall.
 */
class AreaApartLayoutAdapter : BasePagerAdapter<ApartInfo>() {
    var reactCall: CCReactCall<View>? = null

    fun count(): Int = count

    fun getApartInfo(position: Int): ApartInfo = items[position]

    override fun createItemView(data: ApartInfo, container: ViewGroup, position: Int): View {
        val iv = ImageView(container.context)
        val width = DensityUtils.getScreenWidth(container.context)
        iv.layoutParams = ViewGroup.LayoutParams(width, width * 9 / 16)
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        iv.setTag(R.id.viewTag, data.pic)
        ImageLoader.loadImage(data.pic, iv)
        iv.setOnClickListener {
            val args = Bundle()
            args.putInt("position", position)
            reactCall?.action("onImgClick", args)
        }
        return iv
    }

    // Every page is rebuilt on notifyDataSetChanged, so a new filter never keeps old pictures.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
