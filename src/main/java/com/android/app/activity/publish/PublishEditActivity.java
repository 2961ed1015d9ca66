/*
 * Edits a listing that has already been published. The listing detail is loaded by order id and
 * kept as the baseline that save and exit compare against. Saving runs in this order: input
 * checks, the unsaved-change test and the buy-price range check. After that comes an optional
 * sale/rent switch that yields a new order id, the price-change ratio check, the edit request and
 * finally the price-adjust request, whose response decides between finishing and further prompts.
 * The fields detail, businessType, bigPriceChange and houseOrderId are shared across these steps,
 * and EventBus subscribers update the baseline and the buy-price gate. Taking the listing offline,
 * editing photos and reporting are started from onClick.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.house.FlaggingActivity;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.activity.publish.housephoto.PublishedHouseEditPhotosActivity;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.eventbusobject.WeChatUtil;
import com.android.app.fragement.house.EditHouseFragment;
import com.android.app.image.ImageLoader;
import com.android.app.provider.Callback;
import com.android.app.provider.edit.MainHouseEditCC;
import com.android.app.provider.model.PublishEditModel;
import com.android.app.util.ResUtil;
import com.android.app.util.TimeUtils;
import com.android.app.util.Utils;
import com.android.app.view.CommonInputBar;
import com.android.lib.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.dialog.AlertDialog;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.BaseRequest;
import com.braledex.net.comment.service.request.PublishEditChangeRequest;
import com.braledex.net.comment.service.request.PublishEditInfoRequest;
import com.braledex.net.comment.service.request.PublishEditNullBuyYearRequest;
import com.braledex.net.comment.service.request.PublishEditRequest;
import com.braledex.net.comment.service.request.PublishOfflineRequest;
import com.braledex.net.comment.service.response.PostAdjustPriceRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.DateUtil;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import java9.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the AlertDialog.Listener for the offline confirmation, so the dialog's choice comes
 * back through a(int).
 */
public class PublishEditActivity extends AppBaseActivity implements AlertDialog.Listener {

    @Initialize
    CommonInputBar type;
    @Initialize
    CommonInputBar price;
    @Initialize
    NavigateBar navigateBar;
    @Initialize
    TextView tvPicSum;
    @Click
    TextView offLine;
    @Click
    ImageView firstimg;
    @Click
    TextView report;
    @Initialize
    CheckBox checkBox;

    /**
     * Can be replaced by the newId from a business-type switch, so every later request and screen
     * launch uses the new id.
     */
    private String houseOrderId;
    private String areaName;
    /**
     * Set to false by changeHouseFeature when the feature text contains the relocation-housing
     * marker, which makes checkBuyPrice skip its range check.
     */
    private boolean featureAllowed = true;

    /**
     * Written by checkPriceChange and read later in the same save by submitEditRequest and by the
     * adjust-price response, so it must be set before those run.
     */
    private boolean bigPriceChange = false;
    /**
     * Holds the index picked in the sale/rent dialog (0 sale, 1 rent) and is compared with
     * detail's business type to choose between an edit and a switch.
     */
    private int businessType = 0;
    /**
     * Baseline copy of the server detail; stays null until the first successful load, and most
     * save paths return early or finish while it is null.
     */
    private PublishEditModel.DetailEntity detail;
    EditHouseFragment editHouseFragment;
    NetWaitDialog netWaitDialog;
    CommonDialog tipDialog;

    /**
     * Ensures the price tip dialog appears at most once per activity instance.
     */
    private boolean priceTipShown = false;
    /**
     * The two keys written here are the same keys initViews reads from the launch intent.
     */
    public static Bundle buildArguments(String houseOrderId, String areaName) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_HOUSE_ORDER_ID", houseOrderId);
        bundle.putString("BUNDLE_KEY_AREA_NAME", areaName);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492935);
        findAllViewByRId(R.id.class);
        // Paired with the unregister in onDestroy; without it neither @Subscribe method would be
        // called.
        EventBus.getDefault().register(this);

        // The operate button on the navigation bar acts as the save action.
        navigateBar.setOnOperateClickListener(this::onSaveClick);
        // initViews uses navigateBar, type, price and firstimg, so it has to run after
        // findAllViewByRId.
        initViews();
    }

    /**
     * validateInput returns true on failure, so the first branch stops the save. With nothing
     * changed the screen leaves through the binding prompt instead of sending a request. When
     * checkBuyPrice shows its dialog it returns false, and submission then continues only from
     * that dialog's button.
     */
    private void onSaveClick(View view) {
        if (validateInput()) {
            return;
        }
        if (!hasUnsavedChanges()) {
            bindWeChatOrFinish();
            return;
        }
        if (checkBuyPrice()) {
            submitEdit();
        }
    }

    /**
     * Returns true as soon as one check fails, after passing its message to UI.a; checks run in
     * order (fragment present, listing price, buy price, buy year, backup phone), so only the
     * first problem is reported.
     */
    private boolean validateInput() {
        if (editHouseFragment == null) {
            UI.a(ResUtil.a(2131755223));
            return true;
        }
        if (Utils.a(price.getEditContent())) {
            UI.a("房价不能为空");
            return true;
        }
        // A buy price of 0 is allowed here; only values above 999999.99 are rejected.
        float buyPrice = Numb.c(editHouseFragment.f());
        if (buyPrice != 0 && buyPrice > 999999.99) {
            UI.a("买入房价输入过高");
            return true;
        }
        String buyYear = editHouseFragment.g();
        // An empty year is accepted. Otherwise the year must have at most four characters and lie
        // between 1900 and the current year; for example 1899 fails and the current year passes.
        // The length test comes before the parse.
        if (!Utils.a(buyYear) && (buyYear.length() > 4 || Integer.parseInt(buyYear) < 1900 || Integer.parseInt(buyYear) > Integer.parseInt(DateUtil.a(new Date(), "yyyy")))) {
            UI.a("请填写正确的购买时间");
            return true;
        }
        String phone = editHouseFragment.i();
        // The backup phone is measured after trimming and must be 8 to 11 characters; for example
        // "1234567" fails, "12345678" passes.
        if (!TextTool.b(phone) && (phone.trim().length() < 8 || phone.trim().length() > 11)) {
            UI.a("请输入正确的备用号码");
            return true;

        }
        return false;
    }

    /**
     * Returns true when submission may go ahead. It is skipped entirely when the buy price is
     * unchanged or featureAllowed is false. The accepted range is from 20% of the total price up
     * to the full total price, both divided by 10000: a total of 3000000 gives bounds 60 and 300.
     */
    private boolean checkBuyPrice() {
        if (!isBuyPriceChanged() || !featureAllowed) {
            return true;
        }
        if (detail != null) {
            float buyPrice = Numb.c(editHouseFragment.f());
            if (buyPrice < Numb.b(BigDecimal.valueOf(detail.getTotalPrice()).multiply(new BigDecimal("0.2")).toString()) / 10000
                    || buyPrice > detail.getTotalPrice() / 10000) {
                CommonDialog retypeBuyPriceAlert = new CommonDialog();
                retypeBuyPriceAlert.b();
                retypeBuyPriceAlert.setCancelable(false);
                retypeBuyPriceAlert.a(null, "请填写正确的买入总价，此数据仅用来计算增值税及附加税。");
                retypeBuyPriceAlert.show(getSupportFragmentManager(), "buyPrice");
                // A buy price of zero or less offers only the retype button; any other
                // out-of-range value also gets a button that submits anyway through
                // onBuyPriceSubmit.
                if (buyPrice <= 0) {
                    retypeBuyPriceAlert.a("重新输入", v -> dismissRetypeDialog(retypeBuyPriceAlert, v));
                } else {
                    retypeBuyPriceAlert.a("确定提交", this::onBuyPriceSubmit, "重新输入", v -> dismissBuyPriceDialog(retypeBuyPriceAlert, v));
                }
                // False tells the caller not to submit now, because the dialog's own button drives
                // any submission.
                return false;
            }
        }
        return true;
    }

    private static void dismissRetypeDialog(CommonDialog retypeBuyPriceAlert, View v) {
        CommonDialog.a(retypeBuyPriceAlert);
    }

    private void onBuyPriceSubmit(View v) {
        submitEdit();
    }

    private static void dismissBuyPriceDialog(CommonDialog retypeBuyPriceAlert, View v) {
        CommonDialog.a(retypeBuyPriceAlert);
    }

    /**
     * Compares the stored buy-in price with the fragment's buy-price text converted by Numb.b;
     * detail must be non-null when this is called.
     */
    private boolean isBuyPriceChanged() {
        return detail.getBuyInPrice() != Numb.b(editHouseFragment.f());
    }

    /**
     * Starts the detail load with isEdit true, which builds the edit fragment once the response
     * arrives. Until then editHouseFragment is null, and validateInput blocks saving.
     */
    private void initViews() {
        netWaitDialog = new NetWaitDialog();
        navigateBar.g();
        navigateBar.c();
        navigateBar.setOnIconClickListener(this::onIconClick);
        if (getIntent() != null && getIntent().getExtras() != null) {
            areaName = getIntent().getStringExtra("BUNDLE_KEY_AREA_NAME");
            navigateBar.setCenterTitle(areaName);
            houseOrderId = getIntent().getStringExtra("BUNDLE_KEY_HOUSE_ORDER_ID");
        }
        loadDetail(houseOrderId, true);
        type.setOnAreaClickListener(this::showTypeDialog);
        price.getEditText().setOnClickListener(this::showPriceTip);
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) firstimg.getLayoutParams();
        lp.width = width;//这里是获取屏幕的宽度，ImageView的宽和控件的宽一样大
        // The cover image keeps a 4:3 ratio at full screen width; for example a width of 1080
        // gives a height of 810.
        lp.height = (int) (((double) width) * 3.0 / 4.0);
        firstimg.setLayoutParams(lp);

    }

    private void onIconClick(View v) {
        confirmExit();
    }

    private void showTypeDialog() {
        new android.app.AlertDialog.Builder(this).setItems(new String[]{"出售", "出租"},
                this::onTypeSelected)
                .create()
                .show();
    }

    /**
     * which is the index in the item array, so 0 means sale with ten-thousand-yuan units and 1
     * means rent with yuan-per-month units.
     */
    private void onTypeSelected(DialogInterface dialog, int which) {
        businessType = which;
        if (businessType == 0) {
            type.setEditContent("出售");
            price.setUnits("万元");
        } else {
            type.setEditContent("出租");
            price.setUnits("元/月");
        }

    }

    private void showPriceTip(View v) {
        if (!priceTipShown) {
            tipDialog = new CommonDialog();
            tipDialog.a(null, "请填写合理的挂牌价格，如多渠道\n" +
                    "挂牌，请保持价格一致。性价比高的房子\n" +
                    "会在安居云上获得更多展示机会。");
            tipDialog.a("知道了", v1 -> onPriceTipConfirm(v1));
            tipDialog.show(getSupportFragmentManager(), "priceTip");
            priceTipShown = true;
        }
    }

    private void onPriceTipConfirm(View v) {
        CommonDialog.a(tipDialog);
        AndUtil.a(price.getEditText());
    }


    /**
     * When the sale/rent type is unchanged the flow goes straight to the price check; otherwise
     * the type is switched first, and its success handler continues with the price check under the
     * new id.
     */
    private void submitEdit() {
        if (detail == null){
            return;
        }
        if (businessType == detail.getBusinessType()) {
            checkPriceChange(houseOrderId);
        } else {
            switchBusinessType(houseOrderId);
        }
    }

    /**
     * Last request of a save; it is called from the edit request's success handler. The
     * auto-update flag is sent as the string "true" or "false".
     */
    void adjustPrice(String houseOrderId) {
        netWaitDialog = NetWaitDialog.a(netWaitDialog, this);
        PostAdjustPriceRequest request = new PostAdjustPriceRequest();
        request.setId(houseOrderId);
        request.setIsAutoUpdatePrice("" + checkBox.isChecked());
        ServiceUtils.a(request, JSONObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleAdjustResponse((JSONObject) response);
            }

            public void handleAdjustResponse(JSONObject response) {
                NetWaitDialog.a(netWaitDialog);
                HouseDetailActivityV3.k = true;
                // A null response or one without a "result" key goes to notifyFailure; otherwise
                // handleResult decides how the screen closes.
                Optional.ofNullable(response)
                        .filter(object -> hasResultKey(response, object))
                        .ifPresentOrElse(this::handleResult, this::notifyFailure);
            }

            private static boolean hasResultKey(JSONObject response, JSONObject object) {
                return response.containsKey("result");
            }

            private void handleResult(JSONObject jsonObject) {
                // result 1 without a large change leaves through the binding prompt when both
                // UserStore checks pass, and otherwise reports success and finishes. A large
                // change shows the success dialog, which finishes on confirm. Any other result
                // value still reports success and finishes.
                if (jsonObject.getIntValue("result") == 1) {
                    if (!bigPriceChange) {
                        if (needsWeChatBind() && hasWeChatAuth()) {
                            bindWeChatOrFinish();
                            return;
                        }
                        showUpdateResult(true);
                        finish();
                    } else {
                        showSuccessDialog();
                    }

                } else {
                    showUpdateResult(true);
                    finish();
                }
            }

            private void notifyFailure() {
                showUpdateResult(false);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                NetWaitDialog.a(netWaitDialog);
                ErrorAnalysis.a(e);

            }
        });
    }

    /**
     * Shows the binding prompt only when needsWeChatBind and hasWeChatAuth are both true; in every
     * case the activity ends up finishing, either here or from the prompt's callback.
     */
    void bindWeChatOrFinish() {
        if (needsWeChatBind() && hasWeChatAuth()) {
            WeChatUtil.a(getSupportFragmentManager(),
                    "挂牌业主微信关注并绑定“安居云”公众号，即时获取房东数据报告、用户留言通知及下家预约看房通知等重要信息！",
                    this::finishEdit);
        } else {
            finish();
        }
    }

    /**
     * A false result from the prompt calls UserStore.j(false) before finishing.
     */
    private void finishEdit(boolean b) {
        if (!b) {
            UserStore.j(false);
        }
        finish();
    }

    boolean needsWeChatBind() {
        return !UserStore.u();
    }

    boolean hasWeChatAuth() {
        return UserStore.w();
    }

    private void showUpdateResult(boolean b) {
        UI.a(b ? "房源信息更新成功" : "房源信息更新失败");
    }

    private void showSuccessDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.a(ResUtil.a(2131755071), v -> onSuccessConfirm(dialog, v));
        dialog.a(null, ResUtil.a(2131755200));
        dialog.show(getSupportFragmentManager(), "successDialog");
    }

    private void onSuccessConfirm(CommonDialog dialog, View v) {
        CommonDialog.a(dialog);
        finish();
    }

    // A change of 20% or more asks for confirmation; above 40% the old price is kept and the owner is notified
    private void checkPriceChange(String orderId) {
        float newPrice = Numb.c(price.getEditContent());
        double diffRatio = Math.abs(detail.getTotalPrice() - newPrice) / detail.getTotalPrice();
        if (diffRatio < 0.2) {
            bigPriceChange = false;
            submitEditRequest(orderId);
        } else {
            bigPriceChange = diffRatio > 0.4;
            // The price shown in the confirmation is the string Numb.c returns for the entered
            // value.
            showPriceConfirm(orderId, bigPriceChange, Numb.c((double) newPrice));
        }
    }

    private void showPriceConfirm(String orderId, boolean bigPriceChange, String newPrice) {
        String content = String.format("你确定要将价格改为%s万元吗？这与你之前保存的价格相差较大。", newPrice);
        CommonDialog dialog = new CommonDialog();
        dialog.a(null, content);
        dialog.a("返回修改", v -> onReturnEdit(dialog, v), "确定提交",
                v -> onConfirmPriceSubmit(bigPriceChange, orderId, dialog, v));
        dialog.show(getSupportFragmentManager(), "adjustment");
    }

    private static void onReturnEdit(CommonDialog dialog, View v) {
        CommonDialog.a(dialog);
    }

    /**
     * A large change sends the price-change notice first and submits the edit only from that
     * notice's success callback; a smaller change submits at once.
     */
    private void onConfirmPriceSubmit(boolean bigPriceChange, String orderId, CommonDialog dialog, View v) {
        if (bigPriceChange) {
            sendPriceChangeNotice(result -> submitPriceEdit(orderId, result));
        } else {
            submitEditRequest(orderId);
        }
        CommonDialog.a(dialog);
    }

    /**
     * The notice result is ignored; reaching this callback is enough to continue.
     */
    private void submitPriceEdit(String orderId, String result) {
        submitEditRequest(orderId);
    }

    /**
     * With detail or the fragment missing, the activity finishes without sending anything.
     */
    private void submitEditRequest(String orderId) {
        if (detail == null || editHouseFragment == null) {
            finish();
            return;
        }
        BaseRequest request = new PublishEditRequest();
        // For a large change the stored total price is sent again in place of the entered one, so
        // the edit request leaves the listing price as it was.
        String newPrice =
                bigPriceChange
                        ? String.valueOf(detail.getTotalPrice())
                        : price.getEditContent();
        // A non-zero buy year from Numb.e selects the request that carries a buy time built by
        // TimeUtils.a; zero selects the variant without a buy time, with all other fields the
        // same.
        if (Numb.e(editHouseFragment.g()) != 0) {
            ((PublishEditRequest) request).initParams(orderId, editHouseFragment.e(), editHouseFragment.d(), editHouseFragment.c(), Double.parseDouble(newPrice), editHouseFragment.a(), editHouseFragment.b(), Numb.c(editHouseFragment.f()), TimeUtils.a(Numb.e(editHouseFragment.g())), editHouseFragment.h(), editHouseFragment.i());
        } else {
            PublishEditNullBuyYearRequest noTimeRequest = new PublishEditNullBuyYearRequest();
            noTimeRequest.initParams(orderId, editHouseFragment.e(), editHouseFragment.d(), editHouseFragment.c(), Double.parseDouble(newPrice), editHouseFragment.a(), editHouseFragment.b(), Numb.c(editHouseFragment.f()), editHouseFragment.h(), editHouseFragment.i());
            request = noTimeRequest;
        }

        ServiceUtils.a(request, JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                handleSubmitResponse((JsonObject) response);
            }

            public void handleSubmitResponse(JsonObject response) {
                // Success chains straight into adjustPrice with the same id, and that call handles
                // the wait dialog and the screen's exit.
                adjustPrice(orderId);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // An edit failure stops the chain here, so adjustPrice is not sent.
                NetWaitDialog.a(netWaitDialog);
                ErrorAnalysis.a(e);
            }
        });

    }

    /**
     * The notice text uses the price as typed, not the stored one, so it reports the requested new
     * price.
     */
    private void sendPriceChangeNotice(Callback<String> resultCallback) {
        String contentText = String.format("本房房东需改价%s万元，改价幅度超过了40%%,请电话核实并完成修改。", price.getEditContent());
        String houseId = detail.getId();
        netWaitDialog = NetWaitDialog.a(netWaitDialog, this);

        MainHouseEditCC.a(
                contentText,
                UserStore.d(),
                "YMnOGt3CS32z02WoVsy_0w",
                houseId,
                (cc, result) -> onPriceNoticeResult(resultCallback, cc, result)
        );

    }

    /**
     * The wait dialog is released first. The callback receives null only when result.c() is true
     * and a callback was given; every other case reports an update failure.
     */
    private void onPriceNoticeResult(Callback resultCallback, CC cc, CCResult result) {
        NetWaitDialog.a(netWaitDialog);
        if (result.c() && resultCallback != null) {
            resultCallback.onResult(null);
        } else {
            UI.a("房源信息更新失败");
        }
    }

    /**
     * Sends the chosen type together with the stored subclass and the entered price; the wait
     * dialog is passed to a(this) after the request is queued.
     */
    private void switchBusinessType(String orderId) {
        if (detail == null || editHouseFragment == null) {
            return;
        }
        PublishEditChangeRequest request = new PublishEditChangeRequest();
        request.initParams(orderId, businessType, detail.getBusinessTypeSubclass(), Double.parseDouble(price.getEditContent()));
        ServiceUtils.a(request, JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                handleSwitchResponse((JsonObject) response);
            }

            public void handleSwitchResponse(JsonObject response) {
                // A response without "newId" counts as a failed switch, and the price check does
                // not run.
                if (response == null || response.get("newId") == null) {
                    UI.a("租售类型切换失败");
                    if (netWaitDialog != null) {
                        netWaitDialog.dismissAllowingStateLoss();
                    }

                    return;
                }
                HouseDetailActivityV3.k = true;
                HouseDetailActivityV3.l = response.get("newId").getAsString();
                // Replacing the order id here means the price check, the edit request and the
                // adjust request that follow all target the record the switch created.
                houseOrderId = response.get("newId").getAsString();
                checkPriceChange(houseOrderId);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                UI.a("租售类型切换失败");
                if (netWaitDialog != null) {
                    netWaitDialog.dismissAllowingStateLoss();
                }
            }
        });
        netWaitDialog.a(this);

    }


    /**
     * Uses the non-short-circuit | so every comparison is evaluated. Callers must validate the
     * price field first, because Double.parseDouble fails on an empty string. It returns false
     * whenever detail is null.
     */
    boolean hasUnsavedChanges() {
        boolean isEnable = false;
        if (detail != null) {

            isEnable = businessType
                    != detail.getBusinessType()
                    | (Double.parseDouble(price.getEditContent())
                    != detail.getTotalPrice())
                    | detail.isAutoUpdatePrice() != checkBox.isChecked();
            if (null != editHouseFragment) {
                isEnable = isEnable
                        | detail.getLookTime() != editHouseFragment.e()
                        | !detail.getDescription().equals(editHouseFragment.c())

                        | (detail != null && detail.getLookTimeNote() != null && !detail.getLookTimeNote().equals(editHouseFragment.d()))
                        | Integer.parseInt(detail.getUseType()) != editHouseFragment.a();
                // The stored feature is normalised before comparing: "1|-1|3" becomes "1||3" after
                // removing "-1", then "1|3" after collapsing the doubled separator.
                if (detail.getFeature() != null) {
                    String feature = detail.getFeature();
                    if (feature.contains("-1")) {
                        feature = feature.replace("-1", "");
                        feature = feature.replaceAll("\\|\\|", "\\|");
                    }
                    isEnable = isEnable
                            | !feature.equals(editHouseFragment.b());
                }
                // The stored buy-in date is turned into a year with the device's default calendar,
                // so only the year part is compared.
                long buyTimeLong = Numb.d(detail.getBuyInDate());
                Calendar cal = Calendar.getInstance();//使用日历类
                cal.setTimeInMillis(buyTimeLong);  //long为得到的这个时间戳
                int year = cal.get(Calendar.YEAR);
                isEnable = isEnable | (detail.getBuyInPrice() != Numb.b(editHouseFragment.f()));
                int newYear = Numb.e(editHouseFragment.g());
                // A year field that gives 0 from Numb.e is not compared, so clearing the year
                // alone is not seen as a change.
                if (newYear != 0) {
                    isEnable = isEnable | (newYear != year);
                }
                isEnable = isEnable | detail.getElevator() != editHouseFragment.h();


            }
        }
        return isEnable;
    }

    /**
     * Leaves without asking when input is invalid or nothing changed; only a valid, changed form
     * gets the save/discard prompt.
     */
    private void confirmExit() {
        if (validateInput()
                || !hasUnsavedChanges()) {
            bindWeChatOrFinish();
            return;
        }
        CommonDialog dialog = new CommonDialog();
        dialog.a("", "你修改的内容尚未保存，是否保存修改？");
        dialog.a("保存", v -> onSaveAndExit(dialog, v), "不保存",
                v -> onDiscardAndExit(dialog, v));
        dialog.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Exceptions from dismissing are ignored so the save still runs; validation is not repeated
     * because confirmExit already passed it.
     */
    private void onSaveAndExit(CommonDialog dialog, View v) {
        try {
            dialog.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
        if (checkBuyPrice()) {
            submitEdit();
        }
    }

    private void onDiscardAndExit(CommonDialog dialog, View v) {
        CommonDialog.a(dialog);
        bindWeChatOrFinish();
    }


    @Override
    public void onBackPressed() {
        confirmExit();

    }

    /**
     * Receives every posted EventBusJsonObject without checking its action. The event must carry
     * both the change-type key and "content". Updating the baseline here means later change
     * detection compares the description and viewing note with the new text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDetailEntity(EventBusJsonObject event) {
        if (event != null && detail != null) {
            String type = event.getJsonObject().get("HOUSE_EDIT_CONTENT_CHANGE").getAsString();
            String content = event.getJsonObject().get("content").getAsString();
            if ("reserveTips".equals(type)) {
                detail.setLookTimeNote(content);
            } else if ("houseDes".equals(type)) {
                detail.setDescription(content);
            }

        }
    }

    /**
     * Any feature text that does not contain the marker sets featureAllowed back to true, so the
     * buy-price range check applies again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeHouseFeature(EventBusJsonObject event) {
        if ("change_edit_house_feature".equals(EventBusJsonObject.parseAction(event))) {
            String feature = event.getJsonObject().get("feature").getAsString();
            if (CheckUtil.b(feature) && feature.contains("动迁房")) {
                featureAllowed = false;
            } else {
                featureAllowed = true;
            }

        }
    }


    /**
     * With isEdit true a successful load replaces the baseline, rebuilds the edit fragment and
     * fills the type and price fields. With isEdit false it only refreshes detail and the photo
     * count, leaving the user's edits in place.
     */
    public void loadDetail(String houseId, boolean isEdit) {
        PublishEditInfoRequest request = new PublishEditInfoRequest();
        request.setId(houseId);
        ServiceUtils.a(request, PublishEditModel.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                handleDetailResponse((PublishEditModel) response);
            }

            public void handleDetailResponse(PublishEditModel response) {
                NetWaitDialog.a(netWaitDialog);
                // The wait dialog is released before this guard, so it is handled even when the
                // activity is no longer active.
                if (!isActive()) return;
                if (isEdit) {
                    if (response.getDetail() != null) {
                        detail = response.getDetail();
                        editHouseFragment = new EditHouseFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("isEdit", 1);
                        bundle.putString("descp", response.getDetail().getDescription());
                        bundle.putString("tip", response.getDetail().getLookTimeNote());
                        bundle.putInt("time", response.getDetail().getLookTime());
                        bundle.putString("useType", response.getDetail().getUseType());
                        bundle.putInt("type", 1);
                        bundle.putString("use", response.getDetail().getUseType());
                        bundle.putString("feature", response.getDetail().getFeature());
                        bundle.putDouble("buyPrice", response.getDetail().getBuyInPrice());
                        bundle.putString("buyTime", response.getDetail().getBuyInDate());
                        bundle.putInt("elevator", response.getDetail().getElevator());
                        bundle.putString("secondPhone", response.getDetail().getOwnerPhone2());
                        editHouseFragment.setArguments(bundle);
                        if (!editHouseFragment.isAdded()){
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.frame_edit, editHouseFragment);
                            fragmentTransaction.commit();
                        }

                        // Whole totals are shown without a decimal part: 150.0 is shown as "150",
                        // while 150.5 stays "150.5".
                        if ((int) response.getDetail().getTotalPrice() == response.getDetail().getTotalPrice()) {
                            price.setEditContent((int) response.getDetail().getTotalPrice() + "");
                        } else
                            price.setEditContent(response.getDetail().getTotalPrice() + "");
                        // Any business type other than 0 is shown as rent and stored as 1.
                        if (response.getDetail().getBusinessType() == 0) {
                            price.setUnits("万元");
                            type.setEditContent("出售");
                            businessType = 0;
                        } else {
                            price.setUnits("元/月");
                            type.setEditContent("出租");
                            businessType = 1;

                        }
                        if (null != response.getDetail().getPhotoListByFYXP() && response.getDetail().getPhotoListByFYXP().size() > 0)
                            ImageLoader.c(response.getDetail().getPhotoListByFYXP().get(0).getPic(), firstimg);

                    }

                } else {
                    if (response.getDetail() != null) {
                        detail = response.getDetail();
                    }
                }

                // The count is the sum of both photo lists, and a null list counts as 0.
                if (null != response.getDetail()) {
                    int num = 0;
                    if (null != response.getDetail().getPhotoListByFYXP()) {
                        num = num + response.getDetail().getPhotoListByFYXP().size();
                    }
                    if (null != response.getDetail().getPhotoListByFX()) {
                        num = num + response.getDetail().getPhotoListByFX().size();
                    }
                    tvPicSum.setText(num + "");
                }
                // These lines use the field detail, not the response, so a reload without a detail
                // keeps showing the previous values.
                checkBox.setChecked(detail.isAutoUpdatePrice());
                updateOfflineVisibility(detail.isProxy());
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                UI.a("房源信息读取失败,请检查网络~");
                NetWaitDialog.a(netWaitDialog);

            }
        });
    }

    /**
     * The offline button is hidden only when the listing is a proxy listing and UserStore.z() is
     * true.
     */
    private void updateOfflineVisibility(boolean isProxy) {
        if (!isProxy || !UserStore.z()) {
            offLine.setVisibility(View.VISIBLE);
        } else {
            offLine.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // The offline confirmation is answered through a(int) on this activity.
        if (v.getId() == R.id.offLine) {
            AlertDialog.a(this, "你确定要把这套房子下线吗？")
                    .show(getSupportFragmentManager(), null);

        } else if (v.getId() == R.id.firstimg) {
            if (houseOrderId == null || detail == null) return;
            Bundle bundle = Bundler.a()
                    .a("id", houseOrderId)
                    .a("selectApart", true)
                    .a("keyEditDetailEntity", detail)
                    .b();

            Intent intent = new Intent(PublishEditActivity.this, PublishedHouseEditPhotosActivity.class);
            intent.putExtras(bundle);
            // Request code 301 is the one onActivityResult checks for.
            startActivityForResult(intent, 301);
        } else if (v.getId() == R.id.report) {
            // An empty id or "-1" disables reporting.
            if (TextUtils.isEmpty(houseOrderId)
                    || "-1".equals(houseOrderId)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), FlaggingActivity.class);
            intent.putExtra("id", houseOrderId);
            intent.putExtra("type", "1");
            // The phone from UserStore.d() is sent only when UserStore.n() is true; otherwise an
            // empty string is sent.
            if (UserStore.n())
                intent.putExtra("tel", UserStore.d());
            else
                intent.putExtra("tel", "");
            startActivity(intent);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned "pic" updates the cover image and reloads with isEdit false, which refreshes
        // the baseline and the photo count without rebuilding the fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == 301 && data != null) {
            if (data.getStringExtra("pic") != null) {
                ImageLoader.c(data.getStringExtra("pic"), firstimg);
                loadDetail(houseOrderId, false);
            }

        }

    }

    @Override
    public void a(int which) {
        // Only choice 1 takes the listing offline; every other value does nothing.
        if (which == 1)
            offlineHouse(houseOrderId);


    }

    /**
     * Success sets the detail screen's static flag and finishes without checking the response
     * body; failure keeps the screen open.
     */
    private void offlineHouse(String houseOrderId) {
        PublishOfflineRequest request = new PublishOfflineRequest();
        request.setId(houseOrderId);
        ServiceUtils.a(request, JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                handleOfflineResponse((JsonObject) response);
            }

            public void handleOfflineResponse(JsonObject response) {
                if (netWaitDialog != null) {
                    netWaitDialog.dismissAllowingStateLoss();
                }
                HouseDetailActivityV3.k = true;
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                UI.a("房源下线失败");
                if (netWaitDialog != null) {
                    netWaitDialog.dismissAllowingStateLoss();
                }
            }
        });
        netWaitDialog.a(this);

    }

    /**
     * Returns the current id, which reflects any switch made during this session.
     */
    public String getHouseOrderId() {
        return houseOrderId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
