/*
 * Shows one neighborhood's detail page: onCreate reads the area id from the intent, creates the
 * section fragments and starts two loads, the detail request in loadDetail and the favorite state
 * through the presenter. When the detail arrives, each fragment gets its argument Bundle and all
 * are placed in their containers in one transaction, then a 5-second carousel timer starts on a
 * single background thread. The scroll listener cross-fades two header icon sets against the
 * carousel height, and the follow button sends a toggle request and adjusts the local count on
 * success. The saved scroll string must be restored before loadDetail, because the success handler
 * reads it to decide the initial scroll.
 */
package com.android.app.activity.house.area;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.activity.house.areatype.AreaApartLayoutFragment;
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity;
import com.android.app.activity.messageboard.MessageBoardActivity;
import com.android.app.activity.publish.enter.PublishHouseEnterActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.fragement.house.AreaHistoryRecordFragment;
import com.android.app.fragement.house.AreaIntroduceFragment;
import com.android.app.fragement.house.AreaPhotoPagersFragment;
import com.android.app.fragement.house.HouseAreaEmbedFragment;
import com.android.app.fragement.house.MsgBoardFragment;
import com.android.app.fragement.house.facility.NearFacilityFragment;
import com.android.app.fragement.house.graph.PriceGraphFragment;
import com.android.app.fragement.house.summary.pagers.HousesSummaryPagersFragment;
import com.android.app.interfaces.ScrollToPositionInterface;
import com.android.app.presenter.AreaPresenter;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.util.FitSystemWindowExtensions;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DateUtil;
import com.android.lib.utils.Numb;
import com.android.lib.view.ListenerScrollView;
import com.android.lib.view.NavigateBar;
import com.android.lib2.ui.BaseActivity;
import com.android.volley.VolleyError;
import com.alsavia.main.component.model.NeighborhoodsBean;
import com.alsavia.main.component.model.NeighborhoodsFavoriteModel;
import com.alsavia.nonui.component.PhotoZoomInterface;
import com.alsavia.nonui.model.PhotosEntity;
import com.braledex.net.comment.modle.AreaData;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.SetAreaFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.mobile.auth.R;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import java9.util.Optional;

/**
 * 小区详情
 */
public class AreaDetailActivity extends BaseActivity<AreaDetailActivityMvp.View, AreaDetailActivityPresenter> implements
        MsgBoardFragment.MsgBoardListener, ListenerScrollView.OnScrollChangedListener,
        PhotoZoomInterface, ScrollToPositionInterface, AreaDetailActivityMvp.View,
        CCReactCall {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.white)
    ImageView white;
    @BindView(R.id.black)
    ImageView black;

    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivCollect2)
    ImageView ivCollect2;
    @BindView(R.id.tvHouseText)
    TextView tvHouseText;
    @BindView(R.id.ishare)
    View ishare;
    @BindView(R.id.ishare2)
    View ishare2;
    @BindView(R.id.share)
    View share; // 分享
    @BindView(R.id.vCollect)
    View vCollect; // 收藏

    @BindView(R.id.llRaidersContainer)
    LinearLayout llRaidersContainer;

    @BindView(R.id.favorNum)
    TextView favorNum;
    @BindView(R.id.favorNumBlack)
    TextView favorNumBlack;

    @BindView(R.id.exclusive)
    View exclusive;
    @BindView(R.id.exclusive1)
    View exclusive1;
    @BindView(R.id.btnCollect)
    Button btnCollect;

    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;

    @BindView(R.id.header_line)
    View header_line;
    @BindView(R.id.statusTop)
    View statusTop;

    private final int mode = 1;

    /**
     * Set only by a successful loadDetail response and null until then; share, message board and
     * publish actions check it before using it.
     */
    AreaData.Detail detail;
    /**
     * Shared instance from AreaPresenter.getInstance(); loadDetail stores the detail in it,
     * startConnectOwnerService and openPhotoZoom read it back, and onDestroy releases it.
     */
    AreaPresenter areaPresenter;
    /**
     * Carousel photos whose crtDate has been rewritten to yyyy-MM-dd; stays null when the detail
     * has no photo list, and both sharing and openPhotoZoom guard against that.
     */
    ArrayList<PhotosEntity> photos;

    /**
     * The section fragments below are created in onCreate, receive their arguments only in
     * loadDetail's success handler, and are set to null in onDestroy.
     */
    MsgBoardFragment msgBoardFragment;
    PriceGraphFragment priceGraphFragment;
    AreaPhotoPagersFragment photoPagersFragment;
    NearFacilityFragment nearFacilityFragment;
    AreaIntroduceFragment introduceFragment;
    HouseAreaEmbedFragment houseEmbedFragment;
    AreaHistoryRecordFragment historyRecordFragment;
    HousesSummaryPagersFragment summaryPagersFragment;
    AreaApartLayoutFragment apartLayoutFragment;

    //view
    View errorView;
    /**
     * errorView and navigateBar are made on the first failed detail load by inflating the
     * vsNetError stub; later failures only make errorView visible again.
     */
    NavigateBar navigateBar;

    /**
     * Does nothing without an intent or when the "scrollBottom" extra is absent or false;
     * otherwise scrolls to the end after a 300 ms delay instead of at once.
     */
    @Override
    public void scrollToBottomIfRequested() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        boolean scrollBottom = intent.getBooleanExtra("scrollBottom", false);
        if (scrollBottom) {
            new Handler().postDelayed(() -> {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }, 300);
        }
    }

    @Override
    protected int getLayoutId() {
        // The window fitting is applied here as a side effect each time the base class asks for
        // the layout id.
        FitSystemWindowExtensions.fitActivity(this);
        return R.layout.activity_area_detail;
    }

    /**
     * Restored by the accessor in onCreate and saved in onSaveInstanceState; after a successful
     * detail load, "bottom" scrolls to the end and "sellingHouses" scrolls to the nearby-facility
     * section, both after 1 s, and any other value does nothing.
     */
    @AutoAccess
    String scroll;

    /**
     * Reads the detail from the shared presenter rather than the field and returns before the
     * first load succeeds; the target screen gets the origin tag, area id and area name, and
     * slides in from the bottom.
     */
    void startConnectOwnerService() {
        AreaData.Detail detail = areaPresenter.getDetail();
        if (detail == null) return;

        Bundler params = Bundler.create();
        params.put("house_reserve_from", "from_area_detail");
        params.put("areaId_from_areaId", detail.getId());
        params.put("areaName_from_areaDetail", detail.getAreaName());
        UI.startActivity(ConnectOwnerServiceActivity.class, params.build());
        overridePendingTransition(R.anim.popup_bottom_in, 0);
    }

    /**
     * Opens the message board keyed by the area id as a string, passing the fixed arguments 2 and
     * null; it does nothing until the detail has loaded.
     */
    public void openMessageBoard() {
        if (this.detail == null) {
            return;
        }
        String relation = String.valueOf(this.detail.getId());
        if (TextUtils.isEmpty(relation)) {
            return;
        }
        Intent intent = new Intent(this, MessageBoardActivity.class);
        intent.putExtras(MessageBoardActivity.buildExtras(relation, 2, null));
        startActivity(intent);
    }

    /**
     * A null view scrolls to the end; relativeMT scrolls to the nearby-facility section; id
     * 2131297471 scrolls to the end; any other id is ignored.
     */
    @Override
    public void scrollBottom(View view) {
        if (view == null) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        } else {
            switch (view.getId()) {
                case R.id.relativeMT:
                    scrollToViewCenter();
                    break;
                case 2131297471:
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
            }
        }
    }

    void scrollToViewCenter() {
        View view = findViewById(R.id.flNearbyQuery);
        if (view == null) return;
        // Target is the vertical middle of flNearbyQuery, e.g. top 1200 and height 400 give 1400;
        // smoothScrollTo puts that point at the top edge of the visible area, and posting runs it
        // after pending layout work.
        int scrollY = view.getTop() + view.getMeasuredHeight() / 2;
        scrollView.post(() -> scrollView.smoothScrollTo(0, scrollY));
    }

    /**
     * Taken from the "areaId" intent extra with 0 when missing; 0 disables the follow action, and
     * the retry button reloads with this value.
     */
    int areaId;
    /**
     * A user whose role list contains "ROLE_SPECIALIST;" sees both exclusive views instead of the
     * share icons and gets the contact container INVISIBLE, so it keeps its space; other users get
     * it GONE. onCreate calls this once.
     */
    public void updateRoleViews() {
        boolean isAdvise = UserStore.getRoles().contains("ROLE_SPECIALIST;");
        if (isAdvise) {
            exclusive.setVisibility(View.VISIBLE);
            exclusive1.setVisibility(View.VISIBLE);
            ishare.setVisibility(View.GONE);
            ishare2.setVisibility(View.GONE);
            // 顾问类型
            View btnContact = findViewById(R.id.llContactContainer);
            btnContact.setVisibility(View.INVISIBLE);
        } else {
            exclusive1.setVisibility(View.GONE);
            exclusive.setVisibility(View.GONE);
            ishare.setVisibility(View.VISIBLE);
            ishare2.setVisibility(View.VISIBLE);
            View btnContact = findViewById(R.id.llContactContainer);
            btnContact.setVisibility(View.GONE);
        }
    }

    @Override
    public Object action(String action, Bundle extra) {
        if ("onJumpMsgActivity".equals(action)) {
            openMessageBoard();
        } else if ("setHouseSummary".equals(action)) {
            updateHouseSummaryVisibility(action, extra);
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one openPhotoZoom uses, so the carousel jumps to the position the
        // zoom screen returned, or to 0 when the result has no "position" extra.
        if (requestCode == 0) {
            if (photoPagersFragment != null && data != null)
                photoPagersFragment.setCurrentPosition(data.getIntExtra("position", 0));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The status bar placeholder is sized once the window exists.
        FitSystemWindowExtensions.fitStatusBarView(statusTop);
    }

    @OnClick({2131297758, R.id.vCollect, R.id.btnCollect, 2131296397,
            2131296388, 2131297087, R.id.share})
    public void onClick(View view) {
        // Handles every bound click by view id; the numeric ids are used as they stand.
        switch (view.getId()) {
            case R.id.share:
                Intent intent = new Intent(AreaDetailActivity.this, ShareActivity.class);
                // The first photo's key becomes the share image only when photos is non-empty.
                if (photos != null && photos.size() != 0) {
                    intent.putExtra("image", photos.get(0).getKey());
                }
                if (detail != null) {
                    // 分享标题
                    String title = String.format(ResUtil.getString2(R.string.neighbour_share_title),
                            detail.getAreaName(), detail.getDistricName(), detail.getPlateName());
                    intent.putExtra("title", title);

                    // 分享链接
                    String shareUrl = String.format(URL.H5_NEIGHBOR_SHARE.toH5(), detail.getId());

                    // "<br/>" tags are removed so the shared description is plain text.
                    String content = detail.getDescription().replaceAll("<br/>", "");
                    intent.putExtra("content", content);
                    intent.putExtra("share", shareUrl);

                    // For advisers the extras put above are overwritten: content gets a
                    // recommendation prefix, isHouse is set to 1, and the adviser id is appended
                    // to the share link.
                    if (UserStore.isAdviser()) {
                        intent.putExtra("content", "社区顾问志愿者推荐：" + content);
                        intent.putExtra("isHouse", 1);
                        intent.putExtra("share", shareUrl + "&adviserId=" + UserStore.getId());
                    }
                }
                startActivity(intent);
                overridePendingTransition(R.anim.popup_bottom_in, 0);
                break;
            case R.id.btnCollect:
            case R.id.vCollect:// 关注
                // Nothing happens while areaId is 0; a logged-out user is sent to login with
                // request code 1001 instead of a request being made.
                if (areaId != 0) {
                    if (UserStore.isLogin()) {
                        waitDialog = NetWaitDialog.showDialog(waitDialog, this);
                        SetAreaFavouriteRequest request = new SetAreaFavouriteRequest();
                        // The requested flag is the opposite of the current icon state, so a
                        // selected icon asks to unfollow and an unselected one to follow.
                        boolean isFlag = !ivCollect.isSelected();
                        request.setFlag(isFlag);
                        request.setEntityId(areaId);
                        request.setEntityType(1);

                        ServiceUtils.sendRequest(request, JsonObject.class, new ResponseListener<JsonObject>() {
                            @Override
                            public void onSuccessResponse(JsonObject response) {
                                NetWaitDialog.dismissDialog(waitDialog);
                                // The limit tip can show even when the response then fails the
                                // success check; in that case the UI state is left unchanged.
                                if (FavoritePermissionHelper.isFavoriteLimited(response)) {
                                    FavoritePermissionHelper.showFavoriteLimitTip("关注更多小区，");
                                }
                                if (!FavoritePermissionHelper.isSuccess(response)) {
                                    return;
                                }
                                // ivCollect is untouched while the request runs, so negating it
                                // again yields the new state; e.g. count 5 becomes 6 on follow, 5
                                // becomes 4 on unfollow, and 0 stays 0.
                                boolean selected = !ivCollect.isSelected();
                                int favoritesNum;
                                if (selected) {
                                    favoritesNum = favoriteCount + 1;
                                } else {
                                    favoritesNum = favoriteCount > 0 ? (favoriteCount - 1) : 0;
                                }
                                favoriteCount = favoritesNum;
                                updateFavoriteState(selected, favoritesNum);
                                // Reads btnCollect after updateFavoriteState has set it, so the
                                // toast matches the new state.
                                UI.showToast(btnCollect.isSelected() ? "已成功添加关注" : "已成功取消关注");

                                // The area id, new state and new count are passed to
                                // FavoriteOpUtil after the views are updated.
                                FavoriteOpUtil.sendAreaCollectedMsg(
                                        areaId, ivCollect.isSelected(), favoritesNum
                                );
                                if (ivCollect.isSelected() && !(UserStore.isIgnoreWXCheck())) {
                                    FavoriteOpUtil.checkWXBind(AreaDetailActivity.this);
                                }
                            }

                            // On network failure only the dialog is closed; icons and count stay
                            // as they were.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetWaitDialog.dismissDialog(waitDialog);
                            }
                        });
                    } else {
                        MainLoginCC.toLogin(null, 1001);
                    }
                }
                break;
            case 2131297087:
                // Sends the area id as a string together with the area name and address; nothing
                // happens before the detail loads.
                if (this.detail != null) {
                    Bundler bundler = Bundler.create();
                    bundler.put("neighborId", String.valueOf(detail.getId()));
                    bundler.put("areaName", detail.getAreaName());
                    bundler.put("areaAddress", detail.getAddress());
                    UI.startActivity(PublishHouseEnterActivity.class, bundler.build());
                }

                break;
            case 2131296397:
            case 2131296856:
                openMessageBoard();
                break;
            case 2131296388:
                // 我要预约一次
                startConnectOwnerService();
                break;
            case 2131297758:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    void openH5Blog(View view, @NonNull Bundle params, String url) {
        params.putString("isShare", "1");
        params.putString("share", url);
        params.putString("image", "about_icon.png");

        Utils.clicks(view).subscribe(integer -> {
            AppSynH5Tools.synUrl(AreaDetailActivity.this.getSupportFragmentManager(), url, h5Url -> {
                Intent intent = new Intent();
                intent.setClass(AreaDetailActivity.this, WebActivity.class);
                intent.putExtra("url", h5Url);
                intent.putExtras(params);
                startActivity(intent);
            });
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadDetail so the success handler sees the restored scroll value.
        DataAutoAccess.getData(this, savedInstanceState);

        // Scroll events go to onScrollChanged, which drives the header fade.
        scrollView.setOnScrollListener(this);
        this.areaPresenter = AreaPresenter.getInstance();
        share.setVisibility(View.VISIBLE);
        vCollect.setVisibility(View.VISIBLE);
        updateRoleViews();
        if (getIntent() != null) {
            // The fragments are created before loadDetail because its success handler sets their
            // arguments and adds them.
            msgBoardFragment = new MsgBoardFragment();
            priceGraphFragment = new PriceGraphFragment();
            photoPagersFragment = new AreaPhotoPagersFragment();
            nearFacilityFragment = new NearFacilityFragment();
            introduceFragment = new AreaIntroduceFragment();
            houseEmbedFragment = new HouseAreaEmbedFragment();
            historyRecordFragment = new AreaHistoryRecordFragment();
            summaryPagersFragment = new HousesSummaryPagersFragment();
            apartLayoutFragment = new AreaApartLayoutFragment();
            // A missing extra gives 0, and the detail request is still sent with it.
            areaId = getIntent().getIntExtra("areaId", 0);
            loadDetail(areaId);
            // The favorite state arrives later in onFavoriteModelLoaded.
            this.getPresenter().loadFavoriteModel(areaId);
        }

        // 如果接收到的触摸事件后一定时间内,则暂停轮播
        photoPagersFragment.setOnPagerTouchListener((v, event) -> {
            // A touch-down moves lastTouchTime 3 s into the future; refreshTask only advances
            // while the current time is past it, so the carousel pauses for 3 s after each touch.
            // Returning false leaves the event to the pager.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchTime = System.currentTimeMillis() + 3000;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return false;
        });

        // 所有的小区底部
        {
            // 楼盘攻略 > 买房攻略
            Bundler params1 = Bundler.create();
            // The three blocks here wire fixed entry views to blog pages, each with its own title,
            // content and navigation title.
            params1.put("title", "安居宝买房攻略");
            params1.put("content", "安居宝买房攻略");
            params1.put("navTitle", "安居宝买房攻略");
            openH5Blog(findViewById(R.id.llRaiderX), params1.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog());
        }

        {
            // 楼盘攻略 > 卖房攻略
            Bundler params = Bundler.create();
            params.put("title", "安居宝卖房攻略");
            params.put("content", "谁说卖房一定要找中介");
            params.put("navTitle", "安居宝卖房攻略");
            openH5Blog(findViewById(R.id.llSaleHome), params.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog());

        }

        {
            // 楼盘攻略 > 交易流程
            Bundler params = Bundler.create();
            params.put("title", "安居宝交易流程");
            params.put("content", "安居宝交易流程");
            params.put("navTitle", "安居宝交易流程");
            openH5Blog(findViewById(R.id.llBuyFlow), params.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS_TRADE.idToH5Blog());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) interrupts a running tick; the executor is then shut down and references
        // dropped so no further page changes are posted.
        if (refreshFuture != null) {
            // 关闭循环轮播任务
            refreshFuture.cancel(true);
        }
        refreshFuture = null;
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = null;
        refreshTask = null;
        photoPagersFragment = null;
        priceGraphFragment = null;
        introduceFragment = null;
        nearFacilityFragment = null;
        summaryPagersFragment = null;
        historyRecordFragment = null;
        apartLayoutFragment = null;
        msgBoardFragment = null;
        // The presenter is shared, so it is released here rather than just dropped.
        if (this.areaPresenter != null) {
            this.areaPresenter.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes scroll under "scroll" so getData in onCreate can restore it.
        DataAutoAccess.saveData(this, outState);
    }

    private void loadDetail(int id) {
        // The detail URL is formatted with the area id; results arriving after the activity is no
        // longer active are ignored.
        String url = String.format(URL.NEIGHBOR_DETAIL.toString(), id);
        ServiceUtils.getRequest(url, AreaData.Detail.class, new ResponseListener<AreaData.Detail>() {
            @Override
            public void onSuccessResponse(AreaData.Detail response) {
                if (!isActiveState()) {
                    return;
                }
                // The detail is stored both in the field and in the shared presenter.
                detail = response;
                //数据切换
                areaPresenter.setDetail(detail);
                if (detail != null && detail.getPhotos() != null) {
                    // 轮播图片数组, 创建日期格式化为 yyyy-MM-dd
                    List<PhotosEntity> photosEntities = Observable
                            .fromIterable(detail.getPhotos())
                            .observeOn(Schedulers.c())
                            .map(photo -> {
                                long time = Numb.toLong(photo.getCrtDate());
                                photo.setCrtDate(DateUtil.format(new Date(time), "yyyy-MM-dd"));
                                return photo;
                            })
                            .toList().b();
                    photos = new ArrayList<>();
                    photos.addAll(photosEntities);
                }
                // 隐藏 加载图
                Optional.ofNullable(findViewById(R.id.loading))
                        .ifPresent(x -> x.postDelayed(() -> x.setVisibility(View.GONE), 500));
                // 设置 文字
                tvTitle.setText(String.valueOf(detail.getAreaName()));
                // Carousel arguments: coordinates, names, address, photo keys as strings and the
                // full photo objects as parcelables.
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", detail.getLat());
                bundle.putDouble("lon", detail.getLon());
                bundle.putString("areaNameInput", detail.getAreaName());
                bundle.putString("plateName", detail.getPlateName());
                bundle.putString("districName", detail.getDistricName());
                bundle.putString("loopLine", detail.getLoopLine());
                // The extra address is appended after a slash, e.g. "A" and "B" give "A/B"; an
                // empty extra address leaves "A".
                if (!detail.getNeighborhoodExaddress().isEmpty()) {
                    bundle.putString("address", detail.getAddress() + "/" + detail.getNeighborhoodExaddress());
                } else {
                    bundle.putString("address", detail.getAddress());
                }
                bundle.putInt("totalNum", detail.getTotalNum());
                bundle.putString("manager", detail.getManager());
                bundle.putString("year", detail.getYear());
                bundle.putString("type", detail.getPropertyType());
                ArrayList<String> photoList = new ArrayList<>();
                if (detail.getPhotos() != null) {
                    for (PhotosEntity photo : detail.getPhotos()) {
                        photoList.add(photo.getKey());
                    }
                }
                bundle.putStringArrayList("photos", photoList);
                bundle.putParcelableArrayList("photosParcle", detail.getPhotos());
                photoPagersFragment.setArguments(bundle);

                Bundler bundler = Bundler.create();
                // The history section gets the id as a string and the COMPONENT origin type.
                bundler.put("id", String.valueOf(detail.getId()));
                bundler.put("PROCESS_FROM", AreaHistoryRecordFragment.Type.COMPONENT.toString());
                Bundle bundle1 = bundler.build();
                historyRecordFragment.setArguments(bundle1);

                // Introduction arguments, including the description and the same slash-joined
                // address rule as above.
                Bundle bundle2 = new Bundle();// 加载信息
                bundle2.putInt("totalNum", detail.getTotalNum());
                bundle2.putString("manager", detail.getManager());
                bundle2.putString("year", detail.getYear());
                bundle2.putString("areaName", detail.getAreaName());
                bundle2.putString("plateName", detail.getPlateName());
                bundle2.putString("districName", detail.getDistricName());
                bundle2.putString("description", detail.getDescription());
                bundle2.putString("loopline", detail.getLoopLine());
                if (!detail.getNeighborhoodExaddress().isEmpty()) {
                    bundle2.putString("address", detail.getAddress() + "/" + detail.getNeighborhoodExaddress());
                } else {
                    bundle2.putString("address", detail.getAddress());
                }
                bundle2.putInt("id", detail.getId());
                introduceFragment.setArguments(bundle2);
                Bundle bundle3 = new Bundle();
                // The nearby-facility section gets the id as a string under "areaId".
                bundle3.putDouble("lat", detail.getLat());
                bundle3.putDouble("lon", detail.getLon());
                bundle3.putString("area", detail.getAreaName());
                bundle3.putString("areaId", detail.getId() + "");
                nearFacilityFragment.setArguments(bundle3);

                // 小区嵌入小区
                {
                    Bundler bundler2 = Bundler.create();
                    // Key "areName" is used as it stands.
                    bundler2.put("areName", detail.getAreaName());
                    bundler2.put("areaId", detail.getId());
                    Bundle args = bundler2.build();
                    houseEmbedFragment.setArguments(args);
                }

                // Price graph arguments with the area flag set to true.
                Bundle bundle4 = new Bundle();
                bundle4.putInt("areaId", detail.getId());
                bundle4.putString("name", detail.getAreaName());
                bundle4.putBoolean("area", true);
                priceGraphFragment.setArguments(bundle4);
                Bundle bundle5 = new Bundle();
                bundle5.putInt("areaId", detail.getId());
                bundle5.putBoolean("areaType", true);
                summaryPagersFragment.setArguments(bundle5);
                {
                    Bundler bundler2 = Bundler.create();
                    bundler2.put("bundle_key_nbhId", detail.getId());
                    Bundle params = bundler2.build();
                    apartLayoutFragment.setArguments(params);
                }
                Bundle bundle6 = new Bundle();
                bundle6.putString("relationId", String.valueOf(detail.getId()));
                bundle6.putInt("relationType", 1);
                msgBoardFragment.setArguments(bundle6);

                // All nine fragments go into their own containers in a single commit; replace
                // leaves exactly one fragment per container.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.flMsgBoard, msgBoardFragment);
                transaction.replace(R.id.flPriceGraph, priceGraphFragment);
                transaction.replace(R.id.flConditions, summaryPagersFragment);
                transaction.replace(R.id.flSlidePicture, photoPagersFragment);
                transaction.replace(R.id.flAreaInfo, introduceFragment);
                transaction.replace(R.id.flLayout, apartLayoutFragment);
                transaction.replace(R.id.flNominateHouse, houseEmbedFragment);
                transaction.replace(R.id.flNearbyQuery, nearFacilityFragment);
                transaction.replace(R.id.flHistoryViewHistory, historyRecordFragment);
                transaction.commit();

                // 循环轮播
                refreshFuture = executor.scheduleAtFixedRate(refreshTask, 5000, 5000, TimeUnit.MILLISECONDS);

                // 关闭错误视图, 创建于 loadDetail
                Optional.ofNullable(errorView).ifPresent(x -> x.setVisibility(View.GONE));

                Optional.ofNullable(llRaidersContainer).ifPresent(x -> x.setVisibility(View.VISIBLE));

                // 设置 滚动条数据
                Optional.ofNullable(scroll).ifPresent(action1 -> {
                    if ("bottom".equals(action1)) {
                        // 仅为了滑动到底部区域
                        scrollView.postDelayed(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN), 1000);
                    } else if ("sellingHouses".equals(action1)) {
                        // 在线售房的滑动
                        scrollView.postDelayed(() -> scrollToViewCenter(), 1000);
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isActiveState()) {
                    return;
                }
                UI.showToast(getString(R.string.toast_data_error));

                if (errorView == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.vsNetError);
                    View view = stub.inflate();
                    if (view != null) {
                        errorView = view.findViewById(R.id.rlError);
                        View btnRetry = view.findViewById(R.id.btnRetry);
                        if (btnRetry != null) {
                            // Retry reloads with the same areaId, so a successful retry goes
                            // through the normal success path and hides the error view.
                            btnRetry.setOnClickListener(v -> {
                                loadDetail(areaId);
                            });
                        }
                        navigateBar = (NavigateBar) view.findViewById(R.id.errorNavigateBar);
                        navigateBar.setVisibility(View.VISIBLE);
                        // After layout, the bar's top margin is set to the top of the window's
                        // visible frame, e.g. r.top of 72 px gives a 72 px margin, keeping it
                        // below the status bar.
                        navigateBar.post(() -> {
                            Rect r = new Rect();
                            Window window = AreaDetailActivity.this.getWindow();
                            View v = window.getDecorView();
                            v.getWindowVisibleDisplayFrame(r);
                            int totalHeight = r.top;
                            LinearLayout.LayoutParams layoutParams =
                                    (LinearLayout.LayoutParams) navigateBar.getLayoutParams();
                            layoutParams.setMargins(0, totalHeight, 0, 0);
                            navigateBar.setLayoutParams(layoutParams);
                        });
                    }
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @NonNull
    @Override
    public AreaDetailActivityPresenter createPresenter() {
        return new AreaDetailActivityPresenter();
    }

    /**
     * Reused across follow requests: showDialog receives the previous instance and each response
     * handler dismisses it.
     */
    NetWaitDialog waitDialog;
    /**
     * Set from the favorite model and adjusted by 1 on each successful toggle, never going below
     * 0.
     */
    private int favoriteCount;

    /**
     * Sends the request only when the user is logged in, the area is followed and the detail has
     * loaded; the listener is null, so the response is not handled.
     */
    void loadFavoriteSort(boolean isLogin) {
        if (UserStore.isLogin() && isLogin && detail != null) {
            String url = String.format(URL.GET_FAVORITE_SORT.toString(), detail.getId());
            ServiceUtils.getRequest(url, JsonObject.class, null);
        }
    }

    @Override
    public void onFavoriteModelLoaded(NeighborhoodsFavoriteModel model) {
        if (model.getNeighborhoods() == null || model.getNeighborhoods().isEmpty()) {
            return;
        }
        List<NeighborhoodsBean> neighborhoods = model.getNeighborhoods();
        NeighborhoodsBean bean = neighborhoods.get(0);

        boolean isCollect = (bean.getUserFavoriteStatus() == 1);
        favoriteCount = bean.getFavoritesNum();
        updateFavoriteState(isCollect, favoriteCount);
        loadFavoriteSort(isCollect);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (photoPagersFragment == null || photoPagersFragment.getView() == null) {
            return;
        }
        // Fade distance is the carousel view's height; e.g. 800 px puts the dark-status-bar
        // threshold at 600 px.
        int headHeight = photoPagersFragment.getView().getHeight();
        int scrollY = t;
        boolean showDarkStatusBar = scrollY > headHeight * 3 / 4;

        // The first scroll callback only sets the flag and skips the status-bar change; later
        // callbacks apply it.
        if (statusBarFitted) {
            FitSystemWindowExtensions.setStatusBarDark(this, showDarkStatusBar);
        }
        statusBarFitted = true;

        if (scrollY <= headHeight) {
            // Inside the header, alpha is scroll/height, e.g. 200 of 800 gives 0.25: the dark set
            // shows at 0.25 and the light set at 0.75.
            float alpha = scrollY * 1.0f / headHeight;
            tvTitle.setAlpha(alpha);
            header_line.setAlpha(alpha);
            statusTop.setAlpha(alpha);

            white.setAlpha(1 - alpha);
            black.setAlpha(alpha);

            ivCollect.setAlpha(alpha);
            ivCollect2.setAlpha(1 - alpha);

            favorNum.setAlpha(1 - alpha);
            favorNumBlack.setAlpha(alpha);

            ishare.setAlpha(alpha);
            ishare2.setAlpha(1 - alpha);

            exclusive.setAlpha(alpha);
            exclusive1.setAlpha(1 - alpha);
        } else {
            // Past the header, values are pinned to 1 and 0; the alpha checks make this happen
            // once instead of on every scroll event.
            if (tvTitle.getAlpha() != 1) {
                tvTitle.setAlpha(1);
                header_line.setAlpha(1);
                statusTop.setAlpha(1);

                black.setAlpha(1);

                favorNumBlack.setAlpha(1);

                ivCollect.setAlpha(1);

                ishare.setAlpha(1);

                exclusive.setAlpha(1);
            }
            if (white.getAlpha() != 0) {
                white.setAlpha(0);

                favorNum.setAlpha(0);

                ivCollect2.setAlpha(0);

                ishare2.setAlpha(0);

                exclusive1.setAlpha(0);
            }
        }
    }

    @Override
    public void openPhotoZoom(int index, String pic) {
        // Nothing happens without photos; the given index is replaced by the position of the photo
        // whose key equals pic, with the last match winning, and the result comes back to
        // onActivityResult with request code 0.
        if (photos != null && !photos.isEmpty()) {
            Intent intent = new Intent(this, PhotosZoomShowActivity.class);
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                PhotosEntity photo = photos.get(i);
                names.add(photo.getKey());
                if (pic != null && pic.equals(photo.getKey())) {
                    index = i;
                }
            }
            intent.putExtra("fromAreaDetail", true);
            intent.putExtra("position", index);
            intent.putExtra("pic", pic);
            intent.putStringArrayListExtra("photos", names);
            intent.putParcelableArrayListExtra("detailPhotos", photos);
            Optional.ofNullable(areaPresenter.getDetail()).ifPresent(data -> {
                intent.putExtra("areaName", data.getAreaName());
            });
            startActivityForResult(intent, 0);
        }
    }

    private void updateFavoriteState(boolean isCollect, int favoriteCount) {
        // All three selectable views and both count labels are kept in step, and the button text
        // follows the button's selected state.
        ivCollect.setSelected(isCollect);
        ivCollect2.setSelected(isCollect);
        btnCollect.setSelected(isCollect);

        favorNum.setText(favoriteCount + "");
        favorNumBlack.setText(favoriteCount + "");

        btnCollect.setText(btnCollect.isSelected() ? " 已关注" : "关注");
    }

    private void updateHouseSummaryVisibility(String action, Bundle extra) {
        // 拦截异常,不进行处理
        if (extra == null) {
            return;
        }

        // A missing count defaults to -1, so absent, zero or negative counts hide the summary
        // section and its title, while positive counts show them.
        int count = extra.getInt("count", -1);
        if (count <= 0) {
            findViewById(R.id.flConditions).setVisibility(View.GONE);
            findViewById(R.id.rvTitle).setVisibility(View.GONE);
        } else {
            findViewById(R.id.flConditions).setVisibility(View.VISIBLE);
            findViewById(R.id.rvTitle).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stays false until the first scroll callback, which onScrollChanged uses to skip its first
     * status-bar change.
     */
    private boolean statusBarFitted = false;
    /**
     * Time in ms until which the carousel is paused; 0 lets it run from the start.
     */
    private long lastTouchTime = 0;
    private boolean refreshEnabled = true;

    /**
     * One worker thread named "areaSingle" runs the carousel ticks, so ticks never overlap.
     */
    ScheduledExecutorService executor =
            new ScheduledThreadPoolExecutor(1, r -> new Thread(r, "areaSingle"));
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the executor thread and only posts to the UI thread when the fragment
            // exists, refreshing is enabled and the touch pause has passed; exceptions from
            // showNextPage are caught and ignored.
            boolean needRefresh = System.currentTimeMillis() > lastTouchTime;

            if (photoPagersFragment != null && refreshEnabled && needRefresh) {
                runOnUiThread(() -> {
                    // 设置循环轮播
                    try {
                        photoPagersFragment.showNextPage();
                    } catch (Exception e) {
                        // 此处代码存在空指针问题
                    }
                });
            }
        }
    };
    /**
     * Handle from scheduleAtFixedRate in loadDetail; onDestroy cancels it and sets it to null.
     */
    ScheduledFuture<?> refreshFuture;
}
