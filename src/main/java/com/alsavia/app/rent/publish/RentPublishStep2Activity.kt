/*
 * Collects the remaining details of a rental listing, submits them as JSON, then uploads the
 * listing's photos one at a time before opening the success page. dataSetting creates
 * mAdditionInfo from the base info passed in the "data" extra and starts the presenter loads.
 * uiSetting builds the submit button, binds the click areas and assigns mSuccessCallback; through
 * bindClickAreas it reads mAdditionInfo, so dataSetting must have run first. Picker pages report
 * back through onActivityResult, keyed by the companion request codes, while the facility chooser
 * answers through a fragment callback. A successful commit returns an id that drives uploadPhotos
 * and addPhotoRequest, which share uploadIndex and uploadedPics across a chain of async callbacks.
 */
package com.alsavia.app.rent.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.lib.toast.UI
import com.android.volley.VolleyError
import com.alsavia.app.rent.R
import com.alsavia.app.rent.RentMvp
import com.alsavia.app.rent.RentPst
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.main.component.modelv3.AddImgModel.DataBean as AddImgModel
import com.alsavia.app.rent.model.RentPublishAdditionInfo
import com.alsavia.app.rent.model.RentPublishBaseInfo
import com.alsavia.app.rent.model.RentPublishSubmitModel
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.app.rent.provider.RentService
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.PicModel
import com.alsavia.nonui.model.toastError
import com.alsavia.ui.KKMultiChoiceFragment
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.QueueHelpter
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.PublishAddPhotoRequest
import com.braledex.network.tools.ResponseListener
import com.melnera.htmltext.HtmlButter
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.booleanToInt
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.CommonInputBar
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.subscribeInMvpActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class RentPublishStep2Activity : CommonMVPActivity<RentMvp.RentPublishStep2View, RentPst<RentMvp.RentPublishStep2View>>(), RentMvp.RentPublishStep2View {

    /**
     * Selected feature values joined by "|", for example "1|3". Submit splits it back into an
     * array, and joinSelectedFeatures matches the display texts against it.
     */
    private var featureKeys: String? = ""
    /**
     * Facility selection string returned by the multi-choice fragment. Null until the user picks
     * something, and then submit sends no facilities.
     */
    private var settingKeys: String? = null
    private lateinit var rentShortTime: String
    private lateinit var rentShortTimeExplain: String
    /**
     * Ensures the short-time feature's value is written into featureKeys as the default selection
     * only once, for the first matching feature.
     */
    private var shortTimeFilled: Boolean = false
    /**
     * Index of the chosen viewing time. -1 means nothing has been picked, and the submit check
     * rejects that.
     */
    private var lookTimeSelect = -1

    private val rentFeatureValueList = mutableListOf<String>() // 多种类型选择
    private val rentFeatureTextList = mutableListOf<String>()

    /**
     * Built from the two lists above with the same order, so arrayValue[i] is the value for
     * arrayText[i].
     */
    private var arrayValue: Array<String>? = null
    private var arrayText: Array<String>? = null
    /**
     * Fallback list of viewing-time options, used when the presenter has no typeList.
     */
    private lateinit var mLookTime: Array<String>
    /**
     * Assigned in dataSetting and serialized into the success page's intent. Its photo list is
     * rewritten in place once the uploads finish.
     */
    private lateinit var mAdditionInfo: RentPublishAdditionInfo
    private lateinit var mSuccessCallback : Callback<Boolean?>
    /**
     * Position in the photo list of the next upload. It is reset to 0 after the last photo and on
     * every failure, so a new submit restarts from the first photo.
     */
    private var uploadIndex = 0
    /**
     * Server (pic, id) pairs, collected in upload order and applied to the photos only after all
     * of them succeed.
     */
    private val uploadedPics = mutableListOf<Pair<String, String>>()
    private fun prepareNormalFeatureArrays() {
        // The lists are filled only once. Later calls from the click handler and from showFeatures
        // reuse them so that no entries are duplicated.
        if (rentFeatureValueList.isNotEmpty() && rentFeatureTextList.isNotEmpty()) {
            return
        }
        // The !! requires the presenter to have loaded the features; the feature click handler
        // returns early while they are still null.
        presenter.rentFeatures!!.forEach { rentFeature ->
            if ((rentFeature.desc ?: "").contains(rentShortTime)) {
                // The first feature whose description contains the short-time string also becomes
                // the default featureKeys value.
                if (!shortTimeFilled) {
                    featureKeys = rentFeature.value.toString()
                    shortTimeFilled = true
                }
                // That entry's display text carries the grey HTML explanation. Callers strip the
                // explanation again before showing the text in the input bar.
                rentFeatureTextList.add("$rentShortTime$rentShortTimeExplain")
            } else
                rentFeatureTextList.add(rentFeature.desc?:"")
            rentFeatureValueList.add(rentFeature.value ?: "")
        }
        arrayValue = rentFeatureValueList.toTypedArray()
        arrayText = rentFeatureTextList.toTypedArray()
    }

    /**
     * Lets the description bar show up to three lines ending in an ellipsis. The root is resized
     * to 86 dp, with 2 dp of top and bottom padding on the text.
     */
    private fun fitDescArea() {
        val descBar = findViewById<CommonInputBar>(R.id.description)
        val tv = descBar.findViewById<TextView>(R.id.content_text)
        val root = descBar.findViewById<View>(R.id.root)
        val l = root.layoutParams
        l.height = RentHelper.getOneDp() * 86
        root.layoutParams = l
        tv.setSingleLine(false)
        tv.maxLines = 3
        tv.setPadding(tv.paddingLeft, RentHelper.getOneDp() * 2, tv.paddingRight, RentHelper.getOneDp() * 2)
        tv.ellipsize = TextUtils.TruncateAt.END

        root.postInvalidate()
    }

    private fun afterUiSetting() {

        // The fixed phrase inside the keep-key text is wrapped in a click tag, and tapping it
        // opens the H5 page. If the text does not contain the phrase exactly, no link is created.
        val tvKeepKey = findViewById<TextView>(R.id.tvKeepKey)
        val fillWord = "示例网社区顾问志愿者"
        tvKeepKey.text.apply {
            val source = this.toString()
            val htmlString = source.replace(fillWord, HtmlButter.wrapClickTag(fillWord))
            HtmlButter.setClickableHtml(tvKeepKey, htmlString, resources.getColor(R.color.font_blue)) { _, _, _, _, _ ->
                RentCC.startJsWebActivity(RentService.URL.RENT_H5_VIDEO.toH5(), "社顾如何服务")
            }
        }
    }

    override fun dataSetting() {
        // Must be created before anything reads tempPublishBaseInfo, including bindClickAreas
        // during uiSetting.
        mAdditionInfo = RentPublishAdditionInfo()
        rentShortTime = resources.getString(R.string.rent_feature_short_time)
        rentShortTimeExplain = resources.getString(R.string.rent_feature_short_time_explain)
        // The explanation is stored already wrapped in the font tag. The stripping in showFeatures
        // and onActivityResult only works because it removes this exact wrapped string.
        rentShortTimeExplain = "<font color='#888888'>$rentShortTimeExplain</font>"

        mLookTime = resources.getStringArray(R.array.house_look_time_description)

        // Both loads go through the presenter; showFeatures is the view callback that shows the
        // loaded features.
        presenter?.loadAppointmentTimes()
        presenter?.loadRentFeatures()
        val data = intent?.getStringExtra("data") ?: ""
        // The base info from step one is kept in mAdditionInfo, and its saved description fills
        // the description bar. Nothing is applied when parsing gives null.
        JSON.parseObject(data, RentPublishBaseInfo::class.java)?.apply {
            mAdditionInfo.tempPublishBaseInfo = this
            findViewById<CommonInputBar>(R.id.description)?.apply {
                setEditContent(temDescription)
            }
        }
    }

    override fun layout(): Int {
        return R.layout.rent_activity_publish_step2
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results and results without data leave every field unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            KEY_REQUEST_FACILITY -> {
                settingKeys = data.getStringExtra("keys")
                findViewById<CommonInputBar>(R.id.setting).setEditContent(data.getStringExtra("keysContent"))
            }
            KEY_REQUEST_FEATURES -> {
                // The full keys content, including the explanation HTML, is kept in the view tag
                // and sent back as "type" the next time the picker opens, while the bar shows it
                // with the HTML removed.
                featureKeys = data.getStringExtra("keys")
                val keysContent = data.getStringExtra("keysContent")
                findViewById<CommonInputBar>(R.id.feature).setEditContent(keysContent?.replace(rentShortTimeExplain, ""))
                findViewById<CommonInputBar>(R.id.feature).setTag(R.id.auto_adapter_tag_string, keysContent)
            }
            KEY_REQUEST_START_TIME -> {
                findViewById<CommonInputBar>(R.id.lookTime).setEditContent(data.getStringExtra("type"))
                // The index, not the text, is what submit sends as lookTime. A missing extra gives
                // -1, which blocks submit again.
                lookTimeSelect = data.getIntExtra("index", -1)
            }
            KEY_REQUEST_LOOK_NOTE -> {
                findViewById<CommonInputBar>(R.id.lookNote).setEditContent(data.getStringExtra("des"))
            }

            KEY_REQUEST_DESCRIPTION -> {
                findViewById<CommonInputBar>(R.id.description).setEditContent(data.getStringExtra("des"))
            }
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    override fun uiSetting() {

        initBar(R.string.rent_publish_fill_house_info, true)

        (findViewById<CommonInputBar>(R.id.sparePhone)?.getEditText()?.parent as? ViewGroup)?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isFocusable = true
            }
            isFocusableInTouchMode = true
        }

        val confirmPayText = resources.getString(R.string.rent_owner_select_pay_service)
        findViewById<LinearLayout>(R.id.llOwnerPayCoast)?.apply {
            // Unchecking the owner-pay box needs no confirmation. Checking it first shows a
            // dialog, and the box toggles only when the confirm button is pressed.
            setOnClickListener {
                if (this@RentPublishStep2Activity.findViewById<CheckBox>(R.id.checkOwnerPay).isChecked) {
                    toggleOwnerPay()
                } else {
                    val dialog = CommonDialog()
                    dialog.setTitleAndContent(null, confirmPayText)
                    dialog.setDefaultButtonStyle()
                    dialog.setOkAndCancelButtonsRes(
                            R.string.bt_dialog_confirm,
                            { view -> CommonDialog.dismissSafely(dialog).apply { toggleOwnerPay() } },
                            R.string.bt_dialog_cancel,
                            { view -> CommonDialog.dismissSafely(dialog) }
                    )
                    dialog.show(supportFragmentManager, "ownerPayService")
                }
            }
        }
        val (submit, submitLayoutParam) = generateSubmitButton()
        // The submit button is laid over the content at the bottom, outside the layout file.
        addContentView(submit, submitLayoutParam)
        submit.setOnClickListener {
            val desc = findViewById<CommonInputBar>(R.id.description).getEditContent()

            // The checks run in order and the first failure stops the submit: description, viewing
            // time, spare-phone length, then login.
            if (CheckUtil.isEmpty(desc)) {
                UI.showToast("请输入房屋介绍")
                return@setOnClickListener
            }
            if (lookTimeSelect < 0) {
                UI.showToast("请选择看房时间")
                return@setOnClickListener
            }
            val spPhone = findViewById<CommonInputBar>(R.id.sparePhone).getEditContent()
            // A spare phone is optional. If given, its length must be 8 to 11, so 7 digits are
            // rejected and 11 are accepted.
            if (CheckUtil.isValid(spPhone) && (spPhone.length < 8 || spPhone.length > 11)) {
                UI.showToast("备用号码格式不正确")
                return@setOnClickListener
            }
            if (!RentHelper.isOnline()) {
                ICC.login()
                return@setOnClickListener
            }
            // From here on every result path has to dismiss this wait dialog: the commit failure,
            // the commit error and the end of the photo uploads.
            showNetWaitActivity()
            val rentPublishSubmitModel = RentPublishSubmitModel()
                    .also { submitModel ->

                        mAdditionInfo.tempPublishBaseInfo?.apply {
                            submitModel.also { model ->
                                this.temPublishNeighbor?.apply {
                                    model.neighborhoodId = this.neighborId.toString()
                                    model.neighborhoodName = neighborName
                                    model.neighborhoodAddress = neighborAddress

                                    model.isProxy = isProxy
                                    model.unitNum = unitNum
                                    model.roomNum = roomNum
                                    if (CheckUtil.isValid(ownerName)) {
                                        model.landlordName = ownerName
                                    }
                                    if (CheckUtil.isValid(ownerPhoneNumb)) {
                                        model.landlordPhone = ownerPhoneNumb
                                    }
                                    // The boolean is sent as an int flag.
                                    model.notMaintainer = (noMaintainer).booleanToInt()
                                }
                            }
                        }
                        mAdditionInfo.tempPublishBaseInfo?.also {
                            model ->
                            submitModel.totalArea = model.area
                                    .toString()
                            submitModel.pricePerMonth = model.pricePerMonth.toString()
                            submitModel.bedroomNum = model.roomNum.toString()
                            submitModel.parlorNum = model.parlorNum.toString()
                            submitModel.toiletNum = model.toiletNum.toString()
                            submitModel.rentPurpose = model.rentType
                            submitModel.totalFloor = model.totalFloor.toString()
                            submitModel.floorNum = model.floorNum.toString()
                            submitModel.decorationType = model.decorationType.toString()
                            submitModel.elevator = model.elevator.toString()
                            submitModel.orientation = model.orientation.toString()
                            // A null open time formats the epoch 0.
                            submitModel.openDate = SimpleDateFormat("yyyy/MM/dd")
                                    .format(Date(model.temOpenTime?:0L))

                            // Always true for a submit from this page.
                            submitModel.finishCommit = true

                        }

                        submitModel.keepKey = findViewById<CheckBox>(R.id.checkKeepKey).isChecked
                        // 1 when the owner pays the service fee, 0 otherwise.
                        submitModel.servicePayer = if (findViewById<CheckBox>(R.id.checkOwnerPay).isChecked) 1 else 0

                        if (CheckUtil.isValid(settingKeys)) {
                            // Blank pieces are dropped, so "2|5|" gives ["2","5"].
                            settingKeys?.split("|")?.let { fa ->
                                submitModel.facilities = fa.filterNot { NetUtil.isBlankText(it) }.toTypedArray()
                            }

                        }

                        if (CheckUtil.isValid(featureKeys)) {
                            featureKeys?.split("|")?.let { f ->
                                submitModel.feature = f.filterNot { NetUtil.isBlankText(it) }.toTypedArray()
                            }

                        }
                        submitModel.description = desc // houseIntro
                        submitModel.lookTime = lookTimeSelect
                        submitModel.lookTimeNote = findViewById<CommonInputBar>(R.id.lookNote).getEditContent()
                        submitModel.landlordSparePhone = findViewById<CommonInputBar>(R.id.sparePhone).getEditContent()
                    }
            // The whole model is serialized with fastjson and sent as a UTF-8 JSON body.
            val body = RequestBody.create("application/json;charset=UTF-8".toMediaType(), JSON.toJSONString(rentPublishSubmitModel))

            this@RentPublishStep2Activity.subscribeInMvpActivity(RentService.createService().commitPublish(body), {
                it?.run {
                    val model = BaseModel.getNextModel(this)
                    if (model.isSuccess()) {
                        // The response data is serialized and parsed again as a JSON object so
                        // that its "id" can be read, whatever type data has.
                        val dataModel = JSON.parseObject(JSON.toJSONString(model.data))
                        val id = dataModel?.getString("id")
                        mAdditionInfo.tempId = id
                        // The !! chain requires the base info, its neighbor and its photo list to
                        // be present. The listing id from the response is passed on to attach each
                        // photo.
                        val photos = mAdditionInfo.tempPublishBaseInfo!!.temPublishNeighbor!!.photos!!
                        uploadPhotos(photos,id.toString())
                    } else {
                        this@RentPublishStep2Activity.dismissNetWaitActivity()
                        model.toastError()
                    }
                }

            }, {
                this@RentPublishStep2Activity.dismissNetWaitActivity()
                it.toastError()
            })
        }
        bindClickAreas()
        afterUiSetting()
        // Called by uploadPhotos and addPhotoRequest once all photos are stored. A null result is
        // ignored.
        mSuccessCallback = object : Callback<Boolean?> {
            override fun onResult(t: Boolean?) {
                t?.apply {
                    launchSuccessPage(t)
                }
            }


            fun launchSuccessPage(t: Boolean) {
                val intent = Intent()
                // The success page receives mAdditionInfo, including tempId and the photo entries
                // updated with the server values.
                intent.putExtra("data", JSON.toJSONString(mAdditionInfo))
                intent.setClass(this@RentPublishStep2Activity,RentPublishSuccessActivity::class.java)
                startActivity(intent)
            }
        }
    }


    private fun bindClickAreas() {
        findViewById<CommonInputBar>(R.id.feature)?.apply {
            setOnAreaClickListener {
                // The features are requested again on every tap. If they are still not there the
                // tap does nothing, so the picker can only open once the presenter has them.
                presenter.loadRentFeatures()
                if (presenter.rentFeatures == null) return@setOnAreaClickListener
                prepareNormalFeatureArrays()
                val intent = Intent().apply {
                    putExtra("title", "特色")
                    putExtra("arrayText", arrayText)
                    putExtra("arrayValue", arrayValue)
                    // The previously selected text, stored in the tag, tells the picker what to
                    // preselect.
                    putExtra("type", findViewById<CommonInputBar>(R.id.feature).getTag(R.id.auto_adapter_tag_string) as? String ?: "")
                    putExtra("bottomText", resources.getString(R.string.rent_short_time_suggest))
                    putExtra("bottomText", resources.getString(R.string.rent_short_time_suggest))
                }
                intent.setClassName(this@RentPublishStep2Activity, RentCC.getClassName(KKComponent.Constant.toString(), "clazz_activity_multi_type"))
                startActivityForResult(intent, KEY_REQUEST_FEATURES)
            }
        }

        findViewById<CommonInputBar>(R.id.setting)?.apply {
            setOnAreaClickListener {
                val facility = resources.getStringArray(R.array.rent_setting)
                val fragment = KKMultiChoiceFragment()
                val args = Bundle()
                args.putString("KEY_TITLE", "屋内设施")
                args.putStringArray("KEY_CATEGORIES", facility)
                // The current selection string is passed back in so that the fragment can mark the
                // chosen entries.
                args.putString("KEY_SELECT_POSITION", settingKeys)
                fragment.arguments = args
                fragment.setCallback(object : Callback<String> {
                    override fun onResult(t: String) {
                        settingKeys = t
                        val valueList = mutableListOf<String>()
                        // A facility is shown when the decimal string of its index occurs in the
                        // result. For example, "0|3" shows entries 0 and 3, joined by commas.
                        facility.forEachIndexed { index, s ->
                            if (t.contains(index.toString()))
                                valueList.add(s)
                        }
                        this@apply.setEditContent(valueList.joinToString(","))
                    }
                })
                fragment.show(supportFragmentManager, "features")
            }
        }
        findViewById<CommonInputBar>(R.id.lookTime).setOnAreaClickListener {
            val className = RentCC.getClassNameByAction("GET_MESSAGE_TYPE_CLASS_NAME")
            val intent = Intent()
            intent.setClassName(this, className)
            intent.putExtra("type", findViewById<CommonInputBar>(R.id.lookTime).getEditContent())
            intent.putExtra("title", "看房时间")
            intent.putExtra("source", "1")
            // The options come from the presenter's typeList names when it has any, otherwise from
            // the resource array. Each name is required to be non-null.
            val size = presenter.lookTime?.typeList?.size ?: 0
            val bizType: Array<String>
            if (size > 0) {
                val list = mutableListOf<String>()
                presenter.lookTime?.typeList?.forEach {
                    list.add(it.name!!)
                }
                bizType = list.toTypedArray()
            } else {
                bizType = mLookTime
            }
            // The picker returns the chosen text and its index, which onActivityResult stores.
            intent.putExtra("array", bizType)
            intent.putExtra("isLookTime",true)
            startActivityForResult(intent, KEY_REQUEST_START_TIME)

        }
        findViewById<CommonInputBar>(R.id.lookNote).setOnAreaClickListener {
            val className = RentCC.getClassNameByAction("GET_MESSAGE_INPUT_CLASS_NAME")
            val intent = Intent()
            intent.setClassName(this, className)
            intent.putExtra("title", "看房备注")
            // The note input is limited to 20 characters.
            intent.putExtra("length", 20)
            intent.putExtra("content", findViewById<CommonInputBar>(R.id.lookNote).getEditContent())
            intent.putExtra("height", 45)
            intent.putExtra("tips", "请勿透露电话、QQ、微信、邮箱等联系方式。")

            startActivityForResult(intent, KEY_REQUEST_LOOK_NOTE)
        }

        // The description bar is resized before its click handler is bound.
        fitDescArea()
        findViewById<CommonInputBar>(R.id.description)?.apply {
            setOnAreaClickListener {
                // description
                val className = RentCC.getClassNameByAction("GET_MESSAGE_INPUT_CLASS_NAME")
                val intent = Intent()
                intent.setClassName(this@RentPublishStep2Activity, className)

                intent.putExtra("title", "房屋介绍")
                // The description input page gets a minimum of 120 and a maximum of 1000
                // characters.
                intent.putExtra("miniLength", 120)
                intent.putExtra("length",  1000)
                intent.putExtra("content", findViewById<CommonInputBar>(R.id.description).getEditContent())
                intent.putExtra("height", 300)
                intent.putExtra("tips", "在描述中说说房子的优点会为你的房子加分，并吸引更多的租客关注。房源描述可随时登录示例网进行修改。")
                startActivityForResult(intent, KEY_REQUEST_DESCRIPTION)
            }
        }
        findViewById<LinearLayout>(R.id.llKeepKeyCtr)?.apply {
            // The keep-key row is hidden only when the listing is a proxy. It stays visible when
            // the base info or neighbor is missing.
            this.visibility = if (mAdditionInfo.tempPublishBaseInfo?.temPublishNeighbor?.isProxy == true ) View.GONE else View.VISIBLE
        }
    }

    /**
     * View callback from the presenter. It fills the arrays if needed and shows the preselected
     * features, which on first load may be just the default short-time value.
     */
    override fun showFeatures() {

        prepareNormalFeatureArrays()
        val txt = joinSelectedFeatures(rentFeatureTextList, featureKeys ?: "")
        val feature = findViewById<CommonInputBar>(R.id.feature)
        // The bar shows the text without the grey explanation, and the tag keeps the full text for
        // the picker.
        feature.setEditContent(txt.replace(rentShortTimeExplain, ""))
        findViewById<CommonInputBar>(R.id.feature).setTag(R.id.auto_adapter_tag_string, txt)
    }

    private fun generateSubmitButton(): Pair<TextView,FrameLayout.LayoutParams> {
        val submit = TextView(this)
        submit.text = "提交"
        submit.paint.isFakeBoldText = true
        submit.gravity = Gravity.CENTER
        submit.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        submit.setTextAppearance(this@RentPublishStep2Activity, R.style.style_font_2_main)
        // Full width and 42 in app dimension units high, pinned to the bottom of the content
        // frame.
        val p = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 42.getAppDimension().toInt()).also {
            it.gravity = Gravity.BOTTOM
        }
        return Pair(submit,p)
    }

    private fun toggleOwnerPay() {
        findViewById<CheckBox>(R.id.checkOwnerPay).apply {
            isChecked = !isChecked
        }
    }

    /**
     * Keeps each text whose matching value occurs in the selected string. For example, values
     * ["1","2","3"] with "1|3" select texts 0 and 2, joined with ",". It relies on textList and
     * arrayValue sharing order and size.
     */
    private fun joinSelectedFeatures(textList: MutableList<String>, selected: String) = mutableListOf<String>().also {
        textList.forEachIndexed { index, s ->
            if (selected.contains(arrayValue?.get(index).toString()))
                it.add(s)
        }
    }.joinToString(",")

    /**
     * Uploads one photo per call. addPhotoRequest calls back into it for the next index, so the
     * photos are sent strictly one after another.
     */
    private fun uploadPhotos(photos:ArrayList<PicModel>,id: String) {
        // With no photos the success page opens straight away.
        if (photos.isEmpty()) {
            mSuccessCallback.onResult(true)
            return
        }

        // Index 0 means a new round, so pairs left from an earlier attempt are discarded.
        if (uploadIndex == 0) uploadedPics.clear()
        val photo = photos[uploadIndex]
        QueueHelpter.uploadFile(File(photo.pic),object : ResponseListener<String>{
            override fun onSuccessResponse(response: String?) {
                // The upload response is treated as the file URL and registered against the
                // listing id.
                addPhotoRequest(response,photos,id)
            }

            override fun onErrorResponse(error: VolleyError?) {
                this@RentPublishStep2Activity.dismissNetWaitActivity()
                // After a failure the next submit starts again from the first photo.
                uploadIndex = 0
                error?.run {
                    UI.showToast("图片上传失败")
                    return
                }
                UI.showToast("图片上传失败")
            }
        })
    }

    /**
     * Attaches an uploaded file URL to the listing, then either moves on to the next photo or
     * finishes the round.
     */
    private fun addPhotoRequest(url: String?, photos:ArrayList<PicModel>,id: String) {
        val request = PublishAddPhotoRequest()
        request.initParams(url)
        request.setType("0")
        request.setEntityId(id)
        request.setEntityType("12")
        ServiceUtils.requestWithParams(request,String::class.java,object : ResponseListener<String> {
            override fun onSuccessResponse(resp: String) {
                val model = JSON.parseObject<BaseModel<AddImgModel>>(resp, object : TypeReference<BaseModel<AddImgModel>>() {})
                if(model.isSuccess()) {
                    // The server's pic and id are collected and written over the local entries
                    // once every photo is done. The list is the one held in mAdditionInfo, so the
                    // success page receives the uploaded values in place of the local file paths.
                    uploadedPics.add(Pair(model.data?.pic.toString(), model.data?.id.toString()))
                    // The index is advanced before the check. With 3 photos the third success
                    // makes it 3, which ends the round; otherwise the next photo is uploaded.
                    if ((++uploadIndex) >= photos.size) {
                        uploadIndex = 0
                        uploadedPics.forEachIndexed { i, p -> photos[i].pic = p.first; photos[i].picId = p.second }
                        uploadedPics.clear()
                        mSuccessCallback.onResult(true)

                        this@RentPublishStep2Activity.dismissNetWaitActivity()
                    } else {
                        uploadPhotos(photos,id)
                    }
                } else {
                    // A rejected attach stops the chain and shows the server's errors. Already
                    // collected pairs are dropped on the next round's start.
                    uploadIndex = 0
                    UI.showToast(model.errors)
                    this@RentPublishStep2Activity.dismissNetWaitActivity()
                }
            }

            // Same reset as for a failed upload, so a new submit starts the whole chain again.
            override fun onErrorResponse(error: VolleyError) {
                uploadIndex = 0
                UI.showToast("图片上传失败")
                this@RentPublishStep2Activity.dismissNetWaitActivity()
            }
        })
    }


    companion object {
        /**
         * Distinct request codes let onActivityResult route each picker's result.
         */
        private const val KEY_REQUEST_FACILITY = 0x1001
        private const val KEY_REQUEST_LOOK_NOTE = 0x1002
        private const val KEY_REQUEST_START_TIME = 0x1003
        private const val KEY_REQUEST_DESCRIPTION = 0x1004
        private const val KEY_REQUEST_FEATURES = 0x1005

    }

    /**
     * A new presenter for this view. rentFeatures and lookTime are read from it.
     */
    override fun providePresenter(): RentPst<RentMvp.RentPublishStep2View> = RentPst()


}
