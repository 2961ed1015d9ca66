/*
 * Drives the "more" tab of the main screen: it binds the layout, sends clicks on a fixed set of
 * rows to this fragment, and shows login, VIP, unread-message, remaining-count and adviser state
 * read from UserStore and user preferences. Data arrives three ways: the presenter from
 * providePresenter fetches values and calls back through the MoreView methods, EventBus events on
 * the main thread update login and VIP state, and lifecycle hooks such as onResume and
 * onHiddenChanged pull everything again. Clicks open screens or send the user to login with a
 * request code, and onActivityResult turns those codes into tab switches sent through the host
 * activity's CCReactCall. binding is assigned in onFragmentCreated, so every method that touches
 * it depends on that having run.
 */
package com.android.app.fragement.main.more

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.charge.CashPayActivity
import com.android.app.activity.history.BrowserHistoryActivity
import com.android.app.activity.message.NotifyAllActivity
import com.android.app.activity.set.PhoneServiceActivity
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.set.SetActivity
import com.android.app.activity.set.set.SetUtils
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.activity.share.ShareActivity
import com.android.app.activity.user.userinfo.UserInfoActivity
import com.android.app.databinding.FragementMoreBinding
import com.android.app.fragement.more.DfyWxQzFragment
import com.android.app.module.share.adviser.AdviserSharedContainerActivity
import com.android.app.module.user.UserAccountWarnImpl
import com.android.app.provider.CommonMvp
import com.android.app.provider.login.MainLoginCC
import com.android.app.view.ComponentUI
import com.android.lib.toast.UI
import com.android.lib.utils.AndUtil
import com.android.lib.utils.TextTool
import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.yes
import com.alsavia.littlebusiness.helper.AdviserIconTools
import com.alsavia.littlebusiness.helper.CCCallHelper
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.alsavia.littlebusiness.model.AdviserRoleTypeEnum
import com.alsavia.main.component.activity.AdviserQrCodeActivity
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.LoginAccountManager
import com.alsavia.nonui.util.safeRun
import com.alsavia.sell.GlobalCache
import com.alsavia.ui.KKListviewBuilder
import com.alsavia.ui.show
import com.alsavia.ui.tools.KKLytParams
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.melnera.htmltext.html.HtmlClickHandler
import com.melnera.htmltext.html.LocalLinkMovementMethod
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonMVPFragment
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.startActivity
import timber.log.Timber

class MoreFragment : CommonMVPFragment<CommonMvp.MoreView, MorePst<CommonMvp.MoreView>>(), View.OnClickListener,
    CommonMvp.MoreView {
    /**
     * Used only as the prefix of the Timber log line in the ll_5 click branch.
     */
    private val tag = "MoreFragment"

    /**
     * Assigned in onFragmentCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragementMoreBinding
    /**
     * Kept so showBlockingProgress can hand the previous dialog back to the helper, and
     * hideProgress can dismiss the same instance.
     */
    private var waitDialog: NetWaitDialog? = null
    /**
     * Cached VIP flag. checkVipStatus's callback and the vipFlag event set it, logout clears it,
     * and refreshUserName redraws the name label from it.
     */
    private var isVip = false
    /**
     * The three request codes must stay distinct, because onActivityResult picks its branch by
     * comparing requestCode against each of them in turn.
     */
    private val NOTIFY_REQUEST_CODE = 10010
    private val LOGINEXTRA_REQUEST_CODE = 1001
    private val ICC_LOGIN_REQUEST_CODE = 1002

    // 保存activity 过来的cc 方法
    private var reactCall: CCReactCall<*>? = null
    /**
     * Holds the sheet found by, or registered under, the "WXQZ" tag in the child fragment manager,
     * so later results reuse an existing sheet instead of stacking new ones.
     */
    private var bottomSheet: BottomSheetDialogFragment? = null

    /**
     * A row reacts to a tap only if its id is bound here and also matched by a branch in onClick.
     */
    private fun uiSetting() {
        this.bindClicks(
            R.id.ll_0,
            R.id.ll_1,
            R.id.ll_2,
            R.id.ll_3,
            R.id.ll_4,
            R.id.ll_5,
            R.id.ll_6,
            R.id.ll_7,
            R.id.ll_8,
            R.id.ll_9,
            R.id.ll_10,
            R.id.ll_11,
            R.id.ll_12,
            R.id.ll_13,
            R.id.ll_15,
            R.id.ll_wx,
            R.id.ll_17
        )

        binding.reserveCountView
            .setRightTitleColor(R.color.colorAccent.getAppColor())
    }

    /**
     * Returns early when logged out and leaves whatever text was there. A stored name equal to the
     * phone counts as no real name, so the masked phone is shown instead. updateVipLabel at the
     * end rewrites nameTextView with the same name plus markup, so the plain text set here is
     * replaced at once.
     */
    fun refreshUserName() {
        if (!UserStore.isLogin()) {
            return
        }

        val msg = if (UserStore.getPhone() == UserStore.getName())
            TextTool.maskPhoneNumber(UserStore.getPhone())
        else
            UserStore.getName()
        val nameView = binding.nameTextView
        nameView?.text = msg

        // The phone line shows the raw number only when CheckUtil.isPhone accepts it; otherwise it
        // shows a prompt to verify the number.
        val isBindMobile = CheckUtil.isPhone(UserStore.getPhone())
        val phoneView = binding.phoneNumberTextView
        phoneView?.text =
            if (isBindMobile) UserStore.getPhone() else "请验证手机号码"
        // 更新vip 标签
        updateVipLabel(isVip)
    }

    /**
     * Every EventBusJsonObject reaches both this method and vipInfoChange, so each one filters on
     * its own action string and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun freshLoginState(event: EventBusJsonObject) {
        val action = EventBusJsonObject.parseAction(event)
        if ("login_state_changed" == action) {
            // 更新已登录/未登录布局

            refreshLoginViews()
            UserStore.isLogin()

            // 更新vip 特权标签
            if (UserStore.isLogin()) {
                // The VIP check is asynchronous; isVip and the label change later in the callback.
                // On logout the flag is only cleared here and the label is not redrawn.
                checkVipStatus()
            } else {
                isVip = false
            }
        }
    }


    /**
     * The service-phone row is hidden when either value is blank. For example, a name with an
     * empty phone gives GONE; only two non-blank values make the row VISIBLE.
     */
    override fun onServicePhoneResult(name: String?, phone: String?) {
        binding.servicePhoneView.visibility = NetUtil.choose(NetUtil.isBlankText(name) || NetUtil.isBlankText(phone), View.GONE, View.VISIBLE)
    }

    override fun onSurplusNumbSuccess(numb: Int) {
        // The count is shown with a unit suffix. refreshSurplusNumb blanks this title when the
        // user is logged out.
        binding.reserveCountView.setRightTitle("${numb}次")
    }

    override fun onWeChatImgsResult(url: String?) {
        val fm: FragmentManager = childFragmentManager
        // Looks up a sheet left by an earlier call, including one restored by the fragment
        // manager, before deciding whether to create one.
        bottomSheet = fm.findFragmentByTag("WXQZ") as BottomSheetDialogFragment?
        yes(bottomSheet != null) {
            // The show transaction runs inside safeRun, so a failing transaction does not escape
            // this callback.
            safeRun {
                val t: FragmentTransaction = fm.beginTransaction()
                t.show(bottomSheet!!)
                t.commit()
            }
        }.otherwise {
            // A new sheet gets the url through its arguments Bundle under the "url" key.
            bottomSheet = DfyWxQzFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                }
            }
            bottomSheet?.show(childFragmentManager, "WXQZ")
        }
    }

    override fun showBlockingProgress(resId: Int) {
        // Passes in the current dialog so the helper can reuse or replace it, and keeps the
        // returned instance for hideProgress.
        waitDialog = NetWaitDialog.createCancelableInFragment(waitDialog, this)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    /**
     * 给更多列表显示未读消息标签
     *
     * @param show
     */
    fun updateUnreadBadge(show: Boolean) {
        (binding.notifyTitleView.findViewById<View>(R.id.tv_right_label) as TextView).apply {
            // Forces the label's width to WRAP_CONTENT before toggling it. The cast requires the
            // label to sit inside a LinearLayout, or it throws ClassCastException.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT
            setLayoutParams(lp)

            ComponentUI.setVisible(show, this)
        }
    }

    // 检查是否vip 标签
    private fun checkVipStatus() {
        // Queries only when logged in. The callback stores the result and redraws the name label
        // with it.
        if (UserStore.isLogin()) {
            VipInterceptor.getVipStatus(object : VipInterceptor.VipStatusCallback {
                override fun onVipStatus(vip: Boolean) {
                    isVip = vip
                    updateVipLabel(isVip)
                }
            })
        }
    }

    /**
     * 已登陆时打开页面，否则跳转登陆页面
     *
     * @param clazz
     */
    private fun openActivityIfLoggedIn(clazz: Class<*>) {
        // Does nothing once the fragment is detached. Logged-out users go to login with
        // LOGINEXTRA_REQUEST_CODE, so onActivityResult can switch tabs when they return.
        val activity = this.activity ?: return
        if (UserStore.isLogin()) {
            UI.startActivity(activity, clazz)
        } else {
            MainLoginCC.loginForResult(this, LOGINEXTRA_REQUEST_CODE)
        }
    }

    /**
     * 更新vip 标签
     *
     * @param vip
     */
    fun updateVipLabel(vip: Boolean) {
        // wrapClickTag marks the VIP text as the clickable span. Tapping it reaches the
        // HtmlClickHandler below, which opens the VIP dialog for both the VIP and the upgrade
        // wording.
        val label = "<small><small>(" + HtmlButter.wrapClickTag(if (vip) "VIP" else "升级为VIP") + ")</small></small></small>"
        val name = if (UserStore.getPhone() == UserStore.getName())
            TextTool.maskPhoneNumber(UserStore.getPhone())
        else
            UserStore.getName()

        // The img tag's source is not used for lookup: the image getter below returns the account
        // warning icon for any source.
        val warnIcon = if (UserAccountWarnImpl.instance.isNicknameMatchingName()) "<img src='red'/>" else ""

        // Renders name, optional warning icon and VIP label as one HTML string into nameTextView,
        // with the click color taken from colorAccent.
        HtmlButter.setHtmlWithImageGetterAndFlags(
            binding.nameTextView,
            name + warnIcon + label,
            63,
            null,
            { _ -> UserAccountWarnImpl.instance.getWarnIcon() },
            HtmlClickHandler(ResUtil.getColor(R.color.colorAccent)) { _, _, _, _, _ ->
                VipInterceptor.showVipDialog()
            }
        )

        // Without this movement method the click span would not receive touches.
        binding.nameTextView.movementMethod = LocalLinkMovementMethod.getInstance()
    }

    /**
     * Order matters: refreshSpecialistTitle writes the adviser row title first, and the
     * setRightTitle call below overwrites it.
     */
    private fun refreshLoginViews() {
        refreshUserName()
        refreshSpecialistTitle()
        // 更新显示未登陆或者登陆状态
        updateLoginVisibility(UserStore.isLogin())

        // 设置顾问等级
        val hasAdviser =
            UserStore.isLogin() && UserStore.getRoles().contains("ROLE_SPECIALIST;")

        // Adviser status is a substring match on the roles string and needs the trailing
        // semicolon. Specialists see their level text, everyone else sees the join prompt.
        binding.serviceAdviserView.setRightTitle(if (hasAdviser) getAdviserLevelText() else "成为社区顾问志愿者") // 加入社区顾问
        binding.serviceAdviserView
            .setRightTitleColor(NetUtil.choose(hasAdviser, R.color.colorAccent.getAppColor(), Color.parseColor("#ffa6a6a6")))

        // The service phone is requested only when logged in; the answer comes back through
        // onServicePhoneResult.
        if (UserStore.isLogin()) {
            presenter?.getServicePhone()
        }
    }

    /**
     * Exactly one of the two layouts is visible at any time.
     */
    private fun updateLoginVisibility(isLogin: Boolean) {
        if (isLogin) {
            binding.loggedInLayout.visibility = View.VISIBLE
            binding.notLoggedInLayout.visibility = View.GONE
        } else {
            binding.loggedInLayout.visibility = View.GONE
            binding.notLoggedInLayout.visibility = View.VISIBLE
        }
    }

    // 刷新专业顾问的标题
    fun refreshSpecialistTitle() {
        // Uses the same role test as refreshLoginViews. A null title clears the row for
        // specialists until the level text is written.
        val isSpecialist =
            UserStore.isLogin() && UserStore.getRoles().contains("ROLE_SPECIALIST;")
        val text = if (isSpecialist) null else "成为社区顾问志愿者" // 加入社区顾问
        binding.serviceAdviserView.setRightTitle(text)
    }

    /**
     * 获取顾问等级
     *
     * @return
     */
    private fun getAdviserLevelText(): String {
        // A stored adviser type equal to the property-steward category wins outright; a missing
        // key reads as 0.
        if (UserPreHelper.getPreferences().getInt("USER_ADVISER_TYPE", 0) == AdviserRoleTypeEnum.PROPERTY_STEWARD.category) {
            return AdviserRoleTypeEnum.PROPERTY_STEWARD.description
        }

        val preferences = UserPreHelper.getPreferences()
        // A blank level is passed on as -1; otherwise the string is parsed, so "3" gives 3.
        val adviserLevel = preferences.getString("adviserLevel", "") ?: ""
        return AdviserIconTools.instance.getOtherDescByCategory(
            NetUtil.choose(NetUtil.isBlankText(adviserLevel), -1, adviserLevel.parseIntOrZero())
        )
    }

    /**
     * 检查绑定信息更新
     */
    private fun refreshBindBadge() {
        // Skips when there is no view yet or it was destroyed. The badge shows whenever
        // isAccountBound is false, which includes every logged-out user.
        view ?: return
        ComponentUI.setVisible(
            !isAccountBound(),
            view?.findViewById<TextView>(R.id.bindAccountTitleView)
        )
    }

    /**
     * 判断是否绑定微信和手机
     *
     * @return
     */
    private fun isAccountBound(): Boolean {
        if (!UserStore.isLogin()) {
            return false
        } else {
            // Both conditions must hold: a phone that CheckUtil.isPhone accepts and a WeChat
            // binding.
            return CheckUtil.isPhone(UserStore.getPhone())
                && UserStore.isWechatbind()
        }
    }

    // 刷新剩余预约次数
    private fun refreshSurplusNumb() {
        // When logged in, the count arrives later through onSurplusNumbSuccess; when logged out,
        // the title is cleared at once.
        if (UserStore.isLogin()) {
            presenter?.getSurplusNumb()
        } else {
            binding.reserveCountView.setRightTitle("")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // An initial color that the refreshLoginViews call below replaces with the login-dependent
        // color.
        binding.serviceAdviserView.setRightTitleColor("#ff499df2")

        refreshLoginViews()
        // Seeds the badge from the globally cached unread count, since no event has been received
        // yet.
        setUnreadCount(GlobalCache.unread)
        // 注册消息接收
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // reactCall stays null when the host does not implement CCReactCall, and every
        // dispatchAction below then receives null.
        if (activity is CCReactCall<*>) {
            reactCall = activity as CCReactCall<*>
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // resultCode is not checked here. Only a "switch" extra equal to "switchMain" jumps to
            // the main tab.
            requestCode == LOGINEXTRA_REQUEST_CODE -> {

                data?.let {
                    if ("switchMain" == it.getStringExtra("switch")) {
                        CCCallHelper.dispatchAction(reactCall, CCCallHelper.createTabHostBundle("tag_main_0"))
                    }
                }
            }
            // 通知登录回来

            requestCode == NOTIFY_REQUEST_CODE -> {
                // Only the two known actions switch tabs, each to the tab of the same name; any
                // other action is ignored.
                data?.let {
                    var action = it.getStringExtra("action")
                    when (action) {
                        "tag_publish_3" -> CCCallHelper.dispatchAction(reactCall, CCCallHelper.createTabHostBundle("tag_publish_3"))
                        else -> if ("tag_order_2" == action) {
                            CCCallHelper.dispatchAction(reactCall, CCCallHelper.createTabHostBundle("tag_order_2"))
                        }
                    }
                }
            }

            // Requires data and RESULT_OK. The login type is set before parsing, so it changes
            // even when extras is null and nothing is parsed.
            requestCode == ICC_LOGIN_REQUEST_CODE && data != null && resultCode == Activity.RESULT_OK -> {
                val extras = data.extras
                UserStore.setLoginType("login_type_token")
                if (extras != null) {
                    LoginAccountManager.parseLoginTokenAndAccountInfo(extras)
                }
            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        // Must come first, because uiSetting and every view update read binding.
        binding = FragementMoreBinding.bind(view)
        uiSetting()
        checkVipStatus()
        // 更新剩余预约次数
        presenter?.getSurplusNumb()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible again re-fetches server values, because hidden tabs receive no
        // onResume.
        if (!hidden) {
            presenter?.getServicePhone()
            setUnreadCount(GlobalCache.unread)
            // 显示剩余预约次数
            presenter?.getSurplusNumb()
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes every login-dependent view on each resume, then the bind badge, the remaining
        // count and the version label.
        refreshLoginViews()
        refreshBindBadge()
        refreshSurplusNumb()
        binding.setLineView
            .setRightTitle(SetUtils.getVersionLabel(context, true))
    }

    override fun onClick(v: View?) {
        val activity = activity
        when (v?.id) {
            // A logged-in user opens the notification list with NOTIFY_REQUEST_CODE, so the
            // tab-switch actions it returns get handled.
            R.id.ll_0 -> if (activity != null) {
                if (UserStore.isLogin()) {
                    startActivityForResult(
                        Intent(activity, NotifyAllActivity::class.java),
                        NOTIFY_REQUEST_CODE
                    )
                } else {
                    MainLoginCC.loginForResult(this, LOGINEXTRA_REQUEST_CODE)
                }
            }
            R.id.ll_2 -> {
                if (!UserStore.isLogin()) {
                    MainLoginCC.loginForResult(this, LOGINEXTRA_REQUEST_CODE)
                } else {
                    val intent = Intent()
                    // The target screen's class name is resolved at runtime through ICC.getWant.
                    // The cast to String throws if the returned value is not a String.
                    val className = ICC.getWant(
                        "${KKComponent.ShortEnter}",
                        "CLZ_CONDITIONS_ATY_LIST",
                        java.lang.Boolean.FALSE
                    ) as String
                    intent.setClassName(context!!, className)
                    // Started with LOGINEXTRA_REQUEST_CODE, so a "switchMain" result from this
                    // screen also switches to the main tab.
                    startActivityForResult(intent, LOGINEXTRA_REQUEST_CODE)
                }
            }
            R.id.ll_3 ->    //浏览记录
                openActivityIfLoggedIn(BrowserHistoryActivity::class.java)
            R.id.ll_4 ->
                startActivity(ServiceTermsActivity.newIntent(context, ServiceTermsActivity.TAB.BUY))  // 条款
            R.id.ll_5 -> {
                // The blog URL gets the session tokens appended before it is passed along as both
                // "url" and "share".
                val blog = H5TokenSynTools.buildSynUrlWithTokens(URL.BLOG.toH5())
                Timber.d("%s::blog::%ss", tag, blog)
                val intent = Intent()
                intent.setClass(v!!.context, JsBridgeWebActivity::class.java)
                intent.putExtra("url", blog)
                intent.putExtra("navTitle", "博客")//app title
                intent.putExtra("isShare", "1")//app ==1 show share button
                intent.putExtra("title", "云栖居博客")
                intent.putExtra("image", "about_icon.png")
                intent.putExtra("content", "春江水暖鸭先知")
                intent.putExtra("KEY_RIGHT_BLOG_SEARCH", true)
                intent.putExtra("share", blog)
                startActivity(intent)
            }

            R.id.ll_6 -> {
                startActivity(Intent(activity, SetActivity::class.java))

            }
            R.id.ll_7 -> startActivity(
                ServiceTermsActivity.newIntent(
                    context,
                    ServiceTermsActivity.TAB.ABOUT
                )
            )
            R.id.ll_8 -> WebUtils.openFeedback()

            R.id.ll_9 -> {
                var intent = Intent()
                intent.setClass(activity!!, WebActivity::class.java)
                var url = H5TokenSynTools.buildSynUrlWithTokens(URL.H5_BLOG_ID_WHY_DFY_IS_NOT_AGENCY.idToH5Blog())
                intent.putExtra("url", url)
                intent.putExtra("navTitle", "为什么云栖居不是中介")
                intent.putExtra("isShare", "0")
                startActivity(intent)
            }
            R.id.ll_10 -> {
                // Calls MainLoginCC.login first, then starts ICC login for a result; the token
                // result is handled in the ICC_LOGIN_REQUEST_CODE branch.
                MainLoginCC.login()
                ICC.loginForResult(
                    this,
                    ICC_LOGIN_REQUEST_CODE
                )
            }
            R.id.ll_11 -> UI.startActivity(UserInfoActivity::class.java)
            R.id.ll_12 -> {
                // A user who is not a valid adviser goes to the become-adviser page, and the
                // method returns before the menu is built.
                if (!presenter!!.isValidAdviser()) {
                    requireActivity().startActivity<JsBridgeWebActivity>(*presenter!!.getBecomeAdviserArgs().toTypedArray())
                    return
                }
                requireActivity().alert {
                    // Declared before the list so the item listener can dismiss the dialog; it is
                    // filled only by the show call at the end of this block.
                    var dialog: DialogInterface? = null
                    val listBuilder = KKListviewBuilder(context!!)
                    listBuilder.setDividerColor(R.color.adviser_menu_bg)
                    listBuilder.setDividerHeight(DensityUtils.dp2px(AppConfig.INSTANT.app!!, 20.0f))
                    listBuilder.addHeader(true)
                    listBuilder.addFooter(true)
                    // Only positions 1 to 6 are handled. Any other position, 0 included, just
                    // dismisses the dialog.
                    listBuilder.setItems(
                        presenter!!.getAdviserMoreList(),
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            when (position) {
                                1 -> requireActivity().startActivity<JsBridgeWebActivity>(
                                    *presenter!!.getAdviserTaskArgs().toTypedArray()
                                )
                                2 -> requireActivity().startActivity<AdviserSharedContainerActivity>()
                                3 -> WebUtils.openAdviserSelfPage()
                                4 -> AndUtil.openBrowser(
                                    this@MoreFragment.activity,
                                    H5TokenSynTools.buildSynUrlWithTokens(URL.WEB_ADVISER_USED_FILES.toH5())
                                )
                                5 -> {
                                    val examUrl = H5TokenSynTools.buildSynUrlWithTokens(URL.H5_ADVISER_EXAM.toH5())
                                    // Starts from the top activity on KKActivityStack; when there
                                    // is none, the safe call does nothing.
                                    KKActivityStack.getInstance().getTopActivity()?.startActivity<JsBridgeWebActivity>(
                                        "url" to examUrl,
                                        "title" to "社顾考试",
                                        "titleBack" to true,
                                        "ignoreDensityAdapter" to NetUtil.choose(true, "true", "")
                                    )
                                }
                                6 -> requireActivity().startActivity<AdviserQrCodeActivity>()
                            }
                            dialog?.dismiss()
                        }
                    )
                    val contentView = listBuilder.build()
                    customView {
                        // 横向铺开的布局参数
                        var params: ViewGroup.LayoutParams? = null
                        val width = KKLytParams.matchParent
                        val height = KKLytParams.wrapContent
                        // params is built inside KKLytParams.safeRun, so it stays null if that
                        // block does not run to completion.
                        KKLytParams.safeRun("LayoutParamsExtension") {
                            params = ViewGroup.LayoutParams(width, height)
                        }
                        addView(contentView, params)
                    }
                    negativeButton("取消") {}
                    // show returns the DialogInterface, which the item listener above uses to
                    // close the menu.
                    dialog = show(color = R.color.adviser_menu_cancel)
                }
            }

            R.id.ll_13 -> if (activity != null) {
                // 分享App
                startShare()
            }

            // The result comes back through onWeChatImgsResult, which shows or reuses the sheet.
            R.id.ll_15 -> presenter!!.getWeChatImgs()

            R.id.ll_wx -> {
                if (!UserStore.isLogin()) {
                    MainLoginCC.loginForResult(this, LOGINEXTRA_REQUEST_CODE)
                } else {
                    startActivity(Intent(context, CashPayActivity::class.java))
                }
            }

            R.id.ll_17 -> {
                var intentServicePhone = Intent(getActivity(), PhoneServiceActivity::class.java)
                // A missing cached pair or element turns into the literal text "null" in the
                // arguments.
                var servicePhone = presenter?.cachedServicePhone
                intentServicePhone.putExtras(
                    PhoneServiceActivity.createArguments(
                        servicePhone?.first?.toString() ?: "null",
                        servicePhone?.second?.toString() ?: "null"
                    )
                )
                startActivity(intentServicePhone)
            }
        }

    }

    /**
     * 跳转分享界面
     */
    private fun startShare() {
        // The share text comes from string resources, and the download link carries the session
        // tokens.
        val intent = Intent(this@MoreFragment.activity, ShareActivity::class.java)
        intent.putExtra("title", R.string.share_title.getAppString())
        intent.putExtra("content", R.string.share_content.getAppString())
        intent.putExtra(
            "share",
            H5TokenSynTools.buildSynUrlWithTokens(URL.H5_APP_DOWNLOAD.toH5())
        )
        startActivity(intent)
        // 进场，退场
        activity?.overridePendingTransition(R.anim.alpha, 0)
    }

    /**
     * 刷新 未读消息 提示
     *
     * @param unreadCount
     */
    fun setUnreadCount(unreadCount: Int) {
        // Zero clears the text and hides the badge. Any other value, for example 5, shows "5" with
        // the unread suffix and reveals the badge.
        if (unreadCount == 0) {
            binding.notifyTitleView.setRightTitle("")
            this.updateUnreadBadge(false)
        } else {
            binding.notifyTitleView.setRightTitle("$unreadCount" + "条未读")
            this.updateUnreadBadge(true)
        }
    }

    override fun providePresenter(): MorePst<CommonMvp.MoreView> {
        // Returns a new presenter on each call; the base class decides how often it asks.
        return MorePst<CommonMvp.MoreView>()
    }

    override fun fragmentLayout(): Int = R.layout.fragement_more

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun vipInfoChange(jsonObject: EventBusJsonObject) {
        val action = EventBusJsonObject.parseAction(jsonObject)
        // When logged out, the flag is cleared without redrawing. Otherwise any failure reading
        // "vipFlag" is swallowed, and isVip and the label stay as they were.
        if ("user_state_vipFlag" == action) {
            if (!UserStore.isLogin()) {
                isVip = false
                return
            }
            try {
                isVip = jsonObject.jsonObject!!.get("vipFlag").asBoolean
                updateVipLabel(isVip)
            } catch (e: Exception) {
            }

        }
    }
}
