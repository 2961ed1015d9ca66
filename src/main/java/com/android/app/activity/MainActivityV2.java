/*
 * Runs the app's five-tab main screen: onCreate registers one fragment per string tag in a
 * FragmentTabHost, then routes launch extras from the first intent and from onNewIntent to a tab
 * and sometimes to a further screen. Tab switches come back through onTabChanged, which restyles
 * the bottom bar, sets the status-bar color, keeps a weak reference to the shown fragment and may
 * start the first-map guide. Other modules reach the screen through action(...) and EventBus
 * events, while the presenter loads counts and updates and reports back through the view
 * callbacks. Two back presses within two seconds end the process.
 */
package com.android.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.main.MainActivityV2Mvp;
import com.android.app.activity.main.MainActivityV2Presenter;
import com.android.app.activity.message.NotifyAllActivity;
import com.android.app.activity.publish.enter.PublishHouseEnterActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.dialog.AndroidPermissionDialogFragment;
import com.android.app.fragement.main.more.MoreFragment;
import com.android.app.fragement.main.order.TabOrderFragment;
import com.android.app.module.advertisement.ReserveFailureCompensationUtil;
import com.android.app.module.advertisement.TicketsType;
import com.android.app.provider.init.MainInitCC;
import com.android.app.provider.rent.MainRentCC;
import com.android.app.service.MaintainReceiver;
import com.android.app.util.FitSystemWindowExtensions;
import com.android.baidu.BaiduUtil;
import com.android.baidu.MapStyleTools;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.AndUtil;
import com.android.lib.view.FragmentTabHost;
import com.baidu.location.BDLocation;
import com.alsavia.littlebusiness.module.jpush.JWindowUtil;
import com.alsavia.littlebusiness.module.main.BusLocationManager;
import com.alsavia.main.component.helper.UserHelper;
import com.alsavia.main.component.module.favorite.TabFavoriteFragment;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.nonui.util.PermissionsUtil;
import com.alsavia.sell.GlobalCache;
import com.alsavia.sell.module.detail.TempReserveDataTans;
import com.alsavia.ui.widget.ImageSwitchLayout;
import com.braledex.network.LoginManager;
import com.braledex.network.modle.SearchSaveData;
import com.braledex.network.store.UserStore;
import com.zenmetor.component.detail.maintab.TabPublishFragment;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.CommonMVPActivity;
import com.zenmetor.ui.helper.ResUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainActivityV2 extends CommonMVPActivity<MainActivityV2Mvp.View, MainActivityV2Presenter> implements CCReactCall, FragmentTabHost.TabChangedListener,MainActivityV2Mvp.View {
    /**
     * Null until onCreate sets it up, which is why several entry points check it before use.
     */
    FragmentTabHost tabHost;
    /**
     * Set only in onTabChanged when its target is non-null; held weakly so the tab host keeps
     * ownership of the fragment. onRequestPermissionsResult reads it to address the current tab.
     */
    WeakReference<Fragment> fragmentRef;
    /**
     * Created by showPermissionDialog; action(...) dismisses whatever this holds at the start of
     * every call.
     */
    AndroidPermissionDialogFragment permissionDialog;


    /**
     * Icon views in tab order: index i pairs with tabLabelIds[i] and with the i-th tag added in
     * onCreate, and highlightTab bolds the one it is given.
     */
    private final int[] tabIconIds = new int[]{
            R.id.main_tab_icon_position1,
            R.id.tab_icon_position2,
            R.id.tab_icon_position3,
            R.id.tab_icon_position4,
            R.id.tab_icon_position5,
    };

    /**
     * Label views, shown only under the selected tab; the others become INVISIBLE rather than
     * GONE, so they keep their space and the bar does not shift.
     */
    private final int[] tabLabelIds = new int[]{
            R.id.main_tab_label_position1,
            R.id.tab_label_position2,
            R.id.tab_label_position3,
            R.id.tab_label_position4,
            R.id.tab_label_position5,
    };

    /**
     * One-time intro dialog: the stored flag is cleared before the dialog is built, so a later
     * call does nothing even if this one is closed without a tap.
     */
    private void showFirstMapDialog() {
        if (!UserStore.isFirstMap()) return;
        UserStore.setFirstMap(false);
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_first_map_layout, null);
        dialog.setContentView(view);
        TextView tv = view.findViewById(R.id.attend_tv);
        RelativeLayout close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.dismiss());
        tv.setOnClickListener(v -> {
            // Request code 0x1005 has no branch in onActivityResult, so its result only reaches
            // the presenter's onLoginResult.
            startActivityForResult(ServiceTermsActivity.newIntent(this, ServiceTermsActivity.TAB.ABOUT), 0x1005);
            dialog.dismiss();
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Width is 500/720 of the screen width, e.g. a 1080 px wide display gives 750 px.
        lp.width = (int) (width * 500.0 / 720.0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Touches outside do not close it; the close area and the link both dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * If the guide flag is set, a full-screen image pager is laid over the content view, and after
     * its last image the intro dialog is shown and the overlay removed. Otherwise the intro dialog
     * is tried at once, and it still shows only while its own flag is set.
     */
    private void showFirstMapLead() {
        if (UserStore.isFirstMapLead()) {
            FrameLayout mContentLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            ImageSwitchLayout imageSwitchLayout = new ImageSwitchLayout(this);
            imageSwitchLayout.setImageStyle(ImageView.ScaleType.FIT_XY, new ColorDrawable(Color.TRANSPARENT));
            imageSwitchLayout.setImageRes(new int[]{R.drawable.img_map_conver_1,R.drawable.img_map_conver_3,R.drawable.img_map_conver_0});
            mContentLayout.addView(imageSwitchLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageSwitchLayout.setLastImageListener(v -> {
                showFirstMapDialog();
                imageSwitchLayout.removeFromParent();
            });
            // Cleared right after the overlay is added, so a later tab change cannot stack a
            // second overlay before this one is finished.
            UserStore.setFirstMapLead(false);
        } else {
            showFirstMapDialog();
        }
    }

    /**
     * Selects the home tab by clicking the view that onCreate registered for "tag_main_0".
     */
    private void selectMainTab() {
        if (tabHost == null) return;
        findViewById(R.id.main_layout_position1).performClick();
    }

    /**
     * A new dialog replaces the field's reference each time; it cannot be cancelled by back or by
     * touching outside, so it closes only through its own buttons or the dismissal at the start of
     * action(...).
     */
    private void showPermissionDialog() {
        permissionDialog = new AndroidPermissionDialogFragment();
        permissionDialog.setOnOutAndBackCancel(false, false);
        permissionDialog.setCancelable(false);
        permissionDialog.show(getSupportFragmentManager(), "permission");

    }

    /**
     * currentTag starts as the host's current tag, and a null bundle only makes sure some tab is
     * selected. Each key must hold its own name as value and the keys are checked one after
     * another, so with several present the last match wins: with both action_publish and
     * action_order, the publish tab is selected, PublishHouseEnterActivity starts, and then the
     * order tab is selected.
     */
    private void handleLaunchAction(Bundle bundle) {
        String currentTag = tabHost.getCurrentTabTag();
        if (bundle == null) {
            if (TextUtils.isEmpty(currentTag)) {
                currentTag = "tag_main_0";
                tabHost.setCurrentTabByTag(currentTag);
            }
            return;
        }
        String sellAction = bundle.getString("action_publish");
        String value;
        if ("action_publish".equals(sellAction)) {
            currentTag = "tag_publish_3";
            tabHost.setCurrentTabByTag(currentTag);
            EventBusJsonObject event = new EventBusJsonObject();
            event.addData("eventbus_key", "refresh_list_publish");
            // Posts a refresh request so subscribers can reload the publish list.
            EventBus.getDefault().post(event);
            Intent intent = new Intent();
            intent.setClass(this, PublishHouseEnterActivity.class);
            startActivity(intent);
        }

        String value3 = bundle.getString("action_publish_scan");
        if ("action_publish_scan".equals(value3)) {
            currentTag = "tag_publish_3";
            tabHost.setCurrentTabByTag(currentTag);
            EventBusJsonObject event = new EventBusJsonObject();
            event.addData("eventbus_key", "refresh_list_publish");
            EventBus.getDefault().post(event);
        }

        String value2 = bundle.getString("action_message");
        if ("action_message".equals(value2)) {
            currentTag = "tag_more_4";
            tabHost.setCurrentTabByTag(currentTag);
            // Code 10010 is checked in onActivityResult, where a "jumpTabPublish" result switches
            // to the publish tab.
            startActivityForResult(new Intent(this, NotifyAllActivity.class), 10010);
        }

        value = bundle.getString("action_order");
        if ("action_order".equals(value)) {
            currentTag = "tag_order_2";
            tabHost.setCurrentTabByTag(currentTag);
        }

        // Reached when no tab was current and no key matched, so the home tab is the fallback.
        if (TextUtils.isEmpty(currentTag)) {
            currentTag = "tag_main_0";
            tabHost.setCurrentTabByTag(currentTag);
        }
    }

    private void setStatusBarStyle(String currentTabTag) {
        int colorRes = R.color.colorPrimary;
        // Only the More tab gets its own status-bar color; every other tag uses the primary color.
        if (currentTabTag.equals("tag_more_4")) {
            colorRes = R.color.more_status_bg;
        }
        FitSystemWindowExtensions.setStatusBarColor(this, colorRes);
    }

    private void setPublishTabText(String publishTitle) {
        // The fourth icon view is a TextView (highlightTab casts it so), so the title becomes that
        // view's text.
        TextView view = findViewById(R.id.tab_icon_position4);
        if (view != null) {
            view.setText(publishTitle);
        }

    }

    @Override
    public  Object action(String method, Bundle bundle) {
        CommonDialog.dismissSafely((DialogFragment) permissionDialog);
        switch (method) {
            case "action_switch_sell_home":
            case "action_switch_rent_home":
                selectMainTab();
                break;
            case "method_show_user_agent":
                showPermissionDialog();
                break;
            case "tabHost":
                String tag = bundle.getString("tag");
                tabHost.setCurrentTabByTag(tag);
                break;
            case "ACTION_TAB_3_STYLE":
                setPublishTabText(UserHelper.getPublishTitle(UserStore.getTab3Style()));
                break;
        }
        return null;
    }

    @Override
    public void onUnreadCountLoaded(int count) {
        // Only a positive count makes the presenter show its login dialog; zero or less does
        // nothing.
        if (count > 0) {
            getPresenter().showOwnerLoginDialog(count,this);
        }
    }

    @Override
    public void updateMoreBadge(int count) {
        // The count is cached globally even when the More tab has no fragment yet; an existing
        // MoreFragment is also updated directly.
        GlobalCache.setUnread(count);
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("tag_more_4");
        if (fragmentByTag instanceof MoreFragment) {
            ((MoreFragment) fragmentByTag).setUnreadCount(count);
        }
    }

    @Override
    public void setCurrentTab(int index) {
        // Index 0..4 maps to the tags in the order onCreate adds the tabs, e.g. 2 selects
        // "tag_order_2"; any other index throws ArrayIndexOutOfBoundsException.
        String[] tags = {"tag_main_0", "tag_favor_1", "tag_order_2", "tag_publish_3", "tag_more_4"};
        selectTabByTag(tags[index]);
    }

    @Override
    public void selectTabByTag(String tag) {
        if (tabHost == null) return;
        tabHost.setCurrentTabByTag(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10010 with RESULT_OK, data and a "jumpTabPublish" action switches tabs; every
        // result, whatever its code, is still passed to the presenter below.
        if (requestCode == 10010) {
            if (resultCode == Activity.RESULT_OK && data != null && tabHost != null) {
                String action = data.getStringExtra("action");
                if ("jumpTabPublish".equals(action)) {
                    tabHost.setCurrentTabByTag("tag_publish_3");
                }
            }
        }
        getPresenter().onLoginResult(resultCode, data);
    }

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press shows the
     * hint instead of exiting.
     */
    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // E.g. presses at 10000 and 11500 ms differ by 1500, below 2000, so the app exits; presses
        // 2500 ms apart only show the hint again.
        if ((currentTime - lastBackPressTime) < 2000) {
            JWindowUtil.instance.exist();
            try {
                KKActivityStack.Companion.getInstance().exit2();
            } catch (Exception e) {
                Timber.e(e);
            }
            finish();
            // After finish the process is killed, so no other part of the app keeps running in it.
            Process.killProcess(Process.myPid());
        } else {
            UI.showToast("再按一次退出");
        }
        // Updated on both paths, so each press starts a new two-second window.
        lastBackPressTime = currentTime;
    }

    @Override
    protected int layout() {
        return R.layout.activity_main_v2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location is requested first and its result handed to the location manager with this
        // activity's fragment manager.
        BaiduUtil.requestLocation((BDLocation location) -> BusLocationManager.Companion.getInstance().handleLocation(getSupportFragmentManager(), location));
        GlobalCache.INSTANCE.getInitial();

        MapStyleTools.applyCustomMapStyle(MapStyleTools.ROUND_STYLE.SATELLITE, this);

        // Paired with the unregister in onDestroy; both subscriber methods below depend on it.
        EventBus.getDefault().register(this);
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // Tabs must exist before handleLaunchAction selects by tag, and the listener is set before
        // it so that selection can reach onTabChanged.
        tabHost.setup(getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.addTab("tag_main_0", MainRentCC.getMHomeFgtClz(), null, R.id.main_layout_position1);
        tabHost.addTab("tag_favor_1", TabFavoriteFragment.class, null, R.id.main_layout_position2);
        tabHost.addTab("tag_order_2", TabOrderFragment.class, null, R.id.main_layout_position3);
        tabHost.addTab("tag_publish_3", TabPublishFragment.class, null, R.id.main_layout_position4);
        tabHost.addTab("tag_more_4", MoreFragment.class, null, R.id.main_layout_position5);
        tabHost.setTabChangedListener(MainActivityV2.this);
        handleLaunchAction(getIntent().getExtras());
        getPresenter().checkUpdate(this);
        MaintainReceiver.checkServiceStatus(getApplicationContext());
        AndUtil.setupActivity(this);
        // The inspection count is loaded only for a logged-in user.
        if(UserStore.isLogin()){
            getPresenter().loadInspectCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras of a new intent are routed the same way as those of the launch intent.
        Bundle bundle = intent.getExtras();
        handleLaunchAction(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusJsonObject e) {
        if ("METHOD_SHOW_RESERVE_FAILURE_BACK_TICKETS".equals(EventBusJsonObject.parseKKAction(e))) {
            String type = e.getJsonObject().get("type").getAsString();
            AppCompatActivity currentActivity = (AppCompatActivity) KKActivityStack.Companion.getInstance().getTopActivity();
            FragmentManager manager = getSupportFragmentManager();
            //如果是直接返现，重新拿 activity 中的 fragment manager
            if (TicketsType.RECEIVE_DIRECTLY.name().equals(type) && currentActivity!=null) {
                manager = currentActivity.getSupportFragmentManager();
            }
            ReserveFailureCompensationUtil.instance.checkAndShowBackTicketDialog(e, manager);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the location permission, is handled; a flag of 0 sends
        // "ACTION_FIRST_MAP_PERMISSION" to the fragment of the last tab change.
        switch (requestCode) {
            case 1:
                int flag = PermissionsUtil.INSTANCE.onRequestPermissionsResult(ResUtil.getString3(R.string.location_permission), permissions, grantResults);
                if (flag == 0) {
                    CCReactManager.instance.safeInvoke(MainActivityV2.this,
                            CCBundle.Companion.create("ACTION_FIRST_MAP_PERMISSION").build(),
                            fragmentRef.get());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns: refreshes login info when logged in, checks unread
        // messages, resets the publish tab title and drops outdated reserve data.
        super.onResume();
        LoginManager.runIfLoggedIn(state -> MainInitCC.getLoginInfo(null));
        getPresenter().checkUnreadMessages();
        setPublishTabText(UserHelper.getPublishTitle(UserStore.getTab3Style()));
        TempReserveDataTans.Companion.getInstance().delDeprecatedData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restoreSearchSave(SearchSaveData.SearchListItem conditions) {
        // Acts only while the home tab is not current; when it already is, this handler does
        // nothing with the conditions.
        if (!"tag_main_0".equals(tabHost == null ? null : tabHost.getCurrentTabTag())) {
            // After 300 ms the home tab is selected, and the saved conditions are then sent as
            // "conditions" to the current tab's fragment.
            new Handler(getMainLooper()).postDelayed(() -> {
                selectMainTab();
                FragmentTabHost.TabInfo tab = null;
                try {
                    // Reads FragmentTabHost's private "currentTab" field by reflection to get its
                    // fragment; if that field is renamed the lookup throws NoSuchFieldException,
                    // which is only printed.
                    Field mTabInfo = FragmentTabHost.class.getDeclaredField("currentTab");
                    mTabInfo.setAccessible(true);
                    tab = (FragmentTabHost.TabInfo) mTabInfo.get(tabHost);
                    CCBundle bundle = CCBundle.Companion.create("ACTION_RESUME_MAP_CONDITIONS");
                    bundle.putParcelable("conditions", conditions);
                    CCReactManager.instance.safeInvoke(this,
                            bundle.build(),
                            tab.getFragment());

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }, 300);
        }
    }

    @Override
    public MainActivityV2Presenter providePresenter() {
        return new MainActivityV2Presenter();
    }


    @Override
    public void onTabChanged(int position, Fragment target, String tag) {
        // "tag_rent" shares the home highlight, and an unknown tag leaves the highlight unchanged
        // but still sets the status bar. The first-map guide is tried only for those two map tags
        // while its flag is set.
        if (target != null) {
            fragmentRef = new WeakReference<>(target);
        }
        if (tag.equals("tag_main_0") || tag.equals("tag_rent")) {
            highlightTab(tabIconIds[0], tabLabelIds[0]);
        } else if (tag.equals("tag_favor_1")) {
            highlightTab(tabIconIds[1], tabLabelIds[1]);
        } else if (tag.equals("tag_order_2")) {
            highlightTab(tabIconIds[2], tabLabelIds[2]);
        } else if (tag.equals("tag_publish_3")) {
            highlightTab(tabIconIds[3], tabLabelIds[3]);
        } else if (tag.equals("tag_more_4")) {
            highlightTab(tabIconIds[4], tabLabelIds[4]);
        }
        setStatusBarStyle(tag);
        List<String> needReloadMapList = Arrays.asList("tag_main_0", "tag_rent");
        if (UserStore.isFirstMapLead() && needReloadMapList.contains(tag)) {
            showFirstMapLead();
        }
    }

    @Override
    public void showReserveFailureTickets(int count) {
        ReserveFailureCompensationUtil.instance.showBackTicketDialog( count,getSupportFragmentManager(),null);
    }

    /**
     * Bolds the matching icon and sets every other icon to normal, then shows only the matching
     * label; an id not found in the arrays leaves all icons normal and all labels hidden.
     */
    public void highlightTab(int targetId, int labelTargeId) {
        for (int id : tabIconIds) {
            if (id == targetId) {
                TextView textView = (TextView) findViewById(id);
                textView.setTypeface(null, Typeface.BOLD);
            } else {
                TextView textView = (TextView) findViewById(id);
                textView.setTypeface(null, Typeface.NORMAL);
            }
        }

        for (int id : tabLabelIds) {
            if (id == labelTargeId) {
                (findViewById(id)).setVisibility(View.VISIBLE);
            } else {
                (findViewById(id)).setVisibility(View.INVISIBLE);
            }
        }
    }
}
