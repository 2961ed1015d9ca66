/*
 * Loads images into ImageViews with Glide as center-cropped bitmaps, with a placeholder while
 * loading and an error image on failure. load169 builds a 640x360 crop URL from a storage key and
 * passes it through load, with house_default as both images.
 */
package com.obrilio.searchstorage.tools

import android.app.Activity
import android.widget.ImageView
import com.android.lib.utils.AndUtil
import com.bumptech.glide.Glide
import com.zenmetor.ui.net.domain.URLSManager
import com.obrilio.searchstorage.R

/**
 * 图片加载
 */

object ImageLoader {

    fun load(url: String?, imageView: ImageView?, defaultImage: Int, failImage: Int) {
        imageView ?: return
        // Skips loading when the view's context fails AndUtil.isContextValid.
        if (!AndUtil.isContextValid(imageView.context)) return
        Glide.with(imageView.context)
                .asBitmap()
                .centerCrop()
                .placeholder(defaultImage)
                .error(failImage)
                .load(url)
                .into(imageView)
    }

    /**
     * 加载16: 9 的图片
     */
    fun load169(key: String, imageView: ImageView?, activity: Activity?) {
        val url = StringBuilder().append(URLSManager.getQiNiuUrl()).append("/").append(key)
                .append("?imageMogr2/auto-orient/thumbnail/!640x360r/gravity/Center/crop/640x360")

        load(url.toString(), imageView, R.drawable.house_default, R.drawable.house_default)

    }
}
