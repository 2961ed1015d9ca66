/*
 * Settings screen that builds its rows from a view binding, sizes their text, and sends row clicks
 * to login-gated pages, web pages, update checks, account removal, privacy rollback and a push
 * switch. uiSetting inflates the binding that onCreate and every later method read. onResume
 * refreshes the login-dependent row and the push switch from stored preferences each time the
 * screen returns. The push switch goes through toggleAliPushWithWait, which shows a blocking wait
 * dialog and one second later calls applyPushToggle to save the new state, bind or unbind the push
 * account, flip the switch and close the dialog. Privacy rollback ends in logout, which clears
 * stored state and restarts from StartActivity.
 */
package com.android.app.activity.set.set

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.StartActivity
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.activity.user.remove.RemoveAccountActivity
import com.android.app.activity.user.userinfo.UserInfoActivity
import com.android.app.databinding.ActivitySetBinding
import com.android.app.module.update.UpdateHelper
import com.android.app.provider.login.MainLoginCC
import com.android.app.activity.set.web.WebUtils
import com.android.lib.CenterPlug
import com.android.lib.toast.UI
import com.android.lib.utils.AndUtil
import com.android.lib.view.LineSelectedBar
import com.android.lib2.helper.PrefHelper
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.main.component.module.user.InformationDetectionActivity
import com.alsavia.main.component.module.user.PrivateInformationActivity
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.UserPreHelper
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.LoginManager
import com.braledex.network.net.QueueHelpter
import com.braledex.network.store.UserStore
import com.example.xh.toolsdk.update.AnyVersion
import com.example.xh.toolsdk.update.AppUpdateUtil
import com.example.xh.toolsdk.update.Version
import com.melnera.htmltext.HtmlButter
import com.zenmetor.alipush.AliPushUtil
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 设置
 */
class SetActivity :
  CommonMVPActivity<SetActivityMvp.View, SetActivityPresenter>(), SetActivityMvp.View {

  /**
   * Created by toggleAliPushWithWait and dismissed in applyPushToggle; null until the first push
   * toggle.
   */
  private var waitDialog: NetWaitDialog? = null
  /**
   * Assigned in uiSetting; every other method reads it, and reading a lateinit before it is
   * assigned throws.
   */
  private lateinit var binding: ActivitySetBinding

  /**
   * The content view is set from the binding in uiSetting, so no layout id is supplied here.
   */
  override fun layout(): Int {
    return 0
  }

  override fun uiSetting() {
    super.uiSetting()
    this.initBar(R.string.set_title, true)

    binding = ActivitySetBinding.inflate(layoutInflater)
    setContentView(binding.root)

  }

  override fun onCreate() {

    // Applies the shared 32 and 30 font sizes to each row; the rows are listed one by one, so a
    // new row needs its own line here.
    binding.accountSafetyBar.let { this.setBarTextSizes(it) }
    binding.evaluateBar.let { this.setBarTextSizes(it) }
    binding.clearBar.let { this.setBarTextSizes(it) }
    binding.aboutBar.let { this.setBarTextSizes(it) }

    binding.checkBar.let { this.setBarTextSizes(it) }
    binding.useProtocolBar.let { this.setBarTextSizes(it) }
    binding.privateProtocolBar.let { this.setBarTextSizes(it) }
    binding.privateProtocolBriefBar.let { this.setBarTextSizes(it) }
    binding.rollbackUserProtocolBar.let { this.setBarTextSizes(it) }
    binding.infoDetectionBar.let { this.setBarTextSizes(it) }
    binding.thirdCompanyShareBriefBar.let { this.setBarTextSizes(it) }
    binding.destroyBar.let { this.setBarTextSizes(it) }
    binding.userPrivateInfoBar.let { this.setBarTextSizes(it) }

    // The version row shows either the version name or an update notice, as computed by
    // SetUtils.getVersionLabel.
    binding.checkBar.setSubTitle(SetUtils.getVersionLabel(this))

    // Only these ids are passed to listenClicks; onClick has a branch for each of them.
    listenClicks(
      R.id.accountSafety,
     R.id.evaluate,
     R.id.check,
     R.id.about,
      R.id.useProtocol,
     R.id.privateProtocol,
     R.id.privateProtocolBrief,
     R.id.rollbackUserProtocol,
     R.id.infoDetection,
     R.id.userPrivateInfo,
     R.id.thirdCompanyShareBrief,
      R.id.destroy,
      R.id.vTogglePush
    )
  }

  override fun onResume() {
    super.onResume()
    binding.userPrivateInfoBar.visibility = View.VISIBLE

    // Checked again on every resume, so logging in or out on another screen shows or hides the
    // account-removal row on return.
    if (!UserStore.isLogin()) {
      binding.destroyBar.visibility = View.GONE
    } else {
      binding.destroyBar.visibility = View.VISIBLE
    }
    val settingsStorage = UserPreHelper.instance.getPreferences()
    // Defaults to on when no value has been saved, including after logout clears these
    // preferences.
    val flag = settingsStorage.getBoolean("KEY_PUSH_TOGGLE_STATE_FLAG", true)

    if (flag){
      binding.pushToggle.setToggleOn()
    } else{
      binding.pushToggle.setToggleOff()
    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      // The account page needs a signed-in user; otherwise login starts with request code 1001.
      R.id.accountSafety -> if (UserStore.isLogin()) {
        UI.startActivity(UserInfoActivity::class.java)
      } else {
        MainLoginCC.loginForResult(null, 1001)
      }
      R.id.evaluate -> showNoMarketTips()
      R.id.check -> checkUpdate()
      R.id.about -> showAboutTerms()
      R.id.useProtocol -> //使用规则
        run { MainLoginCC.loginProtocol() }
      R.id.privateProtocol -> //隐私协议
        run { MainLoginCC.loginSecret() }
      R.id.privateProtocolBrief -> //隐私协议摘要
        run {
          // Opens the page on whatever activity is on top of the stack; if the stack reports none,
          // the click does nothing.
          val activity: Activity? = KKActivityStack.getInstance().getTopActivity()
          if (activity != null) {
            AnkoInternals.internalStartActivity(
              activity, JsBridgeWebActivity::class.java, arrayOf<Pair<String, Any?>>(
                "url" to "private_protocol_brief_info.html",
                "title" to "乐居宝隐私政策摘要",
                "titleBack" to true,
                "ignoreDensityAdapter" to NetUtil.choose(false, "true", "")
              )
            )
          }
        }
      R.id.rollbackUserProtocol -> //撤回用户协议
        run { showRollbackDialog() }
      R.id.infoDetection -> //个人信息检测
        run { UI.startActivity(InformationDetectionActivity::class.java) }
      R.id.userPrivateInfo -> //个人信息
      run {
          if (UserStore.isLogin()) {
            UI.startActivity(PrivateInformationActivity::class.java)
          } else {
            // Same login gate and request code 1001 as the account row.
            MainLoginCC.loginForResult(null, 1001)
          }
        }
      R.id.thirdCompanyShareBrief -> {
        val activity: Activity? = KKActivityStack.getInstance().getTopActivity()
        if (activity != null) {
          AnkoInternals.internalStartActivity(
            activity, JsBridgeWebActivity::class.java, arrayOf<Pair<String, Any?>>(
              "url" to "third_company_share_brief.html",
              "title" to "第三方信息共享清单",
              "titleBack" to true,
              "ignoreDensityAdapter" to NetUtil.choose(false, "true", "")
            )
          )
        }
      }
      // Account removal starts with a presenter check rather than going straight to the
      // confirmation dialog.
      R.id.destroy -> presenter!!
        .requestRemoveCheck(null)
      // The switch is not flipped here; applyPushToggle flips it after the delay.
      R.id.vTogglePush ->{
        //按钮触发
        toggleAliPushWithWait()
      }
    }
  }

  /**
   * Sets the switch from the presenter without writing the stored flag, unlike applyPushToggle.
   */
  override fun setSwitchState(state: Boolean) {
    if (state) binding.pushToggle.setToggleOn() else binding.pushToggle.setToggleOff()
  }

  /**
   * When canCancel is false, shows a notice containing two service numbers from BusLocationHelper
   * and makes each number tappable; when true, goes on to the removal confirmation.
   */
  override fun onRemoveCheckResult(canCancel: Boolean) {
    // 有尚未完成的预约申请时不能注销账号
    if (!canCancel) {
      val connects = BusLocationHelper.instance.getServiceConnectNames()
      val dialog = CommonDialog()
      dialog.setTitleAndContent(null, "你还有尚未完成的预约申请，请联系乐居宝客服取消预约，之后再申请注销账号。<br/>021-${connects.get(0)}/${connects.get(1)}(周一～周日9:00-21:00)")
      dialog.setOkButton("知道了") { _: View? ->
        CommonDialog.dismissSafely(dialog)
      }
      // Links are added when the dialog shows, once its view exists; each number in the rendered
      // text is wrapped in a click tag, and tapping it dials tel: plus that number.
      dialog.setOnShowListener(DialogInterface.OnShowListener {
        val dialogView = dialog.view
        if (dialogView != null) {
          val messageContentView =
            dialogView.findViewById<TextView>(R.id.message_content)!!
          var content = messageContentView.text.toString()
          var kefuPhone = connects.get(0)
          kefuPhone = HtmlButter.wrapClickTag(kefuPhone)
          val kefuPhoneReplace = connects.get(0)
          content = content.replace(kefuPhoneReplace, kefuPhone)

          // The second number is linked only when it is not blank.
          if (NetUtil.isNotBlankText(connects.get(1))) {
            var kefuPhone2 = connects.get(1)
            kefuPhone2 = HtmlButter.wrapClickTag(kefuPhone2)
            content = content.replace(connects.get(1), kefuPhone2)
          }
          HtmlButter.setClickableHtml(
            messageContentView,
            content,
            ResUtil.getColor2(R.color.orange_ffbd59)
          ) { _: View?, _: String?, spanArg: String, _: Int, _: Int ->
            WebUtils.dial(this, "tel:$spanArg")
          }
          // A transparent highlight keeps the tapped link from showing a colored press background.
          messageContentView.setHighlightColor(ResUtil.getColor2(R.color.transparent))
        }
      })
      dialog.show(supportFragmentManager, "warn")
    } else {
      showCancelAccountDialog()
    }
  }

  /**
   * 检查更新
   */
  private fun checkUpdate() {
    val url = UpdateHelper.buildCheckUpdateUrl(this)
    val activity = this
    // 获取版本信息
    AppUpdateUtil.checkVersion(this, url) { version: Version? ->
      activity.runOnUiThread { this.showUpdateResult(version, activity, url) }
    }
  }

  private fun showUpdateResult(version: Version?, activity: SetActivity, url: String) {
    // An update is offered only when the fetched code is strictly higher than the installed one; a
    // null version or an equal code, e.g. 120 against 120, gives the up-to-date toast.
    if (version != null && version.code > AppConfig.INSTANT.appVersionCode) {
      AppUpdateUtil.showUpdate(activity, url, AnyVersion.checkType.UPDATE)
    } else {
      UI.showToast("已是最新版本")
    }
  }

  /**
   * 关于条款 入口
   */
  private fun showAboutTerms() {
    startActivity(ServiceTermsActivity.newIntent(this, ServiceTermsActivity.TAB.ABOUT))
  }

  /**
   * 再次确认是否注销账号
   */
  private fun showCancelAccountDialog() {
    var tipsDial: CommonDialog? = CommonDialog()
    tipsDial!!.setTitleAndContent(null, getString(R.string.tips_account_cancel))
    tipsDial.setDefaultButtonStyle()
    // The first button only dismisses; the second dismisses and opens RemoveAccountActivity with
    // request code 10012.
    tipsDial.setOkAndCancelButtons("我再想想",
      { _: View? -> CommonDialog.dismissSafely(tipsDial) }, "继续注销"
    ) { v: View? ->
      CommonDialog.dismissSafely(
        tipsDial
      )
      startActivityForResult(Intent(this, RemoveAccountActivity::class.java), 10012)
    }
    tipsDial.show(supportFragmentManager, "tips")
  }

  /**
   *  没有安装应用市场
   */
  private fun showNoMarketTips() {
    // With a market app installed this does nothing; the dialog appears only when none is found.
    if (!AndUtil.hasMarketApp(this)) {
      var tipsDial: CommonDialog? = CommonDialog()
      tipsDial!!.setTitleAndContent(null, "没有安装应用市场")
      tipsDial.setOkButtonDismissOnClick(ResUtil.getString3(R.string.lib_dialog_ok))
      tipsDial.show(supportFragmentManager, "noMarketTips")
    }
  }

  /**
   * 撤回用户协议
   */
  private fun showRollbackDialog() {
    var dialog: CommonDialog? = CommonDialog()
    dialog!!.setDefaultButtonStyle()
    dialog.setContentGravity(Gravity.CENTER)
    dialog.setOnOutAndBackCancel(false,false)
    dialog.setTitleAndContent("请注意","要撤回你的隐私权限吗？\n" +
      " 点击\"确定\"后APP将进行初始化。")
    dialog.setOkAndCancelButtons(
      resources.getString(R.string.cancel),
      { _: View? -> CommonDialog.dismissSafely(dialog) }, resources.getString(R.string.confirm)
    ) { v: View? -> logout() }

    dialog.show(supportFragmentManager, "rollbackDialog")
  }

  /**
   * 注销登录
   */
  private fun logout() {
    // Clears login state, notifies listeners, cancels every queued request (the predicate accepts
    // all) and wipes both preference stores, which also resets the push flag to its default of on.
    UserStore.setLoginState(false)
    LoginManager.logout()
    CenterPlug.sendLoginChange(false)
    QueueHelpter.getRequestQueue().cancelAll { true }
    UserPreHelper.instance.clear()
    PrefHelper.clear()
    // StartActivity is launched before this activity and the stack are finished; an exception
    // while finishing is only printed.
    val intent = Intent()
    intent.setClass(this, StartActivity::class.java)
    this.startActivity(intent)
    try {
      this.finish()
      KKActivityStack.getInstance().finishAll()
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * Both child views must exist in the bar or the !! calls throw; sizes are applied in pixels from
   * the dimension resources.
   */
  private fun setBarTextSizes(bar: LineSelectedBar) {
    val title = bar.findViewById<TextView>(R.id.tvTitle)!!
    val subTitle = bar.findViewById<TextView>(R.id.tvSubTitle)!!
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.font_32).toFloat())
    subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(R.dimen.font_30).toFloat())
  }


  override fun providePresenter(): SetActivityPresenter {
    return SetActivityPresenter()
  }

  private fun applyPushToggle(activity: SetActivity) {
    // toggle is the state before the tap; the stored flag and the account binding follow the new
    // state !toggle, e.g. a switch that is off stores true and calls bindAccount.
    var toggle = activity.binding.pushToggle.toggle
    run {
      val settingsStorage = UserPreHelper.instance.getPreferences()
      settingsStorage.edit().putBoolean("KEY_PUSH_TOGGLE_STATE_FLAG", !toggle).apply()

      // Falls back to the last account when the phone is empty; if both are empty, only the flag
      // and the switch change.
      var phone = UserStore.getPhone()
      if (!CheckUtil.isNotEmpty(phone)) {
        phone = UserStore.getLastAccount()
      }
      try {
        if (CheckUtil.isNotEmpty(phone)) {
          if (!toggle) {
            AliPushUtil.bindAccount(phone)
          } else {
            AliPushUtil.unbindAccount(phone)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        activity.binding.pushToggle.switchToggle()
        NetWaitDialog.dismissSafely(activity.waitDialog)
      }
    }
  }

  private fun toggleAliPushWithWait() {
    val activity = this
    run {
      // Shows a wait dialog that cannot be cancelled and stores it for applyPushToggle to dismiss.
      activity.waitDialog = NetWaitDialog.createNonCancelableInActivity(activity.waitDialog, activity)
      // Tinting is applied only on Lollipop and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity.waitDialog?.setTintColor(ResUtil.getColor2(R.color.default_color_2))
      }
      val h = Handler(activity.mainLooper)
      // The push work runs on the main looper after a fixed 1000 ms delay.
      h.postDelayed(
        {
          applyPushToggle(activity)
        }, 1000)
    }

  }

}
