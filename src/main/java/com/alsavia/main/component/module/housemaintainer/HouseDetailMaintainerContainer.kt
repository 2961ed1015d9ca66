/*
 * Frame layout that loads a house order's maintainer info and shows one child view that fits the
 * viewer's role. bindHouseOrder stores the business type, then setHouseOrderId hides the current
 * children and requests the info through the weakly held provider. setNetProvider must therefore
 * run first, or no request is made. On success the response is cached as a model and as a JSON
 * string. updateMaintainerViews then sets visibility and creates or reuses an owner or bridge
 * child, and refreshMaintainerViews passes the cached data to it; a failed response or request
 * error hides the whole container.
 */
package com.alsavia.main.component.module.housemaintainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alsavia.littlebusiness.module.housemaintainer.IHouseBusinessBridgeInfo
import com.alsavia.main.component.modelv3.HouseMaintainerInfoFJModel
import com.alsavia.main.component.modelv3.SellHouseDetailModel
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.BusinessType
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.presenter.IProvider
import com.zenmetor.component.detail.provider.DetailService
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.NetUtil
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class HouseDetailMaintainerContainer : FrameLayout,IHouseBusinessBridgeInfo{

    /**
     * Held weakly so this view does not keep the provider alive; once the provider is collected,
     * requests and owner binding get no provider.
     */
    private var providerRef: WeakReference<IProvider?>? = null

    constructor(context:Context):this(context,null)

    constructor(context: Context,attributeSet: AttributeSet?):super(context,attributeSet)

    private var orderId:String? = null
    private var sellHouseDetailModel:SellHouseDetailModel? = null

    private var maintainerInfoJson:String? = null
    private var maintainerInfoModel:HouseMaintainerInfoFJModel? = null

    /**
     * Sent as the "type" query value and passed to the owner view; defaults to the sell category
     * until bindHouseOrder sets it.
     */
    private var businessType:Int = BusinessType.SELL.category

    private fun getHouseOrderId():String{
        return NetUtil.choose(CheckUtil.isNotEmpty(orderId),orderId.toString(),sellHouseDetailModel?.id.toString())
    }

    // returns the existing child of type T, or a newly created and visible one
    private inline fun <reified T:View>getTargetChildren():T?{
        // Reuses a child that is already attached, so binding again does not stack duplicate
        // views.
        for(index in 0 until childCount){
            val child = getChildAt(index)
            if(child is T){
                return child
            }
        }
        var targetView:View? = null
        doTry {
            // Needs a public constructor taking only a Context; the new view is not attached here,
            // so callers add it when its parent is null.
            val methodConstructor = T::class.java.getConstructor(Context::class.java)
            methodConstructor.isAccessible = true
            targetView = methodConstructor.newInstance(context) as View
        }
        targetView?.visibility = View.VISIBLE
        return targetView as? T
    }

    private fun setHouseOrderId(orderId:String){
        // Hides old children before loading so a previous order's content is not shown; INVISIBLE
        // still keeps their layout space.
        hideAllChildren()
        this.orderId = orderId

        // With no live provider the method stops here, after the order id is already stored and
        // the children are hidden.
        val providerWeakRef = providerRef?.get() ?: return
        val queryMap :MutableMap<String,String> = HashMap()
        queryMap.put("type",businessType.toString())
        queryMap.put("houseOrderId",orderId)
        val provider = providerWeakRef
        val url = DetailService.get().request(queryMap,DetailService.URL.SELL_USER_HOUSE_MAINTAINER_INFO.toUrl())
        provider.add(url,Consumer{json->

            val baseModel:BaseModel<HouseMaintainerInfoFJModel?> = JSON.parseObject(json,object:TypeReference<BaseModel<HouseMaintainerInfoFJModel?>?>(){})

            // The event is built only for a successful response with data, and it carries the
            // order id so receivers can tell orders apart.
            if(baseModel.isSuccess() && baseModel.data != null){
                val eventObject = EventBusJsonObject.getActionBusObj("HOUSE_MAINTAINER_INFO",json)
                eventObject.addData("houseOrderId",orderId)
                EventBus.getDefault().a(eventObject)
            }
            var needShow = false

            //已返回
            if(baseModel.isSuccess()){
                // A successful response with null data keeps the previously cached model and JSON.
                if(baseModel.data != null){
                    maintainerInfoModel = baseModel.data
                    maintainerInfoJson = JSON.toJSONString(baseModel.data)
                }

                val resultData :HouseMaintainerInfoFJModel? = baseModel.data
                val userType = resultData?.userType

                // An owner sees the view if there is at least one optional maintainer or an
                // assigned one, for example two optional maintainers and no assigned one; a
                // maintainer needs owner info, a customer needs maintainer info, and any other
                // type hides it.
                needShow = when{
                    userType == MaintainerUserType.HOUSE_OWNER.category  -> (resultData?.optionalMaintainerList?.size ?: 0) > 0 || resultData?.maintainerInfo != null
                    userType == MaintainerUserType.MAINTAINER.category   -> resultData?.ownerInfo != null
                    userType == MaintainerUserType.CUSTOMER.category     -> resultData?.maintainerInfo != null
                    else                                      -> false
                }

                if(resultData != null && resultData.existMaintainer){
                    // maintainer info is only read here, nothing is kept
                    resultData.maintainerInfo
                }


                // Runs before the refresh so the child exists and is attached before data is
                // bound; a null type becomes -1 here, which hides the container.
                updateMaintainerViews(needShow,resultData?.userType ?: -1)

                // A null type falls back to customer here, so any attached bridge view still gets
                // the JSON.
                refreshMaintainerViews(resultData?.userType ?: MaintainerUserType.CUSTOMER.category)
            }else{
                visibility = View.GONE
            }

        },Consumer{
            // A request error hides the container, like an unsuccessful response.
            visibility = View.GONE
        })

    }

    fun setNetProvider(provider: IProvider?){
        providerRef = WeakReference(provider)
    }

    fun setMaintainerInfo(jsonStr:String?){

    }

    override fun bindHouseOrder(houseOrderId:String,businessType:Int) {
        this.businessType = businessType
        setHouseOrderId(houseOrderId)
    }

    private fun updateMaintainerViews(needShow:Boolean,userType:Int){

        if(!needShow){
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        if(userType == MaintainerUserType.HOUSE_OWNER.category){
            val ownerPermissionView = getTargetChildren<HouseOwnerPermissionMaintainersView>()
            ownerPermissionView?.let {
                it.visibility = View.VISIBLE
                // Removes the separator line and bottom spacing that the owner view has when used
                // outside this container.
                it.findViewWithTag<View?>("topLine")?.visibility = View.GONE
                it.findViewWithTag<View?>("bottomSpace")?.visibility = View.GONE
            }
            if(ownerPermissionView != null && ownerPermissionView.parent == null){
                addView(ownerPermissionView)
            }
        }else
        if(userType == MaintainerUserType.CUSTOMER.category || userType == MaintainerUserType.MAINTAINER.category){
            val bridgeInfoView = getTargetChildren<HouseBusinessBridgeInfoView>()
            bridgeInfoView?.let {
                it.visibility = View.VISIBLE
                if(it.parent == null){
                    addView(it)
                }
            }
        }
    }


    private fun refreshMaintainerViews(userType:Int){
        // Returns early when no child was ever created, for example when the first response had
        // nothing to show.
        if(childCount == 0){
            return
        }

        if(userType == MaintainerUserType.HOUSE_OWNER.category){
            for(index in 0 until childCount){
                val childView = getChildAt(index)
                if(childView is HouseOwnerPermissionMaintainersView){
                    // Uses the current provider, which may be null after collection, and the order
                    // id from bindHouseOrder or, when that is empty, the detail model's id.
                    childView.bindData(businessType,providerRef?.get(),getHouseOrderId(),maintainerInfoModel)
                }
            }
        }else{
            for(index in 0 until childCount){
                val childView = getChildAt(index)
                if(childView is HouseBusinessBridgeInfoView){
                    childView.setMaintainerInfo(maintainerInfoJson)
                }
            }
        }
    }

    private fun hideAllChildren(){
        for(index in 0 until childCount){
            val childView = getChildAt(index)
            childView.visibility = View.INVISIBLE
        }
    }

}
