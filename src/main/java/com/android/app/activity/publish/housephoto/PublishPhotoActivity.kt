/*
 * Collects photos for a house listing and then either forwards the listing to the next publish
 * step or submits a request for a photographer. The listing arrives as a JSON string extra, is
 * held in houseEntity, and is updated by the album fragment, the time picker result and the
 * owner-info result. The segmented phototypeView chooses the branch: index 0 needs at least two
 * photos and opens step 2 with the entity re-serialized. Any other index checks the chosen time,
 * login, phone and owner info in that order. It then builds a request map from the entity and
 * passes it to the presenter, and showPublishedHouse opens the success screen when the response is
 * OK.
 */
package com.android.app.activity.publish.housephoto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.app.R
import com.android.app.activity.publish.PublishAdvisorInvestigateTimeActivity
import com.android.app.activity.publish.PublishPerfectOwnerInfoHelper
import com.android.app.activity.publish.step2.PublishHouseStep2Activity
import com.android.app.activity.publish.success.PublishSuccessActivity
import com.android.app.activity.user.bindphone.BindPhoneActivity
import com.android.app.databinding.ActivityPublishPhoto2Binding
import com.android.app.fragement.house.upload.AlbumChooseFragment
import com.android.app.provider.login.MainLoginCC
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.zenmetor.ui.helper.CheckUtil
import com.android.volley.VolleyError
import com.alsavia.littlebusiness.helper.WeChatCheck
import com.alsavia.littlebusiness.model.InvestigateTime
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.modelv3.PublishHouseEntity
import com.alsavia.main.component.modelv3.PublishHouseInfoModel
import com.alsavia.nonui.util.PublishType
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenmetor.ui.CommonMVPActivity
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class PublishPhotoActivity : CommonMVPActivity<PublishPhotoActivityMvp.View, PublishPhotoActivityPresenter>(),
    PublishPhotoActivityMvp.View {

    private lateinit var binding: ActivityPublishPhoto2Binding

    /**
     * Stays null when the intent extra is missing or fails to parse, so every later use goes
     * through safe calls.
     */
    private var houseEntity: PublishHouseEntity? = null
    private var waitDialog: NetWaitDialog? = null
    /**
     * Taken from the "nbh_price" extra, falling back to the entity's value, and forwarded
     * unchanged to the success screen.
     */
    private var nbhPrice = 0
    private var albumFragment: AlbumChooseFragment? = null
    /**
     * Set only when an owner-info result is read; finish() then hands the edited name and phone
     * back to the caller.
     */
    private var ownerInfoUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishPhoto2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // A parse exception is printed and swallowed, so the screen still opens with a null
            // entity.
            houseEntity = JSON.parseObject(intent.getStringExtra("houseEntity"), PublishHouseEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initViews()
        // Only the submit view is registered, so onClick handles nothing but submission.
        listenClicks(binding.submitView.id)
    }

    override fun layout(): Int {
        return 0
    }

    private fun initViews() {
        nbhPrice = intent.getIntExtra("nbh_price", 0)
        // Example: with no "nbh_price" extra the value is 0, so the entity's nbhPrice is used, or
        // 0 if the entity is null.
        if (nbhPrice <= 0) {
            nbhPrice = houseEntity?.nbhPrice ?: 0
        }

        binding.navigateBar?.setCenterTitle("上传房子照片")

        // Index 0 shows the owner upload layout and the next-step label; any other index shows the
        // photographer layout and the submit label, matching the branches in onClick.
        binding.phototypeView?.setSelectedListener { group, view, index ->
            if (index == 0) {
                binding.phototakerLayout?.visibility = View.GONE
                binding.ownerLayout?.visibility = View.VISIBLE
                binding.photoTextView?.visibility = View.VISIBLE
                binding.submitView?.text = "下一步"
            } else {
                binding.phototakerLayout?.visibility = View.VISIBLE
                binding.ownerLayout?.visibility = View.GONE
                binding.photoTextView?.visibility = View.GONE
                binding.submitView?.text = "提交"
            }
        }

        albumFragment = AlbumChooseFragment()
        val bundle = Bundle()
        // The fragment gets the photo list and the temp order id from this activity's own intent
        // before it is attached.
        bundle.putParcelableArrayList("model", intent.getParcelableArrayListExtra("model"))
        bundle.putString("id", intent.getStringExtra("houseOrderTempId"))
        albumFragment?.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.addview, albumFragment!!)
        transaction.commit()
        // The album callbacks receive this activity, which can reach the listing through
        // getHouseEntity.
        albumFragment?.setOnClicks(PublishPhotoAlbumListener(this))

        binding.timeBar?.setOnAreaClickListener {
            val intent = Intent(this@PublishPhotoActivity, PublishAdvisorInvestigateTimeActivity::class.java)
            // Request code 301 is matched in onActivityResult to fill the time bar.
            startActivityForResult(intent, 301)
            overridePendingTransition(R.anim.common_understand, R.anim.app_activity_layout_slide_out_right)
        }

        val areaPlate = intent.getStringExtra("areaPlate")
        // The area check runs only when an areaPlate extra is present and non-empty.
        if (!TextUtils.isEmpty(areaPlate)) {
            checkPhotographerArea(areaPlate!!)
        }
    }

    private fun isProxy(): Boolean {
        // isProxy is stored as a string, so only the exact value "1" counts.
        return null != houseEntity && "1" == houseEntity?.isProxy
    }

    private fun checkPhotographerArea(areaPlate: String) {
        val requestUrl = URL.PUBLISH_PHOTOGRAPHER_AREA_CHECK.toString()
        // The area plate is substituted into the URL template as a format argument.
        val request = String.format(requestUrl, areaPlate)
        ServiceUtils.requestAuto(request, JsonObject::class.java, object :
            ResponseListener<JsonObject> {
            // Failures are ignored, leaving the tip view in whatever state the layout gave it.
            override fun onErrorResponse(error: VolleyError) {
            }

            override fun onSuccessResponse(response: JsonObject) {
                // A response without "flag" leaves the tip untouched; an empty flag hides it and a
                // non-empty one is shown as the tip text.
                if (response.has("flag")) {
                    val flag = response.get("flag").asString
                    if (!TextUtils.isEmpty(flag)) {
                        binding.photographerTipsView?.text = flag
                        binding.photographerTipsView?.visibility = View.VISIBLE
                    } else {
                        binding.photographerTipsView?.visibility = View.GONE
                    }
                }
            }
        }
        )
    }

    /**
     * 校验业主信息是否完善
     *
     * @return true：用户未填写业主信息, 已弹出业主信息界面请求用户填写.
     */
    override fun checkOwnerInfo(): Boolean {
        val ownerPhone = houseEntity?.ownerPhone
        // The dialog appears only for a logged-in proxy publish whose owner phone equals the
        // user's own phone; its result comes back under PERFECT_OWNER_INFO_RC.
        if (UserStore.isLogin() && isProxy() && CheckUtil.isNotEmpty(ownerPhone) && ownerPhone == UserStore.getPhone()) {
            PublishPerfectOwnerInfoHelper.showOwnerInfoDialog(
                this@PublishPhotoActivity,
                houseEntity?.ownerName, ownerPhone, PERFECT_OWNER_INFO_RC
            )
            return true
        }
        return false
    }

    fun getHouseEntity(): PublishHouseEntity? {
        return houseEntity
    }

    override fun showPublishedHouse(infoModel: PublishHouseInfoModel) {
        // On success the name extra, the photographer publish type, the returned id and nbhPrice
        // are passed to the success screen.
        if (BaseModelV3.respOk(infoModel)) {
            val bundler = Bundler.create()
            bundler.put("name", intent.getStringExtra("name"))
            bundler.put("isPhotographer", PublishType.PHOTOGRAPHER.toString())
            val data = infoModel.data
            bundler.put("houseOrderTempId", data?.id)
            bundler.put("nbh_price", nbhPrice)
            UI.startActivity(PublishSuccessActivity::class.java, bundler.build())
        } else {
            UI.showToast(
                if (CheckUtil.isNotEmpty(infoModel.errorCodeMsg)) infoModel.errorCodeMsg else "发布信息失败，请重新尝试。"
            )
        }
    }

    override fun showErrorMessage(errorDescription: String) {
        UI.showToast(errorDescription)
    }

    override fun finish() {
        // Runs on every finish path, so owner info edited here reaches the caller even when the
        // user backs out.
        if (ownerInfoUpdated) {
            PublishPerfectOwnerInfoHelper.returnOwnerInfo(this, houseEntity?.ownerName, houseEntity?.ownerPhone)
        }
        super.finish()
    }

    override fun toNextStep() {
        if (null != houseEntity) {
            // The album's current and deleted photos are copied into the entity so they travel in
            // the serialized JSON.
            houseEntity?.housePhotos = albumFragment?.photos
        }
        if (null != houseEntity) {
            houseEntity?.delPhotos = albumFragment?.delPhotos
        }

        val bundle = Bundle()
        bundle.putString("houseEntity", JSON.toJSONString(houseEntity))
        val intent = Intent(this, PublishHouseStep2Activity::class.java)
        intent.putExtras(bundle)
        // Uses the same request code as the owner-info dialog, so an OK result from step 2 is read
        // as owner info in onActivityResult.
        startActivityForResult(intent, PERFECT_OWNER_INFO_RC)
    }

    override fun showBlockingProgress(resId: Int) {
        // The existing dialog is passed in, so repeated calls can reuse it.
        waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this@PublishPhotoActivity)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                301 -> {
                    val gson = Gson()
                    // The picker returns the InvestigateTime as JSON in the "date" extra.
                    val timeFromAnim = gson.fromJson(data?.getStringExtra("date"), InvestigateTime::class.java)
                    val timeSetting = StringBuilder()
                    // Only the text before the first space of formatTime is shown, followed by the
                    // label that pieceOfDay indexes in the seebytime array.
                    timeSetting.append(
                        timeFromAnim.formatTime.split(" ".toRegex())
                            .toTypedArray() [0]
                    )
                    timeSetting.append(" ")
                    timeSetting.append(ResUtil.getStringArray2(R.array.seebytime)[timeFromAnim.pieceOfDay])
                    binding.timeBar?.setEditContent(
                        timeSetting.toString()
                    )
                    // The object is stored as a tag so submitHouse can read the raw time and piece
                    // of day later.
                    binding.timeBar?.setTag(R.id.input_tag, timeFromAnim)
                }
                PERFECT_OWNER_INFO_RC -> data?.let { intent ->
                    PublishPerfectOwnerInfoHelper.readOwnerInfo(intent.extras) { name, phone ->
                        ownerInfoUpdated = true
                        getHouseEntity()?.ownerName = name
                        getHouseEntity()?.ownerPhone = phone
                    }
                }
            }

        }
    }

    override fun onClick(v: View?) {
        if (binding.phototypeView?.selected == 0) {
            // A missing fragment counts as 0 photos; with 1 photo a toast is shown, with 2 or more
            // the flow continues.
            if ((albumFragment?.getPicSize() ?: 0) <= 1) {
                UI.showToast("请至少选择上传两张图片")
            } else {
                toNextStep()
            }
        } else {
            // Checks run in order, and each failure stops the submit: time chosen, login, valid
            // phone, owner info.
            if (CheckUtil.isEmpty(binding.timeBar?.editContent)) {
                UI.showToast("请选择拍照时间")
                return
            }
            if (!UserStore.isLogin()) {
                MainLoginCC.loginForResult(null, 1001)
                return
            }
            // A logged-in user without a valid phone goes through the WeChat bind check, which may
            // submit on its own.
            if (!CheckUtil.isValidPhone(UserStore.getPhone())) {
                checkWeChatBind()
                return
            }
            if (checkOwnerInfo()) {
                return
            }
            submitHouse(true)
        }
    }

    private fun checkWeChatBind() {
        WeChatCheck.checkWeChatBind(object : WeChatCheck.CheckCallback {
          override fun onResult(statusCode: Int, bindStatus: Boolean) {
            // Status 200 with a binding submits, status 200 without one opens phone binding, and
            // any other status shows a failure toast.
            if (statusCode == 200 && bindStatus) {
                submitHouse(true)
            } else if (statusCode == 200 && !bindStatus) {
                val intent = Intent(this@PublishPhotoActivity, BindPhoneActivity::class.java)
                startActivity(intent)
            } else {
                UI.showToast(ResUtil.getString3(R.string.text_failure_doing_type))
            }
          }
        })
    }

    override fun providePresenter(): PublishPhotoActivityPresenter {
        return PublishPhotoActivityPresenter()
    }

    fun submitHouse(flag: Boolean) {
        val entity: MutableMap<String, String?> = HashMap()
        entity["yys"] = "3"
        entity["isProxy"] = houseEntity?.isProxy
        entity["ownerName"] = houseEntity?.ownerName
        entity["ownerPhone"] = houseEntity?.ownerPhone
        entity["neighborhoodId"] = houseEntity?.neighborhoodId
        entity["neighborhoodName"] = houseEntity?.neighborhoodName
        entity["neighborhoodAddress"] = houseEntity?.neighborhoodAddress
        entity["unitNum"] = houseEntity?.unitNum
        entity["roomNum"] = houseEntity?.roomNum
        entity["useType"] = houseEntity?.useType
        // The flag becomes "1" or "0" and is written to both the entity and the request map.
        houseEntity?.needPhotograph = (if (flag) 1 else 0).toString() + ""
        entity["needPhotograph"] = houseEntity?.needPhotograph

        // Reads the InvestigateTime saved by the time picker result.
        val investigateTime = binding.timeBar?.getTag(R.id.input_tag) as InvestigateTime
        houseEntity?.photographTime = investigateTime.formatTime
        // The survey date uses slashes where formatTime uses dashes, and the time slot is sent as
        // the pieceOfDay number in string form.
        entity["surveyDate"] = investigateTime.formatTime.replace("-", "/")
        entity["surveyTimeType"] = investigateTime.pieceOfDay.toString() + ""

        // Keys with empty or null values are gathered first and removed afterwards, because
        // removing from the map while iterating its keys would throw
        // ConcurrentModificationException.
        val needCheckKeys: MutableList<String> = ArrayList()
        for (key in entity.keys) {
            if (CheckUtil.isEmpty(entity[key])) {
                needCheckKeys.add(key)
            }
        }
        for (key in needCheckKeys) {
            entity.remove(key)
        }
        presenter.publish(entity)

    }

    companion object {

        /**
         * One request code serves both the owner-info dialog and the step 2 launch.
         */
        private const val PERFECT_OWNER_INFO_RC = 4113
    }
}
