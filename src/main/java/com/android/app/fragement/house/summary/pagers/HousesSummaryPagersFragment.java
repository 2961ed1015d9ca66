/*
 * Shows a pager of house summary cards for one neighborhood, with on-sale and offline count tabs
 * and page indicators. loadArea clears the shared cells list and calls requestCells, which builds
 * a summary URL from GlobalCache filters and hands it to the presenter. The presenter answers with
 * onCellsLoaded, which appends to cells and notifies the adapter, or with onLoadFailed. Each page
 * change refreshes the indicators and prefetches more cards when few are left; dragging past the
 * last card or pressing next near the end also loads more. EventBus favorite events update
 * matching cells and push the change to live child fragments found through fragmentsByKey.
 */
package com.android.app.fragement.house.summary.pagers;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.app.R;
import com.android.app.activity.MainActivityV2;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.fragement.house.summary.HouseSummaryFragment;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.ListIndicator;
import com.android.lib.utils.Numb;
import com.android.lib2.ui.mvp.BaseFragment;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.alsavia.main.component.modelv3.HouseSummaryModel;
import com.alsavia.nonui.base.KnifePageChangeListener;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.sell.GlobalCache;
import com.alsavia.sell.helper.SellBusinessUtils;
import com.braledex.net.comment.service.ServiceUtils;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.helper.MD5Tools;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.stretch.OnStretchListener;
import com.zenmetor.ui.widgets.stretch.StretchPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 房源信息汇总Fragment
 */
public class HousesSummaryPagersFragment extends BaseFragment<HousesSummaryPagersFragmentMvp.View, HousesSummaryPagersFragmentPresenter> implements HousesSummaryPagersFragmentMvp.View, View.OnClickListener, CCReactCall {
    /**
     * Header container; onActivityCreated sets its height to a 16:9 box based on the screen width.
     */
    @BindView(R.id.include_layout) View view;
    /**
     * The paging StretchPager; its stretch area after the last card holds headerView.
     */
    @BindView(R.id.loadingView) StretchPager viewPager;
    @BindView(R.id.recommend) TextView recommend;
    @BindView(R.id.offline_text) TextView offline_text;
    @BindView(R.id.online_text) TextView online_text;
    @BindView(R.id.llMiddleAreaIndicator) LinearLayout llMiddleAreaIndicator;
    @BindView(R.id.llTopIndicator) LinearLayout llTopIndicator;
    @BindView(R.id.iv_cover_view) ImageView ivDestroyImage;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_nav_right) ImageView ivNavRight;
    @BindView(R.id.iv_nav_left) ImageView ivNavLeft;
    /**
     * Previous and next buttons used only in single mode (house_summary_type == 1).
     */
    @BindView(R.id.last_house) View lastHouse;
    @BindView(R.id.next_house) View nextHouse;
    @BindView(R.id.pb_loading) ProgressBar pbLoading;

    //--------------类型参数----------------------------
    /**
     * 页面类型
     */
    private int pageType = 0;

    //-----------------------基本功能参数----------------------------------
    /**
     * 楼盘id
     */
    private int areaId;

    //-----------------------数据显示参数----------------------------------
    /**
     * 列表统计总数
     */
    int listTotal;
    /**
     * 在售总数
     */
    int onlineTotal;
    /**
     * 下线总数
     */
    int offlineTotal;

    /**
     * 历史出售与下线的字符串模板
     */
    private final String onSaleFormat = "在售:%s套".toLowerCase();
    private final String offlineFormat = "售出/下线:%s套".toLowerCase();
    private final String pageCountFormat = "第%d套/共%d套".toLowerCase();
    private final String pageFormat = "%d/%d".toLowerCase();
    final ArrayList<HouseSummaryModel.Cell> cells = new ArrayList<>();
    private HouseSummaryAdapter pagerAdapter;
    /**
     * Set to 1 by the stretch listener once the drag goes past stretchThreshold, otherwise 0;
     * onRelease loads more only when it is 1.
     */
    private int pullStatus = 0;
    private ListIndicator listIndicator;
    private View emptyView;
    private TextView retryText;
    /**
     * Pull distance in px, set to 40dp in onFragmentCreated.
     */
    private int stretchThreshold;
    /**
     * Stretch view shown past the last card; its tv_team_member text carries the "release to load"
     * or "no more data" hint.
     */
    private View headerView;
    /**
     * Last page reported by onPageSelected or set by skipAreaHeader; goNextPage compares it with
     * the adapter count to decide between paging and loading.
     */
    private int currentPosition;
    boolean panelShown = false;
    /**
     * True while an incremental request is pending; requestCells drops further non-start requests
     * until onCellsLoaded or onLoadFailed clears it.
     */
    final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Hash of cells when cachedIndexes was built; -1 means nothing is cached yet.
     */
    private long cellsHash = -1;
    /**
     * Two entries: first on-sale index and first offline index, -1 when none.
     */
    private int[] cachedIndexes;
    /**
     * Timestamp sent with every page request; reset on a fresh load and replaced only by a
     * positive value from a response.
     */
    private long requestTime;
    /**
     * Maps md5(houseId + position) to the child fragment the adapter created, so favorite events
     * can update a visible card in place.
     */
    private LinkedHashMap<String, HouseSummaryFragment> fragmentsByKey = new LinkedHashMap<>();
    /**
     * Request key cancelled through ServiceUtils in onDestroy when it is non-empty.
     */
    private String serviceKey;
    private CCReactCall reactCallback;
    /**
     * Paging cursor from the last response; cleared on a fresh load and kept when a response
     * brings an empty one.
     */
    private String cursor;

    /**
     * True only when the adapter has pages and the first cell is the neighborhood (AREA) card.
     */
    private boolean hasAreaHeader() {
        return pagerAdapter != null && pagerAdapter.getCount() > 0 && cells.size() > 0 && HouseSummaryModel.ViewType.AREA.equals(cells.get(0).getViewType());
    }

    /**
     * Chooses refreshAreaCells over refreshCells in onCellsLoaded.
     */
    private boolean isAreaType() {
        return getArgs() != null && getArgs().getBoolean("areaType", false);
    }

    /**
     * Single mode shows the header with previous/next house buttons and count tabs; the other mode
     * shows arrows and a "n of m" title.
     */
    private boolean isSingleMode() {
        return getArgs().getInt("house_summary_type", -1) == 1;
    }


    /**
     * Used only when the "mapPop" argument is set; tapping a count tab jumps straight to the first
     * on-sale or first offline card.
     */
    private void setupCountClicks() {
        if (getView() != null) {
            if (getView().findViewById(R.id.online_text) != null) {
                getView().findViewById(R.id.online_text).setOnClickListener(view -> {
                    // Nothing to jump to when the pager is empty.
                    if (pagerAdapter.getCount() == 0) return;

                    int indexs[] = getCachedIndexes();
                    if (indexs[0] >= 0) {
                        // A false second argument jumps without the scroll animation.
                        viewPager.setCurrentItem(indexs[0], false);
                    }
                });
            }
            if (getView().findViewById(R.id.offline_text) != null) {
                getView().findViewById(R.id.offline_text).setOnClickListener(view -> {
                    if (pagerAdapter.getCount() == 0) return;

                    int indexs[] = getCachedIndexes();
                    if (indexs[1] >= 0) {
                        viewPager.setCurrentItem(indexs[1], false);
                    }
                });
            }
        }
    }

    /**
     * Moves one card forward when more cards are already loaded; otherwise imitates a drag past
     * the end so the pager's stretch handling asks for the next page.
     */
    private void goNextPage() {
        int currentIndex = viewPager.getCurrentItem();
        // Example: 10 loaded pages and currentPosition 9 gives 9 > 9, false, so the synthetic drag
        // runs instead of paging.
        if (pagerAdapter != null && pagerAdapter.getCount() - 1 > currentPosition) {
            viewPager.setCurrentItem(currentIndex + 1);
        } else {
            // 已是最后一页：模拟左滑手势触发拉伸加载
            int threshold = DensityUtils.dp2px(getContext(), 80);

            // Down at x=100, move to x=-threshold (80dp to the left of the edge), then up, all
            // sent through the pager's own touch dispatch like a real left swipe.
            long downTime = 1000;
            MotionEvent evDown = MotionEvent.obtain(downTime, 100, MotionEvent.ACTION_DOWN, 100, 0, -1);
            MotionEvent evMove = MotionEvent.obtain(downTime, 100, MotionEvent.ACTION_MOVE, -threshold, 0, -1);
            MotionEvent evUp = MotionEvent.obtain(downTime, 100, MotionEvent.ACTION_UP, 100, 0, -1);
            viewPager.dispatchTouchEvent(evDown);
            viewPager.dispatchTouchEvent(evMove);
            viewPager.dispatchTouchEvent(evUp);
        }

    }

    /**
     * 跳过楼盘头部卡片
     */
    private void skipAreaHeader() {
        // Needs more than two pages, so an area card followed by a single house card stays on the
        // area card.
        if (viewPager != null && pagerAdapter.getCount() > 2 && hasAreaHeader()) {
            currentPosition = 1;
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 重新设置当前指示序号与数量文字
     */
    private void updateIndicators() {
        // Totals come from the presenter, so they reflect the server count rather than the number
        // of cells loaded so far.
        int totalCount = getPresenter().getTotalCount();
        if (totalCount == 0 || cells.size() == 0) {
            // With no houses, both counts read zero and the tab matching the current empty
            // placeholder card is highlighted.
            if (totalCount == 0) {
                resetCountText();
                int currentIndex = viewPager.getCurrentItem();
                HouseSummaryModel.Cell cell = cells.get(currentIndex);
                setCountStyle(online_text, cell.getViewType() == HouseSummaryModel.ViewType.EMPTY_ONLINE);
                setCountStyle(offline_text, cell.getViewType() == HouseSummaryModel.ViewType.EMPTY_OFFLINE);
            }
            return;
        }
        // Single mode highlights the tab matching the current card's state and rewrites both count
        // texts through updateCountText.
        if (isSingleMode()) {
            int currentIndex = viewPager.getCurrentItem();
            HouseSummaryModel.ViewType type = cells.get(currentIndex).getViewType();
            boolean isOnline = HouseCardUtil.Companion.isOnSale(cells.get(currentIndex)) || HouseSummaryModel.ViewType.EMPTY_ONLINE.equals(type);
            boolean isOffline = HouseCardUtil.Companion.isOffline(cells.get(currentIndex)) || HouseSummaryModel.ViewType.EMPTY_OFFLINE.equals(type);
            setCountStyle(offline_text, isOffline);
            setCountStyle(online_text, isOnline);
            updateCountText(isOnline, isOffline);
        }
        // The other mode hides the arrows when there is a single house and shows a 1-based title;
        // item 2 of 15 reads "第3套/共15套".
        if (!isSingleMode()) {
            llMiddleAreaIndicator.setVisibility(View.VISIBLE);
            if (totalCount == 1) {
                ivNavRight.setVisibility(View.GONE);
                ivNavLeft.setVisibility(View.GONE);
            }
            if (totalCount > 0) {
                tvTitle.setText(String.format(pageCountFormat, viewPager.getCurrentItem() + 1, totalCount));
            }
        }
    }

    /**
     * Sets both tabs to show a count of zero.
     */
    private void resetCountText() {
        online_text.setText(String.format(onSaleFormat, 0));
        offline_text.setText(String.format(offlineFormat, 0));
    }

    /**
     * 初始化pageAdapter
     */
    private void initAdapter(int offset) {
        // The adapter and its page listener are created once; every call then notifies the
        // adapter, and because getItemPosition returns POSITION_NONE, all pages rebuild against
        // the current cells.
        if (pagerAdapter == null) {
            pagerAdapter = new HouseSummaryAdapter(getChildFragmentManager());
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.addOnPageChangeListener(new KnifePageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = position;
                        updateIndicators();
                        //刷新数据
                        boolean needRefresh = pagerAdapter.getCount() - position < 5 && pagerAdapter.getCount() < getPresenter().getTotalCount();
                        if (needRefresh) {
                            requestCells(areaId, false);
                        }
                        updateNavButtons(position);
                    }
                });
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Single mode only: previous is hidden on the first card; next keeps its visibility while the
     * server holds more cards than are loaded.
     */
    private void updateNavButtons(int position) {
        int count = pagerAdapter.getCount();
        if (isSingleMode()) {
            lastHouse.setVisibility(position==0?View.GONE:View.VISIBLE);
            if (getPresenter().getTotalCount() > count) {
                return; // 需要加载更多
            }
            // Once everything is loaded, next is hidden on the last card.
            nextHouse.setVisibility(position!=count-1 ? View.VISIBLE : View.GONE  );
        }
    }

    /**
     * Changes the hint in the stretch view, if that view and its text exist.
     */
    private void setWaitingText(String text) {
        TextView footerText = (TextView) (headerView != null && headerView.findViewById(R.id.tv_team_member) != null
                ? headerView.findViewById(R.id.tv_team_member) : null);
        if (footerText != null)
            footerText.setText(text);
    }

    /**
     * The ViewStub is inflated on the first call only, and the retry listener keeps the refresh
     * value from that call; retry hides the empty view, shows the spinner and requests again.
     */
    private void showEmptyView(boolean refresh) {
        if (getView() != null) {
            if (emptyView == null) {
                ViewStub stub = (ViewStub) getView().findViewById(R.id.viewStub);
                View v = stub.inflate();
                if (v != null) {
                    emptyView = v.findViewById(R.id.rlMainView);
                    retryText = (TextView) v.findViewById(R.id.textClick);
                    retryText.setOnClickListener(view -> {
                        setWaitingVisible(true);
                        hideEmptyView();
                        requestCells(areaId, refresh);
                    });
                }
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Slides the whole fragment view by its own height: up from below when fromBottom, down out of
     * sight otherwise; fillAfter keeps the final offset.
     */
    private void animatePanel(boolean fromBottom) {
        // Set before the animation starts, so onAnimationEnd reads the intended state and hides
        // the view only after a slide-out.
        panelShown = fromBottom;
        final TranslateAnimation animation;
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromBottom ? 1 : 0,
                Animation.RELATIVE_TO_SELF, fromBottom ? 0 : 1);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!panelShown) getView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getView().startAnimation(animation);
    }

    /**
     * Hides the panel at once, without animating.
     */
    public void hidePanel() {
        panelShown = false;
        getView().setVisibility(View.GONE);
    }

    /**
     * Locked on cells so a favorite handler cannot mutate the list during the scan; example:
     * [AREA, on-sale card, on-sale card, offline card] gives {1, 3}.
     */
    int[] getCachedIndexes() {
        synchronized (cells) {
            // When the cache is not valid it is rebuilt from the cells: index 0 is the first
            // on-sale target and index 1 the first offline target, -1 (no jump) when absent.
            if (isCacheValid()) return cachedIndexes;
            int[] indexes = new int[]{-1, -1};
            for (int i = 0; i < cells.size(); i++) {
                HouseSummaryModel.Cell cell = cells.get(i);
                if (indexes[0] < 0 && (HouseCardUtil.Companion.isOnSale(cell) || HouseSummaryModel.ViewType.EMPTY_ONLINE.equals(cell.getViewType()))) indexes[0] = i;
                if (indexes[1] < 0 && (HouseCardUtil.Companion.isOffline(cell) || HouseSummaryModel.ViewType.EMPTY_OFFLINE.equals(cell.getViewType()))) indexes[1] = i;
            }
            cachedIndexes = indexes;
            cellsHash = cells.hashCode();
            return indexes;
        }
    }


    //-----------------------业务逻辑代码-----------------------------------------------------------------


    boolean isCacheValid() {
        // The cache is reused only while the cells' list hash equals the hash stored when the
        // indexes were computed.
        return cachedIndexes != null && cellsHash != -1 && cellsHash == cells.hashCode();
    }

    /**
     * Entry point for CCReactCall actions: a summary update with neighborId > 0 reloads that
     * neighborhood, the waiting action toggles the spinner, other actions are ignored; the result
     * is null.
     */
    @Override
    public Object action(String action, Bundle eventBusJsonObject) {
        switch (action) {
            case "method_summary_update":
                int neighborId = eventBusJsonObject.getInt("neighborId");
                if (neighborId > 0) {
                    loadArea(neighborId);
                }
                break;
            case "method_summary_waiting_visible":
                setWaitingVisible(eventBusJsonObject.getBoolean("visible"));
                break;
        }
        return null;
    }

    /**
     * 设置等待窗体显示模式
     */
    public void setWaitingVisible(boolean visible) {
        if (getView() != null) {
            if (getView().findViewById(R.id.pbarLoad) != null) {
                getView().findViewById(R.id.pbarLoad).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The guard keeps a second onActivityCreated from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setWaitingVisible(true);

        // Example: a 1080 px wide display gives 1080*9/16 = 607 px with integer division, plus 4dp
        // inside MainActivityV2.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int viewHeight = width * 9 / 16;
        params.height = viewHeight;
        if (getActivity() instanceof MainActivityV2) {
            params.height = params.height + DensityUtils.dp2px(getContext(), 4f);
        }
        view.setLayoutParams(params);
        if (getArguments() != null) {
            // Type 0 loads the "areaId" argument right away; type 2 starts hidden until loadArea
            // slides the panel in.
            this.pageType = getArguments().getInt("type", 0);
            if (pageType == 0) {
                llTopIndicator.setVisibility(View.VISIBLE);
                loadArea(getArguments().getInt("areaId", 0));
            } else if (pageType == 2) {
                hidePanel();
            }
        }
        if (getArgs().getBoolean("mapPop")) {
            setupCountClicks();
        }

        boolean isMapParameter = getArgs().getBoolean("isMap", false);
        // Runs after the type check, so the "isMap" argument decides the final visibility of the
        // top indicator.
        llTopIndicator.setVisibility(!isMapParameter ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Keeps the host as a callback only when it implements CCReactCall.
        if (context instanceof CCReactCall) {
            this.reactCallback = (CCReactCall) context;
        }
    }


    /**
     * Left arrow and last_house go back one card; right arrow and next_house go through
     * goNextPage, which may start loading at the end.
     */
    @Override
    public void onClick(View v) {
        int currentIndex = viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.iv_nav_left:
                viewPager.setCurrentItem(currentIndex - 1);
                break;
            case R.id.iv_nav_right:
            case R.id.next_house:
                goNextPage();
                break;
            case R.id.last_house:
                viewPager.setCurrentItem(currentIndex - 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the EventBus subscription made in onActivityCreated.
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(serviceKey)) {
            ServiceUtils.cancel(serviceKey);
        }
    }


    @Override
    protected void onFragmentCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list indicator tracks the page number sent with each request.
        listIndicator = ListIndicator.newInstance();
        stretchThreshold = DensityUtils.dp2px(view.getContext(), 40);
        initViews(view);
    }

    /**
     * Updates favorite state and count on every cell with this houseId, then refreshes the
     * matching live fragment if isSafe() allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void optionFavAction(final EventBusJsonObject obj) {
        FavoriteOpUtil.parseChangeMsg(obj, (houseId, favoritesNum, collected) -> {
            if (TextUtils.isEmpty(houseId) || isRemoving()) {
                return;
            }
            synchronized (cells) {
                for (HouseSummaryModel.Cell cell : cells) {
                    if (houseId.equals(cell.getHouseId())) {
                        cell.setCollectStatus(collected ? "1" : "0");
                        cell.setFavoritesNum(String.valueOf(favoritesNum));

                        // Matches the key built in the adapter's getItem, which sets the cell's
                        // position before hashing.
                        String key = MD5Tools.md5(cell.getHouseId() + cell.getPosition());
                        HouseSummaryFragment fragment = fragmentsByKey.get(key);

                        if (fragment != null && fragment.isSafe()) {
                            fragment.updateCell(cell);
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles only "change_favor_area" events; the neighborhood id of the first AREA cell must
     * match the event's id, otherwise nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parseAreaFavorite(final EventBusJsonObject obj) {
        if (obj == null || !"change_favor_area".equals(obj.getJsonObject().get("eventbus_key").getAsString()))
            return;
        // Copies the AREA cells under the lock, so the updates below work on a snapshot.
        ArrayList<HouseSummaryModel.Cell> _cells = new ArrayList<>();
        synchronized (cells) {
            for (HouseSummaryModel.Cell f : cells) {
                if (HouseSummaryModel.ViewType.AREA.equals(f.getViewType())) {
                    _cells.add(f);
                }
            }
        }
        int id = obj.getJsonObject().get("change_favor_area_ID").getAsInt();
        if (_cells.isEmpty() || Numb.toInt(_cells.get(0).getNeighborhoodId()) != id)
            return;

        int count = obj.getJsonObject().get("CHANGE_FAVOR_AREA_COUNT").getAsInt();
        boolean isCollected = obj.getJsonObject().get("change_favor_area_collected").getAsBoolean();
        for (HouseSummaryModel.Cell cell : _cells) {
            String key = MD5Tools.md5(cell.getHouseId() + cell.getPosition());
            HouseSummaryModel.Neighborhood neighborhood = cell.getNeighborhoodCardInfo();
            neighborhood.setCollectStatus(isCollected ? 1 : 0);
            neighborhood.setFavoritesNum(count);

            HouseSummaryFragment fragment = fragmentsByKey.get(key);
            if (fragment != null) {
                fragment.updateAreaCell(cell);
            }
        }
    }


    /**
     * Sets up the stretch footer, the pull-to-load listener and the mode-specific controls.
     */
    private void initViews(View view) {
        viewPager.setStretchModel(1);

        headerView = View.inflate(view.getContext(), R.layout.item_house_detail_footer, null);
        viewPager.setStretchViews(null, headerView);
        viewPager.setOnStretchListener(new OnStretchListener() {

            @Override
            public void onScrolled(int model, int offset) {
                if (model == 16) {
                    // Example: at density 3 the threshold is 120 px, so an offset of -150 sets
                    // pullStatus to 1 and a release then loads more.
                    pullStatus = Math.abs(offset) > stretchThreshold ? 1 : 0;
                }
            }

            @Override
            public void onRefresh(int model, int offset) {
            }

            @Override
            public void onRelease(int model) {
                // Shows pbLoading and requests the next page, never a fresh load, once a model-16
                // stretch passed the threshold.
                if (16 == model && pullStatus > 0 && getView() != null) {
                    setLoading(true);
                    requestCells(areaId, false);
                }
            }
        });
        // Single mode shows the header with the house buttons; the other mode shows the arrow
        // button layout and the middle indicator.
        view.findViewById(R.id.header).setVisibility(isSingleMode() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.button_layout).setVisibility(isSingleMode() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.llMiddleAreaIndicator).setVisibility(isSingleMode() ? View.GONE : View.VISIBLE);
        if (isSingleMode()) {
            bindClicks(view, R.id.last_house, R.id.next_house);
        } else {
            ImageView previous = (ImageView) view.findViewById(R.id.iv_nav_left);
            ImageView next = (ImageView) view.findViewById(R.id.iv_nav_right);
            if (previous != null) {
                previous.setOnClickListener(this);
                next.setOnClickListener(this);
            }
        }
    }

    @Override
    public HousesSummaryPagersFragmentPresenter createPresenter() {
        return new HousesSummaryPagersFragmentPresenter();
    }

    /**
     * 首次加载节点上的cell卡片
     *
     * @param areaId 楼盘ID
     */
    public void loadArea(int areaId) {
        // Does nothing until the fragment view exists; any exception during the reset is logged,
        // not thrown.
        if (getView() == null) return;
        try {
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                viewPager.setCurrentItem(0);
            }
            setWaitingText("释放加载更多");
            // Clears the cells and notifies the adapter before the request, so old cards vanish
            // and the count tabs go back to their default look.
            cells.clear();
            viewPager.removeAllViews();
            initAdapter(0);
            offline_text.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.bg_collect_tab_left));
            online_text.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.bg_collect_tab_right_selected));
            setWaitingVisible(true);

            // Stored before the request so later page loads, pulls and retries use this
            // neighborhood.
            this.areaId = areaId;
            requestCells(this.areaId, true);

            // 显示信息面板
            if (pageType == 2 && !panelShown) {
                animatePanel(true);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * 展示pb 开关
     */
    private void setLoading(boolean visible) {
        if (pbLoading != null) {
            pbLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds both buttons to onClick, but only when the previous button exists in the view.
     */
    private void bindClicks(View view, int previousId, int nextId) {
        ImageView previous = (ImageView) view.findViewById(previousId);
        ImageView next = (ImageView) view.findViewById(nextId);
        if (previous != null) {
            previous.setOnClickListener(this);
            next.setOnClickListener(this);
        }
    }

    /**
     * Same merge as refreshCells, but hides the whole fragment view when the presenter's total is
     * exactly one.
     */
    private void refreshAreaCells(List<HouseSummaryModel.Cell> _cells, boolean fromStart, long _requestTime, String cursor) {
        if (_requestTime > 0) {
            requestTime = _requestTime;
        }
        if (CheckUtil.isNotEmpty(cursor)) {
            this.cursor = cursor;
        }
        if (fromStart) {
            cells.clear();
        }
        // Size before appending, i.e. the index of the first new cell.
        int offset = cells.size();
        cells.addAll(_cells);

        initAdapter(offset);
        hideEmptyView();
        setWaitingVisible(false);

        if (_cells.size() == 0) {
            setWaitingText("暂无更多数据");
        }
        if (getPresenter().getTotalCount() == 1) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(String msg, boolean showRetry) {
        // Clears the in-flight flag so later pulls and prefetches can try again.
        loading.set(false);
        setLoading(false);
        UI.showToast(msg);
        setWaitingVisible(false);
        if (showRetry) {
            // The retry view repeats the request as a fresh load.
            showEmptyView(true);
        }
    }

    private void requestCells(int areaId, boolean fromStart) {
        if (isSingleMode()) {
            // Single mode needs a positive areaId and sends no request otherwise.
            if (areaId <= 0) return;
        }
        synchronized (loading) {
            // Incremental requests are dropped while one is pending; fresh loads always proceed
            // and leave the flag untouched.
            if (loading.get() && !fromStart) return;
            if (!fromStart) {
                loading.set(true);
            }
            if (fromStart) {
                // A fresh load restarts paging and tags the root view with areaId, which
                // onCellsLoaded checks to drop late responses for another neighborhood.
                cursor = null;
                listIndicator.reset();
                requestTime = System.currentTimeMillis();
                if (getView() != null) {
                    getView().setTag(R.id.tag_data, areaId);
                }
            }
            // Combines the area, city, GlobalCache filters, department, mode flag (0 in single
            // mode, 1 otherwise), keyword, page number, requestTime twice and cursor.
            String url = SellBusinessUtils.Companion.buildSummaryUrl(areaId,
                    GlobalCache.getCityCode(),
                    GlobalCache.getFilter().getPrice(),
                    GlobalCache.getFilter().getArea(),
                    GlobalCache.getFilter().getRoom(),
                    GlobalCache.getFilter().getAge(),
                    GlobalCache.getFilter().getSort(),
                    GlobalCache.user.getDepartmentId(),
                    isSingleMode() ? 0 : 1,
                    GlobalCache.getKeyword(),
                    listIndicator.getPage(),
                    requestTime,
                    requestTime,
                    cursor);
            if (isSingleMode()) {
                getPresenter().prepareSingleRequest();
            }
            // The third argument is true outside single mode.
            getPresenter().loadCells(url, fromStart, !isSingleMode());
        }
    }

    /**
     * Writes the count tabs; swap marks the current card as on-sale and changePage as offline, and
     * the tab for that state shows "position/total" instead of the plain total.
     */
    private void updateCountText(boolean swap, boolean changePage) {
        if (pagerAdapter == null || viewPager == null) return;
        int onSale = getPresenter().getOnlineCount();//在售
        int offSale = getPresenter().getOfflineCount();//下线
        HouseSummaryModel.Cell cell = cells.get(viewPager.getCurrentItem());
        // 1 when an area card leads the list, so positions among houses exclude it.
        int offset = cells.size() > 0 && HouseSummaryModel.ViewType.AREA.equals(cells.get(0).getViewType()) ? 1 : 0;
        Object curPage = null;
        if (swap) {
            boolean onCard = HouseSummaryModel.ViewType.CARD.equals(cell.getViewType());
            boolean onSaleCard = onCard && HouseCardUtil.Companion.isOnSale(cell);
            if (onSaleCard) {
                // Example: [AREA, card, card], current item 2, offset 1: curPage is 2, giving
                // "2/onSale"; without the area card item 2 gives 3.
                curPage = offset == 1 ? viewPager.getCurrentItem() : viewPager.getCurrentItem() + 1;
            } else {
                curPage = onSale;
            }
            curPage = String.format(pageFormat, curPage, onSale);
        } else { // offSale
            // A BANNER cell anywhere in cells shifts the offline numbering down by one.
            boolean isFromOnSale = false;
            try {
                for (HouseSummaryModel.Cell item : Collections.synchronizedList(cells)) {
                    if (HouseSummaryModel.ViewType.BANNER.equals(item.getViewType())) {
                        isFromOnSale = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: no banner or area card, onSale 5, offSale 3, item 6: offIndex = 7-5 = 2,
            // and 7 <= 8 keeps it, giving "2/offlineTotal"; past the offline range it becomes
            // offSale.
            int offIndex = (isFromOnSale ? viewPager.getCurrentItem() : viewPager.getCurrentItem() + 1) - onSale;
            if (viewPager.getCurrentItem() + 1 - (isFromOnSale ? 1 : 0) <= onSale + offSale) {
                if (offset == 1) {
                    offIndex--;
                }
            } else {
                offIndex = offSale;
            }
            curPage = String.format(pageFormat, offIndex, offlineTotal);
        }

        // 在售
        if (onSale == 0) {
            online_text.setText(String.format(this.onSaleFormat, 0));
        } else {
            // The on-sale tab shows the position string only off the first page; "在售:%s套" with
            // "2/5" reads "在售:2/5套".
            online_text.setText(String.format(this.onSaleFormat, swap && (viewPager.getCurrentItem() != 0) ? curPage : onlineTotal));
        }
        // 下线
        if (offSale == 0) {
            offline_text.setText(String.format(this.offlineFormat, 0));
        } else {
            offline_text.setText(String.format(this.offlineFormat, !changePage ? offlineTotal : curPage));
        }
    }

    /**
     * Appends a response to cells (after clearing on a fresh load), notifies the adapter and hides
     * the empty and waiting views; an empty batch switches the footer hint to "no more data".
     */
    private void refreshCells(List<HouseSummaryModel.Cell> _cells, boolean fromStart, long requestTime, String cursor) {
        if (requestTime > 0) {
            this.requestTime = requestTime;
        }
        if (CheckUtil.isNotEmpty(cursor)) {
            this.cursor = cursor;
        }
        if (fromStart) {
            cells.clear();
        }
        int offset = cells.size();
        cells.addAll(_cells);

        initAdapter(offset);

        hideEmptyView();
        setWaitingVisible(false);

        if (_cells.size() == 0) {
            setWaitingText("暂无更多数据");
        }
    }

    @Override
    public synchronized void onCellsLoaded(List<HouseSummaryModel.Cell> _cells, boolean fromStart, long requestTime, String cursor) {
        loading.set(false);
        setLoading(false);

        listTotal = getPresenter().getTotalCount();
        onlineTotal = getPresenter().getOnlineCount();
        offlineTotal = getPresenter().getOfflineCount();

        // Example: the user opens area 12, then 34; the first-page reply for 12 arrives after the
        // tag became 34, so it is dropped.
        boolean isDoubleRequest = fromStart && _cells.size() > 0 && HouseSummaryModel.ViewType.AREA.equals(_cells.get(0).getViewType())
                && _cells.get(0).getNeighborhoodCardInfo() != null
                && _cells.get(0).getNeighborhoodCardInfo().getId() > 0
                && getView() != null && getView().getTag(R.id.tag_data) != null
                && !getView().getTag(R.id.tag_data).equals(_cells.get(0).getNeighborhoodCardInfo().getId());
        if (!isSafe() || isDoubleRequest) {
            return;
        }
        // The page number advances only for non-empty batches, so an empty reply asks for the same
        // page again.
        if (_cells.size() > 0) {
            listIndicator.next();
        }
        if (isAreaType()) {
            refreshAreaCells(_cells, fromStart, requestTime, cursor);
        } else {
            refreshCells(_cells, fromStart, requestTime, cursor);
        }
        // Later batches leave the indicators to onPageSelected; a fresh load sets them once and
        // then skips the area card.
        if (_cells.size() > 0 && fromStart) {
            updateIndicators();
        }
        if (fromStart) {
            skipAreaHeader();
        }
    }

    /**
     * Pressed tabs get the selected drawable and the transparents color; others the plain drawable
     * and the purple text.
     */
    private void setCountStyle(TextView textView, boolean press) {
        if (press) {
            textView.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.bg_collect_tab_right_selected));
            textView.setTextColor(ResUtil.getColor(R.color.transparents));
        } else {
            textView.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.bg_collect_tab_left));
            textView.setTextColor(ResUtil.getColor(R.color.c1_ddpurple));
        }
    }

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_summary_houses_detail;
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * State pager adapter over the shared cells list; each position gets a new
     * HouseSummaryFragment holding its cell and pageType.
     */
    private class HouseSummaryAdapter extends FragmentStatePagerAdapter {

        private AtomicInteger nextId = new AtomicInteger();

        public HouseSummaryAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            com.android.lib.fragment.BaseFragment fragment = new HouseSummaryFragment();
            Bundle args = new Bundle();
            HouseSummaryModel.Cell cell = cells.get(position);
            // The position is stored on the cell before the key is built, so the favorite
            // handler's md5(houseId + position) matches this entry.
            cell.setPosition(position);
            args.putParcelable("data", cell);
            args.putInt("type", pageType);
            fragment.setArguments(args);

            String key = MD5Tools.md5(cell.getHouseId() + position);
            fragmentsByKey.put(key, (HouseSummaryFragment) fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Existing fragments get the current cell through new arguments and updateCell, so a
            // reused page shows the data now at that position.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof HouseSummaryFragment) {
                Bundle args = new Bundle();
                HouseSummaryModel.Cell cell = cells.get(position);
                args.putParcelable("data", cell);
                args.putInt("type", pageType);
                HouseSummaryFragment homeFragment = (HouseSummaryFragment) fragment;
                homeFragment.setArguments(args);
                homeFragment.updateCell(cell);
            }
            return fragment;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

}
