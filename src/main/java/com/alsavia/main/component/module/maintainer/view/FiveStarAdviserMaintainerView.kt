/*
 * A card view that shows a house owner's details and reveals the owner's phone number only after
 * the user confirms a warning dialog. setMaintainerInfo parses the owner JSON and draws the first
 * state, with a contact button. notifyBridgeInfo stores the order id and business type that the
 * phone request sends. Confirming the dialog runs getAuthorPhone. A valid phone in the response
 * moves contactState to 1, and refreshOwnerView then shows a call button and makes the text
 * copyable. notifyBridgeInfo should run before the user taps contact, or the request sends the
 * literal "null" as houseOrderId.
 */
package com.alsavia.main.component.module.maintainer.view

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.activity.KKControlStack
import com.alsavia.littlebusiness.module.maintainer.IHouseBusinessBridgeInfo
import com.alsavia.main.component.helper.WebUtils
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.JsonUtils
import com.alsavia.ui.base.CommonDialog
import com.braledex.network.net.URL
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.UI
import com.zenmetor.ui.findView
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getColor
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import io.reactivex.functions.Consumer
import java.util.HashMap

class FiveStarAdviserMaintainerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context,
    attrs
), View.OnClickListener, IHouseBusinessBridgeInfo {

    constructor(context: Context) : this(context, null)

    private var houseOrderId: String? = null
    private var houseMaintainerInfo: HouseMaintainerInfoFJModel? = null
    /**
     * 0 means the phone has not been fetched and 1 means it has; refreshOwnerView changes nothing
     * for any other value.
     */
    private var contactState = 0
    private var phone: String? = null
    private lateinit var rootView: View
    private var titleView: TextView? = null
    private var ownerView: TextView? = null
    private var callView: View? = null
    private var contactView: View? = null
    private var waitDialog: NetWaitDialog? = null
    /**
     * Sent as the "type" request parameter; stays the sell category until notifyBridgeInfo
     * replaces it.
     */
    private var businessType = BusinessType.SELL.category

    init {
        // Passing this as the root attaches the layout to this FrameLayout, and inflate then
        // returns the root, so rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(
            R.layout.main_maintainer_five_star_adviser, this
        )
        initViews()
    }

    private fun initViews() {
        ownerView = findView(R.id.tvOwner, rootView) as TextView?
        titleView = findView(R.id.tvH1title, rootView) as TextView?
        callView = findView(R.id.call, rootView)
        contactView = findView(R.id.tvContact, rootView)
        titleView?.text = ResUtil.getString(
            R.string.main_owner_info
        )
    }

    /**获取房东信息*/
    private fun getAuthorPhone() {
        // The wait dialog needs an AppCompatActivity from the control stack; if the top activity
        // is anything else, no request is made and nothing visible happens.
        val activity = KKControlStack.getInstance().topActivity
        if (activity is AppCompatActivity) {
            waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, activity)
            waitDialog?.backCancelFlag = false
            waitDialog?.outCancelFlag = false
            waitDialog?.let {
                it.add(
                    DetailService.create().getUrl(
                        URL.GET_HOUSE_OWNER_CONTACT.toString(),
                        HashMap<String, String>().apply {
                            // A null houseOrderId becomes the text "null" through the string
                            // template, so the server still gets the parameter.
                            put("type", "${businessType}")
                            put("houseOrderId", "$houseOrderId")
                        }
                    ),
                    Consumer { json ->
                        NetWaitDialog.dismissSafely(waitDialog)
                        val model = BaseModel.getNextModel(json)
                        if (model.isSuccess()) {
                            val data = model.data.toString()
                            val jsonObject = JsonUtils.getJsonObject(data)
                            val ownerPhone =
                                JsonUtils.getString(jsonObject, "ownerPhone")
                            // Only a response phone that passes the check moves the view to state
                            // 1; otherwise the view stays in state 0 with no message.
                            if (CheckUtil.isPhone(ownerPhone)) {
                                phone = ownerPhone
                                contactState = 1
                                refreshOwnerView()
                            }
                        } else {
                            model.toastError()
                        }
                    },
                    Consumer { e ->
                        e.toastError()
                        NetWaitDialog.dismissSafely(waitDialog)
                    }
                )
            }

        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.call -> {
                // The call button is shown only in state 1, which is reached only after phone has
                // been set.
                WebUtils.dialPhone(context, "tel:$phone")
            }
            R.id.tvContact -> {
                // The message holds HTML; the show listener below re-renders it with Html.fromHtml
                // so the tags style the text instead of showing literally.
                val message = "确定要查看该房东的电话吗？<br/> <font color='#f25824'>为保障信息安全，系统将记录查看行为</font>"
                val tag = "authorWarn"
                val warnDialog =
                    com.alsavia.ui.base.CommonDialog().setTitleAndContent(
                        null,
                        message
                    ).apply {
                        outCancelFlag = false
                        backCancelFlag = false
                        setOnShowListener(DialogInterface.OnShowListener {
                            // The dialog is used as a Fragment so its inflated view can be
                            // searched for the content TextView once it is shown.
                            val fragment: Fragment? =
                                this@apply
                            val contentView: TextView? =
                                fragment?.view?.findViewById(R.id.tvContent)
                            contentView?.text = Html.fromHtml(message)
                        })
                        // The dialog closes on either button, and only the OK button starts the
                        // phone request.
                        setDefaultOkCancel(View.OnClickListener { item ->
                            CommonDialog.dismissSafely(this)
                            if (CommonDialog.isOkClicked(item)) {
                                getAuthorPhone()
                            }
                        })
                    }
                val activity = KKControlStack.getInstance().topActivity
                if (activity is AppCompatActivity) {
                    warnDialog.show(activity.supportFragmentManager, tag)
                }
            }
        }
    }

    /**
     * A parse failure is caught by doTry and leaves any earlier model in place; the view refreshes
     * whenever a model exists, old or new.
     */
    fun setMaintainerInfo(infoJson: String?) {
        doTry {
            this.houseMaintainerInfo = JSON.parseObject(
                infoJson.toString(),
                HouseMaintainerInfoFJModel::class.java
            )
        }
        if (houseMaintainerInfo != null) refreshOwnerView()
    }

    /**
     * Only stores the values; getAuthorPhone reads them when the user confirms.
     */
    override fun notifyBridgeInfo(houseOrderId: String, businessType: Int) {
        this.houseOrderId = houseOrderId
        this.businessType = businessType
    }

    private fun refreshOwnerView() {
        //房东信息
        when (contactState) {
            // The text reads name(username  phone) using the model's own phone, e.g. "A(b  c)"; a
            // null part appears as "null" because nullable strings are joined with plus.
            0 -> {
                //未获取联系方式
                houseMaintainerInfo?.let { houseMaintainerInfo ->
                    ownerView?.text =
                        houseMaintainerInfo.ownerInfo?.ownerName + "(" + houseMaintainerInfo.ownerInfo?.ownerUserName + "  " + houseMaintainerInfo.ownerInfo?.ownerPhone + ")"
                }
                callView?.visibility = View.GONE
                contactView?.visibility = View.VISIBLE
                ownerView?.setTextIsSelectable(false)
                ownerView?.setTextColor(getColor(R.color.font_black_33))
                // In this state only the contact button reacts, and any earlier copy-on-long-press
                // listener is removed.
                contactView?.setOnClickListener(this)
                ownerView?.setOnLongClickListener(null)
            }
            1 -> {
                //已获取联系方式
                callView?.visibility = View.VISIBLE
                contactView?.visibility = View.GONE
                // Same format as state 0, but with the fetched phone in place of the model's
                // ownerPhone.
                houseMaintainerInfo?.let { houseMaintainerInfo ->
                    ownerView?.text =
                        houseMaintainerInfo.ownerInfo?.ownerName + "(" + houseMaintainerInfo.ownerInfo?.ownerUserName + "  " + phone + ")"
                }
                ownerView?.setTextIsSelectable(true)
                ownerView?.setTextColor(getColor(R.color.font_blue))
                callView?.setOnClickListener(this)
                // A long press copies the fetched phone to the clipboard, shows a toast, and
                // returns true so the event counts as handled.
                ownerView?.setOnLongClickListener(OnLongClickListener {
                    val clipboardManager =
                        it?.context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboardManager?.text = phone.toString()
                    UI.show("电话号码已复制")
                    return@OnLongClickListener true
                })
            }
        }
    }
}
