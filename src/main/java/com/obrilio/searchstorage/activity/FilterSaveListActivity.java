/*
 * Hosts the saved-search list screen. onCreate inflates the layout, records an analytics event
 * through TCAgent and places a new FilterSaveListFragment into the frame. onResume resets the
 * shared FilterSaveGlobalCache state each time the screen returns to the foreground.
 */
package com.obrilio.searchstorage.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.android.lib.activity.BaseActivity;
import com.android.lib.view.NavigateBar;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.fragment.FilterSaveListFragment;

/**
 *
 * 定制搜索列表页面
 *
 */
public class FilterSaveListActivity extends BaseActivity {
	NavigateBar navigateBar;
	FrameLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_storage);

		navigateBar = (NavigateBar) findViewById(R.id.navigateBar);
		container = (FrameLayout) findViewById(R.id.frame_search_storage);
		TCAgent.onEvent(this, "保存搜索002");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_search_storage, new FilterSaveListFragment())
				.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including a return from a screen opened off this list. So the
		// top-building flag, the choice and the filter data are empty whenever this list is
		// visible again.
		FilterSaveGlobalCache.INSTANCE.setNotBuildingTop(false);
		FilterSaveGlobalCache.INSTANCE.setChoose(null);
		FilterSaveGlobalCache.INSTANCE.setFilterData(null);
	}
}
