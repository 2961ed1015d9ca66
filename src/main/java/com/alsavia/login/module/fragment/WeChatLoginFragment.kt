/*
 * Shows the WeChat login choice and hands every action to the host activity through ILogin. Close
 * finishes the activity, and the WeChat control proceeds only once the protocol checkbox is
 * checked. The other-login link swaps in PasswordLoginFragment.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alsavia.login.R
import com.alsavia.login.module.CommonFragment
import com.zenmetor.mgr.UI
import com.zenmetor.ui.ui

class WeChatLoginFragment : CommonFragment(), View.OnClickListener {

    private var loginListener: ILogin? = null

    override fun getLayoutId(): Int = R.layout.login_activity_we_chat

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null if the host does not implement ILogin, and then
        // every listener call is skipped.
        loginListener = activity as? ILogin
    }

    override fun uiSetting() {
        setOnClickListeners(arrayOf(
            R.id.close, R.id.tvProblems,
            R.id.llWeChatCtr, R.id.tvOtherLogin
        ))
        loginListener?.styleTextView(ui(R.id.tvProtocol, view) as TextView)
    }

    override fun onClick(v: View?) {
        // Identifies the clicked view by comparing it with each view looked up from the fragment's
        // root.
        if (v == view?.findViewById<FrameLayout>(R.id.close)) {
            activity?.finish()
        } else if (v == view?.findViewById<TextView>(R.id.tvProblems)) {
            loginListener?.dismissLoading()
        } else if (v == view?.findViewById<LinearLayout>(R.id.llWeChatCtr)) {
            // A null checkbox or view does not count as unchecked, so in that case the tip is not
            // shown and the flow goes on to refreshView.
            if (view?.findViewById<CheckBox>(R.id.tvProtocol)?.isChecked == false) {
                UI.show(resources.getString(R.string.login_protocol_check_tips))
                return
            }
            loginListener?.refreshView()
        } else if (v == view?.findViewById<TextView>(R.id.tvOtherLogin)) {
            loginListener?.switchFragment(
                PasswordLoginFragment.newInstance(false),
                "fragment_tag_pass_word"
            )
        }
    }
}
