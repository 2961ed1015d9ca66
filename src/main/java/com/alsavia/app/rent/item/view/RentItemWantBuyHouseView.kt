/*
 * Shows a fixed promotional image that does not depend on the bound data. On each bind it sizes
 * img_want from the screen width at a 351:196 width-to-height ratio. Clicking it opens
 * WrapActivity with a title and the class name of HelpCustomerFindHouseFragment when RentHelper
 * reports the user is online, and otherwise asks ICC to start login. getBean returns null because
 * the row keeps no data.
 */
package com.alsavia.app.rent.item.view

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.AttributeSet
import android.widget.ImageView
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.app.rent.module.m_home.HelpCustomerFindHouseFragment
import com.alsavia.nonui.base.AppConfig
import com.alsavia.nonui.component.ICC
import com.alsavia.ui.WrapActivity
import com.zenmetor.mgr.UI
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.getKClassName

/**
 * 求购给您推荐
 */
class RentItemWantBuyHouseView : KKView {
    override fun getBean(): KKBean? {
        return null
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.m_home_want_buy_house
    }

    override fun dataBind(bean: KKBean?) {
        // The multiplication is in Int and the division in float. For example, 1080 px gives 1080
        // * 196 / 351 = 603.08, which becomes 603 px.
        val imgHeight =
            (AppConfig.INSTANT.screenWidth * 196 / 351f)
        findViewById<ImageView>(R.id.img_want).run {
            layoutParams.height = imgHeight.toInt()
            // Online status is checked at click time, not at bind time.
            setOnClickListener {
                if (RentHelper.isOnline()) {
                    UI.instance.startActivity(
                        it.context,
                        WrapActivity::class.java,
                        Bundle().also {
                            // The fragment is named by its class name in the bundle, not passed as
                            // an instance.
                            it.putString("KEY_FRAGMENT_TITLE", "安居猫帮你找房!")
                            it.putString(
                                "KEY_FRAGMENT_NAME",
                                HelpCustomerFindHouseFragment::class.getKClassName()
                            )
                        })
                } else {
                    ICC.loginForResult(this@RentItemWantBuyHouseView as? Fragment, 0)
                }

            }
        }
    }
}
