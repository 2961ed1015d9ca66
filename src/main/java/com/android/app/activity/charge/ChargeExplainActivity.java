/*
 * This screen explains the inspection charge, shows a tappable payment-agreement link, and sends
 * the next step either to a free-inspection event or to CashPayActivity. On create it registers
 * with EventBus, reads the VIP info extra, builds the views and asks the server for a share task;
 * that reply may turn the service link into a share dialog. A ReserveTipChangeRequest event
 * restores the link, stores a share id and submits the inspection booking once a phone binding is
 * confirmed; success opens ReserveSuccessActivity. An EventBusJsonObject keyed charge_pay_success
 * closes the screen, including the one this screen posts itself.
 */
package com.android.app.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.house.reserve.ReserveSuccessActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.dialog.ShareDialogFragment;
import com.android.app.util.ResUtil;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DeviceUtil;
import com.android.lib.utils.WifiUtil;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.touchspan.TouchableSpan;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.helper.WeChatCheck;
import com.alsavia.main.component.business.ReserveTipChangeRequest;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.ServerConfig;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.AddInspectRequest;
import com.braledex.network.service.response.InspectCountResponse;
import com.braledex.network.service.response.InspectVipInfoResp;
import com.braledex.network.service.response.WechatShareResponse;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tendcloud.tenddata.TCAgent;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 功能:费用说明
 */

public class ChargeExplainActivity extends AppBaseActivity {


    /**
     * Key of the InspectVipInfoResp parcelable extra read in readIntentExtras; it is public static
     * but not final.
     */
    public static String INTENT_KEY_INSPECT_COUNT = "intent_key_inspect_count";

    @BindView(R.id.navigate_bar)
    NavigateBar navigateBar;
    @BindView(R.id.tv_h2)
    TextView tvH2;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.next_step)
    TextView nextStep;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tv_free_service_charge_rule)
    TextView tvFreeServiceChargeRule;

    /**
     * Null when the launching intent lacks the extra; both membership checks then return false,
     * and CashPayActivity receives a null parcelable.
     */
    private InspectVipInfoResp vipInfo;
    private String agreementText;
    /**
     * Set only by changeTip, and read later when a successful booking confirms the share.
     */
    private String shareId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_explain);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the two @Subscribe methods below get events
        // only between these calls.
        EventBus.getDefault().register(this);
        TCAgent.onEvent(this, "充值01");
        // Must run before initViews, because isPaidCgMember reads vipInfo there.
        readIntentExtras();
        initViews();
        // Its reply may replace the service click listener that initViews set.
        loadTaskInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        vipInfo = getIntent().getParcelableExtra(INTENT_KEY_INSPECT_COUNT);
    }

    private void initViews() {
        agreementText = "点击下一步即表示同意" + ResUtil.getString2(R.string.agreement_paid_item);
        service.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        tip.setText(R.string.explain_tip);
        SpannableString buffer = new SpannableString(agreementText);
        TouchableSpan gotoProtocol = new TouchableSpan(ResUtil.getColor2(R.color.link));
        // The span starts at length minus 10, so only the last ten characters are tappable. The
        // prefix is itself ten characters long, so the start index equals the title's length; with
        // a 6-character title the text is 16 long and the link covers indexes 6 to 16.
        buffer.setSpan(gotoProtocol, agreementText.length() - 10, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        gotoProtocol.setListener(view -> openPaymentAgreement());
        // A transparent highlight hides the background LinkMovementMethod paints over a span while
        // it is pressed.
        protocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        protocol.setText(buffer);
        // Without a movement method the TextView does not route taps to the span.
        protocol.setMovementMethod(new LinkMovementMethod());
        // Paid members see different header and tip texts; everyone else keeps the default tip set
        // above.
        if (isPaidCgMember()) {
            showPaidTips();
        }
    }

    private void loadTaskInfo() {
        // The wait dialog is dismissed in both the success and the error callback.
        NetWaitDialog dialog = new NetWaitDialog();
        ServiceUtils.requestAuto(URL.GET_TASK.toString(), WechatShareResponse.class, new ResponseListener<WechatShareResponse>() {
            @Override
            public void onSuccessResponse(WechatShareResponse response) {
                // The service link becomes a share entry only when an activity is present, its
                // switchState is 1 and surplusNum is above 0; in every other case it keeps opening
                // the why-charge blog.
                if (response.getActivity() != null) {
                    if (response.getActivity().getSwitchState() == 1) {
                        if ((response.getActivity().getSurplusNum() > 0)) {
                            String mServiceString = getResources().getString(R.string.task_now);
                            service.setText(mServiceString + ">>");
                            TCAgent.onEvent(ChargeExplainActivity.this,"获取次数003");
                            service.setOnClickListener(v -> {
                                ShareDialogFragment shareDialog = new ShareDialogFragment();
                                Bundle bundle = new Bundle();
                                // The launching intent must carry an "args" bundle, otherwise this
                                // lookup has nothing to read from.
                                bundle.putString("image", getIntent().getBundleExtra("args").getString("image"));
                                bundle.putString("id", getIntent().getStringExtra("id"));
                                // The endTime comes from the response captured by this lambda, not
                                // from the intent.
                                bundle.putString("endTime", response.getActivity().getEndTime());
                                shareDialog.setArguments(bundle);
                                if (!shareDialog.isAdded()){
                                    shareDialog.setCancelable(false);
                                    shareDialog.showIn(ChargeExplainActivity.this);
                                }
                            });
                        }
                    }
                }
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissAllowingStateLoss();
            }
        });
        // The dialog is shown after the request has been issued.
        dialog.showInActivity(this);
    }

    /**
     * Builds the booking from the launching intent's extras; when needShare is true, a successful
     * booking also confirms the share with the stored shareId.
     */
    private void submitInspect(boolean needShare) {
        NetWaitDialog waitDialog = new NetWaitDialog();
        AddInspectRequest request = new AddInspectRequest();
        // A business type of true books as "rent", and false as "sell".
        request.setType(UserStore.getBusinessType() ? "rent" : "sell");
        request.setHouseOrder(getIntent().getStringExtra("id"));
        request.setDeviceId(DeviceUtil.getDeviceId(this));
        request.setWifiId(WifiUtil.getDeviceId(this));
        // Both dates must be present, because the success handler calls getTime on them.
        Date firstDate = (Date) getIntent().getSerializableExtra("first");
        Date spareDate = (Date) getIntent().getSerializableExtra("second");
        // The wish-adviser id is sent only when the "ad" extra exists.
        if (getIntent().getStringExtra("ad") != null) {
            request.setWishAdviserId(getIntent().getStringExtra("ad"));
        }
        request.setFirstTime(firstDate);
        request.setSpareTime(spareDate);
        waitDialog.showInActivity(this);
        ResponseListener listener = new ResponseListener<InspectCountResponse>() {
            @Override
            public void onSuccessResponse(InspectCountResponse response) {
                // The share confirmation runs before navigating, and its result is ignored.
                if (needShare) {
                    confirmShare(shareId, response.getInspectTaskId());
                }
                waitDialog.dismissAllowingStateLoss();
                // The dates travel as epoch milliseconds; remain and consume default to 0, and
                // args and money are passed through as received.
                Intent intent = new Intent(ChargeExplainActivity.this, ReserveSuccessActivity.class);
                intent.putExtra("isFromCharge", 1);
                intent.putExtra("first", firstDate.getTime());
                intent.putExtra("second", spareDate.getTime());
                if (getIntent() != null) {
                    intent.putExtra("args", getIntent().getBundleExtra("args"));
                }
                intent.putExtra("extra", true);
                intent.putExtra("remain", getIntent().getIntExtra("remain", 0));
                intent.putExtra("consume", getIntent().getIntExtra("consume", 0));
                intent.putExtra("money",getIntent().getStringExtra("money"));
                // The warning extra is added only when the server returned one.
                if (response.getReservationWarnString() != null) {
                    intent.putExtra("warn", response.getReservationWarnString());
                }
                // Started with request code 0.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismissAllowingStateLoss();
                UI.showToast("提交失败");
            }
        };
        ServiceUtils.requestWithParams(request, InspectCountResponse.class, listener);
    }

    /**
     * True only for a non-paid user who has free uses left and has used none. With paidUsers 0,
     * surplus 1 and used 0 it is true; the same numbers with used 1 give false.
     */
    boolean isFreeInspectAvailable() {
        if (vipInfo == null) return false;

        // vipInfo.getData() is assumed to be non-null here.
        boolean notPaid = vipInfo.getData().getPaidUsers() != 1;
        boolean hasFreeLeft = vipInfo.getData().getSurplusNumber() > 0
                && vipInfo.getData().getUsedNumber() == 0;
        return notPaid && hasFreeLeft;
    }

    /**
     * True when paidUsers is 1 and the first cg entry's JSON content has "number" equal to 1, as
     * in {"number":1}. An empty list, bad JSON or a missing key is logged, number stays 0, and the
     * result is false.
     */
    boolean isPaidCgMember() {
        if (vipInfo == null) return false;

        boolean isPaid = vipInfo.getData().getPaidUsers() == 1;
        int number = 0;
        try {
            String jsonString = vipInfo.getData().getCgList().get(0).getContent();
            JsonParser parser = new JsonParser();
            JsonObject json = (JsonObject) parser.parse(jsonString);
            number = json.get("number").getAsInt();
        } catch (Exception e) {
            Timber.e(e);
        }
        return isPaid && number == 1;
    }

    void openPaymentAgreement() {
        // The agreement opens only when isFastClick returns false.
        if (!isFastClick()) {
            // The value passed to the callback is used as the web page URL, with the agreement
            // title shown in the navigation bar.
            AppSynH5Tools.sync(getSupportFragmentManager(), ServerConfig.getInstance().getBaseUrl() + "/agreement/payitem",
                    blog -> {
                        Intent gotoWebActivity = new Intent();
                        gotoWebActivity.setClass(getActivity(), WebActivity.class);
                        gotoWebActivity.putExtra("url", blog);
                        gotoWebActivity.putExtra("navTitle", ResUtil.getString2(R.string.agreement_paid_item));
                        gotoWebActivity.putExtra("isShare", "0");
                        startActivity(gotoWebActivity);
                    });
        }
    }

    /**
     * Same flow as the agreement link, but for the why-charge blog and without the fast-click
     * check.
     */
    public void openWhyChargeBlog() {
        AppSynH5Tools.sync(getSupportFragmentManager(), URL.H5_BLOG_ID_WHY_CHARGE.idToH5Blog(),
                blog -> {
                    Intent gotoWebActivity = new Intent();
                    gotoWebActivity.setClass(getActivity(), WebActivity.class);
                    gotoWebActivity.putExtra("url", blog);
                    gotoWebActivity.putExtra("navTitle", ResUtil.getString2(R.string.why_reserve_charge));
                    gotoWebActivity.putExtra("isShare", "0");
                    startActivity(gotoWebActivity);
                });
    }

    void showPaidTips() {
        tvH2.setText(R.string.order_already_deduct_reserver);
        tip.setText(R.string.explain_tip_exist_cg_member);
    }

    /**
     * Delivered on the main thread. It puts back the original service label and listener,
     * replacing any share-dialog handler set by loadTaskInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTip(ReserveTipChangeRequest rq) {
        service.setText("为什么预约看房需付押金？>>");
        service.setOnClickListener(v -> openWhyChargeBlog());
        // A null event keeps the previous shareId.
        if (rq != null) {
            shareId = rq.getShareId();
        }
        // With a stored phone the booking is submitted at once. Otherwise the WeChat check
        // decides: status 200 and bound submits, status 200 and unbound opens BindPhoneActivity,
        // and any other status shows a failure toast.
        if (CheckUtil.isNotEmpty(UserStore.getPhone())) {
            submitInspect(true);
        } else {
            WeChatCheck.checkWeChatBind((status, bindFlag) -> {
                if (status == 200 && bindFlag) {
                    submitInspect(true);
                } else if (status == 200 && !bindFlag) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    UI.showToast(ResUtil.getString2(R.string.fail_charge));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                // No request is sent for a free inspection; the posted event reaches
                // successPayFinish on this same screen, which closes it.
                if (isFreeInspectAvailable()) {
                    EventBusJsonObject object = new EventBusJsonObject();
                    object.addData("eventbus_key", "charge_pay_success");
                    EventBus.getDefault().post(object);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, CashPayActivity.class);
                    Bundle bundle = new Bundle();
                    // vipInfo is passed under "intent_key_charge_pay" and may be null.
                    bundle.putParcelable("intent_key_charge_pay", vipInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.service:
                openWhyChargeBlog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successPayFinish(EventBusJsonObject json) {
        // This receives every EventBusJsonObject posted, so each one must carry an "eventbus_key"
        // entry for this lookup to work.
        if ("charge_pay_success".equals(json.getJsonObject().get("eventbus_key").getAsString())) {
            finish();
        }
    }

    /**
     * Sends id and entityId as query parameters appended without encoding; both callbacks are
     * empty, so success and failure have the same effect.
     */
    private void confirmShare(String id, String entityId) {
        ServiceUtils.requestAuto(
                URL.SHARE_CONFIRM.toString() + "?id=" + id + "&entityId=" + entityId,
                JsonObject.class,
                new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject response) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

}
