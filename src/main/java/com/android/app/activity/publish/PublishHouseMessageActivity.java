package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.helper.ActivityHelper;
import com.android.app.view.CommonInputBar;
import com.android.lib.annotation.BindClickView;
import com.android.lib.annotation.BindView;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.util.ToastUtil;
import com.android.lib.view.NavigateBar;
import com.braledex.network.service.HttpClient;
import com.base.sdk.core.api.request.HouseMessageRequest;
import com.base.sdk.core.api.response.HouseMessageResponse;
import com.alsavia.nonui.model.BusinessType;
import com.braledex.network.net.URL;
import com.braledex.network.tools.DateUtil;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

public class PublishHouseMessageActivity extends BaseActivity {

    @BindView
    CommonInputBar area;
    @BindClickView
    TextView submit;
    @BindView
    CommonInputBar direction;
    @BindView
    CommonInputBar build_time;
    @BindView
    CommonInputBar building;
    @BindView
    CommonInputBar decorate;
    String[] decorateValues;
    @BindView
    CommonInputBar type;
    @BindView
    CommonInputBar price;
    @BindView
    CommonInputBar use;
    @BindView
    CommonInputBar building_num;
    @BindView
    TextView nbhprice;
    @BindView
    NavigateBar navigateBar;
    @BindClickView
    TextView priceClick;
    private int decorateIndex;
    CommonDialog dialog;
    int neighborhoodPrice;
    private int useIndex;
    String[] useTypeValues;

    public PublishHouseMessageActivity() {
        this.decorateIndex = -1;
        this.useIndex = -1;
        this.neighborhoodPrice = 0;
    }

    private void loadUseTypes() {
        HttpClient.requestUrl(URL.GET_USE_TYPE.toString(), JsonObject.class, new UseTypeCallback(this));
    }

    private void initView() {
        TCAgent.onEvent(this, "");
        loadUseTypes();
        this.navigateBar.setCenterTitle("完善房子信息");
        this.navigateBar.showBackButton();
        this.neighborhoodPrice = getIntent().getIntExtra("nbh_price", 0);
        if (this.neighborhoodPrice == -1) {
            this.nbhprice.setVisibility(8);
        } else {
            this.nbhprice.setText(this.neighborhoodPrice + "");
        }
        this.area.getEditText().addTextChangedListener(new AreaTextWatcher(this));
        if (PublishFirstMainActivityV2.houseInfo.getBusinessType() == BusinessType.Rent) {
            this.price.setUnits("");
        }
        this.priceClick.setOnClickListener(new PriceClickListener(this));
        this.type.setOnAreaClickListener(new HouseTypeClickListener(this));
        this.decorate.setOnAreaClickListener(new DecorateClickListener(this));
        this.direction.setOnAreaClickListener(new DirectionClickListener(this));
        this.use.setOnAreaClickListener(new UseTypeClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 201) {
                this.type.setEditContent(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(PublishFirstMainActivityV2.houseInfo.getBedroomNum() >= 5 ? "5+" : Integer.valueOf(PublishFirstMainActivityV2.houseInfo.getBedroomNum()))).append("").toString())).append(PublishFirstMainActivityV2.houseInfo.getParlorNum() >= 5 ? "5+" : Integer.valueOf(PublishFirstMainActivityV2.houseInfo.getParlorNum())).append("").toString())).append(PublishFirstMainActivityV2.houseInfo.getToiletNum() >= 5 ? "5+" : Integer.valueOf(PublishFirstMainActivityV2.houseInfo.getToiletNum())).append("").toString());
            } else if (requestCode == 202) {
                this.decorate.setEditContent(data.getStringExtra("type"));
                this.decorateIndex = data.getIntExtra("index", -1);
            } else if (requestCode == 203) {
                this.direction.setEditContent(data.getStringExtra("type"));
            } else if (requestCode == 204) {
                this.use.setEditContent(data.getStringExtra("type"));
                this.useIndex = data.getIntExtra("index", -1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            TCAgent.onEvent(this, "资料填写1-点击【下一步】");
            if (this.price.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (this.area.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (this.type.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (this.building.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (this.building_num.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (Integer.parseInt(this.building.getEditContent()) > Integer.parseInt(this.building_num.getEditContent())) {
                ToastUtil.show("当前楼层不能超过总楼层");
            } else if (this.direction.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (this.use.getEditContent().equals("")) {
                ToastUtil.show("");
            } else if (this.build_time.getEditContent().equals("")) {
                ToastUtil.show("请填入建成时间");
            } else if (this.build_time.getEditContent().length() > 4 || Integer.parseInt(this.build_time.getEditContent()) < 1900 || Integer.parseInt(this.build_time.getEditContent()) > Integer.parseInt(DateUtil.format(new Date(), "yyyy"))) {
                ToastUtil.show("请填写正确的建成时间");
            } else {
                HouseMessageRequest request = new HouseMessageRequest();
                request.setId(getIntent().getStringExtra("houseOrderTempId"));
                request.setTotalArea(this.area.getEditContent());
                request.setTotalPrice(this.price.getEditContent());
                request.setBedroomNum(PublishFirstMainActivityV2.houseInfo.getBedroomNum());
                request.setParlorNum(PublishFirstMainActivityV2.houseInfo.getParlorNum());
                request.setToiletNum(PublishFirstMainActivityV2.houseInfo.getToiletNum());
                request.setFloorNum(this.building.getEditContent());
                request.setFloorTotal(this.building_num.getEditContent());
                request.setDecorationType(this.decorateIndex);
                request.setOrientation(this.direction.getEditContent());
                request.setUseType(this.useIndex);
                if (!(this.useTypeValues == null || this.useIndex < 0 || this.useIndex >= this.useTypeValues.length)) {
                    request.setUseTypeValue(this.useTypeValues[this.useIndex]);
                }
                request.setCompletionTime(this.build_time.getEditContent());
                ActivityHelper helper = new ActivityHelper();
                helper.showLoading(this);
                HttpClient.request(request, HouseMessageResponse.class, new HouseMessageSubmitCallback(this, request, helper));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(32);
        setContentView(2130968642);
        findAllViewByRId(ViewIds.class);
        initView();
    }
}
