/*
 * Runs the third step of publishing a house: it collects features, a look time, a description and
 * a backup phone, then merges them with the PublishHouseStep3 request passed in the intent and
 * submits them as a PublishHouseStep4. On create it reads that request, starts asynchronous loads
 * of the feature list and a random look note, embeds an EditHouseFragment, and 300 ms later
 * restores saved input for photographer publishes. Submitting validates the input, requires login
 * and a valid phone (or a WeChat binding check), then sends the request. Non-photographers then go
 * to the success screen; photographers go to photo editing or finish. The feature arrays and
 * featureKeys are shared between the loader, the selector result, restore, validation and submit.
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
import com.android.app.activity.house.TokenCheck;
import com.android.app.activity.publish.housephoto.PublishedHouseEditPhotosActivity;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.android.app.activity.publish.success.PublishSuccessActivity;
import com.android.app.activity.publish.success.PublishType;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.fragement.house.EditHouseFragment;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.service.HouseFuture;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.android.app.view.CommonInputBar;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.HouseFeatureModel;
import com.braledex.network.modle.PublishModel;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.PublishHouseStep3;
import com.braledex.net.comment.service.request.PublishHouseStep4;
import com.braledex.network.service.response.LookNoteResponse;
import com.braledex.net.comment.service.response.PublishRestoreHouseInfoResponse;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * 房源完善信息
 */
public class PublishHouseStep3Activity extends AppBaseActivity {

    /**
     * 选中的特色key
     */
    String featureKeys = null;

    /**
     * Input bar that shows the chosen features; setupViews makes it visible only when
     * isFeatureApplicable is true, and tapping it opens the selector.
     */
    @Initialize
    CommonInputBar feature;

    EditHouseFragment editFragment;

    /**
     * featureNames, featureValues and featureTeams are parallel arrays sharing one index, filled
     * by loadFeatures; they stay null until that response arrives.
     */
    String[] featureNames;
    String[] featureValues;
    /*
    * 每个特色所属的team
    * */
    String[] featureTeams;
    /**
     * 上一界面的请求数据
     */
    PublishHouseStep3 request;

    @Click
    TextView submit;
    @Initialize
    NavigateBar navigateBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492939);

        // Supplies area, price, rooms, floors, decoration, orientation, use type and completion
        // time to submitHouse, and the use type to isFeatureApplicable.
        request = (PublishHouseStep3) getIntent().getSerializableExtra("request");
        findAllViewByRId(R.id.class);
        TCAgent.onEvent(this, "发布房源08");
        // setupViews must run first: it creates editFragment and starts the feature load, and the
        // delayed restore returns early if editFragment is still null.
        setupViews();

        /**
         * 延迟0.3秒再去恢复房源信息
         */
        getWindow().getDecorView().postDelayed(this::restoreDelayed, 300);
    }

    /**
     * 延迟0.3秒后恢复房源信息
     */
    private void restoreDelayed() {
        restoreHouseInfo();
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order, each returning with a toast on failure: a required feature,
        // then a look time (-1 means none chosen), then the optional backup phone, then login,
        // then phone validity.
        if (v.getId() == R.id.submit) {
            TCAgent.onEvent(this, "发布房源09");
            if (isFeatureMissing()) {
                UI.showToast("特色为必选项");
                return;
            }
            if (editFragment.getLookTime() == -1) {
                UI.showToast("请选择看房时间");
                return;
            }
            String ownerPhone2 = editFragment.getOwnerPhone2();
            if (!TextTool.isEmpty(ownerPhone2)) {
                int length = ownerPhone2.trim().length();
                // The trimmed backup number must be 8 to 11 characters long, so "12345678" passes
                // and "1234567" is rejected; an empty value skips this check.
                if (length < 8 || length > 11) {
                    UI.showToast("请输入正确的备用号码");
                    return;
                }
            }
            if (!UserStore.isLogin()) {
                // Returns after starting login, so the user has to tap submit again once logged
                // in.
                MainLoginCC.login(null, 1001);//直接登录
                return;
            }
            if (CheckUtil.isValidPhone(UserStore.getPhone())) {
                submitHouse();
            } else {
                // The check result arrives in handleTokenResult, which decides whether submitHouse
                // runs.
                TokenCheck.checkWeChatBinding(this::handleTokenResult);
            }
        }
    }

    /**
     * Submits only on code 200 with isOpened true; code 200 with isOpened false opens phone
     * binding, and any other code shows an error toast.
     */
    private void handleTokenResult(int code, boolean isOpened) {
        if (code == 200 && isOpened) {
            submitHouse();
        } else if (code == 200 && !isOpened) {
            startActivity(new Intent(PublishHouseStep3Activity.this, BindPhoneActivity.class));
        } else {
            UI.showToast(ResUtil.getString(2131755223));
        }
    }

    /**
     * True only when the intent carries a publishType extra equal to PHOTOGRAPHER's string form.
     */
    boolean isPhotographer() {
        return getIntent() != null && PublishType.PHOTOGRAPHER.toString().equals(getIntent().getStringExtra("publishType")) ? true : false;
    }

    /**
     * Builds the final request from the fragment's current input plus the fields of the previous
     * step's request, shows a wait dialog, and sends it.
     */
    void submitHouse() {

        //提交房源
        final PublishHouseStep4 r = new PublishHouseStep4();
        r.setPhotographer(isPhotographer());
        final String houseOrderTempId = getIntent().getStringExtra("houseOrderTempId");
        r.setId(houseOrderTempId);
        // Features are sent only when some were chosen and the use type allows them.
        if (!Utils.isEmpty(featureKeys) && isFeatureApplicable()) {
            r.setFeature(featureKeys);
        }
        r.setDescription(editFragment.getDescription());
        // The look time is sent as text, so 3 becomes "3".
        r.setLookTime("" + editFragment.getLookTime());
        r.setLookTimeNote(editFragment.getLookTimeNote());
        r.setTotalArea(request.getTotalArea());
        r.setElevator(request.getElevator());
        r.setTotalPrice(request.getTotalPrice());
        r.setBedroomNum(request.getBedroomNum());
        r.setParlorNum(request.getParlorNum());
        r.setToiletNum(request.getToiletNum());
        r.setFloorNum(request.getFloorNum());
        r.setFloorNumUp(request.getFloorNumUp());
        r.setIsFloors(request.getIsFloors());
        r.setFloorTotal(request.getFloorTotal());

        r.setDecorationType(request.getDecorationType());
        r.setOrientation(request.getOrientation());
        r.setUseType(request.getUseType());
        r.setCompletionTime(request.getCompletionTime());
        r.setOwnerPhone2(editFragment.getOwnerPhone2());

        // The dialog is dismissed in both the success and the error callback.
        final NetWaitDialog netWaitDialog = new NetWaitDialog();
        netWaitDialog.showDialog(this);
        ServiceUtils.request(r, JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object data) {
                handleSubmitResponse((JsonObject) data);
            }

            public void handleSubmitResponse(JsonObject data) {
                netWaitDialog.dismiss();


                // Non-photographers always go to the success screen, whatever the response body
                // holds.
                if (!isPhotographer()) {
                    TCAgent.onEvent(PublishHouseStep3Activity.this, "发布房源10");
                    UI.startActivity(PublishSuccessActivity.class,
                            Bundler.create().putString("HOUSE_ORDER_ID", houseOrderTempId).build());
                } else {
                    try {
                        if (data != null) {
                            // Any result other than -1 counts as success and opens photo editing,
                            // leaving this screen open until that editing returns.
                            if (data.get("result").getAsInt() != -1) {
                                openEditPhotos(houseOrderTempId);
                                return;
                            }
                            // Gson's get returns null for a missing member, so a body without
                            // these keys throws here and is caught below.
                            String errorCode = data.get("errorCode").getAsString();
                            String errorMsg = data.get("errorCodeMsg").getAsString();
                            // Only error EC_4007 with a message shows a blocking dialog, which
                            // cannot be cancelled by back or outside touch; other errors fall
                            // through to finishing.
                            if ("EC_4007".equals(errorCode) && !TextUtils.isEmpty(errorMsg)) {
                                CommonDialog dialog = new CommonDialog();
                                dialog.setCancelableOptions(false, false);
                                dialog. setContent("", errorMsg);
                                dialog.setPositiveButton("确定",  this::onErrorDialogOk);
                                dialog.show(getSupportFragmentManager(),"errorProcess");
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    // Reached for null data, other error codes and caught exceptions; the caller
                    // still receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            private void onErrorDialogOk(View view) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                netWaitDialog.dismiss();
                ErrorAnalysis.analyze(error);

            }
        });
    }

    /**
     * Opens photo editing with request code 301; onActivityResult finishes this screen with
     * RESULT_OK when that editing returns OK.
     */
    void openEditPhotos(String houseOrderId) {
        /**
         * 进入编辑图片界面
         */
        Bundle bundle = Bundler.create()
                .putString("id", houseOrderId)
                .putString("HOUSE_ORDER_ID", houseOrderId)
                .putBoolean("selectApart", true)
                .putString("isPhotographer", PublishType.PHOTOGRAPHER.toString())
                .build();
        Intent intent = new Intent(this, PublishedHouseEditPhotosActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 301);
    }

    /**
     * @return 如果存在feature_team_1特色但一个都没有选中 则返回true
     */
    private boolean isFeatureMissing() {
        // A use type without features never counts as missing.
        if (!isFeatureApplicable()) {
            return false;
        }

        // Collects the values of every feature in the required team "feature_team_1", using the
        // shared index into featureValues.
        ArrayList<String> team1Values = new ArrayList<>();
        if (featureTeams != null && featureTeams.length > 0) {
            for (int i = 0; i < featureTeams.length; i++) {
                String team = featureTeams[i];
                if (!TextUtils.isEmpty(team) && team.equals("feature_team_1")) {//feature_team_1 为必选team
                    team1Values.add(featureValues[i]);
                }
            }
        }

        //选中的team1特色 不包含featureKeys中就提示
        if (team1Values.size() > 0) {
            for (String value : team1Values) {
                // The match is a substring test on the whole key string. For teams
                // ["feature_team_1","","feature_team_1"], values ["a","b","c"] and featureKeys
                // "c", the list is [a, c] and "c" matches, so the result is false.
                if (!TextUtils.isEmpty(featureKeys) && featureKeys.contains(value)) {
                    return false;
                }
            }
        } else {
            // No required-team features, including when none are loaded yet, means nothing is
            // missing.
            return false;
        }
        return true;
    }

    private void setupViews() {
        // The feature load is asynchronous, so the arrays may still be null when later steps run.
        loadFeatures();

        navigateBar.setCenterTitle("完善房子信息");

        editFragment = new EditHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("descp", getIntent().getStringExtra("descp"));
        editFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_edit, editFragment);
        transaction.commit();

        // The bar is only ever made visible here; when features don't apply it keeps its layout
        // visibility.
        if (isFeatureApplicable()) {
            feature.setVisibility(View.VISIBLE);
        }

        // The business type is read from step 1's static publishModel: Sell shows "features",
        // anything else shows "facilities".
        if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
            feature.setTitle("特色");
            feature.setHint("选择房子特色，可多选");
        } else {
            feature.setTitle("配套设施");
            feature.setHint("选择房子配套设施，可多选");
        }
        feature.setOnAreaClickListener(this::openFeatureSelector);
        loadLookNote();

    }

    /**
     * For Sell it passes the loaded parallel arrays, which may be null if loading has not
     * finished; otherwise it passes a resource array id. The bar's current text goes under "type",
     * and the result comes back with request code 206.
     */
    private void openFeatureSelector() {
        Intent intent = new Intent(this, MessageMultiTypeActivity.class);
        if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
            intent.putExtra("title", "特色");
            intent.putExtra("arrayText", featureNames);
            intent.putExtra("arrayValue", featureValues);
            intent.putExtra("arrayTeam", featureTeams);
        } else {
            intent.putExtra("title", "配套设施(多选)");
            intent.putExtra("array", 2130903059);
        }
        intent.putExtra("type", feature.getEditContent());
        startActivityForResult(intent, 206);
    }

    private void loadLookNote() {
        ServiceUtils.requestUrl(URL.GET_LOOK_NOTE.toString(), LookNoteResponse.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                handleLookNote((LookNoteResponse) data);
            }

            public void handleLookNote(LookNoteResponse data) {
                // Skips the result when the activity is no longer active or any level of the
                // response is null.
                if (data != null && isActive() && data.getDicts() != null && data.getDicts().getLook_note() != null) {
                    int lookNoteSize = data.getDicts().getLook_note().size();
                    if (lookNoteSize > 0) {
                        Random random = new Random();
                        // nextInt(n) returns 0 to n-1, so with 4 notes the index is 0 to 3 and
                        // always passes the range check below.
                        int index = random.nextInt(lookNoteSize);

                        int lookNoteLegalSize = lookNoteSize - 1;
                        if (index >= 0 && index <= lookNoteLegalSize) {
                            if (editFragment != null) {
                                editFragment.setLookNote(data.getDicts().getLook_note().get(index).getDesc());
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editFragment != null) {
            editFragment = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: 206 stores the chosen keys and their display text, and 301
        // ends this screen with RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 206) {
                //特色
                featureKeys = data.getStringExtra("keys");
                feature.setEditContent(data.getStringExtra("keysContent"));
            } else if (requestCode == 301 && resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private void loadFeatures() {
        // Features are requested for the request's use type value parsed as an int.
        HouseFuture.getFeatures(Numb.parseInt(((PublishHouseStep3) getIntent().getSerializableExtra("request")).getUseTypeValue()), new ResponseListener() {
            @Override
            public void onSuccessResponse(Object data) {
                handleFeatures((List<HouseFeatureModel>) data);
            }

            public void handleFeatures(List<HouseFeatureModel> list) {
                // A null list leaves the arrays as they were.
                if (list == null) {
                    return;
                }
                int size = list.size();
                featureNames = new String[size];
                featureValues = new String[size];
                featureTeams = new String[size];
                int i = 0;
                for (HouseFeatureModel f : list) {
                    featureNames[i] = f.getDesc();
                    featureValues[i] = f.getValue();
                    // Empty team names are stored as "" so isFeatureMissing can compare them
                    // without null checks.
                    featureTeams[i] = TextTool.isEmpty(f.getTeam()) ? "" : f.getTeam();
                    i++;
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private boolean isFeatureApplicable() {
        // False only when the use type value is "2"; a null request compares "" and counts as
        // applicable.
        return !"2".equals(request != null ? request.getUseTypeValue() : "");
    }

    /**
     * Copies saved fields from the "restoreHouse" extra into the fragment, each only when
     * non-empty, and rebuilds the feature display text.
     */
    private void restoreHouseInfo() {
        //只恢复拍照员房源
        if (!isPhotographer()) {
            return;
        }
        PublishRestoreHouseInfoResponse.InfoBean houseInfo = getIntent().getParcelableExtra("restoreHouse");
        if (houseInfo == null || editFragment == null) {
            return;
        }

        //恢复看房时段
        if(CheckUtil.isNotEmpty(houseInfo.getLookTime())) {
            editFragment.setLookTime(Numb.parseInt(houseInfo.getLookTime()));
        }

        //恢复房源描述
        if (CheckUtil.isNotEmpty(houseInfo.getDescription())) {
            editFragment.setDescription(houseInfo.getDescription());
        }

        //恢复看房时段备注
        if (CheckUtil.isNotEmpty(houseInfo.getLookTimeNote())) {
            editFragment.setLookTimeNote(houseInfo.getLookTimeNote());
        }

        //恢复备用号码
        if (CheckUtil.isNotEmpty(houseInfo.getOwnerPhone2())) {
            editFragment.setOwnerPhone2(houseInfo.getOwnerPhone2());
        }

        //恢复房源特色
        if(!TextUtils.isEmpty(houseInfo.getFeature())) {
            StringBuilder showFeatures = new StringBuilder();
            // Saved features are pipe-separated values. "a|c" with values a and c loaded at
            // indexes 0 and 2 shows "names[0],names[2]"; a value not found among the loaded
            // featureValues adds nothing, so with none loaded the text is empty.
            String[] array = houseInfo.getFeature().split("\\|");
            for (String keyValues : array) {
                for (int i = 0; featureValues != null && i < featureValues.length; i++) {
                    if (keyValues.equals(featureValues[i])) {
                        if (!showFeatures.toString().equals("")) {
                            showFeatures.append(",");
                        }
                        showFeatures.append(featureNames[i]);
                        break;
                    }
                }
            }
            feature.setEditContent(showFeatures.toString());
            // Setting the raw pipe string lets validation and submit see the restored selection
            // without reopening the selector.
            featureKeys = houseInfo.getFeature();

            editFragment.setFeature(houseInfo.getFeature(), showFeatures.toString());
        }
    }

}
