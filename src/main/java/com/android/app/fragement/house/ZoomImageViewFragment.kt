/*
 * Shows one photo full screen from a url argument and closes the host activity when the photo is
 * tapped. onCreateView inflates the binding, then onActivityCreated reads the wrapper class name,
 * sets up the views and loads the image, in that order because initViews depends on hasWrapper and
 * loadImage on url and source. An optional overlay view is built by reflection from that class
 * name and centered over the photo. When AndUtils.siMiStrictModel() is true, the image is cleared
 * on lazy pause and loaded again on lazy resume, and it is cleared whenever the view is destroyed.
 */
package com.android.app.fragement.house

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.app.databinding.FragementSinglePhotoBigBinding
import com.android.lib2.helper.Bundler
import com.bumptech.glide.Glide
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.toVisibility
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.SmartCommonFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.net.domain.URLSManager

class ZoomImageViewFragment : SmartCommonFragment() {
    private fun onPhotoTap(view: View, v: Float, v1: Float) {
        activity?.finish()
    }

    private var url: String? = null

    private lateinit var binding: FragementSinglePhotoBigBinding

    /**
     * 是否需要显示包裹视图
     */
    private var hasWrapper: Boolean = false
    /**
     * A value of 1 loads url as given; any other value treats url as a path appended to the
     * URLSManager base.
     */
    private var source = 0
    private fun initViews() {
        url = getArgs().getString("url")
        source = getArgs().getInt("source")

        if (isSafe()) {
            binding.photoView.setOnViewTapListener { view: View, v: Float, v1: Float -> onPhotoTap(view, v, v1) }
        }
        // Emptied on each call so that running initViews again does not stack a second wrapper.
        binding.ftWrapper.visibility = toVisibility(hasWrapper)
        binding.ftWrapper.removeAllViews()
        doTry {
            if (!hasWrapper) return@doTry
            // The named class needs a constructor taking a single Context; an instance that is not
            // a View is not added.
            val clz = Class.forName(wrapperClassName)
            val method = clz.getDeclaredConstructor(Context::class.java)
            method.isAccessible = true
            val wrapper = method.newInstance(context)
            if (wrapper !is View) return@doTry
            var lp: FrameLayout.LayoutParams? = null
            KKLytParams.useSafely("LayoutParamsExtension") {
                // Width MATCH_PARENT and height WRAP_CONTENT, then centered by the gravity below.
                lp = FrameLayout.LayoutParams::class.java.getConstructor(
                    Int::class.java,
                    Int::class.java
                ).newInstance(
                    KKLytParams.matchParent,
                    KKLytParams.wrapContent
                )
            }
            lp?.gravity = Gravity.CENTER
            binding.ftWrapper.addView(wrapper, lp)
        }

    }

    private var wrapperClassName: String = ""

    /**
     * A missing key leaves hasWrapper false and a blank name sets it false; newInstance never puts
     * this key, so fragments built there show no wrapper.
     */
    private fun isParentVisible() {
        getArgs().getString("KEY_WRAPPER_CLZ_NAME")?.let {
            wrapperClassName = it
            hasWrapper = NetUtil.isNotBlankText(it)
        }

    }

    private fun loadImage() {
        if (!isSafe()) return
        if (CheckUtil.isEmpty(url)) return
        if (binding.photoView != null && CheckUtil.isNotEmpty(url)) if (source == 1) {
            ImageLoader.loadOriginalImage(url, binding.photoView)
        } else {
            // For url a.jpg on a 1080 by 1920 screen this gives the base followed by
            // /a.jpg?imageView2/0/w/1080/h/1920/format/jpg.
            val nmUrl = URLSManager.getQiNiuUrl() + "/" + url + "?imageView2/0/w/" +
                    AppConfig.INSTANT.screenWidth
                    .toString() + "/h/" +
                    AppConfig.INSTANT.screenHeight.toString() +
                    "/format/jpg"

            Glide.with(this).load(nmUrl).into(binding.photoView)
        }
    }

    override fun getLazyMode(): Int {
        return 0
    }

    override fun onLazyPause() {
        super.onLazyPause()
        if (binding.photoView != null) if (AndUtils.siMiStrictModel()) {
            Glide.with(this).clear(binding.photoView)
        }
    }

    /**
     * Loading here mirrors the clear in onLazyPause, so both steps depend on the same check.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        if (AndUtils.siMiStrictModel()) {
            loadImage()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isParentVisible()
        initViews()
        loadImage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragementSinglePhotoBigBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding.photoView != null) {
            Glide.with(this).clear(binding.photoView)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(source: Int, url: String?): ZoomImageViewFragment {
            val fragment = ZoomImageViewFragment()
            val bundler = Bundler.create()
            bundler.putString("url", url)
            bundler.putInt("source", source)
            fragment.arguments = bundler.build()
            return fragment
        }
    }
}
