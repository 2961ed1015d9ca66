/*
 * Shows ChargetResultFragment as the whole screen inside a LinearLayout built in code, passing it
 * WeiXinPay's wxAppKey and wxAppId as MoId and number. The container id is kept in saved state, so
 * a recreated activity finds and reuses the restored fragment instead of adding another. Key
 * presses go to the fragment first.
 */
package com.android.app.activity.charge

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import com.android.app.activity.AppBaseActivity
import com.android.app.fragement.house.ChargetResultFragment
import com.alsavia.nonui.util.useSafely
import com.alsavia.pay.weixin.WeiXinPay
import com.alsavia.ui.tools.KKLytParams
import java.util.Random

class ChargeResultActivity : AppBaseActivity() {
    private lateinit var successFt: ChargetResultFragment
    private var containerId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        successFt = ChargetResultFragment()
        val bundle = Bundle()
        bundle.putString("MoId", WeiXinPay.getInstance(this).wxAppKey)
        bundle.putString("number", WeiXinPay.getInstance(this).wxAppId)
        successFt.arguments = bundle
        val layout = LinearLayout(this)
        // 定义Fragment容器的id
        val id = savedInstanceState?.getInt("containerId", 0)?.takeIf { it != 0 } ?: (Random().nextInt(100) + 1001)
        containerId = id
        layout.id = id
        val width = KKLytParams.matchParent
        val height = KKLytParams.matchParent
        var lpc: ViewGroup.LayoutParams? = null
        // lpc is assigned only if this block runs the reflective constructor; otherwise null is
        // set as the layout params.
        KKLytParams.useSafely("LayoutParamsExtension"){
            lpc = ViewGroup.LayoutParams::class.java.getConstructor( Int::class.java, Int::class.java).newInstance(
                width,
                height)
        }
        layout.layoutParams = lpc
        // 作为Actvitiy的ContentView,非XML方式
        setContentView(layout)
        //获取Fragment管理器
        val fm = supportFragmentManager
        val restored = fm.findFragmentById(id) as? ChargetResultFragment
        // A restored fragment already sits in the container, so the reference is kept for
        // onKeyDown and adding is skipped.
        if (restored != null) {
            successFt = restored
            return
        }
        //开始一个Fragment事务
        val tran = fm.beginTransaction()
        //将Fragment添加到根布局
        tran.add(id, successFt)
        // 提交Fragment事务
        tran.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The fragment handles the key first; true means it consumed the key.
        return if (successFt.isBackKeyPressed(keyCode, event)) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
