/*
 * Shows a help page with up to two customer-service entries, whose text comes from
 * BusLocationHelper.getServiceConnectNames, plus a feedback link. Tapping an entry dials the text
 * it displays, and the second entry's visibility depends on whether its text is non-blank. The
 * nextAliJump flag is restored in onCreate and saved in onSaveInstanceState through
 * DataAutoAccess, which works with the matching accessor class.
 */
package com.android.app.activity.set

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.app.R
import com.android.app.util.Utils
import com.android.lib.activity.BaseActivity
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.ui.toVisibility
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.ui.net.NetUtil
import kotlin.jvm.JvmField

/**
 * 常见问题页面
 */
class QuestionsActivity : BaseActivity() {
    @AutoAccess
    @JvmField
    var nextAliJump = false

    /**
     * 点击事件处理
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        //获取点击控件的文本
        val text = if (v is TextView) v.text.toString() else null
        when (v?.id) {
            R.id.tvDialCS, R.id.tvDialCS2 ->
                Utils.dialPhone(text)
            R.id.tv_feedback -> {
                WebUtils.openFeedback()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        // This restores nextAliJump from the saved state before the views are filled in.
        DataAutoAccess.getData(this, savedInstanceState)
        val names = BusLocationHelper.getServiceConnectNames()

        findViewById<TextView>(R.id.tvDialCS).text = names[0]
        findViewById<TextView>(R.id.tvDialCS2).apply {
            text = names[1]
            visibility = toVisibility(NetUtil.isNotBlankText(names[1]))
        }

        bindClicks(R.id.tvDialCS, R.id.tvDialCS2, R.id.tv_feedback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    companion object
}
