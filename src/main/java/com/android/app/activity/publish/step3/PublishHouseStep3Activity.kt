/*
 * The third publish step collects the description, viewing time, viewing note, backup phone and
 * features through EditHouseFragment and the feature bar, then checks them on submit. In
 * photographer mode it sends a PerfectHouseInfo2 request handled by PerfectHouseInfoListener.
 * Otherwise it copies the form into houseEntity, turns it into a field map for the presenter, and
 * the presenter calls back into the View methods here for photo uploads and the success screen.
 * Features load asynchronously into three parallel arrays. In photographer mode a background
 * thread polls isLoading until they arrive and then restores the saved draft on the UI thread.
 */
package com.android.app.activity.publish.step3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.publish.MessageMultiTypeActivity
import com.android.app.activity.publish.PublishPerfectOwnerInfoHelper
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity
import com.android.app.activity.publish.step1.PublishHouseStep1Activity
import com.android.app.activity.publish.success.PublishSuccessActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.databinding.ActivityPublishMessage2Binding
import com.android.app.provider.login.MainLoginCC
import com.android.app.service.HouseFuture
import com.android.app.util.Utils
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.helper.WeChatCheck
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.modelv3.PublishHouseEntity
import com.alsavia.main.component.modelv3.PublishHouseInfoModel
import com.alsavia.nonui.model.PicModel
import com.alsavia.nonui.util.PublishType
import com.alsavia.sell.module.edit.EditHouseFragment
import com.braledex.network.modle.HouseFeatureModel
import com.braledex.network.modle.PublishModel
import com.braledex.network.net.URL
import com.braledex.network.service.ParamsIgnore
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.PerfectHouseInfo
import com.braledex.network.service.request.PerfectHouseInfo2
import com.braledex.network.service.response.LookNoteResponse
import com.braledex.network.service.response.PublishRestoreInfoResp
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.util.Random
import java.util.concurrent.Executors
import kotlin.jvm.JvmField
import timber.log.Timber

class PublishHouseStep3Activity :
    CommonMVPActivity<PublishHouseStep3ActivityMvp.View, PublishHouseStep3ActivityPresenter>(),
    PublishHouseStep3ActivityMvp.View {
    companion object {
        @JvmStatic
        fun getUseTypeOf(activity: PublishHouseStep3Activity): Int {
            return activity.useTypeValue
        }

        // Waits until the house features are loaded, then restores the saved photographer info.
        private fun waitForLoadingDone(activity: PublishHouseStep3Activity) {
            try {
                // Polls once a second on the executor thread. It also stops when the activity is
                // destroyed or finishing, so a closed screen does not keep the thread alive.
                do {
                    Thread.sleep(1000L)
                } while (activity.isLoading && !activity.isDestroyed && !activity.isFinishing)
                NetWaitDialog.dismissSafely(activity.waitDialog)
                // UI work is posted back to the main thread, and restoreHouseOnUiThread re-checks
                // isValid because the activity may have closed between the poll and the post.
                activity.runOnUiThread { restoreHouseOnUiThread(activity) }
            } catch (e: Exception) {
                Timber.e(e)
                NetWaitDialog.dismissSafely(activity.waitDialog)
            }
        }

        private fun restoreHouseOnUiThread(activity: PublishHouseStep3Activity) {
            if (activity.isValid()) {
                activity.restoreHouseInfo()
            }
        }
    }

    /**
     * Hosts the description (third input), viewing note (first), backup phone (second) and
     * viewing-time index inputs. It is created in initViews and cleared in onDestroy.
     */
    var editFragment: EditHouseFragment?=null
        private set
    /**
     * Selected feature values from the picker (request 206) or from restoreHouse.feature.
     * isFeatureTeamMissing tests it with a substring check.
     */
    private var featureKeys: String? = null
    /**
     * descriptions, values and teams are parallel arrays filled by loadHouseFeatures: one index
     * gives one feature's label, value and team.
     */
    var descriptions: Array<String?>? = null
    var values: Array<String?>? = null
    var teams: Array<String?>? = null
    /**
     * Form data from earlier steps, passed as the "request" extra. Photographer submissions copy
     * their fields from here.
     */
    private var houseInfo: PerfectHouseInfo? = null
    /**
     * Parsed from the "houseEntity" JSON extra. It stays null if the extra is missing or cannot be
     * parsed.
     */
    var houseEntity: PublishHouseEntity? = null
        private set

    private lateinit var binding: ActivityPublishMessage2Binding

    @AutoAccess
    @JvmField
    var infoUseType: String? = null

    /**
     * Set when the owner-info screen (request 4112) returns data; finish then hands the owner name
     * and phone back.
     */
    private var shouldUpdateOwner = false
    private var houseOrderId: String? = null
    var waitDialog: NetWaitDialog? = null
        private set
    @Volatile
    var isLoading = true

    public override fun providePresenter(): PublishHouseStep3ActivityPresenter {
        return PublishHouseStep3ActivityPresenter()
    }

    /**
     * Content is set through view binding in onCreate instead.
     */
    override fun layout(): Int = 0

    /**
     * Prefers houseEntity.useType when the entity was parsed, otherwise the useType of the
     * "request" extra, else 0.
     */
    private val useTypeValue: Int
        get() {
            val photographerInfo = intent.getSerializableExtra("request") as? PerfectHouseInfo
            val houseInfoUseType = photographerInfo?.useType ?: 0
            val entity = houseEntity
            return if ((entity != null)) Numb.toInt(entity.useType) else houseInfoUseType
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishMessage2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.submitView.setOnClickListener { v: View -> this.onEditClickListener(v) }

        // Restores infoUseType from saved state through the generated accessor.
        DataAutoAccess.getData(this, savedInstanceState)
        try {
            houseEntity = JSON.parseObject(
                intent.getStringExtra("houseEntity"), PublishHouseEntity::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        houseInfo = intent.getSerializableExtra("request") as? PerfectHouseInfo
        // Must run after houseEntity and houseInfo are set, because initViews reads houseEntity
        // and starts the feature fetch.
        initViews()
        if (isPhotographer) {
            // Photographer mode blocks the screen until features are loaded, because restoring the
            // saved selection needs the values and descriptions arrays.
            waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
            // shutdown lets the one queued task finish and then releases the thread.
            Executors.newSingleThreadExecutor()
                .apply { execute { waitForLoadingDone(this@PublishHouseStep3Activity) } }
                .shutdown()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        editFragment = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    private fun onEditClickListener(view: View) {
        onClick(view)
    }

    private fun initViews() {
        // Starts the asynchronous feature fetch; isLoading stays true until it answers.
        loadHouseFeatures()
        binding.navigateBar.setCenterTitle("完善房子信息")
        editFragment = EditHouseFragment()
        val check = Bundle()
        var descText = intent.getStringExtra("descp")
        // A description on the entity overrides the "descp" extra.
        if (houseEntity != null && CheckUtil.isNotEmpty(houseEntity!!.description)) {
            descText = houseEntity!!.description
        }
        check.putString("descp", descText)
        check.putString("useType", if (houseEntity != null) houseEntity!!.useType else "")
        editFragment!!.arguments = check
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.frame_edit, editFragment!!)
        transaction.commit()

        if (shouldShowExtras()) {
            binding.featureBar.visibility = View.VISIBLE
        }
        // Sell listings pick from the server-loaded features; other business types use a fixed
        // resource array (see openMessageMultiType).
        if (PublishHouseStep1Activity.publishModel.businessType == PublishModel.BusinessType.Sell) {
            binding.featureBar.setTitle("特色")
            binding.featureBar.setHint("选择房子特色，可多选")
        } else {
            binding.featureBar.setTitle("配套设施")
            binding.featureBar.setHint("选择房子配套设施，可多选")
        }
        binding.featureBar.setOnAreaClickListener { openMessageMultiType() }
        loadLookNotes()
    }

    /**
     * Use type "2" hides the feature bar, turns off the required-feature check and keeps selected
     * features from being submitted. Example: useType "2" gives false; a null entity compares ""
     * and gives true.
     */
    private fun shouldShowExtras(): Boolean {
        return !("2" == (if (houseEntity != null) houseEntity!!.useType else ""))
    }

    /**
     * The first pass counts the entries that will be kept and the second fills the arrays.
     * Example: 5 results with 2 checkable house types give arrays of length 3.
     */
    private fun loadHouseFeatures() {
        HouseFuture.fetchHouseFeatures(
            useTypeValue,
            object : ResponseListener<List<HouseFeatureModel?>> {
                public override fun onSuccessResponse(result: List<HouseFeatureModel?>) {
                    // Always equals result.size.
                    val iCount = listOf(*result.toTypedArray()).size
                    var index = iCount
                    for (m in result) {
                        if (m != null) {
                            if (CheckUtil.isNotEmpty(m.desc)) {
                                if (EditHouseFragment.isCheckableHouseType(
                                        getUseTypeOf(this@PublishHouseStep3Activity),
                                        m.desc
                                    )
                                ) {
                                    index--
                                }
                            }
                        }
                    }
                    descriptions = arrayOfNulls<String>(index)
                    values = arrayOfNulls<String>(index)
                    teams = arrayOfNulls<String>(index)
                    index = 0
                    for (m in result) {
                        if (m != null && CheckUtil.isNotEmpty(m.desc) && EditHouseFragment.isCheckableHouseType(
                                getUseTypeOf(this@PublishHouseStep3Activity),
                                m.desc
                            )
                        ) {
                            continue
                        }
                        descriptions!![index] = m!!.desc
                        values!![index] = m.value
                        // Missing teams become "" so isFeatureTeamMissing compares plain strings.
                        teams!![index] = if (TextTool.isEmptyOrNull(m.team)) "" else m.team
                        index++
                    }
                    isLoading = false
                }

                public override fun onErrorResponse(volleyError: VolleyError?) {
                    isLoading = false
                }
            })
    }

    private fun loadLookNotes() {
        ServiceUtils.requestAuto(
            URL.GET_LOOK_NOTE.toString(),
            LookNoteResponse::class.java,
            object : ResponseListener<LookNoteResponse> {
                public override fun onSuccessResponse(result: LookNoteResponse) {
                    // Stops if the activity is no longer valid or the list is empty, which also
                    // keeps nextInt from getting 0.
                    if (!this@PublishHouseStep3Activity.isValid() || result.dicts == null || result.dicts.look_note == null || result.dicts.look_note.size <= 0) return
                    val count: Int = result.dicts.look_note.size
                    // nextInt(count) yields 0..count-1, e.g. 0 to 2 for three notes.
                    val randomIndex = Random().nextInt(count)
                    if (randomIndex < 0 || randomIndex > count - 1) return
                    if (editFragment != null) editFragment!!.setFirstInputText(result.dicts.look_note.get(
                        randomIndex
                    ).desc)
                }

                public override fun onErrorResponse(volleyError: VolleyError?) {
                }
            })
    }

    /**
     * Passes the current feature text as "type" for the picker. The answer returns in
     * onActivityResult under request code 206.
     */
    private fun openMessageMultiType() {
        val it = Intent(this, MessageMultiTypeActivity::class.java)
        if (PublishHouseStep1Activity.publishModel.businessType == PublishModel.BusinessType.Sell) {
            it.putExtra("title", "特色")
            it.putExtra("arrayText", descriptions)
            it.putExtra("arrayValue", values)
            it.putExtra("arrayTeam", teams)
        } else {
            it.putExtra("title", "配套设施(多选)")
            it.putExtra("array", R.array.propertyServices)
        }
        it.putExtra("type", binding.featureBar.editContent)
        startActivityForResult(it, 206)
    }

    private fun isProxyPublish(): Boolean {
        return houseEntity != null && "1" == houseEntity!!.isProxy
    }

    /**
     * Read from the "publishType" extra each time it is accessed.
     */
    val isPhotographer: Boolean
        get() {
            return intent != null && PublishType.PHOTOGRAPHER.toString() == intent.getStringExtra("publishType")
        }

    /**
     * True only when some loaded feature belongs to feature_team_1 and none of those values
     * appears as a substring of featureKeys. Example: team-1 values A and B with featureKeys
     * containing A gives false, and empty featureKeys gives true. If no arrays are loaded, it
     * gives false.
     */
    private val isFeatureTeamMissing: Boolean
        get() {
            if (!shouldShowExtras()) {
                return false
            }
            val features: MutableList<String?> = ArrayList()
            val arr = teams
            if (arr != null && arr.size > 0) {
                for (i in arr.indices) {
                    val team = arr[i]
                    if (!TextUtils.isEmpty(team)) {
                        if (team == "feature_team_1") {
                            features.add(values!![i])
                        }
                    }
                }
            }
            if (features.size > 0) {
                for (key in features) {
                    if (!TextUtils.isEmpty(featureKeys)) {
                        if (featureKeys!!.contains(key!!)) return false
                    }
                }
                return true
            }
            return false
        }

    /**
     * Copies the "restoreHouse" extra into the fragment inputs and feature bar. It depends on the
     * feature arrays, which waitForLoadingDone waits for.
     */
    private fun restoreHouseInfo() {
        if (!isPhotographer) return
        val restoreHouse: PublishRestoreInfoResp.InfoBean? =
            intent.getParcelableExtra("restoreHouse")
        if (restoreHouse != null && editFragment != null) {
            if (CheckUtil.isNotEmpty(restoreHouse.lookTime)) editFragment!!.setCategoryIndex(Numb.toInt(restoreHouse.lookTime))
            if (CheckUtil.isNotEmpty(restoreHouse.description)) editFragment!!.setThirdInputText(restoreHouse.description)
            if (CheckUtil.isNotEmpty(restoreHouse.lookTimeNote)) editFragment!!.setFirstInputText(restoreHouse.lookTimeNote)
            if (CheckUtil.isNotEmpty(restoreHouse.ownerPhone2)) editFragment!!.setSecondInputText(restoreHouse.ownerPhone2)
            if (!TextUtils.isEmpty(restoreHouse.feature)) {
                val keyContent = StringBuilder()
                // Saved features are "|"-separated values, and each is mapped to its description.
                // Example: "a|b" with values a and b labelled X and Y shows "X,Y". Unknown values
                // are left out of the text but kept in featureKeys.
                val features = restoreHouse.feature.split("\\|".toRegex()).toTypedArray()
                if (values != null && descriptions != null) for (feature in features) {
                    for (valueIndex in values!!.indices) {
                        if (feature == values!![valueIndex]) {
                            if (keyContent.toString() != "") keyContent.append(",")
                            keyContent.append(descriptions!![valueIndex])
                        }
                    }
                }
                binding.featureBar.setEditContent(keyContent.toString())
                featureKeys = restoreHouse.feature
                editFragment!!.updateCategory(featureKeys, keyContent.toString())
            }
        }
    }

    private fun uploadNewPhotos() {
        showBlockingProgress(0)
        val newPhotos = ArrayList<PicModel>()
        // Only photos flagged isPublishNew are sent, under the houseOrderId stored by
        // onPublishInfoSuccess.
        for (pic in houseEntity!!.housePhotos ?: arrayListOf()) if (pic.isPublishNew()) newPhotos.add(pic)
        presenter.uploadPics(newPhotos, houseOrderId)
    }

    public override fun uploadHousePhotos() {
        presenter.sortPhotos(houseEntity?.housePhotos)
    }

    /**
     * Applies when a logged-in user publishes on someone else's behalf but the owner phone equals
     * their own. It opens the owner-info dialog with 4112, the code handled in onActivityResult,
     * and returns true so onClick stops.
     */
    fun perfectOwnerInfoIfNeeded(): Boolean {
        val entity = houseEntity ?: return false
        val ownerPhone = entity.ownerPhone
        if (UserStore.isLogin() && isProxyPublish() && CheckUtil.isNotEmpty(ownerPhone) && ownerPhone == UserStore.getPhone()) {
            PublishPerfectOwnerInfoHelper.showOwnerInfoDialog(
                this,
                houseEntity?.ownerName,
                ownerPhone,
                4112
            )
            return true
        }
        return false
    }

    /**
     * Photographer submission built from houseInfo, the fragment inputs and the temp order id. The
     * listener gets the same id for the photo editor or the success screen.
     */
    fun perfectHouseInfo() {
        val request = PerfectHouseInfo2()
        request.isPhotographer = isPhotographer
        val id = intent.getStringExtra("houseOrderTempId")
        request.id = id
        // Falls back to houseInfo's feature when nothing was picked here or the use type hides
        // features.
        if (Utils.isEmpty(featureKeys) || !shouldShowExtras()) {
            request.setFeature(houseInfo?.feature)
        } else {
            request.setFeature(featureKeys)
        }
        request.description = editFragment?.thirdInputText
        // The viewing-time index is sent as text; onClick has already rejected -1.
        request.setLookTime((editFragment?.currentIndexInt).toString() + "")
        request.lookTimeNote = editFragment?.firstInputText
        request.totalArea = houseInfo?.totalArea
        // Missing counts default to 0, while decorationType and useType default to -1.
        request.elevator = houseInfo?.elevator ?: 0
        request.totalPrice = houseInfo?.totalPrice
        request.bedroomNum = houseInfo?.bedroomNum ?: 0
        request.parlorNum = houseInfo?.parlorNum ?: 0
        request.toiletNum = houseInfo?.toiletNum ?: 0
        request.setFloorNum(houseInfo?.floorNum)
        request.setFloorNumUp(houseInfo?.floorNumUp)
        request.isFloors = houseInfo?.isFloors ?: 0
        request.setFloorTotal(houseInfo?.floorTotal)
        request.decorationType = houseInfo?.decorationType ?: -1
        request.orientation = houseInfo?.orientation
        request.useType = houseInfo?.useType ?: -1
        request.completionTime = houseInfo?.completionTime
        request.ownerPhone2 = editFragment?.secondInputText
        request.isAutoUpdatePrice = houseInfo?.isAutoUpdatePrice
        // A fresh dialog owned and dismissed by the listener. It is not stored in the waitDialog
        // field.
        val waitDialog = NetWaitDialog()
        waitDialog.showInActivity(this)
        ServiceUtils.requestWithParams(
            request,
            JsonObject::class.java,
            PerfectHouseInfoListener(waitDialog, this, id)
        )
    }

    fun checkNotSelfPhone(): Boolean {
        val ownerPhone2 = editFragment?.secondInputText
        // Stops a proxy publisher from entering their own login phone as the backup number.
        if (UserStore.isLogin() && isProxyPublish() && CheckUtil.isNotEmpty(ownerPhone2) && ownerPhone2 == UserStore.getPhone()) {
            UI.showToast("帮别人发布时，请勿填写本人手机号码。")
            return true
        }
        return false
    }

    fun submitHouseEntity() {
        // Selected features are written only when present and the bar is shown; otherwise the
        // entity keeps its existing feature.
        if (!Utils.isEmpty(featureKeys) && shouldShowExtras()) {
            houseEntity?.feature = featureKeys
        }
        houseEntity?.description = editFragment?.thirdInputText
        houseEntity?.lookTime = (editFragment?.currentIndexInt).toString() + ""
        houseEntity?.lookTimeNote = editFragment?.firstInputText
        houseEntity?.ownerPhone2 = editFragment?.secondInputText
        val fieldMap: MutableMap<String, String> = HashMap<String, String>()
        try {
            val fields = houseEntity!!.javaClass.declaredFields
            if (fields != null) {
                for (field in fields) {
                    if (!field.isAnnotationPresent(ParamsIgnore::class.java)) {
                        field.isAccessible = true
                        if (field[houseEntity!!] != null) {
                            fieldMap[field.name] = field[houseEntity!!].toString()
                        }
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            Timber.e(e)
        }
        presenter.publishHouse2(fieldMap)
    }

    /**
     * Checks run in this order, and each failure stops the submit: required feature, viewing time,
     * backup phone length, login (request 1001), a mobile number on the account (else the WeChat
     * binding check), the owner-info dialog, and the self-phone check.
     */
    override fun onClick(view: View?) {
        if (isFeatureTeamMissing) {
            UI.showToast("特色为必选项")
            return
        }
        if (editFragment?.currentIndexInt == -1) {
            UI.showToast("请选择看房时间")
            return
        }

        val phone2 = editFragment?.secondInputText
        if (!TextTool.isEmptyOrNull(phone2)) {
            // The trimmed length must be 8 to 11, so 7 or 12 characters are rejected; empty input
            // skips the check.
            val phoneLength = phone2?.trim { it <= ' ' }?.length ?: 0
            if ((phoneLength < 8) || (phoneLength > 11)) {
                UI.showToast("请输入正确的备用号码")
                return
            }
        }

        if (!UserStore.isLogin()) {
            MainLoginCC.loginForResult(null, 1001)
            return
        }

        if (!CheckUtil.isMobileNumber(UserStore.getPhone())) {
            checkWeChatBinding()
            return
        }

        if (perfectOwnerInfoIfNeeded()) {
            return
        }

        if (checkNotSelfPhone()) {
            return
        }

        submitByMode()
    }

    /**
     * Status 200 with a bound account submits at once, skipping the owner-info and self-phone
     * checks that follow in onClick. Status 200 unbound opens phone binding without submitting,
     * and any other status shows an error toast.
     */
    private fun checkWeChatBinding() {
        WeChatCheck.checkWeChatBind(object : WeChatCheck.CheckCallback {
            override fun onResult(status: Int, isBound: Boolean) {
                if (status == 200 && isBound) {
                    submitByMode()
                } else if (status == 200 && !isBound) {
                    val bindIntent = Intent(
                        this@PublishHouseStep3Activity,
                        BindPhoneActivity::class.java
                    )
                    startActivity(bindIntent)
                } else {
                    UI.showToast(ResUtil.getString3(R.string.sign_deposit_urgent_check_error))
                }
            }
        })
    }

    fun submitByMode() {
        if (isPhotographer) {
            perfectHouseInfo()
        } else {
            submitHouseEntity()
        }
    }

    /**
     * Runs on every finish path, so owner info edited through request 4112 is handed back before
     * closing.
     */
    public override fun finish() {
        if (shouldUpdateOwner) {
            val ownerName = houseEntity?.ownerName
            PublishPerfectOwnerInfoHelper.returnOwnerInfo(
                this,
                ownerName,
                houseEntity?.ownerPhone
            )
        }
        super.finish()
    }

    public override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    public override fun deletePhotos() {
        presenter.optimizeImages(houseEntity?.delPhotos)
    }

    public override fun uploadNetHouseTransfer() {
        val newPhotos = ArrayList<PicModel>()
        // Only photos flagged isNetHouseTransfer are passed on.
        for (pic in houseEntity!!.housePhotos ?: arrayListOf()) if (pic.isNetHouseTransfer) newPhotos.add(pic)
        presenter.addQiniuPhotos(newPhotos, houseOrderId)
    }

    public override fun navigateToSuccess() {
        val b = Bundler.create()
        b.put("HOUSE_ORDER_ID", houseOrderId)
        UI.startActivity(PublishSuccessActivity::class.java, b.build())
    }

    public override fun showBlockingProgress(resUtil: Int) {
        // Keeps the dialog in waitDialog so hideProgress can dismiss it; the argument is not read.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    /**
     * Called by PerfectHouseInfoListener after a successful photographer submission. The editor's
     * RESULT_OK under request 301 finishes this screen with RESULT_OK as well.
     */
    fun openPhotoEdit(houseId: String?) {
        val b = Bundler.create()
        b.put("id", houseId)
        b.put("HOUSE_ORDER_ID", houseId)
        b.put("selectApart", true)
        b.put("isPhotographer", PublishType.PHOTOGRAPHER.toString())
        val bg = b.build()
        val intent = Intent(this@PublishHouseStep3Activity, PublishedPhotosEditActivity::class.java)
        intent.putExtras(bg)
        startActivityForResult(intent, 301)
    }

    public override fun onPublishInfoSuccess(respChecked: PublishHouseInfoModel?) {
        // A response that fails respOk only shows its message. Otherwise the returned id becomes
        // houseOrderId for the photo uploads and the success screen.
        if (!BaseModelV3.respOk(respChecked!!)) {
            UI.showToast(respChecked.errorCodeMsg)
            return
        }
        val dataBean = respChecked.data
        houseOrderId = dataBean?.id
        uploadNewPhotos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                206 -> {
                    // The keys feed submission and the required-feature check; keysContent is only
                    // the displayed text.
                    featureKeys = data?.getStringExtra("keys")
                    binding.featureBar.setEditContent(data?.getStringExtra("keysContent"))
                }

                301 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                4112 -> {
                    // Without data the owner info is not marked for return.
                    if (data == null) return
                    shouldUpdateOwner = true
                    PublishPerfectOwnerInfoHelper.readOwnerInfo(data.extras) { ownerName, ownerPhone ->
                        saveOwnerInfo(ownerName, ownerPhone)
                    }
                }
            }
        }
    }

    private fun saveOwnerInfo(ownerName: String?, ownerPhone: String?) {
        houseEntity?.ownerName = ownerName
        houseEntity?.ownerPhone = ownerPhone
    }
}
