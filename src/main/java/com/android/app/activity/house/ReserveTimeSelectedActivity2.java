/*
 * Lets the user pick a first-choice and a spare house-viewing time in a bottom-anchored window,
 * then submits the booking. onCreate hosts a TimeSelectFragment and starts a weather request. The
 * fragments call back into the public methods setTime, showCalendar, showTimeTip,
 * showServiceFragment and notifyRefresh. reserve() checks both times and the login state, may run
 * an own-house check, and then checkAndReserve fetches a quota. A zero quota opens the charge
 * explanation screen; a later payment event sets pendingRefresh, so onResume runs reserve again.
 * The firstTime and spareTime fields and the reused loading dialog are shared by every request
 * path.
 */
package com.android.app.activity.house;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.app.Application;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.charge.ChargeExplainActivity;
import com.android.app.activity.login.LoginActivity;
import com.android.app.activity.publish.PublishEditActivity2;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.user.BindPhoneActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.event.CloseEvent;
import com.android.app.event.RefreshEvent;
import com.android.app.fragement.house.ServiceFragment;
import com.android.app.fragement.house.TimeSelectFragment;
import com.android.app.fragement.house.TipFragment;
import com.android.app.helper.ExtrasProvider;
import com.android.app.helper.OrderCallback;
import com.android.app.helper.OrderLoader;
import com.android.app.helper.UserSession;
import com.android.app.util.ResourceUtils;
import com.android.lib.JsonEvent;
import com.android.lib.annotation.ClickInject;
import com.android.lib.annotation.ViewField;
import com.android.lib.common.ToastUtils;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.util.DeviceUtils;
import com.android.lib.util.PhoneValidator;
import com.android.lib.util.ScreenUtils;
import com.android.lib.util.TextFormatter;
import com.android.lib.util.WifiUtils;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.common.house.api.account.AccountInfo;
import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.common.house.api.http.request.BookingRequest;
import com.common.house.api.http.request.InspectCheckRequest;
import com.common.house.api.http.request.ReserveRequest;
import com.common.house.api.http.response.ReserveQuota;
import com.common.house.api.http.response.ReserveResponse;
import com.common.house.api.model.WeatherInfo;
import com.common.house.api.util.DateUtils;
import com.braledex.network.tools.ResponseListener;
import com.alsavia.app.pro.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveTimeSelectedActivity2 extends BaseActivity {

    /**
     * Assigned only when the launching intent carries extras, after those extras are handed to it;
     * submitReservation and openChargeExplain read it directly, while onDestroy checks it for
     * null.
     */
    public UserSession userSession;
    JsonObject weatherConfig;
    String url;
    LoadingDialog loading;
    /**
     * Read only by showTimeTip and toString; nothing in this class assigns either field, so time
     * is 0 and note is null unless they are set from elsewhere in the package.
     */
    int time;
    String note;
    /**
     * Filled through setTime by the fragments; reserve refuses to continue unless both are
     * non-null and fall on different calendar days.
     */
    public Date firstTime, spareTime;
    String source;
    OrderLoader orderLoader;
    TimeSelectFragment timeFragment;
    /**
     * Sprite sheet loaded lazily by getWeatherIcon, together with weatherConfig, and kept for
     * reuse until onDestroy recycles it.
     */
    Bitmap weatherIcons;
    private WeatherInfo weatherData;
    private ExtrasProvider bundleHelper;

    @ViewField
    NavigateBar navigateBar;

    @ClickInject
    TextView btnSub;

    /**
     * Request code passed with the CALL_PHONE request in onClick and matched again in
     * onRequestPermissionsResult.
     */
    private final int callPermissionCode = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_photoer_time);
        findAllViewByRId(ViewIds.LayoutIds.class);
        orderLoader = OrderLoader.a();
        loading = new LoadingDialog();
        TimeSelectFragment.a();
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        bundleHelper = ExtrasProvider.a();
        // The extras are copied into bundleHelper and userSession only when they exist; url comes
        // from the "url" extra and is used by onClick both as a phone number and as a link to
        // open.
        if (null != getIntent() && null != getIntent().getExtras()) {
            bundleHelper.a(getIntent().getExtras());
            userSession = UserSession.getInstance();
            userSession.a(getIntent().getExtras());
            url = getIntent().getStringExtra("url");
        }
        // Argument set 1 goes to this first fragment; showCalendar uses 2 and showServiceFragment
        // uses 3 from the same bundleHelper.
        timeFragment = new TimeSelectFragment();
        timeFragment.setArguments(bundleHelper.a(1));
        // The fragment goes into the transaction only on a fresh start; after recreation the
        // instance is still built and stored in timeFragment, but it is not added here.
        if (savedInstanceState == null) {
            tran.a(R.id.tip_fragment_content, timeFragment);
        }
        tran.h();
        // Started after timeFragment is assigned so the weather callback can find the fragment and
        // call timeFragment.c() on it.
        loadWeather();
        EventBus.getDefault().a(this);
    }

    /**
     * Set by successPayFinish when the charge payment succeeds; onResume then runs reserve once
     * with the stored times and clears the flag, so coming back from payment retries the booking.
     */
    private boolean pendingRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if(pendingRefresh){
            reserve();
            pendingRefresh = false;
        }
    }

    @Override
    public String toString() {
        return "PublishPhotoerTimeActivity{" +
                "source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", note='" + note + '\'' +
                '}';
    }

    /**
     * Dials url with ACTION_CALL and closes the activity; if startActivity throws, the exception
     * is printed and finish is skipped, so the window stays open.
     */
    private void callOwner() {

        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            }
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[]
                                                   permissions,
                                           @NonNull int[]
                                                   grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == callPermissionCode) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults == null || grantResults.length <= 0) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callOwner();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(CloseEvent event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                // The button's label decides the action: if it equals the call label, the call
                // path runs (asking for CALL_PHONE first when it is missing); any other label
                // opens url with ACTION_VIEW and closes the screen.
                if (btnSub.getText().equals("拨打电话")) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // The answer comes back asynchronously in onRequestPermissionsResult,
                        // which calls callOwner only when access is granted.
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, callPermissionCode);
                    } else {
                        callOwner();
                    }

                } else {
                    Intent In = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(In);
                    finish();
                }
                break;
        }

    }

    /**
     * When userSession.c() is false, the booking is sent as a BookingRequest through
     * submitVisitRequest and extra and info are not used. Otherwise a ReserveRequest is built from
     * the "id" extra, both times, device and Wi-Fi ids, and an optional adviser id taken from
     * userSession.d().
     */
    private void submitReservation(boolean extra, ReserveQuota info) {

        if (!userSession.c()) {
            submitVisitRequest();
        } else {
            ReserveRequest request = new ReserveRequest();
            request.setHouseOrder(getIntent().getStringExtra("id"));
            request.setFirstTime(firstTime);
            request.setSpareTime(spareTime);
            request.setDeviceId(DeviceUtils.f(this));
            request.setWifiId(WifiUtils.a(this));

            if (!TextUtils.isEmpty(userSession.d())) {
                request.setWishAdviserId(userSession.d());
            }

            // AccountInfo.h() chooses between the "rent" and "sell" type strings.
            request.setType(AccountInfo.h() ? "rent" : "sell");

            HttpClient.enqueue(request, ReserveResponse.class, new ResponseListener() {
                @Override
                public void onSuccessResponse(Object response) {
                    handleReserveResponse((ReserveResponse) response);
                }

                public void handleReserveResponse(ReserveResponse response) {
                    LoadingDialog.a(loading);
                    Intent i = new Intent(ReserveTimeSelectedActivity2.this, ReserveSuccessActivity.class);
                    // Both times go to the success screen as epoch milliseconds rather than Date
                    // objects.
                    i.putExtra("first", firstTime.getTime());
                    i.putExtra("second", spareTime.getTime());
                    i.putExtra("businessTypeSub", getIntent().getIntExtra("businessTypeSub", -1));
                    if (null != getIntent()) {
                        i.putExtra("args", getIntent().getBundleExtra("args"));
                    }
                    i.putExtra("extra", extra);
                    // Both callers in this class pass true, so "remain" and "consume" are added
                    // every time; both carry the quota's surplus number.
                    if (extra) {
                        i.putExtra("remain", info.getData().getSurplusNumber());
                        i.putExtra("consume", info.getData().getSurplusNumber());
                    }
                    if (null != response.getReservationWarnString()) {
                        i.putExtra("warn", response.getReservationWarnString());
                    }
                    i.putExtra("id", getIntent().getStringExtra("id"));
                    i.putExtra("entity", response.getInspectTaskId());
                    // Started with request code 0 and a right-slide enter animation; this activity
                    // stays open underneath.
                    startActivityForResult(i, 0);
                    overridePendingTransition(R.anim.slide_right_enter, R.anim.no_anim);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the loading dialog is handed back and the error text is left to
                    // ErrorParser; no retry is attempted.
                    LoadingDialog.a(loading);
                    ErrorParser.a(error);
                }
            });
        }


    }

    /**
     * Books through the alternative BookingRequest, which carries both times as "yyyy/MM/dd
     * HH:mm:ss" strings plus house details taken from the intent.
     */
    private void submitVisitRequest() {
        loading = LoadingDialog.a(loading, this);

        BookingRequest request = new BookingRequest();
        request.setBookingTime1(DateUtils.a(firstTime, "yyyy/MM/dd HH:mm:ss"));
        request.setBookingTime2(DateUtils.a(spareTime, "yyyy/MM/dd HH:mm:ss"));
        Bundle extras = getIntent().getExtras();
        // The key of the nested bundle is derived from the two activity classes by ToastUtils.a.
        // Its contents are merged into the copy returned by getExtras, so the intent itself is
        // left unchanged.
        String next = ToastUtils.a(ConnectOwnerServingAy.class, ReserveTimeSelectedActivity2.class);
        extras.putAll(getIntent().getBundleExtra(next));
        request.setRoomNum(extras.getString("roomNum"));
        request.setUnitNum(extras.getString("unitNum"));
        // getInt yields 0 when "spotInvestigation" is absent, and the getString calls yield null
        // for missing keys.
        request.setSpotInvestigation(extras.getInt("spotInvestigation"));
        request.setDefaultAdviserId(extras.getString("defaultAdviserId"));
        request.setBuyerNote(extras.getString("buyerNote"));
        request.setHouseOrderId(extras.getString("houseOrderId"));
        request.setNeighborhoodId(extras.getString("neighborhoodId"));

        HttpClient.enqueue(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject response) {
                LoadingDialog.a(loading);
                // A response without "result" produces no dialog and no toast; the loading dialog
                // is still handed back first.
                if (response != null && response.has("result")) {
                    int result = response.get("result").getAsInt();
                    CommonDialog cd = new CommonDialog();
                    cd.setCancelable(false);
                    // The dialog cannot be cancelled; its only button sets result code 200 and
                    // closes the screen, so the caller sees 200 for both the success and the
                    // already-booked dialog.
                    cd.a("知道了", v -> {
                        setResult(200);
                        finish();
                    });
                    if (result == 1) {
                        cd.a(null, "安居兔将根据你提供的信息尽快联系到业主（工作时间朝九晚九）。请在耐心等待的同时保持手机畅通，以便随时接收最新进展。在联系上业主并征得其同意后，安居兔会马上挂牌发布本房，随后可由社区顾问陪同你上门和业主面对面详谈（同预约看房服务流程）。");
                        cd.show(getSupportFragmentManager(), "confirm");
                    } else {
                        // A result other than 1 with errorCode 1001 shows a fixed dialog; any
                        // other code is shown as a raw toast. An exception while reading errorCode
                        // is caught and nothing is shown.
                        try {
                            int errorCode = response.get("errorCode").getAsInt();
                            if (errorCode == 1001) {
                                cd.a(null, "你已预约过这套房子了。我们正在帮你联系该房业主，请耐心等待。");
                                cd.show(getSupportFragmentManager(), "confirm");
                            } else {
                                ToastUtils.a("errorCode:" + errorCode);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.a(loading);
                ErrorParser.a(error);
            }
        });
    }

    /**
     * Called when the quota has no free reservations left. The house id, both times (as
     * Serializable Date extras), the optional adviser id, the paid-description warning and the
     * whole quota object go to ChargeExplainActivity, which is expected to raise the payment event
     * later.
     */
    private void openChargeExplain(ReserveQuota info) {

        int remain = info.getData().getSurplusNumber();

        Intent i = new Intent(this, ChargeExplainActivity.class);
        i.putExtra("id", getIntent().getStringExtra("id"));// 被预约房屋的id
        i.putExtra("first", firstTime);
        i.putExtra("second", spareTime);
        if (!TextUtils.isEmpty(userSession.d())) {
            i.putExtra("ad", userSession.d());
        }
        if (null != info.getData().getPaidDescription()) {
            i.putExtra("warn", info.getData().getPaidDescription());
        }
        i.putExtra("args", getIntent().getBundleExtra("args"));
        i.putExtra("remain", remain);
        Bundle extras = new Bundle();
        // The quota is stored as a Parcelable under the key constant exposed by
        // ChargeExplainActivity.
        extras.putParcelable(ChargeExplainActivity.a, info);
        i.putExtras(extras);
        i.putExtra("consume", remain);
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successPayFinish(JsonEvent event) {
        String tag = event.a().get("eventbus_key").getAsString();
        if ("charge_pay_success".equals(tag)) {
            pendingRefresh = true;
        }
    }

    /**
     * Checks run in order: both times chosen, then the two times not on the same day, then the
     * account branch. The same-day test compares YEAR and DAY_OF_YEAR. `id` is only used to decide whether the own-house
     * check runs.
     */
    public void reserve() {
        String id = null;
        if (firstTime == null || spareTime == null) {
            ToastUtils.a("请选择看房时间");
        } else {
            Calendar first = Calendar.getInstance();
            Calendar second = Calendar.getInstance();
            first.setTime(firstTime);
            second.setTime(spareTime);
            // For example, 10:00 and 18:00 on the same date give equal YEAR and DAY_OF_YEAR and
            // are rejected. 21:00 and 09:00 on the next day pass even though they are only 12
            // hours apart, and Dec 31 versus Jan 1 passes because the years differ.
            if (first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                    && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)) {
                ToastUtils.a("备选时间和首选时间不能是同一天");
                return;
            }
            // When AccountInfo.o() is false, the login screen opens and nothing is stored, so the
            // user must tap again after logging in.
            if (AccountInfo.o()) {
                if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    id = getIntent().getStringExtra("id");
                }
                // The own-house check runs only for a non-empty house id whose "source" extra
                // equals "Dfy" in any letter case; every other booking goes straight to
                // checkAndReserve.
                if (id != null && "Dfy".equalsIgnoreCase(getIntent().getStringExtra("source"))) {
                    checkOwnHouse(getIntent().getStringExtra("id"));
                } else {
                    checkAndReserve();
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.slide_right_enter, R.anim.no_anim);
            }
        }
    }

    /**
     * Asks the server whether this house may be booked by the current account before any quota is
     * fetched.
     */
    private void checkOwnHouse(String houseId) {

        loading = LoadingDialog.a(loading, this);
        InspectCheckRequest request = new InspectCheckRequest();
        request.setId(houseId);
        HttpClient.enqueue(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleResponse((JsonObject) response);
            }

            public void handleResponse(JsonObject response) {
                // A response that arrives after the activity has left the active state is dropped
                // before the response is read.
                if (!isActiveState()) return;

                boolean inspect = response.get("inspect").getAsBoolean();
                // When "inspect" is true the flow continues to checkAndReserve, which reassigns
                // the loading dialog; the dialog is handed back here only on the refusal and error
                // paths.
                if (inspect) {
                    checkAndReserve();
                } else {

                    String tip = response.get("refuse").getAsString();
                    // The explanatory dialog appears only for this exact refusal text; every
                    // refusal, including this one, still ends with the refresh event below.
                    if ("抱歉，你不能预约自己的房子".equals(tip)) {
                        final CommonDialog cd = new CommonDialog();
                        cd.a("你不能预约自己的房子", "当下家预约看房时，安居兔将及时联系你（工作时间：09:00-21:00）。看房时间确认后，社区顾问会带下家上门看房。\n" +
                                "如果你想调价、修改房屋价格、设置看房时间等，请点击下方【编辑我的房子】按钮进行修改。");
                        cd.a("编辑我的房子", v -> {
                            cd.dismissAllowingStateLoss();
                            Intent editHouse = new Intent(ReserveTimeSelectedActivity2.this, PublishEditActivity2.class);
                            // Opening the house editor needs the "name" entry from the "args"
                            // bundle along with the house id; both dialog actions close this
                            // screen afterwards.
                            editHouse.putExtras(PublishEditActivity2.a(getIntent().getStringExtra("id"), getIntent().getBundleExtra("args").getString("name")));
                            startActivity(editHouse);
                            getActivity().finish();
                        }, "查看服务说明", v -> {
                            cd.dismissAllowingStateLoss();
                            startActivity(new Intent(ReserveTimeSelectedActivity2.this, ServiceTermsActivity.class).putExtra("tab", "1"));
                            getActivity().finish();
                        });
                        cd.b(v -> cd.dismissAllowingStateLoss());
                        cd.b(R.color.vac_btn_look_house_selector);
                        cd.a(true, true);
                        cd.a(3);
                        cd.show(getSupportFragmentManager(), "reserveOwnTip");
                    }

                    LoadingDialog.a(loading);
                    // Broadcasts the refusal text under the "refresh_house_btn" key so other
                    // subscribers can update their booking button; successPayFinish in this class
                    // ignores it.
                    JsonEvent event = new JsonEvent();
                    event.a("eventbus_key", "refresh_house_btn");
                    event.a("refuse", response.get("refuse").getAsString());
                    EventBus.getDefault().d(event);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.a(loading);
                ErrorParser.a(error);
            }
        });


    }

    /**
     * Loads the reservation quota through orderLoader. For example, a surplus of 0 opens the
     * charge screen, while a surplus of 3 continues to the phone check and then
     * submitReservation(true, info). A null quota or null data does nothing further.
     */
    private void checkAndReserve() {

        loading = LoadingDialog.a(loading, this);
        orderLoader.a(new OrderCallback<ReserveQuota>() {

            @Override
            public void a(ReserveQuota info) {
                if (info != null && info.getData() != null) {
                    boolean needCharge = info.getData().getSurplusNumber() == 0;
                    if (needCharge) {
                        openChargeExplain(info);
                        LoadingDialog.a(loading);
                    } else {
                        // When PhoneValidator.c rejects AccountInfo.d(), HouseAuthHelper decides
                        // the next step: code 200 with true submits, code 200 with false opens
                        // BindPhoneActivity, and any other code shows the not-identified message.
                        if (!PhoneValidator.c(AccountInfo.d())) {
                            HouseAuthHelper.a((code, message) -> {
                                if (code == 200 && message) {
                                    submitReservation(true, info);
                                } else {
                                    LoadingDialog.a(loading);
                                    if (code == 200 && !message) {
                                        Intent intent = new Intent(ReserveTimeSelectedActivity2.this, BindPhoneActivity.class);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.a(ResourceUtils.a(R.string.err_msg_not_identified));
                                    }
                                }
                            });
                        } else {

                            submitReservation(true, info);
                        }
                    }
                }
            }

            @Override
            public void a() {
                LoadingDialog.a(loading);
            }
        });
    }

    /**
     * Type 1 sets the first choice and type 2 the spare time; any other type is ignored, and a
     * null date clears that slot.
     */
    public void setTime(int type, Date date) {
        if (type == 1) {
            this.firstTime = date;
        }
        if (type == 2) {
            this.spareTime = date;
        }
    }

    public void popBackStack() {
        getSupportFragmentManager().e();
    }

    /**
     * Posts the chosen time string in a RefreshEvent for subscribers, then calls popBackStack.
     */
    public void notifyRefresh(String time) {
        RefreshEvent event = new RefreshEvent();
        event.a(time);
        EventBus.getDefault().d(event);
        popBackStack();
    }

    /**
     * Builds the availability text from time: 0 means any time from 9:00 to 21:00, 1 means weekday
     * evenings, 2 means weekends only, and any other value means weekends plus weekday evenings. A
     * non-empty note is appended in parentheses.
     */
    public void showTimeTip() {
        TipFragment tipFragment = new TipFragment();
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        StringBuffer str = new StringBuffer("");
        str.append(time == 0 ? "看房时间段不限，早9点到晚9点。" :
                time == 1 ? "工作日晚6点到9点。" :
                        time == 2 ? "仅周末。" : "周末+工作日晚上。");
        if (note != null && !note.equals("")) {
            str.append("(" + note + ")");
        }
        bundle.putString("id", getIntent().getStringExtra("id"));
        bundle.putString("tip", str.toString());
        tipFragment.setArguments(bundle);
        // All three overlay fragments share these animations and go onto the back stack, so a back
        // press returns to the fragment underneath.
        tran.setCustomAnimations(R.anim.slide_right_enter, 0, R.anim.no_anim, R.anim.view_bottom_exit);
        tran.addToBackStack((String) null);
        tran.a(R.id.tip_fragment_content, tipFragment);
        tran.h();
    }

    /**
     * The local variable shadows the time field, which keeps its own value.
     */
    public void showCalendar() {
        TimeSelectFragment time = new TimeSelectFragment();
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        time.setArguments(bundleHelper.a(2));
        tran.setCustomAnimations(R.anim.slide_right_enter, 0, R.anim.no_anim, R.anim.view_bottom_exit);
        tran.addToBackStack((String) null);
        tran.a(R.id.tip_fragment_content, time);
        tran.h();
    }

    public void showServiceFragment() {
        ServiceFragment fragment = new ServiceFragment();
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundleHelper.a(3));
        tran.setCustomAnimations(R.anim.slide_right_enter, 0, R.anim.no_anim, R.anim.view_bottom_exit);
        tran.addToBackStack((String) null);
        tran.a(R.id.tip_fragment_content, fragment);
        tran.h();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start: the width comes from Application.b(), the height is 11/16 of
        // ScreenUtils.c(this) (for example 1920 gives 1320), and gravity is BOTTOM, so the
        // activity appears as a bottom sheet.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Application.b();
        params.height = ScreenUtils.c(this) * 11 / 16;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = 0;
        getWindow().setAttributes(params);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so that every close path, including the dialog callbacks, uses
        // the slide-down exit animation.
        overridePendingTransition(R.anim.no_anim, R.anim.view_bottom_exit);

    }

    /**
     * Fills the weather URL template with the "districtName" extra. Failures are ignored, so the
     * time fragment simply has no forecast to show.
     */
    private void loadWeather() {

        HttpClient.enqueue(String.format(URL.GET_WEATHER_INFO.toString(), getIntent().getStringExtra("districtName")), WeatherInfo.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleWeather((WeatherInfo) response);
            }

            private void handleWeather(WeatherInfo weather) {
                weatherData = weather;
                if (timeFragment != null && weatherData != null) {
                    timeFragment.c();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Linear scan of the fc40 list that returns the first forecast whose date string equals the
     * argument exactly, so callers must use the same date format as getDate; returns null when
     * there is no data or no match.
     */
    public WeatherInfo.Forecast findForecastByDate(String date) {
        if (weatherData == null || weatherData.getFc40() == null || weatherData.getFc40().size() == 0)
            return null;
        for (WeatherInfo.Forecast forecast : weatherData.getFc40()) {
            if (date.equals(forecast.getDate())) {
                return forecast;
            }
        }
        return null;
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private Bitmap loadAssetBitmap(String name) {
        AssetManager am = getResources().getAssets();
        InputStream in;
        Bitmap bitmap = null;
        try {
            in = am.open(name);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private String readAssetText(String name) {
        AssetManager am = getResources().getAssets();
        InputStream in = null;
        try {
            try {
                in = am.open(name);
                // Reads in one call a buffer sized by available() and decodes it with the platform
                // default charset; returns null on an IOException.
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                in.close();
                return new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both assets are loaded on first use and reused afterwards. The JSON entry for iconCode holds
     * "y|x", so an entry such as "60|90" yields x from "90" and y from "60", and a 30 by 30 bitmap
     * is cut from the sheet at that point.
     */
    public Bitmap getWeatherIcon(int iconCode) {

        if (weatherIcons == null) {
            weatherIcons = loadAssetBitmap("img_weather.png");
        }

        if (weatherConfig == null) {
            weatherConfig = new JsonParser().parse(readAssetText("weather.txt")).getAsJsonObject();
        }

        // entry format is "y|x" into the 30x30 icon sprite sheet
        String info = weatherConfig.get(String.valueOf(iconCode)).getAsString();
        String[] offsets = info.split("\\|");
        return Bitmap.createBitmap(weatherIcons, TextFormatter.e(offsets[1]), TextFormatter.e(offsets[0]), 30, 30);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The config is cleared together with the sprite sheet, and only when the sheet was
        // loaded; both are rebuilt by getWeatherIcon if it is called again.
        if (weatherIcons != null) {
            try {
                weatherIcons.recycle();
            } catch (Exception ignore) {
            }
            weatherIcons = null;
            weatherConfig = null;
        }
        if (userSession != null) {
            // userSession.f() and orderLoader.b() run only when those fields were set, and this
            // activity then hands itself to the EventBus default instance via c.
            userSession.f();
        }
        if (orderLoader != null) {
            orderLoader.b();
        }
        EventBus.getDefault().c(this);

    }
}
