/*
 * Lets the user choose a starting place, a travel mode and a number of minutes, asks the server
 * for an isochronic polygon, and passes the result to the parent through CCReactManager. Typing
 * runs place suggestions through CommuteRouteSearch, and tapping one stores it in
 * mSelectedSuggest. The submit click builds a query URL from that place and the two spinners. For
 * a logged-in user, uiSetting first loads the saved commute place, or falls back to a default
 * address. AtomicBoolean locks gate submits, typed searches and the history load, and most are
 * freed two seconds after a response.
 */
package com.obrilio.searchstorage.fragment

import android.database.DataSetObserver
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.zenmetor.ui.CommonFragment
import com.android.lib2.helper.PrefHelper
import com.android.volley.VolleyError
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.alsavia.nonui.base.ISetParentCCReact
import com.braledex.network.service.ServiceUtils
import com.braledex.network.store.UserStore
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melnera.htmltext.HtmlButter
import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.mgr.cc.CCReactManager
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.filter.IFilterFragment
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.model.CommuteModel
import com.obrilio.searchstorage.provider.CondService
import com.obrilio.searchstorage.provider.SearchCC
import com.obrilio.searchstorage.provider.SearchCCModel
import com.android.lib.utils.DensityUtils
import java.util.concurrent.atomic.AtomicBoolean
import search.Callback
import search.CommuteRouteSearch
import search.CommuteSuggestAdapter
import search.RouteSuggestItemBean
import timber.log.Timber

/**
 * Receives submit clicks through onClick, and receives the parent call that results are sent to
 * through setParentCall.
 */
class IsochronicCircleFragment : CommonFragment(), View.OnClickListener, ISetParentCCReact {

    /**
     * 筛选fragment
     */
    private var mListener: IFilterFragment? = null

    /*****************ui start ****************/
    private var mDurations: Spinner? = null
    private var mCommuteType: Spinner? = null
    private var mTvSubmit: TextView? = null
    private var mSuggestList: ListView? = null
    private var mSearchInput: EditText? = null
    private var mTvTechnicalSupport: TextView? = null
    /**
     * Each submit passes this back to createNonCancelableInFragment. It is dismissed on success,
     * on error, on the timeout and in onDestroy.
     */
    var mWaiting: NetWaitDialog? = null
    /*****************ui end *****************/

    /*****************data start *************/
    private var mSelectedSuggest: RouteSuggestItemBean? = null
    /**
     * The suggest callback compares this name with the current input text to decide whether to run
     * one more search.
     */
    private var mLastChoiceName: String? = null
    private var mSuggestAdapter: CommuteSuggestAdapter? = null
    /**
     * Once true, getUserCommute no longer sends its request. After a failure it stays false, so a
     * later uiSetting can try again.
     */
    private var mGetCommuteHistorySuccess = false
    /**
     * This lock is shared by submits and typed searches, and while it is true both are skipped.
     * The suggest callback clears it at once, while submit responses and the timeout clear it two
     * seconds later.
     */
    private val lockSubmitState = AtomicBoolean(false)
    /**
     * Keeps a second history request from starting while one is still in flight.
     */
    private val lockCommuteHistory = AtomicBoolean(false)
    /**
     * Built in uiSetting and handed to every autoSearch call, including the callback's own
     * follow-up search.
     */
    private var mCallSuggest: Callback<List<RouteSuggestItemBean>>? = null
    /****************data end *************/

    var commuteType: List<String> = ArrayList<String>().also {
        it += "步行\ufe0f"
        it += "骑车"
    }
    /**
     * These values are shown in the spinner, sent as contoursMinutes, and written into the submit
     * button text.
     */
    var durations: MutableList<String> = ArrayList<String>().also {
        it += "10"
        it += "20"
        it += "30"
    }
    var commuteValues: MutableList<String> = ArrayList<String>().also {
        it += "walking"
        it += "cycling"
    }

    /**
     * Holds the place of the last successful submit for outside readers; clearSelectRouteSuggest
     * resets it to null.
     */
    var selectedRouteSuggest: RouteSuggestItemBean? = null
        private set

    /**
     * Handler() binds to the Looper of the thread that builds the fragment; this one carries only
     * the submit timeout.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.searchccsave_isochronic_circle, null)
        this.mDurations = view.findViewById(R.id.spinnerTimer)
        this.mCommuteType = view.findViewById(R.id.spinnerCommuteType)
        this.mTvSubmit = view.findViewById(R.id.tvSublime)
        this.mSuggestList = view.findViewById(R.id.commuteList)
        this.mSearchInput = view.findViewById(R.id.searchcc_input)
        this.mTvTechnicalSupport = view.findViewById(R.id.tvTechnicalSupport)
        this.mCommuteType?.dropDownVerticalOffset = dp2px(20)
        this.mCommuteType?.adapter = ArrayAdapter(inflater.context, R.layout.searchccsave_spinner_dropdown_item_view, commuteType)
        this.mDurations?.dropDownVerticalOffset = dp2px(20)
        this.mDurations?.adapter = ArrayAdapter(inflater.context, R.layout.searchccsave_spinner_dropdown_item_view, durations)
        this.mSuggestAdapter = CommuteSuggestAdapter(inflater.context, null)
        // Shows the suggestion list only while the adapter has rows, so setData with an empty list
        // hides it.
        this.mSuggestAdapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                if (mSuggestList != null) {
                    mSuggestList?.visibility = if ((mSuggestAdapter?.count ?: 0) > 0) View.VISIBLE else View.GONE
                }
            }
        })
        this.mSuggestList?.adapter = this.mSuggestAdapter
        // uiSetting() runs from CommonFragment.onViewCreated.
        return view
    }

    companion object {
        const val ACTION_HIDE_CHANGE = "ACTION_HIDE_CHANGE"
        fun getInstant(): Fragment {
            return IsochronicCircleFragment()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSublime -> {
                fetchIsochronicCircle()
            }
            else -> {
            }
        }
    }

    /**
     * Builds a GET URL and starts the request. For example, walking at position 0 and duration
     * position 1 give "?lonLat=lon,lat&type=walking&contoursMinutes=20&address=<encoded name>".
     */
    private fun fetchIsochronicCircle() {
        if (lockSubmitState.get()) {
            return
        }
        // Both early returns happen before the lock is taken, so a missing place or location
        // leaves submits free.
        val address = mSelectedSuggest ?: return
        if (address.latLng == null) return
        lockSubmitState.set(true)
        mWaiting = NetWaitDialog.createNonCancelableInFragment(mWaiting, this@IsochronicCircleFragment)
        mWaiting?.setCancelable(false)
        mWaiting?.setOnOutAndBackCancel(false, false)
        val builder = StringBuilder()
        builder.append(BaseGist.buildHostUrl(CondService.URL.ISOCHRONIC_CIRCLE))
        val lonLatKV = HashMap<String, String?>()
        var key = "lonLat"
        // Longitude comes before latitude, and both are written with the default Double
        // formatting.
        var value: String? = String.format("%s,%s", mSelectedSuggest!!.latLng.longitude, mSelectedSuggest!!.latLng.latitude)
        lonLatKV.put(key, value)
        builder.append("?lonLat=").append(value)

        // A null spinner falls back to position 0. When a position is out of range, its parameter
        // is left out of the URL.
        var index = mCommuteType?.selectedItemPosition ?: 0
        if (index < commuteValues.size) {
            key = "type"
            lonLatKV.put(key, commuteValues[index])
            builder.append("&type=").append(commuteValues[index])
        }
        index = mDurations?.selectedItemPosition ?: 0
        if (index < durations.size) {
            key = "contoursMinutes"
            lonLatKV.put(key, durations[index])
            builder.append("&contoursMinutes=").append(durations[index])
        }
        key = "address"
        value = mSelectedSuggest?.name
        lonLatKV[key] = value
        // Only the address is URL-encoded, using UTF-8; the other values go into the URL as they
        // are.
        builder.append("&address=").append(value?.let { java.net.URLEncoder.encode(it, "UTF-8") })


        val requestId: String = ServiceUtils.requestAuto(builder.toString(), String::class.java, object : ResponseListener<String> {
            override fun onSuccessResponse(data: String) {
                // Release is delayed two seconds, so a quick second tap right after the response
                // is still ignored.
                delayReleaseLocker(lockSubmitState)
                NetWaitDialog.dismissSafely(mWaiting)
                // This is set before parsing, so a response without coordinates still records the
                // place.
                selectedRouteSuggest = mSelectedSuggest
                var polyLongLat: String? = null
                try {
                    val parser = JsonParser()
                    val jsonObject = parser.parse(data) as JsonObject
                    // Coordinates are read only when result is 1. Otherwise polyLongLat stays null
                    // and is still sent, with rmFragment set to false.
                    if (jsonObject.get("result").asInt == 1) {
                        val jsonData = jsonObject.getAsJsonObject("data")
                        polyLongLat = jsonData.get("coordinates").asString
                        mSelectedSuggest?.searchResult = polyLongLat
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                CCReactManager.instance.safeInvoke(context, CCBundle.create("action_draw_isochronic_circle").apply {
                    putString("value", polyLongLat)
                    // For example, a non-empty coordinates string gives true, while null or empty
                    // gives false.
                    putBoolean("rmFragment", CheckUtil.isNotEmpty(polyLongLat))
                    putString("name", mSelectedSuggest?.name)
                }.build(), parentCall)
                // The place is saved only for a logged-in user with a location. Latitude and
                // longitude are sent as strings.
                if (UserStore.isLogin() && mSelectedSuggest != null && mSelectedSuggest!!.latLng != null) {
                    val location = mSelectedSuggest?.latLng
                    saveUserCommute(
                            mSelectedSuggest?.name ?: "",
                            location?.latitude.toString(),
                            location?.longitude.toString()
                    )
                }
            }

            // On error, nothing is sent to the parent, and the lock again clears two seconds
            // later.
            override fun onErrorResponse(error: VolleyError) {
                delayReleaseLocker(lockSubmitState)
                Timber.e(error)
                NetWaitDialog.dismissSafely(mWaiting)
            }
        })

        // This 3 s timeout cancels the request, clears the lock and closes the dialog. A pending one
        // from an earlier submit is removed first; this one still runs after its response arrives.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            ServiceUtils.cancelRequest(requestId)
            delayReleaseLocker(lockSubmitState)
            NetWaitDialog.dismissSafely(mWaiting)
        }, 3000)
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while views exist.
     */
    private fun dp2px(dp: Int): Int {
        return DensityUtils.dip2px(requireContext(), dp)
    }

    /**
     * Formats the button's string resource with the chosen minutes. For example, position 2
     * inserts "30"; an out-of-range position leaves the text as it is.
     */
    private fun setSearchButtonText(durationPosition: Int) {
        val value = requireContext().resources.getString(R.string.component_ss_button_isochronic_circle)
        if (durationPosition < durations.size) {
            mTvSubmit?.let {
                val text = String.format(value, durations[durationPosition])
                it.text = text
            }
        }
    }

    /**
     * mCallSuggest must be assigned before the text watcher is added, so that typed searches carry
     * a callback. The history load runs last, after the listeners are in place.
     */
    override fun uiSetting() {
        mTvSubmit?.setOnClickListener(this)

        // Wraps one fixed phrase of the existing text in a click tag, so only that phrase opens
        // the web page through SearchCC.
        val technicalStr = mTvTechnicalSupport?.text.toString()
        val technical = "脉策科技"
        val newTechnicalStr = technical.let {
            val builder = HtmlButter.wrapClickTag(technical)
            technicalStr.replace(it, builder!!, false)
        }
        HtmlButter.setClickableHtml(mTvTechnicalSupport, newTechnicalStr, getResources().getColor(R.color.font_blue)) { _, _, _, _, _ ->
            SearchCC.navigatorJsWebActivity(
                    technical,
                    "https://metrodata.cn/"
            )
        }
        // A transparent highlight keeps a tap on the link from painting a background.
        mTvTechnicalSupport?.highlightColor = resources.getColor(R.color.transparent)
        // Sets the text for position 0 before the spinner listener exists.
        setSearchButtonText(0)
        mDurations?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                setSearchButtonText(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }

        // Clears the shared lock so the next keystroke can search again. If the input still equals
        // the last tapped name, it runs one follow-up search, and mCircleSearch limits that to
        // once per tap.
        mCallSuggest = Callback { routeSuggestModels ->
            lockSubmitState.set(false)
            mSuggestAdapter?.setData(routeSuggestModels)
            val inputString = if (mSearchInput == null) "" else mSearchInput!!.text.toString()
            if (!mCircleSearch.get() && mLastChoiceName != null && mLastChoiceName == inputString) {
                mCircleSearch.set(true)
                autoSearch(mCallSuggest, inputString)
            }
        }

        // setText from a tap or from the history load also fires this watcher. Because
        // mSelectedSuggest is assigned first, the text matches and no search starts. Keystrokes
        // made while the lock is held start no search.
        mSearchInput?.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                var choseName = if (mSelectedSuggest == null) "" else mSelectedSuggest?.name
                if (s.toString() != choseName && !lockSubmitState.get()) {
                    lockSubmitState.set(true)
                    autoSearch(mCallSuggest, s.toString())
                }
            }
        })

        mSuggestList?.setOnItemClickListener { _, _, position, _ ->
            val count = mSuggestAdapter?.count ?: 0
            if (position < count) {
                // Re-arms the callback's single follow-up search for this tap.
                mCircleSearch.set(false)
                // The selection is stored before setText, so the text watcher sees a matching
                // name.
                mSelectedSuggest = mSuggestAdapter!!.data[position] as RouteSuggestItemBean
                if (mSearchInput != null) {
                    val name: String? = mSelectedSuggest?.name
                    mSearchInput?.setText(name)
                    if (CheckUtil.isNotEmpty(name)) {
                        mSearchInput?.setSelection(name?.length ?: 0)
                    }
                    mLastChoiceName = name
                }
                mSuggestList?.visibility = View.GONE
            } else {
                // An out-of-range tap clears the selection, so submit then does nothing.
                mSelectedSuggest = null
            }
        }
        if (UserStore.isLogin()) {
            getUserCommute()
        }
    }

    /**
     * Sets the shared searcher's city on every call, registers the callback, and asks for
     * suggestions near the cached bus location.
     */
    private fun autoSearch(call: Callback<List<RouteSuggestItemBean>>?, searchKey: String) {
        val searcher = CommuteRouteSearch.getInstance()
        searcher.setCity(BusLocationHelper.instance.getBusLocationName())
        searcher.init()
        searcher.addSuggestCallback(call)
        searcher.suggest(MGlobalCache.instance.loadBusLocation(), searchKey)
    }

    fun clearSelectRouteSuggest() {
        selectedRouteSuggest = null
    }

    fun getListener(): IFilterFragment {
        if (mListener == null) {
            mListener = object : IFilterFragment {
                override fun closeFragment(): Boolean {
                    return false
                }

                fun closeFragmentNoAnimation(): Boolean {
                    return false
                }

                override fun getViewFlag(): Boolean {
                    return false
                }

                override fun setTabTitle(tag: String, title: String, bundle: Bundle) {
                }
            }
        }
        return mListener!!
    }

    fun setListener(listener: IFilterFragment?) {
        mListener = listener
    }

    /**
     * safeInvoke sends results through this. It stays null until the host calls setParentCall.
     */
    private var parentCall: CCReactCall<*>? = null
    override fun setParentCall(call: CCReactCall<*>?) {
        parentCall = call
    }

    override fun onDestroy() {
        NetWaitDialog.dismissSafely(mWaiting)
        super.onDestroy()
    }

    private var hideChangeCallback: Callback<Boolean>? = null

    fun setHideChangeCallback(callback: Callback<Boolean>?) {
        hideChangeCallback = callback
    }

    /**
     * Passes each hidden-state change to the callback set by setHideChangeCallback, if there is
     * one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hideChangeCallback?.onResult(hidden)
    }

    /**
     * Posts the place through add; no response handling is done here.
     */
    private fun saveUserCommute(name: String, lat: String, lon: String) {
        val params: HashMap<String, String> = HashMap()
        params["lat"] = lat
        params["lon"] = lon
        params["name"] = name
        add(SearchCCModel.gist().postUrl(CondService.URL.USE_COMMUTE_SAVE, params))
    }

    /**
     * Loads the saved commute place only once, after a success. An empty name or a failed request
     * falls back to setDefaultAddress.
     */
    private fun getUserCommute() {
        if (lockCommuteHistory.get()) return
        if (mGetCommuteHistorySuccess) return
        lockCommuteHistory.set(true)
        add(SearchCCModel.gist().getUrl(CondService.URL.USE_COMMUTE_HISTORY), {
            delayReleaseLocker(lockCommuteHistory)
            mGetCommuteHistorySuccess = true
            val model = JSON.parseObject(it, CommuteModel::class.java)
            // The raw response is cached under "commuteCache" before the name is checked.
            PrefHelper.instance.put("commuteCache", it)
            val name = if (model?.name == null) "" else model.name!!
            if (CheckUtil.isNotEmpty(name)) {
                mGetCommuteHistorySuccess = true
                mSelectedSuggest = RouteSuggestItemBean()
                mSelectedSuggest?.name = name
                mSelectedSuggest?.address = name
                // A missing lat or lon becomes 0.0.
                mSelectedSuggest?.latLng = LatLng(model?.lat ?: 0.0, model?.lon ?: 0.0)
                if (mSearchInput != null && mSearchInput != null) {
                    mSearchInput!!.setText(name)
                }
            } else {
                setDefaultAddress()
            }
        }, {
            setDefaultAddress()
            delayReleaseLocker(lockCommuteHistory)
        })
    }

    /**
     * The name comes from the cached bus location, but the coordinates are the fixed pair below
     * and not that location's.
     */
    private fun setDefaultAddress() {
        val address = BusLocationHelper.instance.getAddressByType(MGlobalCache.instance.loadBusLocation())
        mSelectedSuggest = RouteSuggestItemBean()
        mSelectedSuggest?.name = address
        mSelectedSuggest?.address = address
        mSelectedSuggest?.latLng = LatLng(31.234881, 121.481473)
        if (mSearchInput != null && mSearchInput != null) {
            mSearchInput!!.setText(address)
        }
    }

    /**
     * Creates a new Handler on the calling thread's Looper and clears the lock 2000 ms later.
     */
    private fun delayReleaseLocker(locker: AtomicBoolean) {
        Handler().postDelayed({
            locker.set(false)
        }, 2000)
    }

    private val mAutoWaiting = AtomicBoolean(false)
    /**
     * Becomes true after the suggest callback's follow-up search, and is reset to false by each
     * suggestion tap.
     */
    private val mCircleSearch = AtomicBoolean(false)
}
