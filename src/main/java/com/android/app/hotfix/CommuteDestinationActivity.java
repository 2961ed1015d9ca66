/*
 * Lets the user pick a commute destination and a travel mode, plans a route from an origin passed
 * in the intent, and returns the result to the caller. onCreate reads the origin, the initial tab
 * and an earlier chosen route from the extras, and only then does initViews build the four mode
 * tabs, the suggestion list and the text watcher. Typing asks the shared CommuteRouteSearch
 * singleton for suggestions. Tapping a suggestion or the search button resets that singleton,
 * registers a route listener and starts a route search. showResult then sets RESULT_OK with the
 * duration, distance and route, records the destination through the presenter when coordinates
 * were used, and finishes.
 */
package com.android.app.hotfix;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.activity.house.commute.CommuteDestinationActivityMvp;
import com.android.app.activity.house.commute.CommuteDestinationActivityPresenter;
import com.android.lib.toast.UI;
import com.android.lib2.ui.BaseActivity;
import com.baidu.mapapi.model.LatLng;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.List;

import search.CommuteRouteSearch;
import search.CommuteSuggestAdapter;
import com.android.app.activity.house.commute.RouteModel;
import search.RouteSuggestModel;

public class CommuteDestinationActivity extends BaseActivity<CommuteDestinationActivityMvp.View, CommuteDestinationActivityPresenter> implements CommuteDestinationActivityMvp.View {

    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.commute_list)
    ListView commuteList;
    CommuteSuggestAdapter suggestAdapter;
    /**
     * Replaces the adapter's data with each suggestion list. suggestAdapter is created in
     * initViews before the text watcher that registers this callback is added.
     */
    search.Callback<List> callback = list -> {
        suggestAdapter.setData(list);
    };
    /**
     * 交通模式
     */
    final String[] modeNames = {"驾车", "公交", "骑行", "步行"};
    /**
     * Indexed by tab position and parallel to modeNames and tabIcons. For example, tab 1 (公交)
     * gives the button text 坐公交.
     */
    final String[] actionLabels = {"开车去", "坐公交", "骑车去", "走路去"};
    /**
     * Filled by createTabView in tab order and walked by updateTabIconColors to recolor the icons.
     */
    final List<View> tabViews = new ArrayList<>();
    final int[] tabIcons = new int[]{R.drawable.commute_ic_normal_drive, R.drawable.commute_ic_normal_bus, R.drawable.commute_ic_normal_ride, R.drawable.commute_ic_normal_walk};
    /**
     * 用户选择的路径
     */
    RouteSuggestModel selectedRoute;
    /**
     * The route the caller passed in. It is sent back unchanged when a route search fails.
     */
    RouteSuggestModel initialRoute;
    /**
     * 出发点的坐标
     */
    private LatLng origin;
    /**
     * The last route search used the typed name rather than the selected route's coordinates.
     */
    private boolean searchedByName;
    /**
     * 最初的时候，用户选择的tab的index
     */
    private int initialTabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commute_destination;
    }

    private void initViews() {
        // Builds four tabs, one per entry in modeNames. Each tab and its custom view carry their
        // index as a tag, which updateActionLabel and updateTabIconColors read back.
        for (int index = 0; index < 4; index++) {
            tabLayout.a(tabLayout.b().setCustomView(createTabView(index)).setTag(index));
        }

        tabLayout.a(new TabLayout.OnTabSelectedListener() {
            @Override
            public void c(TabLayout.Tab tab) {
                // Keeps the button label and the icon tints in step with the tab passed in.
                updateActionLabel(tab);
                updateTabIconColors(tab);
            }


            @Override
            public void a(TabLayout.Tab tab) {
            }

            @Override
            public void b(TabLayout.Tab tab) {
            }
        });

        // 更新按钮文案
        btnSearch.setText(actionLabels[initialTabIndex]);
        // 选中tab
        tabLayout.b(initialTabIndex).select();
        // 搜索结果展示
        suggestAdapter = new CommuteSuggestAdapter(this, null);
        commuteList.setAdapter(suggestAdapter);
        commuteList.setOnItemClickListener((parent, view, position, id) -> {
            // Taps are ignored when there are no suggestions or when no origin came with the
            // intent.
            if (suggestAdapter.getData().size() == 0) return;
            if (origin == null) return;
            selectedRoute = (RouteSuggestModel) suggestAdapter.getData().get(position);
            // The singleton is shared with the text watcher, so it is reset and given a new route
            // listener before each search. searchedByName is cleared because this search uses
            // coordinates.
            CommuteRouteSearch.getInstance().reset();
            CommuteRouteSearch.getInstance().setRouteListener((RouteModel model) -> {
                showResult(model, selectedRoute.getName());
            });
            searchedByName = false;
            // The mode passed is the tab position plus one: drive 1, bus 2, ride 3, walk 4.
            CommuteRouteSearch.getInstance().searchRoute(tabLayout.getSelectedTabPosition() + 1, origin, selectedRoute.getLatLng());
        });
        // The text is prefilled before the TextWatcher is added, so prefilling does not start a
        // suggestion query.
        if (selectedRoute != null) {
            etSearch.setText(selectedRoute.getName());
        }
        //搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, starts a new suggestion query for the
                // whole text.
                CommuteRouteSearch.getInstance().reset();
                CommuteRouteSearch.getInstance().setSuggestListener(callback);
                CommuteRouteSearch.getInstance().searchSuggestions(s.toString());
            }
        });

    }

    /**
     * 校验搜索文字和被选择的item是否匹配
     *
     * @return 是否匹配
     */
    private boolean isSearchTextMatched() {
        String searchText = etSearch.getText().toString();
        boolean matched = false;
        if (selectedRoute == null || selectedRoute.getLatLng() == null) {
            return matched;
        }
        // Matching is a substring test of the typed text against the address or the name. For
        // example, typed "Park" matches the name "Central Park". Either field matching is enough.
        if (CheckUtil.isNotEmpty(selectedRoute.getAddress())) {
            matched = selectedRoute.getAddress().contains(searchText);
        }
        if (CheckUtil.isNotEmpty(selectedRoute.getName())) {
            matched |= selectedRoute.getName().contains(searchText);
        }
        return matched;
    }

    private NetWaitDialog waitDialog;

    @OnClick(R.id.btn_search)
    public void commute() {
        synchronized (this) {
            // With no history route and no tapped suggestion, the button closes the screen without
            // setting a result.
            if (selectedRoute == null) {
                finish();
                return;
            }
            // The dialog is dismissed in showResult once the route listener fires.
            waitDialog = NetWaitDialog.showDialog(waitDialog, this);
            String searchText = etSearch.getText().toString();
            if (CheckUtil.isNotEmpty(searchText)) {
                CommuteRouteSearch.getInstance().reset();
                CommuteRouteSearch.getInstance().setRouteListener((RouteModel model) -> {
                    // searchText is captured here, so the returned name is the text at the time of
                    // the click.
                    showResult(model, searchText);
                });
                // 路径规划
                int mode = tabLayout.getSelectedTabPosition() + 1;
                // If the typed text still matches the selected route, its coordinates are used.
                // Otherwise the route is planned by name, and searchedByName stops showResult from
                // submitting the selected route's coordinates for a different place.
                if (isSearchTextMatched()) {
                    searchedByName = false;
                    CommuteRouteSearch.getInstance().searchRoute(mode, origin, selectedRoute.getLatLng());
                } else {
                    searchedByName = true;
                    CommuteRouteSearch.getInstance().searchRouteByName(mode, origin, searchText);
                }

            } else {
                // Empty text closes the screen without setting a result.
                finish();
            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing lat or lon extras read as 0.0, which gives an origin at (0, 0) rather than
            // null.
            double lat = getIntent().getExtras().getDouble("lat");
            double lon = getIntent().getExtras().getDouble("lon");
            origin = new LatLng(lat, lon);
            initialTabIndex = getIntent().getIntExtra("index", 0);
            // historyBean may be absent, which leaves selectedRoute and initialRoute null.
            selectedRoute = (RouteSuggestModel) getIntent().getParcelableExtra("historyBean");
            initialRoute = selectedRoute;
        }
        // initViews needs initialTabIndex and selectedRoute to be set first.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared search singleton when the screen is destroyed.
        CommuteRouteSearch.getInstance().destroy();
    }

    private void updateTabIconColors(TabLayout.Tab tab) {
        // A tab or view without a tag counts as index 0.
        int selectedIndex = tab.getTag() == null ? 0 : ((int) tab.getTag());
        for (int index = 0; index < tabViews.size(); index++) {
            ImageView icon = tabViews.get(index).findViewById(R.id.icon);
            int currentIndex = tabViews.get(index).getTag() == null ? 0 : ((int) tabViews.get(index).getTag());
            if (selectedIndex == currentIndex) {
                icon.setColorFilter(ResUtil.getColor(R.color.image_view_color_theme), PorterDuff.Mode.SRC_ATOP);
            } else {
                icon.setColorFilter(ResUtil.getColor(R.color.image_view_color_gray), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @NonNull
    @Override
    public CommuteDestinationActivityPresenter createPresenter() {
        return new CommuteDestinationActivityPresenter();
    }

    private void showResult(RouteModel model, String destination) {
        NetWaitDialog.dismissDialog(waitDialog);
        Intent intent = new Intent();
        // On success the caller gets the name, tab index, duration, distance and the current
        // selectedRoute. On failure a toast is shown and only initialRoute is returned.
        if (model != null) {
            intent.putExtra("name", destination);  //目的地名称
            intent.putExtra("index", tabLayout.getSelectedTabPosition());
            intent.putExtra("duration", model.getDuration());
            intent.putExtra("distance", model.getDistance());
            intent.putExtra("historyBean", selectedRoute);
        } else {
            UI.showToast("通勤检索失败");
            intent.putExtra("historyBean", initialRoute);
        }
        setResult(RESULT_OK, intent);
        // selectedRoute is non-null here, because commute returns early without it and a tapped
        // suggestion sets it.
        LatLng latLngBean = selectedRoute.getLatLng();
        // The destination is recorded only after a successful search by coordinates. The latitude
        // and longitude are sent as strings.
        if (model != null && !searchedByName && latLngBean != null) {
            getPresenter().submitCommuteDestination(destination, "" + latLngBean.latitude, "" + latLngBean.longitude);
        }
        finish();
    }

    /**
     * 自定义tabView
     */
    private View createTabView(Integer index) {
        // Inflated without a parent and tagged with its index, so that updateTabIconColors can
        // match it against the selected tab.
        View view = LayoutInflater.from(this).inflate(R.layout.commute_transport_item, null);
        view.setTag(index);
        ImageView icon = view.findViewById(R.id.icon);
        TextView text = view.findViewById(R.id.indicator_text);
        ButterKnife.bind(view, this);
        text.setText(modeNames[index]);
        icon.setImageDrawable(ResUtil.getDrawable(tabIcons[index]));
        tabViews.add(view);
        return view;
    }

    /**
     * 根据切换的tab，更新按钮文案
     */
    private void updateActionLabel(TabLayout.Tab tab) {
        int index = 0;
        // A missing or non-Integer tag falls back to the first label.
        if (tab != null && tab.getTag() instanceof Integer) {
            index = (int) tab.getTag();
        }
        btnSearch.setText(actionLabels[index]);
    }
}
