/*
 * Overlays a sensitive image with a tips text and a login button, inflated from a fixed layout and
 * sized to two thirds of the screen width. A button click sends the action_sensitive_author bundle
 * through CCReactManager, but only when the constructing context implements CCReactCall.
 */
package com.android.app.fragement.house

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.android.app.R
import com.alsavia.littlebusiness.helper.VipInterceptor
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.net.NetUtil

class SensitiveImageShadow @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null
) : FrameLayout(mContext, attrs), View.OnClickListener {

    /**
     * Set from the constructor argument in init before initViews runs, since initViews reads it
     * for the screen width.
     */
    private val context: Context

    var tvTips: TextView? = null
    var btnLogin: TextView? = null

    private fun initViews() {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.lay_sensitive_img_shadow, this)
        tvTips = view.findViewById<TextView>(R.id.tv_sensitive_tips)
        btnLogin = view.findViewById(R.id.btn_login)
        // The label is picked by NetUtil.choose from two strings according to UserStore.isLogin().
        btnLogin?.text = NetUtil.choose(UserStore.isLogin(), "立即绑定微信", "立即登录")
        btnLogin?.setOnClickListener(this)
        val tips: CharSequence = VipInterceptor.formatPermissionTips(resources, "查看户型图。")
        tvTips?.text = tips
        // inflate with this as root returns this view, so these params size the shadow itself; a
        // 1080 px wide screen gives a height of 720.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.getScreenWidth(context)  * 2  / 3
        )
        view.layoutParams = params
    }

    /**
     * Must stay below the tvTips and btnLogin declarations, or their null initializers would run
     * after initViews and wipe the found views.
     */
    init {
        this.context = mContext
        initViews()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                //登录
                if (context is CCReactCall<*>)
                    // With any other context the click does nothing.
                    CCReactManager.safeInvoke(context, CCBundle.create("action_sensitive_author").build(), context)
            }
            else -> {
            }
        }
    }

}
