/*
 * Shows one banner row from a BannerItemBean. dataBind stores the bean and calls uiSetting, which
 * works in order. It gives the container tagged "card" a rounded card background, makes ivBanner
 * full width and as high as 2/15 of the screen width, loads the banner image with rounded corners,
 * and sets a click that opens the bean's targetUrl in a web page. The click listener reads mBean
 * when it is clicked, not when it is bound.
 */
package com.alsavia.app.rent.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.aliyun.player.alivcplayerexpand.view.image.GlideRoundedCornersTransform
import com.zenmetor.ui.helper.CheckUtil
import com.alsavia.app.rent.R
import com.alsavia.app.rent.provider.RentCC
import com.alsavia.littlebusiness.model.BannerItemBean
import com.alsavia.nonui.base.AppConfig
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.helper.ImageLoader
import com.zenmetor.ui.helper.ResUtil

internal class RentListBannerItemView : KKView {


    private var mBean: BannerItemBean? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun getLayoutId(): Int {
        return R.layout.rent_main_adviser_item_view
    }


    override fun getBean(): KKBean? {
        return mBean
    }

    private fun uiSetting() {
        //设置圆角
        kkRoot?.findViewWithTag<FrameLayout>("card")?.apply {
            this.background = ResUtil.getDrawable2(R.drawable.shape_cardview_bg_12dp)
        }
        //修改宽高
        findViewById<ImageView>(R.id.ivBanner).apply {
            var layoutParams = this.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is 2/15 of the screen width, so 1080 px gives 144
                // px. Resizing is skipped when the view has no layout params.
                layoutParams.height = (AppConfig.INSTANT.screenWidth * 2f / 15f).toInt()
            }
        }

        //设置图片
        mBean?.apply {


            // A blank banner skips loading, so the image keeps whatever it showed before.
            if (CheckUtil.isNotBlankText(banner)) {
                ImageLoader.loadTransformedImage(
                    banner, findViewById(R.id.ivBanner),
                    GlideRoundedCornersTransform(
                        context,
                        12f,
                        GlideRoundedCornersTransform.CornerType.ALL
                    )
                    ,
                    R.drawable.shape_cardview_bg_12dp
                )
            }
        }


        findViewById<ImageView>(R.id.ivBanner)?.apply {
            this.setOnClickListener {
                // With no bean or no targetUrl, the page is opened with an empty URL, and the
                // second argument is always empty.
                RentCC.startJsWebActivity(mBean?.targetUrl ?: "", "")
            }
        }


    }

    override fun dataBind(bean: KKBean?) {
        // A bean of any other type leaves mBean null. The card and image sizing still apply, and
        // the image click then opens an empty URL.
        this.mBean = bean as? BannerItemBean

        uiSetting()


    }


}
