/*
 * Entry login screen: it binds six clickable views to onClick, styles the WeChat and phone
 * buttons, and shows the current business location, re-reading it when an EventBus location-change
 * action arrives. The hosting activity, cast to ILogin, receives click results through calls such
 * as switchFragment, bindCheckBox and refreshView. uiSetting registers this fragment with EventBus
 * and onDestroyView unregisters it, so the two must stay paired; the callback is looked up in
 * onAttach and in uiSetting, and cleared when the view is destroyed.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.main.BusLocationManager
import com.alsavia.login.R
import com.alsavia.login.helper.LoginButtonHelper
import com.alsavia.login.module.BaseLoginFragment
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.EventBusJsonObject
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.getContextColor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirstLoginFragment : BaseLoginFragment(), View.OnClickListener {

    /**
     * Stays null when the activity does not implement ILogin; every use is safe-called, so those
     * clicks then do nothing.
     */
    private var loginCallback: ILogin? = null
    private var busLocationManager = BusLocationManager.getInstance()

    /**
     * The view is looked up on each call, so after the view is gone this is a no-op.
     */
    private fun refreshBusLocation() {
        val tvBusLocation = view?.findViewById<TextView>(R.id.tvBusLocation)
        tvBusLocation?.text =
            BusLocationType.getKeywordByCategory(MGlobalCache.loadBusLocation())
    }

    override fun getLayoutId(): Int {
        return R.layout.login_fragment_first_login
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loginCallback = activity as? ILogin
    }

    /**
     * Each branch compares the clicked view with one of the ids bound in uiSetting; unmatched
     * views fall through silently.
     */
    override fun onClick(v: View?) {
        when {
            v == view?.findViewById<View>(R.id.close) -> {
                activity?.finish()
            }
            v == view?.findViewById<View>(R.id.tvQuestion) -> {
                loginCallback?.dismissLoading()
            }
            v == view?.findViewById<View>(R.id.llWeChatCtr) -> {
                loginCallback?.run {
                    bindCheckBox(
                        view?.findViewById<CheckBox>(R.id.tvProtocol)!!
                    ) {
                        loginCallback?.refreshView()
                    }
                }
            }
            // Both the phone text and the phone container open SMS login under the same fragment
            // tag.
            v == view?.findViewById<View>(R.id.tvPhoneLogin)
                    || v == view?.findViewById<View>(R.id.llPhoneCtr) -> {
                loginCallback?.switchFragment(
                    SMSLoginFragment.newInstance(false),
                    "fragment_tag_sms"
                )
            }
            v == view?.findViewById<View>(R.id.tvBusLocation) -> {
                // Context and fragmentManager are asserted non-null, so this branch only works
                // while the fragment is attached.
                busLocationManager.showLocationDialog(
                    context!!,
                    fragmentManager!!
                )
                busLocationManager.bindLocationView(
                    view?.findViewById<TextView>(R.id.tvBusLocation),
                    false
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loginCallback = null
        // This matches the register call in uiSetting, so a destroyed view no longer receives
        // location events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly; any action other than
     * the location change is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: EventBusJsonObject) {
        val kkAction = EventBusJsonObject.parseKKAction(action)

        when(kkAction) {
            "ACTION_BUSINESS_LOCATION_CHANGE" -> {
                refreshBusLocation()
            }
        }
    }

    override fun uiSetting() {
        loginCallback = activity as? ILogin
        EventBus.getDefault().register(this)
        bindClicks(
            intArrayOf(
                R.id.close,
                R.id.tvQuestion,
                R.id.llWeChatCtr,
                R.id.tvPhoneLogin,
                R.id.llPhoneCtr,
                R.id.tvBusLocation
            )
        )
        view?.findViewById<LinearLayout>(R.id.llWeChatCtr)?.background =
            LoginButtonHelper.createStateBackground(
                context!!, 0 /*stroke*/,
                R.color.white.getContextColor(context) /*border*/,
                R.color.white.getContextColor(context) /*inner*/
            )
        view?.findViewById<LinearLayout>(R.id.llPhoneCtr)?.background =
            LoginButtonHelper.createStateBackground(
                context!!, 0 /*stroke*/,
                Color.parseColor("#59ffffff") /*border*/,
                Color.parseColor("#59ffffff") /*inner*/
            )

        refreshBusLocation()
        view?.findViewById<TextView>(R.id.tvBusLocation)?.apply {
            val drawables = compoundDrawables
            drawables.let {
                // Index 2 is the end (right) compound drawable; the layout must set one, or
                // setBounds fails on null.
                val d = it[2]
                d.setBounds(
                    0,
                    0,
                    DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f),
                    DensityUtils.dp2px(AppConfig.INSTANT.app!!, 16f)
                )
                // setCompoundDrawables keeps the 16dp bounds set just above and clears the other
                // three positions.
                setCompoundDrawables(null, null, d, null)
            }
        }

        loginCallback?.run {
            // The protocol view is passed as nullable, so a missing tvProtocol reaches
            // styleTextView as null.
            styleTextView(findView(R.id.tvProtocol, view) as TextView?)
        }
    }
}
