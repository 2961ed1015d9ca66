/*
 * Renders each favourited neighbourhood as a list row showing its name, address, a combined
 * name/district/plate line, a favourite count and a cover image scaled to screen width. getView
 * reuses recycled rows through the ViewHandler stored in the row's tag, and injects the views only
 * when a row is first inflated. It then calls bindData, which fills the current viewHandler from
 * the entry at that position. Tapping the favourite icon sends an action through CCReactManager: a
 * favourite action when logged in, otherwise a login action, each using the callback from
 * setReactCall.
 */
package com.alsavia.main.component.module.favorite.neighbor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.utils.Auto
import com.android.lib.annotation.Initialize
import com.android.lib.adapter.DataBaseAdapter
import com.alsavia.ui.tools.CommonCardUtil
import com.braledex.net.comment.modle.ResultList
import com.braledex.network.store.UserStore
import com.zenmetor.component.detail.R
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil

/**
 * The init block casts the context to Activity, so any other context, or null, throws when the
 * adapter is built.
 */
class NeighborFavoriteAdapter(context: Context?) : DataBaseAdapter<ResultList.FavouriteNbhList.ListEntity>(context) {

    private var viewHandler: ViewHandler? = null
    private var view: View? = null
    /**
     * Holds the entry whose favourite action was last sent; it is written only for logged-in
     * clicks.
     */
    private var pendingData: ResultList.FavouriteNbhList.ListEntity? = null
    private var reactCall: CCReactCall<*>? = null

    private val itemHeight: Int
    private val screenWidth: Int

    init {
        screenWidth = (context as Activity).windowManager.defaultDisplay.width
        // The image height is 9/16 of the screen width, truncated: a width of 1080 gives 607.5,
        // stored as 607.
        itemHeight = (screenWidth * 9.0 / 16).toInt()
    }

    fun setView(view: View?) {
        this.view = view
    }

    /**
     * Relies on getView having just set viewHandler to the row being bound, so it must not be
     * called for an arbitrary position on its own.
     */
    fun bindData(position: Int) {

        viewHandler?.onBind(position)
        // Throws if the list holds null at this position.
        val data = getData()[position]!!

        viewHandler?.tvName?.text = data.neighborhoodName.toString()
        viewHandler?.tvAddress?.text = data.neighborhoodAddress.toString()

        viewHandler?.tvNamePlateDistric?.text = data.neighborhoodName + "    " + data.districtName + "    " + data.plateName

        val favorCount = Numb.toInt(data.neighborhoodFavoritesNum)
        // A count of zero, or a value Numb turns into zero, shows empty text instead of a
        // formatted number.
        viewHandler?.favorNum?.text = NetUtil.choose(favorCount == 0, "", CommonCardUtil.formatCountText(favorCount))

        // This is a hard cast, so the image must sit in a RelativeLayout; the shadow below uses a
        // safe cast and tolerates missing params.
        val ivPara = viewHandler?.ivImage?.layoutParams as RelativeLayout.LayoutParams
        ivPara.width = screenWidth
        ivPara.height = itemHeight
        viewHandler?.ivImage?.layoutParams = ivPara

        val sdPara = viewHandler?.shadow?.layoutParams as? RelativeLayout.LayoutParams
        sdPara?.width = screenWidth
        sdPara?.height = itemHeight
        viewHandler?.shadow?.layoutParams = sdPara

        if (TextTool.isEmptyOrNull(data.neighborhoodMainImg)) {
            viewHandler?.ivImage?.setImageResource(R.drawable.img_area_empty)
        } else {
            ImageLoader.loadCoverThumbnail(data.neighborhoodMainImg, viewHandler?.ivImage)
        }

        viewHandler?.isFavor?.isClickable = false
        // The lambda captures this position's entry, so a tap acts on whichever entry was bound to
        // the row most recently.
        viewHandler?.isFavor?.setOnClickListener({ view ->
            onFavorClick(
                data,
                view
            )
        })


    }

    private fun onFavorClick(
        data: ResultList.FavouriteNbhList.ListEntity,
        view: View?
    ) {

        if (UserStore.isLogin()) {
            pendingData = data
            val bundle = CCBundle.create("action_favorite")
            bundle.putInt("favFlag", 1)
            bundle.putLong("neighborId", data.neighborhoodId)
            CCReactManager.instance.invokeAction<Any>(
                context,
                bundle.build(),
                reactCall
            )
        } else {
            CCReactManager.instance.invokeAction<Any>(
                context,
                CCBundle.create("action_login").build(),
                reactCall
            )
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var mView = convertView
        // Only a fresh row is inflated and injected; a recycled row already carries its handler in
        // its tag.
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.adapter_favourite_neighbor, null)
            try {
                val handler = ViewHandler()
                viewHandler = handler
                // Fills the ViewHandler fields marked @Initialize from the inflated layout; a
                // failure is only logged, and the tag is then left unset.
                Auto.injectViews(R.id::class.java, mView, handler, handler, null)
                mView!!.setTag(viewHandler)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A recycled row's tag must be a ViewHandler, or this cast throws.
            viewHandler = mView.tag as ViewHandler
        }

        bindData(position)

        return mView!!
    }

    /**
     * Holds a row's view references; the private setters leave the injection as the only writer.
     */
    class ViewHandler : View.OnClickListener {

        @Initialize
        var ivImage: ImageView? = null
            private set

        @Initialize
        var tvName: TextView? = null
            private set

        @Initialize
        var tvAddress: TextView? = null
            private set

        @Initialize
        var tvNamePlateDistric: TextView? = null
            private set

        @Initialize
        var isFavor: ImageView? = null
            private set

        @Initialize
        var favorNum: TextView? = null
            private set

        @Initialize
        var shadow: ImageView? = null
            private set

        override fun onClick(v: View?) {

        }

        fun onBind(position: Int) {

        }
    }


    /**
     * The same callback is passed to both the favourite and the login actions.
     */
    fun setReactCall(reactCall: CCReactCall<*>?) {
        this.reactCall = reactCall
    }

}
