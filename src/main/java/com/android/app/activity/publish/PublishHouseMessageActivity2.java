package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.fragement.house.LookTimeFragment;
import com.android.app.helper.ActivityHelper;
import com.android.app.util.StringUtils;
import com.android.app.view.CommonInputBar;
import com.android.lib.annotation.BindClickView;
import com.android.lib.annotation.BindView;
import com.android.lib.util.ToastUtil;
import com.android.lib.view.NavigateBar;
import com.braledex.network.service.HttpClient;
import com.base.sdk.core.api.request.HouseFeatureRequest;
import com.base.sdk.core.api.request.HouseMessageRequest;
import com.base.sdk.core.api.request.UseTypeInfoRequest;
import com.braledex.network.service.response.LookNoteResponse;
import com.alsavia.nonui.model.BusinessType;
import com.braledex.network.net.URL;
import com.android.app.helper.UserSession;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class PublishHouseMessageActivity2 extends BaseActivity {

    @BindView
    CommonInputBar feature;
    LookTimeFragment lookTimeFragment;
    @BindView
    NavigateBar navigateBar;
    @BindClickView
    TextView submit;
    String selectedFeatureKeys;
    String[] featureCodes;
    String[] featureOptions;
    String[] featureNames;

    public PublishHouseMessageActivity2() {
        this.selectedFeatureKeys = null;
    }

    private void loadUseTypeInfo() {
        UseTypeInfoRequest useTypeRequest = new UseTypeInfoRequest();
        HouseMessageRequest request = (HouseMessageRequest) getIntent().getSerializableExtra("request");
        HttpClient.requestUrl(useTypeRequest.getUrl() + request.getUseTypeValue(), JsonObject.class, new UseTypeInfoCallback(this));
    }

    private void loadLookNotes() {
        HttpClient.requestUrl(URL.GET_LOOK_NOTE.toString(), LookNoteResponse.class, new LookNoteCallback(this));
    }

    private void initView() {
        loadUseTypeInfo();
        TCAgent.onEvent(this, "");
        this.navigateBar.setCenterTitle("完善房子信息");
        this.lookTimeFragment = new LookTimeFragment();
        Bundle bd = new Bundle();
        bd.putString("descp", getIntent().getStringExtra("descp"));
        this.lookTimeFragment.setArguments(bd);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.d(R.id.lookTimeLayout, this.lookTimeFragment);
        transaction.x();
        if (PublishFirstMainActivityV2.houseInfo.getBusinessType() == BusinessType.Sell) {
            this.feature.setTitle("");
            this.feature.setHint("选择房子特色，可多选");
        } else {
            this.feature.setTitle("");
            this.feature.setHint("选择房子配套设施，可多选");
        }
        this.feature.setOnAreaClickListener(new FeatureClickListener(this));
        loadLookNotes();
    }

    // True when features of the required group exist but none of them is selected.
    private boolean isFeatureRequired() {
        ArrayList<String> requiredValues = new ArrayList();
        if (this.featureCodes != null && this.featureCodes.length > 0) {
            for (int i = 0; i < this.featureCodes.length; i++) {
                String code = this.featureCodes[i];
                if (!(TextUtils.isEmpty(code) || !code.equals("feature_team_1"))) {
                    requiredValues.add(this.featureNames[i]);
                }
            }
        }
        if (requiredValues.size() > 0) {
            for (String req : requiredValues) {
                if (!TextUtils.isEmpty(this.selectedFeatureKeys) && this.selectedFeatureKeys.contains(req)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 206) {
            this.selectedFeatureKeys = data.getStringExtra("keys");
            this.feature.setEditContent(data.getStringExtra("keysContent"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            TCAgent.onEvent(this, "");
            if (isFeatureRequired()) {
                ToastUtil.show("特色为必选项");
            } else if (this.lookTimeFragment.getLookTime() == -1) {
                ToastUtil.show("请选择看房时间");
            } else if (!UserSession.isLogin()) {
                gotoLogin();
            } else {
                HouseMessageRequest request = (HouseMessageRequest) getIntent().getSerializableExtra("request");
                HouseFeatureRequest lookRequest = new HouseFeatureRequest();
                lookRequest.setId(getIntent().getStringExtra("houseOrderTempId"));
                if (!StringUtils.isEmpty(this.selectedFeatureKeys)) {
                    if (PublishFirstMainActivityV2.houseInfo.getBusinessType() == BusinessType.Sell) {
                        lookRequest.setFeature(this.selectedFeatureKeys);
                    } else {
                        lookRequest.setFacilities(this.selectedFeatureKeys);
                    }
                }
                lookRequest.setDescription(this.lookTimeFragment.getDescription());
                lookRequest.setLookTime("" + this.lookTimeFragment.getLookTime());
                lookRequest.setLookTimeNote(this.lookTimeFragment.getLookTimeNote());
                lookRequest.setTotalArea(request.getTotalArea());
                lookRequest.setTotalPrice(request.getTotalPrice());
                lookRequest.setBedroomNum(request.getBedroomNum());
                lookRequest.setParlorNum(request.getParlorNum());
                lookRequest.setToiletNum(request.getToiletNum());
                lookRequest.setFloorNum(request.getFloorNum());
                lookRequest.setFloorTotal(request.getFloorTotal());
                lookRequest.setDecorationType(request.getDecorationType());
                lookRequest.setOrientation(request.getOrientation());
                lookRequest.setUseType(request.getUseType());
                lookRequest.setCompletionTime(request.getCompletionTime());
                ActivityHelper helper = new ActivityHelper();
                helper.showLoading(this);
                HttpClient.request(lookRequest, JsonObject.class, new HouseFeatureSubmitCallback(this, helper));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968643);
        findAllViewByRId(ViewIds.class);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.lookTimeFragment = null;
    }
}
