/*
 * Adapter for recommended apartment images. setModels replaces the list and refreshes the view,
 * and getView inflates cells sized from the shorter screen side. bindItem loads each picture and
 * sets a selection icon whose taps go to iconClickListener with the row position. With no listener
 * the icon is hidden.
 */
package com.alsavia.app.rent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.android.lib.utils.DensityUtils
import com.alsavia.app.rent.R
import com.alsavia.app.rent.model.RentRecommendModel
import com.zenmetor.ui.helper.ImageLoader

class PublishRecommendApartAdapter(mContext: Context) : BaseAdapter() {

  private val context: Context = mContext

  private var models = arrayListOf<RentRecommendModel?>()

  /**
   * A null list is ignored and the current items stay; an empty list clears them.
   */
  fun setModels(models: List<RentRecommendModel>?) {
    if (models == null) {
      return
    }

    this.models.clear()
    this.models.addAll(models)
    this.notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return models.size
  }

  override fun getView(
      position: Int,
      convertView: View?,
      parent: ViewGroup
  ): View {
    var view = convertView

    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.rent_list_item_apart_layout, null)

      val screenWidth = DensityUtils.getScreenWidth(context)

      val screenHeight = DensityUtils.getScreenHeight(context)

      var width: Int

      if (screenWidth < screenHeight) {
        width = screenWidth
        width -= DensityUtils.dip2px(context, 4f)
      } else {
        width = screenHeight
        width -= DensityUtils.dip2px(context, 4f)
      }

      // Height is 93/372 of the full width before the division by three. For example, a 1080px
      // short side with 4dp as 12px gives width 1068, height 93*1068/372=267 and cell width 356.
      val height = 93 * width / 372

      width /= 3

      // The size is set only on newly inflated views; recycled views keep the params they already
      // have.
      view!!.layoutParams = ViewGroup.LayoutParams(width, height)
    }

    bindItem(position, view!!)

    return view
  }

  override fun getItem(position: Int): RentRecommendModel? {
    var model: RentRecommendModel? = null

    // A position at or past the end yields null instead of an index error.
    if (position < models.size) {
      model = models[position]!!
    }

    return model
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  private fun bindItem(position: Int, convertView: View) {
    val model = models[position]

    val ivApart = convertView.findViewById<ImageView>(R.id.ivApart)

    ImageLoader.loadWithDefaultPlaceholder(model!!.pic, ivApart)

    val ivSelected = convertView.findViewById<ImageView>(R.id.ivSelected)

    ivSelected.setOnClickListener { view -> this.onIconClicked(this, position, view) }

    if (iconClickListener == null) {
      ivSelected.setVisibility(View.GONE)
    }

    // The icon's selected state follows the model's selected flag.
    ivSelected.isSelected = model.selected
  }

  private fun onIconClicked(adapter: PublishRecommendApartAdapter, position: Int, view: View) {
    if (adapter.iconClickListener != null) {
      adapter.iconClickListener!!.onIconClick(view, position)
    }
  }

  interface OnIconClickListener {
    fun onIconClick(view: View, position: Int)
  }

  private var iconClickListener: OnIconClickListener? = null

}
