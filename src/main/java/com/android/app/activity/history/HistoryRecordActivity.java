/*
 * Hosts a history-record list fragment for the item whose "id" arrives in the launching intent,
 * and adds a drop-down filter to the navigation bar. onCreate builds the fragment's arguments and
 * commits it before setupOperateMenu runs, because the menu's item handler sends refresh requests
 * straight to that fragment instance. selectedIndex is shared by the popup highlight and the bar
 * title, so both show the last entry picked.
 */
package com.android.app.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.fragement.house.HistoryRecordFragment;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.alsavia.littlebusiness.module.house.detail.historyrecord.HistoryRecordType;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.ResUtil;

public class HistoryRecordActivity extends AppBaseActivity {

    NavigateBar navigateBar;
    private HistoryRecordFragment historyFragment;
    private String[] titles;
    /**
     * Position in the operate-menu titles; it starts at 0, so the first array entry is the initial
     * title.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record);
        navigateBar = (NavigateBar) findViewById(R.id.id_navigate_bar);
        navigateBar.setOperateBlueColor();
        historyFragment = new HistoryRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("id"));
        // Passes the HistoryDetail type as the "from" argument, which tells the fragment the
        // context it is shown in.
        bundle.putString("from", HistoryRecordType.HistoryDetail.toString());
        historyFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.id_body_container, historyFragment);
        transaction.commit();
        setupOperateMenu();
    }

    private void setupOperateMenu() {
        titles = ResUtil.getStringArray2(R.array.arr_history_record_operate);
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_fragment_history_spinner, titles);
        navigateBar.setOperateTitle(titles[selectedIndex]);
        final ListPopupWindow window = new ListPopupWindow(this);
        window.setAdapter(adapter);
        window.setModal(false);
        window.setWidth(DensityUtils.dip2px(this, 80));
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the popup under the centre title and shows it on each tap; the gravity and
        // animation settings are applied only from the API level named in their checks.
        navigateBar.setOnOperateClickListener((View v) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setDropDownGravity(Gravity.END);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                window.setAnimationStyle(R.style.Control_Anim_SlideUp);
            }
            window.setAnchorView(navigateBar.findViewById(R.id.tvCenterTitle));
            window.show();
            ListView listView = window.getListView();
            if (listView != null) {
                // The list rows are not laid out right after show(), so the highlight is applied
                // 300 ms later; if the row is still missing, getChildAt returns null and the check
                // skips it.
                listView.postDelayed(() -> {
                    View child = listView.getChildAt(selectedIndex);
                    if (child != null) {
                        child.setSelected(true);
                    }
                }, 300);
            }
        });
        window.setOnItemClickListener((parent, v, index, id) -> {
            selectedIndex = index;
            CCBundle bundle = CCBundle.Companion.create("refresh_list");
            // Sends the filter as the index minus one, so the first title maps to -1 and the
            // second to 0; the fragment receives it through the "refresh_list" action.
            bundle.putInt("key_tag_value", index - 1);
            Bundle bundle2 = bundle.build();
            CCReactManager.INSTANCE.safeInvoke(HistoryRecordActivity.this, bundle2, historyFragment);
            navigateBar.setOperateTitle(titles[selectedIndex]);
            window.dismiss();
        });
    }
}
