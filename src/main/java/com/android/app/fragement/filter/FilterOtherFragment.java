/*
 * Shows a single-choice list of options for one filter category ("time", "level", "category",
 * "property" or "loopLine") and records the tapped row's position. It runs in one of two modes. By
 * default it reads and writes the choice in GlobalCache filter data and closes through the host
 * activity if that activity implements FilterInterface. Once setFilterInterface has been called,
 * it reads and writes through MainSearchCC under the category key and closes through the listener
 * it was given. onCreateView must run before onActivityCreated, which reads the arguments, sets up
 * the navigation bar and then builds the list.
 */
package com.android.app.fragement.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.app.R;
import com.android.app.adapter.FilterOtherListAdapter;
import com.android.app.provider.searchcc.MainSearchCC;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.Numb;
import com.android.lib.view.NavigateBar;
import com.alsavia.littlebusiness.module.isochronic.FilterConstant;
import com.android.lib.adapter.DataBaseAdapter;
import com.alsavia.sell.GlobalCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项选择页
 */
public class FilterOtherFragment extends BaseFragment
        implements NavigateBar.OnOperateClickListener, NavigateBar.OnIconClickListener
        , AdapterView.OnItemClickListener {

    //选项----------------------------------------------------------------------------------------------
    public static final String[] decorationOptions = {"不限", "毛坯房", "普装房", "精装房"};
    /**
     * The order of each array defines the stored value: the tapped row position is saved as is, so
     * index 0 ("不限") means no restriction, and reordering an array would change the meaning of
     * filters already saved.
     */
    public static final String[] rentTypeOptions = {"不限", "整租", "非整租"};
    public static final String[] propertyOptions = {"不限", "住宅", "非住宅", "使用权房"};
    public static final String[] loopLineOptions = {"不限", "内环内", "内中环", "中外环", "外环外"};

    //两种模式----------------------------------------------------------------------------------------------
    //true  是当前模式（弹出目前）
    //false 是其他（模式页面或地图）弹出
    private boolean useGlobalCache = true;
    //----------------------------------------------------------------------------------------------

    boolean saleFlag = true;
    /**
     * Stays empty when there are no arguments; then no category branch matches, the list is empty
     * and the layout's title is kept.
     */
    String category = "";
    NavigateBar navigateBar;
    FilterInterface filterListener;
    /**
     * Value read from MainSearchCC for the current category; it is used as the checked row only
     * when useGlobalCache is false, and populateList resets it to 0 first.
     */
    private int searchValue;

    /**
     * Listeners are attached before the arguments are read. The mode is set again here so the
     * default saleFlag (sale) applies when there are no arguments, since initFromArguments only
     * sets it when arguments exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigateBar.setOnIconClickListener(this);
        navigateBar.setOnOperateClickListener(this);
        initFromArguments();
        if (saleFlag) {
            navigateBar.setSaleMode();
        } else {
            navigateBar.setRentMode();
        }
        navigateBar.refreshMode();

        // "loopLine" has no branch here, so it keeps whatever title the layout gives.
        if (category.equals("time")) {
            navigateBar.setCenterTitle("选择发布时间");
        }
        if (category.equals("age")) {
            navigateBar.setCenterTitle("选择房龄");
        }
        if (category.equals("floor")) {
            navigateBar.setCenterTitle("选择楼层");
        }
        if (category.equals("level")) {
            navigateBar.setCenterTitle("选择装修");
        }
        if (category.equals("category")) {
            navigateBar.setCenterTitle("选择出租类型");
        }
        if (category.equals("property")) {
            navigateBar.setCenterTitle("产权类型");
        }

        populateList();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is adopted as the listener only in global-cache mode, so a listener already
        // passed to setFilterInterface is not replaced.
        if (activity instanceof FilterInterface && useGlobalCache) {
            filterListener = (FilterInterface) activity;
        }
    }

    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.output_filter_others, null);
        listView = (ListView) contentView.findViewById(R.id.listView);
        navigateBar = (NavigateBar) contentView.findViewById(R.id.navigateBar);
        return contentView;
    }

    /**
     * 初始化参数(搜索列表页筛选需要参数)
     */
    private void initFromArguments() {
        if (getArguments() != null) {
            saleFlag = getArguments().getBoolean("saleFlag", true);
            category = getArguments().getString("category");
            if (saleFlag) {
                navigateBar.setSaleMode();
            } else {
                navigateBar.setRentMode();
            }
            navigateBar.refreshMode();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because useGlobalCache stays false after setFilterInterface, a listener cleared here is
        // not restored by a later onAttach.
        filterListener = null;
    }

    /**
     * 初始化筛选列表
     */
    private void populateList() {
        List<Object> list = new ArrayList<>();
        // Defaults to 0, which checks the first row when the category matches no branch.
        int checkIndex = 0;
        searchValue = 0;
        if (category.equals("time")) {
            for (String str : FilterConstant.listingTimeOptions) {
                list.add(str);
            }
            checkIndex = GlobalCache.getFilterData().getListingTime();
            // The callback converts the stored string with Numb.toInt and writes it into
            // searchValue.
            MainSearchCC.getSearchCCValues("time", val -> searchValue = Numb.toInt(val));
        }
        if (category.equals("level")) {
            for (String str : decorationOptions) {
                list.add(str);
            }
            checkIndex = GlobalCache.getFilterData().getDecorationType();
            MainSearchCC.getSearchCCValues("level", val -> searchValue = Numb.toInt(val));
        }
        // Lease type has no MainSearchCC read, so in listener mode its checked row stays at 0.
        if (category.equals("category")) {
            for (String str : rentTypeOptions) {
                list.add(str);
            }
            checkIndex = GlobalCache.getFilterData().getLeaseType();

        }
        if (category.equals("property")) {
            for (String str : propertyOptions) {
                list.add(str);
            }
            checkIndex = GlobalCache.getFilterData().getHouseType();
            MainSearchCC.getSearchCCValues("property", val -> searchValue = Numb.toInt(val));
        }
        if (category.equals("loopLine")) {
            for (String str : loopLineOptions) {
                list.add(str);
            }
            checkIndex = GlobalCache.getFilterData().getLoopLine();
            MainSearchCC.getSearchCCValues("loopLine", val -> searchValue = Numb.toInt(val));
        }
        DataBaseAdapter adapter;
        // Picks the source of the checked row. For example, in global mode with getLoopLine()
        // returning 2, the third loop-line option ("中外环") is checked.
        if (useGlobalCache) {
            adapter = new FilterOtherListAdapter(getActivity(), checkIndex);
        } else {
            adapter = new FilterOtherListAdapter(getActivity(), searchValue);
        }
        listView.setAdapter(adapter);
        // The list data is handed to the adapter after it is set on the ListView.
        adapter.refreshData(list);
        listView.setOnItemClickListener(this);
    }

    /*
    * Filter数据变化监听接口
     */
    public void setFilterInterface(FilterInterface listener) {
        // Switches to listener mode. This must happen before onActivityCreated so that
        // populateList and onItemClick use MainSearchCC instead of GlobalCache.
        useGlobalCache = false;
        filterListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In listener mode the position is written as a string under the category key; the
        // "category" option writes nothing here.
        if (!useGlobalCache) {
            if (category.equals("time")) {
                MainSearchCC.setSearchCCValues("time", String.valueOf(position));
            }
            if (category.equals("level")) {
                MainSearchCC.setSearchCCValues("level", String.valueOf(position));
            }
            if (category.equals("property")) {
                MainSearchCC.setSearchCCValues("property", String.valueOf(position));
            }
            if (category.equals("loopLine")) {
                MainSearchCC.setSearchCCValues("loopLine", String.valueOf(position));
            }

        } else if (saleFlag) {
            // In sale mode only time, property and loop line are saved; in rent mode only time,
            // decoration level and lease type are saved.
            if (category.equals("time")) {
                GlobalCache.getFilterData().setListingTime(position);
            }
            if (category.equals("property")) {
                GlobalCache.getFilterData().setHouseType(position);
            }
            if (category.equals("loopLine")) {
                GlobalCache.getFilterData().setLoopLine(position);
            }

        } else {
            if (category.equals("time")) {
                GlobalCache.getFilterData().setListingTime(position);
            }
            if (category.equals("level")) {
                GlobalCache.getFilterData().setDecorationType(position);
            }
            if (category.equals("category")) {
                GlobalCache.getFilterData().setLeaseType(position);
            }

        }
        // Closes after saving, whether or not the category matched a branch.
        if (filterListener != null)
            filterListener.closeFilterOtherDialog();
    }

    @Override
    public void onIconClick(View v) {
        // The icon closes the page without changing any value.
        if (filterListener != null)
            filterListener.closeFilterOtherDialog();
    }

    @Override
    public void onOperateClick(View v) {
        // The operate button also only closes; nothing is saved.
        if (filterListener != null)
            filterListener.closeFilterOtherDialog();
    }

}
