/*
 * Shows an area's houses as horizontally paged summary cards, one HouseSummaryFragment per entry
 * of the shared summaries list, which the inner adapter reads directly. loadHouses clears the list
 * and calls requestSummaries: the on-sale request fills it, and its success handler chains a
 * second request for sold/offline houses, whose handler appends them along with placeholder
 * entries whose house ids are the strings "-1", "-2", "-4" or "-5". The first item of each group
 * is flagged as left or right indicator, and getIndicatorPositions caches where those flags sit.
 * When the list holds more than one entry, a copy of the last entry goes in front and a copy of
 * the first entry goes at the end, and in mapPop mode onPageScrollStateChanged jumps from these
 * copies back to the real pages. Page changes call updateNavigation, which rewrites the arrows,
 * title and tabs, and EventBus favourite events patch matching summaries and the live pages found
 * through the fragments map.
 */
package com.android.app.fragement.house.summary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.fragement.main.BusinessUtils;
import com.android.app.fragement.main.GlobalCache;
import com.android.app.presenter.ConnectOwnerPst;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.network.modle.HouseData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import java9.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Registered as the pager's page-change listener in refreshAdapter, so page selection and
 * scroll-state changes come back into this class.
 */
public class HousesSummaryPagersFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Both arrows move the pager one page in onClick: ivNavLeft back, ivNavRight forward.
     */
    @Click
    ImageView ivNavLeft;

    @Click
    ImageView ivNavRight;

    @Initialize
    ViewPager viewPager;

    @Initialize
    TextView tvTitle;

    /**
     * Holds the on-sale response. The offline items are later appended to its content list, so
     * after both requests its size counts both groups; updateNavigation reads that combined size.
     */
    SearchEngineData.ListSearch listSearch;
    /**
     * Tag of the request in flight. It is cancelled before every new request and in onDestroy, so
     * at most one search response is pending at a time.
     */
    private String requestTag;
    /**
     * While true, the delayed message 1276 leaves the wait view showing.
     */
    private boolean isLoading;
    /**
     * Created lazily by refreshAdapter the first time the list changes.
     */
    HouseDetailAdapter adapter;

    // map页面——ViewaPager切换的上下两个指针
    @Initialize
    LinearLayout llTopIndicator;
    @Initialize
    LinearLayout llMiddleAreaIndicator;
    @Initialize
    View view;

    // map页面——ViewaPager切换的上下两个指针可点击
    @Initialize
    TextView online_text, offline_text;

    /**
     * The no-network view and its retry button are inflated from a ViewStub on the first failed
     * request and then reused.
     */
    private TextView noNetButton;
    private View noNetView;
    /**
     * Area of the last request, kept so the retry button can repeat it.
     */
    private int currentAreaId;

    /**
     * the index of current
     */
    private int currentPage;

    /**
     * Target visibility for the slide animation: animateVisibility sets it before the animation
     * starts, and onAnimationEnd hides the view only when it is false.
     */
    boolean summaryVisible = false;
    /**
     * the count of online houses
     */
    int onlineCount;

    /**
     * the count of offline houses
     */
    int offlineCount;

    /**
     * the fragment type
     */
    private int type = 0;
    /**
     * the format string
     */
    private final String onlineFormat = "在售:%s套".toLowerCase();

    /**
     * the format string
     */
    private final String offlineFormat = "售出/下线:%s套".toLowerCase();

    /**
     * the format string . show normal pattern.
     */
    private final String pageFormat = "第%d套/共%d套".toLowerCase();

    /**
     * the format string . show normal pattern.
     */
    private final String pageRatioFormat = "%d/%d".toLowerCase();

    /**
     * The single list behind the pager; getIndicatorPositions, updateFavorite and
     * parseAreaFavorite lock on it. Example with two on-sale houses A, B and one offline house C:
     * the online step gives [A, B, -4], the offline step gives [A, B, -4, C, -5], and wrapping
     * gives [-5', A, B, -4, C, -5, A'], seven pages.
     */
    final ArrayList<HouseData.Summary> summaries = new ArrayList<>();
    /**
     * Receives the item count of the first (on-sale or area-mode) response through onSizeChanged.
     */
    CloseInterface closeInterface;
    /**
     * Must be set before a response arrives for that response's count to be reported; null is
     * allowed and skipped.
     */
    public void setCloseInterface(CloseInterface clsif) {
        closeInterface = clsif;
    }
    /**
     * The "-5" area entry built after both requests. Its address, location and neighbourhood
     * fields are copied from the first summary whose house id is non-negative.
     */
    HouseData.Summary areaSummary;
    /**
     * house indicator position state when normal/map pagers initialize. [online, offline] Default is [-1, -1].
     */
    private int[] indicatorPositions;

    /**
     * hash of the house list that the cached indicator positions belong to.
     */
    private long indicatorHash = -1;

    /**
     * Live page fragments keyed by MD5 of house id plus pager position, filled in getItem. The
     * favourite handlers use it to reach pages that are already showing.
     */
    private LinkedHashMap<String, HouseSummaryFragment> fragments = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Navigation is wired on the freshly inflated root because the map arrows are looked up
        // there rather than through getView().
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(com.android.app.R.layout.viewpager_house_summary,null);
        setupMapNavigation(view);
        return view;
    }

    /**
     * Acts only when the argument house_summary_type is 1; a missing key yields -1 and returns at
     * once. In map mode it shows the indicator control, hides the divider and routes both map
     * arrows to onClick.
     */
    private void setupMapNavigation(View rootView) {

        int anInt = getArgs().getInt("house_summary_type",-1);
        if (anInt!=1){
            return;
        }
        ImageView lastHouse = (ImageView) rootView.findViewById(R.id.map_last_house);
        ImageView nextHouse = (ImageView) rootView.findViewById(R.id.map_next_house);

        // 地图切换的ViewPager可见时，topDividingLine需要隐藏
        rootView.findViewById(R.id.ftIndicatorCtl).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.topDividingLine).setVisibility(View.GONE);

        // The click wiring runs only when both arrows were found: Optional drops a null lastHouse,
        // and hasLeftView rejects a null nextHouse.
        Optional.ofNullable(lastHouse).filter(imageView -> hasLeftView(nextHouse, imageView)).ifPresent(imageView -> bindNavigationClicks(lastHouse, nextHouse, imageView));
    }

    /**
     * Checks only nextHouse; the null check on the other arrow is done by the Optional in the
     * caller.
     */
    private static boolean hasLeftView(ImageView nextHouse, ImageView imageView) {
        return nextHouse != null;
    }

    /**
     * After this, clicks on map_last_house and map_next_house reach the matching switch cases in
     * onClick.
     */
    private void bindNavigationClicks(ImageView lastHouse, ImageView nextHouse, ImageView imageView) {
        lastHouse.setOnClickListener(this);
        nextHouse.setOnClickListener(this);
    }

    /**
     * Sets the header height, chooses the start mode from the "type" argument and, for mapPop,
     * hooks up the tab clicks.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");
        // EventBus throws if an object registers twice, so registration is guarded; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findAllViewByRId(R.id.class);

        showWait(true);
        // Header height is 16:9 of the screen width with integer division, e.g. a width of 1080
        // gives 9720 / 16 = 607 px. Inside MainActivityV2 another 4 dp is added.
        int height = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (getActivity() instanceof MainActivityV2) {
            lp.height = height + DensityUtils.dip2px(getContext(), 4);
        } else {
            lp.height = height;
        }

        view.setLayoutParams(lp);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Type 0 loads the areaId argument right away, and type 2 starts hidden and slides in
            // on a later loadHouses. Other types wait for an outside call to loadHouses.
            type = getArguments().getInt("type", 0);
            if (type == 0) {
                llTopIndicator.setVisibility(View.VISIBLE);
                loadHouses(getArguments().getInt("areaId", 0));
            } else if (type == 2){
                hideFragment();
            }
        }

        //针对弹框模式 点击tab切换handler
        if (getArgs().getBoolean("mapPop")) {
            setupTabClicks();
        }
        // This overrides the VISIBLE set for type 0 above, so the top indicator finally follows
        // the isMap argument alone.
        llTopIndicator.setVisibility(getArgs().getBoolean("isMap", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns if the view is gone, and skips any tab the layout lacks.
     */
    private void setupTabClicks() {
        if (getView() == null) return;

        if (getView().findViewById(R.id.online_text) != null) {
            getView().findViewById(R.id.online_text).setOnClickListener(view -> onOnlineTabClick(view));
        }

        if (getView().findViewById(R.id.offline_text) != null) {
            getView().findViewById(R.id.offline_text).setOnClickListener(view -> onOfflineTabClick(view));
        }
    }

    /**
     * Jumps without animation to the first on-sale page. A cached position of -1 means no item
     * carries the left flag, so the pager stays put; the empty-adapter check comes first.
     */
    private void onOnlineTabClick(View view) {
        if (adapter.getCount() == 0) return;
        int onlineIndex = getIndicatorPositions()[0];
        if (onlineIndex >= 0) {
            viewPager.setCurrentItem(onlineIndex, false);
        }
    }

    /**
     * Same as the online tab, using the right-indicator position of the first offline page.
     */
    private void onOfflineTabClick(View view) {
        if (adapter.getCount() == 0) return;
        int offlineIndex = getIndicatorPositions()[1];
        if (offlineIndex >= 0) {
            viewPager.setCurrentItem(offlineIndex, false);
        }
    }

    /**
     * Returns online and offline house pager adapter's current indicator position. [online, offline]
     * Default is [-1, -1].
     * <p>
     * Using the {@code indicatorPositions} cache avoid multiple traversals
     * while the house list is unchanged.
     */
    int[] getIndicatorPositions() {

        // The lock keeps the scan and the cache update in step with other users of summaries.
        synchronized (summaries) {
            if (isIndicatorCacheValid()) {
                return indicatorPositions;
            }

            // Both groups start as absent (-1). The list hash is recorded before scanning, so a
            // completed cache is tied to this exact list contents.
            int[] positions = {-1, -1};
            indicatorHash = summaries.hashCode();
            // Counts indicators found. Once two have been seen, the result is cached and returned
            // without scanning further.
            AtomicInteger ai = new AtomicInteger(0);
            int index = 0;
            for (HouseData.Summary summary : summaries) {
                if (summary.isMapSummaryLeftIndicator()) {
                    positions[0] = index;
                    if (ai.addAndGet(1) == 2) {
                        indicatorPositions = positions;
                        return indicatorPositions;
                    }

                } else if (summary.isMapSummaryRightIndicator()) {
                    positions[1] = index;
                    if (ai.addAndGet(1) == 2) {
                        indicatorPositions = positions;
                        return indicatorPositions;
                    }
                }
                ++index;
            }

            // Reached when fewer than two indicators exist. The result is then returned without
            // being cached, so the next call scans again; e.g. a list with only the left flag at
            // index 1 returns [1, -1].
            return positions;
        }
    }

    /**
     * Returns whether the cached indicator positions are valid.
     */
    boolean isIndicatorCacheValid() {

        // The cache is used only when positions exist, the hash is no longer the unset marker -1,
        // and the list hash is unchanged since the scan.
        return indicatorPositions != null && indicatorHash != -1 &&
                indicatorHash == summaries.hashCode();
    }


    /**
     * load house list data .
     *
     * @param areaId the id of area
     */
    @SuppressWarnings("deprecation")
    public void loadHouses(int areaId) {
        // Without a view the tab widgets cannot be reset, so nothing is requested.
        if (getView() == null) return;
        try {
            // Clearing and refreshing first removes the old pages before the new request, since
            // the adapter rebuilds every page on each change.
            summaries.clear();
            refreshAdapter();

            // 初始化地图指示器
            offline_text.setBackgroundDrawable(ResUtil.getDrawable(com.android.lib.R.drawable.bg_rect_white_map_tab_translate));
            // Resets the tabs to the online-focused look: online gets the solid background and
            // offline the translucent one.
            online_text.setBackgroundDrawable(ResUtil.getDrawable(com.android.lib.R.drawable.bg_rect_white_map_tab));

            showWait(true);

            // Always starts with the on-sale request; the offline request is chained from its
            // response.
            requestSummaries(areaId, false);

            // In type 2 mode the panel slides in on each load unless it is already showing.
            if (type == 2) {
                if (!summaryVisible) animateVisibility(true);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1276 is posted 500 ms after a response to hide the wait view, unless isLoading
        // is still set.
        if (msg.what == 1276) {
            if (!isLoading) {
                showWait(false);
            }
        }

        return super.handleMessage(msg);
    }

    /**
     * Each arrow pair moves one page with smooth scrolling; at either end ViewPager clamps the
     * index to the valid range.
     */
    @Override
    public void onClick(View view) {
        int currentPosition = viewPager.getCurrentItem();

        switch (view.getId()) {
            case R.id.ivNavLeft:
                viewPager.setCurrentItem(currentPosition - 1);
                break;

            case R.id.ivNavRight:
                viewPager.setCurrentItem(currentPosition + 1);
                break;

            case R.id.map_last_house:
                viewPager.setCurrentItem(currentPosition - 1);
                break;

            case R.id.map_next_house:
                viewPager.setCurrentItem(currentPosition + 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // currentPage is the value onPageScrollStateChanged reads when deciding whether to jump
        // off a wrap copy.
        updateNavigation();
        currentPage = index;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // 循环翻页：停在首尾的复制项时跳回对应的真实项
        if (getArgs().getBoolean("mapPop") && state == ViewPager.SCROLL_STATE_IDLE && adapter.getCount() > 1) {
            if (currentPage == 0) {
                currentPage = adapter.getCount() - 2;
                viewPager.setCurrentItem(currentPage, false);
            }
            if (currentPage == adapter.getCount() - 1) {
                currentPage = 1;
                viewPager.setCurrentItem(currentPage, false);
            }
        }
    }

    /**
     * The request summaries.
     * 1.先加载在售数据;
     * 2.在售数据加载完成后,再请求售出/下线数据;
     * 3.合并两部分数据,并插入小区信息项.
     *
     * @param areaId      the id of area.
     * @param onlySummary false for the first request (online houses), true for the second request (sold/offline houses)
     */
    private void requestSummaries(Integer areaId, boolean onlySummary) {
        // Filters, sort, keyword and city come from GlobalCache. The only argument that changes
        // between the two chained requests is 1 for the on-sale request and 0 for the sold/offline
        // one.
        String translate = BusinessUtils.buildSearchParams(areaId,
                GlobalCache.getCityId(),
                GlobalCache.getFilter().getPrice(),
                GlobalCache.getFilter().getSize(),
                GlobalCache.getFilter().getRoom(),
                GlobalCache.getFilter().getTags(),
                GlobalCache.getFilter().getOthers(),
                GlobalCache.getSortType(),
                GlobalCache.getKeyword(),
                0,
                onlySummary ? 0 : 1,
                0L);
        // Remembers the area before sending so retryLoad can repeat the same request.
        currentAreaId = areaId;
        // Cancels any earlier request first, so a response from an older area cannot overwrite
        // this one.
        ServiceUtils.cancelRequest(requestTag);
        requestTag = ServiceUtils.requestIfLoggedIn(translate, SearchEngineData.ListSearch.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object o) {
                handleResponse((SearchEngineData.ListSearch) o);
            }

            // Dispatches on mode and on which request this was. Area mode fills the list once,
            // while the normal mode builds the online part and then merges the offline part.
            public void handleResponse(SearchEngineData.ListSearch result) {
                // A response that arrives after the fragment was removed, detached or hidden is
                // dropped without touching views.
                if (isRemoving() || !isAdded() || isHidden()) return;
                //小区模式：没有房源则显示小区信息
                if (getArgs() != null && getArgs().getBoolean("areaType", false) && !onlySummary) {

                    listSearch = result;
                    int size = 0;
                    if (listSearch.getContent() != null)
                        size = listSearch.getContent().size();
                    summaries.clear();
                    if (listSearch.getContent() != null)
                        summaries.addAll(listSearch.getContent());
                    refreshAdapter();

                    if (closeInterface != null)
                        closeInterface.onSizeChanged(size);

                    online_text.setText(String.format(onlineFormat, size));
                    onlineCount = size;
                    try {

                        // An empty result shows the empty layout, the net-house container and,
                        // when a circle is chosen, a tappable tip that opens its detail page.
                        if (listSearch.getContent().isEmpty()){
                            if (getView()!= null) {
                                getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                                showNetHouseContainer();
                                ChoseCircle circle = GlobalCache.getChoseCircle();
                                if (circle != null) {
                                    ((TextView) getView().findViewById(R.id.area_tip)).setText(Html.fromHtml("点击" + "<font color='#499DF2'>" + circle.getName() + "</font>" + "查看小区详情"));
                                    // Each click on the tip opens the neighbourhood detail page
                                    // for the chosen circle.
                                    Utils.clicks(getView().findViewById(R.id.area_tip)).subscribe(o -> openAreaDetail(circle, o));
                                }
                            }
                        } else {
                            hideNetHouseContainer();
                            getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //延时隐藏等待框
                    new Handler(HousesSummaryPagersFragment.this).sendEmptyMessageDelayed(1276, 500);
                    // Returns here, so the offline request and the wrap step never run in area
                    // mode.
                    updateNavigation();
                    return;
                }

                //第一次请求：在售数据
                if (!onlySummary) {
                    // First request: the list is rebuilt from scratch, and onlineCount keeps the
                    // raw on-sale count used by the tabs.
                    listSearch = result;
                    summaries.clear();
                    int size = 0;
                    if (listSearch.getContent() != null)
                        size = listSearch.getContent().size();
                    onlineCount = size;
                    if (size > 0) {

                        // Sorts on-sale houses by ascending sources type. blockingGet waits for
                        // the sorted list, so the rest of the handler sees it in order.
                        List<HouseData.Summary> summaries_list = Observable.fromIterable(listSearch.getContent())
                                .observeOn(Schedulers.single())
                                .toSortedList((one, other) -> one.getSourcesType() - other.getSourcesType()).blockingGet();
                        // The first sorted house carries the left flag, which
                        // getIndicatorPositions reports as the online start.
                        summaries_list.get(0).setMapSummaryLeftIndicator(true);

                        summaries.addAll(summaries_list);
                        // A "-4" entry follows the on-sale houses.
                        HouseData.Summary summary = new HouseData.Summary();
                        summary.setId("-4");
                        summary.setHouseId("-4");
                        summary.setSelectedIndicator(false);
                        summaries.add(summary);
                    } else {
                        // With no on-sale houses, a single "-1" entry takes the left flag instead,
                        // so the online tab still has a target page.
                        HouseData.Summary summary = new HouseData.Summary();
                        summary.setSelectedIndicator(false);
                        summary.setMapSummaryLeftIndicator(true);
                        summary.setId("-1");
                        summary.setHouseId("-1");
                        summaries.add(summary);
                    }
                    refreshAdapter();

                    if (closeInterface != null)
                        closeInterface.onSizeChanged(size);

                    // After the online tab text is set, the handler sends the chained sold/offline
                    // request for the same area.
                    online_text.setText(String.format(onlineFormat, size));
                    //再请求售出/下线数据
                    requestSummaries(areaId, true);
                } else {

                    // Merges only when both responses and their content lists exist; otherwise the
                    // handler goes straight to the wrap step.
                    if (listSearch != null && result != null && listSearch.getContent() != null && result.getContent() != null) {
                        offlineCount = result.getContent().size();
                        if (result.getContent().size() > 0) {
                            // The first offline house carries the right flag. It is also appended
                            // to the on-sale content so listSearch counts both groups.
                            result.getContent().get(0).setMapSummaryRightIndicator(true);
                            listSearch.getContent().addAll(result.getContent());
                        } else {

                            // With no offline houses, a "-2" entry takes the right flag, unless
                            // the list is only the "-1" no-house entry, in which case nothing is
                            // added.
                            boolean isNoHouse = false;
                            if (summaries.size() == 1 && summaries.get(0).getHouseId().equals("-1")) {
                                isNoHouse = true;
                            }

                            if (!isNoHouse && summaries.size() != 0) {

                                HouseData.Summary summary = new HouseData.Summary();
                                summary.setSelectedIndicator(false);
                                summary.setMapSummaryRightIndicator(true);
                                summary.setId("-2");
                                summary.setHouseId("-2");
                                summaries.add(summary);
                            }
                        }
                        offline_text.setText(String.format(offlineFormat, result.getContent().size()));
                        // Offline houses go after the "-4" or "-2" entry.
                        summaries.addAll(result.getContent());
                        refreshAdapter();

                        try {
                            // Because offline items were appended to the on-sale content, this
                            // branch runs only when both requests returned nothing. Then ["-1"] is
                            // renamed to ["-4"] and a "-5" area entry built from areaId and the
                            // chosen circle name is put in front, giving ["-5", "-4"].
                            if (listSearch.getContent().isEmpty()) {

                                if (summaries.size() == 1 && summaries.get(0).getHouseId().equals("-1")) {
                                    summaries.get(0).setId("-4");
                                    summaries.get(0).setHouseId("-4");
                                }

                                HouseData.Summary summary = new HouseData.Summary();
                                summary.setSelectedIndicator(false);
                                summary.setNeighborhood(areaId + "");
                                summary.setNeighborhoodName(GlobalCache.getChoseCircle().getName());
                                summary.setId("-5");
                                summary.setHouseId("-5");
                                summaries.add(0, summary);
                                refreshAdapter();
                            } else {
                                // Otherwise an area entry is appended at the end, filled from the
                                // first summary whose house id parses to a non-negative number, so
                                // placeholders are skipped.
                                areaSummary = new HouseData.Summary();
                                HouseData.Summary summary = null;
                                synchronized (HousesSummaryPagersFragment.this){
                                    for (HouseData.Summary ms : summaries) {

                                        if (Numb.toInt(ms.getHouseId()) >= 0) {

                                            summary = ms;
                                            break;
                                        }
                                    }
                                }

                                if (summary != null) {
                                    areaSummary.setAddress(summary.getAddress());
                                    areaSummary.setLocation(summary.getLocation());
                                    areaSummary.setPlateName(summary.getPlateName());
                                    areaSummary.setMetroLines(summary.getMetroLines());
                                    areaSummary.setDistrictName(summary.getDistrictName());
                                    areaSummary.setNeighborhood(summary.getNeighborhood());
                                    areaSummary.setNeighborhoodName(summary.getNeighborhoodName());
                                }
                                areaSummary.setSelectedIndicator(false);
                                areaSummary.setId("-5");
                                areaSummary.setHouseId("-5");
                                summaries.add(areaSummary);
                                refreshAdapter();
                                getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);

                            }
                        }catch (Exception e){

                            e.printStackTrace();
                        }
                        //延时隐藏等待框
                        new Handler(HousesSummaryPagersFragment.this).sendEmptyMessageDelayed(1276, 500);
                    }
                    // Wrap step. The last entry is copied to the front, then the entry now at
                    // index 1 (the original first) is copied to the end. The copies have both
                    // indicator flags cleared, so getIndicatorPositions still finds the originals.
                    if (summaries.size() > 1) {
                        try {
                            HouseData.Summary firstData = (HouseData.Summary) summaries.get(summaries.size() - 1).clone();
                            firstData.setMapSummaryLeftIndicator(false);
                            firstData.setMapSummaryRightIndicator(false);
                            summaries.add(0, firstData);

                            HouseData.Summary lastData = (HouseData.Summary) summaries.get(1).clone();
                            lastData.setMapSummaryLeftIndicator(false);
                            lastData.setMapSummaryRightIndicator(false);
                            summaries.add(summaries.size(), lastData);
                            refreshAdapter();
                            // Page 1 is the original first entry, so the pager opens on a real
                            // page rather than the front copy.
                            viewPager.setCurrentItem(1, true);
                        } catch (Exception e) {

                            Log.e("HousesSummaryPagersFrag", "onSuccessResponse: " + e.getMessage());
                        }
                    }
                    updateNavigation();
                }
                // Only the two-step path reaches this line, since area mode returned earlier.
                if (noNetView != null) {
                    noNetView.setVisibility(View.GONE);
                }
            }

            // Reads the circle code again from GlobalCache, not from the circle argument, and
            // passes it as an int areaId to the neighbourhood detail page.
            private void openAreaDetail(ChoseCircle circle, Object o) throws Exception {
                if (circle.getName() != null) {
                    Intent intent = new Intent(getActivity(), NeighborDetailActivity.class);
                    intent.putExtra("areaId", Integer.parseInt(GlobalCache.getChoseCircle().getCode()));
                    startActivity(intent);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A ViewStub can be inflated only once, so the first failure inflates it and wires
                // the retry button, and later failures just show the kept view again.
                UI.showToast("数据加载失败，请重试");
                try {
                    if (null == noNetView) {
                        if (getView() != null) {
                            View view = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                            if (view != null) {
                                noNetView = view.findViewById(R.id.no_net_view);
                                noNetButton = (TextView) view.findViewById(R.id.no_net_button);
                                noNetButton.setOnClickListener(v -> retryLoad(v));
                            }
                        }
                    } else {
                        noNetView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Restarts from the on-sale request; that response clears summaries itself, so no
            // reset is needed here.
            private void retryLoad(View v) {
                requestSummaries(currentAreaId, false);
            }
        });
    }

    /**
     * The adapter is created and attached with this fragment as page listener on the first call.
     * Every call notifies the adapter, which recreates all pages because getItemPosition returns
     * POSITION_NONE.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new HouseDetailAdapter(getChildFragmentManager());
            if (viewPager != null) {
                viewPager.setAdapter(adapter);
                viewPager.setOnPageChangeListener(this);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showNetHouseContainer() {
        if (getView() == null) return;
        getView().findViewById(R.id.netHouseContainer).setVisibility(View.VISIBLE);
        View view = getView().findViewById(R.id.netHouseContainer);
        // Tapping the container opens the adviser stories through ConnectOwnerPst.
        Utils.clicks(view).subscribe(o -> onNetHouseClicked(view, o));
    }

    private static void onNetHouseClicked(View view, Object o) throws Exception {
        ConnectOwnerPst.openAdviserStories(view);
    }

    private void hideNetHouseContainer() {
        if (getView() == null) return;
        getView().findViewById(R.id.netHouseContainer).setVisibility(View.GONE);

    }

    /**
     * Updates the arrows, title and tabs after data or page changes. Map mode hides both arrows
     * when the combined house count is exactly 1, and non-map mode does the same with the middle
     * indicator shown.
     */
    @SuppressLint("DefaultLocale")
    private void updateNavigation() {
        //地图
        if (getArgs().getBoolean("isMap", false)) {

            int query = listSearch.getContent() == null ? 0 : listSearch.getContent().size();
            if (query == 1) {
                ivNavRight.setVisibility(View.GONE);
                ivNavLeft.setVisibility(View.GONE);
            } else {
                ivNavRight.setVisibility(View.VISIBLE);
                ivNavLeft.setVisibility(View.VISIBLE);
            }

            //tab
            if (getArgs().getBoolean("mapPop")) {
                updateMapTabTexts();
                // In popup mode a tab gets the focused style only while the current page lies
                // inside its group, so between groups neither tab is focused.
                setTabStyle(online_text, getOnlinePosition() >= 0);
                setTabStyle(offline_text, getOfflinePosition() >= 0);
            } else {
                //根据当前页选择指示器
                int current = viewPager.getCurrentItem() - Math.max(getIndicatorPositions()[0], 0);
                if (current + 1 > onlineCount) {
                    //offline
                    setTabStyle(offline_text, true);
                    setTabStyle(online_text, false);
                    updateTabTexts(false, true, getOfflinePosition() + 1, offlineCount);
                } else {
                    //online
                    setTabStyle(offline_text, false);
                    setTabStyle(online_text, true);
                    updateTabTexts(true, false, current + 1, onlineCount);
                }
            }
        } else {
            int query = listSearch.getContent() == null ? 0 : listSearch.getContent().size();
            llMiddleAreaIndicator.setVisibility(View.VISIBLE);
            if (query == 1) {
                ivNavRight.setVisibility(View.GONE);
                ivNavLeft.setVisibility(View.GONE);
            } else {
                ivNavRight.setVisibility(View.VISIBLE);
                ivNavLeft.setVisibility(View.VISIBLE);
            }
            if (query > 0)
                tvTitle.setText(String.format(pageFormat, viewPager.getCurrentItem() % query + 1, query));
        }
    }

    /**
     * Zero-based place of the current page within the on-sale group, or -1 outside it. Example:
     * start 1 and two houses accept pages 1 and 2, returning 0 and 1; page 3 returns -1.
     */
    int getOnlinePosition() {

        if (onlineCount > 0) {
            int current = viewPager.getCurrentItem();
            int index = getIndicatorPositions()[0];
            return current < index || current > (index + onlineCount - 1) ? -1 : (current - index);
        }

        return -1;
    }

    /**
     * Same as getOnlinePosition, using the right-indicator start and offlineCount.
     */
    int getOfflinePosition() {
        if (offlineCount > 0) {
            int current = viewPager.getCurrentItem();
            int index = getIndicatorPositions()[1];
            return current < index || current > (index + offlineCount - 1) ? -1 : (current - index);
        }

        return -1;
    }

    /**
     * the textView set style
     *
     * @param textView text item
     * @param focus    textView isfocus
     */
    @SuppressWarnings("deprecation")
    private void setTabStyle(TextView textView, boolean focus) {
        if (focus) {
            textView.setBackgroundDrawable(ResUtil.getDrawable(com.android.lib.R.drawable.bg_rect_white_map_tab));
            textView.setTextColor(ResUtil.getColor(com.alsavia.login.R.color.font_black));

        } else {
            textView.setBackgroundDrawable(ResUtil.getDrawable(com.android.lib.R.drawable.bg_rect_white_map_tab_translate));
            textView.setTextColor(ResUtil.getColor(com.android.lib.R.color.font_white));
        }
    }

    /**
     * Sets normal/map tab text
     *
     * @param normal whether the online tab shows the page ratio
     * @param map    whether the offline tab shows the page ratio
     * @param index  index
     * @param total  total
     */
    private void updateTabTexts(boolean normal, boolean map, int index, int total) {
        // The title always gets the page text. The tab for the current group shows the ratio in
        // place of its count, e.g. index 2 and total 5 give "2/5".
        String pageText = String.format(pageFormat, index, total);
        tvTitle.setText(pageText);
        String pageRatio = String.format(pageRatioFormat, index, total);
        online_text.setText(String.format(onlineFormat, normal ? pageRatio : onlineCount));
        offline_text.setText(String.format(offlineFormat, !map ? offlineCount : pageRatio));
    }

    /**
     * Sets map tab text
     */
    void updateMapTabTexts() {
        // Each tab shows its ratio while the current page lies in its group, and otherwise its
        // plain count.
        online_text.setText(String.format(onlineFormat,
                getOnlinePosition() >= 0 ? String.format(pageRatioFormat, getOnlinePosition() + 1, onlineCount) : onlineCount));
        offline_text.setText(String.format(offlineFormat,
                getOfflinePosition() >= 0 ? String.format(pageRatioFormat, getOfflinePosition() + 1, offlineCount) : offlineCount));
    }


    /**
     * hide the fragment
     */
    public void hideFragment() {
        summaryVisible = false;
        // Hides immediately without animation. It is called from onActivityCreated, where the view
        // already exists.
        getView().setVisibility(View.GONE);
    }

    /**
     * moveView the fragment
     *
     * @param visiable the fragment isVisiable
     */
    private void animateVisibility(boolean visiable) {
        // Slides vertically by the view's own height: it rises from one height below to rest when
        // showing, and the reverse when hiding. Fill-after keeps the end position, and the end
        // callback hides the view when the target is hidden.
        summaryVisible = visiable;
        Animation translateAnimation = null;
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, visiable ? 1.0f : 0, Animation.RELATIVE_TO_SELF, visiable ? 0 : 1.0f);

        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!summaryVisible) getView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getView().startAnimation(translateAnimation);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void optionFavAction(EventBusJsonObject emptyMsg) {
        // Every favourite-change message is parsed, and the house id, count and flag go to
        // updateFavorite.
        FavoriteOpUtil.parseChangeMsg(emptyMsg, this::updateFavorite);

    }

    /**
     * Ignores empty ids and a fragment being removed. Every summary with the id, including wrap
     * copies, gets the new flag and count, and each one's page is looked up by the same tag
     * getItem built from its house id and position.
     */
    private void updateFavorite(final String houseId, int houseFavoriteNumber, boolean isFavoriteFlag) {

        if (TextUtils.isEmpty(houseId)) {
            return;
        }

        if (isRemoving()) return;
        for (HouseData.Summary s : summaries) {

            if (houseId.equals(s.getHouseId())) {
                s.setFavoriteFlag(isFavoriteFlag);
                s.setFavoriteNum(houseFavoriteNumber);
                String fragmentTag = MD5Tools.toMD5(s.getHouseId() + s.getPosition());
                HouseSummaryFragment hsf = fragments.get(fragmentTag);

                // matched is the first summary with this id, which the outer loop has already
                // updated, so each copy's page refreshes with current values.
                synchronized (summaries) {

                    HouseData.Summary matched = null;
                    for (HouseData.Summary subMatched : summaries) {

                        if (subMatched.getHouseId().equals(s.getHouseId())) {
                            matched = subMatched;
                            break;
                        }
                    }

                    if (matched != null && hsf != null && !hsf.isRemoving()) {
                        hsf.refreshData(matched);
                    }
                }

            }
        }
    }

    /**
     * show wait
     *
     * @param show whether to show the wait view
     */
    public void showWait(boolean show) {
        // Quietly does nothing when the view or the wait widget is absent.
        if (getView() != null && getView().findViewById(R.id.wait) != null) {
            getView().findViewById(R.id.wait).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Callback that receives the house count of the first response.
     */
    public interface CloseInterface {
        void onSizeChanged(int i);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
        // Unregisters from EventBus and cancels any pending search so no response is handled after
        // destruction.
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(requestTag)) {
            ServiceUtils.cancelRequest(requestTag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parseAreaFavorite(EventBusJsonObject emptyMsg) {
        // Acts only on the change_favor_area key. The "-5" area entries, the original and any wrap
        // copy, are collected under the list lock, then each is given the new cover, flag and
        // count, and its page is refreshed if live.
        if (emptyMsg != null && "change_favor_area".equals(emptyMsg.getJsonObject().get("eventbus_key").getAsString())) {
            ArrayList<HouseData.Summary> areas = new ArrayList<>();
            synchronized (summaries) {

                for (HouseData.Summary summary : summaries) {
                    if ("-5".equals(summary.getHouseId())) {
                        areas.add(summary);
                    }
                }
            }

            int houseFavoriteNumber = emptyMsg.getJsonObject().get("CHANGE_FAVOR_AREA_COUNT").getAsInt();
            String areaCover = emptyMsg.getJsonObject().get("CHANGE_FAVOR_AREA_COVER_KEY").getAsString();
            boolean isFavoriteFlag = emptyMsg.getJsonObject().get("change_favor_area_collected").getAsBoolean();

            for (HouseData.Summary summary : areas) {
                String fragmentTag = MD5Tools.toMD5(summary.getHouseId() + summary.getPosition());
                summary.setAreaCover(areaCover);
                summary.setAreaIsFavorite(isFavoriteFlag);
                summary.setFavoriteNum(houseFavoriteNumber);
                HouseSummaryFragment hsf = fragments.get(fragmentTag);
                if (hsf != null) {
                    hsf.refreshAreaFavorite(summary);
                }
            }
        }
    }

    /**
     * @desc ViewPage 适配器
     */
    private class HouseDetailAdapter extends FragmentStatePagerAdapter {

        /**
         * The child fragment manager keeps page fragments scoped to this fragment.
         */
        public HouseDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may hand back a fragment it already holds. It is rebound to the entry
            // now at this position, because entries shift when wrap copies or the area entry are
            // inserted at the front.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof HouseSummaryFragment) {
                Bundle b = new Bundle();
                HouseData.Summary data = summaries.get(position);
                b.putSerializable("data", data);
                HouseSummaryFragment hsf = ((HouseSummaryFragment) fragment);
                hsf.setArguments(b);
                hsf.refreshData(data);
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Stores the position in the summary, then registers the page under MD5 of house id
            // plus position; e.g. id "-5" at position 5 hashes the string "-55".
            HouseSummaryFragment fragment = new HouseSummaryFragment();
            Bundle b = new Bundle();
            HouseData.Summary summary = summaries.get(position);
            summary.setPosition(position);
            b.putSerializable("data", summary);
            b.putInt("source", summaries.get(position).getSourcesType());
            b.putInt("type", type);
            fragment.setArguments(b);
            String fragmentTag = MD5Tools.toMD5(summary.getHouseId() + position);
            fragments.put(fragmentTag, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The pager size is exactly the list size, placeholders and wrap copies included.
            return summaries.size();
        }


        @Override
        public Parcelable saveState() {
            // Returning null saves no page state, so pages are always rebuilt from summaries.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which
            // keeps them correct after insertions at index 0.
            return POSITION_NONE;
        }
    }

}
