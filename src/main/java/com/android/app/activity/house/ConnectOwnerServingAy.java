/*
 * A full-width form pinned to the bottom of the screen that lets a buyer ask to be put in touch
 * with a house owner. It collects an area, a building number, a room number, an on-site inspection
 * flag and a note, then passes them to the time-selection screen. initViews fills the area from
 * the intent extras or the global choice cache and wires every listener; submit validates the
 * input and starts ReserveTimeSelectedActivity2 with a Bundle of the values. The isReserveControl
 * extra switches between two modes: a listed house identified by houseOrderId with a locked area
 * field, or a house identified by a neighborhoodId picked through PublishAreaSelectedActivity,
 * whose result comes back under request code 4739.
 */
package com.android.app.activity.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braledex.network.ServerConfig;
import com.braledex.network.store.UserStore;
import com.braledex.network.service.request.Reserve3partyHouseRequest;
import com.android.app.DfyApplication;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.activity.publish.PublishAreaSelectedActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.share.ShareActivity;
import com.android.app.dialog.LoadingDialog;
import com.alsavia.sell.GlobalCache;
import com.android.app.presenter.ReserveTimeSelectedPresenter;
import com.android.app.helper.UserSession;
import com.android.app.util.ResUtil;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.TextTool;
import com.android.lib.utils.Numb;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.touchspan.TouchableSpan;
import com.alsavia.app.pro.R;

public class ConnectOwnerServingAy extends AppBaseActivity {
    /**
     * Intent extra key read in initViews; when true the area field is locked and submit requires
     * houseOrderId instead of neighborhoodId.
     */
    public static String reserveControlExtra = "reserveControl";
    @Initialize
    CommonInputBar areaNameInput;
    @Initialize
    CommonInputBar floorBarInput;
    @Initialize
    CommonInputBar roomBarInput;
    @Initialize
    CommonInputBar noteBarInput;
    @Initialize
    TextView tvVisitFlag;
    @Initialize
    NavigateBar titleBar;
    @Initialize
    TextView submitBt;
    @Initialize
    ScrollView scroll;
    @Initialize
    LinearLayout scrollViewLinear;
    @Initialize
    TextView tipsTv;
    private LoadingDialog helper;
    /**
     * Set from the global choice cache, from the area-detail extras, or from the area picker
     * result; submit needs it only outside reserve-control mode.
     */
    private String neighborhoodId;
    /**
     * Kept only when the extra is non-empty and is neither "-1" nor "0"; otherwise it stays null
     * and reserve-control submit stops with a toast.
     */
    private String houseOrderId;
    private String areaName;

    private boolean isReserveControl = false;

    /**
     * Runs on every start: the window is set to screen width and content height and anchored to
     * the bottom, so the page shows as a bottom sheet.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DfyApplication.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from either feature request is swallowed so that setContentView still
        // runs.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        this.setContentView(R.layout.activity_connect_owner_serving);
        this.findAllViewByRId(R.id.class);
        mHandlerKeyBoard = true;
        initViews();
    }

    private void initViews() {
        initTitleBar();
        // 楼栋号
        styleInputBar(floorBarInput);
        // 房号
        styleInputBar(roomBarInput);
        // 买家附言
        styleInputBar(noteBarInput);

        // The area, building and room bars get a right arrow; the note bar does not.
        addRightArrow(areaNameInput);
        addRightArrow(floorBarInput);
        addRightArrow(roomBarInput);

        //内容初始化
        if (getIntent() != null) {
            //房源的houseOrderId
            String houseOrderId_from_house = getIntent().getStringExtra("houseOrderId");
            if (!TextUtils.isEmpty(houseOrderId_from_house) && !"-1".equals(houseOrderId_from_house) && !"0".equals(houseOrderId_from_house)) {
                houseOrderId = houseOrderId_from_house;
            }

            //通过上个界面带过来的小区信息
            if (GlobalCache.INSTANCE.getChoose() != null && GlobalCache.INSTANCE.getChoose().getMTType() == 1) {
                String nid = GlobalCache.INSTANCE.getChoose().getCode();
                if (TextUtils.isDigitsOnly(nid)) {
                    neighborhoodId = nid;
                    areaName = (GlobalCache.INSTANCE.getChoose().getName());
                }
            }
            //通过上个界面带过来的小区名称
            String name = getIntent().getStringExtra("areaName");
            if (!TextUtils.isEmpty(name)) {
                areaName = name;
            }
            if (!TextUtils.isEmpty(name)) {
                areaName = name;
            }

            //通过小区详情带过来的小区信息
            String areaName = getIntent().getStringExtra("areaName_from_areaDetail");
            int neighborID = getIntent().getIntExtra("areaId_from_areaId", 0);

            // Area-detail extras win only when the id is positive and the name is non-empty; the
            // field is then filled and locked even outside reserve-control mode.
            if (neighborID > 0) {
                if (TextTool.isNotEmpty(areaName)) {
                    this.areaName = areaName;
                    this.neighborhoodId = neighborID + "";
                    areaNameInput.setEditContent(this.areaName);
                    areaNameInput.setEditCondition(false);
                }
            }

            isReserveControl = getIntent().getBooleanExtra(reserveControlExtra, false);

            // In reserve-control mode the area field is locked whether or not a name is known;
            // otherwise any name gathered above is shown but stays editable.
            if (isReserveControl) {
                if (!TextUtils.isEmpty(this.areaName)) {
                    areaNameInput.setEditContent(this.areaName);
                }
                areaNameInput.setEditCondition(false);
            } else {
                if (!TextUtils.isEmpty(this.areaName)) {
                    areaNameInput.setEditContent(this.areaName);
                }
            }
        }

        styleInputBar(areaNameInput);
        // Outside reserve-control mode a tap opens the picker seeded with the current text; the
        // choice returns through onActivityResult under 4739.
        areaNameInput.setOnAreaClickListener(() -> {
            if (!isReserveControl) {
                Intent intent = new Intent(ConnectOwnerServingAy.this, PublishAreaSelectedActivity.class);
                intent.putExtra("content", areaNameInput.getEditContent());
                intent.putExtra("lineBarVisible", false);
                startActivityForResult(intent, 4739);
            }
        });
        // The selected state doubles as the on-site inspection flag read by submit; the icon is
        // swapped and given explicit 16dp bounds because setCompoundDrawables draws with the
        // bounds as set.
        tvVisitFlag.setOnClickListener(view -> {
            boolean selected = !tvVisitFlag.isSelected();
            tvVisitFlag.setSelected(selected);
            Drawable icon = selected ?
                    ResUtil.getDrawable(R.drawable.select) :
                    ResUtil.getDrawable(R.drawable.unselect);
            int iconWidth = DensityUtils.dp2px(ConnectOwnerServingAy.this, 16);
            icon.setBounds(0, 0, iconWidth, iconWidth);
            tvVisitFlag.setCompoundDrawables(icon, null, null, null);
        });
        if (isReserveControl) {//网络房源视图
            String fullContent = "网络房源来自互联网公开信息，可自行联系相关中介带看（通过中介看房务必注意保障自身合法权益）。如选择由好邻居提供服务，请填写以下本房有关信息，以便我们为你联系业主并安排后续服务。";
            String mFlag = "通过中介看房务必注意保障自身合法权益";
            // mFlag is a substring of fullContent, so indexOf finds it and the span covers exactly
            // that phrase.
            int highLightIndex = fullContent.indexOf(mFlag);
            SpannableString clickSpannableString = new SpannableString(fullContent);
            TouchableSpan span = new TouchableSpan(ResUtil.getColor(R.color.blue));
            clickSpannableString.setSpan(span, highLightIndex, highLightIndex + mFlag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setListener(view -> {
                // The article opens only when isFastClick returns false; AppSynH5Tools.sync passes
                // the URL on to the callback, which loads it in JsBridgeWebActivity.
                if (!isFastClick()) {
                    String share_rul = ServerConfig.getInstance().getBaseUrl() + "/html/blog/detail.html?ts6g5LIaRTiRF1MPOHZI2Awxdfy";
                    AppSynH5Tools.sync(getSupportFragmentManager(), share_rul,
                            url -> {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), JsBridgeWebActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("titleBack", false);
                                intent.putExtra("navTitle",
                                        "房产中介霸王条款排除消费者选择权属无效");
                                intent.putExtra("title",
                                        "房产中介霸王条款排除消费者选择权属无效");
                                startActivity(intent);
                            });

                }
            });
            tipsTv.setText(clickSpannableString);
            // Without a LinkMovementMethod the TouchableSpan would not receive taps.
            tipsTv.setMovementMethod(new LinkMovementMethod());
        } else {
            tipsTv.setText("如果在好邻居上没有找到你已看中的在售房源，你可以提供以下信息，我们会为你联系业主并安排后续服务。");
        }

        noteBarInput.getEditText().setSingleLine(false);
        // On each layout pass, such as when the keyboard resizes the window, the submit button is
        // scrolled into view if content below the scroll position is taller than the viewport.
        // Example: child 1200px, scrollY 200, viewport 800 gives offset 1000 > 800, so it scrolls.
        scrollViewLinear.getViewTreeObserver().addOnGlobalLayoutListener(() -> {//软键盘是否弹出事件
            View view = scroll.getChildAt(0);
            if (null != view) {
                int offset = view.getMeasuredHeight() - scroll.getScrollY();
                if (offset > scroll.getHeight()) {
                    Rect r = new Rect();
                    r.set(0, 0, submitBt.getMeasuredWidth(), submitBt
                            .getMeasuredHeight());
                    scroll.requestChildRectangleOnScreen(submitBt, r, true);
                }
            }
        });
        submitBt.setOnClickListener(view -> submit());
    }

    /**
     * The back and right areas are hidden; the cancel text calls finish, so the exit animation
     * plays, and the operate button calls shareContact.
     */
    private void initTitleBar() {
        titleBar.findViewById(R.id.ll_right).setVisibility(View.GONE);
        titleBar.findViewById(R.id.ll_back).setVisibility(View.GONE);
        TextView cancelTv = (TextView) titleBar.findViewById(R.id.iv_cancel);
        cancelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelTv.setTextColor(Color.parseColor("#999999"));
        cancelTv.setPadding(DensityUtils.dp2px(this, 15), 0, 0, 0);
        cancelTv.setOnClickListener(view -> finish());

        TextView iv_operate = titleBar.findViewById(R.id.iv_operate);
        iv_operate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleBar.setOnOperateClickListener(view -> shareContact());
    }

    /**
     * Gives the title label weight 0.6 with a 5dp right margin, and clears the divider's margins.
     */
    private void styleInputBar(CommonInputBar bar) {
        TextView editTv = bar.findViewById(R.id.title);
        editTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) editTv.getLayoutParams();
        ll.weight = .6f;
        ll.rightMargin = DensityUtils.dp2px(this, 5);
        View lineView = bar.findViewById(R.id.line);
        ViewGroup.MarginLayoutParams llView = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
        llView.setMargins(0, 0, 0, 0);
        lineView.setLayoutParams(llView);
        editTv.setLayoutParams(ll);
    }

    /**
     * Uses the same 0.6 title weight as styleInputBar and adds a 6dp arrow on the right of the
     * title; the bounds are set by hand because setCompoundDrawables uses them unchanged.
     */
    public void addRightArrow(CommonInputBar bar) {
        TextView editTv = bar.findViewById(R.id.title);
        editTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) editTv.getLayoutParams();
        ll.weight = .6f;
        //设置图标给定的范围框
        Drawable rightIcon = ResUtil.getDrawable(R.drawable.go_arrow);
        int width = DensityUtils.dp2px(this, 6);
        rightIcon.setBounds(0, 0, width, width);
        editTv.setCompoundDrawables(null, null, rightIcon, null);
        editTv.setLayoutParams(ll);
    }

    /**
     * Checks run in order (area text only outside reserve-control mode, then building, then room)
     * and stop at the first failure with a toast and, for building or room, focus on that field.
     */
    private void submit() {
        String floor = floorBarInput.getEditContent().trim();
        if (!isReserveControl && TextUtils.isEmpty(areaNameInput.getEditContent())) {
            UI.showToast(getString(R.string.input_area_text));
            return;
        }

        if (TextUtils.isEmpty(floor)) {
            UI.showToast("请输入楼栋号");
            floorBarInput.getEditText().requestFocus();
            return;
        }

        String room = roomBarInput.getEditContent().trim();
        if (TextUtils.isEmpty(room)) {
            UI.showToast("请输入室号");
            roomBarInput.getEditText().requestFocus();
            return;
        }

        Reserve3partyHouseRequest bookingReqQ = new Reserve3partyHouseRequest();
        // A room or building entered as "0" is sent as "无" (none); the Bundle below applies the
        // same mapping.
        bookingReqQ.setRoomNum("0".equals(room) ? "无" : room);
        bookingReqQ.setUnitNum("0".equals(floor) ? "无" : floor);
        if (tvVisitFlag.isSelected()) {
            bookingReqQ.setSpotInvestigation(1);//1:是需要实地勘察
        }

        String userId = UserSession.getUserId();
        if (TextUtils.isEmpty(userId)) {
            bookingReqQ.setDefaultAdviserId(userId);//分配的顾问
        }

        // The visit times come straight from the intent extras and are null when absent.
        bookingReqQ.setBookingTime1(getIntent().getStringExtra("firstVisitTime"));
        bookingReqQ.setBookingTime2(getIntent().getStringExtra("secondVisitTime"));
        bookingReqQ.setBuyerNote(TextUtils.isEmpty(noteBarInput.getEditContent()) ? "" : noteBarInput.getEditContent());

        // The mode decides which identifier is required: houseOrderId in reserve-control mode,
        // neighborhoodId otherwise.
        if (isReserveControl) {
            if (TextUtils.isEmpty(houseOrderId)) {
                UI.showToast("请重新尝试打开此页面");
                return;
            }
            bookingReqQ.setHouseOrderId(houseOrderId);
        } else {
            // Accepted when the id is all digits and parses above 0, or is non-empty and not all
            // digits. Example: "123" passes, "0" fails, "abc" passes, null fails.
            boolean validId = neighborhoodId != null && ((TextUtils.isDigitsOnly(neighborhoodId) && Numb.toInt(neighborhoodId) > 0) || (!TextUtils.isDigitsOnly(neighborhoodId) && !TextUtils.isEmpty(neighborhoodId)));
            if (!validId) {
                UI.showToast("请选择下拉框中的小区");
                return;
            }
            bookingReqQ.setNeighborhoodId(String.valueOf(neighborhoodId));//小区ID
        }

        // The next screen receives this Bundle under the UI.bundleKey key for this class and the
        // target class. It repeats the entered values, carries both ids (either may be null) and
        // merges the presenter's selection bundle built with argument 1.
        Bundle extras = new Bundle();
        extras.putString("roomNum", "0".equals(room) ? "无" : room);
        extras.putString("unitNum", "0".equals(floor) ? "无" : floor);
        extras.putInt("spotInvestigation", tvVisitFlag.isSelected() ? 1 : 0);//1:是需要实地勘察
        String userId_2 = UserSession.getUserId();
        // An empty user id is stored as null rather than as an empty string.
        extras.putString("defaultAdviserId", TextUtils.isEmpty(userId_2) ? null : userId_2);//分配的顾问
        // Unlike the request's note, this value is not converted to "" when empty.
        extras.putString("buyerNote", noteBarInput.getEditContent());

        extras.putString("houseOrderId", houseOrderId);//房源ID
        extras.putString("neighborhoodId", neighborhoodId);//小区ID
        extras.putAll(ReserveTimeSelectedPresenter.newInstance().buildSelectionBundle(1));
        Intent intent = new Intent(this, ReserveTimeSelectedActivity2.class);
        intent.putExtra("close_up_whenSuccess", true);
        intent.putExtra(UI.bundleKey(this.getClass(), ReserveTimeSelectedActivity2.class), extras);
        startActivityForResult(intent, 0);
    }

    /**
     * 分享
     */
    void shareContact() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", getString(R.string.connect_owner));


        // The roles string must contain "ROLE_SPECIALIST;", including the semicolon, for the link
        // to carry the adviser id.
        boolean isAdviserShare = !TextUtils.isEmpty(UserStore.getRoles())
                && UserStore.getRoles().contains("ROLE_SPECIALIST;");


        String share_server_url = ServerConfig.getInstance().getBaseUrl();
        // Specialists get "?adviser=" plus their user id appended to the contact page path;
        // everyone else gets the bare path.
        String share_url = share_server_url
                + (isAdviserShare ? "/html/house/#/contact?adviser=" + UserStore.getId() : "/html/house/#/contact");

        // ShareActivity starts only inside the sync callback, with the returned link as the
        // "share" extra.
        AppSynH5Tools.sync(getSupportFragmentManager(), share_url,
                result -> {
                    intent.putExtra("share", result);
                    intent.putExtra("content", "如果你有看中的但未挂牌发布的房子，我们可以直接帮你联系业主。");
                    startActivity(intent);
                    overridePendingTransition(R.anim.scale_in_2, 0);
                });
    }

    /**
     * Every close, including the cancel button, goes through here and plays the scale-out and
     * bottom-exit animations.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_out_2, R.anim.view_bottom_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; in that case data is dereferenced without a null check.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 4739:// 选区域
                    int areaId = data.getIntExtra("areaId", -1);
                    String selectedAreaName = data.getStringExtra("areaName");
                    // A missing (-1) or zero areaId leaves the previous choice intact; a positive
                    // id replaces neighborhoodId even when no name came back, in which case the
                    // shown text is left unchanged.
                    if (areaId > 0) {
                        neighborhoodId = String.valueOf(areaId);
                        if (!TextUtils.isEmpty(selectedAreaName)) {
                            areaName = selectedAreaName;
                            areaNameInput.setEditContent(areaName);
                        }
                    }
                    break;
            }
        }
    }

}
