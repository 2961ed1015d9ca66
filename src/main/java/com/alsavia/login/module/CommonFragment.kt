/*
 * Base fragment that inflates the layout id a subclass returns, then calls dataSetting followed by
 * uiSetting once the view exists. Clicks on the view ids passed to setOnClickListeners go to its
 * own empty onClick, which subclasses override.
 */
package com.alsavia.login.module

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmetor.ui.findView

open class CommonFragment : Fragment(), View.OnClickListener {

    /**
     * Call only after onCreateView has built the root view, because lookups go through getView();
     * ids that are not found are skipped by the safe call.
     */
    open fun setOnClickListeners(array: Array<Int>) {
        for (view in array) {
            findView<View>(view, this.getView())?.setOnClickListener(this)
        }
    }

    open fun consumeThroughTouch() {
        // Every touch on the root view is reported as a click and returns true, so the event is
        // consumed here.
        this.getView()?.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this.getLayoutId() != 0) {
            return inflater.inflate(this.getLayoutId(), null)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dataSetting()
        this.uiSetting()
    }

    open fun getLayoutId(): Int {
        return 0
    }

    /**
     * 数据处理
     */
    open fun dataSetting() {}

    /**
     * 视图已经添加完毕
     */
    open fun uiSetting() {}

    override fun onClick(v: View?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
