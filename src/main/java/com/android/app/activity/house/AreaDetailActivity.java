/*
 * Shows the detail screen for one residential area. onCreate creates six fragments, requests the
 * area detail for the "areaId" intent extra and, if the user is logged in, requests the followed
 * state. A successful detail response is stored in the shared ResourceManager and split into one
 * argument bundle per fragment. All fragments are then placed in a single transaction, and a
 * single-thread scheduler asks the header fragment to refresh every five seconds unless it was
 * touched in the last three seconds. Scroll position cross-fades the title bar, and the follow
 * toggle updates the UI at once and rolls it back if the request fails.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.c.aq;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.login.LoginActivity;
import com.android.app.activity.messageboard.MsgBoardActivity;
import com.android.app.callback.FragmentHost;
import com.android.app.fragement.house.HeaderFragment;
import com.android.app.fragement.house.InfoFragment;
import com.android.app.fragement.house.MapFragment;
import com.android.app.fragement.house.PriceGraphFragment;
import com.android.app.fragement.house.RelationFragment;
import com.android.app.fragement.house.ScrollCallback;
import com.android.app.fragement.house.TypeFragment;
import com.android.app.fragement.main.HouseInfoHolder;
import com.android.app.manager.ResourceManager;
import com.android.app.util.ResourceUtils;
import com.android.d.u;
import com.android.lib.JsonEvent;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.ViewField;
import com.android.lib.toast.ToastUtils;
import com.android.lib.util.HtmlFormatter;
import com.android.lib.util.StatusBarUtils;
import com.android.lib.view.ListenerScrollView;
import com.android.lib.view.NavigateBar;
import com.google.gson.JsonObject;
import com.braledex.network.net.URL;
import com.braledex.network.service.HttpClient;
import com.house.data.api.http.request.AreaDetailRequest;
import com.house.data.api.http.request.FavorRequest;
import com.braledex.network.tools.ResponseListener;
import com.house.data.api.model.bean.AreaDetail;
import com.house.data.api.model.bean.AreaDetail.Photo;
import com.android.app.helper.UserSession;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener and host for its fragments and as the scroll listener of scrollView, so
 * fragments call back into updateFloatingViews, onPhotoClick and the scroll methods below.
 */
public class AreaDetailActivity extends BaseActivity implements TypeFragment.Listener, RelationFragment.Listener,
        ScrollCallback, FragmentHost, ListenerScrollView.OnScrollListener {

    /**
     * Paired icons whose alpha values are faded against each other in onScrollChanged: white fades
     * out as black fades in.
     */
    @ViewField
    ImageView black,white;
    /**
     * Clicks on these are handled by id in the switch in onClick.
     */
    @ClickInject
    Button btnMsg,btnCollect;
    @ClickInject
    TextView tvConnectHouseOwner;
    @ClickInject
    View vCollect;
    @ViewField
    TextView tvTitle;
    @ViewField
    TextView tvHouseText;
    @ViewField
    TextView favorNum;
    @ViewField
    TextView favorNumBlack;
    @ViewField
    ImageView ivCollect2;
    @ViewField
    ImageView ivCollect;
    @ViewField
    View header_line;
    @ViewField
    ListenerScrollView scrollView;
    /**
     * Both stay null until the first failed load inflates the error stub; a non-null errorView
     * later means the stub is already inflated and only needs to be shown again.
     */
    private TextView retryText;
    private View errorView;

    /**
     * Created in onCreate only when an intent is present and set to null in onDestroy, so
     * refreshRunnable checks headerFragment for null.
     */
    HeaderFragment headerFragment;
    InfoFragment infoFragment;
    MapFragment mapFragment;
    PriceGraphFragment priceGraphFragment;
    TypeFragment typeFragment;
    RelationFragment relationFragment;

    /**
     * Null until the first successful load; the message and contact-owner clicks check it before
     * use.
     */
    AreaDetail areaDetail;


    private ResourceManager resourceManager;

    NavigateBar navigateBar;

    /**
     * 0 when the extra is missing; the follow click returns early on 0.
     */
    int areaId;

    /**
     * Shallow copy of the response's photo list, used by onPhotoClick; it stays null when the
     * response has no photos.
     */
    private ArrayList<Photo> photos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is only applied on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_area_detail);
        StatusBarUtils.setTranslucent(this, true);
        // The lines below use the annotated view fields, so they depend on this call running
        // first.
        findAllViewByRId(R.id.class);
        scrollView.setOnScrollListener(this);
        resourceManager = ResourceManager.getInstance();

        // The follow control is shown while both count labels are hidden; onScrollChanged still
        // changes their alpha.
        vCollect.setVisibility(View.VISIBLE);
        favorNum.setVisibility(View.GONE);
        favorNumBlack.setVisibility(View.GONE);

        // In rent-only mode the listing section header text is replaced.
        if (HouseInfoHolder.isRentOnly()){
            tvHouseText.setText("本小区可租房源");
        }



        if(getIntent()!=null){
            headerFragment = new HeaderFragment();
            infoFragment = new InfoFragment();
            mapFragment = new MapFragment();
            priceGraphFragment = new PriceGraphFragment();
            typeFragment = new TypeFragment();
            relationFragment = new RelationFragment();
            typeFragment.setListener(this);

            areaId = getIntent().getIntExtra("areaId",0);
            loadAreaDetail(areaId);
            // The followed state comes from a separate request and only for logged-in users;
            // otherwise the follow icons stay unselected.
            if (UserSession.isLogin()) {
                loadFavorState(areaId);
            }
        }
        // A touch on the header sets lastTouchTime to now plus 3000 ms, e.g. a touch at 10000 ms
        // blocks refreshes until after 13000 ms. Returning false leaves the touch to normal
        // handling.
        headerFragment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastTouchTime = System.currentTimeMillis() + 3000;
                return false;
            }
        });

        View viewById = findViewById(R.id.ll_cards);
        // The cards container is made visible 800 ms after onCreate.
        viewById.postDelayed(() -> viewById.setVisibility(View.VISIBLE),800);
    }

    /**
     * 加载小区详情
     * @param areaId id
     */
    private void loadAreaDetail(int areaId){

        // The area id is formatted into the NEIGHBOR_DETAIL URL template.
        HttpClient.request(String.format(URL.NEIGHBOR_DETAIL.toString(),areaId),AreaDetail.class,new ResponseListener(){
            @Override
            public void onSuccessResponse(Object response) {
                //已关注状态单独获取
                bindAreaDetail((AreaDetail)response);
            }

            public void bindAreaDetail(AreaDetail response){

                // Returns without touching any views when the activity is no longer active.
                if(!isActiveState()){return;}

                areaDetail = response;
                // Shared with other screens through ResourceManager, which is released in
                // onDestroy.
                resourceManager.setAreaDetail(areaDetail);

                if (areaDetail!=null && areaDetail.getPhotos()!=null){
                    // clone copies the list only, so the Photo objects are shared with areaDetail.
                    photos = (ArrayList<Photo>) areaDetail.getPhotos().clone();
                }

                findViewById(R.id.view_loading).setVisibility(View.GONE);
                tvTitle.setText(String.valueOf(areaDetail.getAreaName()));

                Bundle headBundle = new Bundle();
                headBundle.putDouble("lat",areaDetail.getLat());
                headBundle.putDouble("lon",areaDetail.getLon());
                headBundle.putString("areaNameInput",areaDetail.getAreaName());
                headBundle.putString("plateName",areaDetail.getPlateName());
                headBundle.putString("districName",areaDetail.getDistricName());
                headBundle.putString("loopLine",areaDetail.getLoopLine());

                // A non-empty extra address is joined with "/", e.g. "12 Main Rd" and "Block B"
                // give "12 Main Rd/Block B"; the info bundle below builds the same value.
                if (!areaDetail.getNeighborhoodExaddress().isEmpty()) headBundle.putString("address", areaDetail.getAddress() + "/" + areaDetail.getNeighborhoodExaddress());
                else headBundle.putString("address",areaDetail.getAddress());

                headBundle.putInt("totalNum",areaDetail.getTotalNum());
                headBundle.putString("manager",areaDetail.getManager());
                headBundle.putString("year",areaDetail.getYear());
                headBundle.putString("type",areaDetail.getPropertyType());

                // The header gets the photo keys as strings and also the full parcelable photo
                // list.
                ArrayList<String> picUrls = new ArrayList<>();
                if (areaDetail.getPhotos() != null){
                    for (Photo photo : areaDetail.getPhotos()){
                        picUrls.add(photo.getKey());
                    }
                }
                headBundle.putStringArrayList("photos",picUrls);
                headBundle.putParcelableArrayList("photosParcle",areaDetail.getPhotos());
                headerFragment.setArguments(headBundle);

                Bundle infoBundle = new Bundle();
                infoBundle.putInt("totalNum",areaDetail.getTotalNum());
                infoBundle.putString("manager",areaDetail.getManager());
                infoBundle.putString("year",areaDetail.getYear());
                infoBundle.putString("areaName",areaDetail.getAreaName());
                infoBundle.putString("plateName",areaDetail.getPlateName());
                infoBundle.putString("districName",areaDetail.getDistricName());
                infoBundle.putString("description",areaDetail.getDescription());
                infoBundle.putString("loopline",areaDetail.getLoopLine());
                if (!areaDetail.getNeighborhoodExaddress().isEmpty()) infoBundle.putString("address", areaDetail.getAddress() + "/" + areaDetail.getNeighborhoodExaddress());
                else infoBundle.putString("address",areaDetail.getAddress());

                infoBundle.putInt("id",areaDetail.getId());
                infoFragment.setArguments(infoBundle);

                Bundle mapBundle = new Bundle();
                mapBundle.putDouble("lat",areaDetail.getLat());
                mapBundle.putDouble("lon",areaDetail.getLon());
                mapBundle.putString("area",areaDetail.getAreaName());
                mapFragment.setArguments(mapBundle);

                Bundle priceBundle = new Bundle();
                priceBundle.putInt("areaId",areaDetail.getId());
                priceBundle.putString("name",areaDetail.getAreaName());
                // The true "area" flag makes the price graph take this area's id and name.
                priceBundle.putBoolean("area",true);
                priceGraphFragment.setArguments(priceBundle);

                Bundle infoTypeBundle = new Bundle();
                infoTypeBundle.putInt("areaId",areaDetail.getId());
                infoTypeBundle.putBoolean("areaType",true);
                typeFragment.setArguments(infoTypeBundle);

                Bundle relationBundle = new Bundle();
                // The relation fragment takes the id as a String, unlike the int ids in the other
                // bundles.
                relationBundle.putString("relationId",String.valueOf(areaDetail.getId()));
                relationBundle.putInt("relationType",1);
                relationBundle.putInt("relationType",1);
                relationFragment.setArguments(relationBundle);


                // All six fragments replace their containers in one transaction.
                // commitAllowingStateLoss lets the commit go ahead even when the network response
                // arrives after the activity state was saved.
                aq transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.headerFragment,headerFragment);
                transaction.replace(R.id.infoFragment,infoFragment);
                transaction.replace(R.id.mapFragment,mapFragment);
                transaction.replace(R.id.priceGraphFragment,priceGraphFragment);
                transaction.replace(R.id.typeFragment,typeFragment);
                transaction.replace(R.id.relationFragment,relationFragment);
                transaction.commitAllowingStateLoss();
                // The first refresh runs 5 s after scheduling and the rest every 5 s after that,
                // on the executor thread.
                refreshTask = refreshExecutor.scheduleAtFixedRate(refreshRunnable, 5, 5, TimeUnit.SECONDS);

                // After a successful retry, this hides the error view left by an earlier failure.
                if(errorView!=null){
                    errorView.setVisibility(View.GONE);
                }
            }

            /**
             * 失败请求.
             */
            @Override
            public void onErrorResponse(u error) {
                if(!isActiveState()){return;}
                ToastUtils.show("加载失败，请检查你的网络");
                if(errorView==null){

                    // The stub is inflated only on the first failure; later failures take the else
                    // branch and show the stored errorView again.
                    View inflate = ((ViewStub) findViewById(R.id.vs_error)).inflate();

                    if(inflate!=null){
                        errorView = inflate.findViewById(R.id.ll_error_container);
                        retryText = (TextView) inflate.findViewById(R.id.tv_retry);
                        // Retry clicks come to onClick, where tv_retry reloads the detail for
                        // areaId.
                        retryText.setOnClickListener(AreaDetailActivity.this);
                        navigateBar = (NavigateBar)inflate.findViewById(R.id.nb_activity_search_sub_state);
                        navigateBar.setVisibility(View.VISIBLE);

                        // Posted so that it runs after layout. The top of the visible display
                        // frame is the status bar height, and it becomes the navigation bar's top
                        // margin so the bar sits below the translucent status bar.
                        navigateBar.post(new Runnable(){
                            @Override
                            public void run() {
                                Rect rectgle = new Rect();
                                getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
                                int top = rectgle.top; //system bar is top
                                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)navigateBar.getLayoutParams();
                                p.setMargins(0, top, 0, 0);
                                navigateBar.setLayoutParams(p);

                            }
                        });
                    }

                }else{
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载关注状态.
     * @param road id
     */
    private void loadFavorState(int road) {
        // road is the area id sent in the follow-state request.
        AreaDetailRequest areaDetailRequest = new AreaDetailRequest();
        areaDetailRequest.setId(road);
        HttpClient.request(areaDetailRequest, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                bindFavor((JsonObject) response);
            }
            public void bindFavor(JsonObject json) {
                if(!isActiveState()){return;}
                try {
                    // The same "favourite" boolean selects all three views. A missing or
                    // non-boolean value throws, is caught and printed, and leaves the views as
                    // they were.
                    ivCollect.setSelected(json.get("favourite").getAsBoolean());
                    ivCollect2.setSelected(json.get("favourite").getAsBoolean());
                    btnCollect.setSelected(json.get("favourite").getAsBoolean());
                    btnCollect.setText(btnCollect.isSelected()?" 已关注":"关注");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(u error) {
                // A failed follow-state request changes nothing on screen.
                if(!isActiveState()){return;}
            }
        });
    }


    /**
     * 是否定时刷新.
     */
    private boolean periodicRefreshEnabled = true;
    /**
     * Holds a deadline rather than a touch time: refreshRunnable skips work until the current time
     * passes it; 0 means no touch has happened yet.
     */
    private long lastTouchTime = 0;

    @Override
    public void onClick(android.view.View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCollect:
            case R.id.vCollect:
                // Without an area id there is nothing to follow, so the click is ignored.
                if(areaId == 0)return ;
                if (UserSession.isLogin()) {
                    // The three views flip at once, before any server reply. favored records the
                    // new state so a failed request can restore the old one.
                    ivCollect.setSelected(!ivCollect.isSelected());
                    ivCollect2.setSelected(!ivCollect2.isSelected());
                    btnCollect.setSelected(!btnCollect.isSelected());
                    btnCollect.setText(btnCollect.isSelected()?" 已关注":"关注");
                    if(btnCollect.isSelected()){
                        ToastUtils.show("已成功添加关注");
                    }else {
                        ToastUtils.show("已成功取消关注");
                    }
                    FavorRequest favorRequest = new FavorRequest();
                    // The flag is true to follow and false to unfollow; entity type 1 is sent with
                    // the area id.
                    favorRequest.setFlag(ivCollect.isSelected());
                    final boolean favored = ivCollect.isSelected();
                    favorRequest.setEntityId(areaId);
                    favorRequest.setEntityType(1);
                    HttpClient.request(favorRequest, JsonObject.class, new ResponseListener() {
                        @Override
                        public void onSuccessResponse(Object response) {
                            postFavorChanged((JsonObject) response);
                        }
                        // Success posts a JsonEvent keyed "change_favor_area" without reading the
                        // response. Unlike the error path, it has no isActiveState check.
                        public void postFavorChanged(JsonObject json) {
                            JsonEvent event = new JsonEvent();
                            event.put("eventbus_key", "change_favor_area");
                            org.greenrobot.eventbus.c.a().d(event);
                        }

                        @Override
                        public void onErrorResponse(u error) {
                            if(!isActiveState()){return;}
                            // Sets the views to !favored, the state they had before the click, and
                            // reapplies the matching label.
                            ivCollect.setSelected(!favored);
                            ivCollect2.setSelected(!favored);
                            btnCollect.setSelected(!favored);
                            btnCollect.setText(btnCollect.isSelected()?" 已关注":"关注");
                            ToastUtils.show("操作失败，请检查你的网络");
                        }
                    });
                } else {
                    // A click from a logged-out user opens the login screen with a bottom slide
                    // animation and does not change the follow state.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                break;
            case R.id.btnMsg:
                if (areaDetail!= null){
                    Intent intent = new Intent(getActivity(), MsgBoardActivity.class);
                    // The message board gets the area id as a string, type 2 and null.
                    intent.putExtras(MsgBoardActivity.newArguments(areaDetail.getId() + "", 2, null));
                    startActivity(intent);
                }else{
                    ToastUtils.show(ResourceUtils.getString(R.string.house_loading));
                }
                break;
            case R.id.tvConnectHouseOwner:
                // Opens the contact-owner screen only when the area has a positive id and its name
                // passes HtmlFormatter.isValid; otherwise the click does nothing.
                if (areaDetail != null && areaDetail.getId() > 0 && HtmlFormatter.isValid(areaDetail.getAreaName())){
                    Intent ii = new Intent();
                    ii.putExtra("areaName_from_areaDetail", areaDetail.getAreaName());
                    ii.putExtra("areaId_from_areaId", areaDetail.getId());
                    ii.putExtra(ConnectOwnerServingAy.AREA_RESERVE_TYPE_EXTRA, false);
                    ii.setClass(this, ConnectOwnerServingAy.class);
                    startActivity(ii);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_retry:
                loadAreaDetail(areaId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The fade needs the header's height, so nothing happens before the header fragment has a
        // view.
        if(headerFragment == null || headerFragment.getView() == null)
            return;
        int height = headerFragment.getView().getHeight();
        // The fade ratio is scroll offset over header height, e.g. a 600 px header scrolled 150 px
        // gives 0.25, so the title shows at 0.25 and white at 0.75.
        if(t <= height) {
            float ratio = t * 1.0f / height;
            tvTitle.setAlpha(ratio);
            header_line.setAlpha(ratio);
            white.setAlpha(1.0f - ratio);
            black.setAlpha(ratio);
            ivCollect.setAlpha(ratio);
            ivCollect2.setAlpha(1-ratio);
            favorNum.setAlpha(1-ratio);
            favorNumBlack.setAlpha(ratio);
        } else {
            // Past the header the bar is fully opaque. The alpha checks skip repeat setAlpha calls
            // for the title and white groups, while both collect icons are set on every call.
            if (tvTitle.getAlpha() != 1.0f) {
                tvTitle.setAlpha(1.0f);
                header_line.setAlpha(1.0f);
                black.setAlpha(1.0f);
                favorNumBlack.setAlpha(1.0f);
            }
            ivCollect.setAlpha(1.0f);
            if (white.getAlpha() != 0.f){
                white.setAlpha(0.f);
                favorNum.setAlpha(0.f);
            }
            ivCollect2.setAlpha(0.f);
        }
    }

    private ScheduledFuture<?> refreshTask;
    /**
     * Refresh runs on this single background thread, so the UI work inside refreshRunnable is
     * posted back with runOnUiThread.
     */
    private ScheduledExecutorService refreshExecutor = Executors.newSingleThreadScheduledExecutor();

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // True only once the deadline in lastTouchTime has passed, meaning no header touch in
            // the last 3 s.
            boolean noTouch = System.currentTimeMillis() > lastTouchTime;
            if (headerFragment == null || !periodicRefreshEnabled || !noTouch) return;// 触摸时，不刷新

            runOnUiThread(() -> {
                try {
                    // Any exception thrown by the header refresh is swallowed, so the next
                    // scheduled tick simply tries again.
                    headerFragment.refresh();
                } catch (Exception e) {
                }
            });
        }
    };

    @Override
    public void onPhotoClick(int position, String pic) {
        // The given position is replaced by the index of the photo whose key equals pic. For
        // example, if pic matches photos.get(3), the viewer opens at 3 whatever position was
        // passed.
        if(photos != null) {

            Intent intent = new Intent(getActivity(), PhotosZoomShowActivity.class);
            ArrayList<String> photoUrls = new ArrayList<>();
            for (int i = 0; i<photos.size(); i++){
                String photoKey = photos.get(i).getKey();
                photoUrls.add(photoKey);
                if (pic != null && pic.equals(photoKey)){
                    position = i;
                }
            }
            intent.putExtra("position", position);
            intent.putExtra("pic", pic);
            intent.putExtra("businessTypeSub", areaDetail.getBuisnessSubType());
            intent.putParcelableArrayListExtra("detailPhotos",photos);
            intent.putStringArrayListExtra("photos",photoUrls);
            // Request code 0 is the code onActivityResult matches on to restore the header's
            // photo.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Moves the header to the last photo viewed in the zoom screen, with 0 when the extra is
        // missing; resultCode is not checked.
        if(requestCode == 0 && headerFragment != null && data != null){
            headerFragment.setCurrentPhoto(data.getIntExtra("position", 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the repeating refresh with interrupt and stops the executor, then drops the
        // references so nothing refreshes after destroy.
        if(refreshTask!=null){
            refreshTask.cancel(true);
        }
        refreshTask = null;
        if(refreshExecutor!=null){
            refreshExecutor.shutdownNow();
        }
        refreshExecutor = null;
        refreshRunnable = null;
        headerFragment = null;
        infoFragment = null;
        mapFragment = null;
        priceGraphFragment = null;
        typeFragment = null;
        relationFragment = null;
        // Releases the shared area detail set in bindAreaDetail.
        if(resourceManager!=null){
            resourceManager.release();
        }
    }

    @Override
    public void updateFloatingViews(int itemCount) {
        // With zero or fewer items, the type section and its bottom line are hidden together; any
        // positive count shows both.
        if(itemCount <= 0) {
            findViewById(R.id.bottom_line).setVisibility(View.GONE);
            findViewById(R.id.typeFragment).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            findViewById(R.id.typeFragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scrollToBottomIfRequested() {
        // Only scrolls when the launching intent set "scrollBottom"; the scroll runs after a 300
        // ms delay through a new Handler.
        if(getIntent() != null) {
            if(getIntent().getBooleanExtra("scrollBottom", false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void scrollToBottom() {
        // Scrolls straight to the end of scrollView with no delay.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
