/*
 * Builds tip dialogs for saved searches by putting a SearchConditionTipsView inside a
 * SearchWrapConditionDialog, then shows them through showWithoutException. Each builder links the
 * view to the dialog through parentCall and sets its message, plus an optional button and bottom
 * tip. It then calls init, and only after that hands the view to setContentView. showSwitchMapDial
 * returns the view's btn so the caller can attach its own click handling; the button's label
 * depends on isMap.
 */
package com.obrilio.searchstorage.tools

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.View
import com.android.lib.utils.AndUtil
import com.zenmetor.mgr.KKActivityStack
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.dialog.SearchWrapConditionDialog
import com.obrilio.searchstorage.view.SearchConditionTipsView

object SearchCCHelper
{

    fun showSearchLimitExceeded(context : Context)
    {
        val dial = SearchWrapConditionDialog()
        val tipsView = SearchConditionTipsView(context)
        tipsView.parentCall = dial
        // 你最多可以保存5条定制搜索，\n可以在“更多>我的搜索”中进行查看或编辑。
        val searchSize = 5
        // The limit is filled in through %s, so the message follows searchSize. lowercase leaves
        // the Chinese text unchanged.
        tipsView.withMsg(String.format("你最多可以保存%s条定制搜索，\n 可以在“更多>我的搜索”中 \n进行查看或编辑。".lowercase(), searchSize))
        tipsView.init()
        dial.setContentView(tipsView)
        showWithoutException(dial, "alter $searchSize ")
    }

    /**
     * 显示 查看列表 地图切换。
     * @param isMap 是否展示知道了
     */
    fun showSwitchMapDial(isMap : Boolean, context : Context) : View
    {
        val dial = SearchWrapConditionDialog()
        val tipsView = SearchConditionTipsView(context)
        tipsView.parentCall = dial
        tipsView.withMsg("当前搜索的覆盖区域过大，\n请缩小地图范围，以完成保存搜索。")
        tipsView.withBtn(if (isMap) "知道了" else "切换到地图模式")
        tipsView.withBottomTip("保存个性化搜索条件，\n及时获得最新挂牌和价格变动信息！")
        tipsView.init()
        dial.setContentView(tipsView)
        showWithoutException(dial, "unMatchCondition")
        return tipsView.findViewById(R.id.btn)
    }

    fun showWithoutException(fragment: DialogFragment?, tag: String?) {
        if (null == fragment) {
            return
        }
        // Shows on the top activity of the stack, not on the passed context. Nothing is shown
        // unless that activity is a FragmentActivity that passes AndUtil.isContextValid.
        val act = KKActivityStack.getInstance().getTopActivity()
        if (act is FragmentActivity) {
            if (AndUtil.isContextValid(act)) {
                fragment.show(act.supportFragmentManager, tag)
            }
        }
    }
}
