/*
 * Hosts three order lists in a ViewPager kept in step with a TabNavigate, and shows a remaining
 * viewing count on the navigation bar's operate button. The fragment is registered with EventBus
 * while its view exists. A RefreshHouseOrder event reloads orders and VIP info and moves to the
 * second page. A VIP flag event reloads VIP info, and a payment-success event sets needsRefresh so
 * that the next onResume reloads it. House orders are fetched over the network and handed on as a
 * GetHouseOrderResponse event, posted on every outcome. Tapping the operate button opens payment
 * directly when a phone number is stored, and otherwise checks the WeChat binding first.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.house.TokenCheck;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.dialog.ReserveNumberDialog;
import com.android.app.eventbusobject.RefreshHouseOrder;
import com.android.app.fragement.main.FinishOrderFragment;
import com.android.app.fragement.main.ReserveOrderFragment;
import com.android.app.fragement.main.TabSwitchInterface;
import com.android.app.fragement.main.WaitOrderFragment;
import com.android.app.interfaces.NewOrderInterface;
import com.android.app.presenter.NetResponseCallback;
import com.android.app.presenter.VipServicePresenter;
import com.android.app.util.ResUtil;
import com.android.lib.EventBusJsonObject;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.GsonUtil;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.response.GetHouseOrderResponse;
import com.braledex.net.comment.service.response.InspectVipInfoResponse;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.util.List;

import java9.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLoggedFragment extends BaseFragment implements
        NewOrderInterface, TabNavigate.onSelectedListener {

    @Initialize NavigateBar navigateBar;
    @Initialize TabNavigate tabNavigate;
    @Initialize ViewPager viewPager;

    PagerAdapter pagerAdapter;

    NetWaitDialog loadingDialog;

    ReserveNumberDialog reserveDialog;

    /**
     * Set only when the host activity implements TabSwitchInterface and cleared on detach;
     * onOrderCancelled requires such a host while attached.
     */
    TabSwitchInterface tabSwitchListener;

    private WaitOrderFragment waitOrderFragment;

    private ReserveOrderFragment reserveOrderFragment;

    private FinishOrderFragment finishOrderFragment;

    /**
     * Set by a payment-success event and consumed once by onResume.
     */
    private boolean needsRefresh;

    /**
     * Keeps loadVipInfo to one request at a time; both the success and failure callbacks clear it.
     */
    private boolean vipRequesting;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TabSwitchInterface) {
            tabSwitchListener = (TabSwitchInterface) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tabSwitchListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before loading so a later resume does not repeat the request.
        if (needsRefresh) {
            needsRefresh = false;
            loadVipInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(2131493058, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshHouseOrder e) {
        onOrderCreated();
        // Page 1 is the second of the three pages; the tab is set too so both show the same
        // position.
        viewPager.setCurrentItem(1);
        tabNavigate.setSelected(1);
    }

    @Override
    public void onOrderCreated() {
        loadHouseOrders();
        loadVipInfo();
    }

    @Override
    public void onOrderFailed(int errorMsgResId, String error) {
        tabNavigate.setTabTitle(errorMsgResId, error);
    }

    @Override
    public void onOrderCancelled() {
        // Asks the host to switch to the tab tagged "tag_main".
        tabSwitchListener.switchTab("tag_main");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        navigateBar.showOperate();
        FrameLayout flOperate = (FrameLayout) navigateBar.findViewById(R.id.vOperate);
        // Padding is converted from 8 and 6 dp to pixels for the current screen density.
        flOperate.setPadding(DensityUtils.dpToPx(getContext(), 8.0F), 0, DensityUtils.dpToPx(getContext(), 6.0F), 0);
        tabNavigate.setSelectedListener(this);

        reserveDialog = new ReserveNumberDialog();

        navigateBar.setOnOperateClickListener(this::onOperateClick);

        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page alive once created, so none is destroyed
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step with the page when the user swipes.
                viewPager.setCurrentItem(position);
                tabNavigate.setSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onOperateClick(View v) {
        // A stored valid phone number skips the binding check and opens payment at once.
        if (CheckUtil.isValid(UserStore.getPhone())) {
            startActivity(new Intent(getContext(), CashPayActivity.class));
        } else {
            TokenCheck.checkWeChatBinding(this::onTokenChecked);
        }
    }

    /**
     * Code 200 with a binding opens payment. Code 200 without one resets the VIP presenter and
     * opens phone binding. Any other code shows an error toast.
     */
    private void onTokenChecked(int code, boolean isBinged) {
        if (code == 200 && isBinged) {
            startActivity(new Intent(getContext(), CashPayActivity.class));
        } else if (code == 200 && !isBinged) {
            VipServicePresenter.getInstance().reset();
            startActivity(new Intent(getContext(), BindPhoneActivity.class));
            needsRefresh = false;
        } else {
            UI.showToast(ResUtil.getString(2131755223));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipInfoChange(EventBusJsonObject object) {
        // This method and successPayFinish both receive every EventBusJsonObject; each reacts only
        // to its own action key.
        if ("user_state_vipFlag".equals(EventBusJsonObject.parseAction(object))) {
            loadVipInfo();
        }
    }

    private void loadVipInfo() {
        if (vipRequesting) {
            return;
        }
        vipRequesting = true;
        VipServicePresenter.getInstance().inspectVipInfo(new NetResponseCallback<InspectVipInfoResponse>() {
            @Override
            public void onSuccess(InspectVipInfoResponse response) {
                vipRequesting = false;
                // The flag is reset before this check, so an empty response still lets a new
                // request start.
                if (response == null || response.getData() == null) return;
                // Updates the title only while navigateBar is set; a surplus number of 3 gives
                // "可用看房次数(3)".
                Optional.ofNullable(navigateBar).ifPresent(bar -> updateOperateTitle(response, bar));
            }

            private void updateOperateTitle(InspectVipInfoResponse response, NavigateBar bar) {
                navigateBar.setOperateTitle("可用看房次数(" + response.getData().getSurplusNumber() + ")");
            }

            @Override
            public void onFailure() {
                vipRequesting = false;
            }
        });
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 create the first two lists, and any other position creates the
            // finished list; each call makes a new fragment and overwrites the stored reference.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    waitOrderFragment = new WaitOrderFragment();
                    fragment = waitOrderFragment;
                    break;
                case 1:
                    reserveOrderFragment = new ReserveOrderFragment();
                    fragment = reserveOrderFragment;
                    break;
                default:
                    finishOrderFragment = new FinishOrderFragment();
                    fragment = finishOrderFragment;
            }
            return fragment;
        }

        @Override
        public Parcelable saveState() {
            // Returns no adapter state to save.
            return null;
        }
    }

    @Override
    public void onSeletedPosition(ViewGroup p, View tab, int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to every non-null child fragment; a null list ends the
        // method.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) return;
        for (Fragment f : fragments) {
            if (f != null) f.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successPayFinish(EventBusJsonObject object) {
        // Reads the "eventbus_key" string from the event's JSON; the reload itself waits for
        // onResume.
        if ("charge_pay_success".equals(object.getJsonObject().get("eventbus_key").getAsString())) {
            needsRefresh = true;
        }
    }

    /*查询看房订单*/
    private void loadHouseOrders() {
        // The dialog returned here is dismissed on both the success and the error path.
        loadingDialog = NetWaitDialog.showDialog(loadingDialog, this);
        ServiceUtils.request(URL.GET_HOUSE_ORDER.toString(), JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                onHouseOrdersResponse((JsonObject) response);
            }

            private void onHouseOrdersResponse(JsonObject result) {
                // Success requires a "result" field equal to 1; the "data" object is then turned
                // back into a JSON string and parsed into GetHouseOrderResponse.
                if (result != null && result.has("result") && result.get(
                        "result").getAsInt() == 1) {
                    try {
                        String json = result.get("data").getAsJsonObject().toString();
                        GetHouseOrderResponse o = GsonUtil.getGson()
                                .fromJson(json, GetHouseOrderResponse.class);
                        // If parsing throws, an empty response is posted, and the dialog below is
                        // still dismissed.
                        EventBus.getDefault().post(o);
                    } catch (Exception e) {
                        EventBus.getDefault().post(new GetHouseOrderResponse());
                    }
                } else {
                    // Any other result still posts an empty response, so subscribers get one event
                    // per request.
                    EventBus.getDefault().post(new GetHouseOrderResponse());
                }
                NetWaitDialog.dismissDialog(loadingDialog);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is closed, a toast is shown, and an empty response
                // is posted as on the other failure paths.
                NetWaitDialog.dismissDialog(loadingDialog);
                UI.showToast("您的网络不好");
                EventBus.getDefault().post(new GetHouseOrderResponse());
            }
        });
    }
}
