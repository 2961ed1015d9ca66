/*
 * Shows one house listing that is for sale. It loads the listing by order id, sets which header
 * and button bars are visible, and fills a stack of child fragments with argument Bundles built
 * from the loaded model, committed in one transaction. Touch and scroll drive photo paging, header
 * fading and a back-to-top button. Login, booking, favorite and VIP results come back through
 * EventBus subscribers, CC action calls and onActivityResult. Several of them end in restartSelf,
 * which reopens the page and finishes this instance.
 */
package com.android.app.activity.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity;
import com.android.app.activity.message.MessageBoardActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.activity.publish.nethouse.ConfirmNetHouseActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.activity.share.ShareCollect;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.FavoritePermissionHelper;
import com.android.app.eventbusobject.FinishHouseDetailActivity;
import com.android.app.module.detail.album.neighbor.NeightborPhotoPagersFragment;
import com.android.app.fragement.house.HistoryRecordFragment;
import com.android.app.fragement.house.HouseAreaEmbedFragment;
import com.android.app.fragement.house.loan.HouseLoanFragment;
import com.android.app.module.detail.album.house.sell.SellHousePhotoPagersFragment;
import com.android.app.fragement.house.MsgBoardFragment;
import com.android.app.fragement.house.decoration.HouseDecorationFragment;
import com.android.app.fragement.house.facility.NearFacilityFragment;
import com.android.app.fragement.house.graph.PriceGraphFragment;
import com.android.app.fragement.house.note.HouseNoteFragment;
import com.android.app.fragement.house.tax.HouseTaxFragmentV3;
import com.android.app.interfaces.ScrollToPositionInterface;
import com.android.app.module.reserve.ReserveTimeArgumentBridgeImp;
import com.android.app.presenter.CommonModel;
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst;
import com.android.app.presenter.TaxLoanHistoryPst;
import com.android.app.provider.detail.MainDetailCC;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.provider.request.Gist;
import com.android.app.provider.sell.MainSellCC;
import com.android.app.util.CollectorUtil;
import com.android.app.util.FitSystemWindowExtensions;
import com.android.app.util.HouseStatusUtil;
import com.company.lib.jwindow.MagicWindowUtil;
import com.android.app.util.Utils;
import com.android.lib.application.IApplication;
import com.android.lib.utils.Bundler;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TimeUtils;
import com.android.lib.view.ListenerScrollView;
import com.android.lib.view.NavigateBar;
import com.zenmetor.ui.widgets.kui.UnTouchFrameLayout;
import com.android.volley.VolleyError;
import com.alsavia.library.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.helper.AndUtils;
import com.alsavia.littlebusiness.helper.VipInterceptor;
import com.alsavia.littlebusiness.module.house.detail.HouseHeaderLabelView;
import com.alsavia.littlebusiness.module.housemaintainer.HouseMaintainerShareMgrImpl;
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.modelv3.DecoratePhoto;
import com.alsavia.main.component.modelv3.Photo;
import com.alsavia.main.component.modelv3.SellHouseDetailHelper;
import com.alsavia.main.component.modelv3.SellHouseDetailModel;
import com.alsavia.main.component.modelv3.UserBookStatusModel;
import com.alsavia.nonui.component.PhotoZoomInterface;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.nonui.model.PhotosEntity;
import com.alsavia.nonui.timer.ImageTimer;
import com.alsavia.nonui.util.URLParam;
import com.alsavia.sell.module.SellRecommendListFragment;
import com.alsavia.sell.provider.SellService;
import com.alsavia.ui.tools.CommonCardUtil;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.SetHouseFavouriteRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;
import com.zenmetor.mgr.UI;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.net.GistModel;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import timber.log.Timber;

public class HouseDetailActivityV3 extends AppBaseActivity implements MsgBoardFragment.MsgBoardListener, ListenerScrollView.OnScrollChangedListener, PhotoZoomInterface, ScrollToPositionInterface, CCReactCall {

    /**
     * Order id of the listing shown. It is saved and restored through the generated DataAccessor
     * and sent as the request parameter in loadSellHouseDetail. updateHouseState replaces it with
     * the loaded model's id.
     */
    @AutoAccess
    String id;
    /**
     * Static, so every instance shares it. When it is non-empty, restartSelf reopens this listing
     * instead of id and then clears it, so it applies to a single restart.
     */
    public static String redirectId;
    /**
     * Static flag shared by all instances. It is set when a login or payment event arrives while
     * this page is not active. onResume consumes it and clears it before calling restartSelf.
     */
    public static boolean needReloadOnResume;
    @Click
    View share;
    @Click
    TextView btnMsg;
    @Click
    View vCollect;
    @Click
    TextView btnCollect;
    @Click
    View btnNote;
    @Click
    View btnNote2;
    @Click
    View btNetShare;
    @Click
    Button btNetFavorite;
    @Click
    TextView btnCollect_offline;
    @Click
    View btnShare;
    @Click
    TextView claim;
    @Click
    Button btnScan;
    @Click
    Button btnTimer;
    @Initialize
    ListenerScrollView scrollView;
    @Initialize
    public UnTouchFrameLayout ft_un_touch;
    @Initialize
    ImageView topNetSource;
    @Initialize
    ImageView ishare, ishare2;
    @Initialize
    ImageView exclusive, exclusive1;
    @Initialize
    ImageView ivCollect, ivCollect2, white, black;
    @Initialize
    TextView tvTitle, favorNum, favorNumBlack;
    @Initialize
    View statusTop, header_line, loanLine;
    @Initialize
    LinearLayout dfy_houst, btnOwn, llOfflineOrSoldCt, netSourceHouse, llRaidersContainer;
    @Initialize
    Button see_around_offline;//去周边看看
    /**
     * Neighborhood photos, rebuilt by bindNeighborhood. onPhotoZoom reads this list, while
     * openPhotoZoom uses the house photos instead.
     */
    @Deprecated
    private ArrayList<PhotosEntity> areaPhotos = new ArrayList<>();
    /**
     * Decorate photos followed by layout photos, in the order the photo pager shows them, so a
     * pager index picks the matching entry here.
     */
    private ArrayList<PhotosEntity> photos;//房屋图片
    private SellHouseDetailModel houseModel;
    private UserBookStatusModel.DataEntity userBookStatus;
    /**
     * Auto-advances the house photo pager. It is started and bound to the lifecycle in
     * setupLayout, and stopped in cleanupAndExit.
     */
    private ImageTimer imageTimer;
    private View errorView;
    NavigateBar navigateBar;
    private View backToTopView;
    /**
     * Both dialogs are held only weakly. Each show call passes the previously held dialog, if it
     * is still reachable, to the NetWaitDialog factory. Every dismiss goes through dismissSafely
     * with a null check on the reference.
     */
    private WeakReference<NetWaitDialog> loadingDialogRef;
    private WeakReference<NetWaitDialog> actionDialogRef;
    private TextView errorRetryText;

    private SellRecommendListFragment recommendFragment;
    SellHousePhotoPagersFragment housePhotoFragment;
    NeightborPhotoPagersFragment areaPhotoFragment;
    HouseNoteFragment noteFragment;
    PriceGraphFragment priceGraphFragment;
    NearFacilityFragment nearFacilityFragment;
    private HouseLoanFragment loanFragment;
    private HouseTaxFragmentV3 taxFragment;
    private HouseDecorationFragment decorationFragment;
    private HouseAreaEmbedFragment areaEmbedFragment;
    MsgBoardFragment msgBoardFragment;
    EventBus eventBus;

    private HistoryRecordFragment historyFragment;

    Fragment componentFragment;

    private HouseStateDetailPst stateDetailPresenter;

    private final int defaultType = 1;

    /**
     * Request codes matched in onActivityResult. requestEditHouse restarts the page after a
     * successful edit; requestLogin triggers the delayed VIP check.
     */
    private final int requestEditHouse = 4129;
    private final int requestLogin = 4130;
    /**
     * Stays false until the first scroll callback, so onScrollChanged skips the status bar mode
     * change exactly once.
     */
    private boolean statusBarFitted = false;

    /**
     * Creates a fresh instance of each child fragment. It is called from onCreate, and again from
     * bindHouseDetail after cleanupAndExit has nulled housePhotoFragment. The recommendation
     * fragment is looked up in the layout rather than created.
     */
    private void initFragments() {
        taxFragment = new HouseTaxFragmentV3();
        loanFragment = new HouseLoanFragment();
        decorationFragment = new HouseDecorationFragment();
        msgBoardFragment = new MsgBoardFragment();
        noteFragment = new HouseNoteFragment();
        priceGraphFragment = new PriceGraphFragment();

        housePhotoFragment = new SellHousePhotoPagersFragment();
        nearFacilityFragment = new NearFacilityFragment();
        componentFragment = MainDetailCC.getComponentIntroduce();

        areaEmbedFragment = new HouseAreaEmbedFragment();
        areaPhotoFragment = new NeightborPhotoPagersFragment();
        historyFragment = new HistoryRecordFragment();

        recommendFragment = (SellRecommendListFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_house_fragment);
    }

    @Override
    public void onPageReady() {
        // Scrolls to the bottom only when the launching intent carries a true scrollBottom extra.
        // The scroll runs 300 ms later on a Handler tied to the current thread's looper.
        if (getIntent() == null || !getIntent().getBooleanExtra("scrollBottom", false)) {
            return;
        }

        new Handler().postDelayed(() -> {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }, 300);
    }

    /**
     * True only when the model and its house are loaded and the house source type is 0. Header
     * icons, the message board, sharing and the reserve flow branch on this.
     */
    boolean isDfyHouse() {
        return houseModel != null && houseModel.getHouse()!=null && houseModel.getHouse().getSourceType() == 0;
    }

    private HouseMaintainerShareMgrImpl maintainerShareMgr = new HouseMaintainerShareMgrImpl();
    /**
     * Users whose role string contains ROLE_SPECIALIST; see exclusive icons instead of share icons
     * on source-type-0 houses. exclusive starts fully transparent so that onScrollChanged can fade
     * it in. The shade is INVISIBLE for specialists and GONE for everyone else, so it keeps its
     * layout space only for specialists.
     */
    public void updateRoleViews() {
        if (UserStore.getRoles().indexOf("ROLE_SPECIALIST;") >= 0) {
            if (isDfyHouse()) {
                exclusive.setAlpha(0f);
                exclusive.setVisibility(View.VISIBLE);
                exclusive1.setVisibility(View.VISIBLE);
                ishare.setVisibility(View.GONE);
                ishare2.setVisibility(View.GONE);

            } else {
                ishare.setVisibility(View.VISIBLE);
                ishare2.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.shade).setVisibility(View.INVISIBLE);
        } else {
            exclusive1.setVisibility(View.GONE);
            exclusive.setVisibility(View.GONE);
            ishare.setVisibility(View.VISIBLE);
            ishare2.setVisibility(View.VISIBLE);
            findViewById(R.id.shade).setVisibility(View.GONE);
        }
    }

    /**
     * Handles named CC calls from other components. Only CLAZZ_SELL_DETAIL returns a value; every
     * other case returns null.
     */
    @Override
    public Object action(String act, Bundle bundle) {
        switch (act) {
            case "scrollBottom":
                // Scrolls so the message board comes on screen. When the board is shorter than a
                // 16:9 image at screen width, that image height is added to the rectangle.
                // Example: a width of 1080 gives 607 px, so a 400 px board asks for a 1007 px tall
                // rectangle.
                View view = findViewById(R.id.msgBoardFragment);
                if (view != null) {
                    Rect rect = new Rect();
                    rect.right = view.getMeasuredWidth();
                    rect.bottom = view.getMeasuredHeight();

                    int imgHeight = DensityUtils.getScreenWidth(this) * 9 / 16;
                    if (rect.bottom < imgHeight) {
                        rect.bottom = rect.bottom + imgHeight;
                    }

                    scrollView.requestChildRectangleOnScreen(view, rect, true);
                }
                break;
            case "messageNumb":
                // Forwards the new message count to the component fragment. If a model is loaded,
                // it also stores the count on houseModel and refreshes the button labels.
                int numb = bundle.getInt("numb");

                CCBundle ccBundle =  CCBundle.Companion.create("setMessageNumb");
                ccBundle.putInt("messageNumb", numb);
                CCReactManager.INSTANCE.safeInvoke(this, ccBundle.build(), componentFragment);

                if (houseModel != null) {
                    houseModel.setMessageNumb(numb);
                    refreshCounts(houseModel);
                }
                break;
            case "floorNumb":
                // Only a logged-in user is offered the floor permission dialog.
                // checkSensitiveAccess itself does nothing unless sensitive data is hidden.
                if(UserStore.isLogin()){
                    checkSensitiveAccess();
                }
                break;
            case "reopen":
                this.restartSelf();
                break;

            case "CLAZZ_SELL_DETAIL":
                return HouseDetailActivityV3.class.getCanonicalName();
            case "action_edit_note_fav":
                // Marks the listing as favorite and adds one to its count, then updates both
                // header count labels and the bar buttons. It broadcasts the new count with the
                // house id so that onFavEvent handlers can match it.
                int favnum = houseModel.getAdditionalData().getFavoritesNum() + 1;
                houseModel.getUserBookStatus().setFavorite(1);
                houseModel.getAdditionalData().setFavoritesNum(favnum);
                favorNum.setText(getFavoriteNumText());
                favorNumBlack.setText(getFavoriteNumText());
                refreshCounts(houseModel);
                FavoriteOpUtil.sendChangeMsg(houseModel.getHouse().getId(), favnum, true);
                break;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishHouseDetailActivity event) {
        cleanupAndExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 comes from the zoom screens opened by openPhotoZoom and onPhotoZoom. The
        // returned position is applied to the house photo pager.
        if (requestCode == 0) {
            if (housePhotoFragment != null && data != null) {
                int index = data.getIntExtra("position", 0);
                housePhotoFragment.setPhotoSwitchToPosition(index);
            }
        }

        if (requestCode == requestEditHouse && resultCode == RESULT_OK) {
            restartSelf();
        }

        // Runs only for requestLogin and only when the login succeeded. The VIP check waits one
        // second under a non-cancelable dialog, and the dialog is dismissed after the check.
        if (!UserStore.isLogin() || requestCode != requestLogin) return;
        showActionDialog();
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            checkVipUnlock();
            dismissActionDialog();
        }, 1000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sizes the statusTop spacer to the status bar height once the window is attached.
        FitSystemWindowExtensions.fitStatusBarHeight(statusTop);
    }

    @Override
    public void onBackPressed() {
        // Passes the launch extras to MagicWindowUtil.enableMainAy before leaving. The ft_left
        // button and the error bar's back icon do the same before cleanupAndExit.
        MagicWindowUtil.obtainInstance().enableMainAy(getIntent().getExtras());
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // All four favorite buttons share one path. A null id means nothing is loaded yet. A
            // logged-out user is sent to login with request code 1001, which onActivityResult does
            // not match.
            case R.id.share_collect:
            case R.id.share2_collect:
            case R.id.share_collect_offline:
            case R.id.btnConnect2:
                if (id == null) {
                    return;
                }
                if (!UserStore.isLogin()) {
                    MainLoginCC.loginForResult(null, 1001);
                    return;
                }

                // The requested state is the opposite of ivCollect's current selection.
                // updateFavoriteState flips that same selection only after the server confirms.
                boolean collected = ivCollect.isSelected();
                if (houseModel != null) {
                    setHouseFavorite(houseModel.getHouse().getId(), !collected);
                }
                break;
            case R.id.btnMsg:
            case R.id.btnMessageBoard: // 看房留言
                // Opens the message board for the house id, with relation type 1 and this order
                // id.
                Intent intent = new Intent(getActivity(), MessageBoardActivity.class);
                intent.putExtras(MessageBoardActivity.newBundle(
                        SellHouseDetailHelper.INSTANCE.useHouseId(houseModel),
                        1,
                        id)
                );
                startActivity(intent);
                break;
            case R.id.ft_right:
            case R.id.ft_right1:
            case R.id.share:
                intent = new Intent(this, ShareActivity.class);
                // Only the image extra depends on this check. The houseModel block below runs
                // whether or not any photos exist.
                if (photos != null && photos.size() != 0)
                    intent.putExtra("image", photos.get(0).getKey());
                    if (houseModel != null) {

                        // The title fills the share template with the neighborhood name ('--' when
                        // absent), the formatted area, the bedroom, parlor and toilet counts, and
                        // the formatted total price.
                        intent.putExtra("title", String.format(ResUtil.getString(R.string.txt_house_share_title),
                                SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel, "--"),
                                Utils.formatNumber(String.valueOf(houseModel.getTotalArea())) + "",
                                houseModel.getBedroomNum() + "",
                                houseModel.getParlorNum() + "",
                                houseModel.getToiletNum() + "",
                                Utils.formatPrice(houseModel.getTotalPrice()) + ""));
                        String shareUrl = String.format(URL.H5_HOUSE_DETAIL.toH5(), houseModel.getId());
                        String descrip = houseModel.getDescription().replaceAll("", "");
                        intent.putExtra("content", descrip);
                        intent.putExtra("share", shareUrl);

                        // When an adviser shares a source-type-0 house, the recommend title is put
                        // before the text, isHouse is set, and the adviser's own id is added to
                        // the share link as the adviserId query parameter.
                        if(UserStore.isAdviser() && isDfyHouse()) {
                            descrip =maintainerShareMgr.getRecommendTitle(id) + descrip;
                            intent.putExtra("content", descrip);
                            intent.putExtra("isHouse", 1);
                            URLParam p  = URLParam.Companion.fromUrl(shareUrl);
                            p.addParam("adviserId", UserStore.getId());
                            intent.putExtra("share", p.build());
                        }
                        intent.putExtras(ShareCollect.Companion.createArguments(houseModel.getHouse().getId(), houseModel.getId()));
                    }

                startActivity(intent);
                overridePendingTransition(R.anim.scale_fade_in, 0);
                break;
            case R.id.btnOnLineScan:
                if (houseModel != null) {
                    // Owners are sent to edit the listing, for a result that restarts this page.
                    // Other users go to the reserve flow.
                    if (isOwner()) {
                        intent = new Intent(this, PublishEditActivity.class);
                        intent.putExtras(PublishEditActivity.Companion.buildArguments(houseModel.getId()));
                        startActivityForResult(intent, requestEditHouse);
                        break;
                    }
                    startReserve();
                }
                break;
            case R.id.btnConnect:
                startReserve();
                break;
            case R.id.btnOnLineNote:
            case R.id.btnOnLineNote2:
                if (!UserStore.isLogin()) {
                    MainLoginCC.loginForResult(null, 1001);
                    return;
                }
                // Reuses the click handler of the note fragment's own change button. This happens
                // only once that view exists and only for non-owners.
                if (UserStore.isLogin() && !isOwner()) {
                    if (noteFragment != null && noteFragment.getView() != null) {
                        View v = noteFragment.getView().findViewById(R.id.btnChange);
                        noteFragment.onClick(v);
                    }
                }
                break;
            case R.id.btn_netHouseDetail_conform:
                // Passes the house and order ids to the confirmation screen, plus the neighborhood
                // id, name and address when a neighborhood is present.
                if (houseModel != null && houseModel.getHouse() != null){
                    Bundler bundler = Bundler.create();
                    bundler.put("netHouseId", houseModel.getHouse().getId());
                    bundler.put("netHouseOrderId", houseModel.getId());
                    if (houseModel != null && houseModel.getNeighborhood()!=null) {
                        bundler.put("area", houseModel.getNeighborhood().getId());
                        bundler.put("names", houseModel.getNeighborhood().getName());
                        bundler.put("addresses", houseModel.getNeighborhood().getAddress());
                    }

                    UI.INSTANCE.startActivity(ConfirmNetHouseActivity.class, bundler.build());
                }
                break;
            case R.id.ft_houseDetail_retry:
                // Retry reloads only when an id is known. showLoadError attaches this listener to
                // the retry text.
                if (id != null)
                    loadSellHouseDetail();
                break;
            case R.id.ft_left:
                MagicWindowUtil.obtainInstance().enableMainAy(getIntent().getExtras());
                cleanupAndExit();
                break;
        }
    }

    private String getNeighborName(){
        return SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel);
    }
    private String getNeighborNameOrDash(){
        return SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel, "--");
    }

    /**
     * Returns the neighborhood id as text, or an empty string when no neighborhood is loaded.
     */
    private String getNeighborhoodId(){
        if (houseModel!=null && houseModel.getNeighborhood() != null){
            return houseModel.getNeighborhood().getId() + "";
        }
        return "";
    }

    /**
     * Needs houseModel to be set. A missing additional data block counts as zero favorites.
     */
    private Spanned getFavoriteNumText() {
        return CommonCardUtil.INSTANCE.formatCountText(houseModel.getAdditionalData() == null ? 0 : houseModel.getAdditionalData().getFavoritesNum());
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ft_activity_house_detail_v3_decorate);
        findAllViewByRId(R.id.class);

        // Stores page tracking data on the intent as a JSON object built from a six-entry map. Its
        // timeStamp field holds the creation time in milliseconds.
        getIntent().putExtra("pageTrackTag", "");
        HashMap<String, String> map = new HashMap<>(6);
        map.put("business", "");
        map.put("module", "");
        map.put("page", "");
        map.put("action", "");
        map.put("event", "");
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));

        getIntent().putExtra("pageTrackTagInfo", new JSONObject(map).toString());
        // Registered here. It is unregistered in cleanupAndExit and again in onDestroy, where any
        // exception from unregister is caught.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // Restores id from the state written in onSaveInstanceState. The reload flag is then reset
        // for this new instance.
        DataAutoAccess.getData(this, savedInstanceState);
        needReloadOnResume = false;

        // Favorite and share stay hidden until updateHouseState shows them for the loaded listing.
        vCollect.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        scrollView.setOnScrollListener(this);

        // On each tick, advances the house photo pager only while the fragment reports it is
        // usable and the activity is active. Exceptions from nextItem are printed, not thrown.
        imageTimer = new ImageTimer(() -> {
            if (housePhotoFragment != null && housePhotoFragment.isSafe() && isActiveState()) {
                try {
                    housePhotoFragment.nextItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ft_un_touch.setScrollView(scrollView);
        // Gestures on the photo area: DOWN cancels auto-advance, and LEFT and RIGHT page forward
        // and back. CLICK opens the zoom view, or for a photo with hidden sensitive data asks for
        // login and then runs the VIP check.
        ft_un_touch.setTouchBoardCall((UnTouchFrameLayout.Direction direction) -> {
            if (housePhotoFragment == null) return;
            if (direction == UnTouchFrameLayout.Direction.DOWN) {
                imageTimer.cancel();
            } else if (direction == UnTouchFrameLayout.Direction.LEFT) {
                housePhotoFragment.nextItem();
            } else if (direction == UnTouchFrameLayout.Direction.RIGHT) {
                housePhotoFragment.lastItem();
            } else if (direction == UnTouchFrameLayout.Direction.CLICK) {
                try {
                    if (photos.size() > 0 && housePhotoFragment.getView()!=null) {
                        // Any exception in this branch is logged instead of thrown, including a
                        // null photos list before the first load.
                        int index = housePhotoFragment.index();
                        photos.get(index);
                        if (!photos.get(index).isHideSensitiveData()) {
                            openPhotoZoom(-1, photos.get(index).getKey());
                        } else {
                            if(!UserStore.isLogin()){
                                // Logs in with requestLogin so that onActivityResult runs
                                // checkVipUnlock afterwards. The return skips the timer restart
                                // below.
                                MainLoginCC.loginForResult(null,requestLogin);
                                return;
                            }
                            checkVipUnlock();
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            // Every gesture that reaches this line restarts the timer, so DOWN's cancel is
            // followed at once by a fresh start.
            imageTimer.start();
        });

        // Floating back-to-top button added over the content. onScrollChanged shows it once the
        // page has scrolled past the photos.
        backToTopView = LayoutInflater.from(this).inflate(R.layout.ft_back_to_top, null);
        backToTopView.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backToTopView.setElevation(DensityUtils.dp2px(this, 4));
        }


        backToTopView.setOnClickListener(v -> scrollView.fullScroll(View.FOCUS_UP));


        // Places the 59 x 30 dp button flush with the right edge, at three quarters of the screen
        // height. Example on a 1920 x 1080 px screen at density 3: width 177 px, top margin 1440,
        // left margin 903.
        int buttonWidth = DensityUtils.dp2px(this, 59);
        ViewGroup.MarginLayoutParams btnLayoutParams = new ViewGroup.MarginLayoutParams(buttonWidth, DensityUtils.dp2px(this, 30));

        btnLayoutParams.topMargin = (int) (IApplication.getScreenHeight() * 3 / 4f);
        btnLayoutParams.leftMargin = IApplication.getScreenWidth() - buttonWidth;
        addContentView(backToTopView, btnLayoutParams);

        initFragments();

        // Without an id nothing loads, and the page keeps its initial hidden state.
        if (CheckUtil.isNotEmpty(id)) {
            loadSellHouseDetail();
        }

        // Both buttons open the offline recommendation screen. btn_submit below puts this listing
        // back online.
        Utils.clicks(see_around_offline).subscribe((click -> openOfflineRecommend()));
        Utils.clicks(findViewById(R.id.btn_seeOther)).subscribe((click -> openOfflineRecommend()));

        Utils.clicks(findViewById(R.id.btn_submit)).subscribe(click -> publishHouse(id));

        Bundler bundler1 = Bundler.create();
        bundler1.put("title", "安居通买房攻略");
        bundler1.put("content", "安居通买房攻略");
        bundler1.put("navTitle", "安居通买房攻略");
        // Each raiders entry opens an H5 article through openH5Blog, with its own title, share
        // content and navigation title.
        openH5Blog(this.findViewById(R.id.doBuyHouseRaiders), bundler1.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS.idToH5Blog());

        Bundler bundler2 = Bundler.create();
        bundler2.put("title", "安居通卖房攻略");
        bundler2.put("content", "谁说卖房一定要找中介");
        bundler2.put("navTitle", "安居通卖房攻略");
        openH5Blog(this.findViewById(R.id.doSellHouseRaiders), bundler2.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS_SELL.idToH5Blog());

        Bundler bundler3 = Bundler.create();
        bundler3.put("title", "安居通交易流程");
        bundler3.put("content", "安居通交易流程");
        bundler3.put("navTitle", "安居通交易流程");
        openH5Blog(this.findViewById(R.id.houseDealProcess), bundler3.build(), URL.H5_BLOG_ID_HOUSE_RAIDERS_TRADE.idToH5Blog());

        // Created last. publishHouse does nothing while it is null.
        stateDetailPresenter = new HouseStateDetailPst();
    }


    /**
     * Builds an argument Bundle for each child fragment from the loaded model and commits them in
     * one transaction. houseModel is assigned here only if it is still null. On the load path,
     * updateHouseState has already stored the same model, so model and houseModel refer to one
     * object.
     */
    private void bindHouseDetail(SellHouseDetailModel model) {
        // Skips all binding when isPersisting() is false.
        if (!isPersisting())
            return;
        if (houseModel == null) {
            this.houseModel = model;
        }

        // cleanupAndExit nulls housePhotoFragment, so its absence means the whole fragment set
        // must be recreated before binding.
        if (housePhotoFragment == null) {
            initFragments();
        }

        // Use types up to 2 pick a text from a three-entry table. Larger values get a separate
        // text.
        String unit = model.getUseType() + "";
        if (Numb.toInt(unit) <= 2) {
            unit = (new String[]{"", "", ""})[model.getUseType()];
        } else {
            unit = "";
        }


        // Arguments for the house photo pager: room counts, prices, status, location (only when
        // both house and neighborhood exist), and the photo lists.
        Bundle args = new Bundle();
        args.putString("", model.getId());
        args.putString("nbName", getNeighborName());
        args.putInt("type", 0);

        args.putBoolean("showState", model.getStatus() == 0);

        args.putInt("bedroomNum", model.getBedroomNum());
        args.putInt("parlorNum", model.getParlorNum());
        args.putInt("toiletNum", model.getToiletNum());
        args.putString("averagePrice", model.getAveragePrice() + "");
        args.putDouble("totalPrice", model.getTotalPrice());

        if (model.getHouse() != null && model.getNeighborhood()!=null) {
            args.putDouble("lat", model.getNeighborhood().getLat());
            args.putDouble("lon", model.getNeighborhood().getLon());
            args.putString("address", getNeighborName() + "  " + model.getDistrict().getName() + "  " + model.getPlate().getName());
            args.putString("address2", model.getDistrict().getName() + "  " + model.getPlate().getName() + "  " + getNeighborName());
            args.putString("", getNeighborName());
            args.putString("neighborhoodMetros", model.getNeighborhood().getMetroNumbers());
        }

        args.putInt("offlineReason", model.getStatus());
        args.putString("offlineDesc", model.getStatusDisplayText());

        // Decorate photos are added before layout photos, so indexes in photos match the pager
        // order that the touch handler uses. Decorate photos keep the raw upload time as text.
        // Layout photos format it as yyyy-MM-dd and carry the model's hide-sensitive-data flag.
        ArrayList<String> picsTemp = new ArrayList<>();
        ArrayList<PhotosEntity> photosTemp = new ArrayList<>();

        if (model.getDecoratePhotoList() != null && model.getDecoratePhotoList().size() > 0) {
            for (DecoratePhoto decoratePhoto : model.getDecoratePhotoList()) {
                PhotosEntity photo = new PhotosEntity();
                photo.setPicTrueName(decoratePhoto.getPicName());
                photo.setUploadUser(decoratePhoto.getOwnerUsername());
                photo.setKey(decoratePhoto.getPic());
                photo.setId(decoratePhoto.getId());
                photo.setCrtDate(decoratePhoto.getUploadTime()+"");
                photo.setWidth(decoratePhoto.getWidth());
                photo.setHeight(decoratePhoto.getHeight());
                photo.setCertificate(decoratePhoto.getSiFormal() == 1);

                photosTemp.add(photo);
                picsTemp.add(decoratePhoto.getPic());
            }
        }

        if (model.getLayoutPhotoList() != null && model.getLayoutPhotoList().size() > 0) {
            for (Photo layoutPhoto : model.getLayoutPhotoList()) {
                PhotosEntity photo = new PhotosEntity();

                photo.setPicTrueName(layoutPhoto.getPicName());
                photo.setUploadUser(layoutPhoto.getOwnerUsername());
                photo.setKey(layoutPhoto.getPic());
                photo.setId(layoutPhoto.getId());
                photo.setWidth(layoutPhoto.getWidth());
                photo.setCertificate(layoutPhoto.getSiCertificate());
                photo.setHeight(layoutPhoto.getHeight());
                photo.setHideSensitiveData(houseModel.getHideSensitiveData());
                long crtDateTime = layoutPhoto.getUploadTime();
                photo.setCrtDate(DateUtil.formatDate(new Date(crtDateTime), "yyyy-MM-dd"));

                photosTemp.add(photo);
                picsTemp.add(layoutPhoto.getPic());
            }
        }

        photos = photosTemp;
        // The pager receives a shallow copy of the list, so assigning a new list to photos later
        // leaves its argument list unchanged.
        args.putParcelableArrayList("photosParcle", (ArrayList<? extends Parcelable>) photos.clone());
        args.putStringArrayList("photos", picsTemp);
        args.putString("KEY_RECOMMEND_LABEL", houseModel!=null&&houseModel.getHouse()!=null?houseModel.getHouse().getRecommendLabel():null);

        if (housePhotoFragment != null) {
            housePhotoFragment.setArguments(args);
        }

        // Arguments for the note fragment. The single price is totalPrice * 1000 / totalArea
        // truncated to an int; for example, a price of 300 and an area of 100 give 3000.
        args = new Bundle();
        args.putString("", houseModel.getHouse().getId());
        args.putString("orderId", houseModel.getId());
        args.putInt("areaId", Numb.toInt(getNeighborhoodId()));
        args.putInt("status", houseModel.getStatus());

        args.putInt("type", 0);
        args.putBoolean("showState", houseModel.getStatus() == 0);

        args.putInt("bedroomNum", houseModel.getBedroomNum());
        args.putInt("parlorNum", houseModel.getParlorNum());
        args.putInt("toiletNum", houseModel.getToiletNum());
        args.putDouble("totalArea", houseModel.getTotalArea());
        args.putDouble("totalPrice", houseModel.getTotalPrice());

        if (houseModel.getNeighborhood() != null) {
            args.putDouble("lat", houseModel.getNeighborhood().getLat());
            args.putDouble("lon", houseModel.getNeighborhood().getLon());
        }

        args.putString("address", getNeighborName() + "  " + houseModel.getDistrict().getName() + "  " + houseModel.getPlate().getName());
        args.putString("areaTag", houseModel.getDistrict().getName() + "  " + houseModel.getPlate().getName());

        if (houseModel.getNeighborhood() != null) {
            args.putInt("circle", Numb.toInt(houseModel.getNeighborhood().getLoopLine()));
            args.putString("address2", houseModel.getNeighborhood().getAddress());

            args.putString("", houseModel.getNeighborhood().getName());
            args.putString("neighborhoodMetros", houseModel.getNeighborhood().getMetroNumbers());
        }

        args.putString("offlineDesc", houseModel.getStatusDisplayText());

        args.putInt("singleprice", (int) (model.getTotalPrice() * 1000 / model.getTotalArea()));

        // The favorite flag is added only for logged-in users and reflects btnCollect's current
        // selection.
        if (UserStore.isLogin()) {
            args.putBoolean("favorite", btnCollect.isSelected());
        }

        noteFragment.setArguments(args);
        //基本信息
        args = new Bundle();
        args.putString("", houseModel.getId());
        args.putString("nbName", getNeighborName());

        args.putInt("status", houseModel.getStatus());
        // Offline days and the offline date are added only when the status is not 1. Days =
        // (offlineDate - onlineDate) / 86,400,000 ms, truncated: a gap of 172,800,000 ms gives 2.
        if (houseModel.getStatus() != 1) {
            args.putString("", (int) ((Numb.toDouble(houseModel.getOfflineDate()+"") - houseModel.getOnlineDate()) / (float) (24 * 60 * 60 * 1000)) + "");
            args.putString("", new SimpleDateFormat(DateUtil.DATE_PATTERN).format(new Date(Numb.toLong(houseModel.getOfflineDate()+"").longValue())));
        }
        args.putString("feature", houseModel.getFeature());

        args.putInt("type", 0);

        // Same single-price formula as the note fragment, stored as a double.
        args.putDouble("price", (int) (model.getTotalPrice() * 1000 / model.getTotalArea()));
        args.putString("storyHeight", houseModel.getHouse().getFloorNum() + "");
        args.putString("completionTime", houseModel.getCompletionYear() + "");
        args.putString("south", houseModel.getOrientation());
        // The decoration type indexes a three-entry table, so it must be 0, 1 or 2.
        args.putString("decorationType", (new String[]{"", "", ""})[houseModel.getDecorationType()]);
        args.putString("", TimeUtils.formatDate(houseModel.getOnlineDate()));
        args.putInt("browseNum", houseModel.getAdditionalData().getBrowseNum());
        args.putInt("favoritesNum", houseModel.getAdditionalData().getFavoritesNum());
        args.putInt("wishLookNum", houseModel.getAdditionalData().getWishLookNum());

        args.putString("description", houseModel.getDescription());

        args.putBoolean("onlyAdviser", (houseModel.getHouse().getHideLevel() == 50));//是否仅经纪人可见

        args.putString("useType", unit);
        args.putInt("useTypeValue", houseModel.getUseType());

        args.putString("source", houseModel.getHouse().getSourceType() == 0 ? "" : "");

        args.putString("orderId", houseModel.getId());
        args.putLong("lastUpdate", houseModel.getLastUpdateDate());
        args.putString("mdfDateNewStr", TimeUtils.formatDate(houseModel.getLastUpdateDate()));
        args.putLong("onlineDate", houseModel.getOnlineDate());
        args.putString("elevator", houseModel.getElevator()+"");
        if (houseModel.getNeighborhood() != null) {
            args.putString("neighborhoodMetros", houseModel.getNeighborhood().getMetroNumbers());
        }

        args.putLong("landlordLastLogonDate", houseModel.getLastUpdateDate());

        args.putString("floorDesc", houseModel.getHouse().getFloorDesc());
        args.putInt("floorNumb", Numb.toInt(houseModel.getHouse().getFloorNum()+""));
        args.putInt("floorTotal", houseModel.getHouse().getFloorTotal());
        args.putInt("floorNumUp", houseModel.getHouse().getFloorNumUp());
        args.putInt("isFloors", houseModel.getHouse().getSiFloors());
        args.putString("ownerBindWx",houseModel.getOwner().getWeChatBindStatus()+"");

        args.putString("messageReplayPercent", houseModel.getAdditionalData().getMessageReplayPercent());
        args.putBoolean("sensitiveData",houseModel.getHideSensitiveData());
        // The owner flag comes from the booking status attached to houseModel, which may not be
        // attached yet on the first load.
        args.putBoolean("owner", houseModel!=null && houseModel.getUserBookStatus()!=null && houseModel.getUserBookStatus().getOwner() == 1);
        // The component fragment also receives the whole model serialized with fastjson.
        args.putString("HOUSE_DETAIL_MODEL", JSON.toJSONString(houseModel));

        // Arguments are replaced only while the fragment is not added, so a rebind keeps the ones
        // it started with.
        if(!componentFragment.isAdded()) {
            componentFragment.setArguments(args);
        }

        //房贷
        args = new Bundle();

        args.putString("useType", houseModel.getUseType() + "");
        args.putDouble("totalPrice", houseModel.getTotalPrice());
        args.putString("completionTime", houseModel.getCompletionYear() + "");
        args.putString("", id);


        // Loan rates come straight from the model's loan rate block, which must be present.
        args.putFloat("firstCommercialRate", houseModel.getLoanRate().getFirstCommercialRate()); //商业贷款基准利率
        args.putFloat("secondCommercialIncrease", houseModel.getLoanRate().getSecondCommercialIncrease());
        args.putFloat("accumulationFundRate", houseModel.getLoanRate().getAccumulationFundRate()); //公积金贷款基准利率
        args.putFloat("firstCommercialIncrease", houseModel.getLoanRate().getFirstCommercialIncrease());

        loanFragment.setArguments(args);

        //房屋税费
        args = new Bundle();

        args.putString("useType", unit);
        args.putString("useTypeValue", houseModel.getUseType() + "");
        args.putString("isOwner", isOwner() ? "1" : "0");
        if (houseModel.getNeighborhood() != null) {
            args.putString("loopLine", houseModel.getNeighborhood().getLoopLine() + "");
        }

        args.putString("totalPric1", houseModel.getTotalPrice() + "");
        args.putString("totalArea", houseModel.getTotalArea() + "");
        args.putString("feature", houseModel.getFeature());
        args.putString("bidPrice", houseModel.getBuyInPrice() + "");
        args.putString("", id);

        // Keeps only the first four characters of the completion year text; for example, 200512
        // becomes 2005. Shorter values pass through unchanged.
        String completionYear = houseModel.getCompletionYear() + "";
        if (completionYear != null && completionYear.length() >= 4) {
            completionYear = completionYear.substring(0, 4);
        }
        args.putString("buildYear", completionYear);

        taxFragment.setArguments(args);

        //装修报价
        args = new Bundle();

        args.putBoolean("", isDfyHouse());
        args.putString("totalArea", houseModel.getTotalArea() + "");
        args.putString("bedroomNum", houseModel.getBedroomNum() + "");
        args.putString("parlorNum", houseModel.getParlorNum() + "");
        args.putString("toiletNum", houseModel.getToiletNum() + "");
        args.putString("decoration", houseModel.getDecorationType() + "");

        decorationFragment.setArguments(args);


        args = new Bundle();

        if (houseModel.getNeighborhood() != null) {
            args.putDouble("lat", houseModel.getNeighborhood().getLat());
            args.putDouble("lon", houseModel.getNeighborhood().getLon());
        }
        args.putString("area", getNeighborName());
        args.putString("areaId", getNeighborhoodId());

        nearFacilityFragment.setArguments(args);

        args = new Bundle();
        args.putString("houseId", houseModel.getId());
        args.putInt("areaId", Numb.toInt(getNeighborhoodId()));
        args.putString("name", getNeighborNameOrDash());
        args.putBoolean("area", false);
        args.putString("useType", unit);

        args.putString("totalArea", houseModel.getTotalArea() + "");
        args.putString("source", houseModel.getHouse().getSourceType() == 0 ? "" : "");
        // The price discount applies only when the neighborhood's property type is 2 and the use
        // type is 1.
        args.putBoolean("needPriceDiscount",houseModel.getNeighborhood()!=null && houseModel.getNeighborhood().getPropertyType() == 2 && houseModel.getUseType() == 1);
        priceGraphFragment.setArguments(args);//套内套外价格趋势图

//      详情页小区
        args = new Bundle();
        args.putString("areName",getNeighborNameOrDash());
        args.putString("houseId", houseModel.getHouse().getId());
        args.putInt("areaId", Numb.toInt(getNeighborhoodId()));
        areaEmbedFragment.setArguments(args);


        //历史浏览记录
        args=new Bundle();
        args.putString("", houseModel.getHouse().getId());
        args.putString("from", HistoryRecordType.Component.toString());
        args.putBoolean("key_subtitle_status",houseModel.getHideSensitiveData());
        historyFragment.setArguments(args);

        //留言板
        args = new Bundle();
        args.putString("relationId", SellHouseDetailHelper.INSTANCE.useHouseId(houseModel));
        args.putInt("relationType", 0);
        args.putBoolean("canEdit", isOwner());
        args.putString("orderId", id);
        args.putString("name", SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel, "--"));

        // A listing whose status is not 1 passes status -1 to the message board.
        if (houseModel.getStatus() != 1) {
            args.putInt("status", -1);
        }
        msgBoardFragment.setArguments(args);

        // One transaction replaces each container only for fragments that are not yet added, so
        // repeated binds do not stack duplicates.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!noteFragment.isAdded())
            transaction.replace(R.id.noteFragment, noteFragment);


        if (housePhotoFragment != null && !housePhotoFragment.isAdded())
            transaction.replace(R.id.fl_real_photo, housePhotoFragment);

        if (!componentFragment.isAdded())
            transaction.replace(R.id.componentFragment, componentFragment);

        boolean stateSell = houseModel.getUseType() == 2;
        if (!loanFragment.isAdded()) {
            transaction.replace(R.id.loanFragment, loanFragment);
            // The loan divider is shown together with the first add of the loan fragment.
            loanLine.setVisibility(View.VISIBLE);
        }

        if(!decorationFragment.isAdded()){
            transaction.replace(R.id.decorationFragment, decorationFragment);
        }

        // The tax fragment is added for use types 0, 1 and 2. Otherwise, or when it is already
        // added, the tax divider is hidden.
        boolean isOpen = houseModel.getUseType() == 0 || stateSell || model.getUseType()==1;
        if (isOpen && !taxFragment.isAdded()) {
            transaction.replace(R.id.houseTaxFragment, taxFragment);
        } else {
            findViewById(R.id.taxLine).setVisibility(View.GONE);
        }

        if (!nearFacilityFragment.isAdded()) {
            transaction.replace(R.id.nearFacilityFragment, nearFacilityFragment);
        }

        if (!priceGraphFragment.isAdded())//套内套外价格趋势图
            transaction.replace(R.id.priceGraphFragment, priceGraphFragment);

        if(!areaEmbedFragment.isAdded()){
            transaction.replace(R.id.areaEmbedFragment, areaEmbedFragment);
        }

        // The message board is added only for source-type-0 houses.
        if (isDfyHouse() && !msgBoardFragment.isAdded()) {
            transaction.replace(R.id.msgBoardFragment, msgBoardFragment);
        }

        if(!historyFragment.isAdded()){
            transaction.replace(R.id.historyFragment, historyFragment);
        }


            transaction.commit();

        FrameLayout fl_real_photo = findViewById(R.id.fl_real_photo);
        // The tag records that a header label was added, so a later bind does not add a second
        // one.
        Object highCT = fl_real_photo.getTag(R.id.isHeadIncludedHouse);
        if(highCT == null && houseModel!=null && HouseCardUtil.INSTANCE.hasHeadLabel(houseModel.getHouseCardInfo())) {
            HouseHeaderLabelView labelView = new HouseHeaderLabelView(this);
            labelView.setLabel(houseModel.getHouseCardInfo().getTag1Text());
            fl_real_photo.addView(labelView);
            fl_real_photo.setTag(R.id.isHeadIncludedHouse, true);
        }

        // Asks the recommendation fragment to refresh its list for this order id.
        CCBundle ccBundle =  CCBundle.Companion.create("ACTION_REFRESH_LIST");
        ccBundle.putString("KEY_ORDER_ID", model.getId());
        CCReactManager.INSTANCE.safeInvoke(this, ccBundle.build(), recommendFragment);
    }

    /**
     * Disables both booking buttons and shows the status text on them. The in-progress booking
     * text also gets its own colors.
     */
    private void setBookingStatus(String s) {
        if (btnTimer != null) {
            btnTimer.setText(s);
            btnTimer.setEnabled(false);
            btnTimer.setTextColor(Color.parseColor(""));
        }
        if (btnScan != null) {
            btnScan.setText(s);
            btnScan.setEnabled(false);
        }
        if ("正在帮你预约".equals(s)) {
            btnTimer.setTextColor(ResUtil.getColor(R.color.color_fief_explorer_title));
            btnTimer.setBackgroundColor(Color.parseColor(""));
        }
    }

    /**
     * Fetches the listing by id under a cancelable loading dialog, tinted on Lollipop and later.
     * The success steps must run in order. updateHouseState stores houseModel and chooses the
     * visible bar. refreshCounts writes counts onto that bar. Both bind methods read houseModel,
     * and setupLayout starts the photo timer.
     */
    private void loadSellHouseDetail() {
        loadingDialogRef = new WeakReference<>(NetWaitDialog.createCancelableInActivity(loadingDialogRef == null ? null : loadingDialogRef.get(), this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            loadingDialogRef.get().setTintColor(getResources().getColor(R.color.red_pressed));

        HashMap<String, String> detailParams = new HashMap<>();
        detailParams.put("", id);
        // Posts the id to the sell detail URL. The subscription is handed to add() from the base
        // class.
        add(CommonModel.subscribeAsync(SellService.Companion.getService().postUrl(URL.SELL_DETAIL.toString(), detailParams), s -> {
            NetWaitDialog.dismissSafely(loadingDialogRef == null ? null : loadingDialogRef.get());
            // The dialog is dismissed before this check, so it closes even when binding is
            // skipped.
            if (!isPersisting()) return;

            // The anonymous TypeReference subclass keeps the generic type, so fastjson builds a
            // GistModel of SellHouseDetailModel.
            GistModel<SellHouseDetailModel> model = JSON.parseObject(s, new TypeReference<GistModel<SellHouseDetailModel>>() {
            });
            if (GistModel.respOk(model)) {
                updateHouseState(model.getData());

                refreshCounts(model.getData());
                bindHouseDetail(model.getData());
                bindNeighborhood(model.getData());

                setupLayout();

                if (llRaidersContainer != null) {
                    llRaidersContainer.setVisibility(View.VISIBLE);
                }
                // Hides the publish button 200 ms after a successful load.
                View view = findViewById(R.id.btn_publish);
                if (view != null) {
                    view.postDelayed(() -> view.setVisibility(View.GONE), 200);
                }
            } else {
                showLoadError(null);
            }

            // A browse action is collected whenever the response carries a house, even if respOk
            // failed.
            if(null!=model&&null!=model.getData()&&null!=model.getData().getHouse())
                CollectorUtil.sendCollectAction("browse", id, model.getData().getHouse().getId());

        }, throwable -> {
            // Network failures show the same error view as a failed response.
            showLoadError(throwable);

        }));
    }

    /**
     * Picks the reserve screen by source type. Source type 0 opens ReserveTimeSelectedActivity2
     * and other sources open ConnectOwnerServiceActivity, overriding the class in the bridge's
     * intent. The source tag is SOURCE_DFY_QUICK_SELL when the recommend label flag is on, a
     * second value for other source-type-0 houses, and SOURCE_TYPE_NETWORK for the rest.
     */
    private void startReserve() {
        ReserveTimeArgumentBridgeImp b = new ReserveTimeArgumentBridgeImp();
        boolean isDfy = houseModel.getHouse().getSourceType() == 0;
        String source = isDfy ? HouseCardUtil.INSTANCE.isFlagOn(houseModel.getHouse().getRecommendLabel()) ? "SOURCE_DFY_QUICK_SELL" : "" : "SOURCE_TYPE_NETWORK";
        Intent intent = b.getNavigateReserveTimeIntent(houseModel, source);
        intent.putExtra("houseOrderId", id);

        // An adviser id passed to this page is carried into the reservation as the bound adviser.
        String adviser = getIntent().getStringExtra("adviserId");
        if(CheckUtil.isNotEmpty(adviser))
            intent.putExtra("reserve_bound_adviser_id", adviser);

        intent.putExtra("areaName", SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel,"--"));
        intent.putExtra("neighborhoodId", getNeighborhoodId());
        intent.putExtra("houseId", houseModel.getHouse().getId());
        intent.putExtra("house_reserve_from", "from_house_detail");

        if (isDfy) {
            intent.setClass(this, ReserveTimeSelectedActivity2.class);
        } else {
            intent.setClass(this, ConnectOwnerServiceActivity.class);
        }
        intent.putExtra("HOUSE_DETAIL_JSON_STR", JSON.toJSONString(houseModel));
        startActivity(intent);
        overridePendingTransition(R.anim.scale_fade_in, 0);
    }



    /**
     * Called after a successful load. It starts the photo timer, hides any earlier error view, and
     * sizes the photo area to two thirds of the screen width (720 px on a 1080 px wide screen).
     */
    private void setupLayout() {
        imageTimer.start();
        imageTimer.bindLifecycle(getLifecycle());

        if (errorView != null)
            errorView.setVisibility(View.GONE);

        if (ft_un_touch != null) {
            ViewGroup.LayoutParams layoutParams = ft_un_touch.getLayoutParams();
            layoutParams.height = DensityUtils.getScreenWidth(this) * 2 / 3;
            ft_un_touch.setLayoutParams(layoutParams);
        }
    }


    /**
     * Applies one favorite state to all five favorite views. It then calls refreshCounts to put
     * the counts back, because setText has just replaced the labels.
     */
    private void updateFavoriteState(boolean currentState) {
        ivCollect.setSelected(currentState);
        ivCollect2.setSelected(currentState);
        btnCollect.setSelected(currentState);
        btNetFavorite.setSelected(currentState);
        btnCollect_offline.setSelected(currentState);
        String text = currentState ? "" : "";
        btnCollect.setText(text);
        btNetFavorite.setText(text);
        btnCollect_offline.setText(text);
        refreshCounts(houseModel);
    }

    /**
     * Asks the presenter to put the listing back online. On success it announces the state change
     * with the new order id, opens a fresh detail page for that id and exits this one. A failure
     * only shows the retry toast.
     */
    public void publishHouse(String id) {
        showActionDialog();
        if (stateDetailPresenter != null) {
            stateDetailPresenter.reOnlineHouse(id, baseModel1 -> {
                dismissActionDialog();
                UI.INSTANCE.toast((baseModel1 != null && baseModel1.isSuccess()) ? "" : "上线失败，请重试");
                if ((baseModel1 != null && baseModel1.isSuccess())) {
                    // Missing data yields an empty new order id, which is still passed to the new
                    // page.
                    String newOrderId = baseModel1.getData() != null ? baseModel1.getData().getId() : "";
                    HouseStatusUtil.postHouseStateChange(true, id, newOrderId);
                    Intent intent = new Intent(this, HouseDetailActivityV3.class);
                    intent.putExtra("", newOrderId);
                    startActivity(intent);
                    cleanupAndExit();
                }
            }, false);
        }
    }

    /**
     * The target class name comes from MainSellCC, so the screen is opened by name, with this
     * order id as relationId.
     */
    private void openOfflineRecommend() {
        String targetClassName = MainSellCC.getTargetClassName("class_name_offline_recommend");
        Intent intent = new Intent();
        intent.setClassName(this, targetClassName);
        intent.putExtra("relationId", id);
        startActivity(intent);
    }



    private void showActionDialog() {
        actionDialogRef = new WeakReference<>(NetWaitDialog.createNonCancelableInActivity(actionDialogRef == null ? null : actionDialogRef.get(), this));
    }

    private void dismissActionDialog() {
        NetWaitDialog.dismissSafely(actionDialogRef == null ? null : actionDialogRef.get());
    }

    /**
     * Owner view: the note button is hidden, share is shown, and btnScan gets new text and is
     * enabled. onClick then sends owners from btnOnLineScan to the edit screen.
     */
    private void showOwnerActions() {
        btnScan.setText("");
        btnNote.setVisibility(View.GONE);
        btnShare.setVisibility(View.VISIBLE);
        btnScan.setEnabled(true);
    }

    /**
     * Restarts the page only when the VIP dialog was shown and the resulting VIP state is true.
     */
    private void checkVipUnlock() {
        VipInterceptor.INSTANCE.postCheckWithWait(ft_un_touch, this, (dialogDisplayed, vipState) -> {
            if (dialogDisplayed && vipState) {
                restartSelf();
            }
        });
    }

    /**
     * Offers the permission dialog only while the model hides sensitive data. A positive outcome
     * restarts the page.
     */
    private void checkSensitiveAccess() {
        if (houseModel != null && houseModel.getHideSensitiveData()) {
            VipInterceptor.INSTANCE.elevationPermissionDialog("查看具体楼层，", getResources(), getSupportFragmentManager(), (dialogDisplayed, vipState) -> {
                if (dialogDisplayed && vipState) {
                    restartSelf();
                }
            });
        }
    }

    /**
     * Reopens this activity for redirectId when it is set, otherwise for id. It clears redirectId,
     * then cleans up and finishes this instance. Nothing happens when id is null.
     */
    private void restartSelf() {
        if (id != null) {
            Intent intent = new Intent(this, HouseDetailActivityV3.class);
            intent.putExtra("", CheckUtil.isEmpty(redirectId) ? id : redirectId);
            redirectId = null;
            startActivity(intent);
            cleanupAndExit();
        }
    }

    /**
     * Handles refresh_house_btn events that carry isOwner. True marks the cached booking status as
     * owner and shows owner actions. False disables booking with a notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetButtonCondition(EventBusJsonObject event) {
        if (EventBusJsonObject.parseAction(event).equals("refresh_house_btn")) {
            if (event.getJsonObject() != null && event.getJsonObject().get("isOwner") != null) {
                if (event.getJsonObject().get("isOwner").getAsBoolean()) {
                    if (houseModel != null && houseModel.getUserBookStatus() != null)
                        houseModel.getUserBookStatus().setOwner(1);
                    showOwnerActions();
                } else {
                    UI.INSTANCE.toast("暂时无法预约");
                    setBookingStatus("暂时无法预约");
                }
            }
        }
    }

    /**
     * No thread mode is given, so EventBus's default POSTING mode runs this on the posting thread.
     * A login change restarts the page at once when it is active. Otherwise the restart is
     * deferred to onResume through needReloadOnResume.
     */
    @Subscribe
    public void onReceiveEvent(EventBusJsonObject event) {
        if ("login_state_changed".equals(EventBusJsonObject.parseAction(event))) {
            if (isActiveState()) {
                restartSelf();

            } else {
                needReloadOnResume = true;
            }
        }

        // A successful payment schedules a reload only while the model hides sensitive data.
        if ("charge_pay_success".equals(EventBusJsonObject.parseAction(event))) {
            if (houseModel.getHideSensitiveData()) {
                needReloadOnResume = true;
            }
        }

        // Maintainer info events update the share manager for this order id.
        switch (EventBusJsonObject.parseKKAction(event)) {
            case "HOUSE_MAINTAINER_INFO":
                maintainerShareMgr.updateUserType(id, event);
                break;
        }
    }

    /**
     * Keeps the header count in step with favorite changes broadcast through FavoriteOpUtil,
     * including this page's own. It acts only for the matching house and only while the page is
     * active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavEvent(EventBusJsonObject event) {
        FavoriteOpUtil.parseChangeMsg(event, (houseId, num, isFav)-> {
            if (houseId.equals(houseModel != null && houseModel.getHouse() != null ? houseModel.getHouse().getId() : "") && isActiveState()) {
                houseModel.getAdditionalData().setFavoritesNum(num);
                favorNum.setText(getFavoriteNumText());
                favorNumBlack.setText(getFavoriteNumText());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before restartSelf, so the new instance starts with it false.
        if (needReloadOnResume) {
            needReloadOnResume = false;
            restartSelf();
        }

        if (UserStore.isLogin()) {
            loadUserBookingState();
        }

    }

    /**
     * Loads the user's booking status for this listing. A good response is cached and attached to
     * houseModel, then drives the role views, the favorite state and the booking buttons. Errors
     * are only logged.
     */
    private void loadUserBookingState() {
        if (UserStore.isLogin()) {
            HashMap<String, String> bookingParams = new HashMap<>();
            bookingParams.put("id", id);
            add(CommonModel.subscribeAsync(SellService.Companion.getService().postUrl(URL.SELL_HOUSE_BOOKING_STATE.toString(), bookingParams)
                    .map(json -> JSON.parseObject(json, UserBookStatusModel.class)), model -> {
                if (BaseModelV3.respOk(model)) {
                    setUserBookStatus(model.getData());
                    updateRoleViews();

                    updateFavoriteState(model.getData().getFavorite() == 1);
                    boolean canReserve = model.getData().getCanBooking() == 1;
                    boolean isOwner = model.getData().getOwner() == 1;
                    // Three outcomes. A bookable non-owner gets an enabled timer button, and an
                    // owner gets owner actions. Anyone else sees the already-booked status with
                    // both buttons disabled.
                    if (canReserve && !isOwner) {
                        btnTimer.setEnabled(true);
                        btnTimer.setTextColor(ResUtil.getColor(R.color.color_fief_explorer_title));
                    } else if (isOwner) {
                        showOwnerActions();
                    } else {
                        setBookingStatus("你已预约该房源");
                    }
                }
            }, throwable -> Timber.e(throwable)));
        }
    }

    /**
     * Stops the timer and drops the dialog and fragment references. It clears the shared tax
     * parameters and unregisters from EventBus once, nulling eventBus so a repeat call skips it.
     * It then lets the presenter finish its work and finishes the activity.
     */
    private void cleanupAndExit() {
        if (imageTimer != null)
            imageTimer.stop();
        loadingDialogRef = null;
        if (actionDialogRef != null && actionDialogRef.get() != null) {
            actionDialogRef.clear();
            actionDialogRef = null;
        }
        housePhotoFragment = null;
        componentFragment = null;
        nearFacilityFragment = null;
        priceGraphFragment = null;
        msgBoardFragment = null;
        TaxLoanHistoryPst.getInstance().clearTaxParams();

        if (eventBus != null) {
            eventBus.unregister(this);
            eventBus = null;
        }

        if (stateDetailPresenter != null) {
            stateDetailPresenter.processActivitiesFinish();
        }
        // In strict model the scroll view is released first and the activity finishes after a short delay
        if (AndUtils.INSTANCE.siMiStrictModel()) {
            scrollView.destroyDrawingCache();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scrollView.stopNestedScroll();
                scrollView.destroyDrawingCache();
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
                scrollView.destroyDrawingCache();
            }
            Handler mainHandler = new Handler(getMainLooper());
            mainHandler.postDelayed(this::finish, 300);
        } else {
            finish();
        }

    }

    /**
     * The error layout is a ViewStub, which can be inflated only once. The first error inflates
     * and wires it; later errors just show errorView again.
     */
    private void showLoadError(Throwable throwable) {
        NetWaitDialog.dismissSafely(loadingDialogRef == null ? null : loadingDialogRef.get());
        if (errorView == null) {
            View errorLayout = ((ViewStub) findViewById(R.id.ftErrorView)).inflate();
            if (errorLayout != null) {
                errorView = errorLayout.findViewById(R.id.retry_layout);
                errorRetryText = ((TextView) errorLayout.findViewById(R.id.ft_houseDetail_retry));
                errorRetryText.setOnClickListener(this);
                navigateBar = (NavigateBar) errorLayout.findViewById(R.id.headerNavigationBar);
                navigateBar.setVisibility(View.VISIBLE);
                navigateBar.setOnIconClickListener(view -> {
                    MagicWindowUtil.obtainInstance().enableMainAy(getIntent().getExtras());
                    cleanupAndExit();
                });

                // Posted so that it runs after layout. The top of the visible display frame gives
                // the status bar height, which becomes the bar's top margin.
                navigateBar.post(() -> {
                    Rect rect = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int statusBarHeight = rect.top;

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navigateBar.getLayoutParams();
                    layoutParams.setMargins(0, statusBarHeight, 0, 0);
                    navigateBar.setLayoutParams(layoutParams);
                });
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ties the header's look to how far the page has scrolled over the photo area.
     */
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        if(housePhotoFragment == null || housePhotoFragment.getView() == null ) return;
        int photoHeight = housePhotoFragment.getView().getHeight();

        //----黑色变白色----
        boolean currentFullScreen = (y > (photoHeight * 3 / 4f));
        // The status bar mode switches past three quarters of the photo height, for example beyond
        // 540 px for a 720 px photo. The first callback only sets statusBarFitted, so mode changes
        // start from the second.
        boolean shouldDrawState = statusBarFitted;
        if (shouldDrawState) {
            FitSystemWindowExtensions.setStatusBarDarkMode(this,currentFullScreen);
        }
        statusBarFitted = true;

        backToTopView.setVisibility(y <= photoHeight ? View.GONE : View.VISIBLE);

        // Within the photo, alpha a = y / photoHeight. For example, y = 360 over a 720 px photo
        // gives 0.5, so the dark header parts are half shown and the light ones half hidden.
        if (y <= photoHeight) {
            float a = y*1f / photoHeight;
            tvTitle.setAlpha( a );
            statusTop.setAlpha( a );
            header_line.setAlpha( a );
            white.setAlpha( 1 - a );

            black.setAlpha( a );
            ivCollect.setAlpha( a );
            ivCollect2.setAlpha(1 - a );
            favorNum.setAlpha( 1 -a );
            favorNumBlack.setAlpha( a );
            topNetSource.setAlpha( 1 - a );
            ishare.setAlpha( a );
            ishare2.setAlpha( 1 - a );

            exclusive.setAlpha( a );
            exclusive1.setAlpha( 1 - a );
        } else {
            // Past the photo, each group is set only once. These checks skip the writes when the
            // alphas already have their final values.
            if (tvTitle.getAlpha() != 1) {
                tvTitle.setAlpha(1);
                statusTop.setAlpha(1);
                header_line.setAlpha(1);
                black.setAlpha(1);
                ishare.setAlpha(1);
                exclusive.setAlpha(1);
                favorNumBlack.setAlpha(1);
            }
            if (ishare2.getAlpha() != 0) {
                ishare2.setAlpha(0);
                exclusive1.setAlpha(0);
                white.setAlpha(0);
                favorNum.setAlpha(0);
                topNetSource.setAlpha(0);
            }
        }
    }

    /**
     * Opens the zoom view for neighborhood photos. position becomes the index of the last entry
     * whose key matches; otherwise it stays as passed.
     */
    @Override
    public void onPhotoZoom(int position, String key) {
        if (areaPhotos == null || areaPhotos.isEmpty())
            return;
        Intent intent = new Intent(getActivity(), PhotosZoomShowActivity.class);

        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < areaPhotos.size(); i++) {
            String keyOfImage = areaPhotos.get(i).getKey();
            photos.add(keyOfImage);
            if (key != null && key.equals(keyOfImage))
                position = i;
        }
        intent.putExtra("areaName", SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel, "--"));
        intent.putExtra("fromAreaDetail", true);
        intent.putExtra("position", position);
        intent.putExtra("", key);
        intent.putParcelableArrayListExtra("detailPhotos", areaPhotos);
        intent.putStringArrayListExtra("photos", photos);
        startActivityForResult(intent, 0);
    }

    /**
     * Adds share extras to the bundle once. On each click it resolves the URL with AppSynH5Tools
     * and opens WebActivity with the result and those extras.
     */
    @SuppressLint("CheckResult")
    void openH5Blog(View view, @NonNull Bundle bundle, String shareUrl) {
        bundle.putString("isShare", "1");
        bundle.putString("share", shareUrl);
        bundle.putString("image", "about_icon.png");
        Utils.clicks(view).subscribe(click -> {
            AppSynH5Tools.sync(null, shareUrl, url -> {
                Intent intent = new Intent();
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        });
    }

    /**
     * Opens the zoom view for house photos. Each string entry is the key and picture name joined
     * by five ampersands, for example a.jpg&&&&&Kitchen. A -1 position from the click handler
     * becomes the matching key's index.
     */
    void openPhotoZoom(int position, String key) {
        if (photos == null || houseModel == null || photos.isEmpty())
            return;
        Intent intent = new Intent(getActivity(), PhotosZoomShowActivity.class);

        ArrayList<String> photosStrings = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            String keyOfImage = photos.get(i).getKey();
            photosStrings.add(keyOfImage + "&&&&&" + photos.get(i).getPicName());
            if (key != null && key.equals(keyOfImage))
                position = i;
        }
        intent.putExtra("areaName", SellHouseDetailHelper.INSTANCE.useNeighborName(houseModel, "--"));
        intent.putExtra("position", position);
        intent.putExtra("", key);
        intent.putExtra("source", houseModel != null && houseModel.getHouse() != null && houseModel.getHouse().getSourceType() == 0 ? "" : "");
        intent.putExtra("fromAreaDetail", false);
        intent.putParcelableArrayListExtra("detailPhotos", photos);
        intent.putStringArrayListExtra("photos", photosStrings);
        startActivityForResult(intent, 0);
    }

    /**
     * A null view scrolls to the bottom. The two neighborhood counters open the neighborhood page
     * scrolled to the listing or sold section, which needs a loaded neighborhood.
     */
    @Override
    public void scrollBottom(View view) {
        if (view == null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
            return;
        }

        int areaId = houseModel.getNeighborhood().getId();

        switch (view.getId()) {
            case R.id.allHouseSource:
                Bundler bundler = Bundler.create();
                bundler.put("areaId", areaId);
                bundler.put("scroll", "bottom");
                UI.INSTANCE.startActivity(NeighborDetailActivity.class, bundler.build());
                break;

            case R.id.totalSoldHouse:
                bundler = Bundler.create();
                bundler.put("areaId", areaId);
                bundler.put("scroll", "sellingHouses");
                UI.INSTANCE.startActivity(NeighborDetailActivity.class, bundler.build());
                break;
        }

    }

    /**
     * Stores the model and re-attaches any booking status that arrived before the detail. It
     * adopts the model's order id, saves the selling state in UserStore, then sets the visible
     * bars.
     */
    private void updateHouseState(SellHouseDetailModel model) {
        this.houseModel = model;
        setUserBookStatus(userBookStatus);
        id = model.getId();
        // 本地存储用户卖房状态
        UserStore.setUserSellingState(SellHouseDetailHelper.INSTANCE.siDfyOwner(model));
        //判断房源是否在售
        if (SellHouseDetailHelper.INSTANCE.siOnline(model)) {
            // Online source-type-0 listing: the main bar is shown. Owners get owner actions; other
            // users see the guide while UserStore's first-lead flag is still set.
            if (isDfyHouse()) {
                dfy_houst.setVisibility(View.VISIBLE);
                netSourceHouse.setVisibility(View.GONE);
                share.setVisibility(View.VISIBLE);
                vCollect.setVisibility(View.VISIBLE);
                if (isOwner()) {
                    showOwnerActions();
                } else {
                    if (UserStore.isFirstHouseLead()) {
                        // 首次进入房源详情时显示引导
                        UserStore.setFirstHouseLead(false);
                        ViewStub viewStub= findViewById(R.id.house_detail_guide);
                        viewStub.inflate();
                        LinearLayout houseDetailResourceDismiss= findViewById(R.id.house_detail_resource_dismiss);
                        houseDetailResourceDismiss.setOnClickListener(view -> houseDetailResourceDismiss.setVisibility(View.GONE));
                    }
                }
            } else {
                // Online listing from another source: the network bar, source badge and contact
                // button are shown.
                share.setVisibility(View.VISIBLE);
                vCollect.setVisibility(View.VISIBLE);
                topNetSource.setVisibility(View.VISIBLE);
                dfy_houst.setVisibility(View.GONE);
                netSourceHouse.setVisibility(View.VISIBLE);
                btnTimer.setVisibility(View.VISIBLE);
                btnTimer.setText("帮我联系业主");
            }
        } else {
            // Offline listing: owners see btnOwn instead of the offline bar.
            share.setVisibility(View.VISIBLE);
            vCollect.setVisibility(View.VISIBLE);
            llOfflineOrSoldCt.setVisibility(View.VISIBLE);
            if (isOwner()) {
                llOfflineOrSoldCt.setVisibility(View.GONE);
                btnOwn.setVisibility(View.VISIBLE);
            } else {
                btnOwn.setVisibility(View.GONE);
            }
        }
        tvTitle.setText(getNeighborName());
        favorNum.setText(getFavoriteNumText());
        favorNumBlack.setText(getFavoriteNumText());
        // Here role views are refreshed only for source-type-0 listings. loadUserBookingState
        // refreshes them for every listing.
        if (isDfyHouse()) {
            updateRoleViews();
        }
    }

    private boolean isOwner() {
        return houseModel != null && houseModel.getUserBookStatus() != null && houseModel.getUserBookStatus().getOwner() == 1;
    }

    /**
     * Synchronized on the activity. A null argument keeps the cached status. A non-null one is
     * cached and attached to houseModel when a model exists.
     */
    private void setUserBookStatus(UserBookStatusModel.DataEntity userBookStatus) {
        synchronized (this) {
            if (userBookStatus != null) {
                this.userBookStatus = userBookStatus;
            }

            if (houseModel != null && userBookStatus != null) {
                houseModel.setUserBookStatus(this.userBookStatus);
            }
        }
    }

    /**
     * Writes counts only onto visible bars, so it must run after updateHouseState. It needs the
     * model's additional data.
     */
    private void refreshCounts(SellHouseDetailModel model) {
        if (model != null && isPersisting()) {
            int favoritesNum = model.getAdditionalData().getFavoritesNum();
            model.getAdditionalData().getWishLookNum();
            int messageBoardNum = model.getAdditionalData().getMessageBoardNum();
            if (dfy_houst.getVisibility() == View.VISIBLE) {
                setTextWithCount(btnCollect, favoritesNum);
                setTextWithCount(btnMsg, messageBoardNum);
                isOwner();
            }
            if (netSourceHouse.getVisibility() == View.VISIBLE) {
                setTextWithCount(btNetFavorite, favoritesNum);
            }
            if (llOfflineOrSoldCt.getVisibility() == View.VISIBLE) {
                setTextWithCount(btnCollect_offline, favoritesNum);
            }

        }
    }

    /**
     * Toggles the favorite on the server. On success the count moves by one (12 becomes 13 or 11)
     * and all favorite views flip. The component fragment and the header labels get the new count,
     * and the change is broadcast. A bind conflict shows a VIP tip before the success check.
     */
    private void setHouseFavorite(String id, final boolean isFavor) {
        loadingDialogRef = new WeakReference<>(NetWaitDialog.createCancelableInActivity(loadingDialogRef == null ? null : loadingDialogRef.get(), this));
        SetHouseFavouriteRequest request = new SetHouseFavouriteRequest();
        request.setFlag(isFavor);
        request.setEntityId(id);
        request.setEntityType(0);
        ServiceUtils.requestWithParams(request, com.alibaba.fastjson.JSONObject.class, new ResponseListener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccessResponse(com.alibaba.fastjson.JSONObject response) {
                NetWaitDialog.dismissSafely(loadingDialogRef == null ? null : loadingDialogRef.get());
                if (FavoritePermissionHelper.isBindConflict(response)) {
                    FavoritePermissionHelper.showVipTip("关注更多房源，");
                }
                if (!FavoritePermissionHelper.isSuccess(response))
                    return;
                int newFavoritesNum = (isFavor) ? houseModel.getAdditionalData().getFavoritesNum() + 1 : houseModel.getAdditionalData().getFavoritesNum() - 1;
                houseModel.getAdditionalData().setFavoritesNum(newFavoritesNum);
                updateFavoriteState(!ivCollect.isSelected());

                // Reads btnCollect after updateFavoriteState has already flipped it.
                UI.INSTANCE.toast(btnCollect.isSelected() ? "已成功添加关注" : "已成功取消关注");
                if (componentFragment != null) {
                    CCBundle ccBundle = CCBundle.Companion.create("setFavoriteNumb");
                    ccBundle.putInt("favoriteNumb", newFavoritesNum);
                    CCReactManager.INSTANCE.safeInvoke(HouseDetailActivityV3.this, ccBundle.build(), componentFragment);
                    favorNum.setText(getFavoriteNumText());
                    favorNumBlack.setText(getFavoriteNumText());
                }

                FavoriteOpUtil.sendChangeMsg(id, newFavoritesNum, isFavor);
                // Optional follow-up that reads two states from the response data and lets
                // FavoriteOpUtil act on them. A missing field or neighborhood is logged and
                // ignored.
                try {
                    // 检查微信和是否已收藏区域
                    int wxBindState = response.getJSONObject("data").getInteger("");
                    int areaSavedState = response.getJSONObject("data").getInteger("");
                    FavoriteOpUtil.checkWXBindAndAreCollected(FavoriteOpUtil.createCheckWxAndAreaBundle(isFavor, houseModel.getNeighborhood().getName(), houseModel.getNeighborhood().getId() + "", wxBindState, areaSavedState), HouseDetailActivityV3.this);
                } catch (Exception e) {
                   Timber.e(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors show the message from the error's cause and close the dialog.
                UI.INSTANCE.toast(BaseModel.Companion.getErrorModel(error.getCause()).getErrors());
                NetWaitDialog.dismissSafely(loadingDialogRef == null ? null : loadingDialogRef.get());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes id through the generated accessor so that onCreate can restore it.
        DataAutoAccess.saveData(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from unregister are printed and ignored, since cleanupAndExit may already
        // have unregistered.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Strips any previous count suffix from the first '(' onward and appends the new one:
     * Label(12) with 13 becomes Label(13). The formatted count is joined in as plain text.
     */
    public void setTextWithCount(TextView textView, int count) {
        String s = textView.getText().toString();
        if (CheckUtil.isNotEmpty(s)) {
            String[] texts = s.split("\\(");
            s = texts[0];
        }
        textView.setText(s + "(" + CommonCardUtil.INSTANCE.formatCountText(count) + ")");
    }

    /**
     * Rebuilds areaPhotos from the neighborhood photos and passes neighborhood details to the
     * neighborhood photo pager, which is added once. Without a neighborhood, the old areaPhotos
     * stay. It then posts the residence count to other subscribers.
     */
    private void bindNeighborhood(SellHouseDetailModel model) {
        if (model.getNeighborhood() != null) {
            List<Photo> picList = model.getNeighborhood().getPhotoList();
            areaPhotos = new ArrayList<>();
            if (picList != null) {
                for (Photo propertyPic : picList) {
                    PhotosEntity photo = new PhotosEntity();
                    photo.setId(propertyPic.getId());
                    photo.setKey(propertyPic.getPic());
                    photo.setPicName(propertyPic.getPicName());
                    photo.setCertificate(propertyPic.getSiFormal() == 1);
                    photo.setUploadUser(propertyPic.getOwnerUsername());
                    photo.setWidth(propertyPic.getWidth());
                    photo.setCrtDate(propertyPic.getUploadTime() + "");
                    photo.setHeight(propertyPic.getHeight());
                    areaPhotos.add(photo);
                }
            }
        }

        Bundle args = new Bundle();
        if (model.getHouse() != null && model.getNeighborhood()!=null) {
            args.putDouble("lat", model.getNeighborhood().getLat());
            args.putDouble("lon", model.getNeighborhood().getLon());
            args.putString("areaNameInput", model.getNeighborhood().getName());
            args.putString("plateName", model.getPlate().getName());
            args.putString("districName", model.getDistrict().getName());
            args.putString("loopLine", model.getNeighborhood().getLoopLine());
            args.putString("address", model.getNeighborhood().getAddress());
        }

        if (model.getNeighborhood()!=null) {
            args.putString("manager", model.getNeighborhood().getPropertyManager());
            args.putInt("totalNum", (int) Numb.toDouble(model.getNeighborhood().getResidenters() + ""));
            args.putString("year", model.getNeighborhood().getYears() + "");
            args.putString("type", model.getNeighborhood().getPropertyType() + "");
        }
        ArrayList<String> strings = new ArrayList<>();
        if (photos != null) {
            for (PhotosEntity photo : areaPhotos) {
                strings.add(photo.getKey());
            }
        }
        args.putStringArrayList("photos", strings);
        args.putParcelableArrayList("photosParcle", (ArrayList<? extends Parcelable>) areaPhotos.clone());
        args.putFloat("HWRate", 0.5653333f);
        args.putBoolean("tabArrowVisible",true);
        areaPhotoFragment.setPageLimit(10);
        areaPhotoFragment.setArguments(args);

        try {
            if (!areaPhotoFragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.areaPhotoFragment, areaPhotoFragment);
                transaction.commit();
            }
        } catch (Exception e) {
        }

        // Posted under eventbus_key HOUSE_AREA_RESIDENCE_NUMBER. The value is null when no
        // neighborhood is loaded.
        EventBusJsonObject event = new EventBusJsonObject();
        event.addData("eventbus_key", "HOUSE_AREA_RESIDENCE_NUMBER");
        event.addData("residenceNum", model.getNeighborhood() == null ? null : model.getNeighborhood().getResidenters());
        if (eventBus != null) {
            eventBus.post(event);
        }
    }
}
