package com.alsavia.sell.module.detail

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.Numb
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.model.BuildingEntityType
import com.alsavia.littlebusiness.model.FavHouseCard
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookDataEntity
import com.alsavia.littlebusiness.module.maintainer.HouseMaintainerShareMgrImpl
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.alsavia.ui.widget.AutoWithButton
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.toIntFlag
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.widgets.ioToMain
import com.zenmetor.ui.widgets.isActivityAlive
import com.zenmetor.ui.widgets.showWaitDialog
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import org.greenrobot.eventbus.EventBus

class HouseDetailActivity : CommonActivity() ,ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface, HousePhotoZoomInterface,CCReactCall<Any?>,View.OnClickListener {

    private var titleView: TextView? = null
    private var loadingView: View? = null
    private var netWaitDialogRef : WeakReference<NetWaitDialog>? = null

    private var binding: ActivityHouseDetailBinding? = null

    private var headerBinding: IncludeHouseAreaDetailHeaderBinding? = null
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding

    private var userBookData: UserBookDataEntity? = null

    private var stateDetailPresenter: HouseStateDetailPst? = null
    private var photos: java.util.ArrayList<PhotosEntity>? = null
    private var detailPhotos: java.util.ArrayList<PhotosEntity>? = null
    private val pageTag = ""
    private var detailFragment: Fragment? = null
    private var contentFragment: Fragment? = null
    private var areaPhotosFragment: Fragment? = null
    private var detailModel : SellHouseDetailModel? = null
    private val shareMgr = HouseMaintainerShareMgrImpl()

    private val eventBus = EventBus.getDefault()
    private fun bindNeighborhood(model: SellHouseDetailModel?) {
        if (model?.neighborhood != null) {
            val list = model.neighborhood?.photoList
            // The list is rebuilt on every call with a neighborhood; without one, the earlier list
            // is kept.
            detailPhotos = ArrayList()
            list?.forEach {
                val i = PhotosEntity()
                i.id = it.id
                i.key = it.pic
                i.picName = it.picName
                // Only siFormal 1 marks a photo as a certificate.
                i.isCertificate = it.siFormal == 1
                i.uploadUser = it.ownerUsername
                i.width = it.width
                i.crtDate = it.uploadTime.toString()
                i.height = it.height
                detailPhotos?.add(i)
            }
        }
        // Location extras need both house and neighborhood; the other extras need only the
        // neighborhood.
        val bundle = android.os.Bundle()
        if (model?.house != null && model.neighborhood != null) {
            bundle.putDouble("lat", model.neighborhood?.lat ?: 0.0)
            bundle.putDouble("lon", model.neighborhood?.lon ?: 0.0)
            bundle.putString("areaNameInput", model.neighborhood?.name)
            bundle.putString("plateName", model.plate?.name)
            bundle.putString("districName", model.district?.name)
            bundle.putString("loopLine", model.neighborhood?.loopLine)
            bundle.putString("address", model.neighborhood?.address)
        }
        if (model?.neighborhood != null) {
            bundle.putString("manager", model.neighborhood?.propertyManager)
            // residenters goes through its string form and a float, so "120" gives 120.
            bundle.putInt("totalNum", Numb.toFloat(model.neighborhood?.residenters.toString() + "").toInt())
            bundle.putString("year", model.neighborhood?.years.toString())
            bundle.putString("type", model.neighborhood?.propertyType.toString() + "")
        }

        val photosArrayStr = ArrayList<String>()
        if (photos != null) {
            detailPhotos!!.forEach { photosArrayStr.add(it.key) }
        }

        bundle.putStringArrayList("photos", photosArrayStr)
        // The fragment gets a shallow copy of the list, not the list itself.
        bundle.putParcelableArrayList("photosParcle", detailPhotos?.clone() as ArrayList<out Parcelable>)
        // Fixed height-to-width ratio handed to the photo fragment.
        bundle.putFloat("HWRate", 0.5653333f)
        bundle.putBoolean("tabArrowVisible", true)
        // The padding action is sent before the arguments are set.
        val ccBundle = CCBundle.create("setIndicatorTopPadding")
        ccBundle.put("topPadding", 10)
        CCReactManager.dispatchAction(this, ccBundle.build(), areaPhotosFragment)
        areaPhotosFragment?.arguments = bundle
        try {
            // The fragment is added only once; a failed transaction is swallowed and the page goes
            // on without the area photos.
            if (areaPhotosFragment != null && !areaPhotosFragment!!.isAdded) {
                val transaction: FragmentTransaction = supportFragmentManager.a()
                transaction.b(R.id.frame_area_photos, areaPhotosFragment!!)
                transaction.b()
            }
        } catch (e: Exception) {
        }

        // The residence count is posted even when it is null, because there is no neighborhood.
        val eventBusJsonObject = EventBusJsonObject()
        eventBusJsonObject.addData("eventbus_key", "HOUSE_AREA_RESIDENCE_NUMBER")
        eventBusJsonObject.addData("residenceNum", model?.neighborhood?.residenters)
        eventBus.b(eventBusJsonObject)
    }

    private fun setFavouriteState(shareId: String, isFav: Boolean) {
        val params = arrayOf<Pair<String, String?>>(Pair("shareId", getShareId()))
        val card = FavHouseCard()
        card.houseId = detailModel?.house?.id
        isFav.toIntFlag()
        card.collectStatus = (if (isFav) 1 else 0).toString()
        card.favoritesNum = detailModel?.additionalData?.favoritesNum.toString()

        // The new count is worked out locally from the count sent with the card, e.g. "5" becomes
        // 6 when isFav is true and 4 when it is false.
        val onFavChanged: (FavHouseCard) -> Unit = { favCard ->
            var n = Numb.toInt(favCard.favoritesNum) + 1
            if (!isFav) {
                n = Numb.toInt(favCard.favoritesNum) - 1
            }
            binding!!.animationLayout.trigger(n)
            detailModel!!.additionalData!!.favoritesNum = n
            updateButtons(detailModel)
            shareMgr.loadData(detailModel!!.house!!.id)
        }

        // A house without an id sends no request at all.
        val entityId = card.houseId ?: ""
        if (!CheckUtil.isEmpty(entityId)) {
            val map = HashMap<String, String>()
            map["entityId"] = entityId
            map["orderType"] = card.businessType.toString()
            map["entityType"] = BuildingEntityType.HOUSE.category.toString()
            // Only params with a non-null value reach the request.
            for (pair in params) {
                if (pair.second != null) {
                    map[pair.first] = pair.second.toString()
                }
            }
            // a card already collected is removed, otherwise added
            val observable: Observable<String> = if (Numb.toInt(card.collectStatus) == 1)
                LittleService.instance().requestWithUrl(map, LittleService.URL.FAV_REMOVE.toUrl())
            else
                LittleService.instance().requestWithUrl(map, LittleService.URL.FAV_ADD.toUrl())
            val fragment = (this as Any) as? Fragment
            fragment?.showWaitDialog(true)
            showWaitDialog(true)
            // Both outcomes dismiss the wait dialog; only success changes the shown count.
            observable.ioToMain()?.subscribe({
                showWaitDialog(false)
                onFavChanged(card)
            }, {
                showWaitDialog(false)
            })
        }
    }

    /**展示轮播图活动页
     *
     * @param position
     */
    override fun onHousePhotoZoom(position: Int, combinationName: String) {
        // photos must be set before this is called; an empty list means there is nothing to show.
        if (photos!!.size <= 0) {
            return
        }

        if (contentFragment != null) {
            // The content fragment reports its current page through the "index" action; anything
            // other than an Int leaves the tap ignored.
            var index: Int? = (contentFragment as CCReactCall<Any?>).action("index", null) as? Int
            if (index != null) {
                photos!![index]
                // A video entry plays in place only when playback is possible; otherwise it falls
                // through to the area photos, opened by key and video URL with position -1.
                if (photos!![index].type == "1" && isVideoPlayable()) {//video type
                    playVideo()
                } else {
                    openAreaPhotos(-1, photos!![index].key, photos!![index].videoUrl)
                }
            }
        }
    }


    private fun updateButtons(model: SellHouseDetailModel?) {
        // Nothing is drawn for a missing model or a finishing activity.
        if (model == null || !isActivityAlive()) {
            return
        }
        val favCount = model.additionalData?.favoritesNum
        val wishCount = model.additionalData?.wishLookNum
        val commentCount = model.additionalData?.messageBoardNum
        // Each button group is refreshed only while it is visible, and a missing count shows as 0.
        if (vBButtons.llHouseButtons.visibility == View.VISIBLE) {
            setTextWithCount(vBButtons.btnCollect, (favCount ?: 0))
            setTextWithCount(vBButtons.btnMsg, (commentCount?:0))
            refreshCollectState()
        }
        if(vBButtons.llNetButtons.visibility == View.VISIBLE){
            setTextWithCount(vBButtons.btNetFavorite, (favCount ?: 0))
        }
        if(vBButtons.llOfflineButtons.visibility == View.VISIBLE){
            setTextWithCount(vBButtons.btnCollectOffline, (favCount ?: 0))
        }
    }

    private fun setTextWithCount(button: AutoWithButton, count: Int) {
        button.setText(count.toString() + "")
    }

    companion object {
        private fun hideLayout(layout1: LinearLayout, view: View) {
            layout1.visibility = View.GONE
        }
    }

    private fun showNoNetView(e: Throwable) {
        // The dialog is held weakly, so it may already be gone here.
        NetWaitDialog.dismissSafely(netWaitDialogRef?.get()) //加载动画消失

        // The stub is inflated only on the first failure; later failures just show the same view
        // again.
        if (loadingView == null) {
            val layout = (findViewById(R.id.no_net_viewstub) as ViewStub).inflate()
            if (layout != null) {
                loadingView = layout.findViewById(R.id.no_net_view)
                titleView = layout.findViewById(R.id.no_net_button)
                // A tap on the retry button goes to this activity's onClick.
                titleView?.setOnClickListener(this)
            }
        } else {
            loadingView!!.visibility = View.VISIBLE
        }
    }

}
