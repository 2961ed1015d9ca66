/*
 * Shows the favorites tab. It either places a FavoriteLoggedFragment in the tab's container or
 * leaves the login button's layout in view, based on UserStore's login state. The state is checked
 * in onActivityCreated and again whenever an EventBus message keyed login_state_changed arrives.
 * Registration lasts from onActivityCreated to onDestroyView. Changes to the tab's hidden state
 * are passed on to the child fragment while one exists.
 */
package com.android.app.fragement.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.fragement.house.FavoriteLoggedFragment;
import com.android.app.provider.login.MainLoginCC;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.braledex.network.store.UserStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFavoriteFragment extends BaseFragment {
    FavoriteLoggedFragment loggedFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_favorite, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment itself is the click listener, and clicks reach it through onClick below.
        getView().findViewById(R.id.btnLogin).setOnClickListener(this);
        refreshLoggedState();

        // Registration comes after the first refreshLoggedState, so the state is read directly at
        // startup rather than from a message.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // 1001 is the request code sent with the login request.
                MainLoginCC.startLogin(this, 1001);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child fragment is not told about visibility on its own, so the tab passes each
        // change down.
        if (loggedFragment != null) {
            loggedFragment.onHiddenChanged(hidden);
        }
    }

    private void showLoggedFragment() {
        // A new child is created on every call, and loggedFragment then points only to the newest
        // one.
        loggedFragment = new FavoriteLoggedFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.b(R.id.fragment_my_order_list, loggedFragment);
        transaction.d();
    }

    private void hideLoggedFragment() {
        if (loggedFragment == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.a(loggedFragment);
        transaction.d();
        // Clearing the reference makes a second hide return early and stops onHiddenChanged from
        // being forwarded.
        loggedFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fleshLoginState(EventBusJsonObject message) {
        if (message == null) return;
        // Every EventBusJsonObject posted reaches this method. It reads eventbus_key and refreshes
        // only when the key equals login_state_changed.
        String type = message.getJsonObject().get("eventbus_key").getAsString();
        if (type.equals("login_state_changed")) {
            refreshLoggedState();
        }
    }

    private void refreshLoggedState() {
        // Login state is read from UserStore each time, so a refresh always follows the current
        // state rather than the message contents.
        if (UserStore.isLoggedIn()) {
            showLoggedFragment();
        } else {
            hideLoggedFragment();
        }
    }

}
