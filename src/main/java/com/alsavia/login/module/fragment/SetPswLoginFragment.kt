/*
 * Collects a new password twice for the account passed in through newInstance and hands it to the
 * hosting activity. newInstance stores the process type and account info in the arguments Bundle,
 * dataSetting reads the account info back into accountInfo, and uiSetting binds the four clickable
 * ids and sets the hint. The activity is reached through an ILogin cast and held in loginCallback
 * until the view is destroyed. Closing or skipping returns the account through setPhoneNumber,
 * while a submit that passes every check passes both entries and the account through
 * showErrorMessage2.
 */
package com.alsavia.login.module.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Html
import android.view.View
import com.alsavia.login.R
import com.alsavia.login.module.BaseLoginFragment
import com.zenmetor.mgr.UI
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.InputCheck
import com.zenmetor.ui.widgets.EditTextExtend

class SetPswLoginFragment : BaseLoginFragment() {
    companion object {
        /**
         * The Bundle keys must match the ones dataSetting reads; a null accountInfo is stored as
         * is and leaves the field null.
         */
        fun newInstance(processType: Int, accountInfo: String?): Fragment {
            val fragment = SetPswLoginFragment()
            val args = Bundle()
            args.putInt("KEY_FLAG_PROCESS_TYPE", processType)
            args.putString("KEY_FLAG_ACCOUNT_INFO", accountInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_fragment_set_psw
    }

    private var accountInfo: String? = null
    private var loginCallback: ILogin? = null

    override fun dataSetting() {
        arguments?.getInt("KEY_FLAG_PROCESS_TYPE")

        arguments?.getString("KEY_FLAG_ACCOUNT_INFO")?.also {
            this.accountInfo = it
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        loginCallback = activity as? ILogin
        activity as? ISynchronizeAccount
    }

    override fun uiSetting() {
        bindClicks(intArrayOf(R.id.close, R.id.ivClose, R.id.btnIgnore, R.id.tvSubmit))
        loginCallback = activity as? ILogin

        // Html.fromHtml makes the part inside small tags render in a smaller font after the field
        // label.
        view?.findViewById<EditTextExtend>(R.id.editPhone)?.editText?.hint =
            Html.fromHtml("新密码<small>(密码须为8-20位大小写字母、数字的组合)</small>")
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // close, ivClose and btnIgnore share one path; on each click every view is looked up again
        // and compared by reference.
        if (v == view?.findViewById<View>(R.id.close) ||
            v == view?.findViewById<View>(R.id.ivClose) ||
            v == view?.findViewById<View>(R.id.btnIgnore)
        ) {
            loginCallback?.setPhoneNumber(accountInfo)
        } else if (v == view?.findViewById<View>(R.id.tvSubmit)) {
            // Empty or not-strong entries end the submit with no message; only a mismatch between
            // the two entries shows a toast.
            if (CheckUtil.isEmpty(view!!.findViewById<EditTextExtend>(R.id.editPhone)!!.content)) {
                return
            }

            if (CheckUtil.isEmpty(view!!.findViewById<EditTextExtend>(R.id.editPhone2)!!.content)) {
                return
            }

            if (!InputCheck.isStrongPassword(view!!.findViewById<EditTextExtend>(R.id.editPhone)!!.content)) {
                return
            }

            if (!InputCheck.isStrongPassword(view!!.findViewById<EditTextExtend>(R.id.editPhone2)!!.content)) {
                return
            }

            if (view!!.findViewById<EditTextExtend>(R.id.editPhone)!!.content !=
                view!!.findViewById<EditTextExtend>(R.id.editPhone2)!!.content
            ) {
                UI.show("新密码和确认密码不匹配")
                return
            }

            // Both entries are passed on even though they are equal by now; with no ILogin host
            // the safe call makes the submit do nothing.
            loginCallback?.showErrorMessage2(
                view!!.findViewById<EditTextExtend>(R.id.editPhone)!!.content,
                view!!.findViewById<EditTextExtend>(R.id.editPhone2)!!.content,
                accountInfo
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the activity reference with the view; onAttach and uiSetting set it again.
        loginCallback = null
    }
}
