/*
 * Shows a swipeable strip of house summary pages, each an SSHouseSummaryFragment built from one
 * shared result list, with an "n of m" caption and on-sale/offline tabs. On view creation the
 * "type" argument picks a mode: 0 loads an area's houses through load, 1 fetches nearby
 * recommendations, and 2 hides the view until update slides it in. In mode 0, load first fetches
 * on-sale houses. Unless the saleStatus argument is set, it then chains a second request for
 * sold/offline houses and appends them, so on-sale pages come first. Each response rebuilds the
 * adapter and calls setTvTitle, and a delayed handler message hides the wait indicator.
 * Favorite-change events from EventBus are written into matching list entries and pushed to the
 * cached page fragments.
 */
package com.obrilio.searchstorage.fragment.house;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.volley.VolleyError;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.network.modle.HouseData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.tools.Common;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;
import com.obrilio.searchstorage.tools.FilterSaveClsUtil;
import com.obrilio.searchstorage.tools.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSHousesSummaryPagersFragment extends BaseFragment implements ViewPager.OnPageChangeListener, Handler.Callback {

    /**
     * Replaced by a new adapter on every on-sale or recommend response, and only notified when
     * offline results are appended.
     */
    HouseDetailAdapter adapter;
    /**
     * When set, receives the count of on-sale results after each on-sale response, or 0 when the
     * content is null.
     */
    CloseInterface closeInterface;
    @BindView(R.id.ivDestoryImage)
    ImageView ivDestoryImage;
    @BindView(R.id.ivNavLeft)
    ImageView ivNavLeft;
    @BindView(R.id.ivNavRight)
    ImageView ivNavRight;
    /**
     * Shared result list read by the adapter, setTvTitle, setIvDestoryImage and the favorite
     * handler; on-sale and recommend responses replace it, and offline responses extend it.
     */
    SearchEngineData.ListSearch lists;
    @BindView(R.id.map_container)
    LinearLayout map_container;
    @BindView(R.id.offline_text)
    TextView offline_text;
    @BindView(R.id.online_text)
    TextView online_text;
    @BindView(R.id.recommend)
    TextView recommend;
    @BindView(R.id.ssLlSummaryView)
    View ssLlSummaryView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Set by setIvDestoryImage; once true, load responses skip all list and UI updates and
     * handleMessage leaves the wait indicator alone.
     */
    boolean destroyFlag;
    /**
     * Id of the most recent load, reused by the retry button on the no-network view.
     */
    int lastId;
    /**
     * Token of the latest request, passed to ServiceUtils.cancelRequest before each new load and
     * in onDestroy.
     */
    private String mLastToken;
    /**
     * Set together with no_net_view the first time a load fails, when the view stub is inflated.
     */
    TextView no_net_button;
    View no_net_view;
    /**
     * mOnlineNum is the index boundary between on-sale pages and the offline pages appended after
     * them, and setTvTitle relies on this ordering.
     */
    int mOfflineNum;
    int mOnlineNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_houses_ss_sumary_pager, null);
    }

    /**
     * True while the view is slid in; update only animates in mode 2 when this is false.
     */
    boolean isOpen = false;
    private int mType = 0;//0正常售卖列表 1相似推荐 2无搜索框
    /**
     * Saved filter read from the "bean" argument and passed into the list-search URL built by
     * load.
     */
    FilterSaveBean.SearchListItem mSearchSaveBean;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this, getView());
        // The guard keeps a recreated view from registering twice, since unregistering only
        // happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The indicator stays up until message 1276 arrives after a load, or until
        // getHouseRecommend hides it.
        getView().findViewById(R.id.wait).setVisibility(View.VISIBLE);

        mSearchSaveBean = getArguments().getParcelable("bean");

        ViewGroup.LayoutParams params = ssLlSummaryView.getLayoutParams();
        // Summary area is 16:9 of the screen width, e.g. a 1080px-wide display gives 1080 * 9 / 16
        // = 607 (integer division).
        params.height = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 9 / 16;
        ssLlSummaryView.setLayoutParams(params);
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
            // Mode 0 shows the map container and loads the area, mode 1 shows the recommend label
            // and fetches recommendations, and mode 2 hides the whole view.
            if (mType == 0) {
                map_container.setVisibility(View.VISIBLE);
                update(getArguments().getInt("areaId", 0));
            } else if (mType == 1) {
                recommend.setVisibility(View.VISIBLE);
                getHouseRecommend();
            } else if (mType == 2) {
                closeNoAnimation();
            }
        }
        // Runs after the mode dispatch, so a missing or false isMap hides the map container even
        // in mode 0.
        if (!getArguments().getBoolean("isMap", false)) {
            map_container.setVisibility(View.GONE);
        }
    }

    private void getHouseRecommend() {
        // The recommend path never posts message 1276, so the wait indicator is hidden up front.
        getView().findViewById(R.id.wait).setVisibility(View.GONE);
        String url = URL.RECOMMEND_HOUSES.toString();
        url = String.format(url, getArguments().getString("houseId"));
        url = url + "?q=ambitus_recommend&otype=%s&page=0&size=10&sort=distance&distance.lat=%s&distance.lon=%s";
        // The second format fills otype, lat and lon: otype is 0 when the condition argument
        // equals the sale literal and 1 otherwise, and the lat and lon strings come straight from
        // the arguments.
        url = String.format(url, !getArguments().getString("condition").equals("出售") ? 1 : 0, getArguments().getString("lat"), getArguments().getString("lon"));
        ServiceUtils.requestIfLoggedIn(url, SearchEngineData.ListSearch.class, new ResponseListener<SearchEngineData.ListSearch>() {
            @Override
            public void onSuccessResponse(SearchEngineData.ListSearch response) {
                // The response can arrive after the fragment is detached, when its child fragment
                // manager and views must not be used.
                if (!isAdded()) return;
                lists = response;
                // An empty or null result leaves the pager as it was, with no adapter set.
                if (lists.getContent() != null && lists.getContent().size() > 0) {
                    adapter = new HouseDetailAdapter(getChildFragmentManager());
                    viewPager.setAdapter(adapter);
                    viewPager.setOnPageChangeListener(SSHousesSummaryPagersFragment.this);
                    // Jumps to the first page without a smooth scroll.
                    viewPager.setCurrentItem(0, false);
                    setTvTitle();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
            }
        });
    }

    /**
     * Public entry for reloading an area. It returns silently before the view exists, starts the
     * on-sale query (saled false), and in mode 2 slides the view in when it is closed.
     */
    public void update(int id) {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.wait).setVisibility(View.VISIBLE);//请求之前先显示wait 判断是否有数据
        load(id, false);//查询在售
        if (mType == 2) {
            if (!isOpen) {
                startAnimation(true);
            }
        }
    }

    /**
     * Message 1276 is posted 500 ms after a load response. Returning false leaves the message
     * unconsumed, so the Handler's own handleMessage also runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1276:
                if (!destroyFlag) {
                    if (getView() != null && getView().findViewById(R.id.wait) != null) {
                        getView().findViewById(R.id.wait).setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * close(num) receives the number of on-sale houses from each on-sale response.
     */
    public interface CloseInterface {
        void close(int num);
    }

    /**
     * Moves one page either way; ViewPager clamps the index to its range, so pressing an arrow on
     * the first or last page keeps the current page.
     */
    @OnClick({R.id.ivNavRight, R.id.ivNavLeft})
    public void onClickView(View view) {
        int postion = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.ivNavRight:
                postion = postion + 1;
                viewPager.setCurrentItem(postion);
                break;

            case R.id.ivNavLeft:
                postion = postion - 1;
                viewPager.setCurrentItem(postion);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTvTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Creates a fresh page fragment per position from lists; FragmentStatePagerAdapter keeps only
     * saved state for pages that scroll off screen.
     */
    class HouseDetailAdapter extends FragmentStatePagerAdapter {
        public HouseDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Because getCount returns the list size, the position is always below the size and
            // the modulo leaves it unchanged, e.g. position 3 of 5 gives 3.
            int type = position % lists.getContent().size();
            SSHouseSummaryFragment ft = new SSHouseSummaryFragment();
            Bundle args = new Bundle();
            HouseData.Summary summary = lists.getContent().get(type);
            args.putSerializable("data", summary);
            args.putInt("source", lists.getContent().get(type).getSourcesType());
            // Each page gets the summary, its source type and the current mode.
            args.putInt("type", mType);//1为相似推荐
            ft.setArguments(args);
            // Remove then put means the table holds only the most recently created page for a
            // house id. Hashtable throws NullPointerException for a null id.
            if (cacheTable.containsKey(summary.getHouseId())) {
                cacheTable.remove(summary.getHouseId());
            }
            cacheTable.put(summary.getHouseId(), ft);
            return ft;
        }

        @Override
        public int getCount() {
            // Reads the live list, so appending offline results and notifying makes the pager
            // grow.
            return lists.getContent().size();
        }
    }

    /**
     * saled false queries on-sale houses and saled true queries sold/offline ones; the flag
     * becomes the status argument as 0 for true and 1 for false. The map viewport and business
     * type come from the global filter cache.
     */
    final void load(final Integer houseId, final boolean saled) {
        String url = FilterSaveBusinessUtils.formatListSearchUrl(
                houseId,
                FilterSaveGlobalCache.INSTANCE.getBusinessType(),
                FilterSaveGlobalCache.INSTANCE.getMapStatus().getLevel(),
                FilterSaveGlobalCache.INSTANCE.getMapStatus().getLatL(),
                FilterSaveGlobalCache.INSTANCE.getMapStatus().getLngL(),
                FilterSaveGlobalCache.INSTANCE.getMapStatus().getLatR(),
                FilterSaveGlobalCache.INSTANCE.getMapStatus().getLngR(),
                mSearchSaveBean,
                FilterSaveGlobalCache.sort, 0, saled == true ? 0 : 1, 0L);

        // Remembered so the retry button can repeat this area.
        lastId = houseId;

        // Cancels the previous request before issuing the next one.
        ServiceUtils.cancelRequest(mLastToken);
        mLastToken = ServiceUtils.requestWithToken(url, SearchEngineData.ListSearch.class, new ResponseListener<SearchEngineData.ListSearch>() {
            @Override
            public void onSuccessResponse(SearchEngineData.ListSearch response) {
                // Drops the response once the fragment is being removed or is no longer attached.
                if (isRemoving() || !isAdded()) return;

                if (!destroyFlag) {
                    // With saleStatus set, only the on-sale list is shown and no offline request
                    // follows.
                    if (getArgs() != null && getArgs().getBoolean("saleStatus", false) && !saled) {
                        //如果只传是否在售否 且不是售卖 则为无搜索框情况
                        lists = response;
                        // Holds the result count, which stays 0 when the content is null.
                        int type = 0;
                        if (lists.getContent() != null) {
                            adapter = new HouseDetailAdapter(getChildFragmentManager());
                            viewPager.setAdapter(adapter);
                            viewPager.setOnPageChangeListener(SSHousesSummaryPagersFragment.this);
                            type = lists.getContent().size();
                        }
                        if (closeInterface != null) {
                            closeInterface.close(type);
                        }
                        online_text.setText("在售:" + type + "套");
                        mOnlineNum = type;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        setTvTitle();

                        // When nothing is found, the empty layout is shown. If an area is chosen,
                        // its name becomes a tip that opens the area detail screen with the area
                        // code parsed as an int, and Integer.parseInt throws NumberFormatException
                        // for a non-numeric code.
                        if (lists.getContent().size() == 0) {
                            if (getView() != null) {
                                getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                                final ChoseCircle choose = FilterSaveGlobalCache.INSTANCE.getChoose();
                                if (choose != null) {
                                    ((TextView) getView().findViewById(R.id.area_tip)).setText(Html.fromHtml("点击<font color='#499DF2'>" + choose.getName() + "</font>查看小区详情"));
                                    Common.getClickObservable(getView().findViewById(R.id.area_tip)).subscribe(o -> {
                                        if (choose.getName() != null) {
                                            Intent intent = new Intent(getActivity(), FilterSaveClsUtil.build().getClass("areaDetail"));
                                            intent.putExtra("areaId", Integer.parseInt(FilterSaveGlobalCache.INSTANCE.getChoose().getCode()));
                                            startActivity(intent);
                                        }
                                    });
                                }

                            }
                        } else {
                            getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                        }
                        // The wait indicator is hidden half a second after the data is bound.
                        new Handler(SSHousesSummaryPagersFragment.this).sendEmptyMessageDelayed(1276, 500);//在此控制轮滑图的显示时间
                        return;
                    } else {
                        // Normal flow: sort the on-sale houses, bind them, then request the
                        // offline ones.
                        if (!saled) {
                            lists = response;
                            int type = 0;
                            if (lists.getContent() != null) {
                                // Sorts ascending by source type, e.g. types [2, 0, 1] become [0,
                                // 1, 2]; blockingGet makes the calling thread wait until the
                                // computation thread finishes.
                                List<HouseData.Summary> contents = Observable.fromIterable(lists.getContent()).observeOn(Schedulers.computation()).toSortedList(new Comparator<HouseData.Summary>() {
                                    @Override
                                    public int compare(HouseData.Summary s, HouseData.Summary s1) {
                                        int result = s.getSourcesType() - s1.getSourcesType();
                                        return result;
                                    }
                                }).blockingGet();
                                lists.setContent(contents);

                                adapter = new HouseDetailAdapter(getChildFragmentManager());
                                viewPager.setAdapter(adapter);
                                viewPager.setOnPageChangeListener(SSHousesSummaryPagersFragment.this);
                                type = lists.getContent().size();
                            }
                            if (closeInterface != null) {
                                closeInterface.close(type);
                            }
                            online_text.setText("在售:" + type + "套");
                            mOnlineNum = type;
                            // Chains the offline request for the same area, which reassigns
                            // mLastToken and lastId.
                            load(houseId, true);
                        } else {
                            // Appends the offline houses behind the on-sale ones, so pages from
                            // mOnlineNum onward are offline.
                            if (lists != null && response != null) {
                                if (lists.getContent() != null && response.getContent() != null) {
                                    lists.getContent().addAll(response.getContent());
                                    offline_text.setText("售出/下线:" + response.getContent().size() + "套");
                                    mOfflineNum = response.getContent().size();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    setTvTitle();
                                    // The size here covers on-sale and offline houses together.
                                    if (lists.getContent().size() == 0) {
                                        if (getView() != null) {
                                            getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                                            final ChoseCircle choose = FilterSaveGlobalCache.INSTANCE.getChoose();
                                            if (choose != null) {
                                                ((TextView) getView().findViewById(R.id.area_tip)).setText(Html.fromHtml("点击<font color='#499DF2'>" + choose.getName() + "</font>查看小区详情"));
                                                Common.getClickObservable(getView().findViewById(R.id.area_tip)).subscribe(o -> {
                                                    if (choose.getName() != null) {
                                                        Intent intent = new Intent(getActivity(), FilterSaveClsUtil.build().getClass("areaDetail"));
                                                        intent.putExtra("areaId", Integer.parseInt(FilterSaveGlobalCache.INSTANCE.getChoose().getCode()));
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                                    }
                                    new Handler(SSHousesSummaryPagersFragment.this).sendEmptyMessageDelayed(1276, 500);//在此控制轮滑图的显示时间
                                }
                            }
                        }
                    }
                }
                // Any successful response hides the no-network view, even when destroyFlag skipped
                // the update.
                if (no_net_view != null) {
                    no_net_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The ViewStub is inflated only on the first failure and kept through the fields.
                // Later failures just show it again, and retry reloads lastId starting with the
                // on-sale query.
                UI.showToast("数据加载失败，请重试");
                if (no_net_view == null) {
                    if (getView() != null) {
                        View no_net_veiw = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                        if (no_net_veiw != null) {
                            no_net_view = no_net_veiw.findViewById(R.id.no_net_view);
                            no_net_button = (TextView) no_net_veiw.findViewById(R.id.no_net_button);
                            no_net_button.setOnClickListener(view -> {
                                load(lastId, false);
                            });
                        }
                    }
                } else {
                    no_net_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * In map mode, pages split at mOnlineNum: with 3 on-sale and 2 offline houses, item 4 gives 5
     * > 3, so the offline tab is highlighted and the caption shows 5 - 3 = 2 of 2. Item 1 gives 2
     * ≤ 3, so the caption shows 2 of 3 on-sale.
     */
    @SuppressLint("NewApi")
    final void setTvTitle() {
        if (getArguments().getBoolean("isMap", false)) {
            // The arrows are hidden for exactly one item and shown again otherwise.
            if (lists.getContent().size() == 1) {
                ivNavRight.setVisibility(View.GONE);
                ivNavLeft.setVisibility(View.GONE);
            } else {
                ivNavRight.setVisibility(View.VISIBLE);
                ivNavLeft.setVisibility(View.VISIBLE);
            }
            if (viewPager.getCurrentItem() + 1 > mOnlineNum) {
                online_text.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rect_white_map_tab_translate));
                online_text.setTextColor(getResources().getColor(R.color.font_white));
                offline_text.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rect_white_map_tab));
                offline_text.setTextColor(getResources().getColor(R.color.font_black));
                tvTitle.setText(String.format("第%d套/共%d套", viewPager.getCurrentItem() + 1 - mOnlineNum, mOfflineNum));
            } else {
                offline_text.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rect_white_map_tab_translate));
                offline_text.setTextColor(getContext().getResources().getColor(R.color.font_white));
                online_text.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_rect_white_map_tab));
                online_text.setTextColor(getContext().getResources().getColor(R.color.font_black));
                tvTitle.setText(String.format("第%d套/共%d套", viewPager.getCurrentItem() + 1, mOnlineNum));
            }
            return;
        }

        // Outside map mode, the caption counts over the whole list, e.g. item 2 of 5 reads 3 of 5;
        // an empty list leaves the caption unchanged.
        int type = lists.getContent().size();
        if (type == 1) {
            ivNavRight.setVisibility(View.GONE);
            ivNavLeft.setVisibility(View.GONE);
        } else {
            ivNavRight.setVisibility(View.VISIBLE);
            ivNavLeft.setVisibility(View.VISIBLE);
        }
        if (type > 0) {
            tvTitle.setText(String.format("第%d套/共%d套", (viewPager.getCurrentItem() % type) + 1, type));
        }
    }

    /**
     * Freezes the fragment by setting destroyFlag, then loads the current page's main picture into
     * ivDestoryImage; an empty or missing list skips the picture.
     */
    public void setIvDestoryImage() {
        destroyFlag = true;
        if (lists != null && lists.getContent() != null) {
            int type = lists.getContent().size();
            if (type == 0) {
                return;
            }
            // The position is always below the size, so the range check that follows holds
            // whenever it is reached.
            int position = viewPager.getCurrentItem() % type;
            if (type > position) {
                ImageLoader.INSTANCE.load169(lists.getContent().get(position).getMainPic(), ivDestoryImage, getActivity());
            }
        }
    }

    /**
     * Hides the root view immediately and marks it closed, without animating.
     */
    public void closeNoAnimation() {
        isOpen = false;
        getView().setVisibility(View.GONE);
    }

    /**
     * Slides the view vertically by its own height: showing moves from one height below (1.0) to
     * 0, and hiding moves from 0 to 1.0, over 300 ms. fillAfter keeps the final offset, and the
     * view is set GONE only at the end of a closing slide.
     */
    private void startAnimation(final boolean showStatus) {
        isOpen = showStatus;
        TranslateAnimation translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, showStatus == true ? 1.0f : 0,
                        Animation.RELATIVE_TO_SELF, showStatus == true ? 0 : 1.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                getView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isOpen) {
                    getView().setVisibility(View.GONE);
                }
            }
        });
        getView().startAnimation(translateAnimation);
    }

    /**
     * Maps a house id to the latest page fragment created for it, so favorite changes can refresh
     * a visible page.
     */
    private Hashtable<String, SSHouseSummaryFragment> cacheTable = new Hashtable<>();

    /**
     * Runs on the main thread. Every summary with the changed id gets the new favorite flag and
     * count, and its cached page is refreshed unless that page is being removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void optionFavAction(EventBusJsonObject ebjo) {
        FavoriteOpUtil.parseChangeMsg(ebjo, new FavoriteOpUtil.OnFavoriteReceiver() {
            @Override
            public void onReceive(String houseId, int likeNum, boolean isLike) {
                if (TextUtils.isEmpty(houseId) || isRemoving()) {
                    return;
                }
                if (lists == null) {
                    return;
                }
                for (HouseData.Summary summary : lists.getContent()) {
                    if (houseId.equals(summary.getHouseId())) {
                        summary.setFavoriteFlag(isLike);
                        summary.setFavoriteNum(likeNum);

                        SSHouseSummaryFragment ssHouseSummaryFragment = cacheTable.get(summary.getHouseId());
                        if (ssHouseSummaryFragment != null && !ssHouseSummaryFragment.isRemoving()) {
                            ssHouseSummaryFragment.refreshFt();
                        }
                    }
                }
            }
        });
    }

    /**
     * Unregisters from EventBus and cancels any pending request when a token exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (!TextUtils.isEmpty(mLastToken)) {
            ServiceUtils.cancelRequest(mLastToken);
        }
    }
}
