/*
 * Backs a drag-sortable photo grid for editing a published listing, whose list mixes photos, add
 * tiles and a type divider row that splits it into two sections. The caller's mutable PicModel
 * list is edited in place on delete and drag, and each change is reported through the delete, swap
 * or move listener so outside state can follow. onItemMove, from the ItemTouchHelperAdapter
 * contract, uses getDividerIndex to choose between a plain swap and a remove-and-insert across the
 * divider. The photo at position 0 carries the cover badge, so moves touching position 0 also flip
 * the badge on the two holders.
 */
package com.alsavia.app.rent.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.lib.helper.album.ItemTouchHelperAdapter
import com.android.lib.helper.album.ItemTouchHelperViewHolder
import com.android.lib.helper.album.OnClickAlbumListener
import com.android.lib.toast.UI
import com.alsavia.app.rent.R
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.nonui.model.PicModel
import com.alsavia.nonui.util.IntentUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import java.util.Collections

/**
 * items is held by reference and almost every member dereferences it with !!, so it must be
 * non-null before the RecyclerView counts or binds rows.
 */
class RentEditPublishedPhotosAdapter(private var context: Context, private var items: ArrayList<PicModel>?, private val clickAlbumListener: OnClickAlbumListener?) : RecyclerView.Adapter<RentEditPublishedPhotosAdapter.ItemViewHolder>(), ItemTouchHelperAdapter {

    /**
     * All three listeners are optional and called through null checks or safe calls, so leaving
     * one unset only drops that notification.
     */
    private var deleteListener: OnDeleteListener? = null
    private var swapListener: OnSwapListener? = null
    private var moveListener: OnMoveListener? = null

    fun setOnDeleteListener(onDeleteListener: OnDeleteListener?) {
        deleteListener = onDeleteListener
    }

    fun setOnSwapListener(onSwapListener: OnSwapListener?) {
        this.swapListener = onSwapListener
    }

    fun setOnMoveListener(onMoveListener: OnMoveListener?) {
        moveListener = onMoveListener
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Divider rows get type 3 and every other item type 1; onCreateViewHolder inflates the divider
     * layout for any type other than 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (items != null && items!![position] != null) {
           return if (items!![position].isTypeDivider) 3 else 1
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentEditPublishedPhotosAdapter.ItemViewHolder {
        var view:View
        if (viewType == 1) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.rent_item_main, parent, false)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.rent_item_photo_type_divider, parent, false)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RentEditPublishedPhotosAdapter.ItemViewHolder, position: Int) {
        // Divider rows keep what their layout shows and get no listeners; add tiles hide the cover
        // badge and close button and open the album picker.
        if (items!![position].isAdd || items!![position].isTypeDivider) {
            if (items!![position].isTypeDivider) {
                return
            }
            holder.coverLayout?.visibility = View.GONE
            holder.picView?.setImageResource(R.drawable.icon_add)
            holder.picView?.scaleType = ImageView.ScaleType.FIT_XY
            // The click reports the position captured at bind time, not holder.adapterPosition.
            holder.picView?.setOnClickListener{
                if (clickAlbumListener != null) {
                    clickAlbumListener.onAlbumClick(position)
                }
            }
            holder.closeView?.visibility = View.GONE
            return
        } else {
            // Local files and remote URLs go through different ImageLoader calls; only remote ones
            // use the default placeholder.
            if (items!![position].isLocal) {
                ImageLoader.loadOriginalImage(items!![position].pic, holder.picView)
            } else {
                ImageLoader.loadWithDefaultPlaceholder(items!![position].pic, holder.picView)
            }
            // Only the first row shows the cover badge, and it is reset on every bind because
            // holders are recycled.
            if (position == 0) {
                holder.coverLayout?.visibility = View.VISIBLE
            } else {
                holder.coverLayout?.visibility = View.GONE
            }
            holder.picView?.scaleType = ImageView.ScaleType.CENTER_CROP
            val canDelete = items!![position].isCanDelete
            // The close button and the certified label are mutually exclusive: deletable photos
            // show close, the others show the label.
            holder.closeView?.visibility = NetUtil.choose(canDelete, View.VISIBLE, View.GONE)
            holder.certifiedText?.visibility = NetUtil.choose(canDelete, View.GONE,View.VISIBLE)
            val model: PicModel = items!![position]
            // The handler looks up the model's current index with indexOf instead of the bound
            // position, since drags or deletes may have shifted it; photos that cannot be deleted
            // only show a toast.
            holder.closeView?.setOnClickListener { if (model.isCanDelete) {
                val index = items!!.indexOf(model)
                items!!.remove(model)
                notifyDataSetChanged()
                if (deleteListener != null) {
                    deleteListener!!.onDelete(index)
                }
            } else {
                UI.showToast("您不能删除摄影师上传的照片")
            }
            }
            holder.picView?.setOnClickListener{
                // adapterPosition reflects moves made since binding; NO_POSITION means the holder
                // is being removed, so the click is dropped.
                val clickedPosition = holder.adapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val className = RentCC.getZoomPictureClassName()
                val intent = Intent()
                intent.setClassName(context, className)
                // 把网络图片的url的传递过去
                val photos = ArrayList<String>()
                // 本地图片类型
                val localPhotos = ArrayList<Int>()
                // photos and isLocals are parallel lists, one URL and one flag (1 local, 0 remote)
                // per picture, skipping entries marked isPicNotValid and the last entry of the
                // list.
                for (index in 0 until items!!.size - 1) {
                    if (!items!![index].isPicNotValid) {
                        photos.add(items!![index].pic)
                        if (items!![index].isLocal) {
                            localPhotos.add(1)
                        } else {
                            localPhotos.add(0)
                        }
                    }
                }
                intent.putIntegerArrayListExtra("isLocals", localPhotos)
                // The viewer gets both the adjusted index and the clicked item's own URL.
                intent.putExtra("position", adjustPosition(clickedPosition))
                intent.putExtra("pic", items!![clickedPosition].pic)
                intent.putStringArrayListExtra("photos", photos)
                IntentUtil.jump(intent, context)
            }
        }
    }

    /**
     * Positions after the divider are shifted back by two, e.g. with the divider at 3, position 5
     * becomes 3 while position 2 stays 2.
     */
    fun adjustPosition(position: Int) : Int {
        return NetUtil.choose(position > getDividerIndex(), position - 2, position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val dividerIndex = getDividerIndex();
        // 不能从分割线下方移到分割线上方
        if (toPosition <= dividerIndex && dividerIndex < fromPosition) {
            return true
        }
        // Any move that does not cross the divider downward is a plain swap, refused when either
        // end is an add tile.
        if (!(dividerIndex >= 0 && fromPosition < dividerIndex && dividerIndex < toPosition)) {
            if (items!![fromPosition].isAdd) {
                return true
            }
            if (items!![toPosition].isAdd) {
                return true
            }
            // The shared list is swapped first so both onSwap and the move animation see the new
            // order.
            Collections.swap(items, fromPosition, toPosition)
            swapListener?.onSwap(fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        } else {
            // 从分割线上方移到下方时，先移除再插入
            if (items!![fromPosition].isAdd) {
                return true
            }
            // Crossing downward removes and reinserts the item, e.g. from 1 to 5 with the divider
            // at 3: removal shifts the divider to 2 and the item lands at 4.
            val item = items!!.removeAt(fromPosition)
            if (item != null) {
                // 移除后，分割线之后的下标都前移一位
                val newPosition = if (dividerIndex > toPosition) toPosition else toPosition - 1
                items!!.add(newPosition, item)
                moveListener?.onMove(fromPosition, newPosition)
                // A full refresh is used because the removal shifts every index between the two
                // positions.
                notifyDataSetChanged()
            }
        }

        // The cover badge follows position 0: leaving 0 hands it to the target holder, arriving at
        // 0 takes it from the target.
        if (fromPosition == 0) {
            (source as ItemViewHolder).coverLayout?.visibility = View.GONE
            (target as ItemViewHolder).coverLayout?.visibility = View.VISIBLE
        }
        if (toPosition == 0) {
            (source as ItemViewHolder).coverLayout?.visibility = View.VISIBLE
            (target as ItemViewHolder).coverLayout?.visibility = View.GONE
        }
        return true
    }

    /**
     * 获取类型分割的下标，没有分割时返回 -1
     */
    fun getDividerIndex() : Int {
        // Scans from the top and returns the first divider found; later dividers are ignored.
        var i = 0
        for (item in items!!) {
            if (item.isTypeDivider) {
                return i
            }
            i++
        }
        return -1
    }

    override fun onItemDismiss(position: Int) {

    }

    /**
     * One holder class serves both layouts, so each lookup is null when the inflated layout lacks
     * that id, and every use goes through safe calls.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {

        var picView: ImageView? = itemView.findViewById(R.id.pic)
            private set
        var closeView: ImageView? = itemView.findViewById(R.id.close)
            private set
        var coverLayout: RelativeLayout? = itemView.findViewById(R.id.cover)
            private set
        var certifiedText: TextView? = itemView.findViewById(R.id.tvCertifiedPhoto)
            private set

        init {
            if (certifiedText != null) {
                // Alpha 80 out of 255 gives the certified label a translucent black backdrop.
                val bgColor = ColorDrawable(Color.BLACK)
                bgColor.alpha = 80
                certifiedText!!.background = bgColor
            }
        }

        override fun onItemSelected() {

        }

        override fun onItemClear() {

        }
    }

    /**
     * onDelete receives the index the photo had before it was removed.
     */
    fun interface OnDeleteListener {
        fun onDelete(position: Int)
    }

    fun interface OnSwapListener{
        fun onSwap(position1: Int, position2: Int)
    }

    fun interface OnMoveListener{
        fun onMove(position1: Int, position2: Int)
    }
}
