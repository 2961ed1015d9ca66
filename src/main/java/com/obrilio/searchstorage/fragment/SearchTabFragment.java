package com.obrilio.searchstorage.fragment;

import android.os.Bundle;

import com.android.lib.fragment.BaseFragment;

/**
 * Base for the panels a search filter bar opens under its tabs. The bar supplies a TabListener so
 * that a panel can close itself, read the bar's flag and set its own tab text.
 */
public class SearchTabFragment extends BaseFragment {

    public interface TabListener {

        /** Closes the open panel with its exit animation; true when one was open. */
        boolean closeFragment();

        /** Closes the open panel without the exit animation. */
        boolean closeFragmentNoAnimation();

        /** The bar's view flag. */
        boolean getViewFlag();

        /** Sets the title and bundle of the tab with this tag (the open tab for an empty tag). */
        void setTabTitle(String tag, String title, Bundle bundle);
    }

    private TabListener listener;

    public TabListener getListener() {
        return listener;
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /** Called when the bar closes the panel, before it is removed. */
    public void onClose() {
    }
}
