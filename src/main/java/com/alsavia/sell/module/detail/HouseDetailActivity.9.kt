package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.FitSystemWindowExtensions
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.model.sell.UserBookStatusModel
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.sell.BuildConfig
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.alsavia.ui.tools.CommonCardUtil
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.copyList
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class HouseDetailActivity : CommonActivity(), PhotoZoomInterface, ListenerScrollView.OnScrollChangedListener, CCReactCall<Any>, View.OnClickListener, HousePhotoZoomInterface {
    private lateinit var vBind: ActivityHouseDetailBinding
    private lateinit var vBHeader: IncludeHouseAreaDetailHeaderBinding
    private lateinit var vBButtons: IncludeHouseDetailButtonsBinding
    private val eventBus: EventBus = EventBus.builder().throwSubscriberException(BuildConfig.DEBUG).build()
    private var detailModel: SellHouseDetailModel? = null
    private var stateDetailPresenter: HouseStateDetailPst? = null
    private val pageTag = javaClass.simpleName + "@" + System.identityHashCode(this)
    private val maxScrollHeight: Int = 0
    private var contentView: View? = null
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null
    @SuppressLint()
    private var fitSystemWindowApplied = false
    private var photos: ArrayList<PhotosEntity>? = null
    private var detailPhotos: ArrayList<PhotosEntity>? = null
    private var extraFragment: Fragment? = null
    private var contentFragment: Fragment? = null
    private var bottomFragment: Fragment? = null

    /**
     * 看图
     *
     * @param position 用户选中的图的下标
     */
    private fun openAreaPhotos(position: Int, picKey: String?, videoUrl: String?) {
        val photos: List<PhotosEntity> = this.photos ?: emptyList()
        var position = position
        position = NetUtil.choose(position >= photos.size || position < 0, 0, position)
        if (detailModel != null && !photos.isEmpty()) {
            val intent = Intent()
            intent.setClassName(this, getPhotoZoomClass())
            val photoList = ArrayList<String?>()
            photos.forEachIndexed { index, photosEntity ->
                val currentPicKey = photosEntity.key
                val currentPicName = photosEntity.getPicName()
                photoList.add(currentPicKey + "&&&&&" + currentPicName)
                if (CheckUtil.isNotEmpty(videoUrl)) {
                    if (videoUrl == photosEntity.videoUrl) {
                        position = index
                    }
                } else {
                    if (picKey != null && picKey === currentPicKey) {
                        position = index
                    }
                }
            }
            intent.putExtra("areaName", SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
            intent.putExtra("position", position)
            intent.putExtra("", picKey)
            intent.putExtra("source", if (detailModel != null && detailModel!!.house != null && detailModel!!.house.sourceType == 0) "" else "")
            intent.putExtra("fromAreaDetail", false)
            intent.putParcelableArrayListExtra("detailPhotos", copyList(photos))
            intent.putStringArrayListExtra("photos", photoList)
            startActivityForResult(intent, 0)
        }
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (contentFragment == null || contentFragment!!.view == null) {
            return
        }
        val partHeight = contentFragment?.view?.height ?: 0
        val moveY = partHeight * 3 / 4
        val dark = scrollY > moveY
        if (fitSystemWindowApplied) {
            FitSystemWindowExtensions.setStatusBarLightMode(this, dark)
        }
        fitSystemWindowApplied = true
        contentView?.visibility = if (scrollY <= partHeight) View.INVISIBLE else View.VISIBLE
        if (scrollY <= partHeight) {
            val ratio = scrollY * 1.0f / partHeight
            vBHeader.tvTitle.alpha = ratio
            vBHeader.statusTop.alpha = ratio
            vBHeader.headerLine.alpha = ratio
            vBHeader.white.alpha = 1 - ratio
            vBHeader.black.alpha = ratio
            vBHeader.ivCollect.alpha = ratio
            vBHeader.ivCollect2.alpha = 1 - ratio
            vBHeader.favorNum.alpha = 1 - ratio
            vBHeader.favorNumBlack.alpha = ratio
            vBind.topNetSource.alpha = 1 - ratio
            vBHeader.ishare.alpha = ratio
            vBHeader.ishare2.alpha = 1 - ratio
            vBHeader.exclusive.alpha = ratio
            vBHeader.exclusive1.alpha = 1 - ratio
        } else {
            if (vBHeader.tvTitle.alpha != 1.0f) {
                vBHeader.tvTitle.alpha = 1f
                vBHeader.statusTop.alpha = 1f
                vBHeader.headerLine.alpha = 1f
                vBHeader.black.alpha = 1f
                vBHeader.ishare.alpha = 1f
                vBHeader.exclusive.alpha = 1f
                vBHeader.favorNumBlack.alpha = 1f
            }
            if (vBHeader.ishare2.alpha != 0f) {
                vBHeader.ishare2.alpha = 0f
                vBHeader.exclusive1.alpha = 0f
                vBHeader.white.alpha = 0f
                vBHeader.favorNum.alpha = 0f
                vBind.topNetSource.alpha = 0f
            }
        }
    }

    override fun onHousePhotoZoom(position: Int, pic_key: String) {
        if (detailPhotos == null || detailPhotos!!.isEmpty()) {
            return
        }
        var zoomPosition = position
        val intent = Intent()
        intent.setClassName(this, getPhotoZoomClass())
        val photoList = ArrayList<String?>()
        for (i in detailPhotos!!.indices) {
            val currentPicKey = detailPhotos!![i].key
            photoList.add(currentPicKey)
            if (pic_key == currentPicKey) {
                if (zoomPosition != i) {
                    zoomPosition = i
                }
            }
        }
        intent.putExtra("areaName", SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
        intent.putExtra("fromAreaDetail", true)
        intent.putExtra("position", zoomPosition)
        intent.putExtra("", pic_key)
        intent.putParcelableArrayListExtra("detailPhotos", detailPhotos)
        intent.putStringArrayListExtra("photos", photoList)
        startActivityForResult(intent, 0)
    }

    /**
     * Replaces the text after the first "(" with the formatted count in parentheses.
     */
    fun setTextWithCount(tv: TextView, count: Int) {
        var keyText = tv.text.toString()
        if (CheckUtil.isNotEmpty(keyText)) {
            keyText = keyText.split("\\(".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
        tv.text = keyText + "(" + CommonCardUtil.formatCountText(count) + ")"
    }

    private fun handleUserBookStatus(eventKv: String?) {
        val json = eventKv.toString()
        Timber.c("BaseModel(" + UserBookStatusModel::class.java + ")===>getTModel===>" + json)
        val userBookStatusModel = JSON.parseObject(json, object : TypeReference<UserBookStatusModel>() {})
        if (userBookStatusModel.isSuccess) {
            setUserBookData(userBookStatusModel.data)
            refreshHeaderVisibility()
            updateFollowState(if (userBookStatusModel.data != null && 1 == userBookStatusModel.data.favorite) true else false)
            val isOwner = if (userBookStatusModel.data == null) false else 1 == userBookStatusModel.data.owner
            if (userBookStatusModel.data != null && 1 == userBookStatusModel.data.canBooking && !isOwner) {
                vBButtons.btnTimer.isEnabled = true
                vBButtons.btnTimer.setTextColor(ResUtil.getColor2(R.color.font_black))
            } else if (isOwner) {
                updateButtonsState()
            } else {
                setButtonText("你已预约该房源")
            }
        }
    }

    companion object
}
