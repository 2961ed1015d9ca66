/*
 * Hosts the logged-in user's house-viewing orders as three pager tabs (WaitOrderFragment,
 * ReserveOrderFragment, FinishOrderFragment), kept in step with a TabNavigate strip. It serves as
 * the NewOrderInterface for order events. A created order, or a RefreshHouseOrder event from
 * EventBus, triggers getList, which fetches the orders and republishes the response on EventBus
 * for its subscribers. It also relays permission results down to its child fragments and reports
 * cancellation to the host activity.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.activity.set.ServiceTermsActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.eventbusobject.RefreshHouseOrder;
import com.android.app.fragement.main.order.FinishOrderFragment;
import com.android.app.fragement.main.OrderInterface;
import com.android.app.fragement.main.order.ReserveOrderFragment;
import com.android.app.fragement.main.order.WaitOrderFragment;
import com.android.app.interfaces.NewOrderInterface;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.ToastUtil;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.response.GetHouseOrderResponse;
import com.braledex.network.tools.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 已注册用户的预约看房
 */
public class ReserveByLoginFragment extends BaseFragment implements TabNavigate.onSelectedListener, NewOrderInterface {

    @Initialize
    TabNavigate tabNavigate;
    @Initialize
    ViewPager viewPager;
    @Initialize
    NavigateBar navigateBar;
    /**
     * Non-null only while attached to an activity that implements OrderInterface. onOrderCancelled
     * checks for null before using it.
     */
    OrderInterface orderInterface;
    PagerAdapter mPagerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        navigateBar.setOperateBlueColor();
        tabNavigate.setSelectedListener(this);
        // The navigation bar's operate button opens the service terms screen.
        navigateBar.setOnOperateClickListener(v -> startActivity(new Intent(getActivity(), ServiceTermsActivity.class)));
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 3 keeps every page's view created when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                tabNavigate.setSelected(position);
            }
        });
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OrderInterface)//有可能未定义
            orderInterface = (OrderInterface) context;
    }

    /**
     * No view ids are handled, so clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration happens in onCreateView and is undone in onDestroyView, so refresh events
        // are only received while the view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragement_reserve_by_login, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        orderInterface = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission requests made on this fragment report back only here, so the result is passed
        // to each non-null child fragment. getFragments() may return null, which is checked.
        List<Fragment> result = getChildFragmentManager().getFragments();
        if (result != null) {
            for (Fragment fragment : result) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onSelected(ViewGroup refreshGroup, View seletedView, int position) {
        viewPager.setCurrentItem(position);
    }

    private static class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem once per position and reuses the instance after
            // that. Positions 0 and 1 map to their cases, and any other position maps to the
            // finished list.
            switch (position) {
                case 0:
                    return new WaitOrderFragment();
                case 1:
                    return new ReserveOrderFragment();
            }
            return new FinishOrderFragment();
        }

    }

    @Override
    public void onOrderCancelled() {
        if (orderInterface != null)
            orderInterface.switchToSearchView();
    }

    @Override
    public void onOrderFailed(int pos, String str) {
        // Only the tab title changes; the pager page is left as it is.
        tabNavigate.setTabTitle(pos, str);
    }

    @Override
    public void onOrderCreated() {
        getList();
    }


    /**
     * Reloads the orders, then moves both the pager and the tab strip to position 1, the
     * ReserveOrderFragment page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshHouseOrder refreshHouseOrder) {
        onOrderCreated();
        viewPager.setCurrentItem(1);
        tabNavigate.setSelected(1);
    }

    private void getList() {
        // The wait dialog is shown after the request is queued and dismissed by either callback.
        // dismissAllowingStateLoss lets it close even if the fragment's state has already been
        // saved.
        final NetWaitDialog netWaitDialog = new NetWaitDialog();
        ServiceUtils.requestIfLoggedIn(URL.GET_HOUSE_ORDER.toString(), GetHouseOrderResponse.class,new ResponseListener<GetHouseOrderResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure an empty GetHouseOrderResponse is still posted, so subscribers are
                // notified on both paths.
                EventBus.getDefault().post(new GetHouseOrderResponse());
                netWaitDialog.dismissAllowingStateLoss();
                ToastUtil.show("您的网络不好");
            }

            @Override
            public void onSuccessResponse(GetHouseOrderResponse getHouseOrderResponse) {
                EventBus.getDefault().post(getHouseOrderResponse);
                netWaitDialog.dismissAllowingStateLoss();
            }
        });
        netWaitDialog.showInFragment(this);
    }
}
