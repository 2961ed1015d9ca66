/*
 * Hosts the area and subway location pickers as two tabs and swaps the chosen one into a frame
 * layout. The starting tab depends on whether the last stored area filter was the metro type.
 * Switching tabs updates the selected state of the two tab views, builds a fresh fragment, passes
 * this fragment's listener on to it, and replaces the frame's content by tag.
 */
package com.android.app.fragement.main.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.base.FilterBaseFragment;
import com.alsavia.nonui.AreaRangeType;
import com.braledex.network.store.UserStore;

/**
 * (主页筛选)位置
 */
public class FilterLocationFragment extends FilterBaseFragment {

    /**
     * Links a tab's label, fragment class and transaction tag to the fragment most recently
     * created for it.
     */
    private class TabInfo {
        public String title;
        public Class fragmentClass;
        public String tag;
        public Fragment fragment;

        public TabInfo(String title, Class fragmentClass, String tag) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.tag = tag;

        }

        /**
         * Creates a new fragment each time it is called, so the child does not keep any state from
         * the last time its tab was shown.
         */
        public FilterBaseFragment createFragment() {
            if (fragment != null && !fragment.isRemoving())
                getFragmentManager().beginTransaction().remove(fragment);
            fragment = Fragment.instantiate(getContext(),
                    fragmentClass.getName());
            return (FilterBaseFragment) fragment;
        }
    }

    /**
     * switchTab compares these tags to pick which tab view is highlighted.
     */
    TabInfo areaTab = new TabInfo("区域", FilterAreaFragment.class,
            "filterArea");
    TabInfo subwayTab = new TabInfo("地铁", FilterSubWayFragment.class,
            "filterSubWay");

    TextView areaTabView;
    TextView subwayTabView;

    /**
     * Written by FilterAreaFragment when a plate is chosen; being static, it is shared by all
     * instances until resetAreaSelected is called.
     */
    public static boolean areaSelected = false;//区域是否选择了
    public static void resetAreaSelected() {
        areaSelected = false;
    }

    /**
     * Any tag other than "filterArea" highlights the subway tab.
     */
    private void switchTab(TabInfo tabInfo) {
        if (tabInfo.tag.equals("filterArea")) {
            areaTabView.setSelected(true);
            subwayTabView.setSelected(false);
        } else {
            areaTabView.setSelected(false);
            subwayTabView.setSelected(true);
        }

        // The child needs the listener before commit, because it calls getListener when its items
        // are clicked.
        tabInfo.createFragment();
        if (getListener() != null)
            ((FilterBaseFragment) tabInfo.fragment).setListener(getListener());

        // The fragment is replaced under its tag, so the current tab's fragment takes the frame's
        // place and the previous one is removed.
        FragmentTransaction trans = this.getFragmentManager().beginTransaction();
        trans.replace(R.id.filter_area_frameLayout, tabInfo.fragment, tabInfo.tag);
        trans.commit();
    }

    private void initView() {
        areaTabView.setText(areaTab.title);
        subwayTabView.setText(subwayTab.title);

        // Opens on the subway tab only if the stored selection is the METRO type; otherwise it
        // opens on the area tab.
        if (UserStore.getAreaFilterSelect() == AreaRangeType.METRO.getMt()) {
            switchTab(subwayTab);
        } else {
            switchTab(areaTab);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationBar_area:
                switchTab(areaTab);
                break;
            case R.id.navigationBar_subwaymap:
                switchTab(subwayTab);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, null);

        areaTabView = (TextView) view.findViewById(R.id.navigationBar_area);
        areaTabView.setOnClickListener(this);

        subwayTabView = (TextView) view.findViewById(R.id.navigationBar_subwaymap);
        subwayTabView.setOnClickListener(this);

        view.findViewById(R.id.filter_location_arrow).setOnClickListener(this);

        // Runs during onCreateView, so the first child fragment is committed before this view is
        // attached.
        initView();
        return view;
    }
}
