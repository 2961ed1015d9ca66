/*
 * Shows the user's followed houses in a pull-to-refresh list, narrowed by a filter mode chosen in
 * the filter view, and offers unfollowing and bulk removal of offline houses. Every load starts
 * with beginRefreshing or load-more on the refresh layout, which asks the presenter for a page;
 * the presenter answers through showHouses, setLoadMore and showFilterCounts. Favorite and note
 * events from EventBus patch cards in place or trigger a reload, and a reload is deferred through
 * the lazy flag while the fragment is hidden. Per-filter counts live in the shared Params object,
 * so removals can adjust them locally and push them to the filter view and the parent tab.
 */
package com.alsavia.main.component.module.favorite.house

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.TextView

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import com.alibaba.fastjson.JSONObject
import com.android.lib.fragment.CommonDialog
import com.android.lib.refresh.NoMoreTool
import com.android.lib.utils.BGListViewUtil
import com.android.lib.utils.Bundler
import com.zenmetor.ui.helper.CheckUtil
import com.android.lib.utils.ListIndicator
import com.android.lib.utils.Numb
import com.alsavia.littlebusiness.helper.CCCallHelper
import com.alsavia.littlebusiness.helper.FavBusinessUtil
import com.alsavia.littlebusiness.helper.NoteOpUtil
import com.alsavia.littlebusiness.model.sell.BaseCardInfo
import com.alsavia.main.component.adapter.HouseFavoriteAdapter
import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.HouseFavoriteResp
import com.alsavia.nonui.component.KKComponent.Sell
import com.alsavia.nonui.model.EventBusJsonObject
import com.alsavia.nonui.util.IntentUtil
import com.zenmetor.component.detail.R
import com.zenmetor.component.detail.databinding.MainFragementFavouriteHouseBinding
import com.zenmetor.component.detail.provider.DetailCC
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.SmartMVPFragment
import com.zenmetor.ui.TempComponent.RENT
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.findView
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

import java.util.AbstractList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Acts as the MVP view for the presenter, as the refresh delegate, and as the CCReactCall that the
 * adapter sends "fav" and "refresh" actions to.
 */
class HouseFavoriteFragment : SmartMVPFragment<HouseFavoriteFragmentMvp.View, HouseFavoriteFragmentPresenter>(),
    AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
    HouseFavoriteFragmentMvp.View, CCReactCall<Any> {

    /**
     * Bound in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var vBind: MainFragementFavouriteHouseBinding

    var refreshLayout: BGARefreshLayout? = null
        private set
    private var emptyNetView: View? = null
    private var netRetryButton: TextView? = null
    /**
     * Set in onAttach only when the parent fragment or activity implements CCReactCall, and
     * cleared in onDetach; every use is a safe call, so a null target simply drops the action.
     */
    private var parentCall: CCReactCall<*>? = null
    private var activityCall: CCReactCall<*>? = null
    /**
     * Page counter for paging: created in onFragmentCreated, reset on each refresh, and advanced
     * only after a non-empty page; its string form is the page argument sent to the presenter.
     */
    private var listIndicator: ListIndicator? = null
    var adapter: HouseFavoriteAdapter? = null
        private set
    private var hidden = false
    /**
     * Mode 1 shows the price-drop empty title, mode 2 the offline one, and mode 2 with a positive
     * offline count shows the delete-offline button.
     */
    private var filterMode = 0
    /**
     * Never reassigned here, so getLazyMode always reports 0.
     */
    private var lazyType = 0
    private var waitDialog: NetWaitDialog? = null
    private val noMoreTool = NoMoreTool()

    override fun getLazyMode(): Int = lazyType

    override fun fragmentLayout(): Int = R.layout.main_fragement_favourite_house

    /**
     * activity!! throws if the fragment is detached. The isRegistered guard keeps EventBus from
     * throwing on a second register when this runs again for a recreated view, since unregistering
     * only happens in onDestroy.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        vBind.listView.onItemClickListener = this

        adapter = HouseFavoriteAdapter(activity!!).apply { setReactCall(this@HouseFavoriteFragment) }
        noMoreTool.attachNoMoreView(vBind.listView, adapter, 16)
        vBind.listView.adapter = adapter

        vBind.titleText.text = "你目前没有关注房子"
        vBind.descText.text = "关注喜欢的房子，随时查看房子最新信息"

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * The casts are checked with is first, so a parent or activity without CCReactCall leaves the
     * field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is CCReactCall<*>) parentCall = parentFragment as CCReactCall<*>?
        if (activity is CCReactCall<*>) activityCall = activity as CCReactCall<*>
    }

    /**
     * Views are compared by identity with the bound views; ids not matched here are ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            vBind.findButton -> switchToMainTab()
            vBind.deleteOfflineText -> showDeleteOfflineDialog()
        }
    }

    fun switchToMainTab() {
        val bundle = CCCallHelper.createTabHostBundle("tag_main_0")
        CCCallHelper.dispatchAction(activityCall, bundle)
    }

    /**
     * super.onCreateView inflates fragmentLayout(), and the !! assumes it never returns null. The
     * delegate must be set before any beginRefreshing, because that call is what reaches
     * onBGARefreshLayoutBeginRefreshing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        vBind = MainFragementFavouriteHouseBinding.bind(view)
        refreshLayout = view.findViewById<View>(R.id.list_layout) as BGARefreshLayout?
        refreshLayout?.setDelegate(this)
        val filterView = findView<HouseFavoriteFilterView>(R.id.houseFilter, view)
        // A filter change stores the mode, swaps the empty-state title to match it, and reloads
        // from the first page with the new mode.
        filterView?.setParentCall(object : Callback<Int> {
            override fun onResult(result: Int) {
                filterMode = result
                if (filterMode == 2) {
                    vBind.titleText.text = "你目前关注的没有下线房子"
                } else if (filterMode == 1) {
                    vBind.titleText.text = "你目前关注的没有降价房子"
                } else vBind.titleText.text = "你目前没有关注房子"
                refreshLayout?.beginRefreshing()
            }
        })
        BGListViewUtil.initRefreshViewHolder(context, refreshLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners(arrayOf(R.id.btnFind, R.id.tvDeleteOffline))
        // Initial load; it runs through the refresh delegate exactly like a pull.
        refreshLayout?.beginRefreshing()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        parentCall = null
        activityCall = null
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        listIndicator = ListIndicator.create()
    }

    /**
     * Pairs with refreshFragmentList: the lazy flag is cleared before reloading, so a pending
     * reload runs once, on the first time the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        if (!hidden && isLazyEnabled()) {
            setLazyEnabled(false)
            if (refreshLayout != null) refreshLayout!!.beginRefreshing()
        }
    }

    /**
     * Resetting the indicator first makes the request ask for the first page; true tells the
     * presenter to replace rather than append.
     */
    override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
        if (listIndicator != null) listIndicator!!.reset()
        if (presenter != null) {
            presenter.loadFavorites(listIndicator?.countAsString(), filterMode, true)
        }
        noMoreTool.reset(null)
    }

    /**
     * Uses the indicator as left by the last non-empty page. Returning true keeps the layout in
     * its loading-more state until endLoadingMore is called from setLoadMore or showHouses.
     */
    override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
        if (presenter != null) {
            presenter.loadFavorites(listIndicator!!.countAsString(), filterMode, false)
        }
        return true
    }

    /**
     * Ends whichever animation matches the request, then shows the no-network view only while the
     * adapter holds no cards. The ViewStub can be inflated only once and leaves the hierarchy
     * afterwards, so the inflated view is cached in emptyNetView and later calls toggle its
     * visibility instead.
     */
    override fun setLoadMore(isRefresh: Boolean) {
        if (isRefresh) {
            if (refreshLayout != null) refreshLayout!!.endRefreshing()
        } else {
            if (refreshLayout != null) refreshLayout!!.endLoadingMore()
        }
        try {
            if (adapter != null && adapter!!.count == 0 && view != null) {
                if (emptyNetView == null) {
                    val vs = if (view == null) null else view!!.findViewById<View>(R.id.no_net_viewstub) as ViewStub?
                    val l = if (vs == null) null else vs.inflate()
                    if (l != null) {
                        emptyNetView = l.findViewById(R.id.no_net_view)
                        netRetryButton = l.findViewById<View>(R.id.no_net_button) as TextView?
                        if (netRetryButton != null) {
                            // Retry restarts a full refresh from the first page.
                            netRetryButton!!.setOnClickListener {
                                refreshLayout?.beginRefreshing()
                            }
                        }
                    }
                } else {
                    emptyNetView?.visibility = View.VISIBLE
                }
            } else if (emptyNetView != null) {
                emptyNetView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Always hides the empty-list layout, so a failed or empty load shows the no-network view
        // rather than the empty message.
        findView<View>(R.id.lyEmpty, view)?.visibility = View.GONE
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    /**
     * Dismisses the blocking dialog and reloads, so the list reflects the completed server change.
     */
    override fun showContent() {
        NetWaitDialog.dismissSafely(waitDialog)
        if (null != refreshLayout) refreshLayout!!.beginRefreshing()
    }

    /**
     * Passing the current waitDialog lets the helper work with an existing dialog rather than
     * always creating a new one.
     */
    override fun showBlockingProgress(resId: Int) {
        waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this)
    }

    override fun providePresenter(): HouseFavoriteFragmentPresenter {
        return HouseFavoriteFragmentPresenter()
    }

    override fun showHouses(list: List<HouseFavoriteResp.HouseCard>?, additionalInfo: List<HouseFavoriteResp.HouseCard>?, isRefresh: Boolean) {
        // Extra cards are appended at most once: skipped on load-more if the adapter already holds an
        // additional-line card. They are also skipped when list is not a java.util.AbstractList
        // (ArrayList is one), because the append is done in place on that list.
        if (!additionalInfo.isNullOrEmpty()) {
            val cards = this.cards
            // On refresh the adapter is about to be replaced, so the check is skipped and the
            // extra cards are always appended.
            val hasAdditionalLine = !isRefresh && cards.any { it?.isAdditionalLine == true }
            if (!hasAdditionalLine) {
                (list as? AbstractList<HouseFavoriteResp.HouseCard>)?.let { it.addAll(it.size, additionalInfo) }
            }
        }

        // The empty layout appears only when both the returned page and the adapter are empty; in
        // every other case the no-network view is hidden as well.
        if (isRefresh) {
            adapter?.refreshData(list)
            refreshLayout?.endRefreshing()

            if (findView<View>(R.id.lyEmpty, view) != null) {
                findView<View>(R.id.lyEmpty, view)?.visibility =
                        if (list != null && list.isEmpty() && (adapter != null && adapter!!.count == 0)) {
                            View.VISIBLE
                        } else {
                            hideNoNetView()
                            View.GONE
                        }
            }
            refreshLayout?.endRefreshing()
        } else {
            adapter?.addData(list)
            emptyNetView?.visibility = View.GONE
            refreshLayout?.endLoadingMore()
        }
        // list!! throws if the presenter passes null. Empty pages do not advance the indicator, so
        // the next load-more asks for the same page again.
        if (!list!!.isEmpty()) {
            listIndicator?.increment()
        }
    }

    /**
     * Snapshot of the adapter data as an array, or an empty array when the adapter or its data is
     * null.
     */
    private val cards: Array<HouseFavoriteResp.HouseCard>
        get() = if (adapter?.data == null) emptyArray() else adapter!!.data.toTypedArray()

    /**
     * The counts are stored in Params so that removeHouse can adjust them locally without another
     * request.
     */
    override fun showFilterCounts(total: Int, priceDrop: Int, offline: Int) {
        updateOfflineTab(offline)
        updateTabCount(total)
        Params.total = total
        Params.priceDrop = priceDrop
        Params.offline = offline
        vBind.houseFilter?.setCounts(total, priceDrop, offline)
    }

    /**
     * Besides toggling the delete button, the offline count is always reported to the parent as
     * "offlineNumb".
     */
    private fun updateOfflineTab(count: Int) {
        if (vBind.deleteOfflineText != null) {
            val visible = count > 0 && filterMode == 2
            vBind.deleteOfflineText?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        parentCall?.action("offlineNumb", Bundler.create().put("numb", count).build())
    }


    /**
     * Reports the total as the badge for tab index 0 through the parent's "tabNumb" action.
     */
    private fun updateTabCount(count: Int) {
        val bundle = Bundler.create().put("index", 0).put("numb", count).build()
        parentCall?.action("tabNumb", bundle)
    }


    /**
     * Announces the unfollow with the card's favorite count lowered by one and floored at zero,
     * for example "5" becomes 4 and "0" becomes 0 rather than -1. The announcement is skipped when
     * the view has no refresh layout.
     */
    override fun removeCard(card: BaseCardInfo?) {
        if (refreshLayout != null) {
            FavBusinessUtil.postFavorHouseChange(
                    card?.houseId.toString(),
                    (Numb.toInt(card?.favoritesNum) - 1).coerceAtLeast(0),
                    false
            )
        }
        // Reads the adapter count as it stands at this moment, before any resulting event has
        // removed the card.
        vBind.emptyLayout?.visibility = if (adapter != null && adapter!!.count == 0) View.VISIBLE else View.GONE
    }

    /**
     * A change for a house not in the list triggers a full reload; an unfollow of a listed house
     * removes it locally; a follow of a listed house changes nothing. The "action_house_favorite"
     * action reloads regardless of that outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusJsonObject) {
        FavBusinessUtil.dispatchFavorHouseEvent(event, object : FavBusinessUtil.OnFavoriteReceiver {
            override fun onHouseFavorChanged(houseId: String?, favoriteCount: Int, isFavorite: Boolean) {
                val currentCard: HouseFavoriteResp.HouseCard? =
                        adapter?.data?.firstOrNull { it?.houseId.toString() == houseId }

                if (currentCard == null) {
                    refreshFragmentList()
                    return
                }

                if (!isFavorite) {
                    adapter?.data?.remove(currentCard)
                    adapter?.notifyDataSetChanged()
                }
            }

        })

        if ("action_house_favorite" == EventBusJsonObject.parseAction(event)) {
            refreshFragmentList()
        }
    }

    private fun refreshFragmentList() {
        // If visible, the reload runs now. Otherwise only the lazy flag is set, and
        // onHiddenChanged(false) performs the reload later.
        if (!hidden && refreshLayout != null) {
            refreshLayout!!.beginRefreshing()
            return
        }
        setLazyEnabled(true)
    }

    /**
     * Always returns null. "fav" without arguments does nothing, and "refresh" resets the
     * indicator before reloading.
     */
    override fun action(action: String?, args: Bundle?): Any? {
        if ("fav" == action) {
            if (args != null) showCancelFavDialog(args)
        } else if ("refresh" == action) {
            listIndicator?.reset()
            refreshLayout?.beginRefreshing()
        }

        return null
    }

    /**
     * Returns without showing anything when the arguments carry no "data" parcelable.
     */
    private fun showCancelFavDialog(args: Bundle) {
        val data: BaseCardInfo = args.getParcelable("data") ?: return
        CommonDialog().also {
            it.setTitleAndContent(null, "确定要取消关注吗?")
            it.setButtonsRes(R.string.ok, { v -> onCancelFavConfirmed(data, it, v) },
                    R.string.cancel, { v -> dismissDialog(it, v) })
        }.show(childFragmentManager, "cancelFav")
    }

    /**
     * Removal is handed to the presenter; the dialog closes whether or not the request later
     * succeeds.
     */
    private fun onCancelFavConfirmed(data: BaseCardInfo, dialog: CommonDialog, v: View) {
        presenter?.removeFavorite(data)
        CommonDialog.dismissSafely(dialog)
    }

    private fun dismissDialog(dialog: CommonDialog, v: View) {
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * Cards where isBusinessTypeOne holds open the rent detail screen with a JSON extra of id and
     * neighborId; all other cards open the sell detail screen with only the id. Both target
     * classes are looked up by name from DetailCC.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        val data = adapter?.data?.get(position)
        if (HouseCardUtil.isBusinessTypeOne(data)) {
            val className = DetailCC.getComponentClazzName(RENT.toString(), "ACTION_RENT_DETAIL_CLASS_NAME")
            val intent = Intent()
            intent.setClassName(context!!, className)

            val params = JSONObject().also {
                it["id"] = data?.id.toString()
                it["neighborId"] = Numb.toInt(data?.neighborhoodId)
            }
            intent.putExtra("KEY_ITEM_JSON", params.toString())
            IntentUtil.jump(intent, context)

        } else {
            val className = DetailCC.getMainClazzName(Sell.toString(), "GET_SELL_HOUSE_DETAIL_CLAZZ")
            val intent = Intent()
            intent.setClassName(context!!, className)
            intent.putExtra("id", adapter?.data?.get(position)?.id.toString())
            IntentUtil.jump(intent, context)
        }
    }

    /**
     * This and onReceiveEvent both subscribe to EventBusJsonObject, so each posted object reaches
     * both handlers, in an order EventBus leaves unspecified. If onReceiveEvent removes the card
     * first, removeHouse no longer finds it and still adjusts the total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelFav(eventBusJsonObject: EventBusJsonObject) {
        FavBusinessUtil.dispatchFavorHouseEvent(eventBusJsonObject, object : FavBusinessUtil.OnFavoriteReceiver {
            override fun onHouseFavorChanged(houseId: String?, favoriteCount: Int, isFavorite: Boolean) {
                if (!isFavorite) removeHouse(houseId.toString())
            }

        })
    }

    /**
     * Finds the first card whose houseId string matches, adjusts the shared counts, pushes them to
     * the tab and filter view, and removes the card if found.
     */
    private fun removeHouse(houseId: String?) {
        if (CheckUtil.isEmpty(houseId)) return

        if (adapter != null && adapter!!.data != null) {
            synchronized(adapter!!.data) {
                var currentCard: HouseFavoriteResp.HouseCard? = null
                val size = adapter!!.data.size
                var index = -1
                for (i in 0 until size) {
                    val card = adapter!!.data[i] as HouseFavoriteResp.HouseCard?
                    if (card?.houseId.toString() == houseId) {
                        index = i
                        currentCard = card
                        break
                    }
                }

                // the total is decremented even when the card is not in the loaded page
                Params.total = Params.total - 1
                // A positive price difference counts as a price drop, for example "12.5";
                // otherwise a status of 0 counts as offline. A card with neither, or no matching
                // card, changes only the total.
                if (Numb.toFloat(currentCard?.cha) > 0f) {
                    Params.priceDrop = Params.priceDrop - 1
                } else if (currentCard != null && Numb.toInt(currentCard.status) == 0) {
                    Params.offline = Params.offline - 1
                }

                updateTabCount(Params.total)
                if (vBind.houseFilter != null) {
                    vBind.houseFilter?.setCounts(Params.total, Params.priceDrop, Params.offline)
                }
                if (index >= 0) {
                    adapter!!.data.removeAt(index)
                    adapter?.notifyDataSetChanged()
                }
            }

        }
    }


    private fun hideNoNetView() {
        findView<View>(R.id.no_net_view, view)?.visibility = View.GONE
    }

    /**
     * Replaces the note on every card whose houseId matches the event id, storing an empty string
     * instead of an empty note, and redraws after each match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noteChange(eventBusJsonObject: EventBusJsonObject) {
        NoteOpUtil.dispatchNoteChange(eventBusJsonObject) { isRent, id, note ->
            adapter?.data?.forEach {
                if (id.toString() == it?.houseId) {
                    it?.houseUserNode = if (CheckUtil.isNotEmpty(note)) note else ""
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so only its two buttons can close it.
     */
    private fun showDeleteOfflineDialog() {
        val dialog = CommonDialog()
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setTitleAndContent(null, "确定要删除所有已售和下线的房子吗？")
        dialog.isCancelable = false
        dialog.setButtons(
                "确定",
                { v -> onDeleteOfflineConfirmed(dialog, v) },
                "取消",
                { v -> dismissDialogOnClick(dialog, v) }
        )
        dialog.show(childFragmentManager, "tips")
    }

    /**
     * Closes the confirmation first, so only the blocking wait dialog stays on screen during the
     * request.
     */
    private fun onDeleteOfflineConfirmed(dialog: CommonDialog, v: View) {
        CommonDialog.dismissSafely(dialog)
        deleteOfflineHouses(dialog)
    }

    private fun dismissDialogOnClick(dialog: CommonDialog, v: View) {
        CommonDialog.dismissSafely(dialog)
    }

    /**
     * The blocking dialog stays up until the presenter calls hideProgress or showContent.
     */
    private fun deleteOfflineHouses(dialog: CommonDialog) {
        waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this)
        presenter?.loadHouseList()
    }

    /**
     * A Kotlin object holds one copy for the whole process, so these counts are shared by every
     * instance of this fragment and outlive each one.
     */
    object Params {
        var total = 0
        var priceDrop = 0
        var offline = 0
    }

}
