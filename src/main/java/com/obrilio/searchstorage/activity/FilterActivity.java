/*
 * Hosts a FilterFragment that edits the shared filter state in FilterSaveGlobalCache, and puts
 * that state back unless the user confirms. onCreate and initViews take a snapshot of the cached
 * filter data and the not-building-top flag. The navigation icon, the back button and onDestroy
 * write the snapshot back into the cache. The confirm button clears the rollback flag and returns
 * RESULT_OK with a "refresh" extra set to true.
 */
package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.lib.activity.BaseActivity;
import com.android.lib.toast.UI;
import com.android.lib.view.NavigateBar;
import com.alsavia.littlebusiness.module.filter.FilterData;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.fragment.FilterFragment;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.navigateBar)
    NavigateBar navigateBar;
    @BindView(R.id.filterContainer)
    FrameLayout filterContainer;

    private FilterFragment mFilterFragment;


    /**
     * Stays true until the confirm button is pressed, and onDestroy restores the snapshot only
     * while it is true.
     */
    private boolean rollback = true;
    FilterSaveBean.SearchListItem mFilterData;
    FilterData mRollBackData;
    /**
     * Copy of the cache flag taken in onCreate. It is written back on back press, and on destroy
     * while rollback is true.
     */
    private boolean mNotBuildingTop;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_storage_filter);
        ButterKnife.bind(FilterActivity.this);

        mNotBuildingTop = FilterSaveGlobalCache.INSTANCE.isNotBuildingTop();

        // Expected to be present, because initViews reads its name for the title.
        mFilterData = getIntent().getParcelableExtra("bean");
        initViews();
    }

    private void initViews() {
        String str = "筛选条件";
        if (!TextUtils.isEmpty(mFilterData.getName())) {
            str = mFilterData.getName();
        }
        // A 10-character name becomes its first 8 characters plus "…", for 9 in all, while names
        // of 8 or fewer characters pass unchanged.
        if (str.length() > 8) {
            str = str.substring(0, 8) + "…";
        }
        navigateBar.setCenterTitle(str);
        // The icon restores only the filter data. The not-building-top flag is restored later by
        // onDestroy, since rollback is still true.
        navigateBar.setOnIconClickListener(v -> {
            //做回滚操作
            FilterSaveGlobalCache.INSTANCE.setFilterData(mRollBackData);
            UI.exitActivity(FilterActivity.this, UI.ExistDirection.BOTTOM);
        });
        mFilterFragment = new FilterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.filterContainer, mFilterFragment, "filter").commit();

        mFilterFragment.setSingleButton("确认筛选", v -> {
            rollback = false;
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            setResult(Activity.RESULT_OK, intent);
            UI.exitActivity(FilterActivity.this, UI.ExistDirection.BOTTOM);
        });

        // commit() only schedules the transaction, so this copy is taken before the fragment has
        // run and changed the cached data.
        mRollBackData = FilterSaveGlobalCache.INSTANCE.getFilterData().copySelf();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mFilterFragment) {
            mFilterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //做回滚操作
        FilterSaveGlobalCache.INSTANCE.setFilterData(mRollBackData);
        FilterSaveGlobalCache.INSTANCE.setNotBuildingTop(mNotBuildingTop);
        overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //做回滚操作
        if (rollback) {
            FilterSaveGlobalCache.INSTANCE.setFilterData(mRollBackData);
            FilterSaveGlobalCache.INSTANCE.setNotBuildingTop(mNotBuildingTop);
        }
    }

}
