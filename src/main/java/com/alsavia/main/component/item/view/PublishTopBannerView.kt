package com.alsavia.main.component.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alibaba.fastjson.JSON
import com.alsavia.ui.widget.CustomImageSwitch
import com.zenmetor.component.detail.databinding.MainPublishTopBannerBinding
import com.zenmetor.component.detail.maintab.TabPublishFragment
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.setBeanUiAction

/**
 * The banner row at the top of the published houses (viewType 1): shows the publish banners that
 * TabPublishFragment.filterOptions holds as (jumpUrl, imgUrl) pairs, switching between them, and
 * hands a tapped one to the list as ACTION_NAVIGATE_WEB_VIEW_QUICK_SELL.
 */
class PublishTopBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KKView(context, attrs) {

    private val binding = MainPublishTopBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var bean: KKBean? = null

    init {
        binding.ivTopBanner.mSwitchListener = object : CustomImageSwitch.OnSwitcherClickListener {
            override fun onImageClicked(size: Int, index: Int, model: CustomImageSwitch.CustomImageModel) {
                setBeanUiAction("ACTION_NAVIGATE_WEB_VIEW_QUICK_SELL", JSON.toJSONString(model))
            }

            override fun onImageShown(index: Int, model: CustomImageSwitch.CustomImageModel) {
            }
        }
    }

    override fun getLayoutId(): Int = 0

    override fun getBean(): KKBean? = bean

    override fun dataBind(kkBean: KKBean?) {
        bean = kkBean
        val models = ArrayList<CustomImageSwitch.CustomImageModel>()
        TabPublishFragment.filterOptions?.forEach { pair ->
            models.add(CustomImageSwitch.CustomImageModel().apply { jumpUrl = pair.first; source = pair.second })
        }
        binding.ivTopBanner.visibility = if (models.isEmpty()) GONE else VISIBLE
        if (models.isNotEmpty()) {
            binding.ivTopBanner.bindData(models)
            binding.ivTopBanner.startAutoSwitch(5000)
        }
    }
}
