/*
 * Books a house viewing from a bottom-anchored window whose content depends on the "source" extra.
 * For "Dfy" it hosts a TimePickerFragment. Any other source shows a hold panel: "url" is opened as
 * a web link when it contains "http" and is otherwise dialled as a phone number. The fragments
 * report the chosen dates back through setTime, and submit checks them before calling reserve or
 * opening login. Weather is requested in onCreate, and EventBus registration is paired between
 * onCreate and onDestroy.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.lib.application.IApplication;
import com.android.app.R;
import com.android.lib.activity.BaseActivity;
import com.alsavia.login.module.FullLoginActivity;
import com.android.app.activity.charge.ChargeExplainActivity;
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity;
import com.android.app.event.MessageEvent;
import com.android.app.module.reserve.selectadviser.ChooseAdviserFragment;
import com.android.app.fragement.house.ReserveTimeFragment;
import com.android.app.fragement.house.TimePickerFragment;
import com.android.app.helper.ActivityHelper;
import com.android.lib.toast.ToastUtil;
import com.android.lib.utils.DeviceUtil;
import com.android.lib.utils.WifiUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.braledex.network.net.URL;
import com.braledex.network.modle.WeatherData;
import com.braledex.network.service.HttpClient;
import com.braledex.network.service.request.GoodsRequest;
import com.braledex.network.service.request.IdRequest;
import com.braledex.network.service.request.AddInspectRequest;
import com.braledex.network.service.response.ChargeInfoResponse;
import com.android.app.helper.UserSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveTimeSlectedActivity2 extends BaseActivity {
    /**
     * Created in onCreate; reserve uses it to show a progress indicator before sending its
     * request.
     */
    com.android.app.helper.ActivityHelper activityHelper;

    /**
     * Only assigned in the "Dfy" branch of onCreate; otherwise it stays null.
     */
    TimePickerFragment timeSlotFragment;

    /**
     * Compared case-insensitively with "Dfy" to choose between the time picker and the hold panel.
     */
    String source;
    /**
     * In the non-"Dfy" branch this is a web address if it contains "http", otherwise a phone
     * number used by callPhone.
     */
    String url;

    /**
     * Selects the tip text: 0, 1 and 2 have their own texts, and any other value gets the
     * weekend-plus-weekday-evening text. It defaults to 0 when the extra is missing.
     */
    int time;
    /**
     * Appended in parentheses to the tip only when it is non-null and non-empty.
     */
    String note;

    @com.android.lib.annotation.Initialize
    NavigateBar navigateBar;
    /**
     * onClick reads the text that onCreate writes on this button to decide between dialling and
     * browsing.
     */
    @com.android.lib.annotation.Click(R.id.activity_reserve_time_selected_hold_button1)
    Button btnSub;
    /**
     * Added to outgoing intents and requests only when non-null.
     */
    public String wishAdviserId;
    /**
     * Set by setTime with type 1; submit refuses to proceed while it or spareTime is null.
     */
    public Date firstTime;
    /**
     * Read by getWeatherByDate; when it or its forecast list is null or empty, every lookup
     * returns null.
     */
    WeatherData weatherInfo;
    /**
     * The sprite sheet and its offset table are loaded lazily by getWeatherIcon and released in
     * onDestroy.
     */
    Bitmap weatherBitmap;
    com.google.gson.JsonObject weatherJson;
    public Date spareTime;
    public ArrayList<com.braledex.network.service.response.SlotItem> slotItems;
    /**
     * Matched in onRequestPermissionsResult so that only this app's call-permission request
     * triggers a call.
     */
    private final int REQUEST_CALL_PHONE=13;

    private void reserve(String houseOrder) {
        // The progress indicator is shown before the request, so the reply handled by
        // ReserveCallback follows it.
        activityHelper.showProgress(this);

        IdRequest req = new IdRequest();
        req.setId(houseOrder);
        HttpClient.send(req,com.google.gson.JsonObject.class,new ReserveCallback(this));
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the IOException is only printed.
     */
    private Bitmap loadBitmap(String path) {
        AssetManager assetManager =this.getResources().getAssets();
        InputStream inputStream;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it with the platform
     * default charset. It returns null if opening or reading throws.
     */
    private String readAssetText(String name){
        AssetManager assetManager =this.getResources().getAssets();
        InputStream open = null;
        try {
            open = assetManager.open(name);
            byte[] buffer = null;
            try {
                buffer = new byte[open.available()];
                open.read(buffer);
                open.close();
                return new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (open!=null){
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void loadWeather(){
        // The district name extra is substituted into the weather URL template; if the extra is
        // missing, String.format inserts "null".
        HttpClient.get(String.format(URL.GET_WEATHER_INFO.toString(),getIntent().getStringExtra("districtName")), WeatherData.class, new WeatherCallback(this));
    }

    final void goToChargeExplain(final ChargeInfoResponse chargeInfo){
        // The surplus count is converted with Numb.toInt and sent under both "remain" and
        // "consume".
        int remain = Numb.toInt(chargeInfo.getSurplusNumber());
        Intent requirement = new Intent(this,ChargeExplainActivity.class);
        requirement.putExtra("money",chargeInfo.getCityGoods().getPrice());
        requirement.putExtra("count",chargeInfo.getCityGoods().getStock_amount());
        requirement.putExtra("id",getIntent().getStringExtra("id"));
        requirement.putExtra("first", firstTime);
        requirement.putExtra("second", spareTime);

        if (null!=wishAdviserId){
            requirement.putExtra("ad", wishAdviserId);
        }
        // "warn" is only present for ChargeExplainActivity when the response carries a paid
        // description.
        if (null!=chargeInfo.getPaidDescription()){
            requirement.putExtra("warn",chargeInfo.getPaidDescription());
        }
        requirement.putExtra("args",getIntent().getBundleExtra("args"));
        requirement.putExtra("remain",remain);
        Bundle bundle = new Bundle();
        // The whole response is also passed as a Parcelable, so ChargeExplainActivity gets the raw
        // data as well as the individual extras.
        bundle.putParcelable(ChargeExplainActivity.INTENT_KEY_INSPECT_COUNT, chargeInfo);
        requirement.putExtras(bundle);
        requirement.putExtra("consume", remain);
        startActivity(requirement);
    }

    final void loadGoods(){
        GoodsRequest gr = new GoodsRequest();
        // Fixed query values; only bts varies, and it is set to 0 only when businessTypeSub is 0.
        // The default of -1 leaves bts unset.
        gr.setBoa("B");
        gr.setCityCode("SHS");
        gr.setHbt("0");
        if (getIntent().getIntExtra("businessTypeSub",-1)==0){
            gr.setBts(0);
        }
        HttpClient.send(gr,ChargeInfoResponse.class,new GoodsCallback(this));
    }

    /** 创建预约单*/
    final void createReserve(final boolean canInspect, ChargeInfoResponse chargeInfo){
        // The request carries the house id extra, both selected dates, device and Wi-Fi ids, and
        // "rent" or "sell" from the session. canInspect and chargeInfo are not used here and go to
        // CreateReserveCallback unchanged.
        AddInspectRequest req = new AddInspectRequest();
        req.setHouseOrder(getIntent().getStringExtra("id"));
        req.setFirstTime(firstTime);
        req.setSpareTime(spareTime);
        req.setDeviceId(DeviceUtil.getDeviceId(this));
        req.setWifiId(WifiUtil.getDeviceId(this));
        if (null!=wishAdviserId){
            req.setWishAdviserId(wishAdviserId);
        }
        req.setType(UserSession.isRent()?"rent": "sell");
        HttpClient.send(req,com.braledex.network.service.response.InspectCountResponse.class,new CreateReserveCallback(this, canInspect, chargeInfo));
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        try {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
            ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
            startActivity(intent);
            // The activity closes only after the call intent starts; if startActivity throws, the
            // exception is printed and the activity stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adviser id is handed to subscribers as a MessageEvent; the parameter shadows the field
     * of the same name, which this method leaves unchanged.
     */
    public void selectAdviser(String wishAdviserId) {
        MessageEvent m = new MessageEvent();
        m.setMessage(wishAdviserId);
        EventBus.getDefault().post(m);

        popFragment();
    }

    public void popFragment() {
        // Undoes the most recent back-stack entry; the show*Fragment methods add one each, but the
        // picker placed in onCreate does not.
        this.getSupportFragmentManager().popBackStack();
    }

    /**
     * Type 1 sets the first choice and type 2 the spare; any other type is ignored.
     */
    public void setTime (int type, Date date) {
        if(type == 1) {
            firstTime = date;
        }

        if(type == 2) {
            spareTime = date;
        }
    }

    public void showTimeSlotFragment() {
        TimePickerFragment fragment = new TimePickerFragment();

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();
        // Position 2 here versus 1 in onCreate lets the picker tell the two openings apart; type
        // carries the time code.
        args.putInt("position", 2);
        args.putInt("type", time);
        args.putInt("businessTypeSub",getIntent().getIntExtra("businessTypeSub",-1));
        StringBuffer tips = new StringBuffer("");
        // Example: time 1 with note "x" gives "工作日晚6点到9点。(x)", and time 5 falls through to the
        // last text.
        tips.append(time==0? "看房时间段不限，早9点到晚9点。":
                time==1? "工作日晚6点到9点。":
                time==2? "仅周末。":
                        "周末+工作日晚上。");
        if(null != note && !note.equals("")){
            tips.append("(" + note + ")");
        }
        args.putString("id", getIntent().getStringExtra("id"));
        args.putString("tip", tips.toString());

        fragment.setArguments(args);

        transaction.setCustomAnimations(R.anim.act_slide_in_right, 0, R.anim.act_slide_out_right, R.anim.translate_bottom_exit);
        // Added to the back stack so popFragment or the back key restores the previous fragment.
        transaction.addToBackStack(null);
        transaction.replace(R.id.activity_timeselected2_fragment,fragment);
        transaction.commit();
    }

    /**
     * Same tip and house id as the picker, but no position or type arguments.
     */
    public void showOptionFragment() {
        ReserveTimeFragment fragment = new ReserveTimeFragment();

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();

        StringBuffer tips = new StringBuffer("");
        tips.append(time==0? "看房时间段不限，早9点到晚9点。":
                time==1? "工作日晚6点到9点。":
                time==2? "仅周末。":
                        "周末+工作日晚上。");
        if(null != note && !note.equals("")){
            tips.append("(" + note + ")");
        }
        args.putString("id", getIntent().getStringExtra("id"));
        args.putString("tip", tips.toString());
        args.putInt("businessTypeSub",getIntent().getIntExtra("businessTypeSub",-1));

        fragment.setArguments(args);

        transaction.setCustomAnimations(R.anim.act_slide_in_right, 0, R.anim.act_slide_out_right, R.anim.translate_bottom_exit);
        transaction.addToBackStack(null);
        transaction.replace(R.id.activity_timeselected2_fragment,fragment);
        transaction.commit();
    }

    public WeatherData.WeatherItem getWeatherByDate(String date){
        // A null or empty forecast list returns null immediately instead of scanning.
        if(weatherInfo == null || weatherInfo.getFc40()==null ||  weatherInfo.getFc40().size()== 0){
            return null;
        }else{
            for(WeatherData.WeatherItem ts : weatherInfo.getFc40()) {
                // Exact string comparison, so the date must match the item's format exactly; a
                // null date throws once the list is non-empty.
                if(date.equals(ts.getDate())) {
                    return ts;
                }
            }
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.act_slide_out_right, R.anim.translate_bottom_exit);
    }

    /**
     * Delivered on the main thread, so finishing here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishHouseDetailActivity event){
        finish();
    }

    public Bitmap getWeatherIcon(int type) {
        // Loaded once and reused until onDestroy recycles it.
        if(weatherBitmap == null) {
            weatherBitmap = loadBitmap("img_weather.png");
        }

        if(weatherJson == null){
            // The offset table is parsed once from the weather.txt asset and cached alongside the
            // sprite.
            weatherJson = new com.google.gson.JsonParser().parse(readAssetText("weather.txt")).getAsJsonObject();
        }

        // each entry is "y|x", the icon's offset inside img_weather.png
        String xy = weatherJson.get(String.valueOf(type)).getAsString();
        String[] temp= xy.split("\\|");

        // Crops a 30 by 30 tile; for an entry "60|30" the tile starts at x 30, y 60.
        Bitmap bitmap = Bitmap.createBitmap(weatherBitmap,
                Numb.toInt(temp[1]),
                Numb.toInt(temp[0]),
                30,
                30);

        return bitmap;
    }

    public void submit() {
        // Both dates are required before any date comparison or network call.
        if(firstTime == null || spareTime == null) {
            ToastUtil.show("请选择看房时间");

            return;
        }

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(firstTime);
        calendar2.setTime(spareTime);

        // The year and day of year are compared, so only two times on the same calendar day are
        // rejected.
        if(calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)){
            ToastUtil.show("备选时间和首选时间不能是同一天");
            return;
        }

        // When logged out, login opens and nothing is booked, so the user must submit again
        // afterwards.
        if(UserSession.isLoggedIn()) {
            if(getIntent() != null) {
                reserve(getIntent().getStringExtra("id"));
            }
        } else {
            startActivity(new Intent(this, FullLoginActivity.class));
            overridePendingTransition(R.anim.act_slide_in_right, R.anim.act_slide_out_right);
        }
    }

    /**
     * Despite its name, this shows ChooseAdviserFragment, with the same tip and house id but no
     * businessTypeSub.
     */
    public void showHouseInfoFragment() {
        ChooseAdviserFragment fragment = new ChooseAdviserFragment();

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Bundle args = new Bundle();

        StringBuffer tips = new StringBuffer("");
        tips.append(time==0? "看房时间段不限，早9点到晚9点。":
                time==1? "工作日晚6点到9点。":
                time==2? "仅周末。":
                        "周末+工作日晚上。");
        if(null != note && !note.equals("")){
            tips.append("(" + note + ")");
        }
        args.putString("id", getIntent().getStringExtra("id"));
        args.putString("tip", tips.toString());

        fragment.setArguments(args);

        transaction.setCustomAnimations(R.anim.act_slide_in_right, 0, R.anim.act_slide_out_right, R.anim.translate_bottom_exit);
        transaction.addToBackStack(null);
        transaction.replace(R.id.activity_timeselected2_fragment,fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.activity_reserve_time_selected_hold_button1:
                // The button text set in onCreate decides the action: the phone text dials, and
                // any other text opens url in a viewer.
                if(btnSub.getText().equals("拨打电话")){
                    if(ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                        // Without the permission, dialling waits for onRequestPermissionsResult
                        // with code 13.
                        this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE},REQUEST_CALL_PHONE);
                    }else{
                        callPhone();
                    }
                } else {
                    // In the link branch url contains "http", and the view intent hands it to
                    // whatever app handles it before this activity closes.
                    Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(it);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_time_slected2);
        this.findAllViewByRId(R.id.class);
        activityHelper = new ActivityHelper();
        // Called before any picker fragment is created in this method.
        TimePickerFragment.resetSelections();

        if (getIntent() != null) {
            source = getIntent().getStringExtra("source");
            url = getIntent().getStringExtra("url");
            time = getIntent().getIntExtra("time", 0);
            note = getIntent().getStringExtra("note");

            // Case-insensitive, so "dfy" or "DFY" also selects the picker.
            if("Dfy".equalsIgnoreCase(source)) {
                timeSlotFragment = new TimePickerFragment();

                android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                Bundle args = new Bundle();
                args.putInt("type", time);
                args.putInt("position", 1);
                StringBuffer tips = new StringBuffer("");
                tips.append(time==0? "看房时间段不限，早9点到晚9点。":
                        time==1? "工作日晚6点到9点。":
                                time==2? "仅周末。":
                                        "周末+工作日晚上。");
                if(null != note && !note.equals("")){
                    tips.append("(" + note + ")");
                }
                args.putString("id", getIntent().getStringExtra("id"));
                args.putInt("businessTypeSub",getIntent().getIntExtra("businessTypeSub",-1));
                args.putString("tip", tips.toString());

                timeSlotFragment.setArguments(args);

                // Unlike the show*Fragment methods, this is not added to the back stack, so
                // popping never removes the initial picker.
                transaction.replace(R.id.activity_timeselected2_fragment, timeSlotFragment);
                transaction.commit();
            } else {
                // A null url also reaches the phone branch, which then shows null as the number
                // text.
                if(url != null && url.contains("http")) {
                    this.findViewById(R.id.activity_reserve_time_selected_hold).setVisibility(View.VISIBLE);
                    ((TextView)this.findViewById(R.id.activity_reserve_time_selected_hold_text1)).setText("本房源来自于网络，经过真实性筛选，未经实地验证，且无法使用网络直接预约看房的功能。如欲了解房源详情，请点击下方按钮，跳转第三方网站进行查看，悦居通提示您注意保护个人隐私。");
                    ((TextView)this.findViewById(R.id.activity_reserve_time_selected_hold_text2)).setText("本房由第三方提供服务，悦居通服务条款不适用");
                    ((TextView)this.findViewById(R.id.activity_reserve_time_selected_hold_text2)).setTextColor(getResources().getColor(R.color.red));
                    ((TextView)this.findViewById(R.id.activity_reserve_time_selected_hold_text2)).setTextSize(12);
                    navigateBar.setCenterTitle("房源详情链接");
                    btnSub.setText("跳转第三方进行预约");
                } else {
                    this.findViewById(R.id.activity_reserve_time_selected_hold).setVisibility(View.VISIBLE);
                    ((TextView)this.findViewById(R.id.activity_reserve_time_selected_hold_text1)).setText("本房源筛选自网络，由于来自第三方，故无法使用网络预约看房的功能。 您可以拨打以下中介公司电话，但由此可能导致电话号码等信息泄漏，悦居通提示您注意保护个人隐私。");
                    ((TextView)this.findViewById(R.id.activity_reserve_time_selected_hold_text2)).setText(url);
                    navigateBar.setCenterTitle("看房预约电话");
                    btnSub.setText("拨打电话");
                }
            }
        }

        // Weather is requested in every branch, and registration here pairs with unregistration in
        // onDestroy.
        loadWeather();
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The offset table is cleared only when the sprite was loaded, since both are loaded
        // together in getWeatherIcon.
        if(weatherBitmap != null) {
            try{
                // Any exception from recycle is ignored so unregistration below still runs.
                weatherBitmap.recycle();
            } catch (Exception e) {
            }

            weatherJson =null;
            weatherBitmap = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult( int requestCode,@android.support.annotation.NonNull String[] permissions,@android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==REQUEST_CALL_PHONE){
            // Only the first result is checked; a denial or an empty result does nothing.
            if (grantResults!=null&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                callPhone();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width, anchored to the bottom so the window sits as a sheet over the
        // previous screen.
        params.width = IApplication.getScreenWidth();
        // Multiplication comes before the integer division; on a 1920-pixel screen this gives 1320
        // for density 2.5 or more, and 1200 otherwise.
        if (IApplication.getDensity()>=2.5){
            params.height = DensityUtils.getScreenHeight(this)*11/16;
        }else {
            params.height = DensityUtils.getScreenHeight(this)*5/8;
        }
        params.gravity = Gravity.BOTTOM;
        // Zero removes the window animation; finish supplies its own exit transition instead.
        params.windowAnimations=0;
        getWindow().setAttributes(params);
    }
    @Override
    public String toString() {
        // Reports source, url, time and note under the label string below.
        return "PublishPhotoerTimeActivity{" +
                "source='" + source + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", note='" + note + '\'' +
                '}';
    }
}
