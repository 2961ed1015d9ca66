/*
 * Gathers a listing's features or facilities, its viewing time and its description, then merges
 * them with the PublishHouseStep3 from the "request" extra into a PublishHouseStep4 submission.
 * Feature options are fetched for the use type carried by that request. Viewing time and text
 * inputs come from an embedded EditHouseFragment. Picked feature keys return through
 * onActivityResult with request code 206. onClick checks, in order, the required feature group, a
 * chosen viewing time and the login state before it sends anything.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.alsavia.sell.module.edit.EditHouseFragment;
import com.android.app.dialog.LoadingDialog;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.alsavia.nonui.component.ICC;
import com.android.lib.view.NavigateBar;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.request.PublishHouseStep4;
import com.braledex.net.comment.service.request.PublishHouseStep3;
import com.braledex.net.comment.service.request.GetFeatureRequestForPublishHouse;
import com.braledex.network.service.response.LookNoteResponse;
import com.braledex.network.modle.PublishModel;
import com.braledex.network.net.URL;
import com.android.app.helper.UserSession;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class PublishHouseMessageActivity2 extends AppBaseActivity {

    @Initialize
    CommonInputBar feature;
    /**
     * Placed into lookTimeLayout by initView; onClick reads its selected index and its first and
     * third inputs.
     */
    EditHouseFragment lookTimeFragment;
    @Initialize
    NavigateBar navigateBar;
    @Click(R.id.next)
    TextView submit;
    /**
     * Keys text returned by the feature picker; null until the picker returns, then sent as
     * feature for sale listings or as facilities otherwise.
     */
    String selectedFeatureKeys;
    /**
     * Parallel to featureNames by index; isFeatureRequired reads featureNames[i] for each code
     * that equals "feature_team_1".
     */
    String[] featureCodes;
    String[] featureOptions;
    String[] featureNames;

    public PublishHouseMessageActivity2() {
        this.selectedFeatureKeys = null;
    }

    private void loadUseTypeInfo() {
        GetFeatureRequestForPublishHouse useTypeRequest = new GetFeatureRequestForPublishHouse();
        // The use type value of the incoming request is appended to the feature url as the "ut"
        // parameter.
        PublishHouseStep3 request = (PublishHouseStep3) getIntent().getSerializableExtra("request");
        HttpClient.requestUrl(useTypeRequest.getUrl() + "&ut=" + request.getUseTypeValue(), JsonObject.class, new UseTypeInfoCallback(this));
    }

    private void loadLookNotes() {
        HttpClient.requestUrl(URL.GET_LOOK_NOTE.toString(), LookNoteResponse.class, new LookNoteCallback(this));
    }

    private void initView() {
        loadUseTypeInfo();
        TCAgent.onEvent(this, "");
        this.navigateBar.setCenterTitle("完善房子信息");
        // Receives the "descp" extra as its "descp" argument before it is attached.
        this.lookTimeFragment = new EditHouseFragment();
        Bundle bd = new Bundle();
        bd.putString("descp", getIntent().getStringExtra("descp"));
        this.lookTimeFragment.setArguments(bd);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.lookTimeLayout, this.lookTimeFragment);
        transaction.commit();
        // The same picker serves both kinds of listing; only the hint changes, naming features for
        // sales and facilities otherwise.
        if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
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
                // True when the code is non-empty and equals "feature_team_1"; the name at the
                // same index is then collected.
                if (!(TextUtils.isEmpty(code) || !code.equals("feature_team_1"))) {
                    requiredValues.add(this.featureNames[i]);
                }
            }
        }
        if (requiredValues.size() > 0) {
            for (String req : requiredValues) {
                // A substring test on the keys text: one required name found anywhere in it is
                // enough to pass.
                if (!TextUtils.isEmpty(this.selectedFeatureKeys) && this.selectedFeatureKeys.contains(req)) {
                    return false;
                }
            }
            return true;
        }
        // With no features from the required group loaded, which includes before the fetch
        // returns, nothing is required.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 206) {
            // Both the keys and their display text come from the picker; only the keys are sent
            // later.
            this.selectedFeatureKeys = data.getStringExtra("keys");
            this.feature.setEditContent(data.getStringExtra("keysContent"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            TCAgent.onEvent(this, "");
            // For a guest the tap only starts login, so Next must be tapped again afterwards.
            if (isFeatureRequired()) {
                UI.showToast("特色为必选项");
            } else if (this.lookTimeFragment.getCurrentIndexInt() == -1) {
                UI.showToast("请选择看房时间");
            } else if (!UserSession.isLogin()) {
                ICC.login();
            } else {
                PublishHouseStep3 request = (PublishHouseStep3) getIntent().getSerializableExtra("request");
                PublishHouseStep4 lookRequest = new PublishHouseStep4();
                lookRequest.setId(getIntent().getStringExtra("houseOrderTempId"));
                // With nothing picked, neither feature nor facilities is set.
                if (!TextUtils.isEmpty(this.selectedFeatureKeys)) {
                    if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
                        lookRequest.setFeature(this.selectedFeatureKeys);
                    } else {
                        lookRequest.setFacilities(this.selectedFeatureKeys);
                    }
                }
                lookRequest.setDescription(this.lookTimeFragment.getThirdInputText());
                // The viewing time is sent as its index in text form, so index 2 becomes "2"; -1
                // was already rejected above.
                lookRequest.setLookTime("" + this.lookTimeFragment.getCurrentIndexInt());
                lookRequest.setLookTimeNote(this.lookTimeFragment.getFirstInputText());
                // The remaining fields are copied from the incoming request so the submission
                // carries the whole listing; useTypeValue is not among them.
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
                LoadingDialog helper = new LoadingDialog();
                helper.showLoading(this);
                HttpClient.request(lookRequest, JsonObject.class, new HouseFeatureSubmitCallback(this, helper));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.menu.layout_publish_house_message_activity2_0043);
        findAllViewByRId(R.id.class);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference when the activity is destroyed.
        this.lookTimeFragment = null;
    }
}
