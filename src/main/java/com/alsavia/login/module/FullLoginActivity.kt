/*
 * Runs the login screen. It stacks fragments in the login container, passes their input to the
 * LoginPst presenter, and turns presenter callbacks into activity results, toasts and dialogs.
 * Hardware login has two phases. showWaitDialog registers tokenListener and starts an environment
 * check. A later hardwareLogin requests the token directly only while retrying is true.
 * Verification goes through startActivityForResult keyed by a session id, and showVerifyDialog,
 * onActivityResult and setLoginType share verifyParams and the callbacks map. onDestroy
 * unregisters listeners, releases the helper and clears that shared state.
 */
package com.alsavia.login.module

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import com.alsavia.login.R
import com.alsavia.login.helper.LoginLogHelper
import com.alsavia.login.module.fragment.FirstLoginFragment
import com.alsavia.login.module.fragment.HardwareHelper
import com.alsavia.login.module.fragment.IChildLogin
import com.alsavia.login.module.fragment.IChildSynchronizeAccount
import com.alsavia.login.module.fragment.ILogin
import com.alsavia.login.module.fragment.ISynchronizeAccount
import com.alsavia.login.module.fragment.RegisterLoginFragment
import com.alsavia.login.module.fragment.ResetPswLoginFragment
import com.alsavia.login.module.fragment.SetPswLoginFragment
import com.alsavia.login.provider.LoginCC
import com.alsavia.login.provider.LoginMvp
import com.alsavia.login.provider.LoginPst
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.LoginAccountManager
import com.alsavia.nonui.util.NetworkUtils
import com.alsavia.nonui.util.RunningAppTools
import com.alsavia.ui.KK1BtnWithCloseShow
import com.alsavia.ui.getMessageView
import com.alsavia.ui.widget.KKCheckBox
import com.melnera.htmltext.HtmlButter
import com.melnera.tracker.process.biz.page.BizPageManager
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.base.DebounceOnClickListener
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppString
import com.zenmetor.ui.helper.getContextColor
import com.zenmetor.ui.helper.getStringFromActivity
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.removeSubstring
import com.zenmetor.ui.widgets.dismissNetWaitActivity
import com.zenmetor.ui.widgets.showNetWaitActivity
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.anko.alert

/**
 * 完成登录行为.
 */
class FullLoginActivity : BaseLoginActivity<LoginMvp.LoginView, LoginPst<LoginMvp.LoginView>>(),
    ILogin,
    ISynchronizeAccount,
    ILoginListener,
    LoginMvp.LoginView {

  /**
   * Set to true for 6 seconds after a token success with code "600024". While it is true,
   * hardwareLogin requests the login token at once instead of restarting the environment check.
   */
  private var retrying = false

  /**
   * Holds the spaced phone from getFormattedLastAccount, or whatever notifySyncError stored.
   * getSyncStatus returns it, and hideLoading, showError and showToast use it for logs and the
   * forbidden dialog.
   */
  private var account: String? = null
  /**
   * Created only on API 21+ by registerNetworkCallback. onDestroy unregisters it from the
   * application context.
   */
  private var networkCallback: ConnectivityManager.NetworkCallback? = null
  /**
   * Holds the view from the latest hardwareLogin call, so the delayed token request in
   * onTokenSuccess can reuse it.
   */
  private var loginView: View? = null
  /**
   * A weak reference does not keep the dialog alive. Each showWaitDialog passes the previous
   * instance, if still reachable, to createNonCancelableInActivity.
   */
  private var waitDialog: WeakReference<NetWaitDialog>? = null
  /**
   * Assigned in uiSetting before that method calls showWaitDialog. showWaitDialog reads it, so any
   * earlier call throws UninitializedPropertyAccessException.
   */
  private lateinit var tokenListener: TokenResultListener
  /**
   * Loaded in dataSetting. It is shown when the phone-auth callback returns an empty first value.
   */
  private var authorFailureMsg: String? = null
  /**
   * Holds the last non-blank value accepted by onWeChatResult. The same value arriving again is
   * ignored, so the presenter is not asked twice.
   */
  private var lastInput: String? = null

  /**
   * Stays null until showVerifyDialog builds it with voice and account entries, and becomes null
   * again in onDestroy; while it is null the ?. puts in onActivityResult do nothing.
   * onActivityResult adds ticket and randstr before dispatchSMSCode.
   */
  private var verifyParams: HashMap<String, String>? = null
  /**
   * Holds the link text of the last tapped protocol link in the agreement dialog. The debounced
   * handler in bindCheckBox reads it.
   */
  private var currentProtocol: String? = null

  /**
   * Maps a session id, also used as the request code, to its work lambda. setLoginType runs
   * nothing when the id is missing or the lambda has already been collected.
   */
  private val callbacks = HashMap<Int, WeakReference<() -> Unit>>()
  private val hardwareHelper = HardwareHelper.getInstance()
  private val thirdPartManager = LoginThirdPartManager.INSTANCE

  /**
   * Shows a non-cancelable wait dialog, tinted on API 21+, then registers tokenListener and starts
   * the environment check. The dialog is dismissed when the result arrives in onTokenFailed or
   * onTokenSuccess; on the delayed retry path this happens 2 seconds later.
   */
  private fun showWaitDialog() {
    waitDialog = WeakReference(NetWaitDialog.createNonCancelableInActivity(waitDialog?.get(), this))
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      waitDialog?.get()?.setTintColor(resources.getColor(R.color.font_yellow))
    }
    hardwareHelper.run {
      addListener(tokenListener)
      checkEnvironment()
    }
  }

  /**
   * Reads lastAccount from the private user_config preferences and inserts spaces at offsets 3 and
   * 8. Offset 8 counts the first space, so 12345678901 becomes 123 4567 8901. Returns null when
   * the value is missing, empty or rejected by CheckUtil.isPhoneNumber.
   */
  fun getFormattedLastAccount(): String? {
    val sharedPreferences = getSharedPreferences("user_config", Context.MODE_PRIVATE)
    return sharedPreferences?.run {
      this.getString("lastAccount", "")?.run {
        if (!TextUtils.isEmpty(this) && CheckUtil.isPhoneNumber(this)) {
          StringBuffer(this).run {
            insert(3, " ")
            insert(8, " ")
            toString()
          }
        } else {
          null
        }
      }
    }
  }

  fun isRetrying(): Boolean {
    return retrying
  }

  /**
   * Runs setup that does not need the fragments. It logs the start, registers the cellular
   * callback and loads the last account. It also starts phone auth, whose callback logs in through
   * the presenter with the first value or toasts authorFailureMsg when that value is empty.
   * Finally it joins the third-party manager, which onDestroy leaves, and records the start event.
   */
  override fun dataSetting() {
    ICC.just(KKComponent.Constant.COMPONENT.toString(), "METHOD_LOG_LOGIN_INITIAL", true)
    authorFailureMsg = R.string.login_hardware_login_author_failure.getStringFromActivity(this)
    registerNetworkCallback()
    account = getFormattedLastAccount()
    hardwareHelper.initPhoneAuth(this, object : Callback<Pair<String, String>> {
      override fun onResult(t: Pair<String, String>) {
        if (CheckUtil.isEmpty(t.first)) {
          UI.instance.show(authorFailureMsg.toString())
          return
        }
        presenter?.loginByHardware(t.first)
      }
    })
    thirdPartManager.registerListener(this)
    BizPageManager.getInstance().commitBaseInfo(hashMapOf(
        "business" to "G",
        "module" to "lg",
        "event" to "G_lg_lg_st",
        "action" to "st",
        "page" to "lg",
        "timeStamp" to "${System.currentTimeMillis()}"
    ))
  }

  /**
   * Plays the exit-to-bottom animation every time the activity finishes, success paths included.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.exit_none, R.anim.anim_exit_to_bottom)
  }

  override fun hardwareLogin(v: View) {
    loginView = v
    val networkAvailable = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      NetworkUtils.isNetworkAvailable(NetworkUtils.getActiveNetwork())
    } else null
    // True only on API 23+ when the active network reports as unavailable. Below 23
    // `networkAvailable` stays null, so the check never blocks there.
    val isNetUnusable = networkAvailable != null && networkAvailable == false
    if (isNetUnusable) {
      UI.instance.show(R.string.login_hardware_login_mobile_data.getStringFromActivity(this))
      return
    }
    // Outside the retry window, a tap arms shouldShowToast and restarts the environment check.
    // onTokenSuccess may then request the token itself 2 seconds later. Only inside the window
    // does a tap call requestLoginToken directly.
    if (!isRetrying()) {
      shouldShowToast.set(true)
      showWaitDialog()
      return
    }
    hardwareHelper.requestLoginToken(v, this)
  }

  override fun hideProgress() {
    dismissNetWaitActivity()
  }

  override fun isPrivacyChecked(): Boolean {
    return LoginCC.isWxState();
  }

  override fun layout(): Int {
    return R.layout.login_activity_full_container
  }

  override fun navigateTo(phone: String?) {
    switchFragment(SetPswLoginFragment.newInstance(1, phone), FIRST_LOGIN_PSW_FRAGMENT)
  }

  override fun dismissLoading() {
    LoginCC.launchRegisterHelper();
  }

  /**
   * Handles only request codes stored by showVerifyDialog. For RESULT_OK with data, it adds the
   * returned ticket and randstr (empty strings when absent) and dispatches the SMS code under the
   * same session id. Any other outcome for a known code just hides the progress, and unknown codes
   * are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (data != null && resultCode == Activity.RESULT_OK && callbacks.keys.contains(requestCode)) {
      val ticket = data.getStringExtra("ticket") ?: ""
      val randstr = data.getStringExtra("randstr") ?: ""
      verifyParams?.put("ticket", ticket)
      verifyParams?.put("randstr", randstr)
      presenter?.dispatchSMSCode(requestCode, verifyParams)
    } else if (callbacks.keys.contains(requestCode)) {
      hideProgress()
    }
  }

  /**
   * Set by hardwareLogin when the user starts a hardware login. onTokenFailed and onTokenSuccess
   * toast only while it is true, and every success clears it. Its false start keeps the automatic
   * check begun in uiSetting silent.
   */
  private var shouldShowToast = AtomicBoolean(false)

  override fun onDestroy() {
    super.onDestroy()
    LoginCC.launchProcessFinish();
    LoginLogHelper.getInstance().flush()
    thirdPartManager.unRegisterListener(this)
    thirdPartManager.clear()
    hardwareHelper.release()
    callbacks.clear()
    verifyParams = null
    // let (not ?.let) always runs its block; the inner call?.run skips unregistering when no
    // callback was created.
    networkCallback.let { call ->
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        call?.run {
          NetworkUtils.unregisterCallback(application, this)
        }
      }
    }
  }

  /**
   * Flushes the login log each time the activity pauses, not only in onDestroy.
   */
  override fun onPause() {
    super.onPause()
    LoginLogHelper.getInstance().flush()
  }

  /**
   * Ignores a repeat of the last accepted non-empty value. Blank input shows the grant error. Any
   * other value is remembered and exchanged for an app token by the presenter.
   */
  override fun onWeChatResult(codeOrUnionId: String?) {
    if (CheckUtil.isNotEmpty(codeOrUnionId) && codeOrUnionId == lastInput) {
      return
    }
    if (NetUtil.instance.isBlankText(codeOrUnionId)) {
      showError(resources.getString(R.string.login_tips_wx_grant_error))
    } else {
      lastInput = codeOrUnionId
      presenter.getAppTokenByWeChat(codeOrUnionId!!)
    }
  }

  override fun getSyncStatus(): String? {
    return account
  }

  /**
   * resId is not read. The full-screen wait always uses the yellow background color.
   */
  override fun showBlockingProgress(resId: Int) {
    showNetWaitActivity(false, resources.getColor(R.color.bg_yellow))
  }

  override fun showMessage(titleRes: Int, msgRes: Int) {
    UI.instance.show(resources.getString(msgRes))
  }

  override fun refreshView() {
    LoginCC.wakeWeChatLogin();
  }

  /**
   * Defaults to LOGIN. uiSetting replaces it with the LOGIN_ENTER_TYPE intent extra when one is
   * present.
   */
  private var enterType = "LOGIN"

  /**
   * RESET_PASSWORD and SET_PASSWORD open their own fragments, and any other value opens
   * FirstLoginFragment. All of them go in under FIRST_LOGIN_FRAGMENT. tokenListener is built
   * before showWaitDialog so the listener exists when it is registered.
   */
  override fun uiSetting() {
    intent?.run {
      enterType = getStringExtra("LOGIN_ENTER_TYPE") ?: enterType
    }
    switchFragment(when (enterType) {
      "RESET_PASSWORD" -> {
        ResetPswLoginFragment()
      }
      "SET_PASSWORD" -> SetPswLoginFragment()
      else -> {
        FirstLoginFragment()
      }
    }, FIRST_LOGIN_FRAGMENT)
    LoginLogHelper.getInstance().append("loginModel ==>" + enterType)
    // Receives the HardwareHelper result of the check started by showWaitDialog. Both callbacks
    // remove the listener, so each new check must register it again through showWaitDialog.
    tokenListener = object : TokenResultListener {
      override fun onTokenFailed(ret: String?) {
        // Toasts the parsed message, or the generic unable text when the message is empty, but
        // only while shouldShowToast is set. The wait dialog is dismissed either way.
        val tokenResultLocal = TokenRet.fromJson(ret)
        val unableStr = R.string.login_hardware_login_unable.getStringFromActivity(this@FullLoginActivity)
        val msg = tokenResultLocal.msg
        val toToast = NetUtil.instance.choose(CheckUtil.isNotEmpty(msg), msg, unableStr)
        if (shouldShowToast.get()) {
          UI.instance.show(toToast)
        }
        NetWaitDialog.dismissSafely(waitDialog?.get())
        hardwareHelper.removeListener(this)
      }

      override fun onTokenSuccess(ret: String?) {
        hardwareHelper.removeListener(this)
        val tokenResultLocal = TokenRet.fromJson(ret)
        // Only code "600024" opens the retry path. It enables login in every IChildLogin fragment.
        // If this check came from a tap with a known view, it also dismisses the dialog and
        // requests the token after 2 seconds. Any other code is toasted as unable.
        if (tokenResultLocal.code == "600024") {
          retrying = true
          // Handler() binds to the calling thread's looper. After 6000 ms, retrying resets, so the
          // next tap goes back through showWaitDialog.
          Handler().postDelayed({ retrying = false }, 6000)
          supportFragmentManager.fragments.forEach { frag ->
            (frag as? IChildLogin)?.setLoginEnabled(true)
          }
          if (shouldShowToast.get() && loginView != null) {
            Handler(getMainLooper()).postDelayed({
              val waitNetDialog = waitDialog?.get()
              NetWaitDialog.dismissSafely(waitNetDialog)
              hardwareHelper.requestLoginToken(loginView!!, this@FullLoginActivity)
            }, 2000)
          } else {
            NetWaitDialog.dismissSafely(waitDialog?.get())
          }
        } else {
          NetWaitDialog.dismissSafely(waitDialog?.get())
          if (shouldShowToast.get()) {
            UI.instance.show(R.string.login_hardware_login_unable.getStringFromActivity(this@FullLoginActivity))
          }
        }
        // Cleared after every success, so automatic results stay silent until the next tap. The
        // container background is dropped once any check succeeds.
        shouldShowToast.set(false)
        val loginContainer = findViewById<View>(R.id.login_container)
        loginContainer?.background = null
      }
    }
    // Starts the automatic check at launch while shouldShowToast is false, so failures from it are
    // not toasted.
    showWaitDialog()
    RunningAppTools.markRunningProcess()
    RunningAppTools.instance.setAuthorized(true)
  }

  /**
   * last picks the topmost fragment whose tag is listed and throws NoSuchElementException when
   * none matches. When that fragment is RegisterLoginFragment, its phone is used, otherwise
   * account. Spaces are stripped, so 123 4567 8901 becomes 12345678901. The log line stores
   * account in Base64, or an empty string when account is null.
   */
  override fun hideLoading() {
    supportFragmentManager.fragments.last {
      (it.tag in arrayListOf(
          LOGIN_SMS_CODE_FRAGMENT,
          FIRST_LOGIN_FRAGMENT,
          PASSWORD_FRAGMENT,
          REGISTER_NOW_FRAGMENT,
          RESET_PASSWORD_FRAGMENT
      ))
    }.let {
      val registerFrag = if (it is RegisterLoginFragment) {
        it
      } else null
      val toChooseAccount = NetUtil.instance.choose(it is RegisterLoginFragment, registerFrag?.getPhone(), account)
      val phone = toChooseAccount?.let {
        it.removeSubstring(" ")
      }
      LoginCC.showForbiddenDialog(phone)
      LoginLogHelper.getInstance().append("onUserLoggedForbidden ==> account::" + Base64.encodeToString((account ?: "").toByteArray(), Base64.NO_WRAP))
    }
  }

  /**
   * A blank message finishes the activity. Any other text goes to showToast, which treats it as
   * account data and completes a login.
   */
  override fun setPhoneNumber(toastMsg: String?) {
    if (NetUtil.instance.isBlankText(toastMsg)) {
      finish()
    } else {
      showToast(toastMsg)
    }
  }

  override fun saveCredentials(account: String, code: String) {
    presenter?.loginBySms(account, code)
  }

  /**
   * The log keeps only firstAndLastWords of account, Base64-encoded, and is written before the
   * toast.
   */
  override fun showError(errorMsg: String) {
    LoginLogHelper.getInstance().append("onUserLoginFailure ==> account::" + Base64.encodeToString(LoginLogHelper.getInstance().firstAndLastWords(account).toByteArray(), Base64.NO_WRAP))
    UI.instance.show(errorMsg.toString())
  }

  /**
   * Completes a login from account data: broadcast, cache, login state, then RESULT_OK carrying
   * LOGIN=true and the data. A null data is passed on as the text "null". finish only schedules
   * closing, so tracking and logging still run afterwards.
   */
  override fun showToast(data: String?) {
    LoginCC.dispatchAction(
        "USER_LOGIN_SUCCESS",
        hashMapOf("USER_ACCOUNT_INFO_V3" to data.toString())
    )
    LoginAccountManager.cacheUserInfo(data)
    LoginAccountManager.setAndSendLoginState(true, true)
    setResult(Activity.RESULT_OK, Intent().apply {
      putExtra("LOGIN", "true")
      putExtra("USER_ACCOUNT_INFO_V3", data.toString())
    })
    finish()
    trackLoginSubmit()
    LoginLogHelper.getInstance().append("onUserLoginSuccess ==> account::" + Base64.encodeToString(LoginLogHelper.getInstance().firstAndLastWords(account).toByteArray(), Base64.NO_WRAP))
  }

  override fun providePresenter(): LoginPst<LoginMvp.LoginView> {
    return LoginPst()
  }

  /**
   * Overwrites account. getSyncStatus then returns the new value, and later log lines and
   * hideLoading use it.
   */
  override fun notifySyncError(content: String?) {
    account = content;
  }

  /**
   * Uses add rather than replace, so earlier fragments stay in the container beneath the new one.
   * Each fragment is pushed onto the back stack under its tag.
   */
  override fun switchFragment(fragment: Fragment, tag: String) {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.add(R.id.login_container, fragment, tag)
    fragmentTransaction.addToBackStack(tag)
    fragmentTransaction.commit()
  }

  /**
   * Asks every attached fragment that implements IChildSynchronizeAccount to synchronize.
   */
  override fun startSynchronize() {
    supportFragmentManager.fragments.forEach {
      (it as? IChildSynchronizeAccount)?.synchronizeAccount()
    }
  }

  /**
   * Runs the work that showVerifyDialog stored for this session id, if it is still reachable.
   */
  override fun setLoginType(sessionId: Int) {
    callbacks[sessionId]?.get()?.invoke()
  }

  override fun showMessage2(account: String, password: String) {
    presenter?.getAppTokenByPassword(account, password)
  }

  override fun setResultCallback(worker: (username: String?) -> Unit) {
    presenter?.getAccountInfo(worker)
  }

  override fun showCountdownDialog(
      account: String,
      isTimeout: Boolean?,
      loginClosed: Boolean,
      timeOutInSecond: Int,
      work: () -> Unit
  ) {
    presenter?.wakeTencentCode(
        account,
        isTimeout,
        loginClosed,
        timeOutInSecond,
        work
    )
  }

  override fun showConfirmDialog(account: String, code: String, worker: () -> Unit) {
    presenter?.getAppTokenBySms(
        account,
        code,
        worker
    )
  }

  /**
   * Uses the view's current text as a format string and fills its two placeholders with underlined
   * clickable service and privacy links. A KKCheckBox also gets a box toggle, a touch area 10 dp
   * wider and, on API 21+, a yellow tint when checked and white when not.
   */
  override fun styleTextView(view: TextView?) {
    val serviceText = resources.getString(R.string.login_protocol_dfy_service)
    val privacyText = resources.getString(R.string.login_protocol_dfy_privacy)
    val text = String.format(
        view?.text.toString(),
        "<u>" + HtmlButter.wrapClickTag(serviceText) + "</u>",
        "<u>" + HtmlButter.wrapClickTag(privacyText) + "</u>"
    )
    (view as? KKCheckBox)?.run {
      setBoxClickListener(true) {
        val box: CheckBox = it as KKCheckBox
        box.isChecked = !box.isChecked
      }
      setBoxExpandTouchWidth(DensityUtils.dip2px(AppConfig.INSTANT.getApp()!!, 10f).toFloat())
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(R.color.bg_yellow.getContextColor(this@FullLoginActivity), Color.WHITE)
        )
      }
    }
    view?.run {
      HtmlButter.setClickableHtml(
          this,
          text,
          this@FullLoginActivity.resources.getColor(R.color.bg_yellow)
      ) { _, _, s, _, _ ->
        performClick()
        // Links are matched by exact text. Either link first performs the view's own click.
        if (s == serviceText) {
          LoginCC.launchRegisterService();
        } else if (s == privacyText) {
          LoginCC.launchRegisterSecret();
        }
      }
      // A transparent highlight stops tapped links from leaving a colored background.
      highlightColor = this@FullLoginActivity.resources.getColor(android.R.color.transparent)
    }
  }

  /**
   * Runs work at once when the box is checked. Otherwise it shows an agreement dialog whose agree
   * button runs work and then checks the box. Once shown, the message text becomes clickable and
   * the dialog stops closing on outside touches.
   */
  override fun bindCheckBox(check: CheckBox, work: () -> Unit) {
    if (check.isChecked) {
      work()
    } else {
      alert {
        val textUseProtocol = R.string.login_protocol_dfy_service.getAppString()
        val textPrivateProtocol = R.string.login_protocol_dfy_privacy.getAppString()
        message = "《${textUseProtocol}》《${textPrivateProtocol}》"
        positiveButton("同意并继续") {
          work()
          check.isChecked = true
        }
        KK1BtnWithCloseShow(
            "请阅读并同意以下条款",
            color = R.color.bg_blue,
            showListener = DialogInterface.OnShowListener { dialogInterface: DialogInterface ->
              ((dialogInterface as? AlertDialog)?.getMessageView())?.let {
                val useProtocol = HtmlButter.wrapClickTag(textUseProtocol)
                val privateProtocol = HtmlButter.wrapClickTag(textPrivateProtocol)
                // Wraps each protocol title as a click tag and turns newlines into <br/>, since
                // the text is rendered as HTML.
                val text =
                    it.text.toString().replace(textUseProtocol, useProtocol).replace(textPrivateProtocol, privateProtocol).replace(
                        "\n",
                        "<br/>"
                    )
                // Allows at most one click per 1000 ms. The handler reads currentProtocol, set by
                // the link callback just before, and the service title is checked before the
                // privacy title.
                val debounceClick = DebounceOnClickListener(1000L) {
                  when {
                    currentProtocol.toString().contains(textUseProtocol) -> {
                      LoginCC.launchRegisterService()
                    }
                    currentProtocol.toString().contains(textPrivateProtocol) -> {
                      LoginCC.launchRegisterSecret()
                    }
                  }
                }
                HtmlButter.setClickableHtml(
                    it,
                    text,
                    ResUtil.getColor2(R.color.font_blue)
                ) { view, _, url, _, _ ->
                  currentProtocol = url
                  debounceClick.onClick(view!!)
                }
              }
              (dialogInterface as? AlertDialog)?.setCanceledOnTouchOutside(false)
            }
        )
      }
    }
  }
  /**
   * 隐藏软键盘
   */
  fun Activity?.hideKeyboard() {
    // Does nothing when the receiver is null or no view has focus.
    this?.apply {
      if (currentFocus != null) {
        val inputMethodManager =
          getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.run {
          hideSoftInputFromWindow(
            currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
          )
        }
      }
    }
  }

  /**
   * Caches and broadcasts like showToast, but passes data to work instead of setting a result or
   * finishing.
   */
  override fun showPicker(work: (account: String?) -> Unit, data: String?) {
    LoginAccountManager.cacheUserInfo(data)
    LoginCC.dispatchAction(
        "USER_LOGIN_SUCCESS",
        hashMapOf("USER_ACCOUNT_INFO_V3" to data.toString())
    )
    work(data)
  }

  /**
   * Each call replaces verifyParams, so a reply carries only the latest attempt's account and
   * voice flag. sessionId becomes the request code, which lets onActivityResult and setLoginType
   * find the stored work.
   */
  override fun showVerifyDialog(account: String, sessionId: Int, isVoice: Boolean, work: () -> Unit) {
    callbacks[sessionId] = WeakReference(work)
    verifyParams = hashMapOf(
        "voice" to isVoice.toString(),
        "account" to account
    )
    startActivityForResult(
        Intent().apply {
          setClass(
              this@FullLoginActivity,
              VerifyPopupActivity::class.java
          )
        },
        sessionId
    )
  }

  override fun onSuccess(work: () -> Unit) {
    work()
  }

  /**
   * Parses token and account from a non-null bundle, sets the logged-in state and returns
   * RESULT_OK, with no extras when the bundle is null. Then it finishes and records the submit
   * event.
   */
  override fun showLoginData(bundle: Bundle?) {
    bundle?.run {
      LoginAccountManager.parseLoginTokenAndAccountInfo(this)
    }
    LoginAccountManager.setAndSendLoginState(true, true)
    setResult(Activity.RESULT_OK, Intent().apply {
      bundle?.run {
        putExtras(this)
      }
    })
    finish()
    trackLoginSubmit()
  }

  override fun showErrorMessage2(newPsw: String, confirmPsw: String, verifyPsw: String?) {
    presenter?.setNewPassword(
        newPsw,
        confirmPsw,
        Bundle().apply {
          // verifyPsw reaches setNewPassword inside a bundle; a null value is stored as "null".
          putString("USER_ACCOUNT_INFO_V3", verifyPsw.toString())
        }
    )
  }

  /**
   * 注册网络监听.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private fun registerNetworkCallback() {
    // On API 21+ it creates a callback for cellular transport with the internet capability and
    // registers it with a request for the same. The elvis return@run skips registration when
    // creation yields null.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      NetworkUtils.init(application)
      networkCallback = NetworkUtils.createCallback(
          false, intArrayOf(
          NetworkCapabilities.NET_CAPABILITY_INTERNET
      ), intArrayOf(NetworkCapabilities.TRANSPORT_CELLULAR)
      )
      NetworkRequest.Builder().run {
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        NetworkUtils.registerCallback(application, this@run.build(), networkCallback
            ?: return@run
        )
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Consumes every key without calling super, so Back never reaches the default handling and
    // cannot close the screen.
    return true
  }

  /**
   * Tags for switchFragment and for the topmost-fragment lookup in hideLoading.
   */
  companion object {
    private const val PASSWORD_FRAGMENT = "fragment_tag_pass_word"
    private const val FIRST_LOGIN_FRAGMENT = "fragment_tag_first_login"
    private const val FIRST_LOGIN_PSW_FRAGMENT = "fragment_tag_reset_pass_word"
    private const val REGISTER_NOW_FRAGMENT = "fragment_tag_register_now"
    private const val RESET_PASSWORD_FRAGMENT = "fragment_tag_reset_pass_word"
    private const val LOGIN_SMS_CODE_FRAGMENT = "fragment_tag_sms"
  }

  /**
   * Sends the same fields as the start event in dataSetting, with only event and action changed.
   * showToast and showLoginData call it after finish.
   */
  private fun trackLoginSubmit() {
    BizPageManager.getInstance().commitBaseInfo(hashMapOf(
        "business" to "G",
        "module" to "lg",
        "event" to "G_lg_lg_sc",
        "action" to "sc",
        "page" to "lg",
        "timeStamp" to "${System.currentTimeMillis()}"
    ))
  }
}
