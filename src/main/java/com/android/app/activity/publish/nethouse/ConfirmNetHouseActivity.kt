/*
 * Collects the neighborhood, building and room of a house tied to a net house record, and submits
 * them for a sell listing. The user picks an area in onActivityResult, which loads the
 * neighborhood detail, and showNeighbor then keeps its average price in nbhPrice. onClick checks
 * the form, the no-room dialog may ask for confirmation, and then submitStep sends a
 * PublishHouseStep1 to the presenter. The presenter answers through the View callbacks.
 * showRejected copies the form into houseEntity and asks for old images, and showPicList hands
 * that entity as JSON to the photo screen.
 */
package com.android.app.activity.publish.nethouse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager

import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.publish.PublishAreaSelectedActivity
import com.android.app.activity.publish.PublishUtils
import com.android.app.activity.publish.RepeatOrderActivity
import com.android.app.activity.publish.housephoto.PublishPhotoActivity
import com.android.app.activity.set.AppSynH5Tools
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.databinding.ActivityPublishFirstV3Binding
import com.android.lib.dialog.AlertDialog
import com.android.lib.toast.UI
import com.android.lib2.ui.BaseActivity
import com.alsavia.littlebusiness.model.common.NeighborDetail
import com.alsavia.main.component.modelv3.PublishHouseEntity
import com.alsavia.nonui.model.PicModel
import com.braledex.network.modle.PublishModel
import com.braledex.network.net.URL
import com.braledex.network.service.request.PublishHouseStep1
import com.thirtydegreesray.dataautoaccess.DataAutoAccess
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

/**
 * Serves both as the MVP view of its presenter and as the listener of the no-room AlertDialog,
 * whose clicks arrive in onButtonClicked.
 */
class ConfirmNetHouseActivity : BaseActivity<ConfirmNetHouseActivityMvp.View, ConfirmNetHouseActivityPresenter>(),
    AlertDialog.Listener, ConfirmNetHouseActivityMvp.View {

    companion object {
        /**
         * Shared by all instances through the companion; onCreate replaces it with a fresh model
         * set to Sell each time it runs.
         */
        private var publishModel: PublishModel = PublishModel()
    }

    private lateinit var binding: ActivityPublishFirstV3Binding
    private var progressDialog: NetWaitDialog? = null
    /**
     * Set only from the area selection result; showRejected copies it into houseEntity only when
     * it is non-empty.
     */
    private var areaPlate: String? = null
    /**
     * Restored from the saved Bundle by DataAutoAccess in onCreate and saved in
     * onSaveInstanceState; passed to both the step-1 request and houseEntity.
     */
    @AutoAccess
    @JvmField
    var netHouseId: String? = null

    @AutoAccess
    @JvmField
    var netHouseOrderId: String? = null
    /**
     * -1 marks that no neighborhood id is known, so submitStep and showRejected leave
     * neighborhoodId unset.
     */
    private var areaId: Int = -1
    /**
     * Stays -1 until showNeighbor receives a positive average price; copied into houseEntity as it
     * is.
     */
    private var nbhPrice: Int = -1
    /**
     * Filled in showRejected and serialized in showPicList, so the photo screen sees the form data
     * only after showRejected has run.
     */
    private var houseEntity = PublishHouseEntity()
    /**
     * Called from onClick only when every field is filled, or from the dialog when the user
     * accepts an empty room number, which is why an empty room becomes "无". isProxy is false and
     * id is empty for this flow.
     */
    private fun submitStep() {
        val publishHouseStep1 = PublishHouseStep1()
        if (areaId != -1) {
            publishHouseStep1.neighborhoodId = areaId.toString()
        }
        publishHouseStep1.neighborhoodAddress = binding.areaLocation.editContent
        publishHouseStep1.neighborhoodName = binding.areaname.editContent
        publishHouseStep1.unitNum = binding.buildingNum.editContent
        if (binding.roomNum.editContent != "") {
            publishHouseStep1.roomNum = binding.roomNum.editContent
        } else {
            publishHouseStep1.roomNum = "无"
        }
        publishHouseStep1.isProxy = false
        publishHouseStep1.id = ""
        publishHouseStep1.netHouseId = netHouseId
        publishHouseStep1.netHouseOrderId = netHouseOrderId
        presenter.checkNetHouseExists(publishHouseStep1)
    }

    /**
     * Makes two fixed character ranges of the explain text into links in the theme color. setSpan
     * throws when a range runs past the text, so the offsets must change whenever that layout
     * string changes.
     */
    private fun setupExplainText() {
        // A transparent highlight hides the background that LinkMovementMethod would otherwise
        // draw on a tapped span.
        binding.explain.highlightColor = resources.getColor(android.R.color.transparent)
        val spannableString = SpannableString(binding.explain.text)
        // character ranges of the two links inside the explain text
        spannableString.setSpan(
            object : NoUnderline() {
                override fun onClick(widget: View) {
                    // The callback's it is the url that WebActivity opens, while the share extra
                    // keeps the H5 address as given.
                    AppSynH5Tools.sync(
                        supportFragmentManager,
                        URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5()
                    ) {
                        with(Intent()) {
                            setClass(this@ConfirmNetHouseActivity, WebActivity::class.java)
                            putExtra("url", it)
                            putExtra("navTitle", "晴川社区顾问如何提供服务")
                            putExtra("isShare", "1")
                            putExtra("title", "晴川社区顾问如何提供服务")
                            putExtra("image", "about_icon.png")
                            putExtra("content", "点击观看4分钟视频，了解社区顾问如何为你提供优质、高效的带看房和后续服务")
                            putExtra("share", URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5())
                            startActivity(this)
                        }
                    }
                }
            }, 119, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(com.android.app.R.color.color_theme)),
            119, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : NoUnderline() {
                override fun onClick(widget: View) {
                    startActivity(ServiceTermsActivity.newIntent(this@ConfirmNetHouseActivity, ServiceTermsActivity.TAB.SELL))
                }
            }, 160, 173, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(com.android.app.R.color.color_theme)),
            160, 173, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.explain.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would get no taps.
        binding.explain.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Base for both link spans: it keeps the default link paint but drops the underline, and the
     * empty onClick leaves the action to each subclass.
     */
    open inner class NoUnderline : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {

        }

    }

    /**
     * Any other id submits with the room field empty, which submitStep turns into "无".
     */
    override fun onButtonClicked(buttonId: Int) {
        // first dialog button: back to the room number field
        if (buttonId == 0) {
            binding.roomNum.requestEditFocus()
        } else {
            submitStep()
        }
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(progressDialog)
    }

    /**
     * ADJUST_PAN pans the window so that the focused input stays visible above the keyboard.
     */
    override fun layout(): Int {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // content view is set from the binding in onCreate
        return 0
    }

    /**
     * Handles only OK results that carry data. With an areaId other than -1, it loads the neighbor
     * detail for the price and locks the address field. With no id but an address, it locks the
     * field too. With neither, the address stays editable so the user can type it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // 4739: area selection request
            if (4739 == requestCode && data != null) {
                with(data) {
                    areaId = getIntExtra("areaId", -1)
                    areaPlate = getStringExtra("areaPlate")
                    val areaName = getStringExtra("areaName")
                    val areaAddress = getStringExtra("areaAddress")
                    binding.areaname.editContent = areaName
                    if (areaId != -1) {
                        presenter?.loadNeighborDetail(areaId.toString())
                        binding.areaLocation.setEditCondition(false)
                        binding.areaLocation.editContent = areaAddress
                    } else if (areaAddress != null) {
                        binding.areaLocation.editContent = areaAddress
                        binding.areaLocation.setEditCondition(false)
                    } else {
                        binding.areaLocation.setEditCondition(true)
                    }
                }
            }
        }
    }

    /**
     * Checks the fields in order and stops with a toast at the first empty one. An empty room
     * number alone is no error; it opens the confirmation dialog, whose answer reaches
     * onButtonClicked.
     */
    fun onClick(view: View) {
        if (view.id == R.id.sell_submit) {
            if (binding.areaname.editContent == "") {
                UI.showToast("请输入小区名称")
            } else if (binding.areaLocation.editContent == "") {
                UI.showToast("请输入小区地址")
            } else if (binding.buildingNum.editContent == "") {
                UI.showToast("请输入楼栋号")
            } else if (binding.roomNum.editContent == "") {
                AlertDialog.newInstance(
                    this, "                       无室号？\n" +
                            "你未填写室号，如果是别墅等无\n室号情况，请点击【无室号】", "无室号", "填写室号"
                ).show(supportFragmentManager, null)
            } else {
                submitStep()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishFirstV3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<View>(R.id.sell_submit)?.setOnClickListener { view ->
            this.onClick(view)
        }
        // Restores netHouseId and netHouseOrderId before anything reads them.
        DataAutoAccess.getData(this, savedInstanceState)
        publishModel = PublishModel()
        publishModel.businessType = PublishModel.BusinessType.Sell
        binding.navigateBar.setOnOperateClickListener {
            PublishUtils.handleOperateClick(this)
        }
        binding.areaname.setOnAreaClickListener {
            with(Intent(this, PublishAreaSelectedActivity::class.java)) {
                putExtra("content", binding.areaname.editContent)
                startActivityForResult(this, 4739)
            }
        }

        // Starting values come from the launch extras; here only a positive id loads the neighbor
        // detail.
        areaId = intent.getIntExtra("area", -1)
        if (areaId > 0) {
            presenter?.loadNeighborDetail(areaId.toString())
        }
        binding.areaname.editContent = intent.getStringExtra("names")
        binding.areaLocation.editContent = intent.getStringExtra("addresses")
        setupExplainText()
    }

    /**
     * Pairs with the DataAutoAccess.getData call in onCreate so that both ids survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        DataAutoAccess.saveData(this, outState)
    }

    /**
     * Mirrors submitStep into houseEntity, but with isProxy as the string "0", the same "无"
     * fallback and the price and plate from the area. Then it asks for old images by
     * netHouseOrderId.
     */
    override fun showRejected() {
        hideProgress()
        with(houseEntity) {
            if (this@ConfirmNetHouseActivity.areaId != -1) {
                neighborhoodId = this@ConfirmNetHouseActivity.areaId.toString()
            }
            neighborhoodAddress = binding.areaLocation.editContent
            neighborhoodName = binding.areaname.editContent
            unitNum = binding.buildingNum.editContent
            if (binding.roomNum.editContent != "") {
                roomNum = binding.roomNum.editContent
            } else {
                roomNum = "无"
            }
            isProxy = "0"
            areaName = binding.areaname.editContent
            if (!TextUtils.isEmpty(this@ConfirmNetHouseActivity.areaPlate))
                houseEntity.areaPlate = this@ConfirmNetHouseActivity.areaPlate
            nbhPrice = this@ConfirmNetHouseActivity.nbhPrice
            if (!TextUtils.isEmpty(this@ConfirmNetHouseActivity.areaPlate))
                houseEntity.areaPlate = this@ConfirmNetHouseActivity.areaPlate
            houseEntity.netHouseId = this@ConfirmNetHouseActivity.netHouseId
            houseEntity.netHouseOrderId = this@ConfirmNetHouseActivity.netHouseOrderId
            presenter.loadOldImages(this@ConfirmNetHouseActivity.netHouseOrderId.toString())
        }
    }

    override fun showBlockingProgress(resId: Int) {
        progressDialog = NetWaitDialog.createNonCancelableInActivity(progressDialog, this)
    }

    override fun showErrorMessage(msgRes: String) {
        UI.showToast(msgRes)
    }

    override fun providePresenter(): ConfirmNetHouseActivityPresenter {
        return ConfirmNetHouseActivityPresenter()
    }

    /**
     * Adds houseOrderTempId and the photo list only when at least one photo exists; for null or
     * empty photos the photo screen gets only the entity JSON.
     */
    override fun showPicList(photos: java.util.ArrayList<PicModel>?) {
        val bundle = Bundle()
        bundle.putString("houseEntity", JSON.toJSONString(houseEntity))
        if (photos != null && photos.size > 0) {
            bundle.putString("houseOrderTempId", netHouseOrderId)
            bundle.putParcelableArrayList("model", photos)
        }
        UI.startActivity(
            PublishPhotoActivity::class.java,
            bundle
        )
    }

    override fun showSuccess(bundle: Bundle?) {
        UI.startActivity(RepeatOrderActivity::class.java, bundle)
    }

    /**
     * A missing object anywhere in the chain gives 0, which leaves nbhPrice as it is. For example,
     * 23456.7f is stored as 23456, because toInt truncates.
     */
    override fun showNeighbor(neighborDetail: NeighborDetail?) {
        val currentAveragePrice =
            neighborDetail?.sellOverviewDTO?.priceOverview?.currentAveragePrice ?: 0f
        if (currentAveragePrice > 0) {
            this.nbhPrice = currentAveragePrice.toInt()
        }
    }
}
