/*
 * Shows and edits a house listing's extra details (use type, features, viewing time, description,
 * viewing remark, elevator, buy price and year, alternate phone) inside a publish or edit screen.
 * On activity creation it binds the input rows, fills them from the fragment arguments and starts
 * asynchronous loads for use types, viewing-time options and features. Each row opens a picker or
 * text-input activity, and onActivityResult writes the chosen value back using the matching
 * request code (203 to 208). The host reads the results back through the public getters. useCode
 * and featureCodes are shared state: the feature list, feature-row visibility and buy-price
 * visibility all depend on them.
 */
package com.android.app.fragement.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.activity.publish.MessageInputActivity;
import com.android.app.activity.publish.MessageMultiTypeActivity;
import com.android.app.activity.publish.MessageTypeActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.presenter.ReserveTimesPst;
import com.android.app.service.HouseFuture;
import com.android.app.util.ReserveUtil;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.volley.VolleyError;
import com.alsavia.app.pro.R;
import com.alsavia.library.annotation.Initialize;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.net.comment.modle.HouseFeatureModel;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.CommonInputBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EditHouseFragment extends BaseFragment {

    @Initialize
    CommonInputBar time, useType, descp, priceBuy, timeBuy, tvAlternate, tip, elevator, feature;
    @Initialize
    FrameLayout ftBuyPrice;

    /**
     * Parallel arrays: the entry at index i of the texts array is the label for the entry at index
     * i of the values array.
     */
    String[] useTypeTexts;
    String[] useTypeValues;

    /**
     * Filled by loadFeatures with features of the current use type, minus those isExcludedFeature
     * rejects; featureTeams holds "" for features without a team.
     */
    String[] featureTexts;
    String[] featureValues;
    String[] featureTeams;

    /**
     * Values of features that carry a non-empty team, used by containsSpecialFeature.
     */
    String[] teamFeatureValues;
    String[] timeTexts;
    String[] timeValues;
    /**
     * Index of the chosen viewing time; -1 until set from arguments, the picker or
     * selectTimeByValue.
     */
    private int    timeIndex    = -1;
    /**
     * Use-type code kept as a numeric string; several methods parse it, so a non-numeric value
     * makes getUseTypeValue and the 206 result branch throw.
     */
    String useCode;
    private int elevatorIndex = 0;  // 0 无， 1有
    /**
     * Feature codes joined by "|", normalized by setFeatureCodes.
     */
    String featureCodes;
    /**
     * Set after the first tap on the price overlay so the explanation dialog is shown at most once
     * per fragment instance.
     */
    private boolean  priceTipShown;
    private ReserveTimesPst reserveTimesPst;
    private CommonDialog    priceTipDialog;

    private void loadTimeOptions() {

        // Only replaces the time options when the presenter returns a non-empty map; otherwise the
        // previous arrays (possibly null) stay.
        reserveTimesPst.loadReserveTimes(data -> {
            if (data != null) {
                if (data.keySet().size() > 0) {
                    timeTexts = data.get("texts");
                    timeValues = data.get("values");
                }
            }
        });
    }


    private void loadUseTypes() {
        // The response is expected to look like {"dicts":{"use_type":[{"desc":..,"value":..}]}};
        // any missing key throws inside the try and is only logged, leaving the arrays as before.
        ServiceUtils.request(URL.GET_USE_TYPE.toString(), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                try {
                    JsonArray arr = response.get("dicts").getAsJsonObject().get("use_type").getAsJsonArray();
                    useTypeTexts = new String[arr.size()];
                    useTypeValues = new String[arr.size()];
                    int index = 0;
                    for (JsonElement e : arr) {
                        JsonObject object = e.getAsJsonObject();
                        useTypeTexts[index] = object.get("desc").getAsString();
                        useTypeValues[index] = object.get("value").getAsString();
                        index++;
                    }
                    // useCode is read only when the response arrives, so the code assigned later
                    // in onActivityCreated is the one shown if the reply comes after it.
                    useType.setEditContent(getUseTypeDesc(useCode));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            // Failures are ignored; the use-type picker then gets a null array.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


    }

    /**
     * When the stored code parses below zero, useCode is reloaded from the arguments' "useType"
     * entry for later calls; the returned answer compares the code read on entry with "2".
     */
    private boolean isUseTypeTwo() {

        String type = useCode;
        if (Numb.toInt(type) < 0) {
            useCode = getArgs() != null ? getArgs().getString("useType") : null;
        }
        return type != null && type.equals("2");

    }

    /**
     * Turns the description row into a 68dp-tall, up-to-three-line preview ending in an ellipsis,
     * keeping the text view's left and right padding and giving it 2dp top and bottom padding.
     */
    private void styleDescriptionView() {
        TextView textView = (TextView) descp.findViewById(R.id.tvText);
        View rlAll = descp.findViewById(R.id.rlAll);
        ViewGroup.LayoutParams params = rlAll.getLayoutParams();
        params.height = DensityUtils.dpToPx(descp.getContext(), 68.f);
        rlAll.setLayoutParams(params);
        textView.setSingleLine(false);
        textView.setMaxLines(3);
        int paddingLeft = textView.getPaddingLeft();
        int paddingTop = textView.getPaddingRight();
        int paddingLR = DensityUtils.dpToPx(descp.getContext(), 2.f);
        textView.setPadding(paddingLeft, paddingLR, paddingTop, paddingLR);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        rlAll.postInvalidate();
    }

    /**
     * The feature row is shown only when the use type is not "2"; the other buy fields are always
     * made visible.
     */
    private void showBuyFields() {
        useType.setVisibility(View.VISIBLE);
        if (isUseTypeTwo()) {
            showFeatureFields(false);
        } else {
            showFeatureFields(true);
        }
        priceBuy.setVisibility(View.VISIBLE);
        timeBuy.setVisibility(View.VISIBLE);
        tvAlternate.setVisibility(View.VISIBLE);
    }


    /**
     * Maps a "|"-joined code string to labels joined by "," and, as a side effect, stores the
     * codes that matched as the new featureCodes. Codes missing from featureValues are dropped.
     * Example: with featureValues holding "4" and "17", input "4|99" becomes "4|99|17", giving the
     * labels for 4 and 17 and featureCodes "4|17". featureValues must already be loaded.
     */
    private String buildFeatureText(String autoSet) {

        if (needsFeatureSuffix(autoSet)) {
            autoSet = "" + autoSet + "|17";
        }
        StringBuffer sb = new StringBuffer();
        String[] array = autoSet.split("\\|");
        StringBuffer featureCodesTemp = new StringBuffer();
        if (array != null) {
            for (String a : array) {
                for (int i = 0; i < featureValues.length; i++) {
                    if (a.equals(featureValues[i])) {
                        // A separator is added only once something has been appended, so the first
                        // match gets no leading comma or bar.
                        if (!sb.toString().equals("")) {
                            sb.append(",");
                            featureCodesTemp.append("|");
                        }
                        sb.append(featureTexts[i]);
                        featureCodesTemp.append(featureValues[i]);
                        break;
                    }
                }
            }
            setFeatureCodes(featureCodesTemp.toString());
        }
        return sb.toString();
    }


    /**
     * Linear lookup from code to label; returns "" when the code is not present, including before
     * use types have loaded.
     */
    private String getUseTypeDesc(String value) {
        for (int i = 0; i < useTypeValues.length; i++) {
            if (useTypeValues[i].equals(value)) {
                return useTypeTexts[i];
            }
        }
        return "";
    }

    public String getDescription() {
        if (descp == null) {
            return "";
        }
        return descp.getEditContent();
    }

    public int getElevatorIndex() {
        return elevatorIndex;
    }

    /**
     * Fetches features for the current use code. A first pass counts the entries to keep, then the
     * arrays are sized to that count and filled in a second pass. Both passes must use the same
     * exclusion test or the index overruns the arrays.
     */
    void loadFeatures() {
        HouseFuture.getFeatures(Numb.toInt(useCode), new ResponseListener<List<HouseFeatureModel>>() {
            @Override
            public void onSuccessResponse(List<HouseFeatureModel> response) {
                if (response != null) {
                    int featureCount = response.size();
                    for (HouseFeatureModel feature : response) {
                        if (feature != null && CheckUtil.isNotEmpty(feature.getDesc())
                                && isExcludedFeature(Numb.toInt(useCode), feature.getDesc())) {
                            featureCount--;
                        }
                    }
                    featureTexts = new String[featureCount];
                    featureValues = new String[featureCount];
                    featureTeams = new String[featureCount];

                    List<String> listTemp = new ArrayList<>();
                    int index = 0;
                    for (HouseFeatureModel feature : response) {
                        if (feature != null && CheckUtil.isNotEmpty(feature.getDesc())
                                && isExcludedFeature(Numb.toInt(useCode), feature.getDesc())) {

                        } else {
                            featureTexts[index] = feature.getDesc();
                            featureValues[index] = feature.getValue();

                            boolean isEmpty = TextTool.isEmpty(feature.getTeam());
                            featureTeams[index] = isEmpty ? "" : feature.getTeam();
                            if (!isEmpty) {
                                listTemp.add(feature.getValue());
                            }

                            index++;
                        }

                    }
                    teamFeatureValues = new String[listTemp.size()];
                    listTemp.toArray(teamFeatureValues);
                }
                // Here feature is the input row field, not the loop variable. Once the options
                // exist, the saved codes are turned back into labels, and the buy-price block is
                // shown or hidden from that text.
                if (feature != null && featureCodes != null) {
                    String featureTextTmp = buildFeatureText(featureCodes);
                    feature.setEditContent(featureTextTmp);
                    updateBuyPriceVisibility(featureTextTmp);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


    }


    /**
     * Substring checks on the whole string, not per code: "3|14" qualifies because "14" contains
     * "4", and any string containing "17" is left alone.
     */
    private boolean needsFeatureSuffix(String code) {
        return CheckUtil.isNotEmpty(code) && !code.contains("17") && (code.contains("4") || code
                .contains("11"));
    }


    public String getFeatureCodes() {
        return featureCodes;
    }


    public String getBuyPrice() {
        return priceBuy.getEditContent().toString();
    }

    public String getAlternatePhone() {
        if (tvAlternate == null) {
            return "";
        }
        return tvAlternate.getEditContent();
    }

    public int getTimeIndex() {
        return timeIndex;
    }


    public String getBuyTime() {
        return timeBuy.getEditContent().toString();
    }

    public String getRemark() {
        if (tip == null) {
            return "";
        }
        return tip.getEditContent();
    }

    /**
     * Integer.parseInt throws NumberFormatException if useCode is null or not numeric.
     */
    public int getUseTypeValue() {
        return Integer.parseInt(useCode);
    }


    /**
     * True when any team-tagged feature value occurs as a substring of featureCodes; because it is
     * a substring test, value "1" also matches inside "11|17".
     */
    public boolean containsSpecialFeature() {
        if (teamFeatureValues != null && teamFeatureValues.length > 0) {
            for (String value : teamFeatureValues) {
                if (getFeatureCodes() != null && CheckUtil.isNotEmpty(value) && getFeatureCodes().contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Simulates a tap on the remark's inner content view so its click handling runs as if the user
     * had tapped it.
     */
    public void clickTipView() {
        if (tip != null) {
            View tv = tip.findViewById(R.id.tvEditContent);
            if (tv != null) {
                tv.performClick();
            }
        }
    }

    /**
     * Updates the local buy-price block first, then broadcasts the new feature labels on the
     * default EventBus under key "change_edit_house_feature" for other subscribers.
     */
    private void postFeatureChange(String feature) {
        updateBuyPriceVisibility(feature);

        EventBusJsonObject ds = new EventBusJsonObject();
        ds.addData("eventbus_key", "change_edit_house_feature");
        ds.addData("feature", feature);
        EventBus.getDefault().post(ds);
    }

    /**
     * Hides the buy-price block whenever the feature labels contain "动迁房". Being a substring test,
     * this also covers both labels that extend that word.
     */
    private void updateBuyPriceVisibility(String features) {
        boolean isMove = features != null && features.contains("动迁房");
        ftBuyPrice.setVisibility(isMove ? View.GONE : View.VISIBLE);
    }

    public void setDescription(String des) {
        // Both the literal text "null" and empty input are ignored, keeping whatever the row
        // already shows.
        if (!"null".equals(des) && !TextUtils.isEmpty(des)) {
            descp.setEditContent(des);
        }
    }

    /**
     * Unlike setTipIfPresent, this requires the tip row to be bound already.
     */
    public void setTip(String tip) {
        this.tip.setEditContent(tip);
    }


    public void setAlternatePhone(String alternatePhone) {
        if (!"null".equals(alternatePhone) && !TextUtils.isEmpty(alternatePhone)) {
            tvAlternate.setEditContent(alternatePhone);
        }
    }

    public void setTipIfPresent(String tip) {
        if (this.tip != null) {
            this.tip.setEditContent(tip);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before anything touches the input rows, since it assigns them.
        findAllViewByRId(com.android.app.R.id.class);
        reserveTimesPst = new ReserveTimesPst();
        loadUseTypes();
        loadTimeOptions();
        Bundle args = getArguments();
        if (args != null) {
            // "use" takes priority; "useType" is the fallback when "use" is absent or parses to
            // zero or below.
            useCode = getArguments().getString("use", "-1");
            if (Numb.toInt(useCode) <= 0) {
                useCode = getArguments().getString("useType", "-1");
            }
            descp.setEditContent(getArguments().getString("descp"));
            elevatorIndex = getArguments().getInt("elevator", 0);
            // Elevator index 1 shows "有"; any other value shows "无".
            elevator.setEditContent(elevatorIndex == 1 ? "有" : "无");
            tvAlternate.setEditContent(getArguments().getString("secondPhone"));
            if (args.getInt("isEdit") == 1) {
                showBuyFields();
            }
            // A use type of "2" hides the feature row even when showBuyFields just showed it.
            if ("2".equals(args.getString("useType"))) {
                showFeatureFields(false);
            }
            // Started before the type==1 block sets featureCodes; the callback reads featureCodes
            // only when it runs.
            loadFeatures();
            if (getArguments().getInt("type", 0) == 1) {
                tip.setEditContent(args.getString("tip"));
                // A stored price of 0 is shown as an empty field instead of "0.0".
                String buyPrice = args.getDouble("buyPrice") == 0 ? "" : String.valueOf(args
                        .getDouble("buyPrice"));
                priceBuy.setEditContent(Numb.formatNumber(buyPrice));

                // buyTime is epoch milliseconds as a string; only its year is shown, and 0 (or an
                // unparsable value, if Numb.toLong gives 0) leaves the field untouched.
                long times = Numb.toLong(args.getString("buyTime"));
                if (times != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(times);
                    timeBuy.setEditContent(String.valueOf(calendar.get(Calendar.YEAR)));
                }

                timeIndex = args.getInt("time");
                String timesStr = ReserveUtil.getPublishTimeType(timeIndex);
                time.setEditContent(timesStr);
                setFeatureCodes(args.getString("feature"));
            }
        }

        // Delayed 200 ms so priceBuy has been measured; the transparent "realclick" overlay is
        // sized to the price row so the first tap on it is intercepted.
        priceBuy.postDelayed(() -> {
            View root = getView();
            if (root == null) {
                return;
            }
            View line = root.findViewById(R.id.realclick);
            if (line != null) {
                line.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lineParams =
                        line.getLayoutParams();
                lineParams.height = priceBuy.getMeasuredHeight();
                line.setLayoutParams(lineParams);
                line.setOnClickListener((View v) -> {
                    if (priceTipShown) {
                        return;
                    }
                    // Confirming the dialog removes the overlay from its parent, so later taps
                    // reach the price field directly, then dismisses the dialog and opens the
                    // keyboard.
                    priceTipDialog = new CommonDialog();
                    priceTipDialog.setTitleAndContent(null, "你买入这套房子的价格、时间，用于\n计算增值税、附加税、个人所得税。");
                    priceTipDialog.setConfirmButton("知道了", (View vvv) -> {
                        ViewParent vp = line.getParent();
                        if (vp instanceof ViewGroup) {
                            ((ViewGroup) vp).removeView(line);
                        }
                        CommonDialog.safeDismiss(priceTipDialog);
                        AndUtil.showSoftInput(priceBuy.getEditText());
                    });
                    priceTipDialog.show(getChildFragmentManager(), "priceTip");
                    priceBuy.getEditText().requestFocus();
                    // Puts the cursor one before the end of any existing text: with 5 characters
                    // it goes to index 4, and with none to 0.
                    priceBuy.getEditText().setSelection(priceBuy.getEditText().length() > 0 ? priceBuy
                            .getEditText().length() - 1 : 0);
                    priceTipShown = true;
                });
            }
        }, 200);

        // Request codes 203 to 208 started here must match the branches in onActivityResult.
        time.setOnAreaClickListener(() -> {
            Intent intent = new Intent(getActivity(), MessageTypeActivity.class);
            intent.putExtra("type", time.getEditContent());
            intent.putExtra("title", "看房时间");
            intent.putExtra("source", "1");
            // timeTexts may still be null if the time options have not loaded yet.
            intent.putExtra("array", timeTexts);
            intent.putExtra("isLookTime", true);
            startActivityForResult(intent, 203);
        });

        styleDescriptionView();
        descp.setOnAreaClickListener(() -> {
            Intent intent = new Intent(getActivity(), MessageInputActivity.class);
            if (getActivity() instanceof PublishEditActivity) {
                intent.putExtra("id", ((PublishEditActivity) getActivity()).getPublishId());
            }

            intent.putExtra("title", "房屋介绍");
            // The input screen gets a minimum of 120 and a maximum of 1000 characters for the
            // description.
            intent.putExtra("miniLength", 120);
            intent.putExtra("length", 1000);
            intent.putExtra("content", descp.getEditContent());

            intent.putExtra("height", 300);
            intent.putExtra("tips", "在描述中说说房子的优点会为你的房子加分，并吸引更多的下家关注。房源描述可随时登录示例应用进行修改。");
            startActivityForResult(intent, 204);
        });

        tip.setOnAreaClickListener(() -> {
            Intent intent = new Intent(getActivity(), MessageInputActivity.class);
            if (getActivity() instanceof PublishEditActivity) {
                intent.putExtra("id", ((PublishEditActivity) getActivity()).getPublishId());
            }

            intent.putExtra("title", "看房备注");
            intent.putExtra("length", 20);
            intent.putExtra("content", tip.getEditContent());
            intent.putExtra("height", 45);
            intent.putExtra("tips", "请勿透露电话、QQ、微信、邮箱等联系方式。");
            startActivityForResult(intent, 205);
        });

        useType.setOnAreaClickListener(() -> {
            Intent intent = new Intent(getActivity(), MessageTypeActivity.class);
            intent.putExtra("type", useType.getEditContent());
            intent.putExtra("title", "产权");
            intent.putExtra("source", "1");
            intent.putExtra("array", useTypeTexts);
            startActivityForResult(intent, 206);
        });

        feature.setOnAreaClickListener(() -> {
            Intent intent = new Intent(getActivity(), MessageMultiTypeActivity.class);
            intent.putExtra("title", "特色");
            intent.putExtra("arrayText", featureTexts);
            intent.putExtra("arrayValue", featureValues);
            intent.putExtra("arrayTeam", featureTeams);
            intent.putExtra("type", feature.getEditContent());
            startActivityForResult(intent, 207);
        });

        elevator.setOnAreaClickListener(() -> {
            Intent intent = new Intent(getContext(), MessageTypeActivity.class);
            intent.putExtra("title", "电梯选择");
            intent.putExtra("type", elevator.getEditContent());
            // Passes a resource id rather than a String array, unlike the other pickers.
            intent.putExtra("array", R.array.publish_level_elevator);
            startActivityForResult(intent, 208);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results leave every field unchanged.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 203) {// 看房时间
            time.setEditContent(data.getStringExtra("type"));
            timeIndex = data.getIntExtra("index", -1);
        } else if (requestCode == 204) {// 房屋介绍
            descp.setEditContent(data.getStringExtra("des"));
        } else if (requestCode == 205) {// 备注
            tip.setEditContent(data.getStringExtra("des"));
        } else if (requestCode == 206) {// 产权
            useType.setEditContent(data.getStringExtra("type"));
            // The new code is the picker's index. Features are reloaded and the feature row
            // toggled only when that index differs from the current code.
            boolean valueChanged = Integer.parseInt(useCode) != data.getIntExtra("index", -1);
            useCode = String.valueOf(data.getIntExtra("index", -1));
            if (valueChanged) {
                if (!isUseTypeTwo()) {
                    loadFeatures();
                    showFeatureFields(true);
                } else {
                    showFeatureFields(false);
                }
            }
        } else if (requestCode == 207) {///特色
            // "keys" carries the "|"-joined codes and "keysContent" the matching labels; the
            // labels drive both the row text and the buy-price visibility.
            String content = data.getStringExtra("keysContent");
            feature.setEditContent(data.getStringExtra("keysContent"));
            setFeatureCodes(data.getStringExtra("keys"));
            postFeatureChange(content);
        } else if (requestCode == 208) {
            elevator.setEditContent(data.getStringExtra("type"));
            // Picker index 0 maps to elevatorIndex 1 and every other index, including the -1
            // default, maps to 0.
            elevatorIndex = data.getIntExtra("index", -1) == 0 ? 1 : 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so root layout parameters from the XML are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_edit_house, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onActivityCreated; the null check covers a destroy
        // before that ran.
        if (reserveTimesPst != null) {
            reserveTimesPst.release();
        }
    }

    /**
     * Empty keys are ignored entirely. When keys are present, the codes are stored, and the labels
     * are replaced only if keysContent is non-empty.
     */
    public void setFeatures(String keys, String keysContent) {
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        setFeatureCodes(keys);
        if (!TextUtils.isEmpty(keysContent)) {
            this.feature.setEditContent(keysContent);
        }
    }

    /**
     * Stores the codes and appends "|17" when needsFeatureSuffix says so; "4|9" becomes "4|9|17",
     * while "4|17" is kept as is.
     */
    private void setFeatureCodes(String featureCodes) {
        this.featureCodes = featureCodes;
        if (needsFeatureSuffix(this.featureCodes)) {
            this.featureCodes = "" + this.featureCodes + "|17";
        }
    }

    /**
     * Does nothing until the time options have loaded. If several entries equal v, the last one
     * wins; if none match, timeIndex and the row text stay as they were.
     */
    public void selectTimeByValue(int v) {
        if (timeValues == null || timeTexts == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < timeValues.length; i++) {
            if (timeValues[i].equals(String.valueOf(v))) {
                index = i;
            }
        }
        if (index >= 0) {
            timeIndex = index;
            time.setEditContent(timeTexts[index]);
        }
    }

    /**
     * The feature row is removed from layout with GONE, while the separator under the use-type row
     * becomes INVISIBLE and keeps its space.
     */
    private void showFeatureFields(boolean show) {
        feature.setVisibility(show ? View.VISIBLE : View.GONE);
        View sLine = null;
        if (useType != null) {
            sLine = useType.findViewById(R.id.sLine);
        }
        if (sLine != null) {
            sLine.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Applies only to use type 1 and hides the three named feature labels from that type's feature
     * list.
     */
    public static boolean isExcludedFeature(int use, String desc) {
        String[] kts = new String[]{"售后公房", "动迁房不满三年", "动迁房满三年",};
        return use == 1 && CheckUtil.isNotEmpty(desc) && Arrays.asList(kts).contains(desc);
    }
}
