/*
 * Shows the detail screen for one house listing. onCreate takes an id from the intent or from
 * saved state and requests the listing. The success handler stores the listing, fills argument
 * bundles for the photo, note, introduction, loan, tax, map, price-graph, relation and whole-house
 * fragments, adds them in one transaction and starts a five-second photo carousel on a scheduler
 * thread. It then requests the viewer's reservation and follow status, which drives the bottom
 * buttons and the follow icons. EventBus events can request that status again, update follow
 * counts or close the screen, and the static needRestart and pendingId fields make onResume
 * relaunch the screen.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledex.network.net.URL;
import com.braledex.network.tools.ResponseListener;
import com.common.core.data.model.ConfigHelper;
import com.common.core.data.model.HouseApi;
import com.braledex.network.service.HttpClient;
import com.common.core.data.net.request.FavoriteRequest;
import com.common.core.data.net.request.OnlineRequest;
import com.common.core.data.net.request.ReserveStatusRequest;
import com.android.app.helper.UserSession;
import com.android.app.R;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.login.LoginActivity;
import com.android.app.activity.messageboard.MsgBoardActivity;
import com.android.app.activity.publish.ConfirmNetHouseActivity;
import com.android.app.activity.publish.PublishEditActivity2;
import com.android.app.activity.set.ShareWebDialog;
import com.android.app.activity.set.WebActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.data.ExtrasProvider;
import com.android.app.data.HouseRepo;
import com.android.app.dialog.HelperPanel;
import com.android.app.dialog.LoadingDialog;
import com.android.app.event.CloseEvent;
import com.android.app.event.FavoriteMessages;
import com.android.app.fragement.house.HouseIntroduceFragment;
import com.android.app.fragement.house.HouseLoanFragment;
import com.android.app.fragement.house.HouseScrollListener;
import com.android.app.fragement.house.HouseTaxFragment;
import com.android.app.fragement.house.MapFragment;
import com.android.app.fragement.house.NoteFragment;
import com.android.app.fragement.house.PhotosFragment;
import com.android.app.fragement.house.PriceGraphFragment;
import com.android.app.fragement.house.RelationFragment;
import com.android.app.fragement.house.WholeHouseFragment;
import com.android.app.listener.FragmentHost;
import com.android.app.stat.StatisticsHelper;
import com.android.app.util.ActivityRouter;
import com.android.app.util.PriceFormatter;
import com.android.app.util.ResourceUtils;
import com.android.volley.VolleyError;
import com.android.lib.JsonEvent;
import com.android.lib.inject.ClickInject;
import com.android.lib.inject.ViewField;
import com.android.lib.toast.ToastUtils;
import com.android.lib.util.DateUtil;
import com.android.lib.util.HtmlFormatter;
import com.android.lib.util.StatusBarUtil;
import com.android.lib.util.TextFormatter;
import com.android.lib.view.LineRecordView;
import com.android.lib.view.ListenerScrollView;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.UnTouchFrameLayout;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房子详情
 */

public class HouseDetailActivity extends BaseActivity
        implements HouseIntroduceFragment.ContentListener, RelationFragment.Callback, RelationFragment.Listener,
        HouseScrollListener, FragmentHost, ListenerScrollView.ScrollListener {
    /**
     * Read and cleared in onResume; when true there, this screen starts a new instance of itself
     * and finishes.
     */
    public static boolean needRestart;
    /**
     * Id to open on the next relaunch instead of the current houseId; onResume resets it to null
     * once it has used it.
     */
    public static String pendingId;
    /**
     * Cleared when a touch on the photo overlay pauses the carousel and set again at the end of
     * the same touch callback; the carousel task skips a tick while it is false.
     */
    private boolean autoSwitchEnabled = true;
    /**
     * Wall-clock milliseconds before which the carousel will not advance; pauseAutoSwitch sets it
     * three seconds ahead of the touch.
     */
    private long autoSwitchPauseUntil = 0L;
    /**
     * Inflated from a ViewStub on the first load error and kept, so later errors only make it
     * visible again; a successful load hides it.
     */
    private View loadFailedView;
    /**
     * Last listing returned by the detail request, null until that response arrives; the click
     * handlers, the status handler and the follow logic all read it.
     */
    HouseApi.HouseInfo house;
    /**
     * Comes from the intent extra or the saved state, and is replaced by the response's getId
     * value once the listing loads.
     */
    String houseId;
    /**
     * These fragments are created in onCreate and get their arguments in handleHouse, which adds
     * each one only if it is not already added.
     */
    PhotosFragment photosFragment;
    NoteFragment noteFragment;
    HouseIntroduceFragment introduceFragment;
    MapFragment mapFragment;
    PriceGraphFragment priceGraphFragment;
    RelationFragment relationFragment;
    /**
     * Largest nonzero height measured for the photos frame; the layout listener stops resizing the
     * overlay once a pass measures this same height again.
     */
    private int photoAreaHeight;
    /**
     * Touch overlay above the photo pager that reports NO, LEFT, RIGHT and CLICK actions; after
     * layout its height is matched to the photos frame.
     */
    @ViewField
    public UnTouchFrameLayout frame_empty_photosPagers;
    /**
     * Follow count in the light header; favorNumBlack is its twin in the dark header, and every
     * update sets both to the same text.
     */
    @ViewField
    TextView favorNum;
    @ViewField
    TextView tvTitle;
    @ViewField
    TextView favorNumBlack;
    @ViewField
    ListenerScrollView scrollView;
    /**
     * black and white are the dark and light header icon sets; onScrollChanged cross-fades them
     * over the height of the photo area.
     */
    @ViewField
    ImageView black;
    @ViewField
    ImageView white;
    @ViewField
    View header_line;
    /**
     * The selected state of ivCollect is what the follow click handler and handleFavorite read as
     * the current follow state.
     */
    @ViewField
    ImageView ivCollect;
    @ViewField
    ImageView ivCollect2;
    @ViewField
    ImageView exclusive;
    @ViewField
    ImageView exclusive1;
    @ViewField
    ImageView ishare2;
    @ViewField
    ImageView ishare;
    @ViewField
    ImageView topNetSource;
    @ViewField
    LineRecordView buyHouseRaidersLv;
    @ViewField
    LinearLayout btnState;
    @ViewField
    LinearLayout btnOwn;
    @ViewField
    FrameLayout frame_detail_photos_pagers;
    /**
     * Bottom bar shown for online listings whose source is "Dfy"; netSourceHouse replaces it for
     * online listings from any other source.
     */
    @ViewField
    LinearLayout dfy_houst;
    @ViewField
    LinearLayout netSourceHouse;//网络房源
    /**
     * Taps on this view reach the claim case in onClick, which opens ConfirmNetHouseActivity with
     * the neighborhood id, name and address.
     */
    @ClickInject
    TextView claim;
    @ViewField
    Button see_around_offline;
    @ClickInject
    View btnNoteLine;
    @ClickInject
    View vCollect;
    @ClickInject
    View share;
    @ViewField
    View header;

    /**
     * btnCollect, btNetFavorite, btnCollect_offline and vCollect share one onClick case, and
     * updateFavoriteUi keeps the selected state and label of the follow buttons in step.
     */
    @ClickInject
    TextView btnCollect;
    /**
     * Reserve button: the status response enables it when "inspect" is true, showBookingStatus
     * disables it and shows the refusal text, and online listings from other sources turn it into
     * a contact-owner button.
     */
    @ClickInject
    Button btnTimer;
    /**
     * Becomes an edit button when the viewer may edit the listing; otherwise a tap starts the same
     * reserve flow as btnTimer.
     */
    @ClickInject
    Button btnScan;
    @ClickInject
    TextView btnNote;
    @ClickInject
    TextView btnMsg;
    @ClickInject
    TextView btnCollect_offline;
    @ClickInject
    Button btNetFavorite;
    @ClickInject
    View btNetNote;
    HelperPanel helperPanel;
    @ViewField
    View loanLine;
    private WholeHouseFragment wholeHouseFragment;
    /**
     * Assigned only when the load-failure layout is inflated, so it stays null after a first load
     * that succeeds.
     */
    NavigateBar navigateBar;
    private HouseLoanFragment loanFragment;
    private HouseTaxFragment taxFragment;
    /**
     * 房源照片
     */
    private ArrayList<HouseApi.HouseInfo.Photo> photos;
    /**
     * 数据仓库
     */
    private HouseRepo houseRepo;
    /**
     * 加载框
     */
    private LoadingDialog progressDialog;

    /**
     * Handle of the repeating carousel job, cancelled in onDestroy.
     */
    private ScheduledFuture<?> autoSwitchFuture;
    /**
     * Runs on the scheduler thread every five seconds and advances the photo pager only when the
     * fragment exists, the pause deadline has passed and switching is enabled; any exception from
     * showNext is discarded.
     */
    private Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Example: a touch at t=10000 sets the deadline to 13000, so a tick at 12000 does
            // nothing and a tick at 15000 advances the pager.
            boolean pauseExpired = System.currentTimeMillis() > autoSwitchPauseUntil;
            if (photosFragment != null && pauseExpired && autoSwitchEnabled) {
                // The pager is a view, so the advance is posted to the main thread instead of
                // running on the scheduler thread.
                runOnUiThread(() -> {
                    try {
                        photosFragment.showNext();
                    } catch (Exception e) {
                    }
                });
            }
        }
    };
    /**
     * A single thread, so carousel ticks never overlap; onDestroy shuts it down and clears the
     * field.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private boolean onlyDfySource;
    private TextView retryButton;

    /**
     * Re-enables switching, but the deadline set by pauseAutoSwitch still holds, so after a NO
     * touch the next advance waits at least three seconds.
     */
    public void resumeAutoSwitch() {
        this.autoSwitchEnabled = true;
    }

    /**
     * Called for a NO touch; because the touch callback calls resumeAutoSwitch right after, the
     * three-second deadline is what actually holds the photo still.
     */
    public void pauseAutoSwitch() {
        this.autoSwitchPauseUntil = System.currentTimeMillis() + 3000L;
        this.autoSwitchEnabled = false;
    }

    /**
     * Builds the screen, wires the photo overlay and the buttons, creates the fragment set and
     * starts the detail request when an id is available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is translucent and content draws behind it; the load-failure
        // bar later adds a top margin equal to the status bar height for this reason.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_house_detail);
        StatusBarUtil.apply(this, true);
        // Runs before any of the annotated view fields are used below.
        this.findAllViewByRId(R.id.class);
        // Registered here and unregistered in onDestroy; finishSelf, resetButtonCondition and
        // cancelFavs receive their events on the main thread.
        EventBus.getDefault().register(this);
        this.houseRepo = HouseRepo.instance();
        // A freshly created instance needs no relaunch, so any pending request is dropped.
        needRestart = false;
        onlyDfySource = ConfigHelper.isOnly_dfy_source();

        // Follow and share stay hidden until handleHouse finds the listing online (status 1).
        vCollect.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        //处理滚动
        scrollView.setOnScrollListener(this);

        // Binds the touch overlay to the scroll view, so the overlay can tell vertical scrolling
        // apart from horizontal swipes.
        frame_empty_photosPagers.bindScrollView(scrollView);

        // NO pauses the carousel, LEFT shows the next photo, RIGHT the previous one, and CLICK
        // opens the zoom viewer; every path except the early return for a missing fragment ends
        // with resumeAutoSwitch.
        frame_empty_photosPagers.setTouchBoardCall(new UnTouchFrameLayout.TouchBoardCall() {
            @Override
            public void onCall(UnTouchFrameLayout.TouchAction action) {
                if (photosFragment == null) {
                    return;
                }
                if (action == UnTouchFrameLayout.TouchAction.NO) {
                    pauseAutoSwitch();
                } else if (action == UnTouchFrameLayout.TouchAction.LEFT) {
                    photosFragment.showNext();
                } else if (action == UnTouchFrameLayout.TouchAction.RIGHT) {
                    photosFragment.showPrevious();
                } else if (action == UnTouchFrameLayout.TouchAction.CLICK) {
                    try {
                        // Opens the zoom viewer at the pager's current photo; passing -1 lets
                        // openPhoto find the index by matching the photo key, and any exception
                        // here is discarded.
                        if (photosFragment != null && photos.size() > 0 && photosFragment.pager != null) {
                            int index = photosFragment.currentIndex();
                            photos.get(index);
                            String pic = photos.get(index).getKey();
                            openPhoto(-1, pic);
                        }
                    } catch (Exception e) {
                    }
                }
                resumeAutoSwitch();
            }
        });


        // A new fragment set is created whenever an intent exists, but the request is only sent if
        // the intent carries an "id".
        if (getIntent() != null) {
            photosFragment = new PhotosFragment();
            introduceFragment = new HouseIntroduceFragment();
            noteFragment = new NoteFragment();
            mapFragment = new MapFragment();
            loanFragment = new HouseLoanFragment();
            taxFragment = new HouseTaxFragment();
            priceGraphFragment = new PriceGraphFragment();
            relationFragment = new RelationFragment();
            houseId = getIntent().getStringExtra("id");
            if (houseId != null) {
                loadHouseDetail(houseId);
            }
        }

        // After recreation without an intent id, the id saved by onSaveInstanceState is loaded
        // with a fresh fragment set.
        if (houseId == null && savedInstanceState != null && savedInstanceState.getString("id") != null) {
            photosFragment = new PhotosFragment();
            noteFragment = new NoteFragment();
            introduceFragment = new HouseIntroduceFragment();
            mapFragment = new MapFragment();
            loanFragment = new HouseLoanFragment();
            taxFragment = new HouseTaxFragment();
            priceGraphFragment = new PriceGraphFragment();
            relationFragment = new RelationFragment();
            houseId = savedInstanceState.getString("id");
            loadHouseDetail(houseId);
        }


        helperPanel = new HelperPanel();

        wholeHouseFragment = new WholeHouseFragment();

        // The offline and online "see around" buttons both open NearHouseListActivity with the
        // current houseId and log the same analytics event.
        PriceFormatter.clicks(see_around_offline).j(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(getActivity(), "【周边房子推荐】按钮点击量");
                Intent intent = new Intent(HouseDetailActivity.this, NearHouseListActivity.class);
                intent.putExtra("id", houseId);
                startActivity(intent);
            }
        });

        PriceFormatter.clicks(findViewById(R.id.see_around)).j(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TCAgent.onEvent(getActivity(), "【周边房子推荐】按钮点击量");
                Intent intent = new Intent(HouseDetailActivity.this, NearHouseListActivity.class);
                intent.putExtra("id", houseId);
                startActivity(intent);
            }
        });

        // The tvClaim view puts the listing back online through putOnline.
        PriceFormatter.clicks(findViewById(R.id.tvClaim)).j(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                putOnline(houseId);
            }
        });

        buyHouseRaidersLv.init();
        // Taps in quick succession are dropped by isFastClick; otherwise a share dialog opens for
        // the buying-guide article, and its callback opens the chosen url in WebActivity.
        buyHouseRaidersLv.setOnClickListener((View v) -> {
            if (isFastClick()) {
                return;
            }
            ShareWebDialog.show(getSupportFragmentManager(), URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog(), url -> {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("navTitle", "买房攻略");
                intent.putExtra("isShare", "0");
                startActivity(intent);
            });
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id so that onCreate can reload the listing when the recreated intent has
        // none.
        outState.putString("id", houseId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relaunches with pendingId if it is set, otherwise with houseId, and finishes this
        // instance; when houseId is null the flag is still cleared, but nothing is relaunched.
        if (needRestart) {
            needRestart = false;
            if (houseId != null) {
                Intent intent = new Intent(HouseDetailActivity.this, HouseDetailActivity.class);
                if (pendingId == null) {
                    intent.putExtra("id", houseId);
                } else {
                    intent.putExtra("id", pendingId);
                    pendingId = null;
                }
                startActivity(intent);
                finish();
            }
        }

        // The status is fetched on resume only until a first status response has arrived;
        // handleHouse and the EventBus handlers request it again on their own.
        if (UserSession.isLogin() && !favoriteQueried) {
            loadHouseStatus(houseId);
        }
    }

    private void loadHouseStatus(String houseId) {
        // Asks the server for reservation and follow status; the response fields read below are
        // "inspect", "refuse" and "favourite", and errors are ignored, which leaves the buttons as
        // they were.
        ReserveStatusRequest request = new ReserveStatusRequest();
        request.setId(houseId);
        HttpClient.send(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onErrorResponse(VolleyError e) {
            }

            @Override
            public void onSuccessResponse(JsonObject response) {
                handleStatus(response);
            }

            public void handleStatus(JsonObject response) {
                // Set before the isValid check, so a response that arrives after the screen stops
                // being valid still counts as queried.
                favoriteQueried = true;
                if (isValid()) {
                    // When "inspect" is true the reserve button is enabled in white; otherwise an
                    // editable listing gets the edit button, the refusal text for the viewer's own
                    // house makes the listing editable, and any other non-empty refusal is shown
                    // on disabled buttons.
                    if (response.get("inspect").getAsBoolean()) {
                        btnTimer.setEnabled(true);
                        btnTimer.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        if (house != null && house.isCanEdit()) {
                            showEditButton();
                        } else {
                            String refuse = response.get("refuse").getAsString();
                            if ("抱歉，你不能预约自己的房子".equals(refuse)) {
                                if (house != null)
                                    house.setCanEdit(true);
                                showEditButton();
                            } else if (HtmlFormatter.isNotEmpty(refuse)) {
                                showBookingStatus(refuse);
                            }
                        }
                    }

                    // Follow state is applied whichever branch ran above, and the share icons are
                    // refreshed because the viewer's roles may differ after login.
                    boolean favorite = response.get("favourite").getAsBoolean();
                    updateFavoriteUi(favorite);
                    updateShareIcons();
                }
            }
        });
    }


    /**
     * Keeps all five follow controls in step. Example: with favorite true every one is selected
     * and the three text buttons read " 已关注" with a leading space; with false they read "关注".
     */
    private void updateFavoriteUi(boolean favorite) {
        ivCollect.setSelected(favorite);
        ivCollect2.setSelected(favorite);
        btnCollect.setSelected(favorite);
        btNetFavorite.setSelected(favorite);
        btnCollect_offline.setSelected(favorite);
        String favoriteText = favorite ? " 已关注" : "关注";
        btnCollect.setText(favoriteText);
        btNetFavorite.setText(favoriteText);
        btnCollect_offline.setText(favoriteText);
    }

    /**
     * Turns btnScan into an edit action and hides the note button; editable photos and the
     * wish-look count are turned on only for online listings (status 1).
     */
    private void showEditButton() {
        btnScan.setText("编辑/修改");
        btnNote.setVisibility(View.GONE);
        btnNoteLine.setVisibility(View.GONE);
        if (photosFragment != null && house != null && house.getStatus() == 1)
            photosFragment.setEditable(true);
        if (introduceFragment != null && house != null && house.getStatus() == 1)
            introduceFragment.setShowWishLook(true);
        btnScan.setEnabled(true);
    }

    /**
     * Created anew on each setFavorite call and dismissed in both the success and the error paths.
     */
    private LoadingDialog favoriteProgressDialog;
    /**
     * Becomes true on the first status response; onResume checks it so that it does not query the
     * status again.
     */
    private boolean favoriteQueried;

    /**
     * 加载房子详细信息
     *
     * @param id houseId
     */
    private void loadHouseDetail(String id) {
        // The id is substituted into the detail URL template; the response is parsed straight into
        // a HouseInfo.
        String url = String.format(URL.HOUSE_DETIAL_V3.toString(), id);
        HttpClient.send(url, HouseApi.HouseInfo.class, new ResponseListener<HouseApi.HouseInfo>() {

            @Override
            public void onSuccessResponse(HouseApi.HouseInfo response) {
                handleHouse(response);
            }

            @Override
            public void onErrorResponse(VolleyError responseError) {
                // A ViewStub can be inflated only once, so the first failure inflates it and
                // caches the view, and later failures only show it again.
                ToastUtils.show("加载失败，请检查你的网络");
                if (loadFailedView == null) {
                    ViewStub stub = (ViewStub) findViewById(R.id.load_fail_stub);
                    View inflate = stub.inflate();
                    if (inflate == null) {
                        return;
                    }
                    loadFailedView = inflate.findViewById(R.id.load_fail);
                    retryButton = (TextView) inflate.findViewById(R.id.retry_button);
                    // Retry goes through onClick's retry_button case, which reloads with the
                    // current houseId.
                    retryButton.setOnClickListener(HouseDetailActivity.this);
                    navigateBar = (NavigateBar) inflate.findViewById(R.id.title_toolbar);
                    navigateBar.setVisibility(View.VISIBLE);
                    navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
                        @Override
                        public void OnIconClick(View v) {
                            // The back icon of the failure bar does what onBackPressed does: it
                            // opens the launching intent through ActivityRouter, then finishes.
                            ActivityRouter.instance().open(HouseDetailActivity.this, getIntent());
                            finish();
                        }
                    });
                    // Posted so it runs after layout, when the visible display frame is known; its
                    // top edge is the status bar height, which the translucent window would
                    // otherwise leave covering the bar.
                    navigateBar.post(new Runnable() {
                        @Override
                        public void run() {
                            Rect frame = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                            int statusBarHeight = frame.top;
                            //在顶部留出状态栏高度
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navigateBar.getLayoutParams();
                            layoutParams.setMargins(0, statusBarHeight, 0, 0);
                            navigateBar.setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    loadFailedView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 处理房源详情结果
             * @param info
             */
            public void handleHouse(HouseApi.HouseInfo info) {
                // A response that arrives after the screen is no longer active, or that is empty,
                // is ignored.
                if (!isActiveState() || info == null) {
                    return;
                }
                // The listing is kept and saved to the repository before the id check, so a
                // response with an empty id is still stored but updates nothing on screen.
                house = info;
                houseRepo.save(house);
                houseId = house.getId();
                if (TextUtils.isEmpty(houseId)) {
                    return;
                }
                if (house != null && house.getPhotos() != null) {
                    // ArrayList.clone is a shallow copy: the list belongs to this screen, while
                    // the Photo objects stay shared with the listing.
                    photos = (ArrayList<HouseApi.HouseInfo.Photo>) house.getPhotos().clone();
                }

                // Online listings split by source: "Dfy" listings get the own bottom bar, share,
                // follow and edit or note buttons; others get the network-source bar and a
                // contact-owner button.
                if (house.getStatus() == 1 /*在线中*/) {
                    if (isDfySource()) {
                        dfy_houst.setVisibility(View.VISIBLE);
                        netSourceHouse.setVisibility(View.GONE);
                        share.setVisibility(View.VISIBLE);
                        vCollect.setVisibility(View.VISIBLE);
                        TCAgent.onEvent(getActivity(), "认证房源");
                        updateShareIcons();
                        if (house.isCanEdit()) {
                            showEditButton();
                        } else {
                            btnNote.setVisibility(View.VISIBLE);
                            btnNoteLine.setVisibility(View.VISIBLE);

                            // The flag is cleared before the guide is inflated, so the guide shows
                            // at most once; a tap on its root hides it.
                            if (UserSession.shouldShowGuide()){
                                UserSession.setShowGuide(false);
                                ((ViewStub) findViewById(R.id.viewStub0)).inflate();
                                LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
                                ll_root.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ll_root.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    } else { // Network house
                        share.setVisibility(View.VISIBLE);
                        vCollect.setVisibility(View.VISIBLE);
                        topNetSource.setVisibility(View.VISIBLE);
                        dfy_houst.setVisibility(View.GONE);
                        netSourceHouse.setVisibility(View.VISIBLE);
                        btnTimer.setVisibility(View.VISIBLE);
                        btnTimer.setText("帮我联系业主");
                        btnTimer.setBackgroundResource(R.drawable.help_connection_owner);
                        TCAgent.onEvent(getActivity(), "网络房源");
                    }
                } else {
                    // Listings that are not online show the state bar, or the owner bar instead
                    // when the viewer may edit the listing.
                    TCAgent.onEvent(getActivity(),"已售房源访问量");
                    btnState.setVisibility(View.VISIBLE);
                    if(house.isCanEdit()){
                        btnState.setVisibility(View.GONE);
                        btnOwn.setVisibility(View.VISIBLE);
                    }else{
                        btnOwn.setVisibility(View.GONE);
                    }
                }
                tvTitle.setText(house.getNbhName() + "");

                int favoriteNum = house.getFavoritesNum();
                String count;
                // The follow count is capped for display: 150 becomes "99+", 42 stays "42".
                if (favoriteNum > 99) {
                    count = "99+";
                } else {
                    count = favoriteNum + "";
                }

                favorNum.setText(count);
                favorNumBlack.setText(count);

                // Arguments for the photos fragment: "type" is 0 for listings whose type is the
                // sale string and 1 otherwise, and "showState" is true only for status 0.
                Bundle bundle = new Bundle();
                bundle.putString("id", house.getId());
                bundle.putString("nbName", house.getNbhName());
                bundle.putInt("type", "出售".equals(house.getType()) ? 0 : 1);
                bundle.putInt("sub", house.getBusinessTypeSubclass());
                bundle.putBoolean("showState", house.getStatus() == 0);
                bundle.putInt("bedroomNum", house.getBedroomNum());
                bundle.putInt("parlorNum", house.getParlorNum());
                bundle.putInt("toiletNum", house.getToiletNum());
                bundle.putDouble("totalArea", house.getTotalArea());
                bundle.putDouble("totalPrice", house.getTotalPrice());
                bundle.putDouble("lat", house.getLat());
                bundle.putDouble("lon", house.getLon());
                bundle.putString("address",
                        house.getNbhName() + "  " + house.getDistrictName() + "  " + house.getPlateName());
                // When the neighborhood has an extra address, it is appended after a "/" to the
                // street address.
                if (!house.getNeighborhoodExaddress().isEmpty()) {
                    bundle.putString("address2",
                            house.getDistrictName() + "  " + house.getPlateName() + "  " + house.getAddress() + "/"
                                    + house.getNeighborhoodExaddress());
                } else {
                    bundle.putString("address2",
                            house.getDistrictName() + "  " + house.getPlateName() + "  " + house.getAddress());
                }
                bundle.putString("nb", house.getNbhName());
                bundle.putString("neighborhoodMetros", house.getNeighborhoodMetros());
                bundle.putString("offlineDesc", house.getOfflineDesc());
                bundle.putInt("singleprice", house.getSingleprice());
                bundle.putParcelableArrayList("photosParcle", house.getPhotos());
                // This local list shadows the photos field and holds keys only, for the photos
                // fragment. A null getPhotos() leaves the list empty, as the copy above allows.
                ArrayList<String> photos = new ArrayList<>();
                if (house.getPhotos() != null) {
                    for (HouseApi.HouseInfo.Photo p : house.getPhotos()) {
                        photos.add(p.getKey());
                    }
                }
                bundle.putStringArrayList("photos", photos);
                photosFragment.setArguments(bundle);

                // The note bundle uses getHouseId, while houseId and the "orderId" values come
                // from getId; the follow, note and message calls also use getHouseId.
                Bundle extrasBundle = new Bundle();
                extrasBundle.putString("id", house.getHouseId());
                extrasBundle.putInt("areaId", house.getNbhId());
                extrasBundle.putInt("status", house.getStatus());
                extrasBundle.putInt("type", "出售".equals(house.getType()) ? 0 : 1);
                extrasBundle.putInt("sub", house.getBusinessTypeSubclass());
                extrasBundle.putBoolean("showState", house.getStatus() == 0);
                extrasBundle.putInt("bedroomNum", house.getBedroomNum());
                extrasBundle.putInt("parlorNum", house.getParlorNum());
                extrasBundle.putInt("toiletNum", house.getToiletNum());
                extrasBundle.putDouble("totalArea", house.getTotalArea());
                extrasBundle.putDouble("totalPrice", house.getTotalPrice());
                extrasBundle.putDouble("lat", house.getLat());
                extrasBundle.putDouble("lon", house.getLon());
                extrasBundle.putString("address",
                        house.getNbhName() + "  " + house.getDistrictName() + "  " + house.getPlateName());
                extrasBundle.putString("areaTag", house.getDistrictName() + "  " + house.getPlateName());
                if (!house.getNeighborhoodExaddress().isEmpty()) {
                    extrasBundle.putString("address2", house.getAddress() + "/" + house.getNeighborhoodExaddress());
                } else {
                    extrasBundle.putString("address2", house.getAddress());
                }
                extrasBundle.putString("nb", house.getNbhName());
                extrasBundle.putString("neighborhoodMetros", house.getNeighborhoodMetros());
                extrasBundle.putString("offlineDesc", house.getOfflineDesc());
                extrasBundle.putInt("singleprice", house.getSingleprice());
                // loadHouseStatus is called only at the end of this handler, so on a first load
                // this value is the button state from before that status request completes.
                if (UserSession.isLogin()) {
                    extrasBundle.putBoolean("favorite", btnCollect.isSelected());
                }

                noteFragment.setArguments(extrasBundle);

                Bundle introduceBundle = new Bundle();
                introduceBundle.putString("id", house.getId());
                introduceBundle.putString("nbName", house.getNbhName());
                introduceBundle.putInt("status", house.getStatus());
                // Only listings that are not online get time on market and close date; the
                // difference is in milliseconds, so 259200000 ms gives 259200000 / 86400000 =
                // "3天".
                if (house.getStatus() != 1) {
                    String nbhDiscount = ((house.getOfflineDate() - house.getOnlineDate()) / (24 * 60 * 60 * 1000))
                            + "天";
                    introduceBundle.putString("tvJyLong", nbhDiscount);
                    String jydate = DateUtil.format(house.getOfflineDate(), DateUtil.DATE_FORMAT);
                    introduceBundle.putString("tvJyTime", jydate);
                }
                introduceBundle.putString("feature", house.getFeature());
                introduceBundle.putInt("type", house.getType().equals("出售") ? 0 : 1);
                introduceBundle.putDouble("price", house.getSingleprice());
                introduceBundle.putString("storyHeight", house.getStoryHeight());
                introduceBundle.putString("completionTime", house.getCompletionTime());
                introduceBundle.putString("south", house.getOrientation());
                introduceBundle.putString("decorationType", house.getDecorationType());
                introduceBundle.putString("crtDate", house.getCrtDate() + "");
                introduceBundle.putInt("browseNum", house.getBrowseNum());
                introduceBundle.putInt("favoritesNum", house.getFavoritesNum());
                introduceBundle.putInt("wishLookNum", house.getWishLookNum());
                introduceBundle.putString("description", house.getDescription());
                introduceBundle.putString("useType", house.getUseType());
                introduceBundle.putString("source", house.getSource());
                introduceBundle.putString("orderId", house.getId());
                introduceBundle.putLong("mdfDateNew", TextFormatter.toLong(house.getMdfDateNew()));
                introduceBundle.putString("mdfDateStr", house.getMdfDateStr());
                introduceBundle.putLong("onlineDate", house.getOnlineDate());
                introduceBundle.putInt("sub", house.getBusinessTypeSubclass());
                introduceBundle.putString("neighborhoodMetros", house.getNeighborhoodMetros());

                // 取三个日期中最晚的一个
                long maxDate = TextFormatter.toLong(house.getLandlordLastLogonDateNew());
                // Example: a last login of 100, a clean date of 300 and a modified date of 200
                // give 300, which is sent under the key landlordLastLogonDate.
                long d2 = TextFormatter.toLong(house.getCleanDate());
                long d3 = TextFormatter.toLong(house.getMdfDateNew());


                if (d2 > maxDate) {
                    maxDate = d2;
                }
                if (d3 > maxDate) {
                    maxDate = d3;
                }
                introduceBundle.putLong("landlordLastLogonDate", maxDate);
                introduceBundle.putString("neighborhoodMetros", house.getNeighborhoodMetros());
                introduceBundle.putInt("circle", house.getLoopLine());
                introduceFragment.setArguments(introduceBundle);

                // for loan
                Bundle loanBundle = new Bundle();
                loanBundle.putString("useType", house.getUseType());
                loanBundle.putDouble("totalPrice", house.getTotalPrice());
                loanBundle.putString("completionTime", house.getCompletionTime());
                loanFragment.setArguments(loanBundle);

                // The tax fragment receives its numbers as strings; the key "totalPric1" is used
                // as it stands.
                Bundle taxBundle = new Bundle();
                taxBundle.putString("useType", house.getUseType());
                taxBundle.putString("loopLine", String.valueOf(house.getLoopLine()));
                taxBundle.putString("totalPric1", String.valueOf(house.getTotalPrice()));
                taxBundle.putString("totalArea", String.valueOf(house.getTotalArea()));
                taxBundle.putString("feature", house.getFeature());
                taxBundle.putString("bidPrice", String.valueOf(house.getBuyInPrice()));
                taxFragment.setArguments(taxBundle);

                Bundle mapBundle = new Bundle();
                mapBundle.putDouble("lat", house.getLat());
                mapBundle.putDouble("lon", house.getLon());
                mapBundle.putString("area", house.getNbhName());
                mapFragment.setArguments(mapBundle);

                Bundle priceBundle = new Bundle();
                priceBundle.putString("houseId", house.getId());
                priceBundle.putInt("areaId", house.getNbhId());
                priceBundle.putString("name", house.getNbhName());
                priceBundle.putBoolean("area", false);
                priceBundle.putString("useType", house.getUseType());
                // The price discount is shown only when the neighborhood's use type is 2 and the
                // listing's use type is the non-residential string.
                priceBundle.putBoolean("needPriceDiscount",
                        house.getNbhHouseUseType() == 2 && "非住宅".equals(house.getUseType()));
                priceGraphFragment.setArguments(priceBundle);

                Bundle whole = new Bundle();
                whole.putString("id", house.getHouseId());
                whole.putInt("whole", 1);
                wholeHouseFragment.setArguments(whole);

                Bundle relationBundle = new Bundle();
                relationBundle.putString("relationId", house.getHouseId());
                relationBundle.putInt("relationType", 0);
                relationBundle.putBoolean("canEdit", house.isCanEdit());
                relationBundle.putString("orderId", houseId);
                relationBundle.putString("name", house.getNbhName());
                relationBundle.putInt("businessTypeSub", house.getBusinessTypeSubclass());
                // Relation entries for listings that are not online are marked with status -1.
                if (house.getStatus() != 1) {
                    relationBundle.putInt("status", -1);
                }
                relationFragment.setArguments(relationBundle);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                // Each fragment is replaced into its frame only if it is not yet added, so a retry
                // that succeeds after an earlier load keeps the fragments already present.
                if (!noteFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_note, noteFragment);

                if (!photosFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_photos_list, photosFragment);

                if (!introduceFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_detail_main, introduceFragment);

                boolean landUser = house.getUseType().equals("使用权房");

                // The loan fragment is added on the first successful load, and its divider line is
                // shown with it.
                if (!loanFragment.isAdded()) {
                    fragmentTransaction.replace(R.id.frame_detail_loan, loanFragment);
                    loanLine.setVisibility(View.VISIBLE);
                }

                // The tax section applies to residential listings with subclass 1, right-of-use
                // listings and non-residential listings; the else branch hides the tax heading
                // both for other listings and when the fragment was added earlier.
                boolean shopHouse = house.getUseType().equals("住宅")
                        && house.getBusinessTypeSubclass() == 1;
                boolean taxFree = shopHouse || landUser
                        || house.getUseType().equals("非住宅");

                if (!taxFragment.isAdded() && taxFree) {
                    fragmentTransaction.replace(R.id.frame_detail_tax, taxFragment);
                } else {
                    findViewById(R.id.tv_tax).setVisibility(View.GONE);
                }

                if (!mapFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_distribution_map, mapFragment);

                if (!priceGraphFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_price_graph, priceGraphFragment);

                // Relation and whole-house sections are added only for "Dfy" listings.
                if (isDfySource() && !relationFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_relation_context, relationFragment);

                if (isDfySource() && !wholeHouseFragment.isAdded())
                    fragmentTransaction.replace(R.id.frame_detail_whole, wholeHouseFragment);

                // Allowing state loss lets the commit go through even when the response arrives
                // after the activity saved its state; such a transaction is then not restored.
                fragmentTransaction.commitAllowingStateLoss();

                // First advance five seconds after the listing loads, then every five seconds;
                // only the newest future is kept in autoSwitchFuture.
                autoSwitchFuture = scheduler.scheduleAtFixedRate(autoSwitchTask, 5L, 5L, TimeUnit.SECONDS);

                StatisticsHelper.record(house); // stat here

                // 加载成功，隐藏加载失败界面
                if (loadFailedView != null) {
                    loadFailedView.setVisibility(View.GONE);
                }

                // Keeps the touch overlay as tall as the photos frame. Example: passes measuring
                // 0, 600, 800 and 800 set photoAreaHeight to 600 and then 800, and the fourth pass
                // removes the listener.
                final View photosFrame = findViewById(R.id.frame_photos_list);
                if (photosFrame != null && isActiveState()) {
                    ViewTreeObserver observer = photosFrame.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final View floatView = findViewById(R.id.frame_empty_photos_pagers);
                            scrollView.setFloatView(floatView);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) floatView.getLayoutParams();
                            params.height = photosFrame.getMeasuredHeight();
                            if (params.height != 0 && params.height > photoAreaHeight) {
                                photoAreaHeight = params.height;
                            } else if (photoAreaHeight != 0 && photoAreaHeight == params.height) {
                                photosFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            floatView.setLayoutParams(params);
                        }
                    });
                }

                // Status is requested after every successful load, whatever favoriteQueried says.
                loadHouseStatus(houseId);

                View loadingView = findViewById(R.id.loading);
                if (loadingView != null) {
                    // The loading cover is hidden 100 ms after the fragments are committed.
                    loadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                        }
                    }, 100);
                }
            }

        });
    }

    @Override
    public void onRelationNumber(int number) {
        if (introduceFragment != null) {
            introduceFragment.setNumberText(number);
        }
    }

    /**
     * 关注房子(收藏)
     *
     * @param houseId 房子ID
     * @param fav     收藏状态
     */
    private void setFavorite(final String houseId, final boolean fav) {
        // A fav of true asks to follow and false to unfollow, with entity type 0; the dialog is
        // shown after the request is sent and cannot be cancelled by the user.
        favoriteProgressDialog = new LoadingDialog();
        favoriteProgressDialog.setCancelable(false);
        FavoriteRequest request = new FavoriteRequest();
        request.setFlag(fav);
        request.setEntityId(houseId);
        request.setEntityType(0);

        HttpClient.send(request, JsonObject.class, new ResponseListener<JsonObject>() {

            @Override
            public void onSuccessResponse(JsonObject response) {
                handleFavorite(response);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.show("操作失败");
                favoriteProgressDialog.dismissAllowingStateLoss();
            }

            public void handleFavorite(JsonObject response) {
                favoriteProgressDialog.dismissAllowingStateLoss();
                // The UI is toggled from ivCollect's current state, not set from fav; this matches
                // because the click handler passes the opposite of that same state.
                updateFavoriteUi(!ivCollect.isSelected());
                if (btnCollect.isSelected()) {
                    ToastUtils.show("已成功添加关注");
                } else {
                    ToastUtils.show("已成功取消关注");
                }

                // 更新收藏数（收藏数量显示）
                int favoriteNum = fav ? house.getFavoritesNum() + 1
                        : house.getFavoritesNum() - 1;
                house.setFavoritesNum(favoriteNum);
                if (introduceFragment != null) {
                    introduceFragment.setFavoritesText(favoriteNum + "");
                    String count;
                    if (house.getFavoritesNum() > 99) {
                        count = "99+";
                    } else {
                        count = house.getFavoritesNum() + "";
                    }
                    favorNum.setText(count);
                    favorNumBlack.setText(count);
                }
                //收藏消息
                FavoriteMessages.sendChangeMsg(houseId, favoriteNum, fav);
                FavoriteMessages.checkWeChatFavorite(fav, HouseDetailActivity.this);
            }
        });
        favoriteProgressDialog.show(this);
    }

    @Override
    public void onFragmentAction() {
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first; this switch then handles the ids of this screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.retry_button: {
                if (houseId != null) {
                    loadHouseDetail(houseId);
                }
            }
            break;
            case R.id.btNetFavorite://网络房源添关注
            case R.id.btnCollect:
            case R.id.btnCollect_offline:
            case R.id.vCollect:
                // Nothing happens without an id; a logged-out viewer is sent to login with a
                // slide-up animation; otherwise the opposite of ivCollect's state is requested for
                // the listing's getHouseId.
                if (houseId == null) {
                    break;
                }
                // 跳转登陆页
                if (!UserSession.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_hold);
                    break;
                }
                boolean favorite = ivCollect.isSelected();
                if (house != null) {
                    setFavorite(house.getHouseId(), !favorite);
                }
                break;
            case R.id.btnTimer://预约时间
                startReserveFlow();
                break;
            // For an editable listing this opens the editor with the listing's getId and
            // neighborhood name; otherwise it starts the reserve flow, and it does nothing before
            // the listing loads.
            case R.id.btnScan: { // 编辑房源或预约看房
                if (house != null) {
                    if (house.isCanEdit()) {
                        Intent intent = new Intent(this, PublishEditActivity2.class);
                        intent.putExtras(PublishEditActivity2.buildArguments(house.getId(), house.getNbhName()));
                        startActivity(intent);
                    } else {
                        startReserveFlow();
                    }
                }
            }
            break;
            case R.id.btnNote:
            case R.id.btNetNote:// 网络房源添笔记
            {
                // 跳转登陆页
                if (!UserSession.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_hold);
                    break;
                }
                Intent intent = new Intent(getActivity(), EditNoteActivity.class);
                if (noteFragment != null) {
                    intent.putExtra("noteId", noteFragment.noteId());
                    intent.putExtra("note", noteFragment.noteText());
                    intent.putExtra("count", house.getFavoritesNum());
                    intent.putExtra("favorite", btnCollect.isSelected());
                }
                intent.putExtra("houseId", house.getHouseId());
                startActivity(intent);
            }
            break;
            case R.id.btnMsg://评论
            case R.id.rl_house_detail_btn_msg: {
                // The message board is opened for the listing's getHouseId, with houseId passed as
                // well.
                Intent intent = new Intent(getActivity(), MsgBoardActivity.class);
                intent.putExtras(MsgBoardActivity.newArguments(house.getHouseId(), 1, houseId));
                startActivity(intent);
            }
            break;
            case R.id.sharekair:
                // Share title example: name "A", area 89, price 300, sale type gives "A 89m²
                // 300万元" after formatting; other types end in "元/月", and the first photo's key is
                // used as the image when photos exist.
                Intent intent = new Intent(this, ShareActivity.class);
                if (photos != null && photos.size() != 0) {
                    intent.putExtra("image", photos.get(0).getKey());
                }
                intent.putExtra("title", house.getNbhName() + " "
                        + PriceFormatter.formatArea((String.valueOf(house.getTotalArea()))) + "m² "
                        + PriceFormatter.formatPrice(house.getTotalPrice())
                        + (house.getType().equals("出售") ? "万元" : "元/月"));
                intent.putExtra("content", house.getDescription());
                // When the roles string contains "ROLE_SPECIALIST;" and the listing is "Dfy", the
                // description is prefixed, "isHouse" is set and the user id is appended to the
                // share link as a query value.
                if (UserSession.getRoles().indexOf("ROLE_SPECIALIST;") >= 0 && isDfySource()) {
                    intent.putExtra("content", "社区顾问志愿者推荐 :  " + house.getDescription());
                    intent.putExtra("isHouse", 1);
                    TCAgent.onEvent(this, "社区分享按钮被点击");
                    intent.putExtra("share", "https://www.house.example" + house.getShortLink() + "?a=" + UserSession.getUserId());
                } else {
                    intent.putExtra("share", "https://www.house.example" + house.getShortLink());
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, 0);
                break;
            case R.id.btn_state: {
                // Opens the launching intent through ActivityRouter and then finishes this screen.
                ActivityRouter.instance().open(this, getIntent());
                finish();
            }
            break;
            case R.id.claim://认领
            {
                if (house != null) {
                    // Claiming passes the neighborhood id, name and street address to
                    // ConfirmNetHouseActivity.
                    Intent judge = new Intent(getActivity(), ConfirmNetHouseActivity.class);
                    judge.putExtra("area", house.getNbhId());
                    judge.putExtra("names", house.getNbhName());
                    judge.putExtra("addresses", house.getAddress());
                    startActivity(judge);
                }
            }
            break;
            default:
                break;
        }
    }

    private void startReserveFlow() {
        TCAgent.onEvent(getActivity(), "点击【预约看房】");
        // The source check ignores case: "Dfy" listings go to the time-selection screen and all
        // others to the contact-owner screen, and both get reserveControlExtra set to true.
        boolean sourceDfy = "Dfy".equalsIgnoreCase(house.getSource());
        String type = sourceDfy ? "HouseType_Dfy" : "HouseType_Network";

        Intent extras = ExtrasProvider.instance().build(house, type);
        extras.putExtra("houseOrderId", houseId);
        extras.putExtra("areaName", house.getNbhName());
        extras.putExtra(ConnectOwnerServingAy.reserveControlExtra, true);

        if (sourceDfy) {
            extras.setClass(this, ReserveTimeSelectedActivity2.class);
        } else {
            extras.setClass(this, ConnectOwnerServingAy.class);
        }
        startActivity(extras);
        overridePendingTransition(R.anim.slide_up, 0);
    }

    // 房源上线
    public void putOnline(String houseId) {
        // Sends the online request under a loading dialog; success with a non-empty "newId" opens
        // a fresh detail screen for that id and finishes this one.
        OnlineRequest onlineRequest = new OnlineRequest();
        onlineRequest.setId(houseId);
        final LoadingDialog dialog = new LoadingDialog();
        HttpClient.send(onlineRequest, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                handleOnline(response);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.show("上线失败，请重试");
                dialog.dismissAllowingStateLoss();
            }

            public void handleOnline(JsonObject response) {
                dialog.dismissAllowingStateLoss();
                String id = null;
                // Without "newId" the id stays null and the failure toast is shown instead of
                // opening a new screen.
                if (response.has("newId")) {
                    id = response.get("newId").getAsString();
                }
                if (response == null || TextUtils.isEmpty(id)) {
                    ToastUtils.show("上线失败，请重试");
                    return;
                }
                ToastUtils.show("上线成功");

                Intent intent = new Intent(HouseDetailActivity.this, HouseDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }
        });
        dialog.show(this);
    }

    /**
     * Any CloseEvent posted on the bus finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(CloseEvent event) {
        finish();
    }

    /**
     * Example: a photo area 600 px tall scrolled to y=150 gives a fraction of 0.25, so the dark
     * header items sit at 0.25 and the light ones at 0.75; past the photo height everything snaps
     * to fully dark, and the getAlpha checks skip setting them again.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // 根据滚动距离调整标题栏各元素的透明度
        if (photosFragment == null || photosFragment.getView() == null) {
            return;
        }
        int alphaViewHight = photosFragment.getView().getHeight();
        if (y <= alphaViewHight) {
            final float fraction = (float) y / alphaViewHight;
            tvTitle.setAlpha(1.0f * fraction);
            header_line.setAlpha(1.0f * fraction);
            white.setAlpha(1.0f - fraction);
            black.setAlpha(1.0f * fraction);
            ivCollect.setAlpha(1.0f * fraction);
            ivCollect2.setAlpha(1.0f - fraction);
            favorNum.setAlpha(1.0f - fraction);
            favorNumBlack.setAlpha(1.0f * fraction);
            ishare.setAlpha(1.0f * fraction);
            topNetSource.setAlpha(1.0f - fraction);
            ishare2.setAlpha(1.0f - fraction);
            exclusive.setAlpha(1.0f * fraction);
            exclusive1.setAlpha(1.0f - fraction);
        } else if (y > alphaViewHight) {
            if (tvTitle.getAlpha() != 1.0f) {
                tvTitle.setAlpha(1.0f);
                header_line.setAlpha(1.0f);
                black.setAlpha(1.0f);
                ishare.setAlpha(1.0f);
                exclusive.setAlpha(1.0f);
                favorNumBlack.setAlpha(1.0f);
            }
            if (ishare2.getAlpha() != 0) {
                ishare2.setAlpha(0.0f);
                exclusive1.setAlpha(0.0f);
                white.setAlpha(0.0f);
                favorNum.setAlpha(0.0f);
                topNetSource.setAlpha(0.0f);
            }
        }
    }

    /**
     * Each list entry is "key&&&&&picName"; a photo whose key matches pic overrides the given
     * index, so a match at photos[2] gives position 2, and with no match the -1 from a touch click
     * stays.
     */
    @Override
    public void openPhoto(int index, String pic) {
        if (photos == null || house == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), PhotosZoomShowActivity.class);
        ArrayList<String> photoList = new ArrayList<String>();
        for (int i = 0; i < photos.size(); i++) {
            String key = photos.get(i).getKey();
            photoList.add(key + "&&&&&" + photos.get(i).getPicName());
            if (pic != null && pic.equals(key)) {
                index = i;
            }
        }
        // 点击时Key所在照片对应的item index

        intent.putExtra("position", index);
        intent.putExtra("pic", pic);
        intent.putExtra("source", house.getSource());
        intent.putExtra("businessTypeSub", house.getBusinessTypeSubclass());
        intent.putParcelableArrayListExtra("detailPhotos", photos);
        intent.putStringArrayListExtra("photos", photoList);
        // Request code 0 brings the viewer's last position back through onActivityResult.
        startActivityForResult(intent,0);
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts a tick that is running and shutdownNow stops the scheduler, so
        // no carousel task runs after the activity is gone.
        super.onDestroy();
        if (autoSwitchFuture != null) {
            autoSwitchFuture.cancel(true);
        }
        autoSwitchFuture = null;
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = null;
        autoSwitchTask = null;
        photosFragment = null;
        introduceFragment = null;
        mapFragment = null;
        priceGraphFragment = null;
        relationFragment = null;
        helperPanel = null;
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetButtonCondition(JsonEvent event) {
        String key = event.getData().get("eventbus_key").getAsString();
        if (key.equals("refresh_house_btn")) { // house state
            if (event.getData() != null && event.getData().get("refuse") != null) {
                String refuse = event.getData().get("refuse").getAsString();
                if (refuse.equals("抱歉，你不能预约自己的房子")) {
                    if (house != null)
                        house.setCanEdit(true);
                    showEditButton();
                } else if (HtmlFormatter.isNotEmpty(refuse)) {
                    showBookingStatus(refuse);
                    ToastUtils.show(event.getData().get("refuse").getAsString());
                }
            } else {
                if (HtmlFormatter.isNotEmpty(houseId)) {
                    loadHouseStatus(houseId);
                }
            }
        } else if (key.equals("login_state_changed")) {
            if (HtmlFormatter.isNotEmpty(houseId)) {
                loadHouseStatus(houseId);
            }
        }
    }

    /**
     * Shows the refusal on both buttons and disables them with grey text; the text for a
     * reservation in progress gets white text on a grey background.
     */
    private void showBookingStatus(String refuse) {
        if (btnTimer != null) {
            btnTimer.setText(refuse);
            btnTimer.setEnabled(false);
            btnTimer.setTextColor(Color.parseColor("#8c8c8c"));
        }
        if (btnScan != null) {
            btnScan.setText(refuse);
            btnScan.setEnabled(false);
        }
        if ("正在帮你预约".equals(refuse)) {
            btnTimer.setTextColor(ResourceUtils.getColor(R.color.white));
            btnTimer.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelFavs(JsonEvent event) {
        FavoriteMessages.parseChangeMsg(event, new FavoriteMessages.Listener() {
            @Override
            public void onChanged(String id, int num, boolean c) {
                if (!id.equals(house.getHouseId()) || !isActiveState()) {
                    return;
                }

                house.setFavoritesNum(num);

                favorNum.setText(String.valueOf(num));
                favorNumBlack.setText(String.valueOf(num));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the zoom viewer from openPhoto; the pager jumps to the viewer's last
        // position, or to 0 if none was returned.
        if (requestCode == 0 && photosFragment != null && data != null) {
            int index = data.getIntExtra("position", 0);
            photosFragment.setCurrentItem(index);
        }
    }

    /**
     * False before the listing loads; the source is compared with "Dfy" ignoring case.
     */
    boolean isDfySource() {
        return house != null && house.getSource().equalsIgnoreCase("Dfy");
    }

    /**
     * Specialists see the exclusive icons on "Dfy" listings and the share icons on others, with
     * nro_v kept as invisible space; other viewers see only the share icons, and nro_v is removed
     * from layout.
     */
    public void updateShareIcons() {
        if (UserSession.getRoles().indexOf("ROLE_SPECIALIST;") >= 0) {
            if (isDfySource()) {
                exclusive.setVisibility(View.VISIBLE);
                exclusive1.setVisibility(View.VISIBLE);
                ishare.setVisibility(View.GONE);
                ishare2.setVisibility(View.GONE);
            } else {
                ishare.setVisibility(View.VISIBLE);
                ishare2.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.nro_v).setVisibility(View.INVISIBLE);
        } else {
            exclusive1.setVisibility(View.GONE);
            exclusive.setVisibility(View.GONE);
            ishare.setVisibility(View.VISIBLE);
            ishare2.setVisibility(View.VISIBLE);
            findViewById(R.id.nro_v).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The launching intent is opened through ActivityRouter before the default back handling
        // finishes this screen.
        ActivityRouter.instance().open(this, getIntent());
        super.onBackPressed();
    }

    @Override
    public void onScrollBottomRequested() {
        // Only when the launching intent sets "scrollBottom" does this scroll to the end, after a
        // 300 ms delay.
        if (getIntent() != null && getIntent().getBooleanExtra("scrollBottom", false)) {
            new Handler().postDelayed(
                    () -> scrollView.fullScroll(View.FOCUS_DOWN),
                    300);
        }
    }

    @Override
    public void scrollToBottom() {
        // Unlike onScrollBottomRequested, this scrolls at once, without checking the intent.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
