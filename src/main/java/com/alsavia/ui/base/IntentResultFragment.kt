/*
 * A DialogFragment with a 1×1 view that starts an activity by class name for a result and then
 * hands that result to a listener. newInstance stores the class name and request code as its two
 * arguments. onViewCreated builds an explicit Intent from them and starts it. onActivityResult
 * forwards a matching result and then dismisses the fragment. Both values are saved in the
 * instance state so that a recreated fragment can still read them.
 */
package com.alsavia.ui.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space

import com.zenmetor.ui.R

class IntentResultFragment : DialogFragment() {
    private var className: String? = null
    private var requestCode: Int = -1
    private var resultListener: IntentResultListener? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        // Only a bundle with exactly two entries, like the one newInstance builds, is accepted. A
        // null or differently sized bundle throws, after super has already stored it.
        if (!(args != null && args.size() == 2))
            throw IllegalAccessException("do not set arguments directly")
    }

    fun setResultListener(resultListener: IntentResultListener?) {
        this.resultListener = resultListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with a matching code reaches the listener, but the fragment is dismissed
        // for every result.
        if (this.requestCode == requestCode)
            resultListener?.onActivityResult(requestCode, resultCode, data)

        try {
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog is built with it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslateDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A 1×1 Space keeps the dialog's content almost invisible while the launched activity is
        // in front.
        val theme = Space(context)
        theme.layoutParams = ViewGroup.LayoutParams(1, 1)
        return theme
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment recreated by the system starts with no listener, so its result is dropped
        // unless setResultListener is called again.
        resultListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (className != null)
            outState.putString("key_intent_class", className)
        // Only non-negative codes are saved, which matches the rq < 0 fallback below.
        if (requestCode >= 0)
            outState.putInt("key_intent_request_code", requestCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Tapping the view closes the fragment without waiting for a result.
        view.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val arguments = this.arguments
        if (arguments != null) {
            var cls: String? = arguments.getString("key_intent_class")
            if (cls == null)
                cls = savedInstanceState?.getString("key_intent_class")

            var rq: Int = arguments.getInt("key_intent_request_code", -1)
            // getInt returns -1 when the key is missing. The code then comes from saved state, else
            // the field (initially -1).
            if (rq < 0) {
                // When saved state exists but lacks the key, getInt returns 0, not -1. The field's
                // value is used only when there is no saved state.
                rq = savedInstanceState?.getInt("key_intent_request_code") ?: requestCode
            }
            requestCode = rq

            val intent = Intent()
            // Every argument entry, including both keys, is passed as an extra to the launched
            // activity.
            intent.putExtras(arguments)
            val context = this.context!!
            intent.setClassName(context, "$cls")
            startActivityForResult(intent, rq)
        }
    }

    interface IntentResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {
        fun newInstance(className: String, requestCode: Int): IntentResultFragment {
            val bundle = Bundle()
            bundle.putString("key_intent_class", className)
            bundle.putInt("key_intent_request_code", requestCode)
            val fragment = IntentResultFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
