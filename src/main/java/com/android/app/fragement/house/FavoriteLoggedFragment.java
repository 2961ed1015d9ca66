/*
 * Logged-in favorites screen with two tabs in a ViewPager, kept in step with a TabNavigate:
 * favorite houses at position 0 and favorite neighborhoods at 1. Each child fragment reports count
 * changes through onTabNumbChange, which rewrites that tab's title. On the house tab, the navigate
 * bar's operate button offers to delete offline houses. It is driven by invalidCount, which is set
 * from outside through setInvalidCount. After a confirm dialog, a delete-all request is sent, and
 * on success the house fragment is refreshed.
 */
package com.android.app.fragement.house;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.app.R;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.fragement.favorite.TabNumbChangeInterface;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.TabNavigate;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

//登录后关注列表
public class FavoriteLoggedFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabNumbChangeInterface, TabNavigate
        .onSelectedListener {

    @Initialize
    ViewPager viewPager;
    @Initialize
    TabNavigate tabNavigate;
    @Initialize
    NavigateBar navigateBar;
    private int invalidCount = 0;
    private HouseFavoriteFragment houseFragment;
    private int favoriteHouseCount;
    private int favoriteAreaCount;
    private NetWaitDialog waitDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2131492928, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        navigateBar.enableOperate();
        // The operate area gets 8dp padding on the left and 6dp on the right.
        FrameLayout frameLayout = (FrameLayout) navigateBar.findViewById(R.id.vOperate);
        frameLayout.setPadding(DensityUtils.dip2px(getContext(), 8.0F), 0, DensityUtils.dip2px(getContext(), 6.0F), 0);
        tabNavigate.setSelectedListener(this);
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        viewPager.a(this);
        // The tab and the pager both start at the saved "position", or at 0 when nothing is saved.
        tabNavigate.setSelected(savedInstanceState == null ? 0 : savedInstanceState.getInt("position", 0));
        viewPager.setCurrentItem(savedInstanceState == null ? 0 : savedInstanceState.getInt("position", 0));
    }

    @Override
    public void onSeletedPosition(ViewGroup vp, View view, int position) {
        // Selecting a tab moves the pager and rebuilds the operate button for that page.
        viewPager.setCurrentItem(position);
        updateOperateBar(position);
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
        updateOperateBar(position);
        tabNavigate.setSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //数量变化
    @Override
    public void onTabNumbChange(int position, int increase) {
        // A positive value is taken as a new total and replaces the count. Zero or a negative
        // value is added as a change and floored at 0. For example, with 5 houses, -1 gives
        // "关注的房子(4)", while 7 sets the count to 7, not 12.
        int count = increase;
        if (increase > 0) {
            if (position == 0) {
                favoriteHouseCount = increase;
            } else {
                favoriteAreaCount = increase;
            }
        } else {
            if (position == 0) {
                favoriteHouseCount += increase;
                count = favoriteHouseCount;
            } else {
                favoriteAreaCount += increase;
                count = favoriteAreaCount;
            }
            count = count <= 0 ? 0 : count;
        }
        String title = String.format(position == 0 ? "关注的房子(%s)" : "关注的小区(%s)", count);
        tabNavigate.setTabTitle(position, title);
    }

    private void updateOperateBar(int curr) {
        // navigateBar stays null until onActivityCreated injects it, and setInvalidCount can call
        // this method earlier.
        if (navigateBar == null) return;
        boolean isHouse = curr == 0;
        if (isHouse) {
            String operate = "删除下线的房子(%s)";
            operate = String.format(operate.toLowerCase(), invalidCount);
            navigateBar.setOperateTitle(operate);
            // With no invalid houses, the button shows a count of 0 and is disabled with no
            // listener.
            if (invalidCount != 0) {
                navigateBar.enableOperate();
                navigateBar.setOnOperateClickListener(this::onDeleteOfflineClick);
            } else {
                navigateBar.disableOperate();
                navigateBar.setOnOperateClickListener(null);
            }
        } else {
            // The neighborhood tab clears the title and listener but leaves the enabled state as
            // it was.
            navigateBar.setOnOperateClickListener(null);
            navigateBar.setOperateTitle(null);
        }
    }

    private void onDeleteOfflineClick(View view) {
        if (invalidCount == 0) {
            UI.showToast("暂无失效房源");
            return;
        }
        final CommonDialog tipsDialog = new CommonDialog();
        tipsDialog.setTitleAndContent(null, "确定要删除所有已售和\n下线的房子吗？");
        tipsDialog.setCancelable(false);
        // The dialog can't be cancelled. Confirm dismisses it and starts the delete, while cancel
        // only dismisses it.
        tipsDialog.setButtons("确定", v -> onDeleteConfirm(tipsDialog, v), "取消", v -> onDeleteCancel(tipsDialog, v));
        tipsDialog.show(getChildFragmentManager(), "tips");
    }

    private void onDeleteConfirm(CommonDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
        deleteAllOffline();
    }

    private static void onDeleteCancel(CommonDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Stores the count given by the caller. The bar is rebuilt right away only when the pager
     * exists; otherwise the value is used at the next updateOperateBar call.
     */
    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
        if (viewPager != null) {
            updateOperateBar(viewPager.getCurrentItem());
        }
    }

    private void deleteAllOffline() {
        if (invalidCount == 0) return;
        // Dismisses any earlier dialog before the same instance is shown again.
        NetWaitDialog.dismissSafely(waitDialog);
        if (waitDialog == null) {
            waitDialog = new NetWaitDialog();
        }
        waitDialog.show(getChildFragmentManager(), "dia");
        waitDialog.setCancelable(false);
        ServiceUtils.request(URL.HOUSE_FAVORITE_OFFLINE_DELETE_ALL.toString(), JsonObject.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object o) {
                handleDeleteResult((JsonObject) o);
            }

            public void handleDeleteResult(JsonObject object) {
                NetWaitDialog.dismissSafely(waitDialog);
                // Success means "delete_result" equals 1. Any other response only closes the
                // dialog, with no message.
                if (object != null && object.has("delete_result") && object.get("delete_result").getAsInt() == 1) {
                    UI.showToast("删除成功");
                    // houseFragment is set only when the adapter builds it, so it can still be
                    // null here.
                    if (houseFragment != null) {
                        houseFragment.refresh();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetWaitDialog.dismissSafely(waitDialog);
                ErrorAnalysis.handleError(volleyError);
            }
        });
    }

    private class PagerAdapter extends FragmentPagerAdapter {


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the manager has no fragment for the position.
         * A fragment the manager restores therefore never sets houseFragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                houseFragment = new HouseFavoriteFragment();
                houseFragment.setTabNumbListener(FavoriteLoggedFragment.this::onTabNumbChange);
                return houseFragment;
            } else {
                AreaFavoriteFragment areaFavoriteFragment = new AreaFavoriteFragment();
                areaFavoriteFragment.setTabNumbListener(FavoriteLoggedFragment.this::onTabNumbChange);
                return areaFavoriteFragment;
            }
        }

        @Override
        public int getCount() {
            // Two pages, matching getItem: 0 is houses and any other position is neighborhoods.
            return 2;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
