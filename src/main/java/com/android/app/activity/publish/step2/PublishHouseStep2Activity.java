/*
 * Collects the second publishing step for a house listing: area, price, room layout, floors,
 * elevator, decoration, orientation, ownership type and completion year. onCreate binds the views
 * and reads the neighborhood price and a JSON house entity from the intent, then setupViews wires
 * the pickers and watchers and starts loading the ownership-type dictionary. Room counts live in
 * the static PublishHouseStep1Activity.publishModel, which the room picker, restore and both
 * submit paths share. On the photographer path, saved data is fetched only after the dictionary
 * load finishes and is used to refill the form. onClick validates the form and sends it either to
 * the description request or to the perfect-info request, and both then open step 3.
 */
package com.android.app.activity.publish.step2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.publish.MessageTypeActivity;
import com.android.app.activity.publish.PublishPerfectOwnerInfoHelper;
import com.android.app.activity.publish.PublishRoomSelectedActivity;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.android.app.activity.publish.step3.PublishHouseStep3Activity;
import com.android.app.databinding.ActivityPublishMessageBinding;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.model.PublishResultModel;
import com.alsavia.main.component.modelv3.PublishHouseDescModel;
import com.alsavia.main.component.modelv3.PublishHouseEntity;
import com.alsavia.nonui.util.PublishType;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.modle.PublishModel;
import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorAnalysis;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PerfectHouseInfo;
import com.braledex.network.service.request.PublishHouseDescReq;
import com.braledex.network.service.response.PublishRestoreInfoResp;
import com.braledex.network.tools.DateUtil;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The text in each input bar is what gets validated and sent, while the int fields hold the picker
 * choices as indexes or codes.
 */
public class PublishHouseStep2Activity extends AppBaseActivity {
    PublishHouseEntity houseEntity;
    NavigateBar navigateBar;
    CommonInputBar priceBar;
    CommonInputBar areaBar;
    CommonInputBar roomTypeBar;
    CommonInputBar floorBar;
    LinearLayout expandContainer;
    CheckBox multiFloorCheck;
    CommonInputBar totalFloorsBar;
    CommonInputBar decorationBar;
    CommonInputBar elevatorBar;
    CommonInputBar orientationBar;
    CommonInputBar ownershipBar;
    RadioButton autoUpdateRadio;
    EditText upperFloorEdit;
    CommonInputBar completionYearBar;
    TextView referencePriceText;
    TextView neighborhoodPriceText;
    LinearLayout hiddenLayout;
    TextView priceTipView;
    /**
     * Parallel arrays filled by loadUseTypes, where entry i of the descriptions matches entry i of
     * the values. They stay null until a successful response is parsed.
     */
    String[] useTypeDescs;
    String[] useTypeValues;
    /**
     * Position in useTypeDescs/useTypeValues, not the ownership code itself. The submit paths turn
     * it into the code when it is in range.
     */
    private int useTypeIndex = -1;
    //1-有电梯，0-无电梯
    private int elevatorValue = 0;
    /**
     * -1 means no decoration has been picked. It is set by the decoration picker result or by a restore.
     */
    private int decorationTypeIndex = -1;
    CommonDialog tipDialog;
    //判断是否修改了户主信息
    private boolean ownerInfoUpdated = false;
    /**
     * Seeded in onCreate from the "nbh_price" extra. While it is 0 or below, getNeighborhoodPrice
     * falls back to the house entity.
     */
    private int neighborhoodPrice = 0;
    /**
     * 用于历史信息匹配产权
     */
    private volatile boolean useTypeLoading = true;
    /**
     * Shared by the total-floors watcher, which auto-selects an elevator, and by
     * checkElevatorWarning. The warning text hardcodes 7, so the two must change together.
     */
    private int elevatorFloorThreshold = 7;
    /**
     * %s receives "--" or the area times the neighborhood price divided by 10000, so the shown
     * figure is in units of ten thousand yuan.
     */
    private final String referencePriceTemplate = "本房参考价<br/><big><big>%s</big></big>&nbsp;&nbsp;万元";

    NetWaitDialog publishWaitDialog;
    /**
     * Set only by restoreHouseInfo. submitPerfectInfo reads it for the feature field and passes it
     * to step 3 as the "restoreHouse" parcel.
     */
    private PublishRestoreInfoResp.InfoBean restoredInfo;
    private NetWaitDialog improveWaitDialog;
    private ActivityPublishMessageBinding binding;

    /**
     * Builds the layout label from the static step-1 model, capping each count at "5+". For
     * example, counts 3/2/1 give "3室2厅1卫" and 6/1/2 give "5+室1厅2卫". All zeros give "", which makes
     * onClick reject the room-type field.
     */
    private String roomSummary() {
        int bedroomCount = PublishHouseStep1Activity.publishModel.getBedroomNum();
        int parlorCount = PublishHouseStep1Activity.publishModel.getParlorNum();
        int bathroomCount = PublishHouseStep1Activity.publishModel.getToiletNum();
        if (bedroomCount == 0 && parlorCount == 0 && bathroomCount == 0) return "";
        return (bedroomCount >= 5 ? "5+" : bedroomCount) + "室" + (parlorCount >= 5 ? "5+" : parlorCount) + "厅" + (bathroomCount >= 5 ? "5+" : bathroomCount) + "卫";
    }

    /**
     * Uses the cached value when it is positive and otherwise reads the entity's price and caches
     * it. It returns 0 when both are missing or houseEntity is null.
     */
    private int getNeighborhoodPrice() {
        if (neighborhoodPrice <= 0 && houseEntity != null) {
            neighborhoodPrice = houseEntity.getNbhPrice();
        }
        return neighborhoodPrice;
    }

    /**
     * Asynchronously loads the ownership-type dictionary into the parallel desc/value arrays.
     * Completion, on success or error, is signalled only through useTypeLoading.
     */
    private void loadUseTypes() {
        ServiceUtils.requestAuto(URL.GET_USE_TYPE.toString(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject jsonObject) {
                try {
                    // Expects a payload shaped like
                    // {"dicts":{"use_type":[{"desc":..,"value":..},..]}}. A missing key throws and
                    // is caught below.
                    JsonArray useTypes = jsonObject.get("dicts").getAsJsonObject().get("use_type").getAsJsonArray();
                    useTypeDescs = new String[useTypes.size()];
                    useTypeValues = new String[useTypes.size()];
                    int index = 0;
                    for (JsonElement useType : useTypes) {
                        JsonObject type = useType.getAsJsonObject();
                        useTypeDescs[index] = type.get("desc").getAsString();
                        useTypeValues[index] = type.get("value").getAsString();
                        index++;
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                // Cleared after the try/catch so that a parse failure still releases the restore
                // thread waiting in setupViews.
                useTypeLoading = false;
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the arrays stay null. The ownership picker then receives a
                // null array, and no restored use type can be matched.
                useTypeLoading = false;
            }
        });
    }

    /**
     * Must run after onCreate has bound the views and settled neighborhoodPrice, because it reads
     * both at once for the initial labels.
     */
    private void setupViews() {
        loadUseTypes();
        navigateBar.setCenterTitle("完善房子信息");
        navigateBar.setBlackStyle();
        hiddenLayout.setVisibility(View.GONE);
        referencePriceText.setText(Html.fromHtml(String.format(referencePriceTemplate, "--")));
        // Shows "--" instead of 0 when no neighborhood price is known from the extra or the
        // entity.
        neighborhoodPriceText.setText(Html.fromHtml("小区均价<br/><big><big>" + (getNeighborhoodPrice() > 0 ? getNeighborhoodPrice() : "--") + "</big></big>&nbsp;&nbsp;元/㎡"));
        // On the photographer path, saved data for the order id is fetched and restored, behind a
        // non-cancelable wait dialog.
        if (this.isPhotographer()) {
            String houseOrderTempId = getIntent().getStringExtra("houseOrderTempId");
            improveWaitDialog = NetWaitDialog.createNonCancelableInActivity(improveWaitDialog, this);
            ExecutorService restoreExecutor = Executors.newSingleThreadExecutor();
            restoreExecutor.execute(() -> {
                try {
                    // The loop waits because restoreHouseInfo can map the saved use type to an
                    // index only once useTypeValues is filled. The destroyed/finishing checks let
                    // the thread exit if the screen closes first.
                    Thread.sleep(1000);
                    // 等待产权类型加载完成后再恢复历史信息
                    while (useTypeLoading && !isDestroyed() && !isFinishing()) {
                    }
                    // The fetch is posted to the UI thread because restoreHouseInfo writes to
                    // views. It is skipped when isPersisting() is false.
                    if (isPersisting()) {
                        runOnUiThread(() -> fetchImprovedHouseInfo(houseOrderTempId));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    NetWaitDialog.dismissSafely(improveWaitDialog);
                }
            });
            // shutdown lets the single submitted task finish, after which the pool's thread ends,
            // so no executor outlives the restore.
            restoreExecutor.shutdown();
        }

        // Recomputes the reference price on every edit and limits the area text to six characters.
        areaBar.getEditText().addTextChangedListener(new TextWatcher() {
            private CharSequence buffer;
            private int cursorPos;
            private int cursorEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buffer = s;
                // For example, area 89.5 with a neighborhood price of 50000 gives 89.5 * 50000 /
                // 10000 = 447.5, which is passed through Numb.formatTwoDecimals and
                // Numb.trimDecimalZeros. An empty field shows "--".
                String totalPrice = !TextUtils.isEmpty(areaBar.getEditContent()) ? Numb.trimDecimalZeros(Numb.formatTwoDecimals(Numb.toDouble(areaBar.getEditContent()) * getNeighborhoodPrice() / 10000.0)) : "--";
                referencePriceText.setText(Html.fromHtml(String.format(referencePriceTemplate, totalPrice)));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                cursorPos = areaBar.getEditText().getSelectionStart();
                cursorEnd = areaBar.getEditText().getSelectionEnd();
                // Once the text passes six characters, the span from one before the selection
                // start to the selection end is removed, which drops the character just typed at a
                // caret. The text is then set back with the cursor restored.
                if (buffer.length() > 6) {
                    editable.delete(cursorPos - 1, cursorEnd);
                    int tempSelection = cursorEnd;
                    areaBar.getEditText().setText(editable);
                    areaBar.getEditText().setSelection(tempSelection);
                }
            }
        });
        // Restore calls setChecked too, so a restored multi-floor flag also shows the upper-floor
        // inputs through this listener.
        multiFloorCheck.setOnCheckedChangeListener((compoundButton, checked) -> updateFloorVisibility());
        totalFloorsBar.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Only ever switches the elevator to "有" with value 1 when the total reaches the
                // threshold (7 or more floors). Lowering the total afterwards leaves the elevator
                // choice as it is.
                if (editable != null && Numb.toInt(totalFloorsBar.getEditContent()) >= elevatorFloorThreshold) {
                    elevatorValue = 1;
                    elevatorBar.setEditContent("有");
                }
            }
        });
        // For rentals, the price field shows the rent unit. Other business types keep the layout's
        // default unit.
        if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Rent) {
            priceBar.setUnits(getResources().getString(R.string.rent_unit_price));
        }
        // Explains the pricing rules in a dialog. Confirming it moves focus to the price field and
        // opens the keyboard after 200 ms, which gives the dialog time to dismiss.
        priceTipView.setOnClickListener(v -> {
            tipDialog = new CommonDialog();
            tipDialog.setConfirmButton("知道了", view -> {
                CommonDialog.dismissSafely(tipDialog);
                priceBar.getEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm)
                    priceTipView.postDelayed(() -> imm.showSoftInput(priceBar.getEditText(), 0), 200);
            });
            tipDialog.setTitleAndContent(null, "好居网不是中介，我们提供专业的全流程服务，并且按劳取酬收取固定服务费，不按房价百分比抽佣（部分可选增值服务除外），绝无任何隐形收费。\n请确保在好居网的挂牌价最低，以吸引客户看房，降低双方交易成本！");
            tipDialog.show(getSupportFragmentManager(), "priceTip");
            // The tip link hides itself after the first tap, so the explanation appears once per
            // screen instance.
            priceTipView.setVisibility(View.GONE);
        });
        // The room picker writes its counts into the static step-1 model. The 201 result only
        // re-renders roomSummary.
        roomTypeBar.setOnAreaClickListener(() -> {
            Intent selectIntent = new Intent(PublishHouseStep2Activity.this, PublishRoomSelectedActivity.class);
            selectIntent.putExtra("type", 1);
            startActivityForResult(selectIntent, 201);
            overridePendingTransition(R.anim.dialog_translate_bottom_enter, 0);
        });
        decorationBar.setOnAreaClickListener(() -> {
            Intent selectIntent = new Intent(PublishHouseStep2Activity.this, MessageTypeActivity.class);
            selectIntent.putExtra("title", "装修选择");
            selectIntent.putExtra("type", decorationBar.getEditContent());
            // Passes a resource id for the choice list here. The ownership picker instead passes
            // the loaded string array.
            selectIntent.putExtra("array", R.array.decoration_types);
            startActivityForResult(selectIntent, 202);
        });
        elevatorBar.setOnAreaClickListener(() -> {
            Intent selectIntent = new Intent(PublishHouseStep2Activity.this, MessageTypeActivity.class);
            selectIntent.putExtra("title", "电梯选择");
            selectIntent.putExtra("type", elevatorBar.getEditContent());
            selectIntent.putExtra("array", R.array.publish_level_elevator);
            startActivityForResult(selectIntent, 205);
        });
        orientationBar.setOnAreaClickListener(() -> {
            Intent selectIntent = new Intent(PublishHouseStep2Activity.this, MessageTypeActivity.class);
            selectIntent.putExtra("type", orientationBar.getEditContent());
            selectIntent.putExtra("title", "朝向");
            selectIntent.putExtra("array", R.array.house_direction);
            startActivityForResult(selectIntent, 203);
        });
        ownershipBar.setOnAreaClickListener(() -> {
            Intent selectIntent = new Intent(PublishHouseStep2Activity.this, MessageTypeActivity.class);
            selectIntent.putExtra("type", ownershipBar.getEditContent());
            selectIntent.putExtra("title", "产权");
            selectIntent.putExtra("source", "1");
            // useTypeDescs may still be null if the dictionary request has not finished or has
            // failed.
            selectIntent.putExtra("array", useTypeDescs);
            startActivityForResult(selectIntent, 204);
        });
    }

    /**
     * True only when the "isPhotographer" extra equals PublishType.PHOTOGRAPHER's string form. A
     * missing extra gives false.
     */
    private boolean isPhotographer() {
        return getIntent() != null && PublishType.PHOTOGRAPHER.toString().equals(getIntent().getStringExtra("isPhotographer"));
    }

    /**
     * The wait dialog is dismissed on either outcome. The restore runs only on success, with the
     * raw JSON text.
     */
    private void fetchImprovedHouseInfo(String houseId) {
        URLParam param = URLParam.Companion.create(URL.PUBLISH_IMPROVED_HOUSE_INFO);
        param.addParam("id", houseId);
        ServiceUtils.requestAuto(param.build(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                NetWaitDialog.dismissSafely(improveWaitDialog);
                String content = response.toString();
                restoreHouseInfo(content);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                NetWaitDialog.dismissSafely(improveWaitDialog);
            }
        });
    }

    /**
     * Refills the form from the saved order. Nothing changes unless result is 1 and data.info is
     * present.
     */
    private void restoreHouseInfo(String json) {
        try {
            PublishRestoreInfoResp resp = JSON.parseObject(json, PublishRestoreInfoResp.class);
            boolean success = resp.getResult() == 1;
            if (success && resp.getData() != null && resp.getData().getInfo() != null) {
                PublishRestoreInfoResp.InfoBean info = resp.getData().getInfo();
                this.restoredInfo = info;
                // Area and price are written only when they parse to a positive number, so zero or
                // blank saved values leave the fields empty.
                if (Numb.toFloat(info.getTotalArea()) > 0) areaBar.setEditContent(info.getTotalArea());
                if (Numb.toFloat(info.getTotalPrice()) > 0) priceBar.setEditContent(info.getTotalPrice());
                int bathroomNum = Numb.toInt(info.getToiletNum());
                int bedroomNum = Numb.toInt(info.getBedroomNum());
                int parlorNum = Numb.toInt(info.getParlorNum());
                // Room counts go into the shared static model so that roomSummary and both submit
                // paths see the restored layout.
                PublishHouseStep1Activity.publishModel.setBedroomNum(bedroomNum);
                PublishHouseStep1Activity.publishModel.setToiletNum(bathroomNum);
                PublishHouseStep1Activity.publishModel.setParlorNum(parlorNum);
                roomTypeBar.setEditContent(roomSummary());
                boolean multiFloor = "1".equals(info.getIsFloors());
                multiFloorCheck.setChecked(multiFloor);
                int upperFloor = Numb.toInt(info.getFloorNumUp());
                int floorNum = Numb.toInt(info.getFloorNum());
                if (upperFloor > 0) upperFloorEdit.setText(info.getFloorNumUp());
                if (floorNum > 0) floorBar.setEditContent(info.getFloorNum());
                // Setting the total can trigger the total-floors watcher and auto-select an
                // elevator. The explicit elevator restore that follows runs later and wins; for
                // example, total 18 with a saved "0" ends as "无".
                if (Numb.toInt(info.getFloorTotal()) > 0) totalFloorsBar.setEditContent(info.getFloorTotal());
                if ("1".equals(info.getElevator())) {
                    elevatorValue = 1;
                    elevatorBar.setEditContent("有");
                } else if ("0".equals(info.getElevator())) {
                    elevatorValue = 0;
                    elevatorBar.setEditContent("无");
                } else {
                    // Any other saved value clears the bar, which forces onClick to ask for an
                    // elevator choice.
                    elevatorBar.setEditContent("");
                }
                // The saved decoration code is an index into R.array.decoration_types and is
                // applied only if it is in range, so out-of-range codes leave decorationTypeIndex
                // at -1.
                if (CheckUtil.isNotEmpty(info.getDecorationType())) {
                    int decorationType = Numb.toInt(info.getDecorationType());
                    String[] decorationTypes = getResources().getStringArray(R.array.decoration_types);
                    if (decorationType >= 0 && decorationType < decorationTypes.length) {
                        decorationBar.setEditContent(decorationTypes[decorationType]);
                        decorationTypeIndex = decorationType;
                    }
                }
                String orientation = info.getOrientation();
                orientationBar.setEditContent(orientation);
                String useTypeStr = info.getUseType();
                // The literal text "null" is treated like an empty value.
                if (!"null".equals(useTypeStr) && !TextUtils.isEmpty(useTypeStr)) {
                    int useType = Numb.toInt(info.getUseType());
                    int index = -1;
                    if (useTypeValues != null) {
                        for (int i = 0; i < useTypeValues.length; i++) {
                            // Compares strings after a round trip through Numb.toInt. If several
                            // entries match, the last one wins, and with no match the ownership
                            // stays unset.
                            if (useTypeValues[i].equals("" + useType)) {
                                index = i;
                            }
                        }
                        if (index >= 0) {
                            ownershipBar.setEditContent(useTypeDescs[index]);
                            useTypeIndex = index;
                        }
                    }
                }
                if (CheckUtil.isNotEmpty(info.getCompletionTime())) {
                    // The saved completion time is read as a number for DateUtil.formatDate, and
                    // only the year is kept; for example, "2008-05-01" becomes "2008".
                    String completionTime = DateUtil.formatDate(Numb.toLong(info.getCompletionTime()), "yyyy-MM-dd");
                    if (completionTime != null && completionTime.length() > 4) {
                        completionYearBar.setEditContent(completionTime.substring(0, 4));
                    }
                }
                boolean autoUpdate = info.isAutoUpdatePrice();
                autoUpdateRadio.setChecked(autoUpdate);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Views in expandContainer tagged "expand" are shown only in multi-floor mode, and the floor
     * hint switches between the low-floor and current-floor wording.
     */
    void updateFloorVisibility() {
        boolean multiFloorMode = multiFloorCheck.isChecked();
        int count = expandContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = expandContainer.getChildAt(i);
            if (child != null && child.getTag() != null && "expand".equals(child.getTag())) {
                child.setVisibility(multiFloorMode ? View.VISIBLE : View.GONE);
            }
        }
        floorBar.setHint(multiFloorMode ? "低层" : "所在楼层");
    }

    /**
     * In single-floor mode, only a floor that Numb.toInt turns into something other than 0 is
     * required. In multi-floor mode, both ends are required and low must be strictly below high.
     */
    boolean checkFloorInput() {
        if (!multiFloorCheck.isChecked()) {
            if (Numb.toInt(floorBar.getEditContent()) == 0) {
                UI.showToast("请填入楼层");
                return false;
            } else {
                return true;
            }
        }
        if (Numb.toInt(floorBar.getEditContent()) == 0) {
            UI.showToast("请填入低楼层");
            return false;
        }
        if (Numb.toInt(upperFloorEdit.getText().toString()) == 0) {
            UI.showToast("请填入高楼层");
            return false;
        }
        int upperFloor = Numb.toInt(upperFloorEdit.getText().toString());
        // For example, low 5 with high 5, or low 6 with high 4, is rejected as an invalid range.
        if (Numb.toInt(floorBar.getEditContent()) >= upperFloor) {
            UI.showToast("请填入正确的楼层区间");
            return false;
        }
        return true;
    }

    /**
     * Used on the non-photographer path. It copies the form into houseEntity, asks the server for
     * a generated description, then opens step 3 with the whole entity. houseEntity must have been
     * parsed in onCreate.
     */
    public void requestHouseDesc() {
        houseEntity.setTotalArea(areaBar.getEditContent());
        houseEntity.setTotalPrice(priceBar.getEditContent());
        // The auto-update flag is stored as "true"/"false" here, while submitPerfectInfo sends
        // "1"/"0".
        houseEntity.setAutoUpdatePrice(String.valueOf(autoUpdateRadio.isChecked()));
        houseEntity.setBedroomNum("" + PublishHouseStep1Activity.publishModel.getBedroomNum());
        houseEntity.setParlorNum("" + PublishHouseStep1Activity.publishModel.getParlorNum());
        houseEntity.setToiletNum("" + PublishHouseStep1Activity.publishModel.getToiletNum());
        houseEntity.setFloorNum(floorBar.getEditContent());
        int isFloors = multiFloorCheck.isChecked() ? 1 : 0;
        houseEntity.setFloors("" + isFloors);
        houseEntity.setFloorNumUp(isFloors == 1 ? upperFloorEdit.getText().toString() : "0");
        houseEntity.setFloorTotal(totalFloorsBar.getEditContent());
        houseEntity.setDecorationType("" + decorationTypeIndex);
        houseEntity.setElevator("" + elevatorValue);
        houseEntity.setOrientation(orientationBar.getEditContent());
        // The index is written first and replaced by the real code only when it is in range. If
        // the dictionary is missing, the index string itself (such as "-1") goes out.
        houseEntity.setUseType("" + useTypeIndex);
        if (useTypeValues != null && useTypeIndex >= 0 && useTypeIndex < useTypeValues.length) {
            houseEntity.setUseType(useTypeValues[useTypeIndex]);
        }
        // Only the year is entered, so the date is fixed to January 1st; for example, "2008"
        // becomes "2008/01/01".
        String buildTime = completionYearBar.getEditContent() + "/01/01";
        houseEntity.setCompletionTime(buildTime);

        PublishHouseDescReq descReq = new PublishHouseDescReq();
        descReq.setNeighborhoodId(houseEntity.getNeighborhoodId());
        descReq.setTotalArea(houseEntity.getTotalArea());
        descReq.setTotalPrice(houseEntity.getTotalPrice());
        descReq.setBedroomNum(houseEntity.getBedroomNum());
        descReq.setParlorNum(houseEntity.getParlorNum());
        descReq.setToiletNum(houseEntity.getToiletNum());
        descReq.setFloorNum(houseEntity.getFloorNum());
        descReq.setFloorTotal(houseEntity.getFloorTotal());
        descReq.setDecorationType(houseEntity.getDecorationType());
        descReq.setOrientation(houseEntity.getOrientation());
        descReq.setUseType(houseEntity.getUseType());
        descReq.setElevator(houseEntity.getElevator());
        descReq.setCompletionTime(houseEntity.getCompletionTime());
        descReq.setFeature(houseEntity.getFeature());
        descReq.setIsAutoUpdatePrice(houseEntity.isAutoUpdatePrice());

        // Passing the previous dialog into createNonCancelableInActivity hands the factory the old
        // instance on repeated taps.
        publishWaitDialog = NetWaitDialog.createNonCancelableInActivity(publishWaitDialog, this);
        ServiceUtils.requestWithParams(descReq, PublishHouseDescModel.class, new ResponseListener<PublishHouseDescModel>() {
            @Override
            public void onSuccessResponse(PublishHouseDescModel model) {
                NetWaitDialog.dismissSafely(publishWaitDialog);
                // The description returned by the server is stored on the entity before the entity
                // is serialized, so step 3 receives it inside the "houseEntity" JSON.
                if (BaseModelV3.respOk(model)) {
                    String description = model.getData().getDescription();
                    houseEntity.setDescription(description);
                    Bundle bundle = new Bundle();
                    bundle.putString("houseEntity", JSON.toJSONString(houseEntity));
                    Intent intent = new Intent(PublishHouseStep2Activity.this, PublishHouseStep3Activity.class);
                    intent.putExtras(bundle);
                    // Step 3 may send owner name and phone back. The 4144 result records them for
                    // finish.
                    startActivityForResult(intent, 4144);
                } else {
                    // The server's error message is used when present, with a generic failure text
                    // as the fallback.
                    String errorMsg = "发布失败";
                    if (null != model && CheckUtil.isNotEmpty(model.getErrorCodeMsg()))
                        errorMsg = model.getErrorCodeMsg();
                    UI.showToast(errorMsg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetWaitDialog.dismissSafely(publishWaitDialog);
                ErrorAnalysis.showErrorToast(volleyError);
            }
        });
    }

    /**
     * Used on the photographer path. It sends the form together with the order id from the intent,
     * and on success opens step 3 with the request object and any restored data.
     */
    public void submitPerfectInfo() {
        PerfectHouseInfo request = new PerfectHouseInfo();
        request.setPhotographer(isPhotographer());
        request.setId(getIntent().getStringExtra("houseOrderTempId"));
        request.setTotalArea(areaBar.getEditContent());
        request.setTotalPrice(priceBar.getEditContent());
        boolean autoUpdatePrice = autoUpdateRadio.isChecked();
        // Sent as "1"/"0", unlike the "true"/"false" form used in requestHouseDesc.
        request.setIsAutoUpdatePrice("" + (autoUpdatePrice ? 1 : 0));
        request.setBedroomNum(PublishHouseStep1Activity.publishModel.getBedroomNum());
        request.setParlorNum(PublishHouseStep1Activity.publishModel.getParlorNum());
        request.setToiletNum(PublishHouseStep1Activity.publishModel.getToiletNum());
        request.setFloorNum(floorBar.getEditContent());
        int isFloors = multiFloorCheck.isChecked() ? 1 : 0;
        request.setIsFloors(isFloors);
        request.setFloorNumUp(isFloors == 1 ? upperFloorEdit.getText().toString() : "0");
        request.setFloorTotal(totalFloorsBar.getEditContent());
        request.setDecorationType(decorationTypeIndex);
        request.setElevator(elevatorValue);
        request.setOrientation(orientationBar.getEditContent());
        // This request carries both the ownership index and, when in range, the separate code in
        // useTypeValue.
        request.setUseType(useTypeIndex);
        if (restoredInfo != null) {
            request.setFeature(restoredInfo.getFeature());
        }
        if (useTypeValues != null && useTypeIndex >= 0 && useTypeIndex < useTypeValues.length) {
            request.setUseTypeValue(useTypeValues[useTypeIndex]);
        }
        String buildTime = completionYearBar.getEditContent() + "/01/01";
        request.setCompletionTime(buildTime);

        NetWaitDialog waitDialog = new NetWaitDialog();
        waitDialog.showInActivity(this);
        ServiceUtils.requestWithParams(request, String.class, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String json) {
                // The wait dialog is dismissed before the isPersisting() check so it does not stay
                // up. UI work is skipped once the screen is no longer persisting.
                PublishResultModel resultModel = JSON.parseObject(json, PublishResultModel.class);
                NetWaitDialog.dismissSafely(waitDialog);
                if (!isPersisting()) return;
                int result = resultModel.getResult();
                // A result of -1 never opens step 3. Only EC_4007 with a message shows a blocking
                // dialog, whose confirm ends this screen with RESULT_OK. Other errors return
                // without a message.
                if (result == -1) {
                    String errorCode = resultModel.getErrorCode();
                    if ("EC_4007".equals(errorCode)) {
                        String errorMsg = resultModel.getErrorCodeMsg();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            CommonDialog dialog = new CommonDialog();
                            dialog.setOnOutAndBackCancel(false, false);
                            dialog.setTitleAndContentLegacy("", errorMsg);
                            dialog.setConfirmButton("确定", v1 -> {
                                setResult(RESULT_OK);
                                finish();
                            });
                            dialog.show(getSupportFragmentManager(), "errorProcess");
                            return;
                        }
                    }
                    return;
                }
                // An empty description is passed when the response has no data or the text is
                // blank.
                String description = "";
                if (resultModel != null && resultModel.getData() != null && !TextUtils.isEmpty(resultModel.getData().getDescription())) {
                    description = resultModel.getData().getDescription();
                }
                Intent intent = new Intent(PublishHouseStep2Activity.this, PublishHouseStep3Activity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("descp", description);
                intent.putExtra("mUseTypeValue", request.getUseTypeValue());
                intent.putExtra("houseOrderTempId", getIntent().getStringExtra("houseOrderTempId"));
                Bundle bundle = new Bundle();
                bundle.putSerializable("request", request);
                intent.putExtras(bundle);
                // From onClick this method runs only for photographers, so the branch that starts
                // step 3 with request code 208 is the one taken there.
                if (!isPhotographer()) {
                    startActivity(intent);
                } else {
                    intent.putExtra("publishType", PublishType.PHOTOGRAPHER.toString());
                    if (restoredInfo != null) {
                        Bundle restoreBundle = new Bundle();
                        restoreBundle.putParcelable("restoreHouse", restoredInfo);
                        intent.putExtras(restoreBundle);
                    }
                    startActivityForResult(intent, 208);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetWaitDialog.dismissSafely(waitDialog);
                if (!isPersisting()) return;
                ErrorAnalysis.showErrorToast(volleyError);
            }
        });
    }

    @Override
    public void finish() {
        if (ownerInfoUpdated) {
            String ownerName = houseEntity.getOwnerName();
            String ownerPhone = houseEntity.getOwnerPhone();
            PublishPerfectOwnerInfoHelper.returnOwnerInfo(this, ownerName, ownerPhone);
        }
        super.finish();
    }

    /**
     * Warns when the entered (lower) floor is at or above the threshold and "no elevator" was
     * picked. For example, floor 9 with "无" shows the dialog.
     */
    void checkElevatorWarning(int elevatorValue) {
        if (Numb.toInt(floorBar.getEditContent()) >= elevatorFloorThreshold && elevatorValue == 0) {
            CommonDialog dialog = new CommonDialog();
            dialog.setTitleAndContentLegacy("", "房子楼层高于7层，请确认没有电梯。");
            dialog.setConfirmButton("确定", v -> CommonDialog.dismissSafely(dialog));
            dialog.show(getSupportFragmentManager(), "tips");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                roomTypeBar.setEditContent(roomSummary());
            } else if (requestCode == 202) {
                decorationBar.setEditContent(data.getStringExtra("type"));
                decorationTypeIndex = data.getIntExtra("index", -1);
            } else if (requestCode == 203) {
                orientationBar.setEditContent(data.getStringExtra("type"));
            } else if (requestCode == 204) {
                ownershipBar.setEditContent(data.getStringExtra("type"));
                useTypeIndex = data.getIntExtra("index", -1);
            } else if (requestCode == 205) {
                elevatorBar.setEditContent(data.getStringExtra("type"));
                int propIndex = data.getIntExtra("index", -1);
                // The first entry of publish_level_elevator is read as "has elevator". Any other
                // index, including a missing one (-1), gives 0.
                elevatorValue = propIndex == 0 ? 1 : 0;
                checkElevatorWarning(elevatorValue);
            } else if (requestCode == 208) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 4144) {
                if (data != null) {
                    PublishPerfectOwnerInfoHelper.readOwnerInfo(data.getExtras(), (ownerName, ownerPhone) -> {
                        ownerInfoUpdated = true;
                        houseEntity.setOwnerName(ownerName);
                        houseEntity.setOwnerPhone(ownerPhone);
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_publish_nextstep1) {
            if (areaBar.getEditContent().equals("")) {
                UI.showToast("请填入面积");
                return;
            }
            if (priceBar.getEditContent().equals("")) {
                UI.showToast("请填入价格");
                return;
            }
            if (roomTypeBar.getEditContent().equals("")) {
                UI.showToast("请填入户型");
                return;
            }
            if (!checkFloorInput()) {
                return;
            }
            if (totalFloorsBar.getEditContent().equals("")) {
                UI.showToast("请填入总楼层");
                return;
            }
            // In multi-floor mode takes the higher of the two floor fields, so the top of the
            // range is what gets checked against total floors.
            int upperFloor = Math.max(Numb.toInt(floorBar.getEditContent()), multiFloorCheck.isChecked() ? Numb.toInt(upperFloorEdit.getText().toString()) : 0);
            // For example, multi-floor 5–8 with 7 total floors gives 8 > 7, so the input is
            // rejected.
            if (upperFloor > Numb.toInt(totalFloorsBar.getEditContent())) {
                UI.showToast("当前楼层不能超过总楼层");
                return;
            }
            if (elevatorBar.getEditContent().equals("")) {
                UI.showToast("请填入电梯");
                return;
            }
            if (orientationBar.getEditContent().equals("")) {
                UI.showToast("请填入朝向");
                return;
            }
            if (ownershipBar.getEditContent().equals("")) {
                UI.showToast("请填入产权");
                return;
            }
            if (completionYearBar.getEditContent().equals("")) {
                UI.showToast("请填入建成时间");
                return;
            }
            // The year must be at most four characters and lie between 1900 and the current year.
            // For example, "1899" and "20081" are rejected.
            if (completionYearBar.getEditContent().length() > 4 || Integer.parseInt(completionYearBar.getEditContent()) < 1900 || Integer.parseInt(completionYearBar.getEditContent()) > Integer.parseInt(DateUtil.formatDate(new Date(), "yyyy"))) {
                UI.showToast("请填写正确的建成时间");
                return;
            }
            // The route matches the entry mode: requestHouseDesc for normal publishing and
            // submitPerfectInfo for photographers.
            if (!isPhotographer()) {
                requestHouseDesc();
            } else {
                submitPerfectInfo();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = ActivityPublishMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClicks(R.id.btn_publish_nextstep1, R.id.navigate_left_img);
        priceTipView = binding.priceClickView;
        navigateBar = binding.navigateBar;
        priceBar = binding.priceBar;
        areaBar = binding.areaBar;
        roomTypeBar = binding.typeBar;
        floorBar = binding.buildingBar;
        expandContainer = binding.floorInputLayout;
        multiFloorCheck = binding.moreFloorsCheck;
        totalFloorsBar = binding.buildingNumBar;
        decorationBar = binding.decorateBar;
        elevatorBar = binding.elevatorBar;
        orientationBar = binding.directionBar;
        ownershipBar = binding.useBar;
        autoUpdateRadio = findViewById(R.id.cb_publish_updateprice);
        upperFloorEdit = binding.moreFloorEdit;
        completionYearBar = binding.buildTimeBar;
        referencePriceText = binding.tvReferenceView;
        neighborhoodPriceText = binding.tvAverageView;
        hiddenLayout = binding.neighborPriceLayout;
        priceTipView = binding.priceClickView;
        // The current field value (0) is the default, and a negative extra is ignored.
        int neighborhoodPrice = getIntent().getIntExtra("nbh_price", this.neighborhoodPrice);
        if (neighborhoodPrice >= 0) {
            this.neighborhoodPrice = neighborhoodPrice;
        }
        try {
            // If parsing throws, houseEntity stays null, and getNeighborhoodPrice then relies on
            // the extra alone.
            houseEntity = JSON.parseObject(getIntent().getStringExtra("houseEntity"), PublishHouseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last so that the views, neighborhoodPrice and houseEntity are all set when the
        // labels and the photographer restore start.
        setupViews();
    }
}
