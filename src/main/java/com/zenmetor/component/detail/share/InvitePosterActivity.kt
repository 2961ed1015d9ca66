/*
 * Shows the invite poster. It loads invite data from DetailService and fills a looping ViewPager
 * of background images, a QR code and a logo. The user can share a snapshot of the poster to a
 * WeChat chat or the timeline, or save it to the album. uiSetting installs the adapter and page
 * listener before starting the request, so the response handler finds the adapter already on the
 * pager. captureBitmap draws the constraint layout into a bitmap that all three output paths use.
 */
package com.zenmetor.component.detail.share

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.alsavia.main.component.modelv3.InviteImageModel
import com.alsavia.main.component.modelv3.InviteInfo
import com.alsavia.main.component.modelv3.InviteModel
import com.alsavia.nonui.util.BuildReader
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainDetailInvitePosterBinding
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.KKActivity
import com.zenmetor.ui.base.KnifePagerListener
import com.zenmetor.ui.helper.Component
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.FormatTools
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.LoadingImageView

import io.reactivex.functions.Consumer

import java.io.File

/**
 * 描述：邀新中间页，显示海报
 */
class InvitePosterActivity : KKActivity() {
    /**
     * The same instance is set on the viewpager and the indicator; the page listener reads its
     * count with !!, so it must be set before any page is selected.
     */
    private var pagerAdapter: KKPagerAdapter? = null
    private lateinit var binding: MainDetailInvitePosterBinding

    override val layoutId: Int
        get() = 0

    override fun dataSetting() {
        binding=MainDetailInvitePosterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun onClick(v: View?) {
        when {
            v == binding.detailTvCancel -> finish()
            v == binding.ivWeChat -> shareToWeChatSession()
            v == binding.ivWeCircle -> shareToWeChatTimeline()
            v == binding.ivSaveLocal -> saveToAlbum()
        }
    }

    override fun uiSetting() {
        run {
            pagerAdapter = KKPagerAdapter()
            binding.viewpager.adapter = pagerAdapter
            binding.indicator.setAdapter(binding.viewpager.adapter)
            // With a padded list such as [C,A,B,C,A] (count 5), landing on copy 0 jumps to 3 and
            // landing on copy 4 jumps to 1. The jump uses no animation, and the indicator gets
            // position-1, so real pages 1..3 map to dots 0..2.
            binding.viewpager.addOnPageChangeListener(object : KnifePagerListener() {
                override fun onPageSelected(position1: Int) {
                    var position = position1
                    if (position == 0) {
                        position = pagerAdapter!!.count - 2
                    } else if (position == pagerAdapter!!.count - 1) {
                        position = 1
                    }
                    binding.viewpager.setCurrentItem(position, false)
                    binding.indicator.setSelectedIndex(position - 1)
                }
            })
            // Runs after the adapter is attached, so bindInviteInfo's cast of viewpager.adapter
            // succeeds.
            loadInviteInfo()
        }
    }

    /*
             * 加载邀新数据
             */
    private fun loadInviteInfo() {
        showWaitDialog()
        subscribe2(DetailService.create().getOlderIntroduceInfo(),
                Consumer<String> { this.onInfoResponse(it) }, Consumer<Throwable> { this.onInfoError(it) })
    }

    /**
     * The wait dialog is dismissed on both outcomes. The scroll view becomes visible only on a
     * successful response; success with null data shows it without binding anything.
     */
    private fun onInfoResponse(ret: String) {
        val albumInfo = JSON.parseObject(ret, InviteModel::class.java)
        dismissWaitDialog()
        if (albumInfo != null && albumInfo.respOk()) {
            binding.scrollView.visibility = View.VISIBLE
            val inviteInfo = albumInfo.data
            if (inviteInfo != null) {
                bindInviteInfo(inviteInfo)
            }
        } else {
            // Uses the server message when present and falls back to the generic network error
            // string.
            var tip: String? = albumInfo?.errorCodeMsg

            if (tip == null) {
                tip = resources.getString(R.string.net_request_error)
            }

            UI.show(tip)
        }

    }

    /**
     * Prints the stack trace only in debuggable builds; the user always gets a toast built by
     * NetUtil.
     */
    private fun onInfoError(throwable: Throwable?) {
        if (Component.isDebuggable(this)) {
            throwable?.printStackTrace()
        }
        dismissWaitDialog()
        UI.show(NetUtil.getErrorMessage(throwable, this))
    }

    /*
             * 海报数据
             */

    @SuppressLint("SetTextI18n")
    private fun bindInviteInfo(info: InviteInfo) {
        // bgImg [A,B,C] becomes [C,A,B,C,A]. The last image is inserted at the front, then
        // infoModels[1] (the original first) is appended, giving the wrap copies the page listener
        // jumps away from. A single image stays unpadded.
        var infoModels: MutableList<InviteImageModel>
        binding.detailTextview4.text = "邀请码\t" + info.code
        run {
            val adapter = binding.viewpager.adapter as? KKPagerAdapter

            adapter?.let {
                binding.indicator.setLoop(true)
                infoModels = ArrayList()
                infoModels.addAll(info.pictures!!.bgImg!!)
                if (infoModels.size > 1) {
                    infoModels.add(0, infoModels[infoModels.size - 1])
                    infoModels.add(infoModels[1])
                }
                adapter.setImages(infoModels)
            }
            binding.viewpager.adapter?.notifyDataSetChanged()
            // Starts on index 1, the first real image, so the front copy is never shown first.
            if ((pagerAdapter?.count ?: 0) > 1) {
                binding.viewpager.setCurrentItem(1, false)
            }
        }

        val screenW = DensityUtils.getScreenWidth(this)
        // The logo keeps a width/height ratio of 2.14; on a 1080px screen that is 1080/2.14 =
        // 504.67, truncated to 504. The QR code is a 102dp square converted to pixels.
        val logoHeight = (screenW / 2.14f).toInt()
        val qrSize = DensityUtils.dip2px(this, 102f)

        ImageLoader.loadCroppedThumbnail(info.pictures?.qrImg?.pic.toString(), binding.detailImageview2.imageView, qrSize, qrSize)
        ImageLoader.loadCroppedThumbnail(info.pictures?.logoImg?.pic.toString(), binding.detailImageview3.imageView, screenW, logoHeight)

    }

    /*
             *  截图分享到微信
             */

    private fun captureBitmap(): Bitmap? {
        // The layout must already be measured: a zero width or height makes Bitmap.createBitmap
        // throw.
        val w = binding.constraint.width
        val h = binding.constraint.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        binding.constraint.draw(canvas)
        // Detaches the bitmap from the canvas once drawing is done, before it is handed on for
        // formatting.
        canvas.setBitmap(null)

        return FormatTools.getInstance().formatBitmap(bmp)
    }

    private fun shareToWeChatSession() {
        val bmp = captureBitmap()
        if (bmp != null) {
            shareBitmap(bmp, SendMessageToWX.Req.WXSceneSession)
        }
    }

    private fun shareToWeChatTimeline() {
        val bmp = captureBitmap()
        if (bmp != null) {
            shareBitmap(bmp, SendMessageToWX.Req.WXSceneTimeline)
        }
    }

    private fun shareBitmap(bmp: Bitmap, scene: Int) {
        val obj = WXImageObject(bmp)

        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = obj

        val req = SendMessageToWX.Req()
        // The current time in milliseconds gives each request a distinct transaction tag.
        req.transaction = System.currentTimeMillis().toString()
        req.message = wxMediaMessage
        req.scene = scene

        // The WeChat app id is read through BuildReader under the key WIRE_ID; a new API instance
        // is created for every share.
        val wXAPI = WXAPIFactory.createWXAPI(this, BuildReader.getMetaDataString(this, "WIRE_ID"))
        wXAPI.sendReq(req)
    }

    /*
     * 保存到相册
     */

    private fun saveToAlbum() {
        // Without storage permission this call only requests it and returns without saving.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf<String>(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 0x100)
        } else {
            // Hides the indicator dots only while capturing, so they are left out of the saved
            // image and then restored.
            binding.indicator.visibility = View.GONE
            val bitmap = captureBitmap()
            binding.indicator.visibility = View.VISIBLE
            // The title is the current millis plus a fixed suffix. insertImage returns the new
            // image's URI string, or null if the insert failed, in which case no message is shown.
            val res = MediaStore.Images.Media.insertImage(contentResolver
                    , bitmap
                    , System.currentTimeMillis().toString() + "_" + "示例买房卖房"
                    , null)
            if (res != null) {
                UI.show("保存相册成功")
                // 发送广播通知到相册更新
                this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(res)))
            }
        }
    }

    /*
     * ViewPager适配器
     */
    inner class KKPagerAdapter : PagerAdapter() {
        /**
         * The adapter keeps its own list: setImages copies into it, so later changes to the
         * caller's list have no effect, and passing null empties it.
         */
        private val images: MutableList<InviteImageModel> = ArrayList()


        fun setImages(images: List<InviteImageModel>?) {
            this.images.clear()
            if (images != null) {
                this.images.addAll(images)
            }
        }

        override fun getCount(): Int {
            return images.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val width = DensityUtils.getScreenWidth(container.context)
            // Page height keeps a 1.15 ratio to the screen width; a 1080px screen gives 1080/1.15
            // = 939.13, truncated to 939.
            val height = (width / 1.15f).toInt()
            val view = LoadingImageView(container.context)
            ImageLoader.loadCroppedThumbnail(images[position].pic, view.imageView, width, height)
            view.layoutParams = ViewGroup.LayoutParams(width, height)
            container.addView(view)
            return view
        }

        /**
         * The object is the view returned by instantiateItem, so casting it back to View and
         * removing it undoes addView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }
}
