/*
 * Runs the first step of listing a house: picking the neighborhood, entering its address, building
 * and room numbers and, when listing for someone else, the owner's name and phone. The area picker
 * result flows into updateAreaInfo, which fills and locks the address, then fetches extra
 * addresses and the neighborhood's average price in the background. On commit, onClick validates
 * the fields, submitHouse builds a PublishHouseEntity and passes it to the presenter's
 * checkHouseExist, and the View methods implemented here let the presenter show errors, a
 * repeat-order page or move on to the photo page. The static publishModel holds the sell/proxy
 * choice and is rebuilt in each onCreate, and refreshProxyViews redraws the title styles and the
 * owner section from it. The photo page is started for a result, and owner details it returns are
 * written back into the owner fields.
 */
package com.android.app.activity.publish.step1

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.android.app.R
import com.android.app.activity.house.ReportType
import com.android.app.activity.publish.PublishAreaSelectedActivity
import com.android.app.activity.publish.PublishPerfectOwnerInfoHelper
import com.android.app.activity.publish.PublishUtils
import com.android.app.activity.publish.RepeatOrderActivity
import com.android.app.activity.publish.housephoto.PublishPhotoActivity
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.databinding.ActivityPublishFirstV2Binding
import com.android.app.dialog.MultiAddressDialogFragment
import com.android.lib.dialog.AlertDialog
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.TextTool
import com.android.lib.view.NavigateBar
import com.android.volley.VolleyError
import com.alsavia.app.pro.wxapi.WeChatTools
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.littlebusiness.module.house.neighbor.NBHBriefInfoManager
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.PublishHouseEntity
import com.alsavia.nonui.model.BaseModel
import com.braledex.network.modle.MultiAddress
import com.braledex.network.modle.PublishModel
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.FormatTools
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.isListNotEmpty
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import kotlin.jvm.JvmField

class PublishHouseStep1Activity :
    CommonMVPActivity<PublishHouseStep1ActivityMvp.View, PublishStep1ActivityPst>(),
    AlertDialog.Listener,
    PublishHouseStep1ActivityMvp.View {
    // 填写的小区id
    private var neighborhoodId: Int = -1
    /**
     * Set only from the area-selection result and passed on to the photo page when it is
     * non-empty.
     */
    private var areaPlate: String? = null
    /**
     * Average neighborhood price; stays -1 until the price request answers and is reset to -1 when
     * no neighborhood id is known.
     */
    private var nbhPrice = -1
    private lateinit var binding: ActivityPublishFirstV2Binding
    private var waitDialog: NetWaitDialog? = null

    /**
     * Exposed as a static Java field through JvmField, so it outlives any one activity instance;
     * onCreate replaces it with a fresh model every time this screen opens.
     */
    companion object {
        @JvmField
        var publishModel: PublishModel = PublishModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishFirstV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // 这里每次挂牌都实例化了 publishModel
        publishModel = PublishModel()
        publishModel.businessType = PublishModel.BusinessType.Sell
        // Tab index 1 means listing on the owner's behalf, and the rest of the screen checks
        // selected == 1 for that same mode.
        binding.businessTitle.setSelectedListener { _, _, i: Int ->
            publishModel!!.isProxy = (i == 1)
            refreshProxyViews()
        }
        binding.navigateBar.setOnOperateClickListener {
            PublishUtils.handleOperateClick(this)
        }
        binding.navigateBar.setOnIconClickListener {
            showExitDialog()
        }
        binding.areaname.setOnAreaClickListener {
            val intent = Intent(this@PublishHouseStep1Activity, PublishAreaSelectedActivity::class.java)
            intent.putExtra("content", binding.areaname.editContent)
            // Request code 4739 is matched in onActivityResult to read the chosen neighborhood.
            startActivityForResult(intent, 4739)
        }


        //初始隐藏小区详细信息
        binding.areaLocation.visibility = View.GONE
        //扩大报告点击区域
        val view =
            binding.areaLocation.findViewById<TextView>(R.id.tv_address_report)
        // Right padding plus a full-height, margin-free layout makes the report text's touch area
        // cover the whole row height.
        view.setPadding(0, 0, DensityUtils.dip2px(this, 16f), 0)
        val params =
            view.layoutParams as FrameLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.rightMargin = 0
        view.layoutParams = params

        //小区报告入口禁止点击
        binding.areaLocation.findViewById<View>(R.id.tv_address_report)?.isClickable = false
        binding.areaLocation.findViewById<View>(R.id.tv_address_report)?.setOnClickListener {
            // The report opens only once a real neighborhood id has replaced the -1 default.
            if (!TextUtils.isEmpty(neighborhoodId.toString()) && neighborhoodId != -1) {
                WebUtils.openSellReport(
                    neighborhoodId.toString(),
                    ReportType.AREA.type
                )
            }
        }

        //楼号 室号输入类型 默认隐藏
        binding.buildingNum.visibility = View.GONE
        binding.roomNum.visibility = View.GONE
        binding.buildingNum.editText?.inputType = InputType.TYPE_CLASS_TEXT
        // The room field uses a phone keypad while the building field accepts any text.
        binding.roomNum.editText?.inputType = InputType.TYPE_CLASS_PHONE

        setupTopBar()
        //第一次弹地图提示
        showFirstMapDialog()
        (presenter as PublishStep1ActivityPst).checkAppVersion()
        // 启动参数中的小区信息
        if (intent != null) {
            // Launch extras prefill the area only when the id is positive and both name and
            // address are non-empty; otherwise the fields stay hidden until the user picks an
            // area.
            val tempNeighborhoodId = intent.getIntExtra("areaId", 0)
            val area = intent.getStringExtra("areaName")
            val pgm_location = intent.getStringExtra("areaAddress")
            if (tempNeighborhoodId > 0 && !TextTool.isEmptyOrNull(area)
                && !TextTool.isEmptyOrNull(pgm_location)
            ) {
                neighborhoodId = tempNeighborhoodId
                updateAreaInfo(area, pgm_location)
            }
        }

        listenClicks(R.id.tv_privacy_policy, R.id.publish_button_commit)
    }

    override fun onResume() {
        super.onResume()
        refreshProxyViews()
    }

    override fun showBlockingProgress(resId: Int) {
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }


    override fun onClick(v: View?) {
        // Checks run in a fixed order and stop at the first failure: name, address, building,
        // owner name and phone (only in proxy mode), then room.
        if (v?.id == R.id.publish_button_commit) {
            if (binding.areaname.editContent == "") {
                UI.showToast("请输入小区名称")
                return
            }

            if (binding.areaLocation.editContent == "") {
                UI.showToast("请输入小区地址")
                return
            }

            if (binding.buildingNum.editContent == "") {
                UI.showToast("请输入楼栋号")
                return
            }

            if (binding.businessTitle.selected == 1) {
                if (binding.name.editContent == "") {
                    UI.showToast("请填写业主姓名")
                    return
                }
            }

            if (binding.businessTitle.selected == 1) {
                if (!CheckUtil.isMobileNumber(
                        binding.phone.editContent
                    )
                ) {
                    UI.showToast("请填写正确的业主手机号")
                    return
                }
            }

            if (binding.roomNum.editContent == "") {
                // An empty room number does not block submission; the dialog reports its choice
                // back through onButtonClicked, so this click returns and submission waits for
                // that callback.
                AlertDialog.newInstance(
                    this,
                    "                       无室号？\n" +
                            "你未填写室号，如果是别墅等无\n" +
                            "室号情况，请点击【无室号】",
                    "无室号", "填写室号"
                )
                    .show(supportFragmentManager, null)
                return
            }

            submitHouse()
        } else if (v?.id == R.id.tv_privacy_policy) {
            startActivity(
                ServiceTermsActivity.newIntent(
                    this@PublishHouseStep1Activity,
                    ServiceTermsActivity.TAB.SELL
                )
            )
        }
    }

    private fun showExitDialog() {
        val cn: CommonDialog = CommonDialog()
        cn.setTitleAndContentLegacy(null, "房子提交成功后可以帮助你\n更快的成交，确定离开吗？")
        // Confirming closes the dialog and then finishes the activity, discarding anything
        // entered.
        cn.setButtons("确认", {
            cn.dismissAllowingStateLoss()
            finish()
        }, "取消", { cn.dismissAllowingStateLoss() })
        cn.show(supportFragmentManager, "confirm")
    }

    private fun setupTopBar() {
        // Only advisers get the wider logo image in the top bar's right slot.
        if (UserStore.isAdviser()) {
            val navigateBar: NavigateBar = binding.navigateBar
            val imageView = navigateBar.findViewById<ImageView>(R.id.iv_right)

            val params: ViewGroup.LayoutParams? = imageView?.layoutParams
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (params != null) {
                params.width = DensityUtils.dip2px(this, 60f)
            }
            imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView?.layoutParams = params
            imageView?.setImageDrawable(ResUtil.getDrawable2(R.drawable.img_wxmp_logo_footer))
        }

        //分享事件
        binding.navigateBar.setOnOperateClickListener { v ->
            val str: String
            // The share title depends on whether the user is an adviser; the same string is passed
            // as both share text arguments.
            if (UserStore.isAdviser()) {
                str = "社区顾问志愿者邀请你免费挂牌"
            } else {
                str = "免费发布我的房子-大房鸭"
            }
            WeChatTools.shareMiniProgram(
                this@PublishHouseStep1Activity,
                str,
                str,
                UserStore.getId(),
                FormatTools.getInstance().drawableToBitmap(ResUtil.getDrawable2(R.drawable.icon_card)),
            )
        }
    }


    private fun showFirstMapDialog() {
        // Shown once per install state: the stored flag is cleared before the dialog appears, so
        // later visits skip it even if the dialog is closed early.
        if (!UserStore.isFirstMap()) {
            return
        }
        UserStore.setFirstMap(false)
        val mapDialog: Dialog = Dialog(this, R.style.camera_dialog_theme)
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val v: View = inflater.inflate(R.layout.dialog_map_first, null)
        mapDialog.setContentView(v)
        val tvAgreement = v.findViewById<TextView>(R.id.tv_dialog_map_terms_of_service_agreement)
        val cancelBtn = v.findViewById<RelativeLayout>(R.id.relative_layout_house_delete6)
        cancelBtn.setOnClickListener { mapDialog.dismiss() }
        tvAgreement.setOnClickListener {
            startActivity(
                ServiceTermsActivity.newIntent(
                    this,
                    ServiceTermsActivity.TAB.SELL
                )
            )
            mapDialog.dismiss()
        }
        val window: Window? = mapDialog.window
        var lp: WindowManager.LayoutParams? = null
        if (window != null) {
            lp = window.attributes
        }
        val d: Display = windowManager.defaultDisplay
        val btnBillDialogHeight2 = 500.0
        if (lp != null) {
            // Width scales with screen width: on a 1080-pixel-wide display it is 500 * 1080 / 720
            // = 750 pixels.
            lp.width = (btnBillDialogHeight2 * d.width / 720).toInt()
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        if (window != null) {
            window.attributes = lp
        }
        if (window != null) {
            window.setGravity(Gravity.CENTER)
        }
        // Only the cancel area or the agreement link closes the dialog, not a touch outside it.
        mapDialog.setCanceledOnTouchOutside(false)
        mapDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (4739 == requestCode) { // 搜索小区跳转结构
                // A missing result id becomes -1, which updateAreaInfo treats as no neighborhood.
                neighborhoodId = data?.getIntExtra("areaId", -1) ?: -1
                areaPlate = data?.getStringExtra("areaPlate")
                updateAreaInfo(data?.getStringExtra("areaName"), data?.getStringExtra("areaAddress"))

            } else if (requestCode == 4113 && data != null) {
                // Code 4113 is the photo page started in goToPhotoPage; owner details it returns
                // overwrite the owner fields.
                PublishPerfectOwnerInfoHelper.readOwnerInfo(data.extras) { name, phoneNum ->
                    binding.name.editContent = name
                    binding.phone.editContent = phoneNum
                }
            }
        }
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun providePresenter(): PublishStep1ActivityPst {
        return PublishStep1ActivityPst()
    }

    /**
     * Index 0 focuses the room field for entry; any other index submits with an empty room, which
     * submitHouse records as "无".
     */
    override fun onButtonClicked(i: Int) {
        if (0 == i) {
            binding.roomNum.requestEditFocus()
        } else {
            submitHouse()
        }
    }

    /**
     * Called with the id already stored in neighborhoodId, so callers must set that field first.
     */
    fun updateAreaInfo(area: String?, pgm_location: String?) {
        //是否填写悬挂小区id
        val hasNeighborhood = neighborhoodId > 0
        if (!hasNeighborhood) {
            //不显示房子报告入口
            binding.areaLocation.findViewById<View>(R.id.tv_address_report)?.isClickable = false
            binding.areaLocation.findViewById<TextView>(R.id.tv_address_report).text = ""
        } else {
            //显示房子报告入口
            binding.areaLocation.findViewById<View>(R.id.tv_address_report)?.isClickable = true
            binding.areaLocation.findViewById<TextView>(R.id.tv_address_report).text = "报告"
        }
        //填写小区名称
        binding.areaname.editContent = area

        if (hasNeighborhood) {
            //填写了小区号

            //设置地址状态不可编辑
            binding.areaLocation.setEditCondition(false)
            //地址默认填写了一条
            binding.areaLocation.editContent = pgm_location

            //请求小区的多个地址
            requestMultiAddress(neighborhoodId.toString() + "")
            //小区平均价格
            requestNeighborPrice(neighborhoodId.toString() + "")
        } else {
            nbhPrice = -1
            // Without a neighborhood id, an address passed in is locked, and only a null address
            // leaves the field editable for manual input.
            if (pgm_location != null) {
                //填写了小区地址
                binding.areaLocation.editContent = pgm_location
                binding.areaLocation.setEditCondition(false)
            } else {
                binding.areaLocation.setEditCondition(true)
            }
        }
        // The address, building and room fields are revealed the first time an area is set and
        // stay visible after that.
        if (binding.areaLocation.visibility == View.GONE) {
            binding.areaLocation.visibility = View.VISIBLE
            binding.buildingNum.visibility = View.VISIBLE
            binding.roomNum.visibility = View.VISIBLE
        }
    }

    private fun requestMultiAddress(tempNeighborhoodId: String) {
        var url = URL.NEIGHBOR_MULTI_LOCATION.toString()
        // The neighborhood id is substituted into the URL template with String.format.
        url = String.format(url, tempNeighborhoodId)
        ServiceUtils.requestAuto(
            url,
            String::class.java,
            object : ResponseListener<String> {
                override fun onSuccessResponse(data: String) {
                    val result: BaseModel<MultiAddress> = JSON.parseObject(
                        data, object : TypeReference<BaseModel<MultiAddress>>() {}
                    )
                    // data 仍为 JSONObject 时再按 MultiAddress 解析一次
                    val rawData: Any? = result.data
                    // If the generic parse left data as a raw JSONObject instead of a
                    // MultiAddress, it is parsed again into the concrete type so the field access
                    // below works.
                    if (rawData is JSONObject) {
                        result.data = JSON.parseObject(rawData.toString(), MultiAddress::class.java)
                    }
                    val addressData = result.data
                    if (addressData?.exaddresslist.isListNotEmpty()) {
                        val bean = MultiAddress.ExaddresslistBean()
                        bean.address = binding.areaLocation.editContent
                        // The current address is put first so the comma-joined field and the
                        // dialog list both start with it, e.g. current "A" with extras "B","C"
                        // gives "A,B,C".
                        addressData!!.exaddresslist.add(0, bean)
                        val sb = StringBuilder()
                        for (bean1 in addressData.exaddresslist) {
                            sb.append(bean1.address)
                            sb.append(",")
                        }
                        // Drops the trailing comma; the list is non-empty here, so the builder
                        // always has at least one character.
                        sb.deleteCharAt(sb.length - 1)
                        binding.areaLocation.editContent = sb.toString()

                        //小区地址设置为可以点击的状态
                        binding.areaLocation.isClickable = true
                        binding.areaLocation.setOnAreaClickListener {
                            // Tapping the address opens the list only while a neighborhood id
                            // other than 0 or -1 is set.
                            if (neighborhoodId != 0 && neighborhoodId != -1) {
                                val fragment = MultiAddressDialogFragment()
                                if (!fragment.isAdded) {
                                    fragment.isCancelable = false
                                    val bundle = Bundle()
                                    // The parsed MultiAddress, with the current address first.
                                    bundle.putSerializable("data", addressData)
                                    fragment.arguments = bundle
                                    fragment.show(this@PublishHouseStep1Activity)
                                }
                            }
                        }
                    }
                }

                // On failure the address field keeps the single address set by updateAreaInfo.
                override fun onErrorResponse(error: VolleyError) {
                }
            })
    }

    private fun requestNeighborPrice(areaId: String) {
        add(
            NBHBriefInfoManager.getInstance().fetchNeighborDetail(
                areaId,
                object : Callback<NeighborDetail?> {
                    override fun onResult(data: NeighborDetail?) {
                        // Any missing level in the detail chain gives 0, and the float is
                        // truncated to an Int, e.g. 52345.8 becomes 52345.
                        val price = if (data != null) {
                            data.sellOverviewDTO?.priceOverview?.currentAveragePrice ?: 0f
                        } else {
                            0f
                        }
                        nbhPrice = price.toInt()
                    }
                }, false)
        )
    }

    private fun submitHouse() {
        // A true result means the owner phone check already showed a message, so nothing is
        // submitted.
        if (checkOwnerPhone()) {
            return
        }
        val entity = PublishHouseEntity()
        // Without a chosen neighborhood the id is left unset and the server gets only name and
        // address text.
        if (neighborhoodId != -1) {
            entity.neighborhoodId = "" + neighborhoodId
        }
        entity.neighborhoodAddress = binding.areaLocation.editContent
        entity.neighborhoodName = binding.areaname.editContent
        entity.unitNum = binding.buildingNum.editContent
        if (binding.roomNum.editContent != "") {
            entity.roomNum = binding.roomNum.editContent
        } else {
            entity.roomNum = "无"
        }
        // Owner name and phone are sent only in proxy mode; otherwise isProxy is "0" and those
        // fields are left unset.
        if (binding.businessTitle.selected == 1) {
            entity.isProxy = "1"
            entity.ownerName = binding.name.editContent
            entity.ownerPhone = binding.phone.editContent
        } else {
            entity.isProxy = "0"
        }
        (presenter as PublishStep1ActivityPst).checkHouseExist(entity)
    }

    /**
     * Returns true to block submission when a logged-in user in proxy mode enters their own phone
     * number as the owner's.
     */
    override fun checkOwnerPhone(): Boolean {
        val ownerPhone: String? = binding.phone.editContent
        if (UserStore.isLogin() && publishModel!!.isProxy) {
            // Only a number that passes CheckUtil.isPhone is compared with the stored user phone;
            // other input falls through to false.
            if (CheckUtil.isPhone(ownerPhone)) {
                if (ownerPhone == UserStore.getPhone()) {
                    UI.showToast("请勿填写本人手机号码。若你是房子业主，请选择“发布自己的房子”完成挂牌。")
                    return true
                }
            }
        }
        return false
    }

    fun refreshProxyViews() {
        // The sell type gets the red styles and the sell title; any other business type gets the
        // rental title with gray and blue styles.
        if (publishModel!!.businessType === PublishModel.BusinessType.Sell) {
            binding.navigateBar.setCenterTitle("填写房子的地址")
            binding.navigateBar.setRedTextBlackArrow()
            binding.businessTitle.setRedStyle()
        } else {
            binding.navigateBar.setCenterTitle("有房出租")
            binding.navigateBar.setGrayStyle()
            binding.businessTitle.setBlueStyle()
        }
        // Keeps the tab and the owner section in step with the model; it runs after each tab
        // change and on every resume.
        binding.businessTitle.selected = if (publishModel!!.isProxy) 1 else 0
        binding.llProxyCtr.visibility = if (publishModel!!.isProxy) View.VISIBLE else View.GONE
    }

    /**
     * Adds the display name, the neighborhood price (possibly still -1) and the plate, then sends
     * the entity as a JSON string under "houseEntity".
     */
    override fun goToPhotoPage(entity: PublishHouseEntity) {
        entity.areaName = binding.areaname.editContent
        entity.nbhPrice = nbhPrice

        if (!TextUtils.isEmpty(areaPlate)) {
            entity.areaPlate = areaPlate!!
        }

        val bundle = Bundle()
        bundle.putString("houseEntity", JSON.toJSONString(entity))
        val intent = Intent(this@PublishHouseStep1Activity, PublishPhotoActivity::class.java)
        intent.putExtras(bundle)
        // Started for a result so owner details can come back under request code 4113.
        startActivityForResult(intent, 4113)
    }

    override fun showErrorMessage(msgRes: String) {
        UI.showToast(msgRes)
    }


    override fun showRepeatOrder(exists: Boolean, args: Bundle) {
        UI.startActivity(
            RepeatOrderActivity::class.java,
            args
        )
    }

    /**
     * Sets adjust-pan so the soft keyboard pans the window instead of resizing it; the content
     * view itself is set from the binding in onCreate.
     */
    protected override fun layout(): Int {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return 0
    }
}
