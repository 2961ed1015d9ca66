/*
 * Runs the screen where a user starts a sale or rental listing by picking a neighborhood, filling
 * in building and room numbers and, when publishing for someone else, the owner's name and phone.
 * dataSetting builds the views and can prefill the neighborhood from intent extras, and uiSetting
 * then wires the title bar and form. Picking a neighborhood fills neighborModel and, for known
 * neighborhoods, loads extra addresses and the average price in the background. On submit the form
 * is validated and turned into a PublishHouseEntity, which is posted to an existence check. The
 * response sends the user on to a photo upload screen or, for duplicates, to a repeat-order screen
 * or a warning dialog.
 */
package com.android.app.activity.publish.enter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.house.ReportType
import com.android.app.activity.publish.PublishAreaSelectedActivity
import com.android.app.activity.publish.PublishPerfectOwnerInfoHelper
import com.android.app.activity.publish.RepeatOrderActivity
import com.android.app.activity.publish.housephoto.PublishPhotoActivity
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.activity.share.ShareActivity
import com.android.app.databinding.ActivityPublishHouseEnterBinding
import com.android.app.databinding.IncludePublishHouseProxyBinding
import com.android.app.dialog.MultiAddressDialogFragment
import com.android.app.fragement.filter.Filter1PickerFragment
import com.android.app.module.update.UpdateHelper
import com.android.app.provider.GistHelper
import com.android.app.provider.login.MainLoginCC
import com.android.app.provider.rent.MainRentCC
import com.android.app.util.Utils
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.model.common.PriceOverview
import com.alsavia.littlebusiness.model.common.SellOverviewDTO
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.littlebusiness.module.house.neighbor.NBHBriefInfoManager
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.model.PublishResultModel
import com.alsavia.main.component.modelv3.PublishHouseEntity
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.PublishNeighborModel
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.URLParam
import com.braledex.network.modle.MultiAddress
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.example.xh.toolsdk.update.AnyVersion
import com.melnera.htmltext.HtmlButter
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.dp2px
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.isTrue
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.subscribeInActivity
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Des:房源入口
 */
class PublishHouseEnterActivity : CommonActivity(), CCReactCall<Any> {

    /**
     * Both bindings are assigned in dataSetting, and every other method assumes that has already
     * run; proxyBinding is the owner-info panel included inside the main layout.
     */
    private lateinit var binding: ActivityPublishHouseEnterBinding
    private lateinit var proxyBinding: IncludePublishHouseProxyBinding
    /**
     * Index into typeNames for the picked "publish for whom" option; index 1 is treated everywhere
     * as publishing on someone else's behalf, which shows the owner panel and sends isProxy "1".
     */
    private var userTypeIndex: Int = 0
    private lateinit var typeNames: Array<String>
    /**
     * Shared state that collects the neighborhood id, name, address, plate, business type and
     * average price from the intent, the area picker and network loads; the rent path later
     * serializes it whole.
     */
    private var neighborModel: PublishNeighborModel? = null
    /**
     * Read only through needProxy(), where it is combined with userTypeIndex to decide proxy
     * publishing and owner-panel visibility.
     */
    private var needProxy: Boolean = true

    override fun getContentViewId(): Int {
        return 0
    }

    override fun dataSetting() {
        // Must run before uiSetting, because setupViews reads binding, proxyBinding and
        // typeNames[userTypeIndex].
        binding = ActivityPublishHouseEnterBinding.inflate(layoutInflater)
        proxyBinding = binding.includeHouseProxy
        setContentView(binding.root)

        neighborModel = PublishNeighborModel()
        typeNames = resources.getStringArray(R.array.publish_user_type_tabs)

        // The prefill happens only when a "neighborId" extra is present; the model fields are set
        // before setNeighborInfo so that the report button and the loads use the new id.
        intent?.run {
            getStringExtra("neighborId")?.also {
                neighborModel?.neighborId = Numb.toInt(it)
                neighborModel?.neighborName = getStringExtra("areaName")
                neighborModel?.neighborAddress = getStringExtra("areaAddress")
                setNeighborInfo(neighborModel?.neighborName, neighborModel?.neighborAddress, neighborModel?.neighborId!!)
            }
        }
    }

    override fun action(name: String?, params: Bundle?): Any? = null

    override fun uiSetting() {
        //标题栏
        val topView = initBar(R.string.PublishEnterTitle, true)
        // The share icon's image and its target both depend on whether the logged-in user is an
        // adviser.
        val rightImg = R.id.ivRight.findViewById<ImageView>(topView)
        rightImg?.run {
            visibility = View.VISIBLE
            layoutParams.height = DensityUtils.dp2px(AppConfig.INSTANT.app!!, 24F)
            setOnClickListener { openShareActivity(isLoginAdviser()) }
            setImageResource(
                if (isLoginAdviser()) R.drawable.ic_share_adviser
                else R.drawable.ic_share_normal
            )
        }
        // The title-bar back arrow and onBackPressed both go through the same exit confirmation
        // instead of closing at once.
        R.id.ivBack.findViewById<View>(topView)?.setOnClickListener {
            showExitDialog()
        }
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so a cancelled picker or photo screen leaves the
        // form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 4113 is the request code used by gotoPhotoUpload; the owner name and phone read from
            // the returned extras are written back into the proxy fields.
            if (requestCode == 4113) {
                if (data != null) {
                    PublishPerfectOwnerInfoHelper.readOwnerInfo(data.extras) { ownerName, ownerPhone ->
                        fillOwnerInfo(ownerName, ownerPhone)
                    }
                }
            } else if (requestCode == 4739 && data != null) {
                // 4739 comes back from openSelectNeighbor; a missing areaId falls back to -1,
                // which setNeighborInfo treats as a new neighborhood and submitPublish leaves out
                // of the entity.
                val areaId = data.getIntExtra("areaId", -1)
                neighborModel!!.neighborId = areaId
                neighborModel!!.neighborPlate = data.getStringExtra("areaPlate")
                neighborModel!!.neighborName = data.getStringExtra("areaName")
                neighborModel!!.neighborAddress = data.getStringExtra("areaAddress")
                setNeighborInfo(neighborModel!!.neighborName, neighborModel!!.neighborAddress, areaId)
            }
        }
    }

    private fun setupViews() {
        // The template has one placeholder for the owner wording; it starts with the seller-owner
        // word to match the initial sell labels.
        val tipTemplate = resources.getString(R.string.publish_owner_phone_tips)
        binding.userType.editContent = typeNames[userTypeIndex]
        proxyBinding.tvOwnerPhoneTips.text = String.format(tipTemplate, "业主")
        binding.tvSellOrRentSuggest.text = resources.getString(R.string.PublishEnterSellReportSuggest) + ">>"

        // Tab 1 maps to rent and any other tab to sell. For example, type 1 sets businessType to
        // RENT, switches the labels to landlord wording and the guide link to the rent text, and
        // the report button is then cleared because updateReportButton needs a non-rent type.
        binding.businessTitle.setSelectedListener { _, _, type ->
            neighborModel?.businessType =
                if (type == 1) BusinessType.RENT.category else BusinessType.SELL.category
            proxyBinding.name.setTitle(if (type == 0) "业主姓名" else "房东姓名")
            proxyBinding.phone.setTitle(if (type == 0) "业主手机" else "房东手机")
            proxyBinding.tvOwnerPhoneTips.text = String.format(tipTemplate, if (type == 0) "业主" else "房东")
            val suggest = resources.getString(if (type == 0) R.string.PublishEnterSellReportSuggest else R.string.publish_enter_rent_report_suggest)
            binding.tvSellOrRentSuggest.text = suggest + ">>"
            updateProxyVisibility()
            updateReportButton()
        }

        binding.userType.setOnAreaClickListener {
            //选择是否代理
            openUserTypePicker()
        }

        binding.neighborName.setOnAreaClickListener {
            //选择小区
            openSelectNeighbor()
        }

        //查看卖房/租房攻略
        binding.tvSellOrRentSuggest.setOnClickListener {
            openType(it)
        }

        UpdateHelper.checkUpdate(
            this@PublishHouseEnterActivity, AnyVersion.checkType.IGNORE
        )
        //小区报告按钮
        val topReportBtn: View? = R.id.input_right_btn.findViewById<View>(binding.areaLocation)
        // The listener stays attached for good; updateReportButton switches clickability and the
        // label to enable or disable the report button.
        topReportBtn?.setOnClickListener { onReportHouseClick() }

        //底部提交
        val (addBottomButton, bottomParams) = generateSubmitButton()
        // addContentView lays the button over the bottom of the window instead of placing it
        // inside the binding's layout.
        addContentView(addBottomButton, bottomParams)
        addBottomButton.setOnClickListener { onSubmitClick() }

        binding.noMaintainer.setOnClickListener {
            showPublishTips()
        }
    }

    private fun generateSubmitButton(): Pair<TextView, FrameLayout.LayoutParams> {
        val view = TextView(this)
        view.text = resources.getString(R.string.publish_enter_report_title)
        view.paint.isFakeBoldText = true
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        view.setTextAppearance(this, 2131755591)
        // Full width and 42dp high, converted to pixels for this context; Gravity.BOTTOM pins it
        // to the bottom of the content frame.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 42f.dp2px(this).toInt())
        params.gravity = Gravity.BOTTOM
        return Pair(view, params)
    }

    private fun openType(v: View?) {
        // Sell opens the sell guide and anything else opens the rent guide, each with its own
        // share title, content and nav title.
        if (isSellType()) {
            val sell = Bundler.create()
            sell.put("title", "安居兔卖房攻略")
            sell.put("content", "谁说卖房一定要找中介")
            sell.put("navTitle", "安居兔卖房攻略")
            openShareWeb(sell.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog())
        } else {
            val rent = Bundler.create()
            rent.put("title", "安居兔租房攻略")
            rent.put("content", "谁说出租一定要找中介")
            rent.put("navTitle", "安居兔租房攻略")
            openShareWeb(rent.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS_RENT.idToH5Blog())
        }
    }

    private fun openSelectNeighbor() {
        val intent = Intent(this, PublishAreaSelectedActivity::class.java)
        // The current neighborhood text is sent under "content"; the pick comes back to
        // onActivityResult under request code 4739.
        intent.putExtra("content", binding.neighborName.editContent)
        startActivityForResult(intent, 4739)
    }

    private fun openUserTypePicker() {
        val fragment = Filter1PickerFragment()
        fragment.setPickResultListener { onUserTypePicked(it) }
        fragment.arguments = Filter1PickerFragment.createArgs(userTypeIndex, "帮谁发布", typeNames)
        fragment.show(supportFragmentManager, "userType")
    }

    private fun onUserTypePicked(result: Any?) {
        // The picker has to deliver the index as an Int. The owner panel is shown only for index
        // 1, and the no-maintainer checkbox only when index 1 is picked by an adviser.
        userTypeIndex = result as Int
        binding.userType.editContent = typeNames[userTypeIndex]
        proxyBinding.root.visibility = if (userTypeIndex == 1) View.VISIBLE else View.GONE
        binding.noMaintainer.visibility =
            NetUtil.choose(userTypeIndex == 1 && UserStore.isAdviser(), View.VISIBLE, View.GONE)
    }

    private fun onReportHouseClick() {
        // Reports need a real neighborhood, so a missing, zero or -1 id makes the click do
        // nothing.
        if ((neighborModel?.neighborId ?: 0) <= 0) {
            return
        }
        if (!UserStore.isLogin()) {
            // Users who are not logged in are sent to login with request code 1001, and the report
            // does not open in that case.
            MainLoginCC.loginForResult(null, 1001)
        } else if (isSellType()) {
            WebUtils.openSellReport(neighborModel?.neighborId.toString(), ReportType.AREA.type)
        } else {
            openRentReport(this)
        }
    }

    private fun onSubmitClick() {
        // Checks run in order: neighborhood name, address, building number, then the owner name
        // and phone when publishing by proxy. The first failing check shows a toast and stops the
        // submit.
        if (binding.neighborName.editContent == "") {
            UI.showToast("请输入小区名称")
        } else if (binding.areaLocation.editContent == "") {
            UI.showToast("请输入小区地址")
        } else if (binding.buildingNum.editContent == "") {
            UI.showToast("请输入楼栋号")
        } else {
            // The owner fields are checked only when isProxyPublish holds, so for self-publishing
            // they are ignored even if filled.
            if (isProxyPublish() && proxyBinding.name.editContent == "") {
                UI.showToast("请填写业主姓名")
                return
            }
            if (isProxyPublish() && !CheckUtil.isMobileNumber(proxyBinding.phone.editContent)) {
                UI.showToast("请填写正确的业主手机号")
                return
            }
            // An empty room number is allowed after confirmation: "无室号" submits anyway
            // (submitPublish then stores "无"), while the other button focuses the room field.
            if (binding.roomNum.editContent == "") {
                val dialog = CommonDialog()
                dialog.setTitleAndContent(
                    null,
                    "无室号？你未填写室号，如果是别墅等无室号情况，请点击【无室号】"
                )
                dialog.setButtons("无室号", {
                    submitPublish()
                    CommonDialog.dismissSafely(dialog)
                }, "填写室号", {
                    binding.roomNum.requestEditFocus()
                    CommonDialog.dismissSafely(dialog)
                })
                dialog.show(supportFragmentManager, "noRoomNum")
            } else {
                // The tracking map is committed only on this branch, not when submitting through
                // the no-room-number dialog. For a sale it sends business "S" and event
                // "S_pr_pr_o"; otherwise "R" and "R_pr_pr_o".
                val map = HashMap<String, String>()
                val sellType = neighborModel?.businessType == BusinessType.SELL.category
                map["business"] = NetUtil.choose(sellType, "S", "R")
                map["page"] = "pr"
                map["module"] = "pr"
                map["event"] = NetUtil.choose(sellType, "S_pr_pr_o", "R_pr_pr_o")
                map["action"] = "o"
                map["timeStamp"] = System.currentTimeMillis().toString()
                BizPageManager.getInstance().commitBaseInfo(map)
                submitPublish()
            }
        }
    }

    private fun showPublishTips() {
        // The checkbox has already toggled by the time the click listener runs, so the tip appears
        // only when the box has just been checked.
        if (!binding.noMaintainer.isChecked) {
            return
        }
        val dialog = com.alsavia.ui.base.CommonDialog()
        dialog.setTitleAndContent(
            "",
            "你将不会自动成为本房维护人，系统也不再向房东推荐你；不会影响你享受代理发布津贴。"
        )
        dialog.setDefaultButtonStyle()
        dialog.setOkButtonDismissOnClick("我知道了")
        dialog.show(supportFragmentManager, "publishTips")
    }

    private fun updateReportButton() {
        // Elvis binds tighter than ">", so a null id counts as 0; for example, id 57 gives true,
        // while -1 or null gives false.
        val hasNeighborInfo: Boolean = neighborModel?.neighborId ?: 0 > 0
        // A null or unset business type counts as sell here, so the report button is offered
        // before any tab is chosen.
        val isSellOrUnkown: Boolean = neighborModel?.businessType != BusinessType.RENT.category
        if (hasNeighborInfo && isSellOrUnkown) {
            binding.areaLocation.findViewById<View>(R.id.input_right_btn).isClickable = true
            (binding.areaLocation.findViewById<View>(R.id.input_right_btn) as TextView).text = "报告"
        } else {
            binding.areaLocation.findViewById<View>(R.id.input_right_btn).isClickable = false
            (binding.areaLocation.findViewById<View>(R.id.input_right_btn) as TextView).text = ""
        }
    }

    private fun needProxy(): Boolean = needProxy
    /**
     * True only for a non-null model whose type equals SELL; an unset type takes the rent branch
     * in openType, onReportHouseClick and checkPublishExist.
     */
    private fun isSellType(): Boolean {
        return neighborModel != null &&
                neighborModel!!.businessType == BusinessType.SELL.category
    }

    private fun isProxyPublish(): Boolean = needProxy() && userTypeIndex == 1

    private fun isLoginAdviser(): Boolean {
        return UserStore.isLogin() && UserStore.isAdviser()
    }

    private fun getBusinessTypeName(): String {
        // Any type other than RENT, including an unset one, is reported as "sell".
        return if (neighborModel?.businessType == BusinessType.RENT.category) "rent" else "sell"
    }

    private fun updateProxyVisibility() {
        // The proxy panel needs both needProxy() and index 1, while the user-type row depends only
        // on needProxy().
        binding.userType.setVisibility(if (needProxy()) View.VISIBLE else View.GONE)
        proxyBinding.root.setVisibility(if (needProxy() && userTypeIndex == 1) View.VISIBLE else View.GONE)
    }

    /**
     * Public check that blocks a proxy publish when the owner phone is a valid phone number equal
     * to the logged-in user's own phone; it shows a toast and returns true, and submitPublish then
     * stops.
     */
    fun isOwnPhone(): Boolean {
        val ownerPhone: String? = proxyBinding.phone.editContent
        if (UserStore.isLogin() && isProxyPublish() && CheckUtil.isPhoneNumber(ownerPhone) && ownerPhone
            == UserStore.getPhone()
        ) {
            UI.showToast(
                "请勿填写本人手机号码。若你是房子业主，请选择“发布自己的房子”完成挂牌。"
            )
            return true
        }
        return false
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    private fun submitPublish() {
        // The model's isProxy is set before the own-phone check, so it is updated even when the
        // submit is stopped.
        neighborModel?.isProxy = needProxy() && userTypeIndex == 1
        if (isOwnPhone()) {
            return
        }
        val houseEntity = PublishHouseEntity()
        // -1 is the fallback from the area picker, so such picks send no neighborhoodId and
        // checkPublishExist omits that parameter.
        if (neighborModel?.neighborId != -1) {
            houseEntity.neighborhoodId = neighborModel?.neighborId.toString()
        }
        houseEntity.unitNum = binding.buildingNum.editContent
        houseEntity.neighborhoodName = binding.neighborName.editContent
        houseEntity.neighborhoodAddress = binding.areaLocation.editContent
        // An empty room number becomes "无", the same fallback gotoRentPublishPhotos writes into
        // the model.
        if (binding.roomNum.editContent != "") {
            houseEntity.roomNum = binding.roomNum.editContent
        } else {
            houseEntity.roomNum = "无"
        }
        // The entity's isProxy and owner fields depend on userTypeIndex alone, not on needProxy().
        if (userTypeIndex == 1) {
            houseEntity.isProxy = "1"
            houseEntity.ownerName = proxyBinding.name.editContent
            houseEntity.ownerPhone = proxyBinding.phone.editContent
        } else {
            houseEntity.isProxy = "0"
        }
        val noMaintainer = if (binding.noMaintainer.isChecked) 1 else 0
        (noMaintainer != 0).isTrue()
        houseEntity.notMaintainer = noMaintainer

        // Nothing is published at this point; the entity goes to the existence check, whose reply
        // decides the next screen.
        checkPublishExist(houseEntity)
    }

    private fun gotoRentPublishPhotos() {
        // Copies the form onto neighborModel, serializes the whole model under "data" and starts
        // the rent photo screen, whose class name MainRentCC resolves at runtime, with request
        // code 4114.
        neighborModel?.unitNum = binding.buildingNum.editContent
        if (binding.roomNum.editContent != "") {
            neighborModel?.roomNum = binding.roomNum.editContent
        } else {
            neighborModel?.roomNum = "无"
        }
        if (isProxyPublish()) {
            neighborModel?.ownerName = proxyBinding.name.editContent
            neighborModel?.ownerPhoneNumb = proxyBinding.phone.editContent
        }
        neighborModel?.noMaintainer = binding.noMaintainer.isChecked
        val data = JSON.toJSONString(neighborModel)
        val rentPublishPhotosClassName = MainRentCC.getRentPublishPhotosClassName()
        val intent = Intent()
        intent.putExtra("data", data)
        intent.setClassName(this, rentPublishPhotosClassName)
        startActivityForResult(intent, 4114)
    }

    private fun showExitDialog() {
        //退出确认
        val commonDialog = CommonDialog()
        // Confirm dismisses the dialog and finishes the activity; cancel only dismisses it.
        commonDialog.setTitleAndContentLegacy(null, "房子提交成功后可以帮助你 更快的成交，确定离开吗？")
        commonDialog.setButtons("确认", {
            CommonDialog.dismissSafely(commonDialog)
            finish()
        }, "取消", {
            CommonDialog.dismissSafely(commonDialog)
        })

        commonDialog.show(
            this.supportFragmentManager,
            "confirm"
        )
    }

    private fun openShareActivity(isAdviser: Boolean) {
        // The share link is the H5 publish URL with init_type "rent" or "sell", and adviserId is
        // added only for advisers.
        val params = URLParam.fromUrl(URL.H5_PUBLISH.toH5())
        params.addParam("init_type", getBusinessTypeName())
        if (isAdviser) {
            params.addParam("adviserId", UserStore.getId())
        }
        AnkoInternals.internalStartActivity(
            this, ShareActivity::class.java,
            arrayOf<Pair<String, Any?>>(
                Pair("share", params.build()),
                Pair("content", R.string.share_description.getAppString()),
                Pair(
                    "title",
                    NetUtil.choose(isAdviser, "社区顾问志愿者邀请你免费挂牌", "免费发布我的房子-安居兔")
                )
            )
        )
    }

    @SuppressLint("CheckResult")
    fun openShareWeb(bundle: Bundle, share: String?) {
        // The caller's bundle is changed in place: share flags and the raw share URL go into it,
        // while the "url" extra carries the token-synced version.
        bundle.putString("isShare", "1")
        bundle.putString("share", share)
        bundle.putString("image", "about_icon.png")
        val url = H5TokenSynTools.buildSynUrlWithTokens(share.toString())
        val intent = Intent()
        intent.setClass(this@PublishHouseEnterActivity, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Outcomes: success and not a repeat goes to sell photo upload or rent photos; success and a
     * repeat goes to the repeat-order screen (sell) or the warning dialog (rent); a failed model
     * shows its error toast.
     */
    private fun onPublishResult(isSellType: Boolean, publishHouse: PublishHouseEntity, result: String?) {
        dismissNetWaitActivity()
        // The fastjson TypeReference keeps the generic Data type; if parsing yields null, nothing
        // happens beyond dismissing the wait indicator.
        val model: BaseModel<PublishResultModel.Data>? =
            JSON.parseObject(result, object : TypeReference<BaseModel<PublishResultModel.Data>>() {})
        if (model != null) {
            val isRepeat = model.data?.repeat == 1
            if (model.isSuccess()) {
                if (!isRepeat) {
                    if (isSellType) {
                        gotoPhotoUpload(publishHouse)
                    } else {
                        gotoRentPublishPhotos()
                    }
                } else if (isSellType) {
                    showRepeatOrder(model.data!!)
                } else {
                    showWarnDialog(model.data!!)
                }
            } else {
                model.toastError()
            }
        }
    }

    private fun openRentReport(activity: PublishHouseEnterActivity) {
        // The report URL template takes the neighborhood id and the user's phone in that order
        // before it is passed through AppSynH5Tools.
        val reportUrl = URL.H5_RENT_PUBLISH_REPORT.toH5()
        val url = String.format(
            reportUrl, activity.neighborModel?.neighborId.toString(), UserStore.getPhone()
        )
        val intent = Intent(activity, JsBridgeWebActivity::class.java)
        intent.putExtra("url", AppSynH5Tools.getTaskOrderUrl(url))
        intent.putExtra("title", "出租房源报告")
        intent.putExtra("navTitle", "出租房源报告")
        activity.startActivity(intent)
    }

    private fun onPublishError(throwable: Throwable) {
        dismissNetWaitActivity()
        throwable.toastError()
    }

    private fun setNeighborInfo(neighborName: String?, neighborAddress: String?, id: Int) {
        // Both callers set neighborModel's id before calling, so updateReportButton here already
        // sees the new neighborhood.
        updateReportButton()
        val hasNeighbor: Boolean = id > 0
        binding.neighborName.editContent = neighborName

        // A positive id locks the address field and loads extra addresses and the price. Otherwise
        // the price resets to 0, and the address is locked when one was supplied and left editable
        // when it was null.
        if (hasNeighbor) {
            binding.areaLocation.setEditCondition(false)
            binding.areaLocation.editContent = neighborAddress
            loadMultiAddress(id)
            loadNeighborPrice(id)
        } else {
            //新增小区-默认均价0
            neighborModel?.nbAveragePrice = 0
            if (neighborAddress != null) {
                binding.areaLocation.editContent = neighborAddress
                binding.areaLocation.setEditCondition(false)
            } else {
                binding.areaLocation.setEditCondition(true)
            }
        }

        // The address, building and room fields are revealed the first time any neighborhood is
        // set.
        if (binding.areaLocation.visibility == View.GONE) {
            binding.areaLocation.visibility = View.VISIBLE
            binding.buildingNum.visibility = View.VISIBLE
            binding.roomNum.visibility = View.VISIBLE
        }
    }

    private fun fillOwnerInfo(ownerName: String?, ownerPhone: String?) {
        proxyBinding.name.editContent = ownerName
        proxyBinding.phone.editContent = ownerPhone
    }

    private fun gotoPhotoUpload(publishHouse: PublishHouseEntity) {
        publishHouse.areaName = binding.neighborName.editContent
        // The average price comes from loadNeighborPrice; it stays 0 for new neighborhoods or when
        // that load has not finished before submit.
        publishHouse.nbhPrice = neighborModel?.nbAveragePrice ?: 0
        // A plate is set only by the area picker result, and it is copied only when non-empty.
        if (!TextUtils.isEmpty(neighborModel?.neighborPlate)) {
            publishHouse.areaPlate = neighborModel!!.neighborPlate
        }
        val bundle = Bundle()
        // The entity travels as JSON under "houseEntity"; request code 4113 brings owner info back
        // through onActivityResult.
        bundle.putString("houseEntity", JSON.toJSONString(publishHouse))
        val intent = Intent(this, PublishPhotoActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 4113)
    }

    private fun loadMultiAddress(neighborId: Int) {
        // Fetches the neighborhood's extra locations, with the id formatted into the URL template;
        // the reply is handled in onMultiLocationsLoaded.
        subscribeInActivity(
            GistHelper.gist()
                .getUrl(String.format(URL.NEIGHBOR_MULTI_LOCATION.toString(), neighborId))
        ) { onMultiLocationsLoaded(it) }
    }

    private fun onMultiLocationsLoaded(result: String?) {
        val model = JSON.parseObject(result.toString(), object : TypeReference<BaseModel<MultiAddress>>() {})
        // 泛型擦除后 data 可能仍是 JSONObject，需要再转换一次
        if ((model.data as Any?) is JSONObject) {
            model.data = JSON.parseObject(model?.data?.toString() ?: "", MultiAddress::class.java)
        }
        val data = model.data
        // The current address is put first and all entries are joined with commas. For example,
        // "A" plus ["B","C"] gives "A,B,C,"; the list has at least two entries here, so there is
        // always a trailing comma to delete.
        if (data != null && data.exaddresslist.isListNotEmpty()) {
            val bean = MultiAddress.ExaddresslistBean()
            bean.address = binding.areaLocation.editContent
            data.exaddresslist.add(0, bean)
            val builder = StringBuilder()
            for (item in data.exaddresslist) {
                builder.append(item.address)
                builder.append(",")
            }
            builder.deleteCharAt(builder.length - 1)
            binding.areaLocation.editContent = builder.toString()
            binding.areaLocation.isClickable = true
            // The list changed above is the same object the dialog receives, so the dialog also
            // shows the current address first.
            binding.areaLocation.setOnAreaClickListener { showMultiAddress(data) }
        }
    }

    private fun showMultiAddress(multiAddress: MultiAddress) {
        // Only real neighborhoods (positive id) get the address dialog; the dialog is shown as
        // non-cancelable with the data passed as Serializable.
        if ((neighborModel?.neighborId ?: 0) <= 0) {
            return
        }
        val fragment = MultiAddressDialogFragment()
        if (!fragment.isAdded) {
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putSerializable("data", multiAddress)
            fragment.arguments = bundle
            fragment.show(this)
        }
    }

    private fun showWarnDialog(data: PublishResultModel.Data) {
        // At least two contact entries are needed, since both are placed into the HTML message,
        // which uses <br/> for line breaks.
        val connects = BusLocationHelper.getServiceConnectNames()
        val dialog = CommonDialog()
        dialog.setTitleAndContent(
            null, String.format(
                "安居兔系统已有该房源了，如有疑问请致电安居兔客服中心<br/><br/>%s<br/>%s<br/><br/>(周一～周日9:00-21:00)",
                connects[0], connects[1]
            )
        )
        dialog.applyDefaultStyle()
        dialog.setConfirmButton("知道了") {
            CommonDialog.dismissSafely(dialog)
        }
        // The numbers are highlighted only once the dialog is showing, because its view does not
        // exist before that.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            highlightConnects(dialog, connects)
        })

        dialog.show(
            this.supportFragmentManager,
            "warn"
        )
    }

    // 客服电话可点击拨打
    private fun highlightConnects(dialog: CommonDialog, connects: Array<String>) {
        // Returns when the dialog has no view. Otherwise it wraps each phone number in a click
        // tag, re-renders the HTML in blue and dials the tapped number through Utils.callPhone.
        val view = dialog.view ?: return
        val contentView = view.findViewById<TextView>(R.id.tvContent)
        var content = contentView.text.toString()
            .replace(connects[0], HtmlButter.wrapClickTag(connects[0]))
        // The second number is wrapped only when it has visible text.
        if (NetUtil.isNotBlankText(connects[1])) {
            content = content.replace(connects[1], HtmlButter.wrapClickTag(connects[1]))
        }
        HtmlButter.setClickableHtml(contentView, content, ResUtil.getColor(R.color.clickable_phone_blue)) { _, _, phone, _, _ ->
            Utils.callPhone(phone)
        }
        // The transparent highlight color avoids a visible selection flash when a number is
        // tapped.
        contentView.highlightColor = ResUtil.getColor(R.color.text_highlight_transparent)
    }

    private fun showRepeatOrder(data: PublishResultModel.Data) {
        // Without house data, the repeat-order screen still opens, but with an empty bundle.
        val bundler: Bundler = Bundler.create()
        val house = data.house
        if (house != null) {
            bundler.put("order_address", house.orderAddress)
            bundler.put("order_plate", house.orderPlateName)
            bundler.put("order_district", house.orderDistrictName)
            bundler.put("order_area", house.orderArea)
            bundler.put("order_price", house.orderPrice)
            bundler.put("order_time", house.orderTime)
            bundler.put("order_status", house.orderStatus)
            bundler.put("order_business_type", house.orderBusinessType)
            bundler.put("order_id", house.orderId)
            bundler.put("order_owner_phone", house.orderOwnerPhone)
            bundler.put("order_palor", house.orderParlorNum)
            bundler.put("order_bed", house.orderBedroomNum)
            bundler.put("order_toilet", house.orderToiletNum)
            bundler.put("order_metro_numbers", house.orderMetroNumbers)

            // The picture URL and size are added only when the house has main-picture info.
            house.orderMainPicInfo?.run {
                bundler.put("order_pic", this.pic)
                bundler.put("width", this.width)
                bundler.put("height", this.height)
            }
        }

        UI.startActivity(RepeatOrderActivity::class.java, bundler.build())
    }

    private fun loadNeighborPrice(neighborId: Int) {
        // Walks the nullable detail chain and falls back to 0 at any missing level, then cuts off
        // the fraction, for example 52345.8 becomes 52345. The value lands asynchronously, so
        // gotoPhotoUpload uses it only if it arrived before submit.
        add(NBHBriefInfoManager.getInstance()
            .fetchNeighborDetail(neighborId.toString(), object : Callback<NeighborDetail?> {
                override fun onResult(data: NeighborDetail?) {
                    var price = 0.0f
                    if (data != null) {
                        val overview: SellOverviewDTO? = data.sellOverviewDTO
                        if (overview != null) {
                            val priceOverview: PriceOverview? = overview.priceOverview
                            if (priceOverview != null) {
                                price = priceOverview.currentAveragePrice
                            }
                        }
                    }
                    neighborModel?.nbAveragePrice = price.toInt()
                }
            }, false))
    }

    private fun checkPublishExist(houseEntity: PublishHouseEntity) {
        val reqParams = HashMap<String, String>()
        val neighborhoodId = houseEntity.neighborhoodId
        // neighborhoodId is sent only when non-empty, so new neighborhoods are checked by name,
        // address, building and room alone.
        if (!TextUtils.isEmpty(neighborhoodId)) {
            reqParams["neighborhoodId"] = neighborhoodId.toString()
        }
        reqParams["neighborhoodName"] = houseEntity.neighborhoodName.toString()
        reqParams["neighborhoodAddress"] = houseEntity.neighborhoodAddress.toString()
        reqParams["unitNum"] = houseEntity.unitNum.toString()
        reqParams["roomNum"] = houseEntity.roomNum.toString()
        // A fixed value sent with every existence check.
        reqParams["yys"] = "3"
        // The sell/rent choice is captured when the request is made, so switching tabs during the
        // request does not change how the reply is routed.
        val isSellType = isSellType()
        val url = if (isSellType) {
            URL.PUBLISH_SELL_EXIST_CHECK.toString()
        } else {
            URL.RENT_PUBLISH_EXIST_CHECK.toString()
        }

        // The wait indicator shown here is dismissed in both onPublishResult and onPublishError.
        showNetWaitActivity()
        subscribeWithErrorInActivity(
            GistHelper.gist().postUrl(url, reqParams),
            { ss -> onPublishResult(isSellType, houseEntity, ss) },
            { ss -> onPublishError(ss) })
    }
}
