/*
 * Holds one fixed map point per supported city and answers city-dependent questions for the cached
 * location. The four RouteSuggestItemBean instances are built once in init, and getLocationByType
 * and the per-city getters hand out those same objects. getServiceConnectNames,
 * getBusLocationName, getPriceBarRate and getPriceRate read MGlobalCache on each call, so they
 * follow changes to the cached location with no reset needed here.
 */
package com.alsavia.littlebusiness.module.buslocation

import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.nonui.BusLocationType
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.ui.helper.ResUtil
import search.RouteSuggestItemBean

/**
 *  @Description 城市位置帮助类
 */
object BusLocationHelper {
    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this


    /**
     * Assigned exactly once in init; the bean fields are settable and the same instance is
     * returned each time, so a caller that edits a returned bean changes it for every later
     * caller.
     */
    private val xinYuBean: RouteSuggestItemBean
    private val shanghaiBean: RouteSuggestItemBean
    private val jiangMenBean: RouteSuggestItemBean
    private val zhangJiaGangBean: RouteSuggestItemBean

    init {
        val xinYuBean = RouteSuggestItemBean()
        xinYuBean.name = "恒太城购物中心"
        xinYuBean.address = "江西省新余市渝水区北湖东路199号"
        xinYuBean.latLng = LatLng(27.828539, 114.916622)
        this.xinYuBean = xinYuBean

        val shanghaiBean = RouteSuggestItemBean()
        shanghaiBean.name = "人民广场"
        shanghaiBean.address = "上海市黄浦区人民大道185号"
        shanghaiBean.latLng = LatLng(31.235056, 121.481318)
        this.shanghaiBean = shanghaiBean

        val jiangMenBean = RouteSuggestItemBean()
        jiangMenBean.name = "台山商业城"
        jiangMenBean.address = "江门市台山市台山商业城台西路220号"
        jiangMenBean.latLng = LatLng(22.259917, 112.794335)
        this.jiangMenBean = jiangMenBean

        val zhangJiaGangBean = RouteSuggestItemBean()
        zhangJiaGangBean.name = "曼巴特购物广场"
        zhangJiaGangBean.address = "江苏省苏州市张家港市河西路88号"
        zhangJiaGangBean.latLng = LatLng(31.866538, 120.551749)
        this.zhangJiaGangBean = zhangJiaGangBean
    }

    /**
     * 电话连接语选择
     */
    fun getServiceConnectNames(): Array<String> {
        // Shanghai has no branch here, so it shares the default array with any unmatched location.
        return when (MGlobalCache.instance.loadBusLocation()) {
            BusLocationType.XIN_YU.category -> ResUtil.getStringArray2(R.array.dfy_service_connnect_xinyu)
            BusLocationType.JIANG_MEN.category -> ResUtil.getStringArray2(R.array.dfy_service_connnect_jiangmen)
            BusLocationType.ZHANG_JIA_GANG.category -> ResUtil.getStringArray2(R.array.dfy_service_connnect_zhangjiagang)
            else -> ResUtil.getStringArray2(R.array.dfy_service_connnect)
        }
    }

    fun getAddressByType(type: Int): String {
        // An unknown type gives an empty string rather than null.
        return getLocationByType(type)?.address ?: ""
    }

    fun getLocationByType(type: Int): RouteSuggestItemBean? {
        // Only these four categories have a point; any other value gives null.
        return when (type) {
            BusLocationType.SHANG_HAI.category -> {
                shanghaiBean
            }
            BusLocationType.XIN_YU.category -> {
                xinYuBean
            }
            BusLocationType.JIANG_MEN.category -> {
                jiangMenBean
            }
            BusLocationType.ZHANG_JIA_GANG.category -> {
                zhangJiaGangBean
            }
            else -> {
                null
            }
        }
    }

    fun getPriceBarRate(): Float {
        // Combines the cached busType with the cached location through getPriceRate.
        return getPriceRate(MGlobalCache.instance.busType)
    }


    fun getXinYuLocation(): RouteSuggestItemBean {
        return xinYuBean
    }

    fun getShanghaiLocation(): RouteSuggestItemBean {
        return shanghaiBean
    }

    fun getJiangMenLocation(): RouteSuggestItemBean {
        return jiangMenBean
    }

    fun getZhangJiaGangLocation(): RouteSuggestItemBean {
        return zhangJiaGangBean
    }

    // 获取当前城市对应文案
    fun getBusLocationName(): String {
        val busLocationType = MGlobalCache.instance.loadBusLocation()
        return BusLocationType.getKeywordByCategory(busLocationType)
    }

    fun getPriceRate(busBusType: Int): Float {
        // Only a cached Shanghai location uses the SH rates; every other city, Jiang Men and Zhang
        // Jia Gang included, falls to the XIN_YU rates. With Shanghai cached and RENT passed the
        // result is 10f; every other combination currently gives 1f.
        return if (MGlobalCache.instance.loadBusLocation() == BusLocationType.SHANG_HAI.category) {
            if (busBusType == BusinessType.RENT.category) {
                BusPriceBarRate.SH_RENT.rate
            } else {
                BusPriceBarRate.SH_SELL.rate
            }
        } else {
            if (busBusType == BusinessType.RENT.category) {
                BusPriceBarRate.XIN_YU_RENT.rate
            } else {
                BusPriceBarRate.XIN_YU_SELL.rate
            }
        }
    }
}
