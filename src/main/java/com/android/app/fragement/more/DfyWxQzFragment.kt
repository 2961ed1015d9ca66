/*
 * Shows a bottom sheet with a QR image and a follow prompt, and lets the user save that image to
 * the photo album. uiSetting reads the "url" argument, shows the image through ImageLoader, keeps
 * the URL in imageUrl and fills the prompt text; it runs from onCreateView and again on every
 * onResume. A long press on the image asks StoragePermissionChecker for storage access, and only a
 * granted result starts loadQrCode, which fetches the same URL as a Bitmap with Glide and passes
 * it to saveQrToAlbum.
 */
package com.android.app.fragement.more

import android.graphics.Bitmap
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aliyun.player.alivcplayerexpand.util.FileUtils
import com.android.app.R
import com.android.app.aspect.StoragePermissionChecker
import com.android.app.databinding.FragmentWxQzBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alsavia.littlebusiness.helper.SiteDescHelper
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.ImageLoader

class DfyWxQzFragment : BottomSheetDialogFragment() {
    private lateinit var vBind: FragmentWxQzBinding
    private var imageUrl: String? = null
    private fun loadQrCode() {
            // This request is separate from the displayed copy: with submit() the result goes only
            // to the listener, and nothing from it is drawn on screen.
            Glide.with(requireContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).listener(object: RequestListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    resource?.let{
                        saveQrToAlbum(vBind.qzImage, it)
                    }
                    // Returning true marks the bitmap as handled, so Glide does not pass it on to
                    // the request's target.
                    return true
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    // On failure nothing is saved and no message is shown; returning false leaves
                    // the failure to Glide's normal handling.
                    return false
                }

            }).load(imageUrl).submit()
    }

    private fun uiSetting(){
        // imageUrl stays null when the argument is missing, and then ImageLoader is not called.
        imageUrl = arguments?.getString("url")?.let {
            ImageLoader.loadOriginalImage(it,vBind.qzImage)
            it
        }
        vBind.descriptionText.text = String.format(qrFollowTipFormat,SiteDescHelper.getSiteDesc())
    }

    /**
     * The %s placeholder receives SiteDescHelper.getSiteDesc() in uiSetting.
     */
    private val qrFollowTipFormat: String = "扫描二维码关注“%s”公众号，你可以即时获取房屋信息变动，洞察楼市先机！"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_wx_qz, null)
        vBind = FragmentWxQzBinding.bind(view)
        uiSetting()
        // Long press saves the QR code to the album once storage permission is granted
        view.findViewById<View>(R.id.qz_image)?.setOnLongClickListener { v ->
            StoragePermissionChecker.instance.checkWriteAndRead(object : Callback<Boolean> {
                override fun onResult(arg: Boolean) {
                    onGranted(arg)
                }

                private fun onGranted(granted: Boolean) {
                    if (granted) loadQrCode()
                }
            }, "保存二维码到相册需要使用存储权限，所以")
           // Returning true consumes the long press.
           true
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Running uiSetting again reloads the image, URL and prompt each time the sheet resumes.
        uiSetting()
    }

    fun saveQrToAlbum(v: View, bitmap: Bitmap): Boolean {
        FileUtils.saveBitmap2Album(v.context, bitmap)
        // The success message follows the save call directly, and the method returns true in every
        // case.
        UI.show("保存成功")
        return true
    }
}
