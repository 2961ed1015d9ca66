/*
 * A FrameLayout shows a saved-search entry with a count label, takes string commands from outside
 * through action(), and runs the flow for saving a search. On "showEnter" it asks the server for
 * the current count and shows a limit dialog at five or more. Otherwise it opens a save form,
 * checks the title and email, then sends one of two add requests depending on whether the Bundle
 * carries a relationId. Every dialog goes through showWithoutException onto the top activity. The
 * caller's Bundle is shared through the whole flow and gets the entered form values written into
 * it before the request is built.
 */
package com.obrilio.searchstorage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.lib.toast.UI;
import com.android.lib.utils.AndUtil;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.BaseRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCReactCall;
import com.obrilio.searchstorage.activity.FilterSaveListActivity;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.dialogView.CommonSaveView;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.obrilio.searchstorage.net.AddSSNoRelationIdService;
import com.obrilio.searchstorage.net.AddSearchSaveService;
import com.android.lib.utils.DensityUtils;
import com.obrilio.searchstorage.tools.FilterSaveClsUtil;

public class SStorageEnterView extends FrameLayout implements View.OnClickListener,CCReactCall{

    /**
     * Assigned in initView by build(), which runs only after FilterSaveClsUtil.init has been given
     * this view's context.
     */
    FilterSaveClsUtil clsUtil;

    /**
     * Template with one %s slot that setSearchSaveNumb fills with the count.
     */
    private final String SEARCH_SAVE_NUMBER = "我的搜索( %s )";
    /**
     * Text that setUnLoggedTips shows in place of the count.
     */
    private final String SEARCH_NON_LOGIN_TIPS ="查看我的搜索";
    private LinearLayout listSaveView;
    private TextView tvSSNumb;
    private TextView tvSearchSave;
    private TextView tvNoNetHouse;
    /**
     * The constructor's context, used for resources and dp-to-pixel conversion.
     */
    private Context mContext;

    public SStorageEnterView(@NonNull Context context) {
        // Delegates with no attributes, so both construction paths inflate and bind the same way.
        this(context,null);
    }
    public SStorageEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Passing this as the root attaches the layout to this FrameLayout, so the returned view
        // is this view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.search_save_bt_view,this);
        ButterKnife.bind(this,inflate);
        inflate.setOnClickListener(this);
        tvSSNumb = (TextView) inflate.findViewById(R.id.tvSSNumb);
        listSaveView = (LinearLayout) inflate.findViewById(R.id.listSaveView);
        tvSearchSave = (TextView) inflate.findViewById(R.id.list_save_click);
        tvNoNetHouse = (TextView) inflate.findViewById(R.id.tvNoNetHouse);
        // Clicks on the whole view and on both text views all go to onClick.
        tvSearchSave.setOnClickListener(this);
        tvNoNetHouse.setOnClickListener(this);
        // Runs last because it needs tvSSNumb and tvSearchSave to be bound already.
        initView();
    }

    private void initView() {
        FilterSaveClsUtil.init(mContext);
        clsUtil = FilterSaveClsUtil.build();
        // Starts the label at zero, which sets the text to the template with 0 and the colour to
        // black.
        setSearchSaveNumb(0);
        resetLeftDrawable(tvSearchSave);
    }

    /**
     * 改变TextView 左边图片大小
     * @param tvView
     */
    private void resetLeftDrawable(TextView tvView) {
        if (tvView==null||tvView.getCompoundDrawables().length==0){
            return;
        }
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_target);
        if (drawable!=null){
            // setCompoundDrawables draws a drawable at its own bounds and does not measure it, so
            // the 12dp square bounds have to be set first or the icon would not be sized.
            int _12Dp = DensityUtils.dip2px(mContext, 12);
            drawable.setBounds(0, 0,_12Dp, _12Dp);
        }
        tvView.setCompoundDrawables(drawable, null, null, null);
        tvView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        tvView.setPadding(DensityUtils.dip2px(mContext, 10),0,0,0);
    }


    /**
     * 设置搜索数量
     * @param count
     */
    public void setSearchSaveNumb(int count) {
        // A positive count turns the label blue, and zero or a negative count keeps it black. For
        // example, 3 gives the template with 3 in blue.
        if (count > 0) {
            tvSSNumb.setTextColor(getResources().getColor(R.color.font_blue));
        } else {
            tvSSNumb.setTextColor(getResources().getColor(R.color.font_black));
        }
        // Concatenating with "" turns the int into the String for the %s slot.
        tvSSNumb.setText(String.format(SEARCH_SAVE_NUMBER,""+count));
    }

    //按钮点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.list_save_click:
                break;
            case R.id.tvNoNetHouse:
                break;
        }
    }

    //外部通信
    @Override
    public Object action(String action, Bundle params) {
        switch (action) {
            case "switch":// 地图与列表切换
                // Bundle.getBoolean returns false for a missing key, so a missing isListType is
                // negated to true and the background becomes transparent. A true isListType gives
                // the partly transparent white background.
                setSwitchBackground(!params.getBoolean("isListType"));
                break;
            case "switchModule"://地图与列表模式切换
               // The only command whose result is not null: it returns the button view of the tips
               // dialog it just showed.
               return showSwitchMapDial(!params.getBoolean("isListType"));
            case "showEnter"://显示搜索保存按钮
               // Starts the count check and, when there is room, the save form.
               showSaveView(params);
                break;
            case "setUnLoginSaveBt"://设置未登录提示
               setUnLoggedTips();
                break;
            case "setSaveBtNumb"://设置保存搜索数量
                // A missing searchCCNumb key reads as 0 and sets the label to the zero state.
                setSearchSaveNumb(params.getInt("searchCCNumb"));
                break;
            case "openSearchCCList":
                UI.startActivity(getContext(), FilterSaveListActivity.class);
                break;
        }
        return null;
    }

    /**
     * 设置未登录提示
     */
    public void setUnLoggedTips() {
        // Replaces the count text until setSearchSaveNumb is called again.
        tvSSNumb.setText(SEARCH_NON_LOGIN_TIPS);
        tvSSNumb.setTextColor(getResources().getColor(R.color.font_black));
    }

    /**
     * 设置布局背景颜色,是否半透明
     * @param isClearView
     */
    public void setSwitchBackground(boolean isClearView){
        if (isClearView){
            listSaveView.setBackgroundColor(Color.parseColor("#00000000"));
        }else {
            tvSearchSave.setClickable(true);

            listSaveView.setBackgroundColor(Color.parseColor("#ccffffff"));
        }
    }

    /**
     * Holds the wait dialog of the most recent count request.
     */
    NetWaitDialog vWaitDialog;
    /**
     * 切换为地图 弹窗
     * @param mapMode
     */
    public View showSwitchMapDial(boolean mapMode){
        FilterConditionSaveDialog filterConditionSaveDialog = new FilterConditionSaveDialog();
        CommonTipsView commonTipsView = new CommonTipsView(getContext());
        commonTipsView.withMsg("当前搜索的覆盖区域过大，\n请缩小地图范围，以完成保存搜索。");
        // With mapMode true the button reads "got it", otherwise "switch to map mode". Either way
        // the listener below only dismisses the dialog.
        commonTipsView.withBtn(mapMode?"知道了":"切换到地图模式");
        commonTipsView.withBottomTip("保存个性化搜索条件，\n及时获得最新挂牌和价格变动信息！");
        commonTipsView.withBtListener(v -> filterConditionSaveDialog.dismissAllowingStateLoss());
        commonTipsView.init();
        filterConditionSaveDialog.setContentView(commonTipsView);
        showWithoutException(filterConditionSaveDialog,"unMatchCondition");
        // Hands back the button that sits inside the tips view, found by its R.id.btn id.
        return commonTipsView.findViewById(R.id.btn);
    }
    /**
     * 显示保存界面 并检查数量
     * @param params
     */
    public void showSaveView(Bundle params) {
        checkCount(params);

    }
    private void checkCount(Bundle params) {
        final String url = URL.POST_SEARCH_COUNT.toString();
        // The wait dialog is kept in a field, which a later call replaces; each request's
        // callbacks dismiss their own dialog.
        vWaitDialog = new NetWaitDialog();
        final NetWaitDialog waitDialog = vWaitDialog;
        showWithoutException(waitDialog,"waitFt");
        // The request goes through the logged-in variant of ServiceUtils. Each callback first
        // dismisses this request's own wait dialog.
        ServiceUtils.requestIfLoggedIn(url, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                waitDialog.dismissAllowingStateLoss();
                int count = 0;
                try {
                    // A missing or non-numeric "count" throws, the count stays 0, and the save
                    // form is opened.
                    count = response.get("count").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setSearchSaveNumb(count);
                // The limit is five saved searches. At 5 or more the limit dialog is shown and no
                // form opens. At 4 the form opens.
                if (count >= 5){
                    FilterConditionSaveDialog filterConditionSaveDialog = new FilterConditionSaveDialog();
                    CommonTipsView commonTipsView = new CommonTipsView(getContext());
                    commonTipsView.withMsg("你最多可以保存5条定制搜索，\n 可以在“更多>我的搜索”中 \n进行查看或编辑。");
                    commonTipsView.withBtListener(v -> filterConditionSaveDialog.dismissAllowingStateLoss());
                    commonTipsView.init();
                    filterConditionSaveDialog.setContentView(commonTipsView);
                    showWithoutException(filterConditionSaveDialog,"alter 5 ");
                    return;
                }
                // The count is passed on so the success dialog can raise the label by one without
                // asking the server again.
                saveSearchAction(params,count);

            }
            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismissAllowingStateLoss();
                // On a network error the label keeps its previous value and no form opens.
                UI.showToast("网络异常，请稍后重试");
            }
        });
    }


    /**
     * 保存搜索 弹窗View
     */
    private void saveSearchAction(Bundle params,int count) {
        FilterConditionSaveDialog filterConditionSaveDialog = new FilterConditionSaveDialog();
        // SAVE show type marks this dialog as the save form, unlike the tips dialogs.
        filterConditionSaveDialog.setShowType(FilterConditionSaveDialog.ShowType.SAVE);
        CommonSaveView commonSaveView = new CommonSaveView(getContext());
        try {
            String coordinates = params.getString("coordinates");
            String[] split = coordinates.split(",");
            // The two comma-separated parts of "coordinates" go into center in reverse order, so
            // "a,b" yields center=b,a. A missing value or one with no comma throws here; the
            // house info and email below are still set.
            String imgPath = String.format("https://api.map.baidu.com/staticimage?center=%s&width=400&height=300&scale=1&zoom=16&dpiType=ph", split[1] + "," + split[0]);
            commonSaveView.withImgUrl(imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // House info and email share one try, so if withHouseInfo throws, the email field is
            // never prefilled.
            commonSaveView.withHouseInfo(params);
            commonSaveView.withEmail(params.getString("email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The form reports its buttons as strings. A null or unknown string is ignored, "close"
        // only dismisses, and "save" validates and then sends.
        commonSaveView.withClickListener(action -> {
            if (action==null)return;
            if (action.equals("close")){
                filterConditionSaveDialog.dismissAllowingStateLoss();
                return;
            }
            if (action.equals("save")){
                // A blank title shows a toast and leaves the form open, so the user can correct
                // it.
                if(TextUtils.isEmpty(commonSaveView.getSaveTitle())){
                    UI.showToast("请输入标题");
                    return;
                }
                String email = commonSaveView.getSaveEmail();
                // An empty email is accepted, and only a non-empty one has to pass CheckUtil.isEmail.
                // The title, by contrast, is required.
                if (!TextUtils.isEmpty(email) && !CheckUtil.isEmail(email)) {
                    UI.showToast("请输入正确的邮箱");
                    return;
                }
                // The form values are written into the caller's Bundle before the request reads
                // it. A later save attempt overwrites these same keys.
                params.putString("saveEmail",commonSaveView.getSaveEmail());
                params.putInt("saveFrequency",commonSaveView.getSaveFrequency());
                params.putString("saveTitle",commonSaveView.getSaveTitle());
                BaseRequest request = new AddSearchSaveService();
                // A missing or empty relationId selects AddSSNoRelationIdService instead of
                // AddSearchSaveService. Each is filled from the same Bundle by initWithBundle.
                if(TextUtils.isEmpty(params.getString("relationId"))){
                    request = new AddSSNoRelationIdService();
                    ((AddSSNoRelationIdService)request).initWithBundle(params);
                }else {
                    ((AddSearchSaveService)request).initWithBundle(params);
                }
                // A separate wait dialog is kept locally for the save request and is not stored in
                // vWaitDialog.
                NetWaitDialog netWaitDialog = new NetWaitDialog();
                showWithoutException(netWaitDialog,"wait save");
                ResponseListener<JsonObject> responseListener = new ResponseListener<JsonObject>() {
                    @Override
                    public void onSuccessResponse(JsonObject response) {
                        // The wait dialog is closed first, whatever the result code turns out to
                        // be.
                        com.android.lib.fragment.CommonDialog.dismissSafely(netWaitDialog);
                        // If "result" is missing or unreadable the code stays 0. Any result other
                        // than 1 or -3 keeps the save form open and shows a failure message.
                        int resultCode = 0;
                        try {
                            resultCode = response.get("result").getAsInt();
                        }catch (Exception e){
                        }
                        if (resultCode == 1 || resultCode == -3) {
                            com.android.lib.fragment.CommonDialog.dismissSafely(filterConditionSaveDialog);
                        }

                        // On success a new dialog replaces the closed form, and an analytics event
                        // is recorded.
                        if (resultCode==1){
                            FilterConditionSaveDialog successDialog = new FilterConditionSaveDialog();
                            CommonTipsView commonTipsView = new CommonTipsView(getContext());
                            String savedEmail = commonSaveView.getSaveEmail();
                            // The verification hint is shown only when the email is non-empty,
                            // passes CheckUtil.isEmail, and UserStore.isMailvalid() is false. Otherwise the plain
                            // success text is used.
                            if(!TextUtils.isEmpty(savedEmail) && CheckUtil.isEmail(savedEmail) && !UserStore.isMailvalid()){
                                commonTipsView.withMsg("保存成功。\n 请前往邮箱完成认证 \n 以免错过最新的挂牌");
                                commonTipsView.withTopTip("(如未收到邮件，请检查垃圾邮箱)");
                            }else {
                                commonTipsView.withMsg("保存成功。\n 你可以在“更多>我的搜索”中\n 进行查看和编辑");
                            }
                            commonTipsView.withBtListener(v -> {
                                //刷新
                                setSearchSaveNumb(count+1);
                                successDialog.dismissAllowingStateLoss();
                            });
                            commonTipsView.init();
                            successDialog.setContentView(commonTipsView);
                            showWithoutException(successDialog,"alter success");
                            TCAgent.onEvent(getContext(),"保存搜索005");
                            return;
                        }
                        // The form has already been closed by this point, so after the email-taken
                        // notice the user has to start the save again.
                        if (resultCode==-3){
                            FilterConditionSaveDialog conditionSaveDialog = new FilterConditionSaveDialog();
                            CommonTipsView tipsView = new CommonTipsView(getContext());
                            tipsView.withMsg("该邮箱被占用，请更换其他邮箱");
                            tipsView.withBtListener(v -> conditionSaveDialog.dismissAllowingStateLoss());
                            tipsView.init();
                            conditionSaveDialog.setContentView(tipsView);
                            showWithoutException(conditionSaveDialog,"unavailable email");
                            return;
                        }
                        // Reached for any other result code. The form stays open and still holds
                        // what was entered.
                        UI.showToast("保存搜索失败");
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        com.android.lib.fragment.CommonDialog.dismissSafely(netWaitDialog);
                        // Uses the message that ErrorAnalysis extracts from the HTTP response, and
                        // falls back to the generic failure text when that message is empty.
                        String errorMessage = ErrorAnalysis.getErrorMessage(error.networkResponse);
                        UI.showToast(TextUtils.isEmpty(errorMessage)?"保存搜索失败":errorMessage);
                    }
                };
                ServiceUtils.requestWithFields(request,JsonObject.class,responseListener);
            }


        });
        // init runs after all the with… setters and the listener, so the form is built from the
        // complete configuration.
        commonSaveView.init();
        filterConditionSaveDialog.setContentView(commonSaveView);
        showWithoutException(filterConditionSaveDialog,"saveView");
    }

    /**
     * The dialog is shown only when the activity from KKActivityStack is a FragmentActivity and
     * AndUtil.isContextValid accepts it. Otherwise nothing is shown and no error is raised.
     */
    void showWithoutException(DialogFragment dialogFragment,String tag){
        if(null != dialogFragment){
            // The dialog goes to whichever activity is on top of KKActivityStack when this is
            // called, not necessarily the one this view belongs to.
            Activity activity = KKActivityStack.Companion.getInstance().getTopActivity();
            if(activity instanceof FragmentActivity && AndUtil.isContextValid((FragmentActivity) activity)){
                    dialogFragment.show(((FragmentActivity)activity).getSupportFragmentManager(),tag);
            }
        }
    }
}
