package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.app.common.core.filter.FilterData;
import com.android.lib.annotation.ViewField;
import com.android.lib.base.BaseActivity;
import com.android.lib.view.NavigateBar;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.data.SearchCache;
import com.obrilio.searchstorage.data.bean.SearchSaveBean;
import com.obrilio.searchstorage.fragment.FilterFragment;

public class SSFilterActivity extends BaseActivity
{

    @ViewField
    NavigateBar navigateBar;

    @ViewField
    FrameLayout filterContainer;

    private FilterFragment mFilterFragment;

    SearchSaveBean mFilterData;
    FilterData mRoolBackData;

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
            public void OnIconClick(View v) {
                SearchCache.setFilterData(mRoolBackData);
                finish();
                getActivity().overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
            }
        });

        mFilterFragment = new FilterFragment();
        getSupportFragmentManager().a().b(R.id.filterContainer, mFilterFragment, "filter").h();
        mFilterFragment.setSingleBt("", new View.OnClickListener() {
            @Override public void onClick(View v) {
                roolBack = false;
                Intent i = new Intent();
                i.putExtra("refresh", true);
                setResult(Activity.RESULT_OK, i);
                finish();
                getActivity().overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
            }
        });

        // snapshot restored when the screen is left without confirming
        mRoolBackData = SearchCache.getFilterData().copySelf();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFilterFragment != null)
        {
            mFilterFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        SearchCache.setFilterData(mRoolBackData);
        getActivity().overridePendingTransition(R.anim.exit_none, R.anim.activity_translate_bottom_exit);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (roolBack) {
            SearchCache.setFilterData(mRoolBackData);
        }
    }
}
