/*
 * Fragment that shows a community's adviser list and stays hidden until data arrives. Another
 * component triggers loading through action with ACTION_GET_NEIGHBOR_PARTNER_INFO and a bundle
 * carrying an int id and a string type. requestAdvisers posts those values and adds one item view
 * per returned adviser. onCreateView must run first because it creates the lateinit bindings that
 * uiSetting, the header and the request callbacks use, and uiSetting sets the link text that
 * onClick passes to the web page.
 */
package com.alsavia.main.component.module.maintainer.view

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding
import com.alsavia.main.component.modelv3.AdviserAsPartNerModel
import com.alsavia.main.component.module.maintainer.NeighborAdviserAsPartnerItemView
import com.braledex.network.net.URL
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.FragmentAdviserNeightborPartnerBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.getAppString

class NeighborPartnerFragment : CommonFragment(), CCReactCall<Any> {

    override fun getLayoutId(): Int = R.layout.fragment_adviser_neightbor_partner

    private lateinit var vBind: FragmentAdviserNeightborPartnerBinding
    private lateinit var vHeader: IncludeDetailModuleTitleBinding

    /**
     * Always returns null, and any other action is ignored.
     */
    override fun action(action: String?, obj: Bundle?): Any? {
        when (action) {
            "ACTION_GET_NEIGHBOR_PARTNER_INFO" -> {
                requestAdvisers(obj)
            }
        }
        return null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.llModuleTitleRightCtr -> {
                DetailCC.openWeb(
                        HashMap<String, Any>().apply {
                            put("uri", String.format(URL.H5_BLOG_PATH.hardCode, URL.H5_BLOG_ID_ADVISER_AS_PARTNER.hardCode))
                            put("needToken", false)
                            put("title", titleSubRight)
                            put("navTitle", titleSubRight)
                            put("titleBack", false)
                        })
            }
        }
    }

    lateinit private var titleSubRight: String
    /**
     * titleSubRight is assigned here before setHeaderTitle attaches the click listener, so onClick
     * can read it.
     */
    override fun uiSetting() {
        vHeader.tvH1title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleSubRight = R.string.main_link_be_coming_adviser.getAppString()
        setHeaderTitle(titleSubRight)
    }

    private val defaultTitle = "社区顾问"
    fun requestAdvisers(obj: Bundle?) {
        // Only a null bundle stops the request. Bundle.getInt returns 0 for a missing id, so the
        // request is still sent with id 0.
        val communityId = obj?.getInt("id") ?: return
        val businessType = obj.getString("type")
        add(DetailService.create()
                .postFormUrl(
                        HashMap<String, String>().apply {
                            put("id", communityId.toString())
                            put("type", businessType.toString())
                        }, DetailService.URL.NEIGHBOR_PROPERTY_ADVISER_LIST.toUrl()
                ), {
            val obj = JSON.parseObject(it)
            val dataList = obj?.getJSONArray("data")
            // A missing or empty data array hides the whole module, and no item views are added.
            if ((dataList?.size ?: 0) <= 0) {
                vBind.root.visibility = View.GONE
                return@add
            }
            vBind.root.visibility = View.VISIBLE
            val advisers = JSON.parseArray(dataList!!.toJSONString(), AdviserAsPartNerModel::class.java)
            // Views are appended to partnerWrapper without clearing it, so each successful call
            // adds its advisers after any existing ones.
            for (adviser in advisers) {
                vBind.partnerWrapper.addView(NeighborAdviserAsPartnerItemView(context!!).apply { bindData(adviser) })
            }
        }, {
            // A failed request hides the module the same way an empty list does.
            vBind.root.visibility = View.GONE
        })
    }


    private fun setHeaderTitle(title: String) {
        vHeader.subtitle.text = title
        // The right-side control is made visible only for a non-blank title, but its listener is
        // attached either way.
        if (CheckUtil.isNotBlank(title)) {
            vHeader.llModuleTitleRightCtr.visibility = View.VISIBLE
        }
        vHeader.llModuleTitleRightCtr.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vBind = FragmentAdviserNeightborPartnerBinding.inflate(layoutInflater)
        vBind.header.tvH1title.text = defaultTitle
        vHeader = vBind.header
        // Starts hidden, and only a non-empty response in requestAdvisers makes it visible.
        vBind.root.visibility = View.GONE
        return vBind.root
    }
}
