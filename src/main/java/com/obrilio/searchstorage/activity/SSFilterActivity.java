/*
 * Hosts FilterFragment as a full-screen editor of the shared filter state for the saved search
 * passed under "bean". initViews saves a copySelf snapshot of that state once the fragment is set
 * up. The confirm button keeps the edited state and returns RESULT_OK with "refresh" true. Leaving
 * by the navigation icon or back key, or being destroyed without confirming, puts the snapshot
 * back into FilterSaveGlobalCache.
 */
package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alsavia.littlebusiness.module.filter.FilterData;
import com.android.lib.annotation.Initialize;
import com.android.lib.activity.BaseActivity;
import com.android.lib.view.NavigateBar;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.fragment.FilterFragment;

public class SSFilterActivity extends BaseActivity
{

    @Initialize
    NavigateBar navigateBar;

    @Initialize
    FrameLayout filterContainer;

    private FilterFragment mFilterFragment;

    FilterSaveBean.SearchListItem mFilterData;
    FilterData mRoolBackData;

    /**
     * Cleared only by the confirm button, so onDestroy restores the snapshot after any other way
     * of leaving.
     */
    private boolean roolBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_storage_filter);
        findAllViewByRId(R.id.class);
        mFilterData = getIntent().getParcelableExtra("bean");
        initViews();
    }

    private void initViews()
    {
        String title = "";
        String tempTitle = "";
        // A null or empty name gives an empty title; names over 8 characters are cut to their
        // first 8.
        if (!TextUtils.isEmpty(mFilterData.getName()))
        {
            tempTitle = mFilterData.getName();
        }
        if (tempTitle.length() > 8)
        {
            title = tempTitle.substring(0, 8);
            title = title + "";
        }
        else
        {
            title = tempTitle;
        }
        navigateBar.setCenterTitle(title);
        navigateBar.setOnIconClickListener(new com.android.lib.view.NavigateBar.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                FilterSaveGlobalCache.INSTANCE.setFilterData(mRoolBackData);
                finish();
                overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
            }
        });

        mFilterFragment = new FilterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.filterContainer, mFilterFragment, "filter").commitAllowingStateLoss();
        mFilterFragment.setSingleButton("", new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Set before finish so onDestroy keeps the edited state instead of restoring the
                // snapshot.
                roolBack = false;
                Intent i = new Intent();
                i.putExtra("refresh", true);
                setResult(Activity.RESULT_OK, i);
                finish();
                overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
            }
        });

        // snapshot restored when the screen is left without confirming
        mRoolBackData = FilterSaveGlobalCache.INSTANCE.getFilterData().copySelf();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the fragment, whatever its request or result code.
        if (mFilterFragment != null)
        {
            mFilterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // onDestroy restores the same snapshot again afterwards, because roolBack is still true on
        // this path.
        FilterSaveGlobalCache.INSTANCE.setFilterData(mRoolBackData);
        overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (roolBack) {
            FilterSaveGlobalCache.INSTANCE.setFilterData(mRoolBackData);
        }
    }
}
