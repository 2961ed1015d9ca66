/*
 * Permission request dialog. onAttach finds a CCReactCall host, onCreateView binds the layout and
 * runs initView, and onStart sizes the window. initView turns the two protocol titles in the
 * description into clickable links that open web pages. The allow and refuse buttons send an
 * action string to the host through a weak reference, which is dropped when the view is destroyed
 * or the fragment detaches.
 */
package com.android.app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.android.app.R
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.databinding.FragmentDialogPermissionBinding
import com.android.lib.toast.UI
import com.android.lib.utils.DensityUtils
import com.android.lib2.helper.Bundler
import com.alsavia.main.component.helper.H5TokenSynTools
import com.braledex.network.net.URL
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.DebounceOnClickListener
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.sendAction
import com.zenmetor.ui.widgets.bindClickListeners
import com.zenmetor.ui.widgets.dialog.BaseDialog
import java.lang.ref.WeakReference

/**
 * 权限申请Dialog
 *
 */
class AndroidPermissionDialogFragment : BaseDialog(), View.OnClickListener {

    /**
     * Assigned in onCreateView before initView runs, because initView reads tvDesc through it.
     */
    private lateinit var vBind: FragmentDialogPermissionBinding

    /**
     * Weak, so the dialog does not keep the host alive; it stays null when neither the parent
     * fragment nor the activity is a CCReactCall.
     */
    private var ccCallRef: WeakReference<CCReactCall<*>>? = null

    /**
     * Written by the HTML click callback just before the debounced listener reads it, and matched
     * with contains rather than equality.
     */
    var clickedText: String? = ""

    private fun initView() {

        val useProtocol = HtmlButter.wrapClickTag("《用户服务协议》")
        val privateProtocol = HtmlButter.wrapClickTag("《隐私政策》")

        // Rebuilds the description as HTML: each title is wrapped in a click tag, and newlines
        // become <br/> so the line breaks survive HTML parsing.
        val rawDesc = vBind.tvDesc.text.toString().replace("《用户服务协议》", useProtocol, false)
            .replace("《隐私政策》", privateProtocol, false).replace("\n", "<br/>", false)

        // Clicks within one second of the previous one are ignored; for example, tapping 《隐私政策》
        // opens WebActivity with isShare "0".
        val debounceClick = DebounceOnClickListener(1000L) {
            //用户协议
            if (clickedText.toString().contains("《用户服务协议》")) {
                // The H5 URL gets the current tokens appended; !! throws if the URL is null.
                val url = H5TokenSynTools.buildSynUrlWithTokens(URL.DFY_SERVICE_PROTOCOL.dfyH5Url!!)

                Bundler.create().apply {
                    putString("url", url)
                    putString("navTitle", "服务协议")
                }.let {
                    UI.startActivity(JsBridgeWebActivity::class.java, it.build())
                }
            } else if (clickedText.toString().contains("《隐私政策》")) {
                //隐私政策
                val url = H5TokenSynTools.buildSynUrlWithTokens(URL.USER_PRIVATE_PROTOCOL.dfyH5Url!!)

                Bundler.create().apply {
                    putString("url", url)
                    putString("navTitle", "隐私政策")
                    putString("isShare", "0")
                }.let {
                    UI.startActivity(WebActivity::class.java, it.build())
                }
            }
        }

        // Links are drawn in color_feb12a; each tap records its text and then passes through the
        // debounce.
        HtmlButter.setClickableHtml(vBind.tvDesc, rawDesc, ResUtil.getColor(R.color.color_feb12a)) { view, _, clickedText, _, _ ->
            this.clickedText = clickedText
            debounceClick.onClick(view!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity as the receiver of actions.
        if (parentFragment is CCReactCall<*>) {
            ccCallRef = WeakReference(parentFragment as CCReactCall<*>)
        } else if (activity is CCReactCall<*>) {
            ccCallRef = WeakReference(activity as CCReactCall<*>)
        }
    }

    override fun onClick(v: View?) {
        val action = when (v?.id) {
            R.id.item_allow -> "allow"
            // Any other id also maps to "refuse".
            R.id.item_refuse -> "refuse"
            else -> "refuse"
        }

        // Sends nothing once the host has been collected or the reference has been cleared.
        ccCallRef?.get()?.sendAction(context, CCBundle.create(action).build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dialog_permission, null)
        vBind = FragmentDialogPermissionBinding.bind(view)
        bindClickListeners(view, R.id.item_allow, R.id.item_refuse)
        initView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ccCallRef?.clear()
        ccCallRef = null
    }

    override fun onDetach() {
        super.onDetach()
        ccCallRef?.clear()
        ccCallRef = null
    }

    override fun onStart() {
        super.onStart()
        try {
            val window = dialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            val wl: WindowManager.LayoutParams? = window?.attributes
            // Width is 7/9 of the screen; for example, 1080 px becomes 840 px.
            wl?.width = DensityUtils.getScreenWidth(context) * 7 / 9
            wl?.height = WindowManager.LayoutParams.WRAP_CONTENT
            wl?.horizontalWeight = 100.0f
            wl?.verticalMargin = 0.0f

            setShowPosition(wl)

            // Attributes are assigned back after the edits so the window applies them.
            window?.attributes = wl
        } catch (e: Exception) {
        }
    }

    companion object
}
