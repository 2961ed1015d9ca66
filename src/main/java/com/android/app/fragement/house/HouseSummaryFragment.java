/*
 * Displays one house listing as a card: a HouseItem is read from the "data" argument and either
 * bound into the card's views or, for the sentinel ids "-1", "-2" and "-3", replaced by an empty
 * or appointment view. Binding runs once the activity is created and again on each refreshHouse
 * call, and every bind writes the item back into the arguments so later refreshes reuse it.
 * Tapping the cover opens the detail screen. Tapping the heart sends a favorite request, and on
 * success the item's flag and count are flipped and redrawn.
 */
package com.android.app.fragement.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.net.api.core.model.HouseListResponse;
import com.net.api.core.http.request.FavoriteRequest;
import com.braledex.network.service.HttpClient;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.app.R;
import com.android.app.action.ViewActions;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.house.HouseDetailActivity;
import com.android.app.activity.login.LoginActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.favorite.FavoriteNotifier;
import com.android.app.image.ImageLoader;
import com.android.app.util.PriceFormatter;
import com.android.volley.VolleyError;
import com.android.lib.app.ActivityStack;
import com.android.lib.base.BaseFragment;
import com.android.lib.toast.ToastUtils;
import com.android.lib.view.ShadowTextView;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class HouseSummaryFragment extends BaseFragment {

    /**
     * Stays null until the first successful bind, so onClick ignores cover taps before then.
     */
    HouseListResponse.HouseItem houseData;
    /**
     * Both sizes are overwritten on every resizeToAspectRatio call and hold the last computed 16:9
     * size.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Sentinel house ids compared against getHouseId() to decide between the empty view and a
     * normal bind.
     */
    private final String codeNone = "-1";
    private final String codeOffline = "-2";
    private final String codeRemoved = "-3";

    @BindView(R.id.iv_house_image)
    ImageView ivHouseImage;      //房源封面
    @BindView(R.id.tv_price)
    TextView tvPrice;            //价格
    @BindView(R.id.tv_roominfo)
    TextView tvRoomInfo;         //房间信息
    @BindView(R.id.tv_address)
    TextView tvAddress;          //小区名
    @BindView(R.id.ca_test_tv_location)
    TextView tvAddressArea;      //小区所在的区域信息
    @BindView(R.id.ca_test_tv_subway)
    TextView tvSubWay;           //地铁线路
    @BindView(R.id.ca_tv_subway_size)
    ImageView ivSubWay;          //地铁标识
    @BindView(R.id.iv_net_source)
    ImageView netSource;         //房源来源标识
    @BindView(R.id.favorite_area)
    FrameLayout favorite_area;
    @BindView(R.id.iv_favorite)
    ImageView isFavor;
    @BindView(R.id.tv_favorite_num)
    TextView favorNum;           //房源被收藏的次数
    @BindView(R.id.iv_top_flag)
    ImageView ivState;           //头部标识
    @BindView(R.id.v_shadow_top)
    ImageView shadow;
    @BindView(R.id.tv_new_or_down_price)
    ShadowTextView tvNewOrDownPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        View rootView = inflater.inflate(R.layout.hs_layout_house_summary_view, null);
        ButterKnife.bind(this, rootView);

        // Must run after ButterKnife.bind, because setupViews uses the bound fields.
        setupViews(rootView);
        return rootView;
    }

    private void setupViews(View rootView){
        ivHouseImage.setOnClickListener(this);
        // The shadow and the cover get the same full-width 16:9 size, so the shadow lines up with
        // the image.
        shadow.setLayoutParams(resizeToAspectRatio(shadow));
        ivHouseImage.setLayoutParams(resizeToAspectRatio(ivHouseImage));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null){
            Serializable serializable = getArguments().getSerializable("data");
            // instanceof is already false for null, so any non-HouseItem value, including a
            // missing one, binds nothing.
            if(serializable!=null && serializable instanceof HouseListResponse.HouseItem){
                HouseListResponse.HouseItem house = (HouseListResponse.HouseItem)serializable;
                if(codeNone.equals(house.getHouseId()) || codeOffline.equals(house.getHouseId()) ||
                        codeRemoved.equals(house.getHouseId())) {
                    showEmptyView(house.getHouseId());
                }else{
                    bindHouse((HouseListResponse.HouseItem) serializable);
                    // getView() is non-null here because onCreateView always returns the inflated
                    // root.
                    getView().findViewById(R.id.rl_empty_container).setVisibility(View.GONE);
                }
            }
        }
    }

    public void showEmptyView(String status) {
        boolean isMainActivity = getActivity() != null && getActivity() instanceof MainActivityV2;
        // The appointment header appears only inside MainActivityV2 and only for "-1" or "-3".
        // "-2", or any status outside MainActivityV2, shows the empty container instead.
        boolean isShowAppointmentView = (codeNone.equals(status) && isMainActivity) ||
                (codeRemoved.equals(status) && isMainActivity);

        if (isShowAppointmentView) {
            getView().findViewById(R.id.listView_header_book_house).setVisibility(View.VISIBLE);
            View showAppointment = getView().findViewById(R.id.listView_header_book_house);
            // The callback passed to j forwards taps on the header to ViewActions.handleClick.
            PriceFormatter.clicks(showAppointment)
                    .j(o -> {
                        ViewActions.handleClick(showAppointment);
                    });
        } else {
            getView().findViewById(R.id.rl_empty_container).setVisibility(View.VISIBLE);
            String desc = "";
            // Only "-1" and "-2" get their own message; any other status keeps desc at its initial
            // value.
            if(codeNone.equals(status)){
                desc = "没有符合你要求的\"在售\"房子";
            }else if(codeOffline.equals(status)){
                desc =  "暂无\"售出/下线\"的房子";
            }
            ((TextView)getView().findViewById(R.id.tv_none)).setText(desc);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_house_image:
                if(houseData != null){
                    Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                    // Arguments without a "type" entry read as 0, so the house id is sent; any
                    // other type sends the order id instead.
                    if(getArguments().getInt("type") == 0){
                        intent.putExtra("", houseData.getId());
                    }else{
                        intent.putExtra("", houseData.getOrderId());
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    public void refreshHouse(){
        // Returns silently if the view is not created yet or there are no arguments, so it is safe
        // to call before onCreateView.
        if(getView() != null && getArguments() != null){
            Serializable serializable = getArguments().getSerializable("data");
            if(serializable!=null && serializable instanceof HouseListResponse.HouseItem){
                HouseListResponse.HouseItem house = (HouseListResponse.HouseItem)serializable;
                if(codeNone.equals(house.getHouseId()) || codeOffline.equals(house.getHouseId()) ||
                        codeRemoved.equals(house.getHouseId())) {
                    showEmptyView(house.getHouseId());
                }else{
                    bindHouse((HouseListResponse.HouseItem) serializable);
                    getView().findViewById(R.id.rl_empty_container).setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindHouse(HouseListResponse.HouseItem house) {
        // Requires non-null arguments; both callers check this before getting here.
        Bundle bundle=getArguments();//get bundle first
        bundle.putSerializable("data",house);//save value
        setArguments(bundle);

        // Status 1 hides the top flag. Any other status shows it, and its image depends on whether
        // the offline description is empty.
        ivState.setVisibility(house.getStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        ivState.setImageResource(house.getOfflineDesc().equals("") ? R.drawable.ic_rent_finished_flag : R.drawable.ic_sell_finished_flag);

        houseData = house;

        // An empty or null metro line hides both the subway icon and its text.
        if(TextUtils.isEmpty(house.getMetroLines())){
            ivSubWay.setVisibility(View.GONE);
            tvSubWay.setVisibility(View.GONE);
        }else{
            tvSubWay.setText(house.getMetroLines());
            ivSubWay.setVisibility(View.VISIBLE);
            tvSubWay.setVisibility(View.VISIBLE);
        }

        bindPrice(house.getStatus(), house.getOrderType(), house.getPrice());
        bindRoomInfo(house.getBedroomNum(), house.getParlorNum(), house.getToiletNum(), house.getArea(), house.getPrice());
        bindAddress(house.getNeighborhoodName(), house.getDistrictName(), house.getPlateName());
        // Loaded against the activity, so the image follows the activity's lifetime.
        ImageLoader.load(house.getMainPic(), ivHouseImage, getActivity());

        // Only sourcesType 0 hides the source badge; the favorite area stays visible in both
        // branches.
        if (house.getSourcesType() == 0) {
            netSource.setVisibility(View.GONE);
            favorite_area.setVisibility(View.VISIBLE);
        } else {
            netSource.setVisibility(View.VISIBLE);
            favorite_area.setVisibility(View.VISIBLE);
        }
        bindFavorite(house);
        // Captured once per bind; the request flag itself is taken from house.isFavoriteFlag()
        // when the tap happens.
        final boolean isFavorite = house.isFavoriteFlag();
        isFavor.setOnClickListener(v -> {
            // Users who are not logged in are sent to the login screen with a slide-in animation,
            // and no request is made.
            if (UserSession.isLoggedIn()) {
                toggleFavorite(house.getHouseId(), !isFavorite, house);
            } else {
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
            }
        });

        // Relies on netSource visibility set just above, so the badge rule must stay after the
        // sourcesType branch.
        if(house.getStatus() != 1 || netSource.getVisibility() == View.VISIBLE){
            tvNewOrDownPrice.setVisibility(View.GONE);
        }else{
            // Business subtype 0 always shows the badge with fixed text; other subtypes use the
            // dated price-drop and new-listing rules.
            if(house.getBuisnessSubType() == 0){
                tvNewOrDownPrice.setShader("", "", "", 1, 15);
                tvNewOrDownPrice.setShadow(0.01f,0,1f,"");
                tvNewOrDownPrice.setText("");
                tvNewOrDownPrice.setVisibility(View.VISIBLE);
            }else{
                bindNewOrDownPrice(house);
            }
        }
    }

    private void bindNewOrDownPrice(HouseListResponse.HouseItem house){
        float oldPrice = house.getOldTotalPrice();
        float nowPrice = house.getPrice(); //现价

        long publishDate = house.getPublishDate();
        long priceUpdateDate = house.getLastUpdatePriceDate();
        long currentTime = System.currentTimeMillis();
        // If either date lies in the future, nothing is changed and the badge keeps whatever
        // visibility it had before.
        if(currentTime < publishDate || currentTime < priceUpdateDate) return;

        tvNewOrDownPrice.setShader("", "", "", 1, 15);
        tvNewOrDownPrice.setShadow(0.01f,0,1f,"");
        //8天内降价则显示降价额，否则发布8天内显示，其余隐藏
        if((currentTime-priceUpdateDate) <= 8*24*60*60*1000 && nowPrice<oldPrice){
            // For example, with an old price of 100, a current price of 90 and a price update 3
            // days (259,200,000 ms) ago, the badge shows the formatted 10. The 8-day limit is
            // 691,200,000 ms, which still fits in an int.
            String priceDown = "" + PriceFormatter.format(oldPrice-nowPrice) + "";
            tvNewOrDownPrice.setText(priceDown);
            tvNewOrDownPrice.setVisibility(View.VISIBLE);
        }else if(currentTime-publishDate <= 8*24*60*60*1000){
            tvNewOrDownPrice.setText("");
            tvNewOrDownPrice.setVisibility(View.VISIBLE);
        }else{
            tvNewOrDownPrice.setVisibility(View.GONE);
        }
    }

    private void bindFavorite(HouseListResponse.HouseItem house) {
        if (house.isFavoriteFlag()) {
            isFavor.setImageResource(R.drawable.ic_favorite_done);
        } else {
            isFavor.setImageResource(R.drawable.ic_favorite_normal);
        }
        // Converts the count to a String, so setText takes it as text and not as a resource id.
        favorNum.setText("" + house.getFavoriteNum());
    }

    //收藏房源
    private void toggleFavorite(String houseId, boolean newFavorState, HouseListResponse.HouseItem house) {
        FavoriteRequest r = new FavoriteRequest();
        // The flag sent is the opposite of the item's current state, so each tap requests a
        // toggle.
        r.setFlag(!house.isFavoriteFlag());
        r.setEntityId(houseId);
        r.setEntityType(0);

        // A new dialog is shown for each request and dismissed on both the success and the error
        // path.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showIn(getActivity());

        HttpClient.request(r,JsonObject.class, new ResponseListener(){

            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject response) {
                // The toggle is applied only after the server answers. The count moves by one in
                // the same direction, for example 5 becomes 6 when favoriting.
                boolean isFavorite = !house.isFavoriteFlag();
                house.setFavoriteFlag(isFavorite);
                int num = isFavorite ? (house.getFavoriteNum() + 1) : (house.getFavoriteNum() - 1);
                house.setFavoriteNum(num);
                bindFavorite(house);

                // Broadcasts the new state so other screens showing this house can update their
                // own copies.
                FavoriteNotifier.sendChangeMsg(houseId, num, isFavorite);
                FavoriteNotifier.checkWeChatFavorite(isFavorite, ActivityStack.getInstance().current());

                loadingDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onErrorResponse(VolleyError requestError) {
                // On failure the item is not changed, so the heart and count keep their previous
                // values.
                ToastUtils.show("");
                loadingDialog.dismissAllowingStateLoss();
            }
        });
    }

    private void bindPrice(int houseStatus, int orderType, float price) {
        if (orderType == 0) {
            tvPrice.setBackgroundColor(0x60F25824);
            tvPrice.setText(PriceFormatter.format(price) + "");
        } else {
            tvPrice.setBackgroundColor(0x60499DF2);
            tvPrice.setText(PriceFormatter.format(price) + "");
        }

        // A status other than 1 replaces the background color chosen by orderType; only the text
        // depends on orderType then.
        if(houseStatus != 1){
            tvPrice.setBackgroundColor(0x70000000);
        }
    }

    private void bindRoomInfo(int bedrooms, int livingRooms, int bathrooms, float areaSize, float price) {
        // Price per unit area; for example, a price of 300 over an area of 100 gives a formatted
        // 3.
        String mBrokerPrice = PriceFormatter.format(price / areaSize);
        tvRoomInfo.setText(String.format("".toLowerCase(), mBrokerPrice, PriceFormatter.format(areaSize), bedrooms, livingRooms, bathrooms));
    }

    private void bindAddress(String residentialName, String district, String town) {
        tvAddress.setText(String.format("", residentialName));
        tvAddressArea.setText(String.format("", district, town));
    }

    private ViewGroup.LayoutParams resizeToAspectRatio(View view) {
        // The height is the screen width times 9/16, truncated; for example, a 1080 px width gives
        // 607 px.
        viewWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        viewHeight = (int) (viewWidth * 9.0 / 16.0);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = viewHeight;
        params.width = viewWidth;
        return params;
    }
}
