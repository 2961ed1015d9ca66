/*
 * Shows a centered dialog with a description, a QR image fetched from a remote endpoint, and two
 * buttons. newInstance fills the text fields and the arguments Bundle, and onCreate reads the text
 * back from the arguments; if no callback was passed, onCreate looks for one on the parent
 * fragment or the activity. onViewCreated binds the views and starts fetchQrCodeUrl, which picks a
 * URL by the cached bus location, displays it, and caches a bitmap through loadQrBitmap. The
 * positive button and a long press on the image both go through checkStoragePermission, then
 * saveQrCode, then saveBitmapToAlbum, with loadQrCode as the fallback when no bitmap is cached. An
 * optional onComplete lambda is passed down and run at the end of each shown path.
 */
package com.alsavia.littlebusiness.helper

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.util.KKStringUtil
import com.braledex.network.net.URL
import com.braledex.network.service.ServiceUtils
import com.braledex.network.tools.ResponseListener
import com.zenmetor.mgr.UI
import com.zenmetor.ui.helper.ImageLoader

import java.lang.reflect.Proxy

import timber.log.Timber

/**
 * 屏幕中部浮动面板：
 * - 描述信息
 * - 二维码图片（通过 QINIU_WE_CHAT_IMGS 接口获取）
 * - 底部双按钮
 *
 * 特性：
 * - 无标题栏
 * - 点击外部可关闭
 * - 宽度占屏幕 90%，居中显示
 */
class TopSheetDialogFragment : DialogFragment() {

    /**
     * Receives the button outcome: onPositive runs after the save attempt finishes, and onNegative
     * runs at once; each is followed by dismiss.
     */
    interface Callback {
        fun onPositive()
        fun onNegative()
    }

    /**
     * fastjson maps keys by name, so the property names must match the JSON keys exactly; a
     * missing key leaves its field null.
     */
    data class WeChatImgsModel(
        val pub_wx: String? = null,
        val pub_wx_xinyu: String? = null,
        val pub_wx_jiangmen: String? = null,
        val pub_wx_zhangjiagang: String? = null,
        val guide_wx_bind: String? = null,
        val guide_wx_bind_xinyu: String? = null,
        val guide_wx_bind_jiangmen: String? = null,
        val guide_wx_bind_zhangjiagang: String? = null,
    )

    /**
     * The three text fields are set twice, directly by newInstance and again from arguments in
     * onCreate, so they survive the system re-creating the fragment.
     */
    private var description: String? = null
    private var qrCodeUrl: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Not stored in arguments, so a callback passed to newInstance is lost on re-creation;
     * onCreate's lookup covers that case.
     */
    private var callback: Callback? = null
    /**
     * Filled asynchronously by loadQrBitmap; while it is null, saveQrCode downloads the image
     * again instead.
     */
    private var qrBitmap: android.graphics.Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TopSheetDialogTheme)
        arguments?.let {
            description = it.getString("arg_description")
            positiveText = it.getString("arg_positive_text")
            negativeText = it.getString("arg_negative_text")
        }
        // The parent fragment is checked before the activity; if neither implements Callback, the
        // buttons only dismiss.
        if (callback == null) {
            callback = (parentFragment as? Callback) ?: (activity as? Callback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Tapping outside cancels the dialog without calling either Callback method.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_top_sheet, container, false)
    }

    /**
     * The window exists only after the dialog is created, so sizing happens here; e.g. a 1080 px
     * wide screen gives a width of 972 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window ?: return
            // A transparent window background lets the layout's own drawable show without the
            // default frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)

            val params = window.attributes
            // 宽度占屏幕 90%
            val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // 完全居中
            params.gravity = Gravity.CENTER
            // 水平和垂直偏移都为0，完全居中
            params.x = 0
            params.y = 0
            // Darkens the content behind the dialog by half.
            params.dimAmount = 0.5f
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each !! throws if dialog_top_sheet lacks that id.
        val tvDescription = view.findViewById<TextView>(R.id.tvDescription)!!
        val ivQZ = view.findViewById<ImageView>(R.id.ivQZ)!!
        val btnPositive = view.findViewById<Button>(R.id.btnPositive)!!
        val btnNegative = view.findViewById<Button>(R.id.btnNegative)!!

        description?.let { tvDescription.text = it }
        // The fetch starts each time the view is created, and its result arrives asynchronously.
        fetchQrCodeUrl(ivQZ)
        ivQZ.setOnLongClickListener { onQrLongClick(it) }
        positiveText?.let { btnPositive.text = it }
        negativeText?.let { btnNegative.text = it }

        btnPositive.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_yellow)
        btnPositive.setTextColor(Color.parseColor("#FF000000"))
        btnNegative.setBackgroundResource(R.drawable.bg_selector_global_btn_rect_white)
        btnNegative.setTextColor(Color.parseColor("#FF666666"))

        // The order is permission check, save, then onPositive, then dismiss; all of it runs
        // inside the completion lambda.
        btnPositive.setOnClickListener {
            // 检查存储权限并保存二维码到相册，完成后执行 callback.onPositive 并关闭
            checkStoragePermission {
                callback?.onPositive()
                dismiss()
            }
        }
        // The negative path skips saving entirely.
        btnNegative.setOnClickListener {
            // 执行 callback.onNegative 并关闭
            callback?.onNegative()
            dismiss()
        }
    }

    /**
     * 长按二维码图片，检查存储权限后保存到相册
     */
    private fun onQrLongClick(view: View): Boolean {
        // No onComplete is passed, so the dialog stays open after saving; returning true consumes
        // the long press.
        checkStoragePermission()
        return true
    }

    /**
     * 通过反射调用 StoragePermissionChecker 检查存储权限，权限通过后保存二维码
     */
    private fun checkStoragePermission(onComplete: (() -> Unit)? = null) {
        try {
            // The class is resolved by name at runtime; any failure in the lookup, the field
            // access or the invoke lands in the catch, which saves without a permission check.
            val clazz = Class.forName("com.android.app.aspect.StoragePermissionChecker")

            // 获取单例实例
            val fieldInstance = clazz.getDeclaredField("INSTANT")
            fieldInstance.isAccessible = true
            val instance = fieldInstance.get(null)

            // 获取 Callback 接口类
            val callbackClazz = Class.forName("com.zenmetor.ui.base.Callback")

            // 创建 Callback 代理
            val callback = Proxy.newProxyInstance(
                callbackClazz.classLoader,
                arrayOf(callbackClazz)
            ) { _, method, args ->
                if (method.name == "onResult") {
                    // The first argument is read as a Boolean; null args or a non-Boolean value
                    // count as denied, which runs onComplete without saving.
                    val success = args?.get(0) as? Boolean ?: false
                    if (success) {
                        // 权限通过，保存二维码
                        saveQrCode(onComplete)
                    } else {
                        // 权限失败，执行回调
                        onComplete?.invoke()
                    }
                }
                // Every call on the proxy returns null, which fits a void onResult; other
                // interface methods do nothing.
                null
            }

            // 调用 checkWriteAndRead 方法
            val checkMethod = clazz.getMethod(
                "checkWriteAndRead",
                callbackClazz,
                String::class.java
            )
            // Passed as the String argument of checkWriteAndRead.
            val tips = "保存二维码到相册需要使用存储权限，所以"
            checkMethod.invoke(instance, callback, tips)
        } catch (e: Exception) {
            // Catching Exception covers the class, field and method lookups as well as exceptions
            // wrapped by invoke.
            Timber.d(e, "Failed to use StoragePermissionChecker via reflection")
            // StoragePermissionChecker 不可用时直接保存
            saveQrCode(onComplete)
        }
    }

    /**
     * 保存二维码图片到相册
     */
    private fun saveQrCode(onComplete: (() -> Unit)?) {
        // The cached bitmap is used only when a context is also available; the return inside let
        // leaves saveQrCode, otherwise control falls through to loadQrCode.
        qrBitmap?.let { bitmap ->
            context?.let { ctx ->
                saveBitmapToAlbum(ctx, bitmap, onComplete)
                return
            }
        }
        loadQrCode(onComplete)
    }

    /**
     * 加载二维码图片并在加载完成时执行回调
     */
    private fun loadQrCode(onComplete: (() -> Unit)?) {
        // With no URL yet, or no context, onComplete still runs, so the positive button still
        // notifies and dismisses.
        val url = qrCodeUrl ?: run {
            onComplete?.invoke()
            return
        }
        val ctx = context ?: run {
            onComplete?.invoke()
            return
        }
        // submit() loads into a background target rather than a view; the listener drives the
        // save.
        Glide.with(ctx)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<android.graphics.Bitmap> {
                override fun onLoadFailed(
                    e: com.bumptech.glide.load.engine.GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<android.graphics.Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onComplete?.invoke()
                    // Returning false leaves Glide's normal failure handling in place after
                    // onComplete.
                    return false
                }

                override fun onResourceReady(
                    resource: android.graphics.Bitmap?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<android.graphics.Bitmap>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let {
                        saveBitmapToAlbum(ctx, it, onComplete)
                    } ?: onComplete?.invoke()
                    // Returning true marks the resource as handled; a null bitmap just runs
                    // onComplete.
                    return true
                }
            })
            .load(url)
            .submit()
    }

    private fun fetchQrCodeUrl(ivQZ: ImageView) {
        // 使用 ServiceUtils 请求数据
        try {
            // The response may arrive after the dialog has closed, which is why the UI step below
            // rechecks the fragment state.
            ServiceUtils.requestAuto(
                URL.QINIU_WE_CHAT_IMGS.toQiNiu(),
                String::class.java,
                object : ResponseListener<String> {
                    override fun onSuccessResponse(response: String?) {
                        try {
                            // A null response is ignored; parse errors are logged and leave the
                            // image empty and qrCodeUrl null.
                            if (response != null) {
                                val model =
                                    JSON.parseObject(
                                        KKStringUtil.escapeUrlScheme(response),
                                        WeChatImgsModel::class.java
                                    )
                                // 根据本地缓存的 BUS_LOCATION 值来选择对应的二维码字段
                                val urlRaw = pickQrUrl(model) ?: ""
                                // When pickQrUrl yields null, the raw value is an empty string,
                                // which then goes to both image loads.
                                val url = KKStringUtil.restoreUrlScheme(urlRaw)
                                // Views and fields are updated on the main thread; if the activity
                                // is already null, the result is dropped.
                                activity?.runOnUiThread {
                                    // Prevents touching fields and views once the fragment is no
                                    // longer attached.
                                    if (isAdded && !isDetached) {
                                        qrCodeUrl = url
                                        // 使用 ImageLoader 加载二维码
                                        ImageLoader.loadOriginalImage(url, ivQZ)
                                        // A second load caches the bitmap for saving, separate
                                        // from ImageLoader showing it in ivQZ.
                                        loadQrBitmap(url)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e, "Failed to parse WeChat QR code response")
                        }
                    }

                    override fun onErrorResponse(volleyError: VolleyError) {
                        Timber.e("Failed to fetch WeChat QR code URL: ${volleyError.message}")
                    }
                }
            )
        } catch (e: Exception) {
            Timber.d(e, "Error fetching QR code URL")
        }
    }

    /**
     * 根据本地缓存 BUS_LOCATION 的值，从 WeChatImgsModel 中选择对应的二维码 URL
     * 取值对应关系：
     * - XIN_YU  -> pub_wx_xinyu
     * - JIANG_MEN -> pub_wx_jiangmen
     * - ZHANG_JIA_GANG -> pub_wx_zhangjiagang
     * - 其他/未设置 -> 默认 pub_wx
     */
    private fun pickQrUrl(model: WeChatImgsModel?): String? {
        if (model == null) return null
        // The cached value is compared with each category; e.g. a value equal to
        // JIANG_MEN.category returns pub_wx_jiangmen even if that field is null, and any unmatched
        // value, null included, returns pub_wx.
        val location = MGlobalCache.instance.loadBusLocation()
        return when (location) {
            BusLocationType.XIN_YU.category -> model.pub_wx_xinyu
            BusLocationType.JIANG_MEN.category -> model.pub_wx_jiangmen
            BusLocationType.ZHANG_JIA_GANG.category -> model.pub_wx_zhangjiagang
            else -> model.pub_wx
        }
    }

    /**
     * 保存 Bitmap 到相册，保存成功或失败时 Toast 提示
     */
    private fun saveBitmapToAlbum(
        context: android.content.Context,
        bitmap: android.graphics.Bitmap,
        onComplete: (() -> Unit)?
    ) {
        try {
            // The class is resolved by name; saveBitmap2Album is called as a static method, so the
            // receiver is null.
            val clazz = Class.forName("com.aliyun.player.alivcplayerexpand.util.FileUtils")
            val method = clazz.getMethod(
                "saveBitmap2Album",
                android.content.Context::class.java,
                android.graphics.Bitmap::class.java
            )
            method.invoke(null, context, bitmap)
            // 保存成功，显示保存成功 Toast
            UI.instance.show("保存成功")
        } catch (e: Exception) {
            Timber.d(e, "Failed to save QR code via reflection")
            // 保存失败，显示保存失败 Toast
            UI.instance.show("保存失败")
        } finally {
            // finally runs onComplete once per call, whether the save succeeded or threw.
            onComplete?.invoke()
        }
    }

    /**
     * Without a context nothing is cached; a failed load also leaves qrBitmap null.
     */
    private fun loadQrBitmap(url: String) {
        val ctx = context ?: return
        Glide.with(ctx)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<android.graphics.Bitmap> {
                override fun onLoadFailed(
                    e: com.bumptech.glide.load.engine.GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<android.graphics.Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: android.graphics.Bitmap?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<android.graphics.Bitmap>?,
                    dataSource: com.bumptech.glide.load.DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only a non-null bitmap replaces the cache; true tells Glide the resource was
                    // consumed.
                    resource?.let { qrBitmap = it }
                    return true
                }
            })
            .load(url)
            .submit()
    }

    companion object {
        /**
         * Fields are assigned directly for the first creation and copied into arguments for
         * re-creation; the callback object is not put in the Bundle.
         */
        fun newInstance(
            description: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            callback: Callback?
        ): TopSheetDialogFragment {
            val fragment = TopSheetDialogFragment()
            fragment.description = description
            fragment.positiveText = positiveButtonText
            fragment.negativeText = negativeButtonText
            fragment.callback = callback

            val args = Bundle()
            args.putString("arg_description", description)
            args.putString("arg_positive_text", positiveButtonText)
            args.putString("arg_negative_text", negativeButtonText)
            fragment.arguments = args
            return fragment
        }
    }
}
