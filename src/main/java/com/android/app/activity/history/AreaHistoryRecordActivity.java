/*
 * Hosts an AreaHistoryRecordFragment in the emptyfragment container and adds a drop-down filter
 * menu to the navigation bar's operate button. onCreate commits the fragment first, then finds the
 * NavigateBar, then calls setupOperateMenu. That order matters because setupOperateMenu reads
 * navigateBar, and the menu's click handler passes the fragment as the target. Picking a row
 * stores its position in selectedIndex, sends a "refresh_list" CCBundle to the fragment through
 * CCReactManager, and renames the bar button. selectedIndex is also used to highlight the current
 * row whenever the menu is reopened.
 */
package com.android.app.activity.history;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.app.R;
import com.android.app.fragement.house.AreaHistoryRecordFragment;
import com.android.lib.activity.BaseActivity;
import com.android.lib.utils.DensityUtils;
import com.android.lib.view.NavigateBar;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactManager;
import com.zenmetor.ui.helper.ResUtil;

public class AreaHistoryRecordActivity extends BaseActivity {

    NavigateBar navigateBar;
    /**
     * Index into titles of the current filter. It starts at 0, so the first menu item is the
     * initial title.
     */
    private int selectedIndex = 0;
    private String[] titles;
    private Fragment fragment;

    private void setupOperateMenu() {
        titles = ResUtil.getStringArray(R.array.area_history_menu_items);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, titles);
        // The operate button's text always mirrors the chosen menu row.
        navigateBar.setOperateTitle(titles[selectedIndex]);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(listAdapter);
        listPopupWindow.setModal(false);
        listPopupWindow.setWidth(DensityUtils.dip2px(this, 80.0f));
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        navigateBar.setOnOperateClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listPopupWindow.setDropDownGravity(Gravity.END);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listPopupWindow.setAnimationStyle(R.style.popupWindowWithDropDownAnimation);
            }
            // The anchor is set on each open instead of once during setup, so the popup follows
            // the operate view as it is when tapped.
            listPopupWindow.setAnchorView(navigateBar.findViewById(R.id.operate));
            listPopupWindow.show();

            ListView listView = listPopupWindow.getListView();
            if (listView != null) {
                // The popup's rows exist only after it has been laid out, so the current row is
                // marked after a 300 ms delay. If that row has not been created by then,
                // getChildAt returns null and nothing is marked.
                listView.postDelayed(() -> {
                    View item = listView.getChildAt(selectedIndex);
                    if (item != null) {
                        item.setSelected(true);
                    }
                }, 300);
            }
        });
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;

            CCBundle ccBundle = CCBundle.Companion.create("refresh_list");
            // The value sent is one less than the row position. For example, row 0 sends -1 and
            // row 2 sends 1, so the first menu row maps to -1.
            ccBundle.putInt("key_tag_value", position - 1);
            CCReactManager.INSTANCE.safeInvoke(AreaHistoryRecordActivity.this, ccBundle.build(), fragment);

            navigateBar.setOperateTitle(titles[selectedIndex]);
            listPopupWindow.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_history_record);
        fragment = new AreaHistoryRecordFragment();
        // Extras are forwarded only when the intent has them. Without extras, the fragment gets no
        // arguments at all, including no PROCESS_FROM marker.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            args.putString("PROCESS_FROM", AreaHistoryRecordFragment.Type.ARE_HISTORY_RECORD.toString());
            fragment.setArguments(args);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.emptyfragment, fragment);
        fragmentTransaction.commit();
        navigateBar = (NavigateBar) findViewById(R.id.navigateBar);
        navigateBar.setOperateBlueColor();
        setupOperateMenu();
    }
}
