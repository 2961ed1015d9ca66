/*
 * Runs the advanced search screen: it adds a history fragment into its container and links the
 * fragment's action to the input bar. On start, a "search" extra that equals the fixed placeholder
 * text becomes the input hint. Any other non-null value hides the history and fills the input.
 * setHistoryVisible shows or hides the fragment's view, and it refreshes the history only when
 * showing it.
 */
package com.android.app.activity.search;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.fragement.search.AdvanceHistoryFragment;
import com.android.app.view.NavigateInputBar;

public class AdvanceSearchActivity extends AppBaseActivity {

    private AdvanceHistoryFragment historyFragment;
    NavigateInputBar searchInputBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search);
        searchInputBar = findViewById(R.id.search_input_bar);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        historyFragment = new AdvanceHistoryFragment();
        transaction.add(R.id.history_container, historyFragment);
        transaction.commit();
        // The lambda reads the searchInputBar field each time it runs, so the bar must already be
        // assigned before any history action fires.
        historyFragment.setActionListener(() -> searchInputBar.onHistoryAction());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getIntent().getStringExtra("search") != null) {
            // Only this exact text is treated as a hint; any other text counts as a query already
            // typed.
            if (getIntent().getStringExtra("search").equals("输入小区名称或地址")) {
                searchInputBar.setHint(getIntent().getStringExtra("search"));
            } else {
                setHistoryVisible(false);
                searchInputBar.setText(getIntent().getStringExtra("search"));
            }
        }
    }

    /**
     * Precondition: the fragment's view must exist, because getView() is dereferenced with no null
     * check.
     */
    public void setHistoryVisible(boolean visible) {
        if (visible) {
            historyFragment.getView().setVisibility(View.VISIBLE);
            historyFragment.refreshHistory();
        } else {
            historyFragment.getView().setVisibility(View.GONE);
        }
    }

}
