/*
 * Hosts the order screen: a gift banner on top and, while UserSession reports a login, a child
 * OrderLoggedFragment in R.id.frameLayout. onCreateView binds the banner view and asks
 * BannerOpUtil to fetch a banner. onActivityCreated wires the findBtn click, sets the child from
 * the current login state, and then registers on the default EventBus. Two main-thread subscribers
 * react to EventBusJsonObject events: login-state events re-run refreshChildFragment, and
 * BannerOpUtil.deliverBanner turns events into a banner image whose throttled click opens
 * WebActivity. The childFragment field is the shared state: attach sets it, detach clears it, and
 * onHiddenChanged forwards to it.
 */
package com.android.app.fragement.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.alsavia.login.module.FullLoginActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.WebActivity;
import com.alsavia.main.component.helper.BannerOpUtil;
import com.android.app.fragement.main.order.OrderLoggedFragment;
import com.alsavia.ui.base.UIUtils;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.android.app.helper.UserSession;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a {@link OrderLoggedFragment} while the user is logged in, plus a gift banner on top.
 */
public class MainOrderFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through MainOrderFragment_ViewBinding, so it is
     * usable only once the view exists.
     */
    @BindView(R.id.top_gift_banner)
    ImageView     topGiftBanner;
    /**
     * Null before the first refresh and while logged out; otherwise the fragment most recently
     * placed in frameLayout.
     */
    OrderLoggedFragment childFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout_ attributes on the layout's root element are
        // not resolved against container.
        View view = inflater.inflate(R.layout.fragment_main_order, null);
        ButterKnife.bind(this, view);
        BannerOpUtil.getInstance().fetchBanner();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here only because onCreateView has already returned a view; this
        // fragment is the listener and handles the tap in onClick.
        getView().findViewById(R.id.findBtn).setOnClickListener(this);
        // Sets the first child from UserSession directly; later logins and logouts arrive through
        // fleshLoginState once the register call below has run.
        refreshChildFragment();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated, so events stop reaching the
        // subscribers once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.findBtn:
                startActivity(new Intent(getActivity(), FullLoginActivity.class));
                // overridePendingTransition must follow startActivity to apply to that transition;
                // here the login screen uses the bottom-in and bottom-out animations.
                getActivity().overridePendingTransition(R.anim.activity_botton_in, R.anim.activity_botton_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A child fragment does not get its own onHiddenChanged when its parent is hidden or
        // shown, so the state is passed on by hand.
        if (childFragment != null) childFragment.onHiddenChanged(hidden);
    }

    /**
     * Each call makes a new OrderLoggedFragment, placed in R.id.frameLayout. It is kept in childFragment
     * so onHiddenChanged and detachChildFragment can reach it.
     */
    private void attachChildFragment() {
        childFragment = new OrderLoggedFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace clears whatever is in frameLayout, so after this commit only the new child is
        // shown there.
        transaction.replace(R.id.frameLayout, childFragment);
        // Allowing state loss lets the commit go through even when a login event arrives after the
        // host's state has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void detachChildFragment() {
        if (childFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(childFragment);
            transaction.commitAllowingStateLoss();
            // Clearing the field stops onHiddenChanged from forwarding to the removed fragment,
            // and makes a second detach a no-op.
            childFragment = null;
        }
    }

    /**
     * Every EventBusJsonObject reaches both subscribers. This one acts only on events whose "eventbus_key"
     * is "login_state_changed".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fleshLoginState(EventBusJsonObject event) {
        if (event == null) return;
        JsonObject jsonObject = event.getJsonObject();
        String eventKey = "eventbus_key";
        String eventActionKey = "login_state_changed";
        // Rechecks UserSession for login-state events, so a login attaches a fresh child and a
        // logout removes the current one.
        if (jsonObject.get(eventKey).getAsString().equals(eventActionKey)) {
            refreshChildFragment();
        }
    }

    /**
     * Glide.with(this) ties the image load to this fragment's lifecycle. Tapping the banner opens
     * AppSynH5Tools.sync, and the url it returns opens WebActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bannerMsg(EventBusJsonObject event) {
        BannerOpUtil.getInstance().deliverBanner(event, (content, imageUrl) -> {

            // The callback supplies the image url and the content that a banner tap later passes
            // to AppSynH5Tools.sync.
            Glide.with(this).load(imageUrl).into(topGiftBanner);
            UIUtils.throttleClicks(topGiftBanner).subscribe((Consumer<Object>) ignored -> {
                AppSynH5Tools.sync(getChildFragmentManager(), content, url -> {

                    Intent it = new Intent();
                    it.setClass(getActivity(), WebActivity.class);
                    it.putExtra("url", url);
                    // "isShare" is passed as the string "0", not as a boolean or an int.
                    it.putExtra("isShare", "0");
                    startActivity(it);


                });
            });
        });
    }


    private void refreshChildFragment() {
        boolean loginState = UserSession.isLoggedIn();
        if (loginState) attachChildFragment();
        else detachChildFragment();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result reaches this fragment, so it is passed on to every non-null child
        // in the child manager.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
