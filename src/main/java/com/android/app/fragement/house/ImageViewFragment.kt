/*
 * Shows one photo taken from the fragment arguments. A non-empty "pic" value becomes a sized,
 * cropped JPEG request that Glide loads; an empty one shows a placeholder drawable chosen by
 * "isAreaPic". initViews, called from onCreateView and again on every lazy resume, sets up the
 * view reference and the Glide manager that loadImage needs. A tap passes the picture to whichever
 * zoom interface the host activity implements, held weakly and chosen by "isDetailTopPhotos". A
 * frame over the photo can hold a sensitive-content shadow or a play icon, driven by
 * "isHideSensitive" and "isVideo".
 */
package com.android.app.fragement.house

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.lib.utils.TextTool
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.alsavia.littlebusiness.helper.AndUtils
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.HousePhotoZoomInterface
import com.alsavia.nonui.component.PhotoZoomInterface
import com.mobile.auth.R
import com.zenmetor.ui.SmartCommonFragment
import com.zenmetor.ui.net.domain.URLSManager
import java.lang.ref.WeakReference

class ImageViewFragment : SmartCommonFragment() {

    /**
     * Created again on each initViews call, so it always points at the current inflated image
     * view.
     */
    private var imageViewRef: WeakReference<ImageView>? = null
    /**
     * Filled in onAttach, or in onCreateView as a fallback; dropped in onDestroyView and in
     * onDetach.
     */
    var photoZoomRef: WeakReference<PhotoZoomInterface>? = null
    var housePhotoZoomRef: WeakReference<HousePhotoZoomInterface>? = null
        private set
    private var clickListener: View.OnClickListener? = null
    private var photoContainer: FrameLayout? = null
    private var glideManager: RequestManager? = null

    /**
     * Does nothing while detached. An empty or null "pic" gets a local empty drawable. Otherwise
     * the network load runs only once initViews has set glideManager, and only while the image
     * view is still reachable.
     */
    private fun loadImage() {
        if (context == null) {
            return
        }
        val imgUrl = getArgs().getString("pic")
        val isAreaPic = getArgs().getBoolean("isAreaPic", false)
        if (TextTool.isEmptyOrNull(imgUrl)) {
            if (!isAreaPic) {
                imageViewRef?.get()?.setImageResource(R.drawable.img_house_empty)
            } else {
                imageViewRef?.get()?.setImageResource(R.drawable.img_area_empty)
            }
        } else {
            val imgView = imageViewRef?.get()
            if (context != null && glideManager != null) {


                // Worked example: with "pic" = "a.jpg" and a 1080x1920 screen, the URL is
                // <base>/a.jpg?imageMogr2/auto-orient/thumbnail/!1080/gravity/Center/crop/1080x1920/format/jpg,
                // where the base comes from URLSManager.
                val imgUrlLayout = StringBuilder()
                    .append(URLSManager.instance.getQiNiuUrl()).append("/")
                    .append(imgUrl)
                    .append("?imageMogr2/auto-orient/thumbnail/!")
                    .append(AppConfig.INSTANT.screenWidth).append("/gravity/Center/crop/")
                    .append(AppConfig.INSTANT.screenWidth).append("x")
                    .append(AppConfig.INSTANT.screenHeight)
                    .append("/format/jpg").toString()

                // house_default is shown while loading; the call is skipped if the image view has
                // already been collected.
                imgView?.let { glideManager?.load(imgUrlLayout)?.apply(RequestOptions().placeholder(R.drawable.house_default))?.into(it) }
            }
        }
    }

    private fun initViews(view: View?) {
        if (view == null) {
            return
        }
        imageViewRef = WeakReference(view.findViewById<ImageView>(R.id.image))
        // The listener reads the arguments only at tap time through onImageClick, so it always
        // uses the current "pic" and "index".
        clickListener = View.OnClickListener { onImageClick(this, it) }
        imageViewRef?.get()?.setOnClickListener(clickListener)
        photoContainer = view.findViewById(R.id.ftAdditionCtr)
        // Keeps an existing manager across repeated initViews calls. onDestroyView nulls it, so
        // the next initViews creates a new one.
        if (glideManager == null) {
            glideManager = Glide.with(this)
        }
    }

    /**
     * With false, empties and hides the overlay frame. With true, replaces its contents with a
     * single SensitiveImageShadow and shows it. Does nothing if the layout has no overlay frame.
     */
    private fun setSensitiveShadowVisible(visible: Boolean) {
        if (photoContainer == null)
            return
        if (!visible) {
            photoContainer?.removeAllViews()
            photoContainer?.visibility = View.GONE
            return
        }
        photoContainer?.removeAllViews()
        if (context != null) {
            context?.let {
                val sensitiveShadow = SensitiveImageShadow(it)
                isParentVisible()?.addView(sensitiveShadow)
            }
            isParentVisible()?.visibility = View.VISIBLE
        }
    }

    /**
     * A false flag returns early and leaves the frame untouched, so a shadow added before stays. A
     * true flag clears the frame and adds a centred play icon whose height is two thirds of the
     * screen width (1080 px gives 720 px).
     */
    private fun setVideoIconVisible(visible: Boolean) {
        if (!visible)
            return
        if (photoContainer == null)
            return

        photoContainer?.removeAllViews()
        photoContainer?.visibility = View.VISIBLE

        if (context != null) {
            val icon = ImageView(context)
            icon.scaleType = ImageView.ScaleType.CENTER
            icon.setImageResource(R.drawable.ic_play_pause)

            isParentVisible()?.apply {
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, AppConfig.INSTANT.screenWidth * 2 / 3
                )
                layoutParams.gravity = Gravity.CENTER
                addView(icon, layoutParams)
            }
            isParentVisible()?.visibility = View.VISIBLE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both interfaces are checked independently, so a host that implements both fills both
        // references.
        if (activity is PhotoZoomInterface) {
            photoZoomRef = WeakReference(activity as PhotoZoomInterface)
        }
        if (activity is HousePhotoZoomInterface) {
            housePhotoZoomRef = WeakReference(activity as HousePhotoZoomInterface)
        }
    }

    /**
     * Rebinds views on every lazy resume but reloads the picture only in siMiStrictModel. This
     * matches onLazyPause, which clears the load in that same mode.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        initViews(view)
        if (AndUtils.siMiStrictModel()) {
            if (imageViewRef != null) {
                loadImage()
            }
        }
    }

    override fun onLazyPause() {
        if (AndUtils.siMiStrictModel()) {
            val imageView = imageViewRef
                ?.get()
                ?: return

            Glide.with(this)
                .clear(imageView)
        }
    }

    override fun getLazyMode(): Int {
        return 2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // initViews must come before loadImage, because loadImage needs imageViewRef and
        // glideManager.
        val rootView = inflater.inflate(R.layout.fragment_image_view_00e4, null)
        if (photoZoomRef == null && activity is PhotoZoomInterface) {
            photoZoomRef = WeakReference(activity as PhotoZoomInterface)
        }
        initViews(rootView)
        loadImage()
        val isHideSensitive = getArgs().getBoolean("isHideSensitive", false)
        val isVideo = getArgs().getBoolean("isVideo",false)
        // Order matters: when both flags are true, setVideoIconVisible clears the frame, so the
        // play icon replaces the shadow.
        setSensitiveShadowVisible(isHideSensitive)
        setVideoIconVisible(isVideo)
        return rootView
    }

    /**
     * Returns the overlay frame itself; both overlay methods add their views through it.
     */
    fun isParentVisible(): FrameLayout? {
        return photoContainer
    }

    /**
     * Cancels any pending Glide load on the image and drops the manager and click listener. Only
     * photoZoomRef is released; housePhotoZoomRef is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val imageView = imageViewRef?.get()
        if (imageView != null) {
            Glide.with(this)
                .clear(imageView)
        }
        glideManager = null
        if (photoZoomRef != null && photoZoomRef!!.get() != null) {
            photoZoomRef?.clear()
            photoZoomRef = null
        }
        clickListener = null
    }

    override fun onDetach() {
        super.onDetach()
        photoZoomRef = null
    }

    companion object {

        /**
         * For detail top photos, calls onHousePhotoZoom with "index" (default 0) and the URL.
         * Otherwise calls onPhotoZoom with -1. A missing URL is passed as an empty string. If the
         * chosen reference is absent or already collected, the method returns silently.
         */
        private fun onImageClick(fragment: ImageViewFragment, view: View) {
            val isDetailTopPhotos = fragment.getArgs().getBoolean("isDetailTopPhotos")
            if (isDetailTopPhotos) {
                val etRef = fragment.housePhotoZoomRef ?: return
                val microEtRef = etRef.get() ?: return
                val index = fragment.getArgs().getInt("index", 0)
                val imgUrl = fragment.getArgs().getString("pic") ?: ""
                microEtRef.onHousePhotoZoom(index, imgUrl)
            } else {
                if (fragment.photoZoomRef == null || fragment.photoZoomRef!!.get() == null) {
                    return
                }
                val microEtRef = fragment.photoZoomRef?.get() ?: return
                val imgUrl = fragment.getArgs().getString("pic") ?: ""
                microEtRef.onPhotoZoom(-1, imgUrl)
            }
        }
    }
}
