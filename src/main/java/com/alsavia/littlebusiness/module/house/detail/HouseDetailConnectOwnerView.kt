/*
 * Shows a contact-the-owner footer on the house detail screen whose text holds two clickable
 * phrases. The constructor inflates the layout into this view, sets visibility from the login
 * state and a stored user value, and then turns the phrases into links. One phrase opens the
 * service terms page. The other opens the connect-owner page with an order id taken from the pair
 * last passed to dataBind, so dataBind must run before that link is tapped for the id to be set.
 */
package com.alsavia.littlebusiness.module.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.provider.LitterCC
import com.alsavia.nonui.component.ICC
import com.alsavia.nonui.component.KKComponent
import com.alsavia.nonui.util.IntentUtil
import com.braledex.network.store.UserStore
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.base.list.IKKView
import com.zenmetor.ui.enableClickTagLinks
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.replaceClickTag

class HouseDetailConnectOwnerView(context: Context, attrs: AttributeSet?) : IKKView<Any>(context, attrs) {

    private val rootView: View?
    private val connectView: TextView?
    private var ownerInfo: Pair<String, String>? = null

    constructor(context: Context) : this(context, null)

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.business_house_detail_connect_onwer, this)
        connectView = findView(R.id.tvConnect, rootView) as TextView?
        val other = UserStore.getAll()["USER_CONTACT_ME_DETAIL_MODULE"]
        // The view is visible only when the user is logged in and the stored value is the Int 1. A
        // missing or non-Int value counts as 0, which hides the view with GONE.
        rootView?.visibility = NetUtil.instance.choose(
            if (UserStore.isLogin()) (other as? Int ?: 0) == 1 else false,
            View.VISIBLE,
            View.GONE
        )
        initText()
    }

    private fun initText() {
        // The link text comes from the inflated layout. Each phrase is wrapped as a click tag and
        // rendered in font_blue, and taps are routed by tag to onConnectTextClick.
        var content = connectView!!.text.toString()
        content = replaceClickTag(content, "后续服务")
        content = replaceClickTag(content, "申请帮忙联系业主")
        HtmlButter.setClickableHtml(connectView, content, R.color.font_blue.getAppColor(), { view: View, text: String, tag: String ,start: Int, end: Int ->
            onConnectTextClick(view, text, tag, start, end)
        })
        enableClickTagLinks(connectView, content)
    }

    public override fun dataBind(bean: Any?) {
        if (bean != null) {
            // A null bean keeps the earlier pair. A bean that is not a Pair clears ownerInfo to
            // null, because the safe cast yields null.
            ownerInfo = bean as? Pair<String, String>
        }
    }

    @SuppressLint("CheckResult")
    fun raidersWeb(context: Context) {
        val intent = Intent()
        // ICC supplies the class name of the service terms page, which is launched with no extras.
        val targetName = ICC.getWant(KKComponent.Constant.toString(), "CLAZZ_ACTIVITY_SERVICE_TERMS", true) as String
        intent.setClassName(context, targetName)
        IntentUtil.jump(intent, context)
    }

    private fun onConnectTextClick(view: View, text: String, tag: String,  start: Int, end: Int) {
        if(tag == "后续服务") {
            raidersWeb(view.context)
        } else if(tag == "申请帮忙联系业主"){
            val clazzName = LitterCC.instance.getClazzName("GET_CONNECT_OWNER_CLAZZ")
            val intent = Intent()
            intent.setClassName(context, clazzName)
            // This is the bound pair's first value as text. When no pair has been bound, it is the
            // string "null".
            intent.putExtra("houseOrderId", ownerInfo?.first.toString())
            intent.putExtra("house_reserve_from", "FROM_HOUSE_DETAIL_BOTTOM")
            IntentUtil.jump(intent, context)
            // After the launch, the activity on top of the stack gets a bottom slide-in enter
            // animation and no exit animation.
            KKActivityStack.getInstance().getTopActivity()?.overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0)
        }
    }

    companion object
}
