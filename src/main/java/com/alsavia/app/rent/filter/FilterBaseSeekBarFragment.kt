/*
 * Lets the user pick an area or price range on a seek bar. Each drag edits the global business
 * filter cache directly, and the change is either kept or undone when the panel closes. When the
 * view is created, the fragment takes that cache object, keeps a deep copy as a snapshot and binds
 * the current range to the bar. Submit sets a flag and closes the panel, and reset copies a
 * default range into the cache. On dismissal, a submitted edit yields a tab title and a change
 * notification; an unsubmitted one copies the snapshot back and rebinds the bar.
 */
package com.alsavia.app.rent.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.lib.utils.Numb
import com.alsavia.app.rent.R
import com.alsavia.app.rent.helper.RentHelper
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.FindHouseActions
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.littlebusiness.module.buslocation.BusProcessBarHelper
import com.alsavia.littlebusiness.module.filter.IFilterData
import com.alsavia.littlebusiness.module.filter.SeekBarType
import com.alsavia.nonui.model.BusinessType
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.widgets.KKSeekBar

/**
 * Subclasses set seekBarType before the view exists, because binding, write-back, reset and
 * dismissal all branch on it; a null type binds as area but no drag is written back.
 */
open class FilterBaseSeekBarFragment : FilterTouchOutCancelFragment() {
    private var unitText: TextView? = null
    private var seekBar: KKSeekBar? = null

    //筛选类型: 房源面积 或 价格
    var seekBarType: SeekBarType? = null
    /**
     * Set only by the submit button; onFilterDismissed reads it to choose between publishing the
     * edit and restoring the snapshot.
     */
    private var submitted = false

    private var currentData: IFilterData? = null;    //打开时筛选对象的深拷贝，未提交时用于恢复
    /**
     * The filter object assigned in onViewCreated; drags, resets and restores all change it in
     * place rather than editing a copy.
     */
    private lateinit var mReferenceCache: IFilterData;



    /**
     * Only the range of the current seekBarType is titled or restored; the other range in the
     * cache is left as it is.
     */
    override fun onFilterDismissed() {
        if (submitted) {
            ///标题显示修改
            val localCache = mReferenceCache
            var titleText: String? = null
            if (SeekBarType.AREA == seekBarType) {
                // Area values are formatted raw, e.g. total 200, start 0, end 80 gives the title
                // 80.
                titleText = formatRange(localCache.getAreaData().total, localCache.getAreaData().start, localCache.getAreaData().end, "")
            } else if (SeekBarType.PRICE == seekBarType) {
                // Price values are first passed through value() with the price-bar rate, so the
                // title shows scaled numbers while the cache keeps the unscaled ones.
                titleText = formatRange(value(localCache.getPriceData().total), value(localCache.getPriceData().start), value(localCache.getPriceData().end), NetUtil.choose(MGlobalCache.busType == BusinessType.SELL.category, "", ""))
            }
            // Key 3 is sent for the area tab and key 2 for every other type, including price.
            val postKey = if(SeekBarType.AREA==seekBarType) 3.toString() else 2.toString()
            //自定义操作 -- 房源面积和价格 设定通知处理的key值

            val ret: Boolean =  this.notifyFilterChanged()
            if (this.listener != null) {
                val extra = Bundle()
                extra.putBoolean("notifyRslt", ret)
                extra.putString("action", FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name)
                this.listener.setTabTitle(postKey, titleText,extra)
            }
        } else {
            // Not submitted: copy the snapshot from onViewCreated back over the range, undoing
            // every drag since opening; currentData must already exist, so the view must have been
            // created.
            if (SeekBarType.AREA == seekBarType) {
                mReferenceCache.getAreaData().apply {
                    val source = currentData!!.getAreaData()
                    end = source.end
                    start = source.start
                    total = source.total
                }
            } else if (SeekBarType.PRICE == seekBarType) {
                mReferenceCache.getPriceData().apply {
                    val source = currentData!!.getPriceData()
                    end = source.end
                    start= source.start
                    total = source.total
                }
            }
            // Rebind so the bar shows the restored values.
            bindData(mReferenceCache, seekBarType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks for the view tagged mHomeTracker inside the parent fragment's view; when there is
        // no parent, view or tagged view, null goes to bindTouchListener.
        val homeParentFragment = this.parentFragment
        var homeView:View? = null
        if (null != homeParentFragment) {
            homeParentFragment.view?.run {
                val homeRootView = this.findViewWithTag<View>("mHomeTracker")
                homeRootView?.let {
                    homeView = homeRootView
                }
            }
        }
        bindTouchListener(homeView)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                submitted = true
                this.listener.closeFragment()
            }
            R.id.btnReset -> {
                // Reset copies only the active range from the cache's default instance: price when
                // seekBarType is PRICE, area for any other value, including null. If the cache or
                // its default is null, nothing changes but the bar is still rebound.
                MGlobalCache.getBusinessFilterCache()?.run {
                    var resetCache = this
                    if (null != resetCache) {
                        val newData = resetCache.createDefault()
                        if (null != newData) {
                            if (SeekBarType.PRICE == seekBarType) {
                                mReferenceCache.getPriceData().apply {
                                    end = newData.getPriceData().end
                                    start = newData.getPriceData().start
                                    total = newData.getPriceData().total
                                }
                            } else {
                                mReferenceCache.getAreaData().apply {
                                    end = newData.getAreaData().end
                                    start = newData.getAreaData().start
                                    total = newData.getAreaData().total
                                }
                            }
                        }
                    }
                }
                bindData(mReferenceCache, seekBarType)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        val view = inflater.inflate(R.layout.rent_fragement_filter_seek_bar, null)
        view.findViewById<View>(R.id.btnReset).setOnClickListener(this)
        view.findViewById<View>(R.id.btnSubmit).setOnClickListener(this)
        seekBar = view.findViewById<View>(R.id.seekBar) as KKSeekBar?
        seekBar?.priceUnit = BusLocationHelper.getPriceBarRate()
        seekBar?.setBusinessType(MGlobalCache.busType)
        seekBar?.setBusLocationType(MGlobalCache.loadBusLocation())
        seekBar?.setPriceBar(BusProcessBarHelper.getPriceBar( MGlobalCache.loadBusLocation() ))
        seekBar?.setAreaBar(BusProcessBarHelper.getAreaBar( MGlobalCache.loadBusLocation() ))
        unitText = (view.findViewById<View>(R.id.unit) as TextView?)
        view.findViewById<View>(R.id.filter_container).setOnClickListener(this)
        initView();
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the cache is null. The deep copy is the restore point for an unsubmitted
        // dismissal, so it must be taken before any drag edits the cache.
        mReferenceCache = MGlobalCache.getBusinessFilterCache()!!
        currentData = mReferenceCache.deepCopy()
        bindData(mReferenceCache, seekBarType);
    }

    /**
     * Any type other than PRICE, including null, is shown as an area range; start, end and total
     * go to the bar asynchronously.
     */
    fun bindData(data:IFilterData,filterType: SeekBarType?) {
        if (filterType === SeekBarType.PRICE) {
            val priceInfo = data.getPriceData()
            unitText?.text = NetUtil.choose(MGlobalCache.busType == BusinessType.SELL.category, "", "")
            seekBar?.setType("price")
            seekBar?.setValuesAsync(priceInfo.start, priceInfo.end, priceInfo.total)
        } else {
            val areaInfo = data.getAreaData()
            unitText?.text = ""
            seekBar?.setType("area")
            seekBar?.setValuesAsync(areaInfo.start, areaInfo.end, areaInfo.total)
        }
    }

    /**
     * 初始化seekBar数值改变监听；
     * 数值发生变化的时候，写回当前类型（面积或价格）的筛选数据
     */
    private fun initView() {
       // Values from the bar overwrite the active range in mReferenceCache at once; the listener
       // only reads mReferenceCache when it fires, which is after onViewCreated assigns it.
       seekBar?.setSeekBarChangedListener { start,end, total ->
           if (SeekBarType.AREA == this.seekBarType) {
               mReferenceCache.getAreaData().apply {
                   this.start = start
                   this.end = end
                   this.total = total
               }
           } else if (SeekBarType.PRICE == this.seekBarType) {
               mReferenceCache.getPriceData().apply {
                   this.start = start
                   this.end = end
                   this.total = total
               }
           }
       }

    }

    /**
     * Uses the equals of the two filter objects. When they differ, it finds the fragment tagged
     * tag_rent and dispatches the change through RentHelper if that fragment is a CCReactCall. It
     * returns true whenever the data differ, even if no delegate was found.
     */
    private fun notifyFilterChanged():Boolean {
        if(this.currentData == this.mReferenceCache){
            return false
        }else{
            val fragManager = activity?.supportFragmentManager
            val delegate = fragManager?.findFragmentByTag("tag_rent") as? CCReactCall<*>
            delegate?.run {
                RentHelper.dispatchAction(context, FindHouseActions.USER_FILTER_CHANGE_OTHER_CONDITIONS.name,delegate)
            }
            return true
        }
    }

    companion object{
        //整个范围时返回null，否则返回区间标题
        fun formatRange(total: Int, start: Int, end: Int, unit: String): String? {
            // With total 100 and unit m: start 0, end 40 gives 40m; start 30, end 100 gives 30m;
            // start 30, end 40 gives 30-40m.
            var titleText: String?
            titleText = if (end == total && start == 0) {
                null
            } else if (end != total && start == 0) {
                end.toString() + unit + ""
            } else if (end == total && start != 0) {
                start.toString() + unit + ""
            } else {
                start.toString() + "-" + end + unit
            }
            return titleText
        }
    }

    private fun value(value: Int): Int {
        BusLocationHelper.getPriceBarRate()
        // Combines the value with the price-bar rate through Numb.multiply2, parses the returned
        // string as a Float and truncates toward zero, so any fraction is dropped; a non-numeric
        // result throws NumberFormatException.
        val r:String = Numb.multiply2("$value", "${BusLocationHelper.getPriceBarRate()}")
        return r.toFloat().toInt()
    }
}
