/*
 * A FrameLayout entry bar for saving search conditions, which shows either a list-mode row or a
 * map-mode button. A tap on either button sends a user who is not logged in to the class
 * registered as "login" in SearchStorageClsUtil, and otherwise hands off to the
 * SearchSaveListener. showSaveView posts a count request behind a wait dialog. saveSearchAction
 * builds a save dialog from the same Bundle, showing a static map, a multi-line summary of the
 * conditions and the email. All dialogs are shown through the FragmentManager given to
 * setFragmentMgr, so that setter must run first, and SearchStorageClsUtil.init must run before
 * this view is constructed.
 */
package com.obrilio.searchstorage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.utils.Numb;
import com.braledex.network.net.URL;
import com.braledex.network.service.HttpClient;
import com.android.app.helper.UserSession;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.obrilio.searchstorage.tools.Common;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.tools.SearchStorageClsUtil;
import com.obrilio.searchstorage.view.SaveMapView;

public class SearchStorageEnterView extends FrameLayout implements View.OnClickListener{
    /**
     * Template used by setSearchSaveNumb; the count goes into %s as a string.
     */
    private final String SEARCH_SAVE_NUMBER = "我的搜索（ %s ）";
    private final String SEARCH_UNLOGIN_TIPS = "查看我的搜索";
    /**
     * Host for the wait, save and unmatch dialogs; it stays null until setFragmentMgr is called.
     */
    FragmentManager ftManager;
    private LinearLayout listSaveView;
    private TextView listSaveClick, listSaveTips;
    private TextView mapSaveView;
    SearchStorageClsUtil clsUtil;
    private SearchSaveListener mListener;
    /**
     * Created anew by each checkCount call, replacing the previous instance.
     */
    NetWaitDialog vWaitDialog;

    public SearchStorageEnterView(@NonNull Context context) {
        this(context, null);
    }

    public SearchStorageEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout here, so rootView is this
        // FrameLayout; its own clicks reach onClick but match neither handled id.
        View rootView = LayoutInflater.from(context).inflate(R.layout.search_save_bt_view, this);
        rootView.setOnClickListener(this);
        listSaveView  = rootView.findViewById(R.id.listSaveView);
        listSaveClick  = rootView.findViewById(R.id.list_save_click);
        listSaveTips   = rootView.findViewById(R.id.list_save_tips);
        // The tips label has its own listener and does not go through onClick.
        listSaveTips.setOnClickListener(new TipsClickListener(this));
        mapSaveView    = rootView.findViewById(R.id.mapSaveView);
        listSaveClick.setOnClickListener(this);
        mapSaveView.setOnClickListener(this);
        // initView runs last because setSearchSaveNumb writes to listSaveTips, which is looked up
        // just above.
        initView();
    }

    /**
     * Shows the wait dialog, then posts to the search-count endpoint; the callback receives this
     * view and the original params so the Bundle is carried on past the response.
     */
    private void checkCount(Bundle params){
        TCAgent.onEvent(getContext(), "Android: 保存搜索确定保存");
        vWaitDialog = new NetWaitDialog();
        vWaitDialog.show(ftManager, "waitFt");
        HttpClient.send(URL.POST_SEARCH_COUNT.toString(), JsonObject.class, new SearchCountCallback(this, params));
    }

    /**
     * Builds a multi-line summary of the search conditions; "-1" marks an unset value.
     */
    private String getHouseInfo(Bundle params){
        String[] usageType = {"住宅", "非住宅", "使用权房"};
        String houseInfo = "";
        if (params != null){
            String useType = "";
            String areaNum = "";
            String priceTotal = "";
            String floorInfo = "";
            String bulidTime = "";
            String releaseTime = "";

            String useIndex = params.getString("useType");
            // "-1" leaves useType empty; any other value indexes usageType, so only 0 to 2 are in
            // range.
            if (!"-1".equals(useIndex)){
                int useTypeIndex = Numb.toInt(useIndex);
                useType = usageType[useTypeIndex];
            }
            String areaChoiceIndex = params.getString("totalArea");
            // Ranges are "min|max" with -1 for an open end: "50|-1" gives "50 ㎡以上", "-1|90" gives
            // "90 ㎡以下", "50|90" gives "50-90 ㎡"; a value without "|" makes areas[1] throw, and
            // saveSearchAction catches that.
            String[] areas = areaChoiceIndex.split("\\|");
            if (!("-1".equals(areas[0]) && "-1".equals(areas[1]))){
                // The separator is added only when a use type precedes the area.
                if (!TextUtils.isEmpty(useType)){
                    useType += " | ";
                }
                if (!"-1".equals(areas[0])) {
                    if (!"-1".equals(areas[1])) {
                        areaNum = areas[0] + "-" + areas[1] + " ㎡";
                    } else {
                        areaNum = areas[0] + " ㎡以上";
                    }
                } else {
                    areaNum = areas[1] + " ㎡以下";
                }
                areaNum = useType + areaNum;
            }else{
                // With both ends open, the first line is just the use type, which may be empty.
                areaNum = useType;
            }
            String priceTotalIndex = params.getString("totalPrice");
            String[] costs = priceTotalIndex.split("\\|");
            if (!("-1".equals(costs[0]) && "-1".equals(costs[1]))){
                if (!"-1".equals(costs[0])) {
                    if (!"-1".equals(costs[1])) {
                        priceTotal = costs[0] + "-" + costs[1] + "万";
                    } else {
                        priceTotal = costs[0] + "万以上";
                    }
                } else {
                    priceTotal = costs[1] + "万以下";
                }
            }
            String roomNumIndex = params.getString("bedroomNum");
            String[] rooms = roomNumIndex.split("\\|");
            // Only the part before "|" of each room field is read; once any count is set, -1
            // prints as 0, e.g. 2, -1, 1 gives "2室0厅1卫".
            int bedNum = Numb.toInt(rooms[0]);
            roomNumIndex = params.getString("parlorNum");
            rooms = roomNumIndex.split("\\|");
            int parNum = Numb.toInt(rooms[0]);
            roomNumIndex = params.getString("toiletNum");
            rooms = roomNumIndex.split("\\|");
            int toilNum = Numb.toInt(rooms[0]);
            if (!(bedNum == -1 && parNum == -1 && toilNum == -1)){
                if (!TextUtils.isEmpty(priceTotal)){
                    priceTotal += " | ";
                }
                priceTotal = priceTotal + (bedNum == -1? 0 : bedNum) + "室" + (parNum == -1? 0 : parNum) + "厅" + (toilNum == -1? 0 : toilNum) + "卫";
            }
            String floorIndex = params.getString("floorNum");
            String[] floors = floorIndex.split("\\|");
            // An unset lower floor drops the floor text even when an upper floor is given.
            if (!"-1".equals(floors[0])){
                if (!"-1".equals(floors[1])) {
                    floorInfo = floors[0] + "-" + floors[1] + "楼";
                } else {
                    floorInfo = floors[0] + "楼以上";
                }
            }else{
                floorInfo = "";
            }
            String buildingAge = params.getString("buildingAge");
            String[] ages = buildingAge.split("\\|");
            if (!"-1".equals(ages[0])){
                if (!TextUtils.isEmpty(floorInfo)){
                    floorInfo += " | ";
                }
                if (!"-1".equals(ages[1])) {
                    // floorInfo already ends with its separator here, so bulidTime holds floor and
                    // age together as one line.
                    bulidTime = floorInfo + ages[0] + "-" + ages[1] + "年房龄";
                } else {
                    bulidTime = floorInfo + ages[0] + "年以上房龄";
                }
            }else{
                bulidTime = floorInfo;
            }

            releaseTime = params.getString("releaseTime");
            // releaseTime is a day count, e.g. "7" becomes "7天以内发布".
            if ("-1".equals(releaseTime)){
                releaseTime = "";
            }else {
                releaseTime += "天以内发布";
            }

            // The area line comes first; each later part is appended after its own newline.
            if (TextUtils.isEmpty(areaNum)){
                houseInfo = "";
            }else{
                houseInfo += areaNum;
            }
            if (!TextUtils.isEmpty(priceTotal)){
                houseInfo += "\n"+priceTotal;
            }
            if (!TextUtils.isEmpty(bulidTime)){
                houseInfo += "\n"+bulidTime;
            }
            if (!TextUtils.isEmpty(releaseTime)){
                houseInfo += "\n"+releaseTime;
            }
        }
        // Null params, or no part set, yields "不限".
        return TextUtils.isEmpty(houseInfo)? "不限" : houseInfo;
    }

    private void initView() {
        // build throws ExceptionInInitializerError unless SearchStorageClsUtil.init ran earlier.
        clsUtil = SearchStorageClsUtil.build();
        setSearchSaveNumb(0);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.list_save_click || id == R.id.mapSaveView) {
            if (!UserSession.isLoggedIn()) {
                // If not logged in, this opens the class registered under "login" using the
                // helper's context, and skips both the listener and the analytics event.
                Common.jumpAy(clsUtil.getContext(), clsUtil.getClass("login"));
                return;
            }
            if (mListener != null)
                mListener.saveClick(null);
            TCAgent.onEvent(getContext(), "Android:地图/列表页点击保存搜索");
        }
    }

    public void setFragmentMgr(FragmentManager ftManager){
        this.ftManager = ftManager;
    }

    public void setSearchSaveListener(SearchSaveListener mListener) {
        this.mListener = mListener;
    }

    public void setSearchSaveNumb(int num){
        // For example, 3 gives "我的搜索（ 3 ）".
        listSaveTips.setText(String.format(SEARCH_SAVE_NUMBER, num+""));
    }

    public void setUnloginTips(){
        listSaveTips.setText(SEARCH_UNLOGIN_TIPS);
    }

    public void showSaveView(Bundle params){
        // Only starts checkCount; the save dialog is not opened from here.
        checkCount(params);
    }

    /**
     * count is passed unchanged to SaveClickListener, together with the dialog, the content view
     * and params.
     */
    final void saveSearchAction(Bundle params, int count){
        final FilterConditionSaveDialog vDialog = new FilterConditionSaveDialog();
        vDialog.setShowType(FilterConditionSaveDialog.ShowType.SAVE);
        SaveMapView vSaveContentView = new SaveMapView(getContext());
        // If anything fails here, the exception is only printed and the dialog is still shown.
        // Missing coordinates skip only the map image; the house info and email are still set.
        try {
            String central = params.getString("coordinates");
            String[] centrals = central.split(",");
            // The map is centred on the two comma-separated parts in swapped order, so "a,b"
            // becomes "b,a".
            String url = String.format("https://api.map.baidu.com/staticimage?center=%s&width=400&height=300&scale=1&zoom=16&dpiType=ph", centrals[1] + "," + centrals[0]);
            vSaveContentView.withImgUrl(url);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // getHouseInfo and the email share one try, so if the summary throws, the email is not
            // set either.
            vSaveContentView.withHouseInfo(getHouseInfo(params));
            vSaveContentView.withEmail(params.getString("email"));
        }catch (Exception e){
            e.printStackTrace();
        }
        vSaveContentView.withClickListener(new SaveClickListener(this, vDialog, vSaveContentView, params, count));
        // init runs after every with* call and the listener, and before the view becomes the
        // dialog content.
        vSaveContentView.init();
        vDialog.setContentView(vSaveContentView);
        vDialog.show(ftManager, "saveView");
    }

    /**
     * mapShow only picks the button label; the caller's listener is wrapped together with this
     * view and the dialog.
     */
    public void showUnMatchCondition(boolean mapShow, final OnClickListener listener){
        final FilterConditionSaveDialog vDialog = new FilterConditionSaveDialog();
        CommonTipsView unmatchView = new CommonTipsView(getContext());
        unmatchView.withMsg("当前搜索的覆盖区域过大，\n请缩小地图范围，以完成保存搜索。");
        unmatchView.withBtn(mapShow ? "切换到地图模式" : "知道了");
        unmatchView.withBottomTip("保存个性化搜索条件，\n及时获得最新挂牌和价格变动信息！");
        unmatchView.withBtListener(new UnmatchClickListener(this, listener, vDialog));
        unmatchView.init();
        vDialog.setContentView(unmatchView);
        vDialog.show(ftManager, "unMatchCondition");
    }

    public void switchViewModule(ViewModule viewModule){
        // LIST also makes the list button clickable again; MAP leaves its clickable state
        // unchanged.
        switch (viewModule){
            case LIST:
                listSaveClick.setClickable(true);
                listSaveView.setVisibility(VISIBLE);
                mapSaveView.setVisibility(GONE);
                break;
            case MAP:
                listSaveView.setVisibility(GONE);
                mapSaveView.setVisibility(VISIBLE);
                break;
        }
    }

}
