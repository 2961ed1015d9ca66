/*
 * Hosts a photo-picking fragment and forwards the chosen photos to the next publishing step.
 * dataSetting creates the fragment through RentCC and parses a PublishNeighborModel from the
 * "data" extra. uiSetting then attaches the fragment to ftContainer and adds a bottom "next"
 * button. On click, onNextClick reads the photo count and list from the fragment by reflection and
 * requires at least two photos. It stores them on the model and starts RentPublishStep1Activity
 * with the model re-serialized.
 */
package com.alsavia.app.rent.publish

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.lib.toast.UI
import com.alsavia.app.rent.R
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.nonui.model.PicModel
import com.alsavia.nonui.model.PublishNeighborModel
import com.alsavia.nonui.util.useSafely
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.widgets.initBar

class RentPublishPhotosActivity : CommonActivity() {
    /**
     * Created in dataSetting and attached in uiSetting. Its class must itself declare getPicSize
     * and getPhotos, because onNextClick looks them up by name.
     */
    private var fragment: Fragment? = null
    private var neighborModel: PublishNeighborModel? = null

    override fun getContentViewId(): Int {
        return R.layout.rent_publish_photos
    }

    override fun uiSetting() {
        initBar(R.string.rent_publish_photos, true)

        // If dataSetting left fragment null, no transaction is made and ftContainer stays empty.
        fragment?.also {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.ftContainer, it)
            }.commit()
        }
        onPhotoPageReady()

        val (it, params) = generateSubmitButton()

        addContentView(it, params)

        it.setOnClickListener {
            onNextClick(this, it)
        }
    }

    private fun onNextClick(thiz: RentPublishPhotosActivity, view: View) {
        thiz.useSafely {
            // 通过反射读取图片 Fragment 中的图片数量和图片列表
            val photoFragmentClass = thiz.fragment!!::class.java

            // getDeclaredMethod finds only methods declared on the fragment's own runtime class,
            // not inherited ones. Setting isAccessible lets private methods be invoked too.
            val getPicSize =
                photoFragmentClass.getDeclaredMethod("getPicSize").apply {
                    isAccessible = true
                }

            val result = getPicSize.invoke(thiz.fragment) as Int

            // A count of 0 or 1 shows the toast and stays on this page; a count of 2 or more moves
            // on.
            if (result <= 1) {
                UI.showToast("请至少选择上传两张图片")
            } else {
                val getPhotos =
                    photoFragmentClass.getDeclaredMethod("getPhotos").apply {
                        isAccessible = true
                    }

                val result = getPhotos.invoke(thiz.fragment) as ArrayList<PicModel>
                // The safe call skips the assignment when no model was parsed in dataSetting.
                thiz.neighborModel?.photos = result
                val intent = Intent()
                // The updated model travels on under the same "data" key this activity reads in
                // dataSetting, so each step passes the model forward as JSON.
                intent.putExtra("data", JSON.toJSONString(thiz.neighborModel))
                intent.setClass(thiz, RentPublishStep1Activity::class.java)
                startActivity(intent)
            }
        }

    }

    override fun dataSetting() {
        fragment = RentCC.getRentPublishPhotosFragment()

        // neighborModel is assigned only when parsing yields a non-null object; otherwise it stays
        // null.
        JSON.parseObject(intent?.getStringExtra("data") ?: "", PublishNeighborModel::class.java)?.also { publishNeighborModel ->
            neighborModel = publishNeighborModel
        }
    }

    private fun generateSubmitButton(): Pair<TextView, FrameLayout.LayoutParams> {
        val view = TextView(this)
        view.text = resources.getString(R.string.rent_next_step)
        view.paint.isFakeBoldText = true
        view.gravity = Gravity.CENTER
        view.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        view.setTextAppearance(this, R.style.style_font_2_main)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            42.getAppDimension().toInt())
        params.gravity = Gravity.BOTTOM
        return view to params
    }

    private fun onPhotoPageReady() {
    }
}
