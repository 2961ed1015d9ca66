/*
 * Builds the neighbor market page path from the activity's current detail and the login state. It
 * then packs the path, the title and the fragment's class name into a Bundle, which is passed with
 * WrapActivity to UI.instance.startActivity.
 */
package com.android.app.activity.house.area

import android.os.Bundle
import android.view.View

import com.alsavia.littlebusiness.common.UniConstants
import com.alsavia.littlebusiness.module.neighbor.NeighborMarketFragment
import com.alsavia.nonui.util.URLParam
import com.alsavia.ui.WrapActivity
import com.braledex.network.store.UserStore
import com.zenmetor.mgr.UI

/**
 * 在 WrapActivity 中打开小区行情页
 */
internal class NeighborMarketOpener(private val activity: NeighborDetailActivity,
                                    private val view: View) : () -> Unit {
  override fun invoke() {
    // Detail is read null-safely. With no detail loaded, id, name and address are added as null.
    // collect is true only when currentUser.collectStatus equals 1.
    val path = URLParam.fromUrl(UniConstants.buildEmbedPagePath(UniConstants.NEIGHBOR.marketPagePath))
        .addParam("login", UserStore.isLogin())
        .addParam("id", activity.detail?.id)
        .addParam("ngh", activity.detail?.name)
        .addParam("address", activity.detail?.address)
        .addParam("collect", activity.detail?.currentUser?.collectStatus == 1)
        .build()
    val bundle = Bundle()
    bundle.putString("KEY_MAIN_URL", path)
    bundle.putString("KEY_FRAGMENT_TITLE", activity.detail?.name)
    bundle.putBoolean("KEY_FRAGMENT_NAVIGATE_VISIBLE", false)
    bundle.putString("KEY_FRAGMENT_NAME", NeighborMarketFragment::class.java.canonicalName)
    UI.instance.startActivity(view.context, WrapActivity::class.java, bundle)
  }
}
