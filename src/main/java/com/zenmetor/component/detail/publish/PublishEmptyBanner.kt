/*
 * Shows a banner for the first entry of TabPublishFragment.filterOptions. The entry's second value
 * is an image URL loaded with Glide, and its first value is a link that a click opens through
 * DetailCC.callMainAction. Once the bitmap loads, the view's height is set so the image keeps its
 * aspect ratio at screen width. onBind stores the view and a Glide RequestManager, and clear()
 * cancels the load and drops both, so clear() must come before the view is reused.
 */
package com.zenmetor.component.detail.publish

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.util.URLParam
import com.zenmetor.component.detail.maintab.TabPublishFragment
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.setDebouncedClick

class PublishEmptyBanner {
    private var requestManager: RequestManager? = null
    private var imageView: ImageView? = null

    fun clear() {
        imageView?.let { imgBanner ->
            requestManager?.clear(imgBanner)
        }
        imageView = null
        requestManager = null
    }

    fun onBind(image: ImageView) {
        this.imageView = image
        // The RequestManager is tied to the image's context, so loads follow that context's
        // lifecycle.
        this.requestManager = Glide.with(image.context)
        val pairs = TabPublishFragment.filterOptions
        pairs?.let {
            // A null or empty list, or a null first entry, leaves the view with no image and no
            // click handler.
            NetUtil.choose(pairs.isNotEmpty(), pairs.getOrNull(0), null)?.let { data ->
                downloadImage(data.second, image)
                // Clicks within 300 ms of the last handled click are ignored.
                image.setDebouncedClick(300) {
                    val params = HashMap<String, String>().apply {
                        val scheme = data.first
                        // An http link is used as it is; any other value is treated as a path and
                        // built into an H5 URL.
                        put("url", NetUtil.choose(URLParam.isHttpUrl(scheme), scheme, BaseGist.buildH5Url(scheme)))
                    }
                    DetailCC.callMainAction("navigate_js_web_view", params)
                }
            }
        }
    }

    private fun downloadImage(url: String, imageView: ImageView) {
        // After clear() the RequestManager is null, so nothing is loaded.
        requestManager?.asBitmap()
            ?.diskCacheStrategy(DiskCacheStrategy.ALL)
            ?.listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A null bitmap gives 0 for both sides, which skips the resize below.
                    val bitmapWidth = resource?.width ?: 0
                    val bitmapHeight = resource?.height ?: 0

                    if (bitmapWidth > 0 && bitmapHeight > 0) {
                        // Scales the height to screen width; for example, a 750x300 bitmap on a
                        // 1080-pixel screen gives 300*1080/750 = 432.
                        val h =
                            (bitmapHeight.toFloat() * AppConfig.INSTANT.screenWidth / bitmapWidth).toInt()
                        imageView.layoutParams?.height = h
                    }
                    // Returning false lets Glide go on to set the bitmap into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's own handling.
                    return false
                }
            })
            ?.load(url)
            ?.into(imageView)

    }
}
