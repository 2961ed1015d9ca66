/*
 * Opens the saved-search list: logs an analytics event through TCAgent, then puts a
 * FilterSaveListFragment into frame_search_storage.
 */
package com.obrilio.searchstorage.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.android.lib.activity.BaseActivity;
import com.android.lib.view.NavigateBar;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.fragment.FilterSaveListFragment;

public class SearchStoryActivity extends BaseActivity
{

    FrameLayout container;
    NavigateBar navigateBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_storage);
        TCAgent.onEvent(this, "Android: 打开保存搜索列表");
        navigateBar = (NavigateBar) findViewById(R.id.navigateBar);
        container = (FrameLayout) findViewById(R.id.frame_search_storage);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_search_storage, new FilterSaveListFragment()).commitAllowingStateLoss();
    }

}
