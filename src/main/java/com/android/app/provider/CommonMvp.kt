/*
 * Groups the view and presenter contracts for house, commute, tax, selling, account and message
 * screens, all built on BaseMvp's FAView and FAPresenter. Presenter methods that start work return
 * Unit, so any result they produce must reach the screen through a callback such as those declared
 * on the view interfaces. A few presenter methods instead answer at once with a value. CommonMvp
 * is only a namespace, and its nested interfaces need no instance of it.
 */
package com.android.app.provider

import android.os.Bundle
import android.widget.TextView
import com.android.app.fragement.house.facility.RoutePlanManager
import com.android.lib2.ui.mvp.BaseMvp
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.RouteStep
import com.android.app.provider.modelv3.BaseModelV3
import com.alsavia.main.component.model.DecorateResp
import com.alsavia.main.component.modelv3.NearFacilityResp
import com.alsavia.ui.KKBuilderItemBean
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import com.android.app.activity.house.commute.RouteModel
import search.RouteSuggestItemBean

class CommonMvp {
    /**
     * These are the base types that every contract here derives from. Inside CommonMvp the bare
     * names View and Presenter resolve to them, so CommonMvp.Presenter and Presenter mean the same
     * type.
     */
    interface View : BaseMvp.FAView
    interface Presenter : BaseMvp.FAPresenter

    /**
     * IHouseDecoration
     */
    interface IHouseDecorationPresenter : CommonMvp.Presenter
    interface IHouseDecorationView : CommonMvp.View {
        fun onGetDecorateFailure()
        /**
         * CallOnMainThread asks ThirtyInch's view interceptor to run this callback on the main
         * thread, unlike the failure callback above it.
         */
        @CallOnMainThread
        fun onGetDecorateSuccess(resp: DecorateResp)
    }

    /**
     * INeighborHsyRecord
     */
    interface INeighborHsyRecordPresenter : CommonMvp.Presenter {
        fun fetchNhbHsyRecordData(nbhId: String, page: Int, size: Int, tag: String)
    }

    interface INeighborHsyRecordView : CommonMvp.View {
        fun onNhbHsyRecordResult(result: String)
        fun onNhbHsyRecordFailure()
    }

    /**
     * WeChatTipsPresenter
     */
    interface WeChatTipsPresenter : CommonMvp.Presenter {
        fun getWeChatImages()
    }

    interface WeChatTipsView : CommonMvp.View {
        fun onWeChatImageResult(url: String)
    }

    interface XinYuPst : Presenter {

        /**
         * 获取当前站点请求参数
         * isOnlyHouse:是否唯一住房
         * bundle:二手房交易信息
         */
        fun getOthersSiteRequestParams(busLocation: Int, bundle: Bundle, isOnlyHouse: Boolean): HashMap<String, String>

        /**
         * The map returned by getOthersSiteRequestParams feeds this method and the two below it;
         * only this one also takes busLocation.
         */
        fun getOthersTax(busLocation: Int, params: HashMap<String, String>)

        fun getNoResidentialTax(params: HashMap<String, String>)

        fun getResidentialTax(params: HashMap<String, String>)
    }

    /**
     * 新宇计算
     */
    interface TaxView : View {

        /**
         * The model is nullable, so implementations must handle a missing tax breakdown;
         * onTaxResultSuccess receives a plain String instead.
         */
        fun onOthersTaxDataResult(taxModel: HouseTaxXinYuModel?)

        fun onTaxResultSuccess(result: String)
    }

    /**
     * 通勤时间编辑页面
     */
    interface CommuteDestinationPst : Presenter {
        fun getLocation()
        fun searchDestinationDistance(start: String?, end: String?)
        fun searchRoutePlan(routeType: Int, start: String?, end: String?)
        /**
         * This overload also passes a duration string, which the shorter form omits.
         */
        fun searchRoutePlan(routeType: Int, start: String?, end: String?, duration: String?)
        fun getDistFormatStr(dist: Int, dur: Int): String
        fun setReserveFlag(flag: Boolean)
        fun getNeighborByStr(str: String?): String?
        fun getLatlngByStr(str: String?): LatLng?
    }

    interface CommuteDestinationView : View {
        /**
         * The route type comes back with its RouteModel and RoutePlanManager, so one view can tell
         * apart results for different route types.
         */
        fun onSearchRoutePlanResult(routeType: Int, model: RouteModel,
                                    manager: RoutePlanManager<RouteLine<RouteStep>>, distanceDesc: String)

        fun onSearchDestinationOneResult(routeType: Int, model:RouteModel)
        fun setBottomDistDesc(text: String, changeDur: String)
        fun onLocationSuccess(bdLocation: BDLocation)
        fun setDestinationReserve(flag: Boolean)
    }

    interface NearFacilityPst : Presenter {
        /**
         * tab and showList are also parameters of onSearchNearbySuccess, so results can be matched
         * to the tab that asked for them.
         */
        fun searchNearby(tab: TextView?, neighborId: String, type: String, showList: Boolean)
        fun getRouteStartLatLng(routeType: Int, latLng: LatLng)
        fun getHistoryRecord()
    }

    interface NearFacilityView : View {
        fun onSearchNearbySuccess(tab: TextView?, tabType: String, showList: Boolean, list: List<NearFacilityResp.NearBean>)
        @CallOnMainThread
        fun onChangeRouteTypeFailure(bean: RouteSuggestItemBean?, nghb: LatLng?, routeType: Int)
        fun setCommuteDestination(routeType: Int, time: Int, distance: Int, startAddress: String?)
        fun onCommuteHistoryFinish()
    }

    interface SellHousePst : Presenter {
        /**
         * 核实出售价
         */
        fun verifyPriceChange(houseOrderId: String, modifiedPrice: String)
    }

    interface SellHouseEditView : View {
        fun onVerifyPriceResult(forbiddenAndShowTips: Boolean, textColor: Int, tips: String?, linkTips: String?)
        fun onSetPriceAdjustResult(result: BaseModelV3?)
    }

    interface MorePst : Presenter {
        fun isValidAdviser(): Boolean
        /**
         * Read as a property, this answers at once with a pair in which either part may be null,
         * whereas getServicePhone returns Unit.
         */
        val cachedServicePhone: Pair<String?, String?>
        fun getServicePhone()
        fun getAdviserMoreList(): List<KKBuilderItemBean>
        fun getSurplusNumb()
        fun getBecomeAdviserArgs(): List<Pair<String, String>>
        fun getAdviserTaskArgs(): List<Pair<String, Any>>
        fun getWeChatImgs()
    }

    interface MoreView : View {
        fun onServicePhoneResult(name: String?, phone: String?)
        fun onSurplusNumbSuccess(numb: Int)
        fun onWeChatImgsResult(url: String?)
    }

    interface MsgPst : Presenter {
        fun isOnSale(msgType: Int): Boolean
        fun isCanEdit(msgType: Int): Boolean
        /**
         * loginStyle is also the only argument of onRelationHouseStateResult.
         */
        fun getRelationHouseState(loginStyle: Boolean, relationId: String, messageType: Int)
    }

    interface MsgView : View {
        fun onRelationHouseStateResult(loginStyle: Boolean)
    }
}
