/*
 * Screen for choosing a destination, with a search box backed by suggestion lookups on
 * CommuteRouteSearch and a Realm-stored history of past picks. When the input is empty, the list
 * shows the default destination passed in the intent, then the stored history, then a
 * clear-history row. Picking a searched item saves it to history on a background thread. Any pick
 * returns "lat|lng|name" under KEY_DESTINATION_RESULT_STR. The Realm opened in dataSetting is read
 * by buildSuggestions and closed in onDestroy, so the list can only be rebuilt while the activity
 * is alive.
 */
package com.android.app.module.destination

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import com.android.app.databinding.ActivitySearchDestinationBinding
import com.android.app.db.SearchDestinationModel
import com.android.app.db.SearchDestinationType
import com.android.lib.utils.Numb
import com.baidu.mapapi.model.LatLng
import com.alsavia.littlebusiness.helper.cache.MGlobalCache
import com.alsavia.littlebusiness.module.buslocation.BusLocationHelper
import com.google.gson.Gson
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.base.KnifeTextWatcher
import com.zenmetor.ui.base.list.KKAdapter
import com.zenmetor.ui.net.NetUtil
import io.realm.Realm
import org.jetbrains.anko.doAsync
import search.Callback
import search.CommuteRouteSearch
import search.RouteSuggestItemBean

class SearchDestinationActivity : CommonActivity() {

    private var adapter: KKAdapter? = null
    /**
     * Main-thread Realm, used only for reading history. Writes open their own instances.
     */
    private lateinit var realm: Realm
    private var defaultDestinationStr: String? = null
    private lateinit var binding: ActivitySearchDestinationBinding

    override fun dataSetting() {
        realm = Realm.getDefaultInstance()
        defaultDestinationStr = intent?.getStringExtra(KEY_DEFAULT_DESTINATION_STR)
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * The result order is: the default destination at index 0 if present, then every history row,
     * then one clear row when any history exists.
     */
    @Synchronized
    private fun buildSuggestions(): List<RouteSuggestItemBean> {
        val ss = defaultDestinationStr?.split("|")?.toTypedArray() ?: arrayOf<String>()
        val beans = ArrayList<RouteSuggestItemBean>()
        val disList = realm.where(SearchDestinationModel::class.java).findAll()

        for (histroy in disList) {
            val bean = RouteSuggestItemBean()
            bean.setName(histroy.getName())
            bean.setAddress(histroy.getAddress())
            bean.setDataType(SearchDestinationType.HISTORY.type)
            bean.setLatLng(LatLng(histroy.getLat(), histroy.getLng()))
            bean.twinsViewClsName = SearchDestinationItemView::class.java.canonicalName
            beans.add(bean)
        }

        if (!disList.isEmpty()) {
            val bean = RouteSuggestItemBean()
            bean.setName("")
            bean.setAddress("清除历史记录")
            bean.setDataType(SearchDestinationType.CLEAR.type)
            bean.twinsViewClsName = SearchDestinationItemView::class.java.canonicalName
            beans.add(bean)
        }

        // default destination is passed as "lat|lng|name"
        if (ss.size == 3) {
            val bean = RouteSuggestItemBean()
            bean.setName(ss[2])
            bean.setAddress("历史点位")
            bean.setDataType(SearchDestinationType.ORIGIN.type)
            bean.setLatLng(LatLng(Numb.toDouble(ss[0]), Numb.toDouble(ss[1])))
            bean.twinsViewClsName = SearchDestinationItemView::class.java.canonicalName
            beans.add(0, bean)
        }
        return beans
    }

    override fun uiSetting() {
        binding = ActivitySearchDestinationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.cancelText.setOnClickListener {
            finish()
        }

        // Receives suggestion results, which can arrive after typing has changed, and always hides
        // the spinner first.
        val beansCallback = Callback<List<RouteSuggestItemBean>> {
            binding.progress.visibility = View.GONE
            val adapter1 = adapter
            if (adapter1 != null) {
                val beans = ArrayList<RouteSuggestItemBean>()
                // An empty result falls back to the local suggestions. The error text is shown
                // only when the result is a TypeList whose typeResult is 1, and is hidden for any
                // other empty result.
                if (it.isEmpty()) {

                    buildSuggestions().toCollection(beans)
                    binding.searchErrorText.visibility = NetUtil.choose(it is CommuteRouteSearch.TypeList && it.getTypeResult() == 1, View.VISIBLE, View.GONE)
                } else {
                    binding.searchErrorText.visibility = View.GONE
                    // Each remote suggestion is tagged SEARCH so that a tap on it stores it in
                    // history.
                    for (bean in it as List<RouteSuggestItemBean>) {
                        bean.setDataType(SearchDestinationType.SEARCH.type)
                        bean.twinsViewClsName = SearchDestinationItemView::class.java.canonicalName
                        beans.add(bean)
                    }
                }
                adapter1.setBeans(beans)
            }
            adapter?.notifyDataSetChanged()
        }

        adapter = KKAdapter(this)
        binding.listView.setFooterDividersEnabled(false)
        binding.listView.setAdapter(adapter)

        // Fills the list once before any typing so that history is visible immediately.
        val adapter1 = adapter
        if (adapter1 != null) {
            val beans = ArrayList<RouteSuggestItemBean>()
            buildSuggestions().toCollection(beans)
            adapter1.setBeans(beans)
        }

        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val dataLength = adapter?.beans?.isEmpty() == true

            // Taps are ignored while the list is empty.
            if (adapter != null && dataLength) {
                return@setOnItemClickListener
            }

            val bean = adapter!!.beans[position] as RouteSuggestItemBean

            // The clear row carries no LatLng, so it must return before the result string is
            // built.
            if (bean.getDataType() == SearchDestinationType.CLEAR.type) {
                reloadHistory()
                return@setOnItemClickListener
            }

            if (bean.getDataType() == SearchDestinationType.SEARCH.type) {
                // Realm instances are confined to the thread that opened them, so the background
                // write opens and closes its own instance instead of using the field. The model is
                // copied in as JSON through Gson.
                doAsync {
                    val realm = Realm.getDefaultInstance()
                    val searchDestinationModel = SearchDestinationModel()
                    searchDestinationModel.setName(bean.getName())
                    searchDestinationModel.setAddress(bean.getAddress())
                    searchDestinationModel.setLat(bean.getLatLng().latitude)
                    searchDestinationModel.setLng(bean.getLatLng().longitude)
                    searchDestinationModel.setCreateTime(System.currentTimeMillis())
                    realm.beginTransaction()
                    realm.createObjectFromJson(SearchDestinationModel::class.java, Gson().toJson(searchDestinationModel))
                    realm.commitTransaction()
                    realm.close()
                }
            }

            // The result uses the same "lat|lng|name" format that getLatlngByStr and
            // getNeighborByStr parse. History and default items return without being saved again.
            val intent = Intent()
            val result = String.format("%s|%s|%s", bean.getLatLng().latitude, bean.getLatLng().longitude, bean.getName())
            intent.putExtra(KEY_DESTINATION_RESULT_STR, result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.searchInput.addTextChangedListener(object : KnifeTextWatcher() {
            override fun afterTextChanged(s: Editable?) {

                // The spinner is shown only while the text is non-blank and is hidden again by
                // beansCallback.
                binding.progress.visibility = NetUtil.choose(NetUtil.isNotBlankText(s.toString()), View.VISIBLE, View.GONE)
                if (NetUtil.isNotBlankText(s?.toString())) {
                    val search = CommuteRouteSearch.getInstance()
                    search.setCity(BusLocationHelper.getBusLocationName())
                    search.init()
                    search.addSuggestCallback(beansCallback)
                    // Every non-blank edit registers beansCallback again on the shared search
                    // instance before it requests suggestions.
                    search.suggest(MGlobalCache.loadBusLocation(), s.toString())
                } else {
                    // When the text is cleared, the local list is rebuilt after 400 ms.
                    binding.searchInput.postDelayed({
                        val adapter2 = adapter
                        if (adapter2 != null) {
                            val beans = ArrayList<RouteSuggestItemBean>()
                            buildSuggestions().toCollection(beans)
                            adapter2.setBeans(beans)
                        }
                        adapter?.notifyDataSetChanged()
                    }, 400L)
                }
            }
        })
    }

    /**
     * Deletes every stored history row in a single transaction on a separate Realm instance, then
     * rebuilds the list. Afterwards only the default-destination row can remain.
     */
    private fun reloadHistory() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.delete(SearchDestinationModel::class.java)
        realm.commitTransaction()
        realm.close()
        val adapter1 = adapter
        if (adapter1 != null) {
            val beans = ArrayList<RouteSuggestItemBean>()
            buildSuggestions().toCollection(beans)
            adapter1.setBeans(beans)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The layout is inflated through view binding in uiSetting, not through this id.
     */
    override fun getContentViewId(): Int {
        return 0
    }

    companion object {
        const val KEY_DEFAULT_DESTINATION_STR = "KEY_DEFAULT_DESTINATION_STR"
        const val KEY_DESTINATION_RESULT_STR = "KEY_DESTINATION_RESULT_STR"
    }
}
