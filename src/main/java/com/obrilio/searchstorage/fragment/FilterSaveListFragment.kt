/*
 * Lists the user's saved search conditions, loaded from POST_SEARCH_LIST through CondService into
 * a SearchConditionListAdapter, and shows an empty placeholder when there are none. The adapter
 * calls back into action(): it either posts the chosen item on EventBus and closes the activity,
 * or reports the current item count as the activity result. A "refresh_list_search_save" string
 * posted on EventBus reloads the list, and registration lasts from onCreateView to onDetach.
 */
package com.obrilio.searchstorage.fragment

import android.app.Activity
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alsavia.nonui.model.BaseModel
import com.alsavia.ui.toVisibility
import com.braledex.network.modle.SearchSaveData
import com.braledex.network.net.URL
import com.zenmetor.mgr.UI
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.CommonFragment
import com.zenmetor.ui.net.BaseGist
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import com.obrilio.searchstorage.R
import com.obrilio.searchstorage.adapter.SearchConditionListAdapter
import com.obrilio.searchstorage.databinding.FragmentSearchStorageBinding
import com.obrilio.searchstorage.provider.CondService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterSaveListFragment: CommonFragment(), CCReactCall<View> {

    private var mAdapter: SearchConditionListAdapter? = null
    private lateinit var vBind: FragmentSearchStorageBinding
    private var waitDial: NetWaitDialog? = null

    /**
     * For ACTION_RESUME_MAP_CONDITIONS, the activity is finished even when no "bean" extra is
     * present. For ACTION_COND_COUNT_CHANGE, "count" is 0 when the adapter or its data is null.
     * Either way the result is null.
     */
    override fun action(action: String?, data: Bundle?): View? {
        when(action) {
            ACTION_RESUME_MAP_CONDITIONS -> {
                val bean = (data?.getParcelable<SearchSaveData.SearchListItem>("bean"))
                bean?.also {
                    EventBus.getDefault().post(it)
                }
                activity?.finish()
            }
            ACTION_COND_COUNT_CHANGE -> {
                val a = activity
                a?.apply {
                    val intent = Intent()
                    val count = mAdapter?.getData()?.size ?: 0
                    intent.putExtra("count", count)
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }

        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_search_storage, null)
        vBind = FragmentSearchStorageBinding.bind(v)
        // The check is needed because the view can be created again for the same instance while
        // the registration is still held, and EventBus throws on a second register call.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return v
    }

    /**
     * The dialog is skipped once the fragment has lost its context, and any exception from
     * dismissing is printed and swallowed, so a late network callback does not crash.
     */
    private fun closeDial(dial: NetWaitDialog?) {
        try {
            if (dial != null && context != null) {
                dial.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val ACTION_RESUME_MAP_CONDITIONS = "ACTION_RESUME_MAP_CONDITIONS"
        const val ACTION_COND_COUNT_CHANGE = "ACTION_COND_COUNT_CHANGE"
    }

    private fun initView() {
        mAdapter = SearchConditionListAdapter(context!!)
        mAdapter?.setReactCall(this)
        mAdapter?.setFragmentManager(childFragmentManager)
        vBind.listView.adapter = mAdapter
        // The observer only ever shows the placeholder. Hiding it again is left to pullData.
        mAdapter?.registerDataSetObserver(object: DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                if (mAdapter?.count == 0) {
                    vBind.lvEmptyContainer.visibility = View.VISIBLE
                }
            }
        })
        // Tells the calling activity to switch to its main view by returning RESULT_OK with
        // "switch" = "switchMain", then finishes.
        vBind.tvClick.setOnClickListener {
            val intent = Intent()
            intent.putExtra("switch", "switchMain")
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        // The first load shows a wait dialog and replaces the adapter data.
        pullData(true, true)
    }

    /**
     * Receives String events on the main thread. Only the exact "refresh_list_search_save"
     * triggers a reload, which replaces the list without a wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(action: String) {
        if (TextUtils.isEmpty(action)) {
            return
        }
        if ("refresh_list_search_save" == action) {
            pullData(false, true)
        }
    }

    /**
     * When showDial is true, a new dialog replaces the one held in waitDial. refresh true replaces
     * the list and false appends to it. Both the success and error paths close the dialog, and
     * errors are shown through UI.instance.
     */
    fun pullData(showDial: Boolean, refresh: Boolean) {
        if (showDial) {
            waitDial = NetWaitDialog()
            waitDial?.show(fragmentManager, "wait")
        }
        add(BaseGist.createService(CondService::class.java).getUrl(URL.POST_SEARCH_LIST.toString()), { string: String ->
            val data = JSON.parseObject(string, SearchSaveData::class.java)
            closeDial(waitDial)
            if (refresh) {
                mAdapter?.refreshData(data.list)
            } else {
                mAdapter?.addData(data.list)
            }
            // The placeholder's visibility follows whether the adapter data is null or empty, so a
            // refresh that returns an empty list shows it again.
            vBind.lvEmptyContainer.visibility = toVisibility(mAdapter?.getData() == null || mAdapter?.getData()?.isEmpty() == true)
        }, { e: Throwable ->
            closeDial(waitDial)
            UI.instance.show(BaseModel.getErrorModel(e).errors)
        });
    }
}
