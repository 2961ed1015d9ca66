/*
 * Shows the favorites screen for a signed-in user as a ViewPager of child pages with a TabNavigate
 * strip above it, keeping the tab and the page in step. A tab tap moves the pager, and a page
 * change selects both the page and the tab. After the activity is created, the start position is
 * read from the saved Bundle. Other code can update a tab's count label through action("tabNumb"),
 * and hide or show events are passed on to every page of the adapter.
 */
package com.android.app.fragement.house.favorite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.android.app.R;
import com.android.app.adapter.FavoritePagerAdapter;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.interfaces.KnifePageChangeListener;
import com.android.lib.toast.UI;
import com.android.lib.view.TabNavigate;
import com.android.lib2.ui.mvp.BaseFragment;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.zenmetor.mgr.cc.CCReactCall;

import net.grandcentrix.thirtyinch.TiPresenter;

public class FavoriteLoggedFragment extends BaseFragment
        implements FavoriteLoggedFragmentMvp.View, TabNavigate.onSelectedListener, CCReactCall {

    @BindView(R.id.tabNavigate) TabNavigate tabNavigate;
    @BindView(R.id.viewPager)   ViewPager   viewPager;

    private FavoritePagerAdapter pagerAdapter;
    private NetWaitDialog loadingDialog;

    //========== override ==========================================

    @Override
    protected int getLayoutId() {
        return 2131492929;
    }

    @Override
    public TiPresenter providePresenter() {
        // Delegates to newPresenter so that the presenter type is created in one place; the
        // presenter holds no logic of its own.
        return newPresenter();
    }

    @Override
    protected void onViewReady(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs once the layout exists and the ButterKnife fields are bound, because initViews uses
        // tabNavigate and viewPager.
        initViews();
    }

    public FavoriteLoggedFragmentPresenter newPresenter() {
        return new FavoriteLoggedFragmentPresenter();
    }

    //========== init方法 ==========================================

    private void initViews() {
        tabNavigate.setSelectedListener(this);
        pagerAdapter = new FavoritePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        bindPageListener();
    }

    //========== super =============================================

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Passes the new hidden state to every page the adapter reports, skipping any null page,
        // so that child pages can react even when they are not the current one.
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment != null) fragment.onHiddenChanged(hidden);
        }
    }

    //==============================================================

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are set up, so both tabNavigate and viewPager exist when the
        // position is applied.
        restorePosition(savedInstanceState);
    }

    private void restorePosition(Bundle savedInstanceState) {
        // Starts at 0. Without saved state, or without a "position" entry, the first tab and page
        // are selected.
        int position = 0;
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", 0);
        }
        tabNavigate.setSelected(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onSelected(ViewGroup parent, View view, int position) {
        // Only moves the pager. The page listener then selects the same tab again, which keeps the
        // two in step.
        viewPager.setCurrentItem(position);
    }

    @Override
    public Object action(String flag, Bundle param) {
        // Only the "tabNumb" flag is handled. Any other flag does nothing, and the method returns
        // null in every case.
        switch (flag) {
            case "tabNumb":
                updateTabTitle(param);
                break;
        }
        return null;
    }

    private void updateTabTitle(Bundle param) {
        int    index = param.getInt("index");
        // Index 0 uses the followed-houses title and any other index uses the followed-communities
        // title; for example, index 0 with numb 5 gives "关注的房子(5)".
        String title = String.format(index == 0 ? "关注的房子(%s)" : "关注的小区(%s)",
                param.getInt("numb"));
        // Skips the update when the view is not bound, since this can be called from outside the
        // view's lifetime.
        if (tabNavigate != null) {
            tabNavigate.setTabText(index, title);
        }
    }

    @Override
    public void showLoading(int level) {
        // Passes the existing dialog so that it can be reused instead of a second one being
        // opened. The level argument is ignored, and the dialog cannot be cancelled by the user.
        loadingDialog = NetWaitDialog.showDialog(loadingDialog, this);
        loadingDialog.setCancelable(false);
    }

    @Override
    public void dismissLoading() {
        NetWaitDialog.dismissDialog(loadingDialog);
    }

    @Override
    public void showToast(String message) {
        UI.showToast(message);
    }

    //========== private ==========================================

    private void bindPageListener() {
        viewPager.a(DotOnPageChangeListener.getDotOnPageChangeListener(viewPager,
                new KnifePageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // On every page selection, from a swipe or from setCurrentItem, it sets
                        // both the pager and the tab, so the tab follows swipes.
                        viewPager.setCurrentItem(position);
                        tabNavigate.setSelected(position);
                    }
                }));
    }
}
