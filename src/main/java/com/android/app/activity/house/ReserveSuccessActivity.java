/*
 * Shows the confirmation screen after a viewing reservation is submitted, filling price, address,
 * layout, metro line, two times and a tip from intent extras and the "args" bundle. On create it
 * registers with EventBus and starts a paid-info request. On the first load that request may chain
 * into an activity-entry request, and an account-binding check runs alongside it. The loading
 * dialog and the two request ids are shared by these callbacks and onDestroy, which unregisters
 * and cancels requests still tracked. Both buttons end in finish, which plays the exit animation.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledex.network.ServerConfig;
import com.braledex.network.net.URL;
import com.braledex.network.service.HttpClient;
import com.network.http.api.client.request.PaidInfoRequest;
import com.network.http.api.client.response.ActivityTaskResponse;
import com.network.http.api.client.response.PaidInfoResponse;
import com.braledex.network.tools.ResponseListener;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.ShareWebDialog;
import com.android.app.activity.set.WebActivity;
import com.android.app.ViewIds;
import com.android.app.dialog.ActivityEntryDialog;
import com.android.app.dialog.LoadingDialog;
import com.android.app.event.CloseEvent;
import com.android.app.event.OrderActionEvent;
import com.android.app.event.PaymentEvent;
import com.android.app.image.ImageLoader;
import com.android.app.util.PriceFormatter;
import com.android.volley.VolleyError;
import com.android.lib.inject.ClickInject;
import com.android.lib.inject.ViewField;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.util.DateUtil;
import com.android.lib.view.NavigateBar;
import com.alsavia.app.pro.R;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveSuccessActivity extends BaseActivity {

    @ViewField
    TextView tvPrice;

    @ViewField
    TextView tvAddress;

    @ViewField
    TextView tvSize;

    @ViewField
    TextView tvSubWay;

    @ViewField
    ImageView ivSubWay;

    @ViewField
    ImageView img;

    @ViewField
    TextView firstTime;

    @ViewField
    TextView top_tips;

    @ViewField
    TextView secondTime;

    @ViewField
    TextView tip;

    @ViewField
    TextView service;

    @ViewField
    NavigateBar navigateBar;

    @ViewField
    LinearLayout tip_area;

    /**
     * Clicks on these two buttons are handled in onClick by their view ids.
     */
    @ClickInject
    Button btnCheck;

    @ClickInject
    Button btnContinue;

    /**
     * A new instance is assigned on every loadPaidInfo call. The network callbacks dismiss
     * whichever instance the field holds when they run.
     */
    private LoadingDialog loadingDialog;
    /**
     * Both ids hold the values returned by HttpClient. onDestroy cancels each one that is
     * non-empty, and a request never started leaves its id null.
     */
    private String paidInfoRequestId;
    private String activityRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reservesuccess);
        this.findAllViewByRId(ViewIds.LayoutIds.class);
        // Result code 200 with no data is set up front, so the caller receives it however this
        // screen closes.
        this.setResult(200, null);

        // Needed for changeTip to receive PaymentEvent; balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = null;

        if (getIntent() != null) {
            bundle = getIntent().getBundleExtra("args");
            // A missing time extra defaults to 0, and that value is still passed to
            // DateUtil.format.
            firstTime.setText(DateUtil.format(getIntent().getLongExtra("first", 0), DateUtil.DATE_TIME_PATTERN));
            secondTime.setText(DateUtil.format(getIntent().getLongExtra("second", 0), DateUtil.DATE_TIME_PATTERN));
            // Only a non-null warning replaces the tip. handlePaidInfo may later overwrite it with
            // the server's description.
            if (getIntent().getStringExtra("warn") != null) {
                tip.setText(getIntent().getStringExtra("warn"));
            }
        }
        TCAgent.onEvent(this, "预约看房-【提交】成功");

        if (bundle != null) {
            if (bundle.getInt("type", 0) == 0)
                tvPrice.setText(String.format("", PriceFormatter.format(bundle.getDouble("totalPrice", 0))));
            else {
                tvPrice.setText(String.format("", PriceFormatter.format(bundle.getDouble("totalPrice", 0))));
            }
            tvAddress.setText(String.format("", bundle.getString("name"),
                                            bundle.getString("districtName"), bundle.getString("plateName")));
            tvSize.setText(String.format("", bundle.getInt("bedroomNum", 0),
                                         bundle.getInt("parlorNum", 0), bundle.getInt("toiletNum", 0), PriceFormatter.format(bundle.getDouble("totalArea", 0))));
        }
        // The image is loaded only when the bundle exists and its "image" value differs from the
        // string compared here.
        if (bundle != null && !"Alsavia".equals(bundle.getString("image"))) {
            ImageLoader.load(bundle.getString("image"), img, null);
        }
        // With no bundle or an empty "metros" value, both the metro text and its icon are hidden,
        // so no empty row shows.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("metros"))) {
            tvSubWay.setVisibility(View.GONE);
            ivSubWay.setVisibility(View.GONE);
        } else {
            tvSubWay.setText(bundle.getString("metros"));
        }
        // A transparent highlight keeps a tapped link from leaving a colored background behind.
        top_tips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        CharSequence url = top_tips.getText();// 获取文本信息
        SpannableString ss = new SpannableString(url);
        // The span uses fixed offsets 37 to 52 of the layout's text, so that text must be at least
        // 52 characters or setSpan throws.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openServiceTerms();
            }
        }, 37, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span covers the same range as the click span, so the clickable part is
        // visually marked.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("")), 37, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        top_tips.setText(ss);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without it
        // openServiceTerms is never reached.
        top_tips.setMovementMethod(LinkMovementMethod.getInstance());
        // For subtype 0 the text is replaced by a plain string, which drops the clickable span set
        // above.
        if (getIntent().getIntExtra("businessTypeSub", -1) == 0) {
            top_tips.setText("安居宝正在联系开发商/代理商(工作时间朝九晚九)，确认后，将立即通过电话/短信告知，开发商/代理商工作人员会联系安排售楼处看房，请耐心等待并保持手机畅通。");
        }
        // This is the initial listener. loadActivityEntry may later replace it with the
        // activity-entry dialog.
        service.setOnClickListener(v -> openDepositInfo());
        // Passing true allows the paid-info callback to chain into loadActivityEntry, and only on
        // this first call.
        loadPaidInfo(true);
        checkWechatBinding();
    }

    /**
     * 检查是否有微信公众号
     */
    private void checkWechatBinding() {
        HttpClient.request(URL.USER_WECHAT_CHECK.toString(), JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleWechatCheck((JsonObject) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            void handleWechatCheck(JsonObject response) {
                try {
                    // The response can arrive after the screen is closing, so no dialog is shown
                    // then.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    // If either field is absent, get returns null and the resulting exception is
                    // swallowed below, so no prompt appears.
                    boolean success = response.get("success").getAsBoolean();
                    boolean bind = response.get("bind").getAsBoolean();
                    // The prompt appears when the check failed or the account is not bound. Its
                    // single button only dismisses it.
                    if (!success || !bind) {
                        final CommonDialog dialog = new CommonDialog();
                        dialog.setContent("", "预约成功，你还可以通过微信搜索\n“安居宝”公众号关注并绑定，\n即时获取房屋的信息变动");
                        dialog.setButton("", v -> dialog.dismissAllowingStateLoss());
                        dialog.setButtonColor(R.color.color_ff98b9);
                        dialog.show(getSupportFragmentManager(), "dialSuccess");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Runs on the main thread when a PaymentEvent is posted. It restores the deposit link text and
     * listener, then reloads paid info with false, so no activity entry is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTip(PaymentEvent event) {
        service.setText("为什么预约看房需付押金？>>");
        service.setOnClickListener(v -> openDepositInfo());
        loadPaidInfo(false);
    }

    private void openDepositInfo() {
        // The dialog is opened with the server base URL. Its callback receives a url, which is
        // then opened in WebActivity with sharing turned off.
        ShareWebDialog.showDialog(getSupportFragmentManager(), ServerConfig.getInstance().getBaseUrl() + "", url -> {
            Intent i = new Intent();
            i.setClass(getActivity(), WebActivity.class);
            i.putExtra("url", url);
            i.putExtra("navTitle", "为什么预约看房需付押金");
            i.putExtra("isShare", "0");
            startActivity(i);
        });
    }

    /**
     * 获取看房要交的钱
     *
     * @param isFirstLoad 是否是第一次加载
     */
    private void loadPaidInfo(boolean isFirstLoad) {
        //loading框
        loadingDialog = new LoadingDialog();
        // The loading dialog is shown before the request is sent, and every callback path below
        // dismisses it.
        loadingDialog.setOnOutAndBackCancel(true, false);
        loadingDialog.showIn(ReserveSuccessActivity.this);
        paidInfoRequestId = HttpClient.send(new PaidInfoRequest(), PaidInfoResponse.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handlePaidInfo((PaidInfoResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismissAllowingStateLoss();
            }

            void handlePaidInfo(PaidInfoResponse response) {
                if (response != null && response.getData() != null
                        && response.getData().getPaidDescription() != null) {
                    tip.setText(Html.fromHtml(response.getData().getPaidDescription()));
                }
                //重新加载活动入口,只做第一次
                boolean isFromCharge = getIntent().getIntExtra("isFromCharge", 0) == 0 ? true : false;
                // When the chain continues, the dialog stays open until loadActivityEntry's
                // callbacks dismiss it. Otherwise it is closed here.
                if (isFromCharge && isFirstLoad) {
                    loadActivityEntry();
                } else {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 加载活动入口
     */
    private void loadActivityEntry() {
        activityRequestId = HttpClient.request(URL.GET_TASK.toString(), ActivityTaskResponse.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleActivityTask((ActivityTaskResponse) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismissAllowingStateLoss();
            }

            void handleActivityTask(ActivityTaskResponse response) {
                // The dialog is dismissed before the checks, so it closes even when no entry is
                // shown.
                loadingDialog.dismissAllowingStateLoss();
                // The entry is offered only when the activity exists, its switch state is 1 and
                // its surplus count is above 0.
                if (response.getActivity() != null && response.getActivity().getSwitchState() == 1
                        && response.getActivity().getSurplusNum() > 0) {
                    String text = getResources().getString(R.string.take_active_part_in_success);
                    service.setText(text);
                    TCAgent.onEvent(ReserveSuccessActivity.this, "活动入口显示次数");
                    // This listener replaces the deposit-info link that was set on the same view.
                    service.setOnClickListener(v -> {
                        TCAgent.onEvent(ReserveSuccessActivity.this, "活动入口点击次数");
                        ActivityEntryDialog entryDialog = new ActivityEntryDialog();
                        Bundle args = new Bundle();
                        Bundle extras = getIntent().getBundleExtra("args");
                        // The image is read from the "args" bundle when that bundle exists.
                        // Otherwise null is passed on.
                        args.putString("image", extras != null ? extras.getString("image") : null);
                        args.putString("", getIntent().getStringExtra(""));
                        args.putString("entity", getIntent().getStringExtra("entity"));
                        // The activity's end time comes from the response captured by this lambda,
                        // not from the intent.
                        args.putString("endTime", response.getActivity().getEndTime());
                        entryDialog.setArguments(args);
                        // The check runs on a freshly created dialog, so each tap builds and shows
                        // a new non-cancelable entry dialog.
                        if (!entryDialog.isAdded()) {
                            entryDialog.setCancelable(false);
                            entryDialog.showIn(ReserveSuccessActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the service terms screen with tab "2". It is reached through the clickable span in
     * top_tips.
     */
    public void openServiceTerms() {
        startActivity(new Intent(getActivity(), ServiceTermsActivity.class).putExtra("tab", "2"));
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch but is started only by the btnCheck branch.
        Intent i = new Intent(this, MainActivityV2.class);
        switch (v.getId()) {
            case R.id.btnCheck:

                Bundle b = new Bundle();
                b.putString("action_order", "action_order");
                i.putExtras(b);
                startActivity(i);
                // The OrderActionEvent is posted after MainActivityV2 is started with the
                // "action_order" extra, then this screen finishes.
                EventBus.getDefault().post(new OrderActionEvent());
                finish();
                break;

            case R.id.btnContinue:
                // btnContinue does not start any screen. It only posts a CloseEvent for
                // subscribers and finishes.
                EventBus.getDefault().post(new CloseEvent());
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation must follow super.finish to apply to this close, and it covers both
        // button paths.
        overridePendingTransition(R.anim.stay, R.anim.view_bottom_exit);
    }

    /**
     * The back key is ignored, so the screen can only be left through the two buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each request still tracked by a non-empty id is cancelled after the view is torn down.
        if (!TextUtils.isEmpty(paidInfoRequestId)) {
            HttpClient.cancel(paidInfoRequestId);
        }
        if (!TextUtils.isEmpty(activityRequestId)) {
            HttpClient.cancel(activityRequestId);
        }
    }

}
