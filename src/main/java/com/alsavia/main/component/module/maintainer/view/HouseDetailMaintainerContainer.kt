/*
 * Builds a vertical block of maintainer views for a house detail page from a maintainer-info
 * request. notifyBridgeInfo stores the business type and calls setHouseOrderId, which hides the
 * current children and posts a form request through the weakly held provider. On success it
 * broadcasts the raw response on EventBus, caches the model and its JSON, and updates the React
 * entry. It then uses hasMaintainerContent to decide visibility, addMaintainerViewsByType to
 * attach or reuse children, and refreshMaintainerViews to bind them. setNetProvider and
 * setActivityCall must come first, or no request is sent and no record call is made.
 */
package com.alsavia.main.component.module.maintainer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel
import com.alsavia.littlebusiness.module.maintainer.IHouseBusinessBridgeInfo
import com.alsavia.littlebusiness.module.maintainer.IHouseDetailEnter
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.module.maintainer.BrowseSubViewType
import com.alsavia.main.component.module.maintainer.BrowseViewType
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.presenter.IProvider
import com.alsavia.nonui.util.useSafely
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.HashMap

class HouseDetailMaintainerContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IHouseBusinessBridgeInfo, IHouseDetailEnter {

    /**
     * Held weakly so this view does not keep the provider alive; if it is unset or cleared,
     * setHouseOrderId sends no request.
     */
    private var netProvider: WeakReference<IProvider>? = null

    /**
     * Assigned before the request is sent, so it holds the most recently requested id rather than
     * the last one answered.
     */
    private var houseOrderId: String? = null
    /**
     * JSON of the last non-null data, handed to child views; a later response with null data
     * leaves the earlier value in place.
     */
    private var maintainerInfoJson: String? = null
    private var sellHouseDetail: SellHouseDetailModel? = null

    private var houseMaintainerInfo: HouseMaintainerInfoFJModel? = null
    private var activityCall: CCReactCall<*>? = null

    /**
     * Sent as the "type" form parameter; it defaults to the sell category until notifyBridgeInfo
     * overrides it.
     */
    private var businessType: Int = BusinessType.SELL.category

    init {
        orientation = VERTICAL
    }

    /**
     * Gives NetUtil.choose the stored id, the sell detail id and whether CheckUtil reports the
     * stored id as non-empty; a null id turns into the text "null" through toString.
     */
    private fun getHouseOrderId(): String {
        return NetUtil.choose(CheckUtil.isNotEmpty(houseOrderId), houseOrderId.toString(), sellHouseDetail?.id.toString())
    }

    /**
     * Returns the first child of type [T]; if there is none, creates one through its (Context) constructor.
     */
    private inline fun <reified T : View> getTargetChildren(): T? {
        // Existing children are searched first, so repeated responses reuse one view per type
        // instead of stacking duplicates.
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view is T) {
                view.visibility = VISIBLE
                return view
            }
        }
        var childView: T? = null
        // If construction does not complete, childView stays null, and every caller's ?.let then
        // adds nothing.
        useSafely {
            childView = T::class.java.getConstructor(Context::class.java)
                    .also { it.isAccessible = true }
                    .newInstance(context)
        }
        // A reused child is made visible again above, undoing hideChildViews.
        childView?.visibility = VISIBLE
        return childView
    }

    private fun setHouseDetailMaintainerRCEnter(info: HouseMaintainerInfoFJModel?) {
        // Without data or a React call there is nothing to report.
        if (info == null || activityCall == null) {
            return
        }
        useSafely {
            // Example: viewType MAINTAINER_INFO with subViewType 0 or 1 gives visible = true, and
            // MAINTAINER gives true for any subViewType. HOUSE_OWNER, or MAINTAINER_INFO with
            // another subViewType, gives false.
            val v2Visible = (info.subViewType == 0 ||
                    info.subViewType == 1) && info.viewType == BrowseViewType.MAINTAINER_INFO.category
            val visible = v2Visible || info.viewType == BrowseViewType.MAINTAINER.category
            CCReactManager.safeInvoke(context, CCBundle.create("METHOD_MAINTAINER_RECORD").apply {
                putBoolean("visible", visible)
                putInt("numb", info.maintainReTotalCount)
            }.build(), activityCall)
        }
    }

    override fun setActivityCall(parent: CCReactCall<*>?) {
        this.activityCall = parent
    }

    private fun setHouseOrderId(houseOrderId: String) {
        // Hiding first keeps the previous house's views from showing while the new request is
        // pending; only the children fetched again through getTargetChildren become visible again.
        hideChildViews()
        this.houseOrderId = houseOrderId

        netProvider?.get()?.apply {
            add(DetailService.create()
                    .postFormUrl(HashMap<String, String>().apply {
                        put("type", "$businessType")
                        put("houseOrderId", houseOrderId)
                        put("version", "0")
                    }, DetailService.URL.HOUSE_MAINTAINER_INFO.toUrl()),
                    { response: String ->
                        val maintainerInfo: BaseModel<HouseMaintainerInfoFJModel> = JSON.parseObject(response, object : TypeReference<BaseModel<HouseMaintainerInfoFJModel>>() {})
                        // Subscribers get the raw response plus the requested id, so they can
                        // match it to a house; nothing is posted for failures or empty data.
                        if (maintainerInfo.isSuccess() && maintainerInfo.data != null) {
                            EventBus.getDefault().post(EventBusJsonObject.getActionBusObj("HOUSE_MAINTAINER_INFO", response).apply { addData("houseOrderId", houseOrderId) })
                        }
                        if (maintainerInfo.isSuccess()) {
                            if (maintainerInfo.data != null) {
                                houseMaintainerInfo = maintainerInfo.data
                                maintainerInfoJson = JSON.toJSONString(maintainerInfo.data)
                                setHouseDetailMaintainerRCEnter(houseMaintainerInfo)
                            }

                            // With null data these defaults make hasMaintainerContent return
                            // false, because every branch checks data fields, so the container
                            // goes GONE.
                            val viewType = maintainerInfo.data?.viewType ?: BrowseViewType.MAINTAINER_INFO.category
                            val subViewType = maintainerInfo.data?.subViewType ?: -1
                            val nonNullData = hasMaintainerContent(maintainerInfo, subViewType, viewType)
                            addMaintainerViewsByType(nonNullData, viewType, subViewType)
                            refreshMaintainerViews(viewType, subViewType)
                        } else {
                            // A reply that is not a success hides the whole block.
                            visibility = GONE
                        }
                    },
                    {
                        // Error callback: the request itself failed, so the block is hidden as
                        // well.
                        visibility = GONE
                    })
        }
    }

    fun setNetProvider(provider: IProvider?) {
        // Wraps even a null provider, which leaves get() returning null.
        this.netProvider = WeakReference(provider)
    }

    override fun notifyBridgeInfo(houseOrderId: String, businessType: Int) {
        this.businessType = businessType
        setHouseOrderId(houseOrderId)
    }

    /**
     * Children are only ever added, never removed; children of types not requested this time stay
     * INVISIBLE from hideChildViews.
     */
    private fun addMaintainerViewsByType(viewsVisible: Boolean, viewType: Int, subViewType: Int) {
        if (!viewsVisible) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        if (viewType == BrowseViewType.HOUSE_OWNER.category) {
            getTargetChildren<HouseOwnerMaintainersViewV2>()?.apply {
                // Removes the tagged top divider and bottom spacing from the owner view when they
                // exist.
                findViewWithTag<View>("topLine")?.visibility = GONE
                findViewWithTag<View>("bottomSpace")?.visibility = GONE
            }?.let { if (it.parent == null) addView(it) }
        } else if (viewType == BrowseViewType.MAINTAINER_INFO.category) {
            // The bridge view is added only when maintainerInfo also exists. It is added before
            // the adviser view, so it sits above it in this vertical layout.
            if (subViewType == BrowseSubViewType.AREA_ADVISER.category && houseMaintainerInfo?.ownerInfo != null) {
                if (houseMaintainerInfo?.maintainerInfo != null) {
                    getTargetChildren<HouseBridgeMaintainerView>()?.let {
                        if (it.parent == null) addView(it)
                    }
                }
                getTargetChildren<AreaAdviserMaintainerView>()?.let {
                    if (it.parent == null) addView(it)
                }
            } else {
                getTargetChildren<HouseBridgeMaintainerView>()?.let {
                    if (it.parent == null) addView(it)
                }
            }
        } else if (viewType == BrowseViewType.MAINTAINER.category) {
            getTargetChildren<HouseBridgeMaintainerView>()?.let {
                if (it.parent == null) addView(it)
            }
        }
    }

    private fun refreshMaintainerViews(viewType: Int, subViewType: Int) {
        // Nothing is attached, for example when every reflective construction failed, so there is
        // nothing to bind.
        if (childCount == 0) {
            return
        }

        if (viewType == BrowseViewType.HOUSE_OWNER.category) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                if (view is HouseOwnerMaintainersViewV2) {
                    // The owner view receives the provider and order id so it can run its own
                    // requests.
                    view.bind(businessType, netProvider?.get(), getHouseOrderId(), houseMaintainerInfo)
                }
            }
        } else if (subViewType == BrowseSubViewType.AREA_ADVISER.category && houseMaintainerInfo?.ownerInfo != null) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                if (view is AreaAdviserMaintainerView) {
                    view.setMaintainerInfo(maintainerInfoJson)
                    // Unlike the bridge view, the adviser view also receives the requested id and
                    // business type.
                    view.notifyBridgeInfo(houseOrderId.toString(), businessType)
                } else if (view is HouseBridgeMaintainerView) {
                    view.setMaintainerInfo(maintainerInfoJson)
                }
            }
        } else {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                if (view is HouseBridgeMaintainerView) {
                    view.setMaintainerInfo(maintainerInfoJson)
                }
            }
        }
    }

    private fun hideChildViews() {
        for (index in 0 until childCount) {
            // INVISIBLE keeps each child's layout space, whereas GONE would collapse the block
            // during loading.
            getChildAt(index).visibility = INVISIBLE
        }
    }

    fun setMaintainerInfo(infoJson: String?) {}

    private companion object {
        /**
         * Reports whether the response contains the part its view type needs. Example: HOUSE_OWNER
         * with an empty optionalMaintainerList and a null maintainerInfo returns false. An
         * unrecognised viewType also returns false.
         */
        fun hasMaintainerContent(maintainerInfo: BaseModel<HouseMaintainerInfoFJModel>, subViewType: Int, viewType: Int): Boolean {
            // The MAINTAINER type requires ownerInfo, although only the bridge view is attached
            // for it.
            if (viewType == BrowseViewType.MAINTAINER.category) {
                if (maintainerInfo.data?.ownerInfo != null) {
                    return true
                }
            } else if (viewType == BrowseViewType.MAINTAINER_INFO.category) {
                if (subViewType == BrowseSubViewType.AREA_ADVISER.category) {
                    if (maintainerInfo.data?.ownerInfo != null) {
                        return true
                    }
                    if (maintainerInfo.data?.maintainerInfo != null) {
                        return true
                    }
                } else if (maintainerInfo.data?.maintainerInfo != null) {
                    return true
                }
            } else if (viewType == BrowseViewType.HOUSE_OWNER.category) {
                if ((maintainerInfo.data?.optionalMaintainerList?.size ?: 0) > 0) {
                    return true
                }
                if (maintainerInfo.data?.maintainerInfo != null) {
                    return true
                }
            }
            return false
        }
    }
}
