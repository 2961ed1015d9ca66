/*
 * Shows a simple notice made of a message, a button, and optional top and bottom tips. The host
 * sets the texts through the with* methods, then calls init(), which copies them into the views
 * and wires the button. Tapping the button sends "close" to parentCall, with 1000L passed to
 * setDebouncedClick.
 */
package com.obrilio.searchstorage.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenmetor.ui.setDebouncedClick
import com.obrilio.searchstorage.R

class SearchConditionTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SearchConditionView(context, attrs) {
    private val vAlterTopTips: TextView
    private val vBtn: TextView
    private val vAlterBottomTips: TextView
    private val vAlterMsg: TextView

    private var mAlterMsg: String? = null
    private var mBtnContent: String? = null
    private var mAlterTopTip: String? = null
    private var mAlterBottomTip: String? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.common_alter_view, this)
        vBtn = view.findViewById(R.id.btn)
        vAlterMsg = view.findViewById(R.id.alterMsg)
        vAlterTopTips = view.findViewById(R.id.alterTopTips)
        vAlterBottomTips = view.findViewById(R.id.alterBottomTips)
    }
    private fun initView() {
        // A null or empty value is shown as "" rather than left unset.
        vAlterMsg.text = if (TextUtils.isEmpty(mAlterMsg)) "" else mAlterMsg
        vBtn.text = if (TextUtils.isEmpty(mBtnContent)) "" else mBtnContent

        // The top tip is made visible only when there is text; otherwise its visibility and text
        // stay as the layout defines them.
        if (!TextUtils.isEmpty(mAlterTopTip)) {
            vAlterTopTips.visibility = View.VISIBLE
            vAlterTopTips.text = mAlterTopTip
        }

        vAlterBottomTips.text = if (TextUtils.isEmpty(mAlterBottomTip)) "" else mAlterBottomTip
        if (!TextUtils.isEmpty(mAlterBottomTip)) {
            vAlterBottomTips.visibility = View.VISIBLE
        }
        // The listener is attached inside initView, so each init() call registers it again.
        vBtn.setDebouncedClick(1000L) {
            parentCall?.action("close", null)
        }
    }

    fun init() {
        initView()
    }

    fun withMsg(msg: String?): SearchConditionTipsView {
        mAlterMsg = msg
        return this
    }

    fun withBtn(btnContent: String?): SearchConditionTipsView {
        mBtnContent = btnContent
        return this
    }


    /**
     * Required by View.OnClickListener from the base class; the button's click is handled through
     * setDebouncedClick instead.
     */
    override fun onClick(v: View?) {

    }

    fun withTopTip(topTip: String?): SearchConditionTipsView {
        mAlterTopTip = topTip
        return this
    }

    fun withBottomTip(bottomTip: String?): SearchConditionTipsView {
        mAlterBottomTip = bottomTip
        return this
    }

}
