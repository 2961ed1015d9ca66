/*
 * Loads a house cover into an ImageView from a JSON object string. The "siLocal" flag picks a
 * plain image load of "coverKey"; otherwise a non-blank key loads a cover thumbnail and a blank
 * one shows the empty-house drawable.
 */
package com.alsavia.littlebusiness.common

import android.widget.ImageView
import com.alsavia.littlebusiness.R
import com.alsavia.nonui.util.JsonUtils
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader

/**
 * 小业务模块工具类
 */
object ModelLittleBusinessUtils {

    /**
     * 对象数据 jsonObjStr 中的字段 coverKey 填充到 view
     */
    fun loadHouseCover(jsonObjStr: String?, view: ImageView?) {
        if (jsonObjStr != null && view != null) {
            // Text that does not parse into a JSON object returns here without changing the view.
            val jsonObj = JsonUtils.getJsonObject(jsonObjStr) ?: return
            val siLocal = JsonUtils.getBoolean(jsonObj, "siLocal")
            val coverKey = JsonUtils.getString(jsonObj, "coverKey")
            if (siLocal) {
                // Local covers skip the blank check and use house_default as both placeholder and
                // error image.
                ImageLoader.loadImage(coverKey, view, R.drawable.house_default, R.drawable.house_default)
            } else {
                if (CheckUtil.isNotTextBlank(coverKey)) {
                    ImageLoader.loadCoverThumbnail(coverKey, view)
                } else {
                    view.setImageResource(R.drawable.img_house_empty)
                }
            }
        }
    }
}
