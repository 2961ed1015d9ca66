/*
 * Loads and caches three lookup lists for house listings: use types, features per identity, and
 * viewing times. The lists come from network requests queued on an IProvider, and on failure use
 * types and viewing times fall back to string-array resources. Call init first so a fragment
 * manager, provider and parent exist; each fetch then counts itself in pendingRequests, may open a
 * wait dialog that closes once the count is back to zero, and posts its callback to the main
 * thread. The getters and converters read the cached JSON arrays, turning them into option arrays,
 * Bundles, or joined value and description strings.
 */
package com.alsavia.littlebusiness.module.house.category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alsavia.littlebusiness.R
import com.alsavia.littlebusiness.provider.LittleService
import com.alsavia.nonui.model.BaseModel
import com.alsavia.nonui.model.doTry
import com.alsavia.nonui.presenter.IProvider
import com.braledex.network.net.URL
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.net.NetUtil
import com.zenmetor.ui.parseIntOrZero
import com.zenmetor.ui.waitUntil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

class HouseCategoryServiceMgrImpl {

    /**
     * Feature arrays keyed by the identity number as a string; only non-empty arrays are stored,
     * so an empty reply is fetched again next time.
     */
    private val featureCache = HashMap<String, JSONArray>()
    private var parent: Any? = null
    private var fragmentManager: FragmentManager? = null
    private var provider: IProvider? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 使用引用计数跟踪所有请求
    private val pendingRequests = AtomicInteger(0)

    private var useTypes: JSONArray? = null

    private var lookTimes: JSONArray? = null

    private var waitDialog: NetWaitDialog? = null
    
    fun init(fragmentManager: FragmentManager?, provider: IProvider?, parent: Any) {
        this.parent = parent
        this.fragmentManager = fragmentManager
        this.provider = provider
    }
    
    /**
     * Opens a wait dialog only when a fragment manager is set and no provider exists yet; the new
     * dialog becomes the provider, so later calls return early.
     */
    fun showWaiting() {
        fragmentManager?.also {
            if (provider != null) {
                return@also
            }

            if (waitDialog?.isVisible == true) {
                return@also
            }

            NetWaitDialog().also { dialog ->
                dialog.setOnOutAndBackCancel(false, false)
                dialog.show(it, "initials")
                provider = dialog
                // The parent's waitUntil gets a checker on the request count reaching zero and a
                // run step that dismisses the dialog. Callers increment the count before calling
                // here, so the checker does not see zero at once.
                parent?.waitUntil(
                    checker = { pendingRequests.get() == 0 },
                    run = { dialog.dismissAllowingStateLoss() }
                )
            }
        }
    }

    @Synchronized
    fun fetchUseTypes(callback: Callback<Boolean>?) {
        // A cached non-empty list answers at once and synchronously on the caller's thread.
        // Network results are instead posted to the main thread.
        if (useTypes?.size ?: 0 > 0) {
            callback?.onResult(true)
            return
        }
        
        pendingRequests.incrementAndGet()
        showWaiting()
        
        provider?.add(
            LittleService.service.getUrl(URL.GET_USE_TYPE.toString()),
            {
                val json = JSON.parseObject(it)
                doTry {
                    useTypes = json.getJSONObject("dicts").getJSONArray("use_type")
                }
                notifyOnMain(callback, true)
                pendingRequests.decrementAndGet()
            },
            {
                Timber.i(it)
                // On error the list comes from resources, so a later call finds a non-empty list
                // and makes no new request.
                useTypes = defaultUseTypes()
                notifyOnMain(callback, false)
                pendingRequests.decrementAndGet()
            }
        )
    }

    @Synchronized
    fun fetchFeatures(identity: Int, callback: Callback<Boolean>?) {
        val array = featureCache[identity.toString()]
        
        if (array?.size ?: 0 > 0) {
            callback?.onResult(true)
            return
        }
        
        pendingRequests.incrementAndGet()
        showWaiting()
        
        provider?.add(
            LittleService.service.getUrl("${URL.GET_FEATURE_PUBLISH}&ut=$identity"),
            {
                val json = JSON.parseObject(it)
                doTry {
                    val tempArray = json.getJSONObject("dicts").getJSONArray("feature")
                    // An empty or missing feature array is not cached, so the next call for this
                    // identity requests it again.
                    if (tempArray?.size ?: 0 > 0) {
                        featureCache[identity.toString()] = tempArray
                    }
                    notifyOnMain(callback, true)
                }
                pendingRequests.decrementAndGet()
            },
            {
                Timber.i(it)
                notifyOnMain(callback, false)
                pendingRequests.decrementAndGet()
            }
        )
    }

    @Synchronized
    fun fetchLookTimes(callback: Callback<Boolean>?) {
        // This checks only for null, unlike the size checks above, so even an empty type_list from
        // the server counts as loaded.
        if (lookTimes != null) {
            callback?.onResult(true)
            return
        }
        
        pendingRequests.incrementAndGet()
        showWaiting()
        
        provider?.add(
            LittleService.service.postUrl(URL.POST_APPOINTMENT_TIMES.toString()),
            { resp ->
                doTry {
                    val dataModel = BaseModel.getNextModel(resp)
                    if (dataModel.isSuccess()) {
                        // The list is set only when the response model reports success; otherwise
                        // lookTimes stays null and a later call fetches again.
                        lookTimes = JSON.parseObject(dataModel.data.toString()).getJSONArray("type_list")
                    }
                    notifyOnMain(callback, true)
                }
                pendingRequests.decrementAndGet()
            },
            {
                Timber.i(it)
                // On error, resource defaults fill the list, so later calls return at once.
                lookTimes = defaultLookTimes()
                pendingRequests.decrementAndGet()
                notifyOnMain(callback, false)
            }
        )
    }

    private fun notifyOnMain(callback: Callback<Boolean>?, result: Boolean) {
        mainHandler.post { callback?.onResult(result) }
    }

    /**
     * Builds entries in the server's shape: each resource string as "desc", and its position as
     * "value". For example, the third string gets value "2".
     */
    private fun defaultUseTypes() = JSONArray().apply {
        ResUtil.getStringArray2(R.array.sell_house_use_type_description).forEachIndexed { index, description ->
            add(JSONObject().apply {
                put("desc", description.toString())
                put("value", index.toString())
            })
        }
    }

    private fun defaultLookTimes() = JSONArray().apply {
        ResUtil.getStringArray2(R.array.house_look_time_description).forEachIndexed { index, description ->
            add(JSONObject().apply {
                put("name", description.toString())
                put("value", index.toString())
            })
        }
    }

    /**
     * The local named values collects each item's "desc" and the one named descriptions collects
     * its "value". The returned Pair therefore has the "value" strings first and the "desc"
     * strings second, matching item by item.
     */
    fun getUseTypeOptions(): Pair<Array<String?>, Array<String?>> {
        val values = arrayOfNulls<String>(useTypes?.size ?: 0)
        val descriptions = arrayOfNulls<String>(useTypes?.size ?: 0)
        
        useTypes?.forEachIndexed { index, item ->
            val json = item as JSONObject
            values[index] = json.getString("desc")
            descriptions[index] = json.getString("value")
        }
        
        return Pair(descriptions, values)
    }

    /**
     * Returns "" for blank input or when no entry's value matches. Otherwise it returns the desc
     * at the index where the value matched.
     */
    fun getUseTypeDescription(value: String?): String =
        if (NetUtil.isBlankText(value)) {
            ""
        } else {
            getUseTypeOptions().also {
                it.first.forEachIndexed { index, useType ->
                    if (useType.toString() == value) {
                        return it.second[index]!!
                    }
                }
            }
            ""
        }

    /**
     * Returns an empty Bundle when no features are cached for the identity. Otherwise it fills
     * four parallel string arrays under the keys values, descriptions, teamValues and
     * teamDescriptions.
     */
    fun getFeatureBundle(identity: Int) = Bundle().also {
        var array = featureCache[identity.toString()]
        
        if (array?.size ?: 0 == 0) { return@also }

        // Only for this identity, entries whose "value" is 15, 13 or 14 are removed before the
        // arrays are built.
        if (identity == "1".parseIntOrZero()) {
            array = array?.filter { item ->
                val json = item as? JSONObject
                val team = json?.getString("value")

                !isSpecialTeam(identity, team.toString())
            }?.let { JSONArray(it) }
        }

        val values = arrayOfNulls<String>(array?.size ?: 0)
        val descriptions = arrayOfNulls<String>(array?.size ?: 0)
        val teams = arrayOfNulls<String>(array?.size ?: 0)
        val containOtherValues = mutableListOf<String>()

        array?.forEachIndexed { index, item ->
            val json = item as? JSONObject
            val description = json?.getString("desc")
            val team = json?.getString("team")
            val value = json?.getString("value")

            values[index] = value
            descriptions[index] = description
            // A null team is stored as "", so teamDescriptions has the same length as values.
            teams[index] = team ?: ""

            // teamValues holds only the values of entries with a non-blank team, so its length can
            // be shorter than the other arrays.
            if (NetUtil.isNotBlankText(team)) {
                containOtherValues.add(value ?: "")
            }
        }

        it.putStringArray("values", values)
        it.putStringArray("descriptions", descriptions)
        it.putStringArray("teamValues", containOtherValues.toTypedArray())
        it.putStringArray("teamDescriptions", teams)
    }

    fun getFeatureCache() = featureCache

    /**
     * Maps a "|"-separated value string to a Pair of comma-joined descriptions and "|"-joined
     * values that exist in the feature list. Tokens keep their input order and unknown tokens are
     * dropped. For example, with features 3, 4 and 17 described as A, B and C, the input "4|9"
     * becomes "4|9|17" and yields ("B,C", "4|17").
     */
    fun rectifyFeatures(identity: Int, values: String?): Pair<String, String> {
        val descriptionBuilder = StringBuffer()
        val valuesBuilder = StringBuffer()
        val featureValues = getFeatureBundle(identity).getStringArray("values")
        val featureDescriptions = getFeatureBundle(identity).getStringArray("descriptions")

        // Returns two empty strings when the input is empty or the identity has no cached
        // features.
        return if (!CheckUtil.isEmpty(values) && featureValues?.size ?: 0 != 0 && featureDescriptions?.size ?: 0 != 0) {
            val finalValues = (values ?: "").let {
                if (shouldAddOtherFlag(it)) {
                    return@let "$it|17"
                }
                return@let it
            }
            val array = finalValues.split(Regex("\\|")).toTypedArray()

            array.forEach {
                featureValues?.let { strings ->
                    for (index in strings.indices) {
                        if (it == strings[index]) {
                            // A separator is written only before the second and later matches, so
                            // the output has no leading comma or bar.
                            if (descriptionBuilder.toString() != "") {
                                descriptionBuilder.append(",")
                                valuesBuilder.append("|")
                            }
                            descriptionBuilder.append(featureDescriptions?.get(index) ?: "")
                            valuesBuilder.append(strings[index])
                            // Stops at the first matching feature, so a value that appears twice
                            // in the feature list is added once per input token.
                            break
                        }
                    }
                }
            }

            if (descriptionBuilder.isNotEmpty() && descriptionBuilder.endsWith(",")) descriptionBuilder.deleteCharAt(descriptionBuilder.length - 1)
            if (valuesBuilder.isNotEmpty() && valuesBuilder.endsWith("|")) valuesBuilder.deleteCharAt(valuesBuilder.length - 1)

            return Pair(descriptionBuilder.toString(), valuesBuilder.toString())
        } else {
            Pair("", "")
        }
    }

    /**
     * True when any "|"-separated token equals the value of a feature that has a team; false for
     * empty input or when nothing is cached.
     */
    fun containsTeamValue(identity: Int, values: String?): Boolean {
        if (CheckUtil.isNotEmpty(values)) {
            val valueTokens = values!!.split("|")
            val teamValues = getFeatureBundle(identity).getStringArray("teamValues")

            teamValues?.forEach {
                if (valueTokens.contains(it)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Blank input gives "". Otherwise "17" is appended under the same rule rectifyFeatures uses.
     */
    fun normalizeFeatureValues(values: String?): String {
        if (NetUtil.isBlankText(values)) return ""
        return if (shouldAddOtherFlag(values)) "$values|17" else values!!
    }

    private fun shouldAddOtherFlag(values: String?): Boolean {
        if (!CheckUtil.isEmpty(values)) {
            // "17" is added only when it is not already a token. The check for "4" or "11" is a
            // substring test on the whole string, so "14|2" also qualifies, while "2|5" does not.
            return !values!!.split("|").contains("17") && (values.contains("4") || values.contains("11"))
        }
        return false
    }

    /**
     * First looks up the loaded list by integer value. If there is no match, it indexes the
     * resource array directly by value, and returns "" when the value is past its end.
     */
    fun getLookTimeName(value: Int): String {
        lookTimes?.forEach {
            it as JSONObject
            val name = it.getString("name")
            val entryValue = it.getIntValue("value")

            if (entryValue == value) {
                return name
            }
        }

        ResUtil.getStringArray2(R.array.house_look_time_description).also {
            if (value < it.size) {
                return it[value]
            }
        }

        return ""
    }

    /**
     * The array is empty while lookTimes is null, that is, before a fetch has succeeded or fallen
     * back.
     */
    fun getLookTimeNames() = arrayOfNulls<String>(lookTimes?.size ?: 0).also {
        lookTimes?.forEachIndexed { index, item ->
            item as JSONObject
            it[index] = item.getString("name")
        }
    }

    companion object {

        /**
         * A single shared instance, so its caches and pending count are common to every caller
         * that uses it.
         */
        val instance = HouseCategoryServiceMgrImpl()

        /**
         * True only when the identity equals the parsed "1" and the value is one of 15, 13 or 14.
         */
        fun isSpecialTeam(identity: Int, value: String): Boolean {
            return identity == "1".parseIntOrZero() && NetUtil.isNotBlankText(value) && arrayOf("15", "13", "14").contains(value)
        }
    }
}
