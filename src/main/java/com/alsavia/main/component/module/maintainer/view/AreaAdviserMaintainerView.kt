/*
 * Shows a house owner's contact line and lets the user reveal and call the owner's phone after
 * confirming a warning. setMaintainerInfo parses the JSON model and renders it. notifyBridgeInfo
 * stores the order id and category that the phone request sends, so it should run before the
 * contact tap. OK in the warning dialog runs getAuthorPhone; its successful reply sets revealState
 * to 1, and refreshOwnerDisplay then swaps views, colors and listeners to match that state.
 */
package com.alsavia.main.component.module.maintainer.view

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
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
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.mgr.UI
import com.zenmetor.ui.findViewIn
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.helper.getAppColor
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class AreaAdviserMaintainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), View.OnClickListener, IHouseBusinessBridgeInfo {

    /**
     * The call icon gets this listener only in revealState 1, after ownerPhone has been fetched,
     * and the contact text gets it only in state 0.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.call -> {
                WebUtils.dialPhone(context, "tel:$ownerPhone")
            }
            R.id.tvContact -> {
                val mDialog = CommonDialog()
                mDialog.setTitleAndContent("提示", "请优先联系维护人<br/> <font color='#f25824'>系统将记录你查看房东电话的行为！</font>")
                mDialog.setDefaultButtonStyle()
                // Both cancel flags are off, so the dialog closes only through its buttons, and
                // those decide whether the phone is fetched.
                mDialog.outCancelFlag = false
                mDialog.backCancelFlag = false
                mDialog.setOnShowListener {
                    val rootView = mDialog.getView()
                    rootView?.findViewById<TextView>(R.id.tvContent)?.text = Html.fromHtml("请优先联系维护人<br/> <font color='#f25824'>系统将记录你查看房东电话的行为！</font>")
                }
                // Either button dismisses the dialog, and only an OK click goes on to request the
                // owner's phone.
                mDialog.setDefaultOkCancel { view ->
                    CommonDialog.dismissSafely(mDialog)
                    val isOkClick = CommonDialog.isOkClicked(view)
                    if (isOkClick) {
                        getAuthorPhone()
                    }
                }
                // Nothing is shown unless the top activity is an AppCompatActivity, because the
                // dialog needs its supportFragmentManager.
                val mainActivity = KKActivityStack.getInstance().getTopActivity()
                if (mainActivity is AppCompatActivity) {
                    mDialog.show(mainActivity.supportFragmentManager, "authorWarn")
                }
            }
        }

    }

    /**
     * Filled only by a successful owner-contact response and used for dialing, the revealed text
     * and the clipboard copy.
     */
    private var ownerPhone: String? = null

    private var mRootView: View? = null

    private var mBusinessCategory = BusinessType.SELL.category

    fun setMaintainerInfo(infoJson: String?) {
        doTry {
            this.maintainerInfo = JSON.parseObject(infoJson.toString(), HouseMaintainerInfoFJModel::class.java)
        }
        // The view re-renders only when a model is held after parsing, and the current revealState
        // picks the layout.
        if (maintainerInfo != null) {
            refreshOwnerDisplay()
        }
    }

    private var maintainerInfo: HouseMaintainerInfoFJModel? = null

    private var houseOrderId: String? = null

    private var mTvOwnerView: TextView? = null
    private var mTvTitleView: TextView? = null
    /**
     * State 0 shows the model's owner data with the contact button, and state 1 shows the fetched
     * phone with the call icon. Only getAuthorPhone sets 1, and nothing sets 0 again.
     */
    private var revealState = 0
    private var mIvCallView: View? = null
    private var mTvContactView: View? = null
    private var mWaitDialog: NetWaitDialog? = null

    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.main_maintainer_five_star_adviser, this)
        bindViews()
    }

    private fun bindViews() {
        mTvOwnerView = R.id.tvOwner.findViewIn<TextView>(mRootView)
        mTvTitleView = R.id.tvH1title.findViewIn<TextView>(mRootView)
        mIvCallView = R.id.call.findViewIn<View>(mRootView)
        mTvContactView = R.id.tvContact.findViewIn<View>(mRootView)
        mTvTitleView?.text = ResUtil.getString(R.string.main_owner_info)
    }

    /**
     * This uses the same activity check as the dialog, so without an AppCompatActivity no wait
     * dialog is created and no request is made.
     */
    private fun getAuthorPhone() {
        val mainActivity = KKActivityStack.getInstance().getTopActivity()
        if (mainActivity is AppCompatActivity) {
            mWaitDialog = NetWaitDialog.createNonCancelableInActivity(mWaitDialog, mainActivity)
            mWaitDialog?.backCancelFlag = false
            mWaitDialog?.outCancelFlag = false
            mWaitDialog?.let { mWaitDialog ->
                mWaitDialog.add(DetailService.create().getUrl(URL.GET_HOUSE_OWNER_CONTACT.toString(),
                        HashMap<String, String>().apply {
                            put("type", mBusinessCategory.toString())
                            put("houseOrderId", this@AreaAdviserMaintainerView.houseOrderId.toString())
                        }), { str ->
                    NetWaitDialog.dismissSafely(this@AreaAdviserMaintainerView.mWaitDialog)
                    // Success depends on the wrapper model. A failed model is toasted and leaves
                    // the view in state 0, and an empty ownerPhone in a successful reply also
                    // leaves the state unchanged.
                    val model = BaseModel.getNextModel(str)
                    if (model.isSuccess()) {
                        // For data {"ownerPhone":"123"}, phoneNumber is "123", revealState becomes
                        // 1 and the owner text ends in "  123)".
                        val contactInfo = JsonUtils.getJsonObject("${model.data}")
                        val phoneNumber = JsonUtils.getString(contactInfo, "ownerPhone")
                        if (CheckUtil.isNotEmpty(phoneNumber)) {
                            ownerPhone = phoneNumber
                            revealState = 1
                            refreshOwnerDisplay()
                        }
                    } else {
                        model.toastError()
                    }
                }, {
                    it.toastError()
                    NetWaitDialog.dismissSafely(this@AreaAdviserMaintainerView.mWaitDialog)
                })
            }
        }
    }


    /**
     * Only stores the values that getAuthorPhone later sends, and nothing is re-rendered here.
     */
    override fun notifyBridgeInfo(houseOrderId: String, businessCategory: Int) {
        this.houseOrderId = houseOrderId
        mBusinessCategory = businessCategory
    }


    /**
     * Both branches set the same visibility, selectability, color and long-click properties, so
     * either state fully overrides the other's appearance.
     */
    private fun refreshOwnerDisplay() {
        when (revealState) {
            0 -> {
                maintainerInfo?.let { info ->
                    mTvOwnerView?.text = "${info.ownerInfo?.ownerName}(${info.ownerInfo?.ownerUserName}  ${info.ownerInfo?.ownerPhone})"
                }
                mIvCallView?.visibility = View.GONE
                mTvContactView?.visibility = View.VISIBLE
                mTvOwnerView?.setTextIsSelectable(false)
                mTvOwnerView?.setTextColor(getAppColor(R.color.font_black_333))
                mTvContactView?.setOnClickListener(this)
                mTvOwnerView?.setOnLongClickListener(null)
            }
            1 -> {
                mIvCallView?.visibility = View.VISIBLE
                mTvContactView?.visibility = View.GONE
                maintainerInfo?.let { info ->
                    mTvOwnerView?.text = "${info.ownerInfo?.ownerName}(${info.ownerInfo?.ownerUserName}  $ownerPhone)"
                }
                mTvOwnerView?.setTextIsSelectable(true)
                mTvOwnerView?.setTextColor(getAppColor(R.color.font_blue))
                mIvCallView?.setOnClickListener(this)
                // A long press copies the fetched phone to the clipboard and returns true to
                // consume the event.
                mTvOwnerView?.setOnLongClickListener {
                    //获得剪贴板管理器
                    it?.context?.getSystemService(Context.CLIPBOARD_SERVICE).let { clip ->
                        (clip as? ClipboardManager)?.text = "$ownerPhone"
                    }
                    UI.instance.show("电话号码已复制")
                    true
                }
            }

        }
    }

    companion object
}
