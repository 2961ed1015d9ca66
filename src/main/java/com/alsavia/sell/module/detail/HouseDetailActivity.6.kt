package com.alsavia.sell.module.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.android.lib.databinding.IncludeHouseDetailButtonsBinding
import com.android.lib.utils.DateUtil
import com.android.lib.utils.Numb
import com.android.lib.utils.TimeUtils
import com.android.lib.view.ListenerScrollView
import com.alsavia.littlebusiness.common.MessageType
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.module.house.detail.HouseHeaderLabelView
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType
import com.alsavia.littlebusiness.module.house.detail.shortcut.DetailShortCutParentView
import com.alsavia.littlebusiness.module.house.detail.shortcut.HouseMaintainerEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.SharePosterEnterView
import com.alsavia.littlebusiness.module.house.detail.shortcut.ShortcutPropertyManagerView
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.PhotoZoomInterface
import com.alsavia.nonui.model.PhotoEntityType
import com.alsavia.nonui.model.PhotosEntity
import com.alsavia.nonui.timer.ImageTimer
import com.alsavia.sell.R
import com.alsavia.sell.databinding.ActivityHouseDetailBinding
import com.alsavia.sell.helper.SellHouseCardUtil
import com.alsavia.sell.model.SellItemBean
import com.alsavia.sell.module.SellRecommendListFragment
import com.alsavia.ui.toVisibility
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.widgets.isActivityAlive
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class HouseDetailActivity : CommonActivity(), ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface, HousePhotoZoomInterface, CCReactCall<Any>, View.OnClickListener {

    companion object {
        @JvmField
        var initialized = false
    }

    private var recommendListFragment: SellRecommendListFragment? = null
    private var sharePosterEnterView: SharePosterEnterView? = null
    private var houseMaintainerEnterView: HouseMaintainerEnterView? = null
    private var shortcutPropertyManagerView: ShortcutPropertyManagerView? = null
    private var shortCutParentView: DetailShortCutParentView? = null
    private var imageTimer: ImageTimer? = null
    private var waitDialogRef: WeakReference<NetWaitDialog>? = null

    @SuppressLint()
    private var stateFlag = false

    private lateinit var binding: ActivityHouseDetailBinding
    private lateinit var buttonsBinding: IncludeHouseDetailButtonsBinding

    private var photos: ArrayList<PhotosEntity>? = null
    private var housePhotos: ArrayList<PhotosEntity>? = null
    private var extraText: String? = null

    private var commentFragment: Fragment? = null
    private var commentFragment2: Fragment? = null
    private var detailFragment: Fragment? = null
    private var contentFragment: Fragment? = null
    private var nearFacilityFragment: Fragment? = null
    private var introduceFragment: Fragment? = null
    private var detailFragment2: Fragment? = null
    private var loanFragment: Fragment? = null
    private var decorateFragment: Fragment? = null
    private var historyFragment: Fragment? = null
    private var areaEmbedFragment: Fragment? = null

    private var detailModel: SellHouseDetailModel? = null
    private var permission: SupperPermission? = null

    private fun bindDetail(m: SellHouseDetailModel?) {
        if (!this.isActivityAlive()) return

        if (detailModel == null) {
            detailModel = m
        }

        if (contentFragment == null) {
            initFragments()
        }

        val propertyLabel = if (Numb.str2Int("${m?.useType}") <= 2) {
            arrayOf("", "", "")[m!!.useType]
        } else {
            ""
        }

        val bundle = Bundle()
        bundle.putString("", m!!.id)
        bundle.putString("nbName", getHouseInfoText())
        bundle.putInt("type", 0)
        bundle.putBoolean("showState", m.status == 0)
        bundle.putInt("bedroomNum", m.bedroomNum)
        bundle.putInt("parlorNum", m.parlorNum)
        bundle.putInt("toiletNum", m.toiletNum)
        bundle.putString("averagePrice", "" + m.averagePrice)
        bundle.putDouble("totalPrice", m.totalPrice)
        if (m.house != null &&
                m.neighborhood != null) {

            bundle.putDouble("lat", m.neighborhood?.lat ?: 0.0)
            bundle.putDouble("lon", m.neighborhood?.lon ?: 0.0)
            bundle.putString("address", getHouseInfoText() + "  " + m.district?.name + "  " + m.plate?.name)

            bundle.putString("address2", m.district?.name + "  " + m.plate?.name + "  " + getHouseInfoText())
            bundle.putString("", getHouseInfoText())
            bundle.putString("neighborhoodMetros", m.neighborhood?.metroNumbers)

        }

        bundle.putInt("offlineReason", m.status)
        bundle.putString("offlineDesc", m.statusDisplayText)

        val photosUrlList = ArrayList<String?>()
        val photosList = ArrayList<PhotosEntity>()

        if (!m.decoratePhotoList.isNullOrEmpty()) {
            for (task in m.decoratePhotoList!!) {
                val photosEntity = PhotosEntity()
                photosEntity.picTrueName = task.picName
                photosEntity.uploadUser = task.ownerUsername
                photosEntity.key = task.pic
                photosEntity.id = task.id
                photosEntity.type = task.type.toString()
                photosEntity.crtDate = "" + task.uploadTime
                photosEntity.width = task.width
                photosEntity.height = task.height
                photosEntity.isCertificate = task.siFormal == 1

                // 复用 PhotosEntity ，手动把配置属性映射到容器类中
                photosList.add(photosEntity)
                photosUrlList.add(task.pic)
            }
        }

        if (!m.layoutPhotoList.isNullOrEmpty()) {
            for (task in m.layoutPhotoList!!) {
                val photosEntity = PhotosEntity()
                photosEntity.picTrueName = task.picName
                photosEntity.uploadUser = task.ownerUsername
                photosEntity.key = task.pic
                photosEntity.id = task.id
                photosEntity.type = task.type.toString()
                photosEntity.width = task.width
                photosEntity.isCertificate = task.siCertificate
                photosEntity.height = task.height
                photosEntity.isHideSensitiveData = isBindingRequired()

                // 复用 PhotosEntity ，手动把配置属性映射到容器类中
                photosEntity.crtDate = DateUtil.formatDate(Date(task.uploadTime), "yyyy-MM-dd")
                photosList.add(photosEntity)
                photosUrlList.add(task.pic)
            }
        }

        val video = m.video
        if (video != null) {
            // 视频单独做一个photoEntity的转换
            val videoPhotosEntity = PhotosEntity()
            videoPhotosEntity.picTrueName = video.videoName
            videoPhotosEntity.uploadUser = video.ownerUsername
            val videoCoverKey = if (photosList.isEmpty()) "" else photosList[0].key
            videoPhotosEntity.key = videoCoverKey
            videoPhotosEntity.videoUrl = video.video
            videoPhotosEntity.id = video.id
            videoPhotosEntity.type = "" + PhotoEntityType.VIDEO.category
            videoPhotosEntity.width = video.width
            videoPhotosEntity.isCertificate = false
            videoPhotosEntity.height = video.height
            videoPhotosEntity.isHideSensitiveData = false
            videoPhotosEntity.crtDate = DateUtil.formatDate(Date(video.videoUploadTime ?: 0L), "yyyy-MM-dd")

            photosList.add(0, videoPhotosEntity)
            photosUrlList.add(0, videoCoverKey)
        }

        photos = photosList

        bundle.putParcelableArrayList("photosParcle", photosList.clone() as ArrayList<out Parcelable?>)
        bundle.putStringArrayList("photos", photosUrlList)

        bundle.putString("KEY_RECOMMEND_LABEL", detailModel?.house?.recommendLabel)

        val exitDeal = detailModel?.dealInfo != null && detailModel?.dealInfo?.exist ?: false
        bundle.putBoolean("exitDeal", exitDeal)
        bundle.putString("generateId", getPageSubtitle())
        bundle.putBoolean("isDetailTopPhotos", true)
        // 房源详情状态
        bundle.putInt("state", detailModel?.status ?: 0)
        // 房源详情标签类型
        bundle.putString("tag2_type", detailModel?.houseCardInfo?.tag2Type)

        binding.scrollView.setTargetContainer(binding.frameDetailPhotosPagers)

        // 进入详情页时默认点击留意房源横幅
        findViewById<ImageView>(R.id.ivPropertyInquiryBanner)?.performClick()

        if (getMsgBoardFragment() != null) {
            getMsgBoardFragment()?.arguments = bundle
        }

        val bundle2 = Bundle()
        bundle2.putString("", detailModel?.house?.id)
        bundle2.putString("orderId", detailModel?.id)
        bundle2.putInt("areaId", Numb.str2Int(getNeighborhoodId()))
        bundle2.putInt("status", detailModel?.status ?: 0)
        bundle2.putInt("type", 0)
        bundle2.putBoolean("showState", detailModel?.status == 0)
        bundle2.putInt("bedroomNum", detailModel?.bedroomNum ?: 0)
        bundle2.putInt("parlorNum", detailModel?.parlorNum ?: 0)
        bundle2.putInt("toiletNum", detailModel?.toiletNum ?: 0)
        bundle2.putDouble("totalArea", detailModel?.totalArea ?: 0.0)
        bundle2.putDouble("totalPrice", detailModel?.totalPrice ?: 0.0)
        bundle2.putDouble("lat", detailModel?.neighborhood?.lat ?: 0.0)
        bundle2.putDouble("lon", detailModel?.neighborhood?.lon ?: 0.0)

        bundle2.putString("address", "${getHouseInfoText()}  ${detailModel?.district?.name}  ${detailModel?.plate?.name}")
        bundle2.putString("areaTag", "${detailModel?.district?.name}  ${detailModel?.plate?.name}")
        bundle2.putInt("circle", Numb.str2Int(detailModel?.neighborhood?.loopLine))
        bundle2.putString("address2", detailModel?.neighborhood?.address)

        bundle2.putString("", detailModel?.neighborhood?.name)
        bundle2.putString("neighborhoodMetros", detailModel?.neighborhood?.metroNumbers)

        bundle2.putString("offlineDesc", detailModel?.statusDisplayText)
        bundle2.putInt("singleprice", ((m.totalPrice * 1000) / m.totalArea).toInt())

        if (UserStore.isLogin()) {
            bundle2.putBoolean("favorite", buttonsBinding.btnCollect.isSelected)
        }

        getCommentFragment()?.arguments = bundle2

        val bundle4 = Bundle()
        bundle4.putString("", detailModel?.id)
        bundle4.putString("nbName", getHouseInfoText())
        bundle4.putInt("status", detailModel?.status ?: 0)
        if (detailModel?.status != 1) {
            bundle4.putString("", ((Numb.str2Float("${detailModel?.offlineDate}")
                    - (detailModel?.onlineDate ?: 0L))
                    / (1000 * 60 * 60 * 24)).toInt().toString()
                    + "")
            val sdf = SimpleDateFormat(DateUtil.FORMAT_DEFAULT_SHORT)
            bundle4.putString("", sdf.format(Date(Numb.str2Long(detailModel?.offlineDate.toString() + "").toLong())))
        }
        bundle4.putString("feature", detailModel?.feature)
        bundle4.putInt("type", 0)
        bundle4.putDouble("price", ((m.totalPrice * 1000) / m.totalArea).toInt().toDouble())
        bundle4.putString("storyHeight", "" + detailModel?.house?.floorNum)
        bundle4.putString("completionTime", "" + detailModel?.completionYear)
        bundle4.putString("south", detailModel?.orientation)
        bundle4.putString("decorationType", arrayOf("", "", "")[detailModel?.decorationType ?: 0])
        bundle4.putString("", TimeUtils.describeRelative(Date(detailModel!!.onlineDate)))
        bundle4.putInt("browseNum", detailModel?.additionalData?.browseNum ?: 0) // 浏览量
        bundle4.putInt("favoritesNum", detailModel?.additionalData?.favoritesNum ?: 0) // 收藏量
        bundle4.putInt("wishLookNum", detailModel?.additionalData?.wishLookNum ?: 0) // 预约看房量
        bundle4.putString("description", detailModel?.description)
        bundle4.putBoolean("onlyAdviser", detailModel?.house?.hideLevel == 50)

        bundle4.putString("useType", propertyLabel)
        bundle4.putInt("useTypeValue", detailModel?.useType ?: 0)
        bundle4.putString("source", if (detailModel?.house?.sourceType == 0) "" else "")
        bundle4.putString("orderId", detailModel?.id)
        bundle4.putLong("lastUpdate", detailModel?.lastUpdateDate ?: 0L)
        bundle4.putString("mdfDateNewStr", TimeUtils.describeRelative(Date(detailModel?.lastUpdateDate ?: 0L)))
        bundle4.putLong("onlineDate", detailModel?.onlineDate ?: 0L)
        bundle4.putString("elevator", detailModel?.elevator.toString())

        bundle4.putString("neighborhoodMetros", detailModel?.neighborhood?.metroNumbers)
        bundle4.putLong("landlordLastLogonDate", detailModel?.lastUpdateDate ?: 0L)
        bundle4.putString("floorDesc", detailModel?.house?.floorDesc)
        // 楼层
        bundle4.putInt("floorNumb", Numb.str2Int("${detailModel?.house?.floorNum}"))
        // 总楼层
        bundle4.putInt("floorTotal", detailModel?.house?.floorTotal ?: 0)
        bundle4.putInt("floorNumUp", detailModel?.house?.floorNumUp ?: 0)
        bundle4.putInt("isFloors", detailModel?.house?.siFloors ?: 0)
        // 房东是否绑定微信
        bundle4.putString("ownerBindWx", "${detailModel?.owner?.weChatBindStatus}")
        //留言回复率
        bundle4.putString("messageReplayPercent", detailModel?.additionalData?.messageReplayPercent)
        // 敏感信息隐藏
        bundle4.putBoolean("sensitiveData", isBindingRequired())
        bundle4.putBoolean("owner", detailModel?.userBookStatus?.owner == 1)

        if (getRecordFragment()?.isAdded == false) {
            getRecordFragment()?.arguments = bundle4
        }

        val bundle6 = Bundle()
        // 房源信息
        bundle6.putString("useType", "" + detailModel?.useType)
        bundle6.putDouble("totalPrice", detailModel?.totalPrice ?: 0.0)
        bundle6.putString("completionTime", "" + detailModel?.completionYear)
        bundle6.putString("", getPageTitle())

        if (detailModel?.lendingRate?.fzzFirst == 0f) {
            val loanModel = detailModel?.loanRate?.firstCommercialRate?.plus(detailModel?.loanRate?.firstCommercialIncrease ?: 0f)
                    ?: 0f
            detailModel?.lendingRate?.fzzFirst = loanModel
        }
        bundle6.putString("loanModel", JSON.toJSONString(detailModel?.lendingRate))
        bundle6.putString("", getPageTitle())

        bundle6.putString("busLocationType", MGlobalCache.loadBusLocation().toString())

        loanFragment?.arguments = bundle6

        val args = Bundle()
        //useType 房产类型
        args.putString("useType", propertyLabel)
        args.putString("useTypeValue", detailModel?.useType.toString())

        args.putString("isOwner", if (isOwner()) "1" else "0")
        args.putString("loopLine", "${detailModel?.neighborhood?.loopLine}")
        args.putString("totalPric1", "${detailModel?.totalPrice}")
        args.putString("totalArea", "${detailModel?.totalArea}")
        args.putString("feature", detailModel?.feature)
        args.putString("bidPrice", "${detailModel?.buyInPrice}")
        args.putString("", getPageTitle())

        args.putString("completionTime", "" + detailModel?.completionYear)
        args.putString("buildYear", "" + detailModel?.buyInYear)
        detailFragment2?.arguments = args

        val bundle7 = Bundle()
        bundle7.putBoolean("", isSourceTypeDefault())
        bundle7.putString("totalArea", "" + detailModel?.totalArea)
        bundle7.putString("bedroomNum", "" + detailModel?.bedroomNum)
        bundle7.putString("parlorNum", "" + detailModel?.parlorNum)
        bundle7.putString("toiletNum", "" + detailModel?.toiletNum)
        bundle7.putString("decoration", "" + detailModel?.decorationType)
        decorateFragment?.arguments = bundle7

        val bundle8 = Bundle()
        bundle8.putDouble("lat", detailModel?.neighborhood?.lat ?: 0.0)
        bundle8.putDouble("lon", detailModel?.neighborhood?.lon ?: 0.0)
        bundle8.putString("area", getHouseInfoText())
        bundle8.putString("areaId", getNeighborhoodId())
        getSellingFragment()?.arguments = bundle8

        val nbb = Bundle()
        nbb.putInt("graphType", 1)
        nbb.putString("relationId", "" + detailModel?.id)
        nbb.putString("name", getAreaText())
        nbb.putInt("areaId", Numb.str2Int(getNeighborhoodId()))
        nbb.putString("useType", propertyLabel)
        nbb.putString("totalArea", "${detailModel?.totalArea}")
        nbb.putString("source", if (detailModel?.house?.sourceType == 0) "" else "")
        val needPriceDiscount = detailModel?.neighborhood != null
                && detailModel?.neighborhood?.propertyType == 2
                && detailModel?.useType == 1
        nbb.putBoolean("needPriceDiscount", needPriceDiscount)
        nbb.putString("totalArea", "" + detailModel?.totalArea)
        nbb.putString("bedroomNum", "" + detailModel?.bedroomNum)
        nbb.putString("parlorNum", "" + detailModel?.parlorNum)
        nbb.putString("toiletNum", "" + detailModel?.toiletNum)
        nbb.putBoolean("sensitive", isBindingRequired())
        nbb.putBoolean("isOwner", isOwner())
        val roomInfo = "${getAppString(R.string.house_brief_info).format(detailModel?.bedroomNum,
                    detailModel?.parlorNum,
                    detailModel?.toiletNum,
                    Numb.formatTwoDecimals(detailModel?.totalArea
                            ?: 0.0))}${Numb.toTrimmedString(detailModel?.totalPrice ?: 0.0)}万"
        nbb.putString("KEY_ROOM_INFO", roomInfo)
        nbb.putParcelable("EXTRA_SUPER_PERMISSION", buildPropertyInquiry(permission!!.isSupper))
        getNeighborFragment()?.arguments = nbb

        val embedArgs = Bundle()
        embedArgs.putString("areName", getAreaText())
        embedArgs.putString("houseId", detailModel?.house?.id)
        embedArgs.putInt("areaId", Numb.str2Int(getNeighborhoodId()))

        areaEmbedFragment?.arguments = embedArgs

        val argument = Bundle()
        argument.putString("", detailModel?.house?.id)
        argument.putString("from", HistoryRecordType.Component.toString())
        argument.putBoolean("key_subtitle_status", isBindingRequired())
        historyFragment?.arguments = argument
        val ccBundle1 = Bundle()
        ccBundle1.putString("relationId", SellHouseDetailHelper.getHouseId(detailModel))
        ccBundle1.putInt("relationType", MessageType.SELL.category)
        ccBundle1.putBoolean("canEdit", isOwner())
        ccBundle1.putString("orderId", getPageTitle())
        ccBundle1.putString("name", SellHouseDetailHelper.getNeighborhoodNameOrDefault(detailModel, ""))
        if (detailModel?.status != 1) {
            ccBundle1.putInt("status", -1)
        }
        getPriceFragment()?.arguments = ccBundle1

        val transaction = supportFragmentManager.beginTransaction()
        commentFragment2?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.b(R.id.frame_house_note, fragment)
        }

        contentFragment?.takeIf {
                    !it.isAdded
                }?.let { fragment ->
            transaction.b(R.id.frame_detail_photos_pagers, fragment)
        }
        introduceFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.b(R.id.frame_house_detail_introduce, fragment)
        }

        val useTypeInt = detailModel?.useType == 2

        loanFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.b(R.id.frame_loan, fragment)
            binding.loanLine.visibility = View.VISIBLE
        }

        findViewById(R.id.frame_decorate, binding.root)?.visibility =
                // 目前只支持上海才显示
                (MGlobalCache.loadBusLocation() == BusLocationType.SHANG_HAI.category).toVisibility()

        decorateFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.b(R.id.frame_decorate, fragment)
        }

        val taxFragmentShow = (detailModel?.useType == 0 || useTypeInt
                || m.useType == 1)

        detailFragment2?.takeIf {
                    !it.isAdded && taxFragmentShow
                }?.let { fragment ->
                    transaction.b(R.id.frame_tax, fragment)
                }
                ?: findViewById<View>(R.id.taxLine).setVisibility(View.GONE)

        nearFacilityFragment?.takeIf {
                    !it.isAdded
                }?.let { fragment ->
                    transaction.b(R.id.frame_detail_near_facility, fragment)
                }

        detailFragment?.takeIf {
                    !it.isAdded
                }?.let { fragment ->
                    transaction.b(R.id.frame_detail_price, fragment)
                }

        areaEmbedFragment?.takeIf {
                    !it.isAdded
                }?.let {
                    transaction.b(R.id.frame_area_embed, it)
                }


        if (isSourceTypeDefault()) {
            commentFragment?.takeIf {
                        !it.isAdded
                    }?.let { fragment ->
                        transaction.b(R.id.frame_comment, fragment)
                    }
        }

        historyFragment?.takeIf {
            !it.isAdded
        }?.let { fragment ->
            transaction.b(R.id.frame_history, fragment)
        }

        transaction.d()

        // 顶部图片区域只添加一次头标签
        val parent = findViewById<FrameLayout>(R.id.frame_detail_photos_pagers)
        val tag = parent.getTag(R.id.ui_auto_tag)
        val item = JSON.parseObject(JSON.toJSONString(detailModel?.houseCardInfo), SellItemBean::class.java)
        if (null == tag && detailModel != null && SellHouseCardUtil.shouldShowTag1(item)) {
            val header = HouseHeaderLabelView(this@HouseDetailActivity)
            header.setLabel(detailModel?.houseCardInfo?.tag1Text)
            parent.addView(header)
            parent.setTag(R.id.ui_auto_tag, true)
        }
        CCReactManager.safeInvoke(this, CCBundle.of("ACTION_REFRESH_LIST").apply {
            putBoolean("KEY_FLAG_RAIDERS_VISIBLE", true)
            putString("KEY_ORDER_ID", m.id)
        }.build(), recommendListFragment)
    }
}
