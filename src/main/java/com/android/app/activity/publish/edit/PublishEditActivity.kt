/*
 * Edits an already published sale listing: it loads the listing's detail through
 * HouseStateDetailPst, shows the total price, cover and pictures count, and hosts an
 * EditHouseFragment that holds the other form fields. Price typing is debounced and sent to
 * SellHouseEditPst for checking, and the presenter reports back through onVerifyPriceResult.
 * Saving runs validateForm, then hasFormChanged, then validateBuyPrice, and only then
 * submitEditResult. The two price checks run in that order because both compare the live inputs
 * against detailEntity, which is also kept current by EventBus events from other screens. Every
 * exit path ends in finishWithResult; it can pass through the WeChat bind prompt first, and it
 * returns an action Intent that tells the listing screen what changed.
 */
package com.android.app.activity.publish.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.ColorInt
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.house.ReportType
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity
import com.android.app.databinding.ActivityPublishEdit2Binding
import com.android.app.databinding.IncludeAdjustHousePriceBinding
import com.android.app.image.ImageLoader
import com.android.app.provider.CommonMvp
import com.android.app.provider.SellEditVerifyModel
import com.android.app.util.Utils
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib.utils.TimeUtils
import com.android.lib2.helper.Bundler
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.common.ModelLittleBusinessUtils
import com.alsavia.littlebusiness.helper.WeChatUtil
import com.alsavia.littlebusiness.model.EditHouseResultModel
import com.alsavia.littlebusiness.model.EditPhotoResultModel
import com.alsavia.littlebusiness.model.sell.EditHouseDetailModel
import com.alsavia.littlebusiness.model.sell.OrderEntity
import com.alsavia.littlebusiness.module.house.impl.IEditHouseId
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst
import com.alsavia.main.component.helper.WebUtils
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.JSONUpUtils
import com.alsavia.sell.module.detail.HouseDetailActivity
import com.alsavia.sell.module.edit.EditHouseFragment
import com.alsavia.ui.base.CommonDialog
import com.alsavia.ui.base.UIUtils
import com.braledex.network.modle.DataUtils
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.service.ServiceUtils
import com.braledex.network.service.request.BaseRequest
import com.braledex.network.service.request.PublishEditNullBuyYearRequest
import com.braledex.network.service.request.PublishEditRequest
import com.braledex.network.store.UserStore
import com.braledex.network.tools.DateUtil
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.jakewharton.rxbinding2.widget.RxTextView
import com.melnera.htmltext.HtmlButter
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.component.detail.maintab.OfflineCheckOperate
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Description:已发布出售房源的编辑页
 */
class PublishEditActivity : CommonMVPActivity<CommonMvp.SellHouseEditView, SellHouseEditPst<CommonMvp.SellHouseEditView>>(),
        CommonMvp.SellHouseEditView, CCReactCall<Any>, IEditHouseId {
    companion object {
        /**
         * Request code for the photo editor; onActivityResult acts only on results carrying it.
         */
        private const val photoRequestCode = 301
        fun buildArguments(id: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("houseOrderId", id)
            return bundle
        }
    }

    private lateinit var binding: ActivityPublishEdit2Binding
    private lateinit var adjustPriceBinding: IncludeAdjustHousePriceBinding
    /**
     * Reused across calls: showBlockingProgress passes the previous instance back to
     * NetWaitDialog.
     */
    private var waitDialog: NetWaitDialog? = null
    /**
     * Null until the first successful detail load; validateForm treats a null fragment as an
     * invalid form.
     */
    var editFragment: EditHouseFragment? = null
    /**
     * Set only when the photo editor reports a cover change; finishWithResult then attaches the
     * new cover to the result.
     */
    private var picChange: Boolean = false
    /**
     * Listing as loaded from the server, later patched by EventBus events; every "changed?"
     * comparison uses it as the baseline.
     */
    private var detailEntity: OrderEntity? = null
    private var detailPresenter: HouseStateDetailPst? = null
    /**
     * Filled by DataAutoAccess in onCreate and saved again in onSaveInstanceState, so it survives
     * recreation.
     */
    @AutoAccess
    @JvmField
    var houseOrderId: String? = null
    /**
     * Shared OfflineCheckOperate instance; it calls back into action() and is released in
     * onDestroy.
     */
    private var offlineCheckOperate: OfflineCheckOperate? = null
    /**
     * Stays null until a save succeeds; buildPriceChangeResult reports a price change only when it
     * is non-empty.
     */
    private var initPrice: String? = null
    /**
     * Subscription to the price field's text changes; it is handed to the presenter in
     * inputObserver.
     */
    private var priceChange: Disposable? = null
    /**
     * When it equals "processModuleNote", scrollToNoteIfNeed opens the viewing-note area after
     * load.
     */
    @AutoAccess
    @JvmField
    var processEditModule: String? = null
    //特色中不含动迁房时才校验买入价格
    private var fitRange = true
    private fun initViews() {
        // Routes these three views to onClick.
        listenClicks(R.id.tvSave, R.id.offLine, R.id.tvEditPhotos)
        setNavigationBar()
        // Passing isInit=true makes the first load also create the form fragment.
        loadHouseDetail(houseOrderId, true)

        // Sizes the cover to full width at 16:9; for example a width of 1080 gives 9*1080/16.0 =
        // 607.5, truncated to 607.
        val width = windowManager.defaultDisplay.width
        val height = (9 * width / 16.0f).toInt()
        val tx1Params = binding.firstimg.layoutParams as FrameLayout.LayoutParams
        tx1Params.width = width
        tx1Params.height = height
        binding.firstimg.layoutParams = tx1Params
    }

    override fun dataSetting() {
        val checkOperate = OfflineCheckOperate.getInstance()
        offlineCheckOperate = checkOperate
        checkOperate?.setReactCall(this)
    }

    /**
     * The order matters: the binding must exist before setContentView, and DataAutoAccess must
     * restore houseOrderId before initViews passes it to loadHouseDetail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishEdit2Binding.inflate(layoutInflater)
        adjustPriceBinding = binding.edit2AdjustPrice
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while the screen exists.
        EventBus.getDefault().register(this)
        DataAutoAccess.getData(this, savedInstanceState)
        dataSetting()
        initViews()
    }

    override fun layout(): Int {
        // The content view comes from the binding in onCreate, so no layout resource id is
        // returned.
        return 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    /**
     * Builds the tip HTML from the presenter's tips followed by a line break and the fixed tail in
     * grey; with empty tips only the tail is shown. A link inside the tip opens the report page.
     */
    override fun onVerifyPriceResult(forbiddenAndShowTips: Boolean, @ColorInt textColor: Int, tips: String?, linkText: String?) {
        var htmlData = ResUtil.getString(R.string.sell_edit_price_tip_tail_5)
        if (!CheckUtil.isEmpty(tips)) {
            htmlData = "$tips<br/><font color='#333'>$htmlData<font/>"
        }
        HtmlButter.setClickableHtml(binding.tvPriceTips, htmlData, ResUtil.getColor2(R.color.app_theme_blue)) { _, _, _, _, _ -> reportHouse() }
        binding.tvPriceTips?.setTextColor(textColor)
        // The save button's enabled and clickable states take the flag's value as given.
        binding.tvSave?.isEnabled = forbiddenAndShowTips
        binding.tvSave?.isClickable = forbiddenAndShowTips
    }

    /**
     * Also creates the detail presenter; loadHouseDetail does nothing while that presenter is
     * null.
     */
    override fun providePresenter(): SellHouseEditPst<CommonMvp.SellHouseEditView> {
        detailPresenter = HouseStateDetailPst()
        return SellHouseEditPst()
    }

    override fun showBlockingProgress(resId: Int) {
        // resId is ignored; the dialog cannot be cancelled, so the user waits for hideProgress.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    /**
     * @desc 加载房源详情 用于初始化编辑页界面
     */
    private fun loadHouseDetail(houseId: String?, isInit: Boolean) {
        // With no presenter there is no load, so no fragment and no price observer are set up.
        if (detailPresenter == null) {
            return
        }
        showBlockingProgress(0)
        detailPresenter!!.loadEditDetail(houseId, object : Callback<EditHouseDetailModel> {
            override fun onResult(model: EditHouseDetailModel) {
                hideProgress()
                // The callback can arrive after the screen is gone; stop before touching views.
                if (!isValid()) {
                    return
                }
                when {
                    model != null && model.isSuccess() -> {
                        //初始化基本信息
                        if (isInit) {
                            model.data?.order?.run {
                                detailEntity = model.data?.order
                                detailEntity?.apply {
                                    editFragment = EditHouseFragment()
                                    val bundle = Bundle()
                                    bundle.putInt("isEdit", 1)
                                    bundle.putString("descp", description)
                                    bundle.putString("tip", lookTimeNote)
                                    bundle.putInt("time", lookTime)
                                    bundle.putString("useType", useType.toString())
                                    bundle.putInt("modelType", 1)
                                    bundle.putString("use", useType.toString())
                                    bundle.putString("feature", feature)
                                    bundle.putDouble("buyPrice", buyInPrice.toDouble())
                                    bundle.putString("buyTime", buyInDate)
                                    bundle.putInt("elevator", elevator)
                                    bundle.putString("secondPhone", ownerPhone2)
                                    editFragment?.arguments = bundle
                                    binding.navigateBar?.setCenterTitle(neighborhoodName)
                                    // A freshly built fragment is never added yet, so this replace
                                    // runs on every initial load.
                                    if (editFragment?.isAdded != true) {//初始化
                                        supportFragmentManager.beginTransaction().run {
                                            replace(R.id.editHouseContentLayout, editFragment!!)
                                            commit()
                                        }
                                    }
                                    //初始化房源标总价
                                    binding.price?.setEditContent(Numb.trimDecimalZeros(totalPrice.toString()))
                                    val houseTotalPrice = binding.price?.editContent
                                    if (CheckUtil.isNotEmpty(houseTotalPrice)) {
                                        binding.price?.editText?.setSelection(houseTotalPrice?.length ?: 0)
                                    }
                                    binding.price?.setUnits("万元")
                                    //加载封面图
                                    val cover = if (photoList != null && photoList!!.size > 0) photoList!![0].pic else ""
                                    if (CheckUtil.isNotEmpty(cover)) {
                                        ImageLoader.loadImage(cover, binding.firstimg)
                                    }
                                }
                            }
                        } else {
                            model.data?.order?.run {
                                detailEntity = model.data?.order
                            }
                        }
                        detailEntity?.apply {
                            // Pictures count adds both lists; for example 5 photos and 3 house
                            // photos shows 8.
                            var mPicSum = detailEntity?.photoList?.size ?: 0
                            detailEntity?.housePhotoList?.apply {
                                mPicSum += size
                            }
                            binding.tvPicSum.text = "$mPicSum"
                        }
                        adjustPriceBinding.checkBox?.isChecked = detailEntity!!.siAutoUpdatePrice
                        setAdviserViewGone(detailEntity!!.siProxy)
                        // These steps run on both initial and refresh loads.
                        scrollToNoteIfNeed()
                        inputObserver(detailEntity)
                        // A listing that already has an offline request gets saving and photo
                        // editing hidden.
                        if (detailEntity?.existOfflineApply == 1) {
                            lockPriceInput()
                        }
                    }
                    else -> UI.instance.show("房源信息读取失败,请检查网络~")
                }

            }

        })

    }

    /**
     * Callback from OfflineCheckOperate; unknown methods are ignored and the return value is
     * always null.
     */
    override fun action(method: String?, data: Bundle?): Any? {
        when (method) {
            "action_offline_success" -> {
                // After a successful offline request the caller gets a state-change Intent, and
                // the same action is also broadcast on EventBus for other screens.
                val json = JSONUpUtils.toJson(EditHouseResultModel(houseOrderId, null, 0, null))
                finishWithResult(IntentUtil.createActionIntent("METHOD_TAB_PUBLISHED_HOUSE_HOUSE_STATE_CHANGE", json))
                EventBus.getDefault().post(EventBusJsonObject.getActionBusObj("METHOD_TAB_PUBLISHED_HOUSE_HOUSE_STATE_CHANGE", json))
                val offlineSuccess = resources.getString(R.string.sell_house_offline_success)
                UI.instance.show(offlineSuccess)
            }
            "action_navigate_edit_note" -> {
                if (data != null) {
                    val id = data.getString("id")
                    val neighborName = data.getString("neighborName")
                    OfflineCheckOperate.navigatePublishEdit(this, id, neighborName)
                }
            }
            "action_navigate_reserving_list" -> {
                if (data != null) {
                    val id = data.getString("id")
                    OfflineCheckOperate.navigateVisitDetail(id)
                }
            }
            else -> {
            }
        }
        return null
    }

    /**
     * @desc 同步其他页面修改的看房提示与房源描述
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeDetailEntity(eventObj: EventBusJsonObject?) {
        // Events that arrive before the detail has loaded are dropped, because there is nothing to
        // patch yet.
        if (eventObj == null || detailEntity == null) {
            return
        }
        // Keeps detailEntity in line with notes and descriptions saved on other screens, so
        // hasFormChanged compares against the latest values.
        if ("reserveTips" == EventBusJsonObject.parseAction(eventObj)) {
            val tips = eventObj.jsonObject.get("content").asString
            detailEntity?.run {
                detailEntity?.lookTimeNote = tips
            }
        } else if ("houseDes" == EventBusJsonObject.parseAction(eventObj)) {
            val des = eventObj.jsonObject.get("content").asString
            detailEntity?.run {
                detailEntity?.description = des
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeHouseFeature(obj: EventBusJsonObject) {
        // Only the feature-change action is handled; an empty feature string leaves fitRange true.
        when (EventBusJsonObject.parseAction(obj)) {
            "change_edit_house_feature" -> {
                val feature = obj.jsonObject.get("feature").asString
                var notMovingHouse = true
                if (CheckUtil.isNotEmpty(feature)) {
                    // Any feature containing that marker turns off the buy-price range check in
                    // validateBuyPrice.
                    notMovingHouse = !feature.contains("动迁房")
                }
                fitRange = notMovingHouse
            }
        }
    }

    override fun getHouseId(): String {
        // Requires houseOrderId to have been set from the start arguments.
        return houseOrderId!!
    }

    override fun onBackPressed() {
        // super is not called; leaving goes through the unsaved-changes check and finishWithResult
        // instead.
        checkInfoBeforeBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the detail presenter finish its own work and drops the offline helper's reference
        // to this activity.
        detailPresenter?.run {
            processActivitiesFinish()
        }
        offlineCheckOperate?.release()
        EventBus.getDefault().unregister(this)
    }

    public override fun onClick(view: View?) {
        val id = view?.id
        // Starts the offline check for a sale listing; its outcome comes back through action().
        if (id == R.id.offLine) {//下架房源
            if (houseOrderId == null) return
            var neighborName = ""
            detailEntity?.run {
                neighborName = neighborhoodName!!
            }
            offlineCheckOperate?.checkOffline(BusinessType.SELL.category, houseOrderId!!, neighborName, this)
            return
        }
        if (id == R.id.tvEditPhotos) {
            if (houseOrderId == null || detailEntity == null) return
            // Photo editing is blocked while an offline request exists, matching the hidden button
            // in lockPriceInput.
            if (detailEntity!!.existOfflineApply == 1) {
                return
            }
            //跳转照片编辑
            val bundle = Bundler.create()
                    .putString("id", houseOrderId)
                    .putBoolean("editOnlineHouse", true)
                    .putBoolean("selectApart", true)
                    .putString("key_detail_entity", JSON.toJSONString(detailEntity))
                    .build()
            val intent = Intent(this, PublishedPhotosEditActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, photoRequestCode)
            return
        }
        if (id == R.id.tvSave) {
            onSaveClick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cover change from the photo editor is acted on; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == photoRequestCode) {
            val action = IntentUtil.getActionKey(data)
            if ("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE" == action) {
                picChange = true
                val actionData = IntentUtil.getActionData("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE", data)
                ModelLittleBusinessUtils.loadHouseCover(actionData, binding.firstimg)
                // Marks the detail screen to rebuild its fragments, then reloads the listing
                // without rebuilding this form.
                HouseDetailActivity.initFragments = true
                loadHouseDetail(houseOrderId, false)
            }
        }
    }

    /**
     * @desc 提价成功 关闭编辑页 返回房源列表
     */
    override fun onSetPriceAdjustResult(result: BaseModelV3?) {
        // When a bind prompt is due, promptWeChatBind shows it and finishes the screen after the
        // user's choice; otherwise the screen finishes right away with a toast.
        if (isWechatUnbound() && shouldShowWeChatBind()) {
            promptWeChatBind()
            return
        }
        val intent = buildPriceChangeResult()
        val adjustSuccess = getString(R.string.house_info_update_success)
        UI.instance.show(adjustSuccess)
        finishWithResult(intent)

    }

    /**
     * @desc 是否是微信未绑定状态
     */
    fun isWechatUnbound(): Boolean {
        // Read from UserStore on each call, not cached.
        return !UserStore.isWechatbind()
    }

    /**
     * @desc 表单信息是否改变
     */
    fun hasFormChanged(): Boolean {
        // Returns true as soon as any form value differs from detailEntity; with no detail loaded
        // it returns false, and with no fragment only the price and auto-price switch are
        // compared.
        var valueChange = false
        var noValueChange = false
        val detail = detailEntity
        val fragment = editFragment
        if (detail != null) {
            // The price text is parsed as a Float and compared with totalPrice.
            valueChange = binding.price.editContent?.toFloat() != detail.totalPrice || detail.siAutoUpdatePrice != adjustPriceBinding.checkBox?.isChecked
            if (fragment != null) {
                valueChange = valueChange || detail.lookTime != fragment.currentIndexInt
                valueChange = valueChange || detail.description != fragment.thirdInputText
                // A viewing note is compared only when the loaded listing had one, so a note added
                // from nothing does not count as a change here.
                if(null!=detail.lookTimeNote){
                    valueChange = valueChange || detail.lookTimeNote != fragment.firstInputText
                }
                // The loaded use type is parsed to an int, with 0 for text that cannot be parsed,
                // and compared with the fragment's selected id.
                val saveUserType = detail.useType.toString().parseIntOrZero()
                noValueChange = saveUserType != fragment.dataIdAsInt
                valueChange = valueChange || noValueChange

                var willSaveFeature: String? = null
                if (detail.feature != null) {
                    willSaveFeature = detail.feature
                    // The loaded feature is normalised before comparing: for example "1|-1|3"
                    // becomes "1||3" after dropping "-1", then "1|3" after collapsing the double
                    // separator.
                    if (willSaveFeature != null && willSaveFeature.contains("-1")) {
                        willSaveFeature = willSaveFeature.replace("-1", "")
                        willSaveFeature = willSaveFeature.replace("\\|\\|".toRegex(), "|")
                    }
                    valueChange = valueChange || willSaveFeature != fragment.categoryNameSafe
                } else {
                    valueChange = valueChange || CheckUtil.isNotEmpty(fragment.categoryNameSafe)
                }

                // buyInDate is read as epoch milliseconds and reduced to its year.
                val timeStamp = Numb.toLong(detail.buyInDate)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timeStamp
                val year = calendar.get(Calendar.YEAR)
                valueChange = valueChange || detail.buyInPrice.toDouble() != Numb.toDouble(fragment.fifthInputText)
                // A year is compared only when one is entered; an empty or zero year field never
                // counts as a change.
                if (Numb.toInt(fragment.sixthInputText) != 0) {
                    valueChange = valueChange || Numb.toInt(fragment.sixthInputText) != year
                }
                valueChange = valueChange || !(detailEntity != null && detailEntity!!.elevator == Numb.toInt(fragment.selectedIndexText))
                valueChange = valueChange || detail.ownerPhone2 != fragment.secondInputText
                // A missing required feature choice also counts as a change, so validation and the
                // save path are reached.
                valueChange = valueChange || isFeatureRadioMissing()
            }
        }
        return valueChange
    }

    /**
     * @desc 用途未选择且特色必选项未选中
     */
    private fun isFeatureRadioMissing(): Boolean {
        var isMissing = false
        // True only when the use id is 0 and the fragment does not report a filter match; a null
        // fragment gives false.
        if (editFragment?.dataIdAsInt == 0 && editFragment?.isFilterMatched() != true) {
            isMissing = true
        }
        return isMissing
    }

    /**
     * @desc 点击返回检查信息是否改过 操作弹窗
     */
    private fun checkInfoBeforeBack() {
        // The confirm dialog appears only when the form is valid (validateForm returns true for
        // invalid) and also changed; a changed but invalid form exits without asking.
        if (!validateForm(false) && hasFormChanged()) {
            val dialog = CommonDialog()
            dialog.setTitleAndContentLegacy("", resources.getString(R.string.sell_tips_info_valid))
            dialog.setDefaultButtonStyle()
            // The OK button keeps the user on the page; the cancel button leaves through the same
            // WeChat-prompt path as an unchanged form.
            dialog.setOkAndCancelButtons("不返回",
                    { CommonDialog.dismissSafely(dialog) }, "返回"
            ) {
                CommonDialog.dismissSafely(dialog)
                promptWeChatBind()
            }
            dialog.show(supportFragmentManager, "tips")
        } else {
            promptWeChatBind()
        }

    }

    private fun reportHouse() {
        // An empty id or "-1" opens no report page.
        if (!TextUtils.isEmpty(houseOrderId) && "-1" != houseOrderId) {
            WebUtils.openSellReport(houseOrderId, ReportType.HOUSE.type)
        }
    }

    private fun setNavigationBar() {
        binding.navigateBar?.setBlackStyle()
        binding.navigateBar?.setOperateBlueColor()
        // The bar's operate button opens the report page and its back icon runs the
        // unsaved-changes check.
        binding.navigateBar?.setOnOperateClickListener {
            reportHouse()
        }
        binding.navigateBar?.setOnIconClickListener {
            checkInfoBeforeBack()
        }
    }

    /**
     * @desc 提交编辑
     */
    private fun submitEditResult(houseOrderId: String?) {
        // With nothing loaded there is nothing to submit, so the screen simply closes with no
        // result set.
        if (detailEntity == null || editFragment == null) {
            finish()
            return
        }
        val request: BaseRequest
        val detail = detailEntity
        val fragment = editFragment
        val totalPrice = binding.price.editContent
        // A non-zero buy year selects the request that carries the year, formatted by
        // TimeUtils.formatYearAsGmt; otherwise the request type without a year field is used. The
        // other fields are identical.
        if (Numb.toInt(fragment!!.sixthInputText) != 0) {//有年份
            val params = PublishEditRequest()
            request = params
            params.initParams(houseOrderId,
                    fragment.currentIndexInt,
                    fragment.firstInputText,
                    fragment.thirdInputText,
                    totalPrice!!.toDouble(),
                    fragment.dataIdAsInt,
                    fragment.categoryNameSafe,
                    Numb.toFloat(fragment.fifthInputText).toDouble(),
                    TimeUtils.formatYearAsGmt(Numb.toInt(fragment.sixthInputText)),
                    Numb.toInt(fragment.selectedIndexText),
                    fragment.secondInputText,
                    adjustPriceBinding.checkBox?.isChecked == true)
        } else {//没有年份
            val params = PublishEditNullBuyYearRequest()
            request = params
            params.initParams(houseOrderId,
                    fragment.currentIndexInt,
                    fragment.firstInputText,
                    fragment.thirdInputText,
                    totalPrice!!.toDouble(),
                    fragment.dataIdAsInt,
                    fragment.categoryNameSafe,
                    Numb.toFloat(fragment.fifthInputText).toDouble(),
                    Numb.toInt(fragment.selectedIndexText),
                    fragment.secondInputText,
                    adjustPriceBinding.checkBox?.isChecked == true)
        }
        showBlockingProgress(0)
        // The reply is read as BaseModel; the three outcomes are success, the "EC_4060" verify
        // code, and any other error.
        ServiceUtils.requestWithParams(request, JsonObject::class.java, object : ResponseListener<JsonObject> {
            override fun onSuccessResponse(data: JsonObject) {
                hideProgress()
                try {
                    val model = JSON.parseObject<BaseModel<Any>>(data.toString(), object : TypeReference<BaseModel<Any>>() {

                    })
                    val code = "" + model.errorCode
                    // A success that carries "EC_4060" is not treated as success. On success
                    // initPrice is set first, so that buildPriceChangeResult reports the new
                    // price.
                    if (model.isSuccess() && "EC_4060" != code) {
                        initPrice = totalPrice
                        onSetPriceAdjustResult(null)
                    } else if ("EC_4060" == code) {
                        // The verify payload is handed to the presenter only while the activity is
                        // alive; a null data field becomes an empty string before parsing.
                        if (UIUtils.isActivityAlive(this@PublishEditActivity)) {
                            val result = DataUtils.getGson().fromJson<SellEditVerifyModel>(if (model.data == null) "" else model.data!!.toString(), SellEditVerifyModel::class.java)
                            getPresenter().handleVerifyResult(result, model)
                        }
                    } else {
                        // On other errors the price field is made editable again and the server's
                        // error text is shown.
                        setPriceEditable(true)
                        UI.instance.show(model.errors)
                    }
                } catch (e: Exception) {
                    // Parse failures are only logged; the progress dialog is already hidden.
                    Timber.e(e)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                hideProgress()
                ErrorAnalysis.showErrorToast(error)
            }
        })
    }

    /**
     * @desc 构建返回列表的价格变化信息
     */
    private fun buildPriceChangeResult(): Intent? {
        // Returns null until a save has succeeded, so plain back navigation reports no price
        // change.
        return if (CheckUtil.isNotEmpty(initPrice)) {
            val saveId = detailEntity?.id
            val saveWanYuan = Numb.toDouble(binding.price.editContent)
            val action = "METHOD_TAB_PUBLISHED_HOUSE_UNIT_PRICE_CHANGE"
            // The result carries the listing id, the entered price in 万元 and flag 1, and the same
            // action is broadcast on EventBus with the raw price text.
            val json = JSONUpUtils.toJson(EditHouseResultModel(saveId, saveWanYuan, 1, null))
            val intent = IntentUtil.createActionIntent(action, json)
            /* 发布通知 */
            val object1 = EventBusJsonObject.getActionBusObj(action, "")
            object1.addData("price", binding.price.editContent)
            EventBus.getDefault().post(object1)
            intent
        } else null
    }

    /**
     * @desc 从备注入口进入时 延迟点击看房提示区域
     */
    private fun scrollToNoteIfNeed() {
        if ("processModuleNote" == processEditModule) {
            // Runs 600 ms later so the fragment committed during the first load has had time to
            // attach before its tip area is clicked.
            binding.offLine?.postDelayed({ editFragment?.clickTipArea() }, 600)
        }
    }

    /**
     * @desc 已申请下架时 隐藏保存与编辑照片 下架按钮置灰
     */
    private fun lockPriceInput() {
        // Hides saving and photo editing, and greys out the offline button with the "offline
        // requested" text.
        binding.tvSave.visibility = View.GONE
        binding.tvEditPhotos.visibility = View.GONE
        binding.offLine.isClickable = false
        binding.offLine.isFocusableInTouchMode = false
        binding.offLine.setTextColor(R.color.app_text_black_A5.getAppColor())
        binding.offLine.text = R.string.tab_published_sell_offline_apply.getAppString()
    }

    /**
     * @desc 综合验证
     * @return 有不合法项时返回true
     */
    private fun validateForm(needShowToast: Boolean): Boolean {
        // Checks run in a fixed order and stop at the first failure; needShowToast is false when
        // called from the back check, so there it only tests validity.
        if (editFragment == null) {
            if (needShowToast) {
                val emptyBuffer = ResUtil.getString(R.string.net_error_request)
                UI.instance.show(emptyBuffer)
            }
            return true
        }

        //验证房源标总价
        val nowHouseTotalPrice = binding.price.editContent
        if (Utils.isEmpty(nowHouseTotalPrice)) {
            if (needShowToast) {
                UI.instance.show("房价不能为空")
            }
            return true
        }

        //验证买入价格
        val fragment = editFragment
        val buyInPrice = Numb.toFloat(fragment?.fifthInputText)
        // An empty or unparseable buy price reads as 0 and passes; only values above 999999.99
        // fail.
        if (buyInPrice != 0f && buyInPrice > 999999.99) {
            if (needShowToast) {
                UI.instance.show("买入房价输入过高")
            }
            return true
        }

        //验证买入年份
        val saveBuyYear = editFragment?.sixthInputText
        var buyYearValid = true
        if (!Utils.isEmpty(saveBuyYear)) {
            // The year must have at most 4 characters and lie between 1900 and the current year,
            // both inclusive; for example 1899 fails and 2005 passes.
            buyYearValid = saveBuyYear!!.length <= 4 && saveBuyYear.toInt() >= 1900 && saveBuyYear.toInt() <= DateUtil.formatDate(Date(), "yyyy").toInt()
            if (!buyYearValid) {
                if (needShowToast) {
                    UI.instance.show("请填写正确的购买时间")
                }
                return true
            }
        }

        //验证备用号码
        val backupPhone = editFragment?.secondInputText
        if (!TextTool.isEmptyOrNull(backupPhone)) {//有值
            // The trimmed backup number must have 8 to 11 characters, for example 12345678 passes
            // and 1234567 fails; an empty value is allowed.
            val subPhone = backupPhone!!.trim { it <= ' ' }
            if (subPhone.length < 8 || subPhone.length > 11) {
                if (needShowToast) {
                    UI.instance.show("请输入正确的备用号码")
                }
                return true
            }
        }
        if (isFeatureRadioMissing()) {
            if (needShowToast) {
                UI.instance.show("请选择特色必选单选项")
            }
            return true
        }

        return false
    }

    /**
     * @desc 代理房源且当前用户为顾问时隐藏下架按钮
     * @param option 是否为代理房源
     */
    private fun setAdviserViewGone(option: Boolean) {
        // The offline button is hidden only for an agency listing viewed by an adviser; in every
        // other case it is shown again.
        if (option && UserStore.isAdviser()) {
            binding.offLine?.visibility = View.GONE
        } else {
            binding.offLine?.visibility = View.VISIBLE
        }
    }

    /**
     * @desc 输入框 状态切换
     */
    private fun setPriceEditable(editable: Boolean) {
        // Sets enabled and touch focus together, so a disabled field also cannot take focus.
        binding.price.editText?.isEnabled = editable
        binding.price.editText?.isFocusableInTouchMode = editable
    }

    private fun finishWithResult(intent: Intent?) {
        // With no Intent given, the result falls back to a cover-change action with empty data, so
        // the caller always gets RESULT_OK with some action.
        val result = intent ?: IntentUtil.createActionIntent("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE", "")
        if (picChange) {
            val editPhotoResultModel = EditPhotoResultModel()
            editPhotoResultModel.orderId = detailEntity?.id
            // The cover key is the first photo of the current detailEntity, which was refreshed
            // after the photo editor returned.
            editPhotoResultModel.coverKey = if (detailEntity?.photoList?.isNotEmpty() == true) detailEntity?.photoList!![0].pic else null
            editPhotoResultModel.siLocal = false
            val resultJsonArray = JSON.toJSONString(editPhotoResultModel)
            result.putExtras(IntentUtil.createActionBundle("METHOD_TAB_PUBLISHED_HOUSE_COVER_IMG_CHANGE", resultJsonArray))
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * @desc 监听价格输入变化 发起验证
     */
    private fun inputObserver(result: OrderEntity?) {
        setPriceEditable(true)
        // Single-character input is skipped, and after typing stops for 250 ms the latest text is
        // sent for checking; for example typing "350" quickly gives one check with "350".
        priceChange = RxTextView.textChanges(binding.price.editText)
                .filter { charSequence -> charSequence.length > 1 }
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe { charSequence -> presenter.verifyPriceChange(houseOrderId!!, charSequence.toString()) }
        priceChange?.apply {
            // The presenter takes ownership of the subscription, so it is disposed together with
            // the presenter.
            presenter.manageDisposable(this)
        }
    }

    private fun isBuyInPriceChanged(): Boolean {
        // With no detail loaded the left side is null, so this always reports a change.
        return detailEntity?.buyInPrice?.toDouble() != Numb.toDouble(editFragment?.fifthInputText)
    }

    /**
     * 买入价格验证
     */
    private fun validateBuyPrice(): Boolean {
        // The range check runs only when the buy price changed and the features allow it;
        // otherwise saving goes ahead.
        if (isBuyInPriceChanged() && fitRange) {//买入价格有变化
            detailEntity ?: return true
            val buyInPrice = Numb.toFloat(editFragment?.fifthInputText)
            // For example a totalPrice of 3000000 gives a lower bound of 600000/10000 = 60 and an
            // upper bound of 3000000/10000 = 300, so a buy price of 50 or 350 opens the dialog.
            val tenPer = BigDecimal.valueOf(detailEntity!!.totalPrice.toDouble()).multiply(BigDecimal("0.2")).toString()
            if (buyInPrice < Numb.toDouble(tenPer) / 10000 || buyInPrice > detailEntity!!.totalPrice / 10000.0f) {
                val tips = CommonDialog()
                tips.setDefaultButtonStyle()
                tips.isCancelable = false
                tips.setTitleAndContentLegacy(null, "请填写正确的买入总价，此数据仅用来计算增值税及附加税。")
                tips.show(supportFragmentManager, "buyPrice")

                // A zero or negative price gets only an acknowledge button; a positive one out of
                // range also gets a button that submits as entered.
                if (buyInPrice <= 0f) {
                    tips.setOkButton(ResUtil.getString(R.string.know)) { CommonDialog.dismissSafely(tips) }
                } else {
                    tips.setOkAndCancelButtons(ResUtil.getString(R.string.edit_again), { submitEditResult(houseOrderId) }, ResUtil.getString(R.string.know)) { CommonDialog.dismissSafely(tips) }
                }
                return false
            }
        }
        return true
    }

    /**
     * @desc 点击提交
     */
    private fun onSaveClick() {
        //验证信息 不合法就跳出执行
        if (validateForm(true)) {
            return
        }
        // Only a changed form is submitted; an unchanged one leaves through the WeChat prompt path
        // without a request.
        if (hasFormChanged()) {//如果表单改动过
            if (validateBuyPrice()) {
                submitEditResult(houseOrderId)
            }
        } else {
            promptWeChatBind()
        }
    }

    /**
     * @desc 微信未绑定且需提示时弹出绑定提示 否则直接回列表
     */
    fun promptWeChatBind() {
        // Declining turns the prompt off for later edits in UserStore; either choice then finishes
        // with the price-change result, if any.
        if (isWechatUnbound() && shouldShowWeChatBind()) {
            WeChatUtil.showBindTrendDialog(supportFragmentManager, "挂牌业主微信关注并绑定“%s”公众号，即时获取房东数据报告、用户留言通知及下家预约看房通知等重要信息！",
                    object : WeChatUtil.Callback {
                        override fun onChoice(isOK: Boolean) {
                            if (!isOK) {
                                UserStore.setEditWXBindShow(false)
                            }
                            finishWithResult(buildPriceChangeResult())
                        }
                    }
            )
        } else {
            finishWithResult(buildPriceChangeResult())
        }
    }

    fun shouldShowWeChatBind(): Boolean {
        // Flag kept in UserStore, cleared by promptWeChatBind when the user declines.
        return UserStore.isEditWXBindShow()
    }
}
