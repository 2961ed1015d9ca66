/*
 * A bottom-anchored form where a buyer gives a neighborhood, building number, room number, an
 * optional note and an on-site visit flag so that the owner of a house can be contacted. onCreate
 * styles the input bars, then initData works out the neighborhood id and name from intent extras
 * and a global selection cache, wires the listeners and asks the presenter for the remaining-count
 * tip, which comes back through showRemainingTimesTips. onSubmitClick validates the input and
 * calls submitReserve either directly or through a confirmation dialog when a number converts to
 * zero. submitReserve then passes the values in a bundle to the time-selection screen. The fields
 * areaName, neighborhoodId, houseOrderId and fromHouseDetail are shared by initialization, the
 * area picker result and submission, and fromHouseDetail switches between a house-order flow and a
 * neighborhood flow.
 */
package com.android.app.activity.house.reserve.connect;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.app.DfyApplication;
import com.android.app.R;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.activity.publish.PublishAreaSelectedActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.share.ShareActivity;
import com.alsavia.sell.GlobalCache;
import com.android.app.presenter.ReserveAdviserPresenter;
import com.android.app.presenter.ReserveTimeSelectedPresenter;
import com.android.app.util.ResUtil;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.android.lib2.ui.BaseActivity;
import com.braledex.network.ServerConfig;
import com.braledex.network.service.request.Reserve3partyHouseRequest;
import com.braledex.network.store.UserStore;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.mgr.KKActivityStack;

import java9.util.Optional;

import net.grandcentrix.thirtyinch.TiPresenter;

public class ConnectOwnerServingActivity extends BaseActivity<ConnectOwnerServingActivityMvp.View, ConnectOwnerServingActivityPresenter> implements ConnectOwnerServingActivityMvp.View {
    @BindView(R.id.scrollViewLinear)
    LinearLayout scrollViewLinear;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    @BindView(R.id.tvVisitFlag)
    TextView tvVisitFlag;
    @BindView(R.id.noteBarInput)
    CommonInputBar noteBarInput;
    @BindView(R.id.submitBt)
    TextView submitBt;
    @BindView(R.id.titleBar)
    NavigateBar titleBar;
    @BindView(R.id.areaNameInput)
    CommonInputBar areaNameInput;
    @BindView(R.id.floorBarInput)
    CommonInputBar floorBarInput;
    @BindView(R.id.roomBarInput)
    CommonInputBar roomBarInput;

    private String areaName;
    private String neighborhoodId;
    /**
     * Only set from a non-empty extra other than "-1" or "0"; submitReserve requires it when
     * fromHouseDetail is true.
     */
    private String houseOrderId;
    /**
     * True when opened from a house detail page: the area picker is disabled, the area name is not
     * required and houseOrderId is sent instead of neighborhoodId.
     */
    private boolean fromHouseDetail = false;
    /**
     * Intent extra key for the boolean read into fromHouseDetail in initData.
     */
    public static String fromHouseDetailKey = "FROM_HOUSE_DETAIL";

    @Override
    public ConnectOwnerServingActivityPresenter providePresenter() {
        return newPresenter();
    }

    /**
     * Resizes the window to full screen width and content height, anchored at the bottom. Because
     * this runs in onStart, it is applied again each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DfyApplication.getScreenWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    protected int layout() {
        // Both the support and platform title-less requests are tried. Android throws if a feature
        // is requested after content is added, so the exception is swallowed and the layout id is
        // still returned.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            //ignore
        }
        return R.layout.activity_connect_owner_serving_0055;
    }

    public ConnectOwnerServingActivityPresenter newPresenter() {
        return new ConnectOwnerServingActivityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();

        // The area bar gets the same layout reset later, in initData.
        resetInputBarLayout(floorBarInput);
        resetInputBarLayout(roomBarInput);
        resetInputBarLayout(noteBarInput);

        // The note bar is left unmarked because submission never checks it.
        markRequiredField(areaNameInput);
        markRequiredField(floorBarInput);
        markRequiredField(roomBarInput);

        initData();
    }

    /**
     * Sources are applied in a fixed order, and later ones win. A digits-only code from the global
     * choice with MTType 1 sets both the id and the name. The "areaName" extra then replaces only
     * the name. A positive "areaId_from_areaId" together with a non-empty detail name replaces
     * both. Example: cache code "123" with name A and extra name B give areaName B and
     * neighborhoodId "123".
     */
    private void initData() {
        if (null != getIntent()) {
            String houseOrderIdString = getIntent().getStringExtra("houseOrderId");
            if (!TextUtils.isEmpty(houseOrderIdString) && !"-1".equals(houseOrderIdString) && !"0".equals(houseOrderIdString)) {
                houseOrderId = houseOrderIdString;
            }
            if (GlobalCache.INSTANCE.getChoose() != null) {
                if (GlobalCache.INSTANCE.getChoose().getMTType() == 1) {
                    String code = GlobalCache.INSTANCE.getChoose().getCode();
                    if (TextUtils.isDigitsOnly(code)) {
                        neighborhoodId = code;
                        areaName = GlobalCache.INSTANCE.getChoose().getName();
                    }
                }
            }

            String areaNameFromGlobalCache = getIntent().getStringExtra("areaName");
            if (!TextUtils.isEmpty(areaNameFromGlobalCache)) {
                areaName = areaNameFromGlobalCache;
            }
            if (!TextUtils.isEmpty(areaNameFromGlobalCache)) {
                areaName = areaNameFromGlobalCache;
            }

            String areaNameFromAreaDetail = getIntent().getStringExtra("areaName_from_areaDetail");
            int areaIdFromAreaId = getIntent().getIntExtra("areaId_from_areaId", 0);

            if (areaIdFromAreaId > 0 && TextTool.isNotEmpty(areaNameFromAreaDetail)) {
                areaName = areaNameFromAreaDetail;
                neighborhoodId = String.valueOf(areaIdFromAreaId);
                fillAreaName(areaName);
            }

            // Whatever name survives the precedence above is shown in the area bar when non-empty.
            fromHouseDetail = getIntent().getBooleanExtra(fromHouseDetailKey, false);

            if (fromHouseDetail) {
                if (!TextUtils.isEmpty(areaName)) fillAreaName(areaName);
            } else {
                if (!TextUtils.isEmpty(areaName)) fillAreaName(areaName);
            }
        }

        resetInputBarLayout(areaNameInput);

        // The area bar opens the picker, and the tips text arrives later through
        // showRemainingTimesTips after refreshSurplusNumber.
        this.areaNameInput.setOnAreaClickListener(this::openAreaSelect);
        tvVisitFlag.setOnClickListener(this::onVisitFlagClick);
        getPresenter().refreshSurplusNumber();

        noteBarInput.getEditText().setSingleLine(false);

        // The listener is never removed, so it runs on every layout pass of the form, for example
        // after a keyboard resize, and keeps nudging the submit button into view.
        scrollViewLinear.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustScrollToSubmit);
        submitBt.setOnClickListener(this::onSubmitClick);
    }

    private void openAreaSelect() {
        if (fromHouseDetail) return;

        Intent i = new Intent(this, PublishAreaSelectedActivity.class);
        i.putExtra("content", areaNameInput.getEditContent());
        i.putExtra("lineBarVisible", false);
        // Request code 4739 is the value onActivityResult matches to accept the picked area.
        startActivityForResult(i, 4739);
    }

    /**
     * The selected state is the visit flag that submitReserve reads as spotInvestigation.
     * setCompoundDrawables uses the drawable's own bounds, so a 16dp square is set before the icon
     * is attached.
     */
    private void onVisitFlagClick(View v) {
        boolean selected = !tvVisitFlag.isSelected();
        tvVisitFlag.setSelected(selected);
        Drawable drawable;
        if (selected) {
            drawable = ResUtil.getDrawable(com.android.baidu.R.drawable.icon_check_selected);
        } else {
            drawable = ResUtil.getDrawable(com.android.lib.R.drawable.icon_check_unselected);
        }
        int w = DensityUtils.dip2px(this, 16f);
        drawable.setBounds(0, 0, w, w);
        tvVisitFlag.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Scrolls only when the content's bottom lies below the visible bottom edge. For example, with
     * a child 1200px tall, scrollY 0 and a height of 800, 1200 > 800, so the button's own
     * rectangle is requested on screen immediately, without animation.
     */
    private void adjustScrollToSubmit() {
        View child = scroll.getChildAt(0);
        if (child != null && child.getMeasuredHeight() > scroll.getScrollY() + scroll.getHeight()) {
            Rect rect = new Rect();
            rect.set(0, 0, submitBt.getMeasuredWidth(), submitBt.getMeasuredHeight());
            scroll.requestChildRectangleOnScreen(submitBt, rect, true);
        }
    }

    /**
     * Checks run in order and stop at the first failure: the area name (skipped in the
     * house-detail flow), then the trimmed floor, then the trimmed room. Each failing field gets
     * focus.
     */
    private void onSubmitClick(View v) {
        String floorNum = floorBarInput.getEditContent().trim();
        boolean areaNameEmpty = TextUtils.isEmpty(areaNameInput.getEditContent());
        if (!fromHouseDetail && areaNameEmpty) {
            UI.showToast("小区名称不能为空");
            return;
        }

        if (TextUtils.isEmpty(floorNum)) {
            UI.showToast("请输入楼栋号");
            floorBarInput.getEditText().requestFocus();
            return;
        }

        String roomNum = roomBarInput.getEditContent().trim();
        if (TextUtils.isEmpty(roomNum)) {
            UI.showToast("请输入室号");
            roomBarInput.getEditText().requestFocus();
            return;
        }

        int floorNumInt = Numb.toInt(floorBarInput.getEditContent());
        int roomNumInt = Numb.toInt(roomBarInput.getEditContent());

        // A value that converts to 0, such as "0", is allowed only after the dialog confirms it;
        // submitReserve sends it as "无".
        if (floorNumInt == 0 || roomNumInt == 0) {
            showNotZeroDialog();
            return;
        }

        //一切条件满足...
        submitReserve();
    }

    /**
     * The presenter's tips are appended after a flow-specific preamble. One phrase is wrapped in a
     * click tag so HtmlButter renders it as a blue link. The link opens the article page in the
     * house-detail flow and the service terms otherwise.
     */
    @Override
    public void showRemainingTimesTips(String tips) {
        if (fromHouseDetail) {
            tips = "网络房源来自互联网公开信息，可自行联系相关中介带看（通过中介看房务必注意保障自身合法权益）。如选择由安居兔提供服务，请提供详细、准确的楼栋及室号，以便安居兔更快地帮你联系业主。提供了正确信息，但安居兔未能联系上业主，本次预约看房次数将被退还。" + tips;

            tips = tips.replace("通过中介看房务必注意保障自身合法权益", HtmlButter.wrapClickTag("通过中介看房务必注意保障自身合法权益"));
            HtmlButter.setClickableHtml(tipsTv, tips, ResUtil.getColor(com.alsavia.login.R.color.font_blue), this::onBlogLinkClick);
        } else {
            tips = "如果安居兔上没有找到你已经看中的在售房源，你可以提供一下信息，我们会为你联系业主并安排后续服务。<br>请提供详细、准确的楼栋及室号，以便安居兔更快地帮你联系业主。如提供了正确信息，但安居兔未能联系上业主，本次预约看房次数将被退还。" + tips;

            tips = tips.replace("后续服务", HtmlButter.wrapClickTag("后续服务"));
            HtmlButter.setClickableHtml(tipsTv, tips, ResUtil.getColor(com.alsavia.login.R.color.font_blue), ConnectOwnerServingActivity::openServiceTerms);
        }
    }

    /**
     * Does nothing when the top activity is already a JsBridgeWebActivity. Otherwise AppSynH5Tools
     * syncs before passing the article URL to openJsWebPage.
     */
    private void onBlogLinkClick(View view, String realContent, String signedLink, int actionIndex, int actionType) {
        if (!(KKActivityStack.Companion.getInstance().getTopActivity() instanceof JsBridgeWebActivity)) {
            AppSynH5Tools.sync(getSupportFragmentManager(), ServerConfig.getInstance().getH5Host() + "/html/blog/detail.html?ts6g5LIaRTiRF1MPOHZI2Awxdfy", this::openJsWebPage);
        }
    }

    private void openJsWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(this, JsBridgeWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleBack", false);
        intent.putExtra("navTitle", "房产中介霸王条款排除消费者选择权属无效");
        intent.putExtra("title", "房产中介霸王条款排除消费者选择权属无效");
        startActivity(intent);
    }

    /**
     * Opens the service terms on tab "0". It is static because it uses no activity state.
     */
    private static void openServiceTerms(View view, String realContent, String signedLink, int actionIndex, int actionType) {
        UI.startActivity(ServiceTermsActivity.class, Bundler.create().put("tab", "0").build());
    }

    /**
     * The dialog cannot be dismissed by back, by touching outside or by cancel, so only its two
     * buttons close it. Its plain text is replaced with a clickable version once the view exists,
     * in the show listener.
     */
    public void showNotZeroDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setTitleAndContent("", "请确定你想要联系业主的房子为独栋或无室号。如楼栋及室号不准确，安居兔可能无法帮你联系上业主，同时根据规则，你的预约看房次数会被浪费一次。");
        dialog.setCancelable(false);
        dialog.setOnOutAndBackCancel(false, false);
        dialog.applyDefaultStyle();

        dialog.setOnShowListener((DialogInterface.OnShowListener) di -> {
            setupDialogTips(dialog, di);
        });

        dialog.setButtons("确定提交", v -> {
            onDialogConfirm(dialog, v);
        }, "反回修改", v -> {
            onDialogCancel(dialog, v);
        });
        dialog.show(getSupportFragmentManager(), "notZeroInput");
    }

    /**
     * Runs on show because the dialog's view exists only then. If the view or tvContent is
     * missing, the plain text set earlier stays.
     */
    private void setupDialogTips(CommonDialog dialog, DialogInterface di) {
        final View view = dialog.getView();
        if (view != null) {
            String content = "请确定你想要联系业主的房子为独栋或无室号。如楼栋及室号不准确，安居兔可能无法帮你联系上业主，同时根据规则，你的预约看房次数会被浪费一次。";
            content = content.replace("根据规则", HtmlButter.wrapClickTag("根据规则"));
            TextView contentView = view.findViewById(R.id.tvContent);
            if (null == contentView) return;
            HtmlButter.setClickableHtml(contentView, content, ResUtil.getColor(com.alsavia.login.R.color.font_blue), this::openPaymentAgreement);
        }
    }

    /**
     * The link in the dialog text leads here; the synced agreement URL is handed to openWebPage.
     */
    private void openPaymentAgreement(View view, String realContent, String signedLink, int actionIndex, int actionType) {
        AppSynH5Tools.sync(getSupportFragmentManager(), ServerConfig.getInstance().getServiceUrl() + "/agreement/payitem", this::openWebPage);
    }

    private void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", ResUtil.getString(2131755134));
        intent.putExtra("isShare", "0");
        startActivity(intent);
    }

    /**
     * The dialog is dismissed before submitting, so the time-selection screen does not open over
     * it.
     */
    private void onDialogConfirm(CommonDialog dialog, View v) {
        CommonDialog.dismissSafely(dialog);
        submitReserve();
    }

    /**
     * Focuses the floor bar when the floor converts to 0; otherwise the room must be the zero
     * value, so the room bar gets focus and the keyboard.
     */
    private void onDialogCancel(CommonDialog dialog, View v) {
        CommonDialog.dismissSafely(dialog);
        if (Numb.toInt(floorBarInput.getEditContent()) == 0) {
            floorBarInput.getEditText().requestFocus();
            AndUtil.showSoftInput(floorBarInput.getEditText());
        } else {
            roomBarInput.getEditText().requestFocus();
            AndUtil.showSoftInput(roomBarInput.getEditText());
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Hides both icon views. The left title acts as a back button that calls finish, and the
        // operate button opens the share screen.
        titleBar.findViewById(R.id.vIcons).setVisibility(View.GONE);
        titleBar.findViewById(R.id.vIcon).setVisibility(View.GONE);
        TextView tvBack = (TextView) titleBar.findViewById(R.id.tvLeftTitle);

        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvBack.setTextColor(Color.parseColor("#999999"));
        int paddingLeft = DensityUtils.dip2px(this, 15);
        tvBack.setPadding(paddingLeft, 0, 0, 0);
        tvBack.setOnClickListener(this::onBackClick);

        TextView operate = (TextView) titleBar.findViewById(R.id.tvOperate);
        operate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        titleBar.setOnOperateClickListener(this::onOperateClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onOperateClick(View view) {
        openShare();
    }

    /**
     * 重置文本宽高
     */
    private void resetInputBarLayout(CommonInputBar commonInputBar) {
        // The title is left-aligned with weight 0.6 and a 5dp right margin, and the unit view's
        // margins are cleared. setLayoutParams is called so the changed params take effect.
        TextView tvTitle = (TextView) commonInputBar.findViewById(R.id.title);
        tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        tvTitleParams.weight = 0.6f;
        tvTitleParams.rightMargin = DensityUtils.dip2px(this, 5);
        View vUnit = commonInputBar.findViewById(R.id.unit);
        ViewGroup.MarginLayoutParams vUnitParams = (ViewGroup.MarginLayoutParams) vUnit.getLayoutParams();
        vUnitParams.setMargins(0, 0, 0, 0);
        vUnit.setLayoutParams(vUnitParams);
        tvTitle.setLayoutParams(tvTitleParams);
    }

    /**
     * 标记必填项
     */
    public void markRequiredField(CommonInputBar commonInputBar) {
        // Uses the same 0.6 title weight as resetInputBarLayout and edits the same params object,
        // so calling both in either order keeps the margin. A 6dp marker is drawn to the right of
        // the title.
        TextView tv = (TextView) commonInputBar.findViewById(R.id.title);
        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.weight = 0.6f;

        Drawable drawable = ResUtil.getDrawable(com.android.lib.R.drawable.neceary);
        int w = DensityUtils.dip2px(this, 6);
        drawable.setBounds(0, 0, w, w);
        tv.setCompoundDrawables(null, null, drawable, null);
        tv.setLayoutParams(params);
    }

    /**
     * Floor and room values of "0" become "无", and the floor is sent as the unit number. Either
     * houseOrderId or neighborhoodId is set, depending on the flow, and a missing one ends the
     * method with a toast before navigation.
     */
    private void submitReserve() {
        String floorNum = floorBarInput.getEditContent().trim();
        String roomNum = roomBarInput.getEditContent().trim();

        Reserve3partyHouseRequest request = new Reserve3partyHouseRequest();
        request.setRoomNum("0".equals(roomNum) ? "无" : roomNum);//0 = 无
        request.setUnitNum("0".equals(floorNum) ? "无" : floorNum);//0 = 无

        if (tvVisitFlag.isSelected()) {
            request.setSpotInvestigation(1);
        }

        String specialistNumber = ReserveAdviserPresenter.getInstance().getReserveBoundAdviserId();
        if (!TextUtils.isEmpty(specialistNumber))
            request.setDefaultAdviserId(specialistNumber);

        String bookingTime1 = getIntent().getStringExtra("firstVisitTime");
        String bookingTime2 = getIntent().getStringExtra("secondVisitTime");
        request.setBookingTime1(bookingTime1);
        request.setBookingTime2(bookingTime2);
        request.setBuyerNote(TextUtils.isEmpty(noteBarInput.getEditContent()) ? "" : noteBarInput.getEditContent());

        if (fromHouseDetail) {
            if (TextUtils.isEmpty(houseOrderId)) {
                UI.showToast("请重新尝试打开此页面");
                return;
            }
            request.setHouseOrderId(houseOrderId);
        } else {
            // Valid when non-empty and either digits-only with a positive value or not
            // digits-only. For example, "123" and "abc" pass, while "0" and null fail.
            boolean isNeighborhoodIdValid = !TextUtils.isEmpty(neighborhoodId) && (
                    TextUtils.isDigitsOnly(neighborhoodId) && Numb.toInt(neighborhoodId) > 0 ||
                            !TextUtils.isDigitsOnly(neighborhoodId));

            if (!isNeighborhoodIdValid) {
                UI.showToast("请选择下拉框中的小区");
                return;
            }

            request.setNeighborhoodId(String.valueOf(neighborhoodId));
        }

        // The bundle repeats the request values for the next screen and adds the type-1 selection
        // bundle from ReserveTimeSelectedPresenter.
        Bundle bundle = new Bundle();
        bundle.putString("roomNum", ("0".equals(roomNum) ? "无" : roomNum));
        bundle.putString("unitNum", ("0".equals(floorNum) ? "无" : floorNum));
        bundle.putInt("spotInvestigation", tvVisitFlag.isSelected() ? 1 : 0);
        String adviserNumber = ReserveAdviserPresenter.getInstance().getReserveBoundAdviserId();
        // With no bound adviser, null is stored rather than an empty string.
        bundle.putString("defaultAdviserId", TextUtils.isEmpty(adviserNumber) ? null : adviserNumber);
        bundle.putString("buyerNote", noteBarInput.getEditContent());
        bundle.putString("houseOrderId", houseOrderId);
        bundle.putString("neighborhoodId", neighborhoodId);
        bundle.putAll(ReserveTimeSelectedPresenter.newInstance().buildSelectionBundle(1));

        Intent intent = new Intent(this, ReserveTimeSelectedActivity2.class);
        intent.putExtra("close_up_whenSuccess", true);
        // The bundle is stored under the key UI.bundleKey builds from the source and target
        // classes, and "close_up_whenSuccess" is set to true.
        intent.putExtra(UI.bundleKey(getClass(), ReserveTimeSelectedActivity2.class), bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Users whose roles string contains "ROLE_SPECIALIST;" (including the semicolon) share a link
     * carrying their own id as the adviser parameter; others share the plain contact page.
     */
    void openShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", getString(2131755159));
        boolean isSpecialist = !TextUtils.isEmpty(UserStore.getRoles()) && UserStore.getRoles().contains("ROLE_SPECIALIST;");
        intent.putExtra("share", ServerConfig.getInstance().getH5Host() +
                (isSpecialist ? "/html/house/#/contact?adviser=" + UserStore.getId() : "/html/house/#/contact"));
        intent.putExtra("content", "如果你有看中的但未挂牌发布的房子，我们可以直接帮你联系业主。");
        startActivity(intent);
        overridePendingTransition(com.android.lib.R.anim.dialog_translate_bottom_enter, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.alsavia.login.R.anim.exit_none, com.alsavia.app.pro.R.anim.view_bottom_exit);
    }

    /**
     * Only a successful picker result with a positive areaId changes state. The name is updated
     * only if it is non-empty, and the assignment inside the call also stores it in areaName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 4739 == requestCode) {
            int areaId = data.getIntExtra("areaId", -1);
            String selectedAreaName = data.getStringExtra("areaName");
            if (areaId > 0) {
                neighborhoodId = String.valueOf(areaId);
                if (!TextUtils.isEmpty(selectedAreaName)) {
                    fillAreaName(areaName = selectedAreaName);
                }
            }
        }
    }

    /**
     * Skips silently when areaNameInput is null or the name is empty.
     */
    void fillAreaName(String areaName) {
        Optional.ofNullable(areaNameInput).filter(bar -> hasText(areaName, bar)).ifPresent(bar -> setBarContent(areaName, bar));
    }

    /**
     * Moves the cursor to the end of the inserted name.
     */
    private static void setBarContent(String areaName, CommonInputBar bar) {
        bar.setEditContent(areaName);
        bar.getEditText().setSelection(areaName.length());
    }

    private static boolean hasText(String areaName, CommonInputBar bar) {
        return !TextUtils.isEmpty(areaName);
    }
}
