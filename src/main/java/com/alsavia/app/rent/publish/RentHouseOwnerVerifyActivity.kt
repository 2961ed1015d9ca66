/*
 * Collects a landlord's verification photos for a rental listing and submits them: the certificate
 * rights page, the ID card portrait side, other certificate photos and key-custody photos.
 * dataSetting reads the intent extras and asks the presenter to load the draft. showHouseInfo then
 * stores it, and bindTempData fills the views and passes earlier photos to two album fragments by
 * reflection. A single picked image comes back through onActivityResult, is uploaded by uploadPics
 * and is stored according to clickedPhotoType. On submit the required photos are checked, only
 * local album photos are uploaded one by one, and onPublishUploaded posts the assembled
 * RentVerifyPublishModel as JSON.
 */
package com.alsavia.app.rent.publish

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.toast.UI
import com.android.volley.VolleyError
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentMvp.RentVerifyView
import com.alsavia.app.rent.RentVerifyPst
import com.alsavia.app.rent.edit.RentEditPublishedPhotosActivity
import com.alsavia.app.rent.model.Photo
import com.alsavia.app.rent.model.RentHouseTempEditModel
import com.alsavia.app.rent.model.RentPublishAdditionInfo
import com.alsavia.app.rent.model.RentVerifyPhotoModel
import com.alsavia.app.rent.model.RentVerifyPublishModel
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.PicModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.braledex.network.net.QueueHelpter
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.subscribeInMvpActivity
import com.wq.photo.widget.PickConfig
import com.yalantis.ucrop.UCrop
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import search.Callback
import java.io.File

/**
 * Acts as its own RentVerifyView for the presenter and as the click listener for the photo slots
 * and the key description.
 */
class RentHouseOwnerVerifyActivity : CommonMVPActivity<RentVerifyView, RentVerifyPst<RentVerifyView>>(), RentVerifyView, View.OnClickListener {

    // 0.发布 1.编辑草稿
    private var verifyType = 0
    /**
     * Used as the verification id only when verifyType is 1.
     */
    private var tempOrderId: String? = null

    /**
     * Parsed from the "data" extra; when present it decides proxy mode and supplies the id while
     * verifyType is 0.
     */
    private var publishAdditionInfo: RentPublishAdditionInfo? = null
    /**
     * Draft returned by the presenter; source of prefilled photos, the ID-card requirement flag
     * and keepKey.
     */
    private var tempEditModel: RentHouseTempEditModel? = null

    // 其他证件照片
    private var albumFragment: Fragment? = null
    // 钥匙托管委托书及钥匙照片
    private var keepKeyAlbumFragment: Fragment? = null

    /**
     * Stays null until a photo is uploaded or restored from the draft; a close tap sets it back to
     * null.
     */
    private var idCardPhotoModel: PicModel? = null
    /**
     * Must be non-null before submit proceeds, and onPublishUploaded relies on that with !!.
     */
    private var housePhotoModel: PicModel? = null

    /**
     * 0 means the certificate slot and 1 the ID card slot; read only when the picked image's
     * upload finishes.
     */
    private var clickedPhotoType = 0

    /**
     * These getters call findViewById on every access, so each use looks the view up again.
     */
    private val idHousePhoto: ImageView get() = findViewById(R.id.idHousePhoto)
    private val idCardPhoto: ImageView get() = findViewById(R.id.idCardPhoto)
    private val idHouseClose: View get() = findViewById(R.id.idHouseClose)
    private val idCardClose: View get() = findViewById(R.id.idCardClose)
    private val tvKeepKeyDescription: TextView get() = findViewById(R.id.tvKeepKeyDescription)
    private val checkKeepKey: CheckBox get() = findViewById(R.id.checkKeepKey)
    private val tvKeepKey: TextView get() = findViewById(R.id.tvKeepKey)
    private val tvIdCardTips: TextView get() = findViewById(R.id.tvIdCardTips)
    private val llProxyPhotos: View get() = findViewById(R.id.llProxyPhotos)
    private val llProxyKeepKeyCtr: View get() = findViewById(R.id.llProxyKeepKeyCtr)
    private val llRentVerifyBottom: View get() = findViewById(R.id.llRentVerifyBottom)
    /**
     * Position in the list being uploaded by uploadPics; shared across its recursive calls and
     * reset to 0 on the last success or on any error.
     */
    private var uploadIndex = 0

    /**
     * Creates both album fragments with their photo limits ("count" 5 and 2), reads the intent,
     * then starts the draft load.
     */
    override fun dataSetting() {
        albumFragment = RentCC.getRentPublishPhotosFragment()
        val bundle = Bundle()
        bundle.putInt("count", 5)
        albumFragment!!.arguments = bundle

        keepKeyAlbumFragment = RentCC.getRentPublishPhotosFragment()
        val keepKeyArgs = Bundle()
        keepKeyArgs.putInt("count", 2)
        keepKeyAlbumFragment!!.arguments = keepKeyArgs

        // The parsed result replaces publishAdditionInfo only when it is non-null.
        val jsonObject = JSON.parseObject(this.intent?.getStringExtra("data") ?: "", RentPublishAdditionInfo::class.java)
        if (jsonObject != null) {
            publishAdditionInfo = jsonObject
        }

        // A missing extra reads as -1 and fails the check, so verifyType keeps its default of 0
        // (publish).
        if (intent?.getIntExtra(KEY_VERIFY_TYPE, -1) ?: -1 >= 0) {
            verifyType = intent?.getIntExtra(KEY_VERIFY_TYPE, -1) ?: -1
        }

        if (intent?.getStringExtra(KEY_VERIFY_TEMP_ORDER_ID) != null) {
            tempOrderId = intent?.getStringExtra(KEY_VERIFY_TEMP_ORDER_ID)
        }

        // Must run after verifyType and tempOrderId are set, because getVerifyIdString reads them;
        // the result arrives in showHouseInfo.
        presenter?.loadEditOrderInfo(true, getVerifyIdString())
    }

    override fun uiSetting() {
        this.initBar("房东身份核实", true, false).findViewById<View>(R.id.navigator_back)?.setOnClickListener { onBackClick() }

        idHousePhoto?.setOnClickListener(this)
        idCardPhoto?.setOnClickListener(this)
        idHouseClose?.setOnClickListener(this)
        idCardClose?.setOnClickListener(this)
        tvKeepKeyDescription?.setOnClickListener(this)

        checkKeepKey?.text = "申请成为钥匙托管服务社区顾问"
        tvKeepKey?.text = "如尚未获得钥匙托管委托书，可等房源上线后，在房源详情页面点击“报告”按钮，申请成为托管钥匙社顾。"
        // Shows the proxy photo section only while the box is checked; bindTempData may toggle it
        // by setting isChecked.
        checkKeepKey.setOnCheckedChangeListener { _, isChecked ->
            llProxyPhotos?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Adds each album fragment into its layout container so the reflection calls later find
        // attached instances.
        albumFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.ftAlbum, it)
            transaction.commit()
        }

        keepKeyAlbumFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.ftKeepKeyAlbum, it)
            transaction.commit()
        }

        // The bar uses listeners[0] for the left button and listeners[1] for the right one, so
        // this order maps edit-photos and submit.
        val bottomBar = buildBottomBar(View.OnClickListener { onEditPhotosClick() }, View.OnClickListener { onSubmitClick() })
        addContentView(bottomBar.first, bottomBar.second)
    }

    override fun layout(): Int = R.layout.rent_activity_house_owner_verify

    override fun providePresenter(): RentVerifyPst<RentVerifyView> {
        return RentVerifyPst()
    }

    /**
     * Presenter callback for loadEditOrderInfo; binding happens each time a draft arrives.
     */
    override fun showHouseInfo(model: RentHouseTempEditModel) {
        tempEditModel = model
        bindTempData()
    }

    // 配置并打开图片选择器
    private fun openImagePicker() {
        // Limited to one image; the picked paths are handled in onActivityResult under request
        // code 10607.
        val requestCode = PickConfig.MODE_MULTIP_PICK
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        val builder = PickConfig.Builder(this)
        builder.isneedcrop(false)
        builder.actionBarcolor(Color.parseColor("#ffffff"))
        builder.statusBarcolor(Color.parseColor("#000000"))
        builder.isneedcamera(true)
        builder.isSqureCrop(false)
        builder.setUropOptions(options)
        builder.maxPickSize(1)
        builder.spanCount(3)
        builder.pickMode(requestCode)

        builder.build()
    }

    /**
     * Resolves the main screen's class name at runtime through RentCC and flags it with the
     * "action_publish_scan" extra.
     */
    private fun openMainActivity() {
        val className = RentCC.getClassNameByAction("GET_MAIN_ACTIVITY_CLASS_NAME")
        val intent = Intent()
        intent.setClassName(this, className)

        val bundle = Bundle()
        bundle.putString("action_publish_scan", "action_publish_scan")
        intent.putExtras(bundle)

        startActivity(intent)
    }

    /**
     * Restores the draft into the UI; photos already on the server become PicModels with isLocal
     * false, so submit does not upload them again.
     */
    private fun bindTempData() {
        tempEditModel?.let { model ->
            model.idCardPositivePhoto?.let {
                idCardClose?.visibility = View.VISIBLE
                ImageLoader.loadImage(it.url, idCardPhoto, R.drawable.house_default, R.drawable.house_default)

                // Keeping the converted model here lets submit pass the presence check without the
                // user picking the photo again.
                idCardPhotoModel = it.convertPhoto()
            }

            model.ownerCertificatePhoto?.let {
                idHouseClose?.visibility = View.VISIBLE
                ImageLoader.loadImage(it.url, idHousePhoto, R.drawable.house_default, R.drawable.house_default)

                housePhotoModel = it.convertPhoto()
            }

            // Proxy mode shows the key-custody block and hides llRentVerifyBottom; outside proxy
            // mode the reverse.
            llProxyKeepKeyCtr?.visibility = if (isProxyMode()) View.VISIBLE else View.GONE
            llRentVerifyBottom?.visibility = if (isProxyMode()) View.GONE else View.VISIBLE
            // Checked when the draft has at least one voucher; a null list counts as zero.
            checkKeepKey?.isChecked = (model.vouchers?.size ?: 0) > 0
            tvKeepKeyDescription?.setText(model.keepKeyNote)

            // Only an explicit false marks the ID card optional; null leaves the tip text
            // unchanged.
            if (model.isMustUploadIdCard == false) {
                val html = tvIdCardTips.text.toString() + "（<font color='red'>非必填</font>）"
                tvIdCardTips.text = Html.fromHtml(html)
            }

            // 通过反射把已上传的照片交给相册 Fragment 显示
            doTry {
                // The method is looked up on keepKeyAlbumFragment's class and also invoked on
                // albumFragment, so reflection requires both to be instances of that class.
                val fragment = keepKeyAlbumFragment!!
                val method = fragment.javaClass.getDeclaredMethod("setHistoryPic", String::class.java)
                method.isAccessible = true

                model.vouchers?.let {
                    val historyPhotos = it.map { photo ->
                        photo.convertPhoto()
                    }
                    // Existing vouchers go to the key-custody album as a JSON array of converted
                    // PicModels.
                    method.invoke(keepKeyAlbumFragment, JSON.toJSONString(historyPhotos))
                }

                model.otherCertificatePhoto?.let {
                    val historyPhotos = it.map { photo ->
                        photo.convertPhoto()
                    }
                    method.invoke(albumFragment, JSON.toJSONString(historyPhotos))
                }
            }
            model.keepKey = tempEditModel?.keepKey ?: false
        }
    }

    /**
     * Publish mode uses the addition info's tempId and edit-draft mode uses tempOrderId; a null
     * source turns into the text "null" through Kotlin's toString.
     */
    private fun getVerifyIdString(): String {
        return if (verifyType == 1) {
            tempOrderId.toString()
        } else {
            publishAdditionInfo?.tempId.toString()
        }
    }

    /**
     * publishAdditionInfo takes precedence whenever it exists, even if its nested proxy flag is
     * null; both branches also require UserStore.isAdviser().
     */
    private fun isProxyMode(): Boolean {
        return if (publishAdditionInfo != null) {
            (publishAdditionInfo?.tempPublishBaseInfo?.temPublishNeighbor?.isProxy ?: false) && UserStore.isAdviser()
        } else if (tempEditModel != null) {
            (tempEditModel?.isProxy ?: false) && UserStore.isAdviser()
        } else {
            false
        }
    }

    /**
     * Wraps a server photo as a PicModel whose qiNiuResult has the same fields an upload response
     * carries, with null width, height or size written as 0.
     */
    private fun Photo.convertPhoto(): PicModel {
        val jsonObject = JsonObject()
        jsonObject.addProperty("w", width ?: 0)
        jsonObject.addProperty("h", height ?: 0)
        jsonObject.addProperty("size", size ?: 0)
        jsonObject.addProperty("key", pic)
        jsonObject.addProperty("format", format)
        jsonObject.addProperty("persistentId", "")

        return PicModel().apply {
            qiNiuResult = jsonObject.toString()

            // Certificate photos come back with isCanDelete false; a null isCertificate still
            // allows deletion.
            isCanDelete = this@convertPhoto.isCertificate != true
            picId = this@convertPhoto.id
            pic = this@convertPhoto.pic
            isSensitivePic = true
            sensitiveUrl = this@convertPhoto.url
            isCanPreView = false
            // Marking it non-local keeps onSubmitClick's isLocal filter from uploading it again.
            isLocal = false
        }
    }

    // 按顺序逐张上传，全部完成后回调
    private fun uploadPics(list: ArrayList<PicModel>, verifyId: String, callback: Callback<Boolean>?) {
        // An empty list reports success right away, so a submit with no new local photos goes
        // straight to onPublishUploaded.
        if (list.isEmpty()) {
            callback?.onResult(true)
            return
        }

        // Uploads list[uploadIndex] and starts the next file only after this one succeeds. For 3
        // items: index 0 succeeds (1 < 3) and goes to 1, then to 2, then 3 >= 3 resets to 0 and
        // calls back true.
        QueueHelpter.uploadSensitiveFile(File(list[uploadIndex].pic), object : ResponseListener<String> {
            override fun onSuccessResponse(response: String?) {
                // The upload response is stored as qiNiuResult on the same PicModel object the
                // caller still holds in its own lists.
                list[uploadIndex].qiNiuResult = response

                if (uploadIndex + 1 >= list.size) {
                    uploadIndex = 0
                    callback?.onResult(true)
                } else {
                    uploadIndex++
                    uploadPics(list, verifyId, callback)
                }
            }

            // Hides the wait dialog and resets the index; the callback is not called, so a failed
            // chain ends here.
            override fun onErrorResponse(error: VolleyError) {
                this@RentHouseOwnerVerifyActivity.dismissNetWaitActivity()
                uploadIndex = 0
                UI.showToast("图片上传失败")
            }

        })
    }

    /**
     * Builds two equal-weight buttons, 42 units high through getAppDimension, in a bar pinned to
     * the bottom. The returned params are for addContentView, so the bar is laid over the existing
     * content.
     */
    private fun buildBottomBar(vararg listeners: View.OnClickListener): Pair<View, FrameLayout.LayoutParams> {
        val llBottom = LinearLayout(this)

        val llParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 42.getAppDimension().toInt())
        llParams.gravity = Gravity.BOTTOM
        llBottom.layoutParams = llParams
        llBottom.orientation = LinearLayout.HORIZONTAL

        // A single params object is shared by both buttons, so they always get the same size.
        val tvParams = LinearLayout.LayoutParams(0, 42.getAppDimension().toInt())
        tvParams.weight = 0.5f

        val btnEditPhotos = TextView(this)
        btnEditPhotos.text = "添加房源图片"
        btnEditPhotos.layoutParams = tvParams
        btnEditPhotos.paint?.isFakeBoldText = true
        btnEditPhotos.gravity = Gravity.CENTER
        btnEditPhotos.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_white)
        btnEditPhotos.setTextAppearance(this, R.style.style_font_2_main)

        llBottom.addView(btnEditPhotos)
        btnEditPhotos.setOnClickListener(listeners[0])

        val submitBtn = TextView(this)
        submitBtn.text = "提交"
        submitBtn.paint?.isFakeBoldText = true
        submitBtn.gravity = Gravity.CENTER
        submitBtn.layoutParams = tvParams
        submitBtn.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        submitBtn.setTextAppearance(this, R.style.style_font_2_main)

        llBottom.addView(submitBtn)
        submitBtn.setOnClickListener(listeners[1])

        return Pair(llBottom, llParams)
    }

    /**
     * Checks run in order: certificate photo, ID card if required, and key-custody count if
     * applicable; the first failure shows a toast and stops.
     */
    private fun onSubmitClick() {
        if (housePhotoModel == null) {
            UI.showToast("房产证权利人页待上传")
            return
        }

        // The ID card is required only when the draft flag is exactly true.
        if (tempEditModel?.isMustUploadIdCard == true && idCardPhotoModel == null) {
            UI.showToast("身份证人像面待上传")
            return
        }

        // The count is checked only when the box is ticked and the proxy block is visible; if
        // reflection fails picSize stays 0 and submit is blocked.
        if (checkKeepKey.isChecked) {
            if (llProxyKeepKeyCtr != null && llProxyKeepKeyCtr.visibility == View.VISIBLE) {
                var picSize = 0
                doTry {
                    val fragment = keepKeyAlbumFragment!!
                    val method = fragment.javaClass.getDeclaredMethod("getPicSize")
                    method.isAccessible = true
                    picSize = method.invoke(keepKeyAlbumFragment) as Int
                }

                // The key-custody album needs at least 2 photos, matching its "count" limit of 2.
                if (picSize < 2) {
                    UI.showToast("钥匙托管委托书及钥匙照片须上传2张")
                    return
                }
            }
        }

        // 通过反射读取两个相册 Fragment 中的照片，只上传本地新增的
        doTry {
            // getPhotos is looked up once on albumFragment's class and invoked on both fragments.
            val fragment = albumFragment!!
            val method = fragment.javaClass.getDeclaredMethod("getPhotos")
            method.isAccessible = true

            val keyPhotoList = method.invoke(keepKeyAlbumFragment) as? ArrayList<PicModel>
            val albumPhotoList = method.invoke(albumFragment) as? ArrayList<PicModel>
            val filteredList = ArrayList<PicModel>()

            // Only newly picked local photos need uploading; restored server photos already carry
            // a qiNiuResult.
            filteredList.addAll(keyPhotoList?.filter { it.isLocal } ?: emptyList())
            filteredList.addAll(albumPhotoList?.filter { it.isLocal } ?: emptyList())

            // The wait dialog is dismissed either in uploadPics on error or in onPublishUploaded's
            // response handlers.
            this.showNetWaitActivity()
            // The full lists, restored photos included, go forward so the request describes every
            // photo and not only the new ones.
            uploadPics(filteredList, getVerifyIdString()) { b -> onPublishUploaded(keyPhotoList, albumPhotoList, b) }
        }
    }

    /**
     * Runs after all local uploads succeed; each list becomes an array of RentVerifyPhotoModel,
     * and empty or null lists leave their field unset.
     */
    private fun onPublishUploaded(keyPhotoList: ArrayList<PicModel>?, albumPhotoList: ArrayList<PicModel>?, b: Boolean?) {
        val requestModel = RentVerifyPublishModel()
        requestModel.id = getVerifyIdString()
        // Guaranteed non-null by the first check in onSubmitClick.
        requestModel.ownerCertificatePhoto = RentVerifyPhotoModel().createByUploadedVerifyPic(1, 1, housePhotoModel!!)

        if (idCardPhotoModel != null) {
            requestModel.idCardPositivePhoto = RentVerifyPhotoModel().createByUploadedVerifyPic(0, 1, idCardPhotoModel!!)
        }

        if ((albumPhotoList?.size ?: 0) > 0) {
            requestModel.otherCertificatePhoto = albumPhotoList?.map { RentVerifyPhotoModel().createByUploadedVerifyPic(2, 1, it) }?.toTypedArray()
        }

        if ((keyPhotoList?.size ?: 0) > 0) {
            requestModel.vouchers = keyPhotoList?.map { RentVerifyPhotoModel().createByUploadedVerifyPic(-1, -1, it) }?.toTypedArray()
        }

        requestModel.keepKeyNote = tvKeepKeyDescription.text.toString()

        // In proxy mode the checkbox decides keepKey; otherwise the draft's value stands.
        if (isProxyMode()) {
            tempEditModel?.keepKey = checkKeepKey?.isChecked ?: requestModel.keepKey
        }

        // Without a draft, the model keeps its own default keepKey.
        requestModel.keepKey = tempEditModel?.keepKey ?: requestModel.keepKey

        // The body is the fastjson serialization of requestModel, sent as UTF-8 JSON.
        val jsonObject = RequestBody.create("application/json;charset=UTF-8".toMediaType(), JSON.toJSONString(requestModel))

        subscribeInMvpActivity(RentService.createService().uploadAuthenticPhoto(jsonObject), {
            this@RentHouseOwnerVerifyActivity.dismissNetWaitActivity()
            val next = BaseModel.getNextModel(it)
            // The response is first unwrapped by BaseModel.getNextModel; a non-success shows its
            // error and keeps the screen open.
            if (next.isSuccess()) {
                UI.showToast("提交成功!")

                // A new publish returns to the main screen and posts a list refresh event, while
                // draft editing returns the id to the caller.
                if (verifyType == 0) {
                    openMainActivity()

                    val eventObject = EventBusJsonObject()
                    eventObject.addData("eventbus_key", "refresh_list_publish")
                    EventBus.getDefault().post(eventObject)
                } else {
                    val intent = Intent()
                    intent.putExtra("id", getVerifyIdString())

                    setResult(android.app.Activity.RESULT_OK, intent)
                }

                finish()
            } else {
                next.toastError()
            }

        }, {
            this@RentHouseOwnerVerifyActivity.dismissNetWaitActivity()
            it.toastError()
        })
    }

    /**
     * Always takes the publish exit path, whatever verifyType is.
     */
    private fun onBackClick() {
        openMainActivity()

        val eventObject = EventBusJsonObject()
        eventObject.addData("eventbus_key", "refresh_list_publish")
        EventBus.getDefault().post(eventObject)

        finish()
    }

    /**
     * Opens the photo editor on the same verification id, with the temp-edit and need-result flags
     * set.
     */
    private fun onEditPhotosClick() {
        val intent = Intent()
        intent.setClass(this, RentEditPublishedPhotosActivity::class.java)
        intent.putExtra("keyEditTempFlag", true)
        intent.putExtra("keyEditRelationId", getVerifyIdString())
        intent.putExtra("keyEditNeedActivityResult", true)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the image picker; only a non-empty path list is handled.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 10607) {
            val picModelList = data!!.getStringArrayListExtra("data")
            if (picModelList != null && picModelList.size > 0) {
                handlePickedPaths(picModelList)
            }
        }

        // Result of the description editor started from onClick with code 0x1010.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 0x1010) {
            data?.apply {
                tvKeepKeyDescription.setText(getStringExtra("des"))
            }
        }
    }

    /**
     * Only the first path is used, matching the picker's limit of one.
     */
    private fun handlePickedPaths(list: ArrayList<String>?) {
        if ((list?.size ?: 0) == 0) {
            return
        }

        val local = list!![0]

        val picModel = PicModel()
        picModel.pic = local
        picModel.isLocal = true
        picModel.isCanPreView = false
        picModel.isPublishNew = true

        val verifyPublishPhotoList = ArrayList<PicModel>()
        verifyPublishPhotoList.add(picModel)
        this.showNetWaitActivity()
        // The slot is updated only after a successful upload; on failure the previous photo and
        // its model stay in place.
        uploadPics(verifyPublishPhotoList, getVerifyIdString()) { b ->
            this@RentHouseOwnerVerifyActivity.dismissNetWaitActivity()

            // clickedPhotoType is read when the upload finishes, so it names the slot that opened
            // the picker.
            when (clickedPhotoType) {
                0 -> {
                    housePhotoModel = picModel
                    idHouseClose?.visibility = View.VISIBLE

                    ImageLoader.loadOriginalImage(local, idHousePhoto)
                }
                1 -> {
                    idCardPhotoModel = picModel
                    idCardClose?.visibility = View.VISIBLE

                    ImageLoader.loadOriginalImage(local, idCardPhoto)
                }
            }
        }
    }

    /**
     * Views are matched by identity against the getters, which look up the same view instances
     * from the layout.
     */
    override fun onClick(v: View?) {
        when (v) {
            idHousePhoto -> {
                openImagePicker()
                // Set after opening the picker; it is read only once the result comes back.
                clickedPhotoType = 0
            }
            idCardPhoto -> {
                openImagePicker()
                clickedPhotoType = 1
            }
            // Clearing the model means submit will ask for this photo again.
            idHouseClose -> {
                housePhotoModel = null
                idHouseClose?.visibility = View.GONE
                idHousePhoto?.setImageResource(R.drawable.icon_add)
            }
            idCardClose -> {
                idCardPhotoModel = null
                idCardClose?.visibility = View.GONE
                idCardPhoto?.setImageResource(R.drawable.icon_add)
            }
            // Opens the text editor with the current description, a 200-character limit and no
            // minimum length; the result comes back under 0x1010.
            tvKeepKeyDescription -> {
                val className = RentCC.getClassNameByAction("GET_MESSAGE_INPUT_CLASS_NAME")
                val intent = Intent()
                intent.setClassName(this, className)
                intent.putExtra("title", "钥匙托管说明")
                intent.putExtra("miniLength", 0)
                intent.putExtra("length", 200)
                intent.putExtra("KEY_RESULT_DIALOG", true)
                intent.putExtra("content", tvKeepKeyDescription.text.toString())
                intent.putExtra("height", 300)
                intent.putExtra("tips", "填写钥匙托管说明")
                startActivityForResult(intent, 0x1010)
            }
        }
    }

    /**
     * Intent extra keys read in dataSetting.
     */
    companion object {
        private const val KEY_VERIFY_TYPE = "KEY_VERIFY_TYPE"
        private const val KEY_VERIFY_TEMP_ORDER_ID = "KEY_VERIFY_TEMP_ORDER_ID"
    }
}
