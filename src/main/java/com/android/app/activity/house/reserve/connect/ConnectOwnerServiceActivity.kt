/*
 * Shows a form anchored to the bottom of the screen. The user either gives a neighborhood or
 * arrives with a fixed house order, enters building and room numbers, an optional site-visit flag
 * and a note, and the values are then passed to a time-selection screen. onCreate inflates the
 * binding, restores saved fields through DataAutoAccess and reports a page view. It then styles
 * the input bars and runs initViewsAndData, which reads intent extras and the global neighborhood
 * choice and wires every listener. The neighborhood can change later through the picker result in
 * onActivityResult. showRemainingTimesTips draws tips with one clickable phrase, and what that
 * phrase opens depends on where the screen was opened from.
 */
package com.android.app.activity.house.reserve.connect

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2
import com.android.app.activity.publish.PublishAreaSelectedActivity
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.activity.share.ShareActivity
import com.android.app.databinding.ActivityReserveNetSourceHouseBinding
import com.android.lib.toast.UI
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.lib.utils.TextTool
import com.android.lib2.ui.BaseActivity
import com.alsavia.littlebusiness.module.house.sell.ReserveTimeArgumentBridgeImp
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.IntentUtil
import com.alsavia.nonui.util.URLParam
import com.alsavia.sell.GlobalCache
import com.alsavia.ui.base.CommonDialog
import com.alsavia.ui.tools.Version26TranslateThemeFix
import com.braledex.network.net.URL
import com.braledex.network.service.request.Reserve3partyHouseRequest
import com.braledex.network.store.UserStore
import com.huawei.ads.R
import com.melnera.htmltext.HtmlButter
import com.melnera.tracker.process.biz.page.BizPageManager
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.CommonInputBar
import kotlin.jvm.JvmField

class ConnectOwnerServiceActivity :
    BaseActivity<ConnectOwnerServingActivityMvp.View, ConnectOwnerServingActivityPresenter>(),
    ConnectOwnerServingActivityMvp.View {
    /**
     * When true, taps on the neighborhood field are ignored and the empty-name check is skipped.
     * Submission then needs houseOrderId instead of neighborhoodId. Any value restored in onCreate
     * is replaced when initViewsAndData recomputes it from the intent.
     */
    @AutoAccess
    @JvmField
    var mFromHouseDetail = false

    /**
     * Read from the reserve_bound_adviser_id extra in reportPageView, which runs after
     * DataAutoAccess.getData in onCreate. It is passed to the next screen only when not empty.
     */
    @AutoAccess
    @JvmField
    var mBoundAdviserId: String? = null
    /**
     * Set only from a non-empty extra that is neither "-1" nor "0". While it stays null, the
     * house-detail flow cannot submit.
     */
    private var houseOrderId: String? = null
    /**
     * Filled from the global choice, then the detail-page id, then the picker result in
     * onActivityResult; whichever runs last wins.
     */
    private var neighborhoodId: String? = null
    private var areaName: String? = null // 保存小区名称
    /**
     * Assigned in onCreate before any styling or listener setup reads it.
     */
    private lateinit var binding: ActivityReserveNetSourceHouseBinding

    //来源
    private val reserveFrom: String?
        private get() = IntentUtil.getExtra("house_reserve_from", intent)

    /**
     * Checked both before super.onCreate and in setRequestedOrientation, so orientation requests
     * are dropped whenever it reports that a fix is needed.
     */
    private val themeFix = Version26TranslateThemeFix()
    /**
     * Besides posting the six fixed tracking entries (the map capacity 6 matches them), this also
     * loads mBoundAdviserId from the intent.
     */
    private fun reportPageView() {
        if (intent != null) {
            mBoundAdviserId = intent.getStringExtra("reserve_bound_adviser_id")
        }
        val params = HashMap<String, String>(6)
        params["action"] = "o"
        params["business"] = "S"
        params["module"] = "sk"
        params["page"] = "sk"
        params["event"] = "S_sk_sk_o"
        params["timeStamp"] = System.currentTimeMillis().toString() + ""
        BizPageManager.getInstance().commitBaseInfo(params)
    }

    /**
     * Requests a window without a title through both the support call and the platform call,
     * ignoring any exception. It returns 0 rather than a layout id, because onCreate sets the
     * content view from the binding.
     */
    override fun layout(): Int {
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
        }
        return 0
    }

    override fun providePresenter(): ConnectOwnerServingActivityPresenter {
        return ConnectOwnerServingActivityPresenter()
    }

    /**
     * 初始化实际上包含了所有数据的赋值（view）
     */
    private fun initViewsAndData() {
        if (null != intent) {
            val id = intent.getStringExtra("houseOrderId")
            if (!TextUtils.isEmpty(id)) {
                // "-1" and "0" mean no order, so houseOrderId stays null for them.
                if ("-1" != id && "0" != id) {
                    houseOrderId = id
                }
            }
            // 检查小区是否选过了
            if (null != GlobalCache.choose
                && 1 == GlobalCache.choose?.mTType
            ) {
                val code = GlobalCache.choose?.code
                if (TextUtils.isDigitsOnly(code)) {
                    neighborhoodId = code
                    areaName = GlobalCache.choose?.name
                }
            }
            // A non-empty areaName extra replaces the name but not the id, so the id may still
            // come from the global choice.
            val mArea_name = intent.getStringExtra("areaName")
            if (!TextUtils.isEmpty(mArea_name)) {
                areaName = mArea_name
            }
            if (!TextUtils.isEmpty(mArea_name)) {
                areaName = mArea_name
            }
            val detailAreaName = intent.getStringExtra("areaName_from_areaDetail")
            val detailAreaId = intent.getIntExtra("areaId_from_areaId", 0)
            // Detail-page values override both earlier sources. For example, areaId_from_areaId
            // 123 with a name sets neighborhoodId to "123". An id of 0 or a missing extra keeps
            // the earlier values.
            if (detailAreaId > 0 && TextTool.isNotEmpty(detailAreaName)) {
                areaName = detailAreaName
                neighborhoodId = detailAreaId.toString()
                fillAreaName(areaName)
            }
            mFromHouseDetail = isFromHouseDetail
            // Both branches fill the name the same way. The house-detail case differs only through
            // the click listener and the submit checks below.
            if (mFromHouseDetail) {
                //从房源详情页进入，areaName 不可点击修改
                //同时需要对 areaName 进行展示
                if (!TextUtils.isEmpty(areaName)) {
                    fillAreaName(areaName)
                }
            } else {
                if (!TextUtils.isEmpty(areaName)) {
                    fillAreaName(areaName)
                }
            }
        }
        // The area bar gets its title styling here, while onCreate styles the floor, room and note
        // bars.
        styleInputBar(binding.areaNameInput)
        // Opens the neighborhood picker with the current text. onActivityResult reads the answer
        // under the same request code 0x1283. Taps are ignored in the house-detail flow, so the
        // given name cannot change.
        binding.areaNameInput.setOnAreaClickListener {
            if (mFromHouseDetail) {
                return@setOnAreaClickListener
            }
            val intent = Intent(this@ConnectOwnerServiceActivity, PublishAreaSelectedActivity::class.java)
            intent.putExtra("content", binding.areaNameInput.getEditContent())
            intent.putExtra("lineBarVisible", false)
            startActivityForResult(intent, 0x1283)
        }
        // Toggles the selected state, which submitReserveRequest reads as the site-visit flag, and
        // swaps the checkbox icon on the left.
        binding.visitFlagText.setOnClickListener { v: View? ->
            binding.visitFlagText.isSelected = !binding.visitFlagText.isSelected
            val wDrawable: Drawable?
            wDrawable = if (binding.visitFlagText.isSelected) {
                ResUtil.getDrawable2(R.drawable.ic_check_selected)
            } else {
                ResUtil.getDrawable2(R.drawable.ic_check_unselected)
            }
            val dw = DensityUtils.dp2px(this@ConnectOwnerServiceActivity, 16f)
            // setCompoundDrawables draws with the bounds the drawable already has, so a 16dp
            // square is set first.
            wDrawable!!.setBounds(0, 0, dw, dw)
            binding.visitFlagText.setCompoundDrawables(wDrawable, null, null, null)
        }
        val p = presenter as ConnectOwnerServingActivityPresenter
        p.refreshSurplusNumber()

        // 设置备注可换行
        binding.noteBarInput.editText.setSingleLine(false)
        // 确保键盘调起时，按钮完全显示
        binding.scrollContent.viewTreeObserver.addOnGlobalLayoutListener {
            val container = binding.scrollView.getChildAt(0)
            val height = container.measuredHeight
            val scrollY = binding.scrollView.scrollY
            val showPos = height > scrollY + binding.scrollView.height
            if (showPos) {
                val r = Rect()
                r.set(0, 0, binding.submitButton.measuredWidth, binding.submitButton.measuredHeight)
                binding.scrollView.requestChildRectangleOnScreen(binding.submitButton, r, true)
            }
        }
        // 提交点击监听
        binding.submitButton.setOnClickListener { v: View? ->
            val floor = binding.floorBarInput.editContent.trim()
            val areaNameEmpty = TextUtils.isEmpty(binding.areaNameInput.editContent)
            // The name is required only outside the house-detail flow. Floor and room are then
            // checked in that order; the first empty one stops submission and gets focus. An entry
            // of "0" passes and is later sent as 无.
            if (!mFromHouseDetail) {
                if (areaNameEmpty) {
                    UI.showToast("小区名称不能为空")
                    return@setOnClickListener
                }
            }
            if (TextUtils.isEmpty(floor)) {
                showTipDialog("请填写楼栋（如无楼栋号请填\"0\"）", "确定")
                binding.floorBarInput.editText.requestFocus()
                return@setOnClickListener
            }
            val room = binding.roomBarInput.editContent
            if (TextUtils.isEmpty(room.trim())) {
                showTipDialog("请填写室号（如无室号请填写\"0\"）", "确定")
                binding.roomBarInput.editText.requestFocus()
                return@setOnClickListener
            }
            val mFloor = Numb.toInt(binding.floorBarInput.editContent)
            val mRoom = Numb.toInt(binding.roomBarInput.editContent)
            submitReserveRequest()
        }
    }

    /**
     * True only for the two listed source values; a null or any other source counts as false.
     * showRemainingTimesTips compares against the first value alone.
     */
    private val isFromHouseDetail: Boolean
        get() {
            val list = listOf("from_house_detail", "FROM_HOUSE_DETAIL_BOTTOM")
            return list.contains(reserveFrom)
        }

    /**
     * Hides the center title and the right text, turns the left text into a grey 16sp back action
     * that finishes the screen, and sends the operate action to share.
     */
    private fun initTitleBar() {
        binding.titleBar.findViewById<View>(R.id.tvCenterTitle).visibility = View.GONE
        binding.titleBar.findViewById<View>(R.id.tv_right).visibility = View.GONE
        val left = binding.titleBar.findViewById<TextView>(R.id.tvLeftTitle)
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        left.setTextColor(Color.parseColor("#999999"))
        left.setPadding(DensityUtils.dp2px(this, 15f), 0, 0, 0)
        left.setOnClickListener { finish() }
        val right = binding.titleBar.findViewById<TextView>(R.id.tvOperate)
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.titleBar.setOnOperateClickListener { share() }
    }

    /**
     * 收集预约信息并跳转到选择看房时间页面
     */
    private fun submitReserveRequest() {
        // Both values are trimmed, and a lone "0" becomes 无 in the request object and in the
        // bundle alike.
        val mFloor = binding.floorBarInput.editContent.trim()
        val mRoom = binding.roomBarInput.editContent.trim()
        val vo = Reserve3partyHouseRequest()
        vo.setRoomNum(if ("0" == mRoom) "无" else mRoom)
        vo.setUnitNum(if ("0" == mFloor) "无" else mFloor)
        if (binding.visitFlagText.isSelected) {
            vo.setSpotInvestigation(1)
        }
        vo.setBuyerNote(if (TextUtils.isEmpty(binding.noteBarInput.editContent)) "" else binding.noteBarInput.editContent)
        // The house-detail flow needs a house order id; every other flow needs a valid
        // neighborhood id. A failed check shows a toast and nothing is started.
        if (mFromHouseDetail) {
            if (TextUtils.isEmpty(houseOrderId)) {
                UI.showToast("请重新尝试打开此页面")
                return
            }
            vo.setHouseOrderId(houseOrderId)
        } else {
            // Accepted: digits only with a Numb.toInt value above 0, such as "123", or any
            // non-empty string that is not all digits, such as "abc". Rejected: null, empty, or
            // digits whose value is not above 0, such as "0".
            val isDigitsAndGreaterThanZero = !TextUtils.isEmpty(neighborhoodId)
                    && TextUtils.isDigitsOnly(neighborhoodId)
                    && Numb.toInt(neighborhoodId) > 0
            val isNoDigitsButNotBlank = (!TextUtils.isEmpty(neighborhoodId)
                    && !TextUtils.isDigitsOnly(neighborhoodId))
            val conditionVal = (isDigitsAndGreaterThanZero || isNoDigitsButNotBlank)
            if (!conditionVal) {
                UI.showToast("请选择下拉框中的小区")
                return
            }
            vo.setNeighborhoodId(neighborhoodId.toString())
        }
        //跳转下一页面 收集 Bundles
        val bundle = Bundle()
        bundle.putString("roomNum", if ("0" == mRoom) "无" else mRoom) //室号
        bundle.putString("unitNum", if ("0" == mFloor) "无" else mFloor) //楼号
        bundle.putInt(
            "spotInvestigation",
            if (binding.visitFlagText.isSelected) 1 else 0
        ) //是否约定实勘
        bundle.putString("buyerNote", binding.noteBarInput.getEditContent()) //补充说明
        bundle.putString("houseOrderId", houseOrderId) //预约看房 id
        bundle.putString("neighborhoodId", neighborhoodId) //小区 id
        // Merges the bridge's bundle built from null and 1. Because putAll overwrites, any of its
        // keys that match the ones above replace those values.
        bundle.putAll(ReserveTimeArgumentBridgeImp().buildReserveBundle(null, 1))
        if (CheckUtil.isNotEmpty(mBoundAdviserId)) {
            bundle.putString("reserve_bound_adviser_id", mBoundAdviserId)
        }
        val intent = Intent(this, ReserveTimeSelectedActivity2::class.java)
        // The whole bundle travels as a single extra, keyed by UI.bundleKey of the two activity
        // classes.
        intent.putExtra(
            UI.bundleKey(ConnectOwnerServiceActivity::class.java, ReserveTimeSelectedActivity2::class.java),
            bundle
        )
        startActivityForResult(intent, 0x0)
    }

    /**
     * Builds the link from the connect-owner H5 URL and adds the user id as adviser when the roles
     * string contains "ROLE_SPECIALIST;" with the semicolon. It then opens the share screen
     * sliding in from the bottom.
     */
    fun share() {
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("title", getString(R.string.connect_share_title))
        var isSpecialist = false
        if (!TextUtils.isEmpty(UserStore.getRoles())) {
            isSpecialist = UserStore.getRoles().contains("ROLE_SPECIALIST;")
        }
        val url = URL.H5_CONNECT_OWNER.toH5()
        val urlParam = URLParam.fromUrl(url)
        if (isSpecialist) {
            urlParam.addParam("adviser", UserStore.getId())
        }
        intent.putExtra("share", urlParam.build())
        intent.putExtra(
            "content",
            "如果你有看中的但未挂牌发布的房子，我们可以直接帮你联系业主。"
        )
        startActivity(intent)
        overridePendingTransition(R.anim.activity_in_from_bottom, 0)
    }

    /**
     * Every finish, including a tap on the left title, uses the bottom-out animation pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_out, R.anim.activity_bottom_out_from_translucent)
    }

    /**
     * Builds a tips text that ends with the given string, wraps one fixed phrase in a click tag
     * and draws it in the theme orange. Only the exact source from_house_detail gets the first
     * text; FROM_HOUSE_DETAIL_BOTTOM gets the second.
     */
    override fun showRemainingTimesTips(remainingTimesTips: String) {
        if ("from_house_detail" == reserveFrom) {
            val tips = "网络房源来自互联网公开信息，可自行联系相关中介带看（通过中介看房务必注意保障自身合法权益）。如选择由示例平台提供服务，请提供详细、准确的楼栋及室号，以便示例平台更快地帮你联系业主。提供了正确信息，但示例平台未能联系上业主，本次预约看房次数将被退还。" + remainingTimesTips
            val beforeString = "通过中介看房务必注意保障自身合法权益"
            val afterString: String = HtmlButter.wrapClickTag(beforeString)
            // The phrase must appear verbatim in tips for the replace to make it clickable.
            val resultString = tips.replace(beforeString, afterString)
            HtmlButter.setClickableHtml(
                binding.tipsText,
                resultString,
                ResUtil.getColor2(R.color.theme_orange)
            ) { _, _, _, _, _ ->
                if (KKActivityStack.getInstance().getTopActivity() !is JsBridgeWebActivity) {
                    AppSynH5Tools.sync(
                        supportFragmentManager,
                        URL.H5_BLOG_ID_ATTENTION_PROTECT_OWN_LEGITIMATE_RIGHTS.idToH5Blog()
                    ) { url ->
                        openDisclaimer(url)
                    }
                }
            }
        } else {
            val tips = "如果示例平台上没有找到你已经看中的在售房源，你可以提供一下信息，我们会为你联系业主并安排后续服务。<br>请提供详细、准确的楼栋及室号，以便示例平台更快地帮你联系业主。如提供了正确信息，但示例平台未能联系上业主，本次预约看房次数将被退还。$remainingTimesTips"
            // Tapping this phrase opens the service terms on the BUY tab.
            val beforeString = "后续服务"
            val afterString: String = HtmlButter.wrapClickTag(beforeString)
            val resultString = tips.replace(beforeString, afterString)
            HtmlButter.setClickableHtml(
                binding.tipsText,
                resultString,
                ResUtil.getColor2(R.color.theme_orange)
            ) { _, _, _, _, _ ->
                startActivity(
                    ServiceTermsActivity.newIntent(
                        this@ConnectOwnerServiceActivity,
                        ServiceTermsActivity.TAB.BUY
                    )
                )
            }
        }
    }

    /**
     * Handles only the picker request code with RESULT_OK. A missing areaId or one not above 0
     * leaves both id and name unchanged. A positive id with an empty name updates the id but keeps
     * the old displayed name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode
            && 0x1283 == requestCode
        ) {
            val blkId = data?.getIntExtra("areaId", -1) ?: -1
            val blkName = data?.getStringExtra("areaName")
            if (blkId > 0) {
                neighborhoodId = blkId.toString()
                if (!TextUtils.isEmpty(blkName)) {
                    areaName = blkName
                    fillAreaName(blkName)
                }
            }
        }
    }

    /**
     * Runs on every start and sets the window to full screen width, content height and bottom
     * gravity.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        val layoutParams = window.attributes
        layoutParams.width = AppConfig.INSTANT.screenWidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }

    /**
     * Ignores null or empty text, so an existing name is never cleared. After setting the text, it
     * moves the cursor to the end.
     */
    fun fillAreaName(s: String?) {
        if (null != binding.areaNameInput) {
            if (!TextUtils.isEmpty(s)) {
                binding.areaNameInput.setEditContent(s)
                binding.areaNameInput.editText.setSelection(s?.length ?: 0)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    /**
     * The orientation fix must run before super.onCreate. The binding must exist before any
     * styling or initViewsAndData, since all of them read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (themeFix.needsOrientationFix(this)) {
            themeFix.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityReserveNetSourceHouseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DataAutoAccess.getData(this, savedInstanceState)
        reportPageView()
        initTitleBar()
        styleInputBar(binding.floorBarInput)
        styleInputBar(binding.roomBarInput)
        styleInputBar(binding.noteBarInput)
        styleTitleWithIcon(binding.areaNameInput)
        styleTitleWithIcon(binding.floorBarInput)
        styleTitleWithIcon(binding.roomBarInput)
        initViewsAndData()
    }

    /**
     * Drops orientation requests whenever themeFix reports that a fix is needed, in line with the
     * check before super.onCreate.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (themeFix.needsOrientationFix(this)) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Shows an untitled dialog whose button dismisses it. The fragment tag is the content length
     * plus "tips", so two messages of the same length share a tag.
     */
    fun showTipDialog(content: String, actionText: String?) {
        val dialog = CommonDialog()
        dialog.setTitleAndContent(null, content)
        dialog.setOkButtonDismissOnClick(actionText)
        dialog.show(
            supportFragmentManager,
            content.length.toString() + "tips"
        )
    }

    /**
     * Left-aligns the title at weight 0.6 and puts a 6dp icon on its right. onCreate applies it to
     * the area, floor and room bars.
     */
    fun styleTitleWithIcon(input: CommonInputBar) {
        val t = input.findViewById<View>(R.id.title) as TextView
        t.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        val lp = t.layoutParams as LinearLayout.LayoutParams
        lp.weight = 0.6f
        val mRightDrawable = ResUtil.getDrawable2(R.drawable.ic_connect_owner)
        val dw = DensityUtils.dp2px(this, 6f)
        mRightDrawable.setBounds(0, 0, dw, dw)
        t.setCompoundDrawables(null, null, mRightDrawable, null)
        t.setLayoutParams(lp)
    }

    /**
     * Opens the synced URL in the web activity with a fixed title and titleBack set to false.
     */
    private fun openDisclaimer(url: String?) {
        val intent = Intent()
        intent.setClass(this, JsBridgeWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("titleBack", false)
        intent.putExtra("navTitle", "房产中介霸王条款排除消费者选择权属无效")
        intent.putExtra("title", "房产中介霸王条款排除消费者选择权属无效")
        startActivity(intent)
    }

    /**
     * Left-aligns the title at weight 0.6 with a 5dp right margin and clears the divider margins.
     * The title's layout params are assigned again at the end so the changes take effect.
     */
    private fun styleInputBar(bar: CommonInputBar) {
        val t: TextView = bar.findViewById<TextView>(R.id.title)
        t.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT // 左对齐
        val lp: LinearLayout.LayoutParams = t.layoutParams as LinearLayout.LayoutParams
        lp.weight = 0.6f
        lp.rightMargin = DensityUtils.dp2px(this, 5f)
        val divider = bar.findViewById<View>(R.id.lineDrawDivider)
        val layDiv = divider.layoutParams as ViewGroup.MarginLayoutParams
        layDiv.setMargins(0, 0, 0, 0)
        divider.setLayoutParams(layDiv)
        t.layoutParams = lp
    }
}
